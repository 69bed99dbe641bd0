/*
 * Runs the report form screen: the activity implements IndoorReportDetailView and the presenter
 * built in init from the launching Intent decides what is shown. The activity renders widgets,
 * opens dialogs and pickers, and sends the network requests. User actions such as clicks, long
 * presses, image deletes, subject checks and dialog choices are forwarded to mPresenter, and each
 * parsed response is handed back to it. For example, a successful image upload passes its data to
 * submitContent, and a successful content insert passes its data to reportSuccess. Every request
 * goes through addRequest with a BaseObserver whose onStart and onFinish show and hide the
 * progress indicator.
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
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.widget.helper.ItemTouchHelper;

import app.adapter.GridDividerDecoration;
import app.adapter.ImageGridAdapter;
import app.adapter.ReportSubjectAdapter;

import app.jsapi.ServiceApi;

import app.touch.ItemTouchStarter;
import app.touch.RecyclerItemClickListener;
import app.touch.SwipeItemCallback;

import titlebar.TitleBarPresenter;

import titlebarimpl.TitleBarPresenterImpl;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import mj.cust.android.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.ReportSubjectBean;
import tw.solvetro.android.ui.Helper.PictureViewActivity;
import tw.solvetro.android.ui.OnlineReport.Presenter.Impl.IndoorReportDetailPresenterImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.IndoorReportDetailPresenter;
import tw.solvetro.android.ui.OnlineReport.View.IndoorReportDetailView;
import tw.solvetro.android.utils.DateUtils;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.utils.BaseItemDialog;
import tw.solvetro.android.view.DatePickDialogView;

/**
 * Every id injected into the fields below must exist in this layout, together with the ids handled
 * by click.
 */
@ContentView(R.layout.layout_indoor_report_detail)
public class IndoorReportDetailActivity extends BaseActivity implements
        ReportSubjectAdapter.OnSubjectCheckListener, ImageGridAdapter.ImageActionListener,
        ItemTouchStarter, IndoorReportDetailView {


    @ViewInject(R.id.tv_city)
    private AppCompatTextView tvCity;

    @ViewInject(R.id.rv_image)
    private RecyclerView rvImage;
    @ViewInject(R.id.rv_report_subject)
    private RecyclerView rvReportSubjcet;
    @ViewInject(R.id.et_content)
    private AppCompatEditText etContent;
    @ViewInject(R.id.et_mobile)
    private AppCompatEditText etMobile;
    @ViewInject(R.id.et_data)
    private AppCompatEditText etData;
    @ViewInject(R.id.et_time)
    private AppCompatEditText etTime;
    @ViewInject(R.id.ll_time_order)
    private LinearLayoutCompat llTimeOrder;
    @ViewInject(R.id.tv_title_date)
    private TextView tvTitleDate;

    /**
     * Both stay null until initRecyclerView runs, so setImageList, startDrag and onStartDrag need
     * that call first.
     */
    private ImageGridAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;

    private TitleBarPresenter mTitlePresenter;

    /**
     * Null until initRecyclerSubjectView runs, so setSubjectList must come after it.
     */
    private ReportSubjectAdapter subjectAdapter;

    private IndoorReportDetailPresenter mPresenter;

    /**
     * Receives the pick from the house list dialog. The unchecked cast holds because showHouseList
     * fills that dialog only from a List<BindCommunityBean>.
     */
    BaseItemDialog.OnChoiceLintener roomChoiced = new BaseItemDialog.OnChoiceLintener() {
        @Override
        public void onChoice(Object o) {
            BindCommunityBean roomBean = (BindCommunityBean) o;
            mPresenter.roomChoiced(roomBean);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The title presenter is created before mPresenter.init, so a setTitle callback made during
     * init already finds mTitlePresenter assigned.
     */
    private void init() {
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, getString(R.string.online_report_indoor));
        mPresenter = new IndoorReportDetailPresenterImpl(this);
        mPresenter.init(getIntent());
    }


    /**
     * Back closes the screen. Submit and the city row only notify the presenter, which decides
     * whether to confirm or open the house list.
     */
    @Event({R.id.iv_back, R.id.btn_submit, R.id.rl_city})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                mPresenter.getAlertDiaog();
                break;
            case R.id.rl_city:
                mPresenter.switchHouse();
                break;
            default:
                break;
        }
    }

    @Override
    public void getAlerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认提交?");
        builder.setMessage("报事内容填写无误，确认提交吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.submit(etContent.getText().toString(), etMobile.getText().toString(), etData.getText().toString(), etTime.getText().toString());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void setTvDataText(String time) {
        etData.setText(time);
    }

    @Override
    public void setTvTimeText(String time) {
        etTime.setText(time);
    }

    @Override
    public void showDialogTime(List<String> dates) {
        // Each choice is cast to String and passed to setArea, so dates must hold only strings.
        BaseItemDialog timeDialog = new BaseItemDialog(this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object o) {
                mPresenter.setArea((String) o);
            }
        });
        timeDialog.setSingleChoiceItems(dates).create().show();
    }

    @Override
    public void getIncidentDate(String areaSingId, String data) {

        addRequest(ServiceApi.getIncidentReserveManualRegulation(areaSingId, data), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    JSONObject object = new JSONObject(json);
                    boolean isSuccess = object.getBoolean("Result");
                    String message = object.getString("data");
                    if (isSuccess) {
                        Log.e("查看参数", json);
                        mPresenter.setTime(message, areaSingId);
                    } else {
                        showMsg(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String error) {
                showMsg(error);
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
    public void setTitle(String title) {
        mTitlePresenter.showTitle(true, title);
    }

    @Override
    public void showHouseList(List<BindCommunityBean> bindCommunityBeens) {
        // Picks are delivered to roomChoiced, which forwards the chosen BindCommunityBean to the
        // presenter.
        new BaseItemDialog(this, roomChoiced).setSingleChoiceItems(bindCommunityBeens, "RoomSign").show();
    }

    @Override
    public void setCurrHouseName(String currHouseName) {
        tvCity.setText(currHouseName);
    }

    @Override
    public void initRecyclerView(List<String> imgPaths) {
        rvImage.setNestedScrollingEnabled(false);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageGridAdapter(this, this, this);
        rvImage.setHasFixedSize(true);
        rvImage.setAdapter(adapter);
        rvImage.setNestedScrollingEnabled(false);
        rvImage.setItemAnimator(new DefaultItemAnimator());
        rvImage.addItemDecoration(new GridDividerDecoration(this));
        rvImage.addOnItemTouchListener(new RecyclerItemClickListener(rvImage) {


            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder holder) {
                mPresenter.onImageLongClick(holder);
            }
        });

        SwipeItemCallback touchHelperCallback = new SwipeItemCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(rvImage);
        // The paths are set only after the adapter is attached and the helper is in place.
        adapter.setPaths(imgPaths);
    }

    @Override
    public void setImageList(List<String> imgsPaths) {
        adapter.setPaths(imgsPaths);
    }

    @Override
    public void toSelectImage(ArrayList<String> defaultImgs) {
        // 启动图片选择器
        Intent pickIntent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        pickIntent.putExtra("show_camera", true);
        // 最大图片选择数量
        pickIntent.putExtra("max_select_count", 6);
        // 设置模式 (多选)
        pickIntent.putExtra("select_count_mode", 1);
        //传递默认图片
        pickIntent.putStringArrayListExtra("default_list", defaultImgs);
        // Request code 5 comes back through onActivityResult, which hands it to the presenter.
        startActivityForResult(pickIntent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including request code 5 from the picker, is forwarded unfiltered.
        // Matching the request code is left to the presenter.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toImageView(String path) {
        Intent intent_ImageView = new Intent();
        intent_ImageView.setClass(this, PictureViewActivity.class);
        intent_ImageView.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent_ImageView.putExtra("Path", path);
        startActivity(intent_ImageView);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        mItemTouchHelper.startDrag(holder);
    }

    @Override
    public void initRecyclerSubjectView() {
        rvReportSubjcet.setNestedScrollingEnabled(false);
        rvReportSubjcet.setLayoutManager(new GridLayoutManager(this, 2));
        subjectAdapter = new ReportSubjectAdapter(this, this);
        rvReportSubjcet.setHasFixedSize(true);
        rvReportSubjcet.setAdapter(subjectAdapter);
        rvReportSubjcet.setItemAnimator(new DefaultItemAnimator());
        rvReportSubjcet.addItemDecoration(new GridDividerDecoration(this));
    }

    @Override
    public void initRecyclerSubjectData(String firstType, String secondType) {
        addRequest(ServiceApi.getIncidentSmallTypes(firstType, secondType), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    List<ReportSubjectBean> subjectBeen = new Gson().fromJson(response.getData().toString(), new TypeToken<List<ReportSubjectBean>>() {
                    }.getType());
                    mPresenter.setSubjectList(subjectBeen);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String error) {
                showMsg(error);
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
    public void setSubjectList(List<ReportSubjectBean> subjectBeens) {
        subjectAdapter.setSubjects(subjectBeens);
    }

    @Override
    public void uploadImage(String communityId, List<String> imgPaths) {
        addRequest(ServiceApi.saveIncidentAcceptFiles(communityId, imgPaths), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                Log.e("dev", json + "");
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    mPresenter.submitContent(response.getData().toString());
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String error) {
                showMsg(error);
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
    public void uploadContent(String communityId, String content, String fileName, String mobilePhone, String data, String time, String picContent, int pageType, String firstType) {
        addRequest(ServiceApi.setIncidentAcceptPhoneInsert(communityId, content, fileName, mobilePhone, data, time, picContent, pageType, firstType), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    mPresenter.reportSuccess(response.getData().toString());
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String error) {
                showMsg(error);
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
    public void initEtTime(String ordinaryCategory) {
        if (ordinaryCategory.equals("室内维修类")) {
            llTimeOrder.setVisibility(View.VISIBLE);
            etData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DatePickDialogView(IndoorReportDetailActivity.this).dateTimePicKDialog
                            (etData, true, false, "yyyy-MM-dd").show();
                }
            });
            etTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.showDialogTime(etData.getText().toString());
                }
            });

            etData.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mPresenter.setData(editable.toString());
                }
            });
        } else {
            llTimeOrder.setVisibility(View.GONE);
            tvTitleDate.setText("报事时间");
            etData.setText(DateUtils.getTime("yyyy-MM-dd HH:mm:ss"));
            etData.setOnClickListener(null);
        }
    }

    @Override
    public void seEtMobile(String objectmobilePhone) {
        etMobile.setText(objectmobilePhone);
    }

    @Override
    public void toReportHistory() {
        Intent toRepoHistory = new Intent();
        toRepoHistory.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toRepoHistory.setClass(this, ReportHistoryActivity.class);
        startActivity(toRepoHistory);
        finish();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        mItemTouchHelper.startDrag(holder);
    }

    @Override
    public void onDel(ImageGridAdapter.ImageHolder holder, int position) {
        mPresenter.delItem(holder, position);
    }

    @Override
    public void onImageClick(ImageGridAdapter.ImageHolder holder, int position) {
        mPresenter.onImageItemClick(holder, position);
    }

    @Override
    public void onCheckSubjectChanged(List<ReportSubjectBean> subjects) {
        mPresenter.setCheckSubject(subjects);
    }
}
