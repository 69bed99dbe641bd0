/*
 * Shows the details of one submitted report and lets the user rate and comment on its handling,
 * urge it along, view its photos and phone the staff listed in its schedule. On creation the
 * activity hands itself to a ReportHistoryDetailPresenterImpl together with the launch Intent; the
 * presenter, holding this activity as its ReportHistoryDetailView, then calls the setter and
 * request methods here to fill in the screen. Button taps, rating input, image taps and phone taps
 * are passed back to the presenter rather than acted on directly. Network calls go through
 * addRequest with a BaseObserver that shows a progress indicator, parses a BaseResponse and either
 * hands its data to the presenter or shows it as a message.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.chainstrong.httpmodel.HttpModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import android.support.v7.widget.helper.ItemTouchHelper;

import app.adapter.GridDividerDecoration;
import app.adapter.ImageGridAdapter;
import app.databinding.DialogPhoneListBinding;
import app.jsapi.ServiceApi;
import app.phonelist.PhoneAdapter;
import app.phonelist.ScheduleAdapter;
import app.touch.ItemTouchStarter;
import app.touch.RecyclerItemClickListener;
import app.touch.SwipeItemCallback;

import titlebar.TitleBarPresenter;

import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.bean.onlineReport.ScheduleBean;
import tw.solvetro.android.ui.Helper.PictureViewActivity;
import tw.solvetro.android.ui.OnlineReport.Presenter.Impl.ReportHistoryDetailPresenterImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.ReportHistoryDetailPresenter;
import tw.solvetro.android.ui.OnlineReport.View.ReportHistoryDetailView;
import tw.solvetro.android.view.BaseActivity;

/**
 * Implements the image grid, touch, phone list and schedule listener interfaces so that every
 * adapter below can be given this activity as its callback target.
 */
@ContentView(R.layout.layout_report_history_detail)
public class ReportHistoryDetailActivity extends BaseActivity implements ImageGridAdapter.ImageActionListener,
        ItemTouchStarter, PhoneAdapter.PhoneClickListener, ScheduleAdapter.PhoneCallListener, ReportHistoryDetailView {

    /**
     * Read-only summary fields; their text and visibility are set only through the view setters
     * further down.
     */
    @ViewInject(R.id.tv_report_date)
    private AppCompatTextView tvReportDate;
    @ViewInject(R.id.tv_report_type)
    private AppCompatTextView tvReportType;
    @ViewInject(R.id.ll_roomsign)
    private LinearLayoutCompat llRoomSign;
    @ViewInject(R.id.tv_report_roomsign)
    private AppCompatTextView tvReportRoomSign;
    @ViewInject(R.id.tv_report_content)
    private AppCompatTextView tvReportContent;
    @ViewInject(R.id.tv_report_state)
    private AppCompatTextView tvReportState;
    @ViewInject(R.id.ll_report_image)
    private LinearLayoutCompat llReportImage;
    @ViewInject(R.id.ll_indoor_control)
    private LinearLayoutCompat llIndoorControl;
    /**
     * Comment box; it is filled and enabled or disabled by the presenter, and its text is sent
     * with the four ratings on submit.
     */
    @ViewInject(R.id.et_report_comments)
    private EditText etReportComments;
    /**
     * Three radio buttons whose checked state the presenter sets; nothing in this class reads them
     * back.
     */
    @ViewInject(R.id.rb_great)
    private AppCompatRadioButton rbGreat;
    @ViewInject(R.id.rb_good)
    private AppCompatRadioButton rbGood;
    @ViewInject(R.id.rb_bad)
    private AppCompatRadioButton rbBad;
    /**
     * Container of the submit button, shown or hidden by the presenter through setSubmitVisible.
     */
    @ViewInject(R.id.ll_submit)
    private LinearLayoutCompat llSubmit;
    /**
     * Container of the urge button, shown or hidden through setLLToastVisible.
     */
    @ViewInject(R.id.ll_toast)
    private LinearLayoutCompat llToast;
    @ViewInject(R.id.rv_image)
    private RecyclerView rvImage;
    /**
     * Attached to rvImage in initRecyclerView with a SwipeItemCallback built on the same image
     * adapter.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Image grid adapter, created in initRecyclerView; it must exist before image taps can reach
     * onImageClick.
     */
    private ImageGridAdapter adapter;
    @ViewInject(R.id.ll_schedule)
    private LinearLayout llSchedule;
    @ViewInject(R.id.rv_schedule)
    private RecyclerView rvSchedule;
    /**
     * Adapter for the schedule list, created in initRecyclerView, so setScheduleList must not run
     * before that method.
     */
    private ScheduleAdapter mScheduleAdapter;

    /**
     * Holds the most recent phone list dialog so that tapping a single number can dismiss it
     * before the confirmation prompt opens.
     */
    private AlertDialog phoneDialog;//电话弹窗
    /**
     * Phone list adapter, created lazily on the first showPhoneDialog call and reused by every
     * later dialog.
     */
    private PhoneAdapter mAdapter;

    private TitleBarPresenter mTitlePresenter;
    private ReportHistoryDetailPresenter mPresenter;

    /**
     * Four rating bars, each paired with a label TextView that initRatingBar keeps in step with
     * the bar's whole-star value.
     */
    @ViewInject(R.id.rb_massing)
    private RatingBar rbMassing;
    @ViewInject(R.id.tv_massing)
    private TextView tvMassing;

    @ViewInject(R.id.rb_speed)
    private RatingBar rbSpeed;
    @ViewInject(R.id.tv_speed)
    private TextView tvSpeed;

    @ViewInject(R.id.rb_manner)
    private RatingBar rbManner;
    @ViewInject(R.id.tv_manner)
    private TextView tvManner;

    @ViewInject(R.id.rb_fruit)
    private RatingBar rbFruit;
    @ViewInject(R.id.tv_fruit)
    private TextView tvFruit;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The superclass must run first so the xUtils ContentView and ViewInject annotations have
        // set the layout and bound the fields before init touches them.
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * Sets up the title bar, then creates the presenter and passes it the launch Intent; the
     * presenter is created last because it may call back into the views right away.
     */
    private void init() {

        mTitlePresenter = new TitleBarPresenterImpl(this);

        mTitlePresenter.setTitleType(1);

        mTitlePresenter.setBackVisible(true);

        mTitlePresenter.showTitle(true, "报事详情");

        // The presenter keeps this activity as its view, so every callback below can be triggered
        // during mPresenter.init.
        mPresenter = new ReportHistoryDetailPresenterImpl(this);

        mPresenter.init(getIntent());

    }

    /**
     * Single xUtils click handler for the back, submit and urge buttons, chosen by view id.
     */
    @Event(value = {R.id.iv_back,
            R.id.btn_submit, R.id.btn_report_toast})
    private void click(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_submit:
                // The four bar values are passed as floats; because of initRatingBar they are
                // whole numbers from 0 to 5.
                mPresenter.submit(rbMassing.getRating(), rbSpeed.getRating(), rbManner.getRating(), rbFruit.getRating(), etReportComments.getText().toString());
                break;

            case R.id.btn_report_toast:
                //催单
                mPresenter.urgentProces();
                break;
        }
    }

    @Override
    public void dataErr(String msg) {
        showMsg(msg);
        finish();
    }

    /**
     * Maps a star count to one of five satisfaction labels from lowest to highest; 0 clears the
     * label, and any value outside 0 to 5 leaves the current text unchanged.
     */
    private void setEvaluateText(TextView tv, int count) {

        switch (count) {

            case 0:
                tv.setText("");
                break;

            case 1:
                tv.setText("非常不满意");
                break;
            case 2:
                tv.setText("不满意");
                break;
            case 3:
                tv.setText("一般");
                break;
            case 4:
                tv.setText("满意");
                break;
            case 5:
                tv.setText("非常满意");
                break;
        }

    }

    @Override
    public void initRatingBar() {
        rbMassing.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A fractional rating is rounded up, so 2.5 becomes 3; setRating fires this
                // listener again with 3.0, which skips the branch and updates the label.
                if (rating % 1 != 0) {
                    rbMassing.setRating((int) (rating / 1) + 1);
                }

                // The label reads the bar's current value rather than the rating argument, so
                // after rounding it reflects the snapped value.
                setEvaluateText(tvMassing, (int) rbMassing.getRating());
            }
        });

        rbSpeed.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating % 1 != 0) {
                    rbSpeed.setRating((int) (rating / 1) + 1);
                }

                setEvaluateText(tvSpeed, (int) rbSpeed.getRating());

            }
        });

        rbManner.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating % 1 != 0) {
                    rbManner.setRating((int) (rating / 1) + 1);
                }

                setEvaluateText(tvManner, (int) rbManner.getRating());

            }
        });

        rbFruit.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                if (rating % 1 != 0) {
                    rbFruit.setRating((int) (rating / 1) + 1);
                }

                setEvaluateText(tvFruit, (int) rbFruit.getRating());
            }
        });
    }

    @Override
    public void setReportDate(String date) {
        tvReportDate.setText(date);
    }

    @Override
    public void setReportType(String type) {
        tvReportType.setText(type);
    }

    @Override
    public void setLLRoomSignVisible(int visible) {
        llRoomSign.setVisibility(visible);
    }

    @Override
    public void setReportRoomSign(String room) {
        tvReportRoomSign.setText(room);
    }

    @Override
    public void setReportContent(String content) {
        // Logs the content at error level before displaying it.
        Log.e("报事内容", content);
        tvReportContent.setText(content);
    }

    @Override
    public void setReportState(ReportHistoryBean report) {
        if (report != null) {
            // Completed state colors the whole line, characters 0 to 17, which is the full string
            // length.
            if ("已完结".equals(report.getState())) {
                SpannableStringBuilder stateSpannable = new SpannableStringBuilder("已受理 -> 已派单 -> 已处理");
                // The span end 17 equals 3 + 4 + 3 + 4 + 3: three three-character steps joined by
                // two four-character arrows.
                stateSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.styleBg)), 0, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportState.setText(stateSpannable);
            } else if ("".equals(report.getDispTypeState()) || ("null".equals(report.getDispTypeState()) && "未完结".equals(report.getState()))) {
                SpannableStringBuilder stateSpannable = new SpannableStringBuilder("已受理 -> 未派单 -> 未处理");
                stateSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.styleBg)), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportState.setText(stateSpannable);
            }
            // Dispatched but not completed colors characters 0 to 13, the first two steps and both
            // arrows.
            if ("已分派".equals(report.getDispTypeState()) && !"已完结".equals(report.getState())) {
                SpannableStringBuilder stateSpannable = new SpannableStringBuilder("已受理 -> 已派单 -> 未处理");
                stateSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.styleBg)), 0, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportState.setText(stateSpannable);
            }
            // A not-dispatched state resets the line to only the first step colored, even if an
            // earlier branch matched.
            if ("未分派".equals(report.getDispTypeState())) {
                SpannableStringBuilder stateSpannable = new SpannableStringBuilder("已受理 -> 未派单 -> 未处理");
                stateSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.styleBg)), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportState.setText(stateSpannable);
            } else if ("已逾期".equals(report.getState())) {
                SpannableStringBuilder stateSpannable = new SpannableStringBuilder(report.getState());
                stateSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.styleBg)), 0, report.getState().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportState.setText(stateSpannable);
            }
        }
    }

    @Override
    public void setReportAmount(float amount) {
    }

    @Override
    public void setLLIndoorControlVisible(int visible) {
        llIndoorControl.setVisibility(visible);
    }

    @Override
    public void setReportcomments(String str) {
        etReportComments.setText(str);
    }

    @Override
    public void setGreatRadioButtonSelect(boolean select) {
        rbGreat.setChecked(select);
    }

    @Override
    public void setGoodRadioButtonSelect(boolean select) {
        rbGood.setChecked(select);
    }

    @Override
    public void setBadRadioButtonSelect(boolean select) {
        rbBad.setChecked(select);

    }

    @Override
    public void setEnableReportcomments(boolean bool) {
        etReportComments.setEnabled(bool);
    }

    @Override
    public void setSubmitVisible(int visible) {
        llSubmit.setVisibility(visible);
    }

    @Override
    public void setLLToastVisible(int visible) {
        llToast.setVisibility(visible);
    }

    @Override
    public void submit(String incidentId, String procUserId, String procUserId0, String procUserId1, String procUserId2, String recordDesc, String score) {
        addRequest(ServiceApi.evaluateIncident(incidentId, procUserId, procUserId0, procUserId1, procUserId2, recordDesc, score), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                // The reply is parsed as a BaseResponse; a true result passes its data string to
                // the presenter, and a false one shows that data string as the error text.
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse.isResult()) {
                    mPresenter.submitSuccess(baseResponse.getData().toString());
                } else {
                    showMsg(baseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // The progress indicator is turned on at start and off in onFinish, so it covers
                // both the success and the failure path.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void initRecyclerView(List<String> paths) {
        // Three columns per row.
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageGridAdapter(this, this, this);
        // Both the add and delete buttons are hidden, so the grid only displays the given paths.
        adapter.setShowAddButton(false);
        adapter.setShowDelete(false);
        rvImage.setHasFixedSize(true);
        rvImage.setAdapter(adapter);
        rvImage.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the grid scrolls together with the page rather than on
        // its own.
        rvImage.setNestedScrollingEnabled(false);
        rvImage.addItemDecoration(new GridDividerDecoration(this));
        rvImage.addOnItemTouchListener(new RecyclerItemClickListener(rvImage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
            }
        });
        SwipeItemCallback callback = new SwipeItemCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvImage);

        // Paths are set only after the adapter is attached and decorated.
        adapter.setPaths(paths);

        mScheduleAdapter = new ScheduleAdapter(this, this);
        // A layout manager that refuses vertical scrolling, so the schedule list does not scroll
        // on its own and moves with the surrounding page.
        rvSchedule.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSchedule.setNestedScrollingEnabled(false);
        rvSchedule.setHasFixedSize(true);
        rvSchedule.setItemAnimator(new DefaultItemAnimator());
        rvSchedule.setAdapter(mScheduleAdapter);
    }

    @Override
    public void setLlReportImageVisible(int visible) {
        llReportImage.setVisibility(visible);
    }

    @Override
    public void toImageView(String path) {
        Log.e("点击的图片", path);
        Intent intent = new Intent();
        intent.setClass(this, PictureViewActivity.class);//到下一个activity
        // SINGLE_TOP reuses the viewer if it is already at the top of the task instead of stacking
        // a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Path", path);
        startActivity(intent);
    }

    @Override
    public void urgentProces(String token, String incidentId) {
        addRequest(ServiceApi.urgeIncident(token, incidentId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse.isResult()) {
                    showMsg(baseResponse.getData().toString());
                } else {
                    showMsg(baseResponse.getData().toString());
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
    public void setRbMassingRating(float rating) {
        rbMassing.setRating(rating);
    }

    @Override
    public void setRbSpeedRating(float rating) {
        rbSpeed.setRating(rating);
    }

    @Override
    public void setRbMannerRating(float rating) {
        rbManner.setRating(rating);
    }

    @Override
    public void setRbFruitRating(float rating) {
        rbFruit.setRating(rating);
    }

    @Override
    public void setRbMassingEnable(boolean enable) {
        rbMassing.setEnabled(enable);
    }

    @Override
    public void setRbSpeedEnable(boolean enable) {
        rbSpeed.setEnabled(enable);
    }

    @Override
    public void setRbMannerEnable(boolean enable) {
        rbManner.setEnabled(enable);
    }

    @Override
    public void setRbFruitEnable(boolean enable) {
        rbFruit.setEnabled(enable);

    }

    @Override
    public void incidentDetail(String incidentId, String token, String key) {
        addRequest(ServiceApi.incidentDetail(incidentId, token, key), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                // A TypeToken for the raw BaseResponse type gives the same result here as passing
                // the class directly.
                BaseResponse baseResponse = new Gson().fromJson(result, new TypeToken<BaseResponse>() {
                }.getType());
                if (baseResponse.isResult()) {
                    mPresenter.setResult(baseResponse.getData().toString());
                } else {
                    showMsg(baseResponse.getData().toString());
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
    public String getAppName() {
        return HttpModel.app().getString(R.string.app_name);
    }

    @Override
    public void setScheduleList(List<ScheduleBean> schedules) {
        // Requires mScheduleAdapter, which initRecyclerView creates.
        mScheduleAdapter.setSchedules(schedules);
    }

    @Override
    public void showPhoneDialog(String[] phones) {
        if (mAdapter == null) {
            mAdapter = new PhoneAdapter(this, this);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogPhoneListBinding mPhoneDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_phone_list, null, false);
        mPhoneDialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPhoneDialogBinding.recyclerView.setHasFixedSize(true);

        mAdapter.setPhones(phones);
        mPhoneDialogBinding.recyclerView.setAdapter(mAdapter);

        builder.setView(mPhoneDialogBinding.getRoot());
        // The dialog is kept in phoneDialog so the single-number tap handler can close it.
        phoneDialog = builder.create();
        phoneDialog.show();
    }

    @Override
    public void hintDialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否拨打电话:" + str);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.setPositiveButton("立即呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.callPhone(str);
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void callPhone(final String str) {
        requestPermission(Manifest.permission.CALL_PHONE, new Consumer<Boolean>() {
            @SuppressLint("MissingPermission")
            @Override
            public void accept(Boolean r) throws Exception {
                if (r) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str));
                    startActivity(intent);
                } else {
                    ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("报事联系电话", str);
                    assert c != null;
                    c.setPrimaryClip(mClipData);
                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                }
            }
        });
    }

    @Override
    public void setScheduleVisible(int visible) {
        llSchedule.setVisibility(visible);
    }

    @Override
    public void onDel(ImageGridAdapter.ImageHolder vh, int adapterPosition) {

    }

    @Override
    public void onImageClick(ImageGridAdapter.ImageHolder holder, int position) {
        mPresenter.onImageItemClick(holder, position);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onclick(String[] phones) {
        mPresenter.showPhoneDialog(phones);
    }

    @Override
    public void onclick(String str) {
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }
        mPresenter.hintDialog(str);
    }
}
