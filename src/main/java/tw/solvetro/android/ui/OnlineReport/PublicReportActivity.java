/*
 * Runs the screen for filing a report about a public area, splitting the work between this
 * activity and a PublicReportPresenter. The activity builds the title bar and both grids, and it
 * issues the network requests. It forwards user actions and request results to the presenter.
 * Submitting takes two requests: uploadImage sends the files, and its success hands the server
 * data to the presenter's submitContent; uploadContent then sends the text fields, and its success
 * goes to submitSuccess. The image and subject adapters exist only after initRecyclerView and
 * initPublicSubjectView run, so the setters that use them must not be called earlier.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GridDividerDecoration;
import app.adapter.ImageGridAdapter;
import app.adapter.SubjectAdapter;

import android.support.v7.widget.helper.ItemTouchHelper;

import app.touch.ItemTouchStarter;
import app.touch.RecyclerItemClickListener;
import app.touch.SwipeItemCallback;

import app.jsapi.ServiceApi;

import titlebar.TitleBarPresenter;

import titlebarimpl.TitleBarPresenterImpl;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.PublicReportSubject;
import tw.solvetro.android.ui.Helper.PictureViewActivity;
import tw.solvetro.android.ui.OnlineReport.Presenter.Impl.PublicReportPresenterImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.PublicReportPresenter;
import tw.solvetro.android.ui.OnlineReport.View.PublicReportView;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.utils.BaseItemDialog;

@ContentView(R.layout.layout_report_public)
public class PublicReportActivity extends BaseActivity implements SubjectAdapter.SubjectCheckListener
        ,ImageGridAdapter.ImageActionListener,ItemTouchStarter,PublicReportView{

    @ViewInject(R.id.rv_report_subject)
    private RecyclerView rvReportSubjcet;//事件
    @ViewInject(R.id.rv_image)
    private RecyclerView rvImage; //事件图片
    @ViewInject(R.id.tv_city)
    private AppCompatTextView tvCity;//住房
    @ViewInject(R.id.et_content)
    private AppCompatEditText etContent;//内容
    @ViewInject(R.id.et_mobile)
    private AppCompatEditText etMobile;//手机

    /**
     * Created in initRecyclerView. startDrag and onStartDrag both dereference it, so a drag
     * request before that call would fail.
     */
    private ItemTouchHelper mItemTouchHelper;//拖住
    private PublicReportPresenter mPresenter;
    private ImageGridAdapter adapter;
    private TitleBarPresenter mTitlePresenter;

    /**
     * Shared by showHouseList as the dialog's choice callback. It casts the picked item to
     * BindCommunityBean, so the dialog must only be filled with BindCommunityBean items, as
     * showHouseList does.
     */
    BaseItemDialog.OnChoiceLintener roomChoiced = new BaseItemDialog.OnChoiceLintener() {
        @Override
        public void onChoice(Object obj) {
            BindCommunityBean communityBean=(BindCommunityBean)obj;
            mPresenter.roomChoiced(communityBean);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The title bar is configured first. The presenter is assigned before its init runs, so any
     * view callback fired during init already finds mPresenter set.
     */
    private void init() {
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, getString(R.string.online_report_public));
        mPresenter=new PublicReportPresenterImpl(this);
        mPresenter.init(getIntent());
    }

    /**
     * Lays the images out three per row. The adapter receives this activity as its context and as
     * both its action and drag listeners. A plain tap on a cell does nothing here, while a long
     * press goes to the presenter. The SwipeItemCallback wrapped around the adapter drives
     * dragging through the ItemTouchHelper. The paths are applied last, once the adapter is
     * attached.
     */
    @Override
    public void initRecyclerView(List<String> paths) {
        rvImage.setLayoutManager(new GridLayoutManager(this,3));
        adapter=new ImageGridAdapter(this,this,this);
        rvImage.setHasFixedSize(true);
        rvImage.setAdapter(adapter);
        rvImage.setItemAnimator(new DefaultItemAnimator());
        rvImage.addItemDecoration(new GridDividerDecoration(this));
        rvImage.addOnItemTouchListener(new RecyclerItemClickListener(rvImage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                mPresenter.onImageLongClick(vh);
            }
        });

        SwipeItemCallback callback = new SwipeItemCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvImage);
        adapter.setPaths(paths);
    }

    /**
     * xUtils binds this handler to the three ids in the annotation. Any other view id falls
     * through the switch and is ignored.
     */
    @Event({R.id.iv_back, R.id.btn_submit, R.id.rl_city})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:  //提交
                mPresenter.getAlertDiaog();
                break;
            case R.id.rl_city:
                mPresenter.switchHouse();
                break;
        }
    }

    /**
     * Builds a confirmation dialog. Only the positive button submits, and it reads the content and
     * mobile fields when it is clicked, not when the dialog is built, so late edits are included.
     */
    @Override
    public void getAlerDialog() {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认提交?");
        builder.setMessage("报事内容填写无误，确认提交吗?");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.submit(etContent.getText().toString(),etMobile.getText().toString());
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The dialog cannot be dismissed with back or by tapping outside it, so only the two
        // buttons close it.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Same effect as onStartDrag; both hand the holder to the shared touch helper.
     */
    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        mItemTouchHelper.startDrag(holder);
    }

    @Override
    public void setImageList(List<String> paths) {
        adapter.setPaths(paths);
    }

    /**
     * Opens the multi-image picker with the camera shown, at most 6 selections, selection mode 1,
     * and the current paths preselected. Its result comes back under request code 5 and is
     * forwarded by onActivityResult to the presenter.
     */
    @Override
    public void toSelectImage(ArrayList<String> paths) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 6);
        // 图片选择模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择（如果不需要可以不加）
        intent.putStringArrayListExtra("default_list", paths);
        // 请求码
        startActivityForResult(intent, 5);
    }

    /**
     * Shows one image full screen. The path travels under the "Path" extra.
     */
    @Override
    public void toImageView(String path) {
        Intent intent=new Intent();
        intent.setClass(this, PictureViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Path",path);
        startActivity(intent);
    }

    /**
     * First submit step. The response is parsed as a BaseResponse; when its result flag is set,
     * the string form of its data goes to submitContent, and otherwise that same data is shown as
     * the error text. The progress indicator stays up from onStart to onFinish.
     */
    @Override
    public void uploadImage(String userId,List<String> paths) {
        addRequest(ServiceApi.saveIncidentAcceptFiles(userId,paths), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse result = new Gson().fromJson(data, BaseResponse.class);
                if (result.isResult()) {
                    mPresenter.submitContent(result.getData().toString());
                } else {
                    showMsg(result.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showHouseList(List<BindCommunityBean> roomList) {
        // Each call builds a fresh single-choice dialog over the given rooms, with "RoomSign"
        // passed as the choice key. The pick is returned through roomChoiced.
        BaseItemDialog dialog=new BaseItemDialog(this,roomChoiced);
        dialog.setSingleChoiceItems(roomList,"RoomSign");
        dialog.show();
    }

    @Override
    public void setCurrHouseName(String roomName) {
        tvCity.setText(roomName);
    }

    /**
     * Second submit step, carrying the selected subject, room, description, mobile, location sign
     * and coordinates. It uses the same success and error handling as uploadImage, except that
     * success calls submitSuccess.
     */
    @Override
    public void uploadContent(String reportSubjectId, String roomSign, String desc, String mobile, String whereSign, String longitude, String latitude) {
        addRequest(ServiceApi.setIncidentAcceptPhoneInsertRegion(reportSubjectId,roomSign,desc,mobile,whereSign,longitude,latitude), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse result = new Gson().fromJson(data, BaseResponse.class);
                if (result.isResult()) {
                    mPresenter.submitSuccess(result.getData().toString());
                } else {
                    showMsg(result.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void initMobile(String strMobile) {
        etMobile.setText(strMobile);
    }

    /**
     * Fetches the subject list for the given space. On success the data's string form is parsed a
     * second time into a typed list before it is handed to the presenter.
     */
    @Override
    public void initPublicSubject(String spaceId) {
        addRequest(ServiceApi.getIncidentInfoListRegional(spaceId),new BaseObserver<String>(){
            @Override
            protected void onSuccess(String data) {
                BaseResponse result = new Gson().fromJson(data, BaseResponse.class);
                if(result.isResult()){
                    Gson gson=new Gson();
                    // The anonymous TypeToken subclass captures the generic type
                    // List<PublicReportSubject>, which a plain class literal cannot express.
                    // Without it, Gson would not know to build PublicReportSubject elements.
                    List<PublicReportSubject> subjectList= gson.fromJson(result.getData().toString(), new TypeToken<List<PublicReportSubject>>(){}.getType());
                    mPresenter.initPublicReportSubjet(subjectList);
                }else{
                    showMsg(result.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * Stays null until initPublicSubjectView runs, so setSubjectList depends on that call having
     * happened.
     */
    private SubjectAdapter subjectAdapter;
    @Override
    public void setSubjectList(List<PublicReportSubject> subjectList) {
        subjectAdapter.setSubjects(subjectList);
    }

    /**
     * Lays the subjects out two per row. Nested scrolling is off, so this grid does not scroll on
     * its own inside its parent layout.
     */
    @Override
    public void initPublicSubjectView() {
        rvReportSubjcet.setLayoutManager(new GridLayoutManager(this,2));
        subjectAdapter=new SubjectAdapter(this,this);
        rvReportSubjcet.setHasFixedSize(true);
        rvReportSubjcet.setNestedScrollingEnabled(false);
        rvReportSubjcet.setAdapter(subjectAdapter);
        rvReportSubjcet.setItemAnimator(new DefaultItemAnimator());
        rvReportSubjcet.addItemDecoration(new GridDividerDecoration(this));
    }

    @Override
    public void setTitle(String titleName) {
        mTitlePresenter.showTitle(true, titleName);
    }

    /**
     * Opens the history screen and finishes this one, so pressing back there does not return to
     * the submitted form.
     */
    @Override
    public void toReportHistory() {
        Intent intent=new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this,ReportHistoryActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        mItemTouchHelper.startDrag(holder);
    }

    /**
     * Every result, including the image picker's request code 5, is passed to the presenter after
     * the base class handles it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Deletion is left to the presenter, which receives both the holder and its position.
     */
    @Override
    public void onDel(ImageGridAdapter.ImageHolder holder, int pos) {
        mPresenter.delItem(holder,pos);
    }

    @Override
    public void onImageClick(ImageGridAdapter.ImageHolder holder, int pos) {
        mPresenter.onImageItemClick(holder,pos);
    }

    /**
     * Each change of the checked subject in the subject grid is passed straight to the presenter.
     */
    @Override
    public void onCheckSubjectChanged(PublicReportSubject subject) {
        mPresenter.setCheckSubject(subject);
    }
}
