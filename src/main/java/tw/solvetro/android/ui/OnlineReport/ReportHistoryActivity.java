/*
 * Shows the user's past reports in a pull-to-refresh list with two tabs, public and indoor, driven
 * by a ReportHistoryPresenter. The activity owns the widgets and issues the paged requests. Every
 * response is sent back through the presenter's setReportHistoryList, and a null list stands for a
 * failed or rejected request. Pull-down calls initUiData, and pull-up calls loadMore. onResume
 * also calls initUiData, so the data reloads each time the screen returns to the foreground,
 * including the first start. The list adapter exists only after initListView, so the list setters
 * depend on that call.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ListView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.ReportHistoryAdapter;

import app.jsapi.ServiceApi;

import titlebar.TitleBarPresenter;

import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.ui.OnlineReport.Presenter.Impl.ReportHistoryPresenterImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.ReportHistoryPresenter;
import tw.solvetro.android.ui.OnlineReport.View.ReportHistoryView;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.utils.BaseItemDialog;

@ContentView(R.layout.layout_report_history)
public class ReportHistoryActivity extends BaseActivity implements ReportHistoryView{

    @ViewInject(R.id.tv_city)
    private AppCompatTextView tvCity;//住房
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout materialRefreshLayout;//刷新控件
    @ViewInject(R.id.tv_public)
    private AppCompatTextView tvPublic;
    @ViewInject(R.id.tv_indoor)
    private AppCompatTextView tvIndoor;
    @ViewInject(R.id.lv_list)
    private ListView lvList;//历史报事列表
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout rlNoContent;

    private ReportHistoryAdapter adapter;//适配器
    private TitleBarPresenter mTitlePresenter;
    private ReportHistoryPresenter mPresenter;

    /**
     * Maps the clicked row position to the adapter's report at that position and passes that
     * report to the presenter.
     */
    AdapterView.OnItemClickListener historyItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mPresenter.toReportHistoryDetail(adapter.getReport(position));
        }
    };
    /**
     * Pull-down restarts the load through initUiData, and pull-up asks the presenter for the next
     * page.
     */
    MaterialRefreshListener currentFeesMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            mPresenter.initUiData();
        }
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            mPresenter.loadMore();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };

    /**
     * Casts the chosen item to BindCommunityBean, which matches the room list that showHouseList
     * puts into the dialog.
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
     * The presenter is assigned before its init runs, so callbacks fired during init can already
     * use mPresenter.
     */
    private void init() {
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, getString(R.string.online_report_history));
        mPresenter=new ReportHistoryPresenterImpl(this);
        mPresenter.init();
    }


    /**
     * Each tab click passes the matching type constant to the presenter, which switches the view.
     */
    @Event({R.id.iv_back, R.id.rl_city,R.id.tv_indoor,R.id.tv_public})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_city:  //选择房屋
                mPresenter.switchHouse();
                break;
            case R.id.tv_public:
               mPresenter.switchView(ReportHistoryPresenterImpl.TYPE_PUBLIC);
                break;
            case R.id.tv_indoor:
               mPresenter.switchView(ReportHistoryPresenterImpl.TYPE_INDOOR);
                break;
        }
    }

    @Override
    public void setCurrHouseName(String roomName) {
        tvCity.setText(roomName);
    }

    @Override
    public void showHouseList(List<BindCommunityBean> roomList) {
        BaseItemDialog dialog=new BaseItemDialog(this,roomChoiced);
        dialog.setSingleChoiceItems(roomList,"RoomSign");
        dialog.show();
    }

    /**
     * Creates the adapter that every later list setter and the item click listener use.
     */
    @Override
    public void initListView() {
        adapter=new ReportHistoryAdapter(this);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(historyItemClick);
    }

    @Override
    public void initMaterialRefresh() {
        materialRefreshLayout.setSunStyle(true);
        materialRefreshLayout.setMaterialRefreshListener(
                currentFeesMaterialRefreshListener);
    }

    @Override
    public void beginRefresh() {
        materialRefreshLayout.autoRefresh();
    }

    @Override
    public void setTvPublicBackground(int resourceId) {
        tvPublic.setBackgroundResource(resourceId);
    }

    @Override
    public void setTvPublicTextColor(int colorId) {
        tvPublic.setTextColor(ContextCompat.getColor(this,colorId));
    }

    @Override
    public void setTvIndoorBackground(int resourceId) {
        tvIndoor.setBackgroundResource(resourceId);
    }

    @Override
    public void setTvIndoorTextColor(int colorId) {
        tvIndoor.setTextColor(ContextCompat.getColor(this,colorId));
    }

    /**
     * Requests one page of public-area reports, sized by pagesize and indexed by cpage. Success
     * hands the parsed list to the presenter. A failed result flag or a request failure hands it
     * null instead, and a request failure also shows the message. No progress overlay is shown.
     */
    @Override
    public void getPublicReportHistoryInfo(String userId, String spaceId, String roomSign, int pagesize, int cpage) {
        addRequest(ServiceApi.getIncidentInfoListRegion(userId,spaceId,roomSign,pagesize,cpage), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse result = new Gson().fromJson(data, BaseResponse.class);
                if (result.isResult()) {
                    Gson gson=new Gson();
                    List<ReportHistoryBean> reportHistoryBeanList = gson.fromJson(result.getData().toString(), new TypeToken<List<ReportHistoryBean>>(){}.getType());
                    mPresenter.setReportHistoryList(reportHistoryBeanList);
                } else {
                    mPresenter.setReportHistoryList(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                mPresenter.setReportHistoryList(null);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped, because the observer cannot tell whether a
                // pull-down or a pull-up started this request.
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Indoor version of the public request. It takes no spaceId and calls a different endpoint,
     * but handles the response the same way.
     */
    @Override
    public void getIndoorReportHistoryInfo(String userId, String roomSign, int pagesize, int cpage) {
        addRequest(ServiceApi.getIncidentInfoList(userId,roomSign,pagesize,cpage), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse result = new Gson().fromJson(data, BaseResponse.class);
                if (result.isResult()) {
                    Gson gson=new Gson();
                    List<ReportHistoryBean> reportHistoryBeanList = gson.fromJson(result.getData().toString(), new TypeToken<List<ReportHistoryBean>>(){}.getType());
                    mPresenter.setReportHistoryList(reportHistoryBeanList);
                } else {
                    mPresenter.setReportHistoryList(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                mPresenter.setReportHistoryList(null);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Turns the pull-up gesture on or off. When it is off, loadMore is no longer triggered.
     */
    @Override
    public void enableLoadMore(boolean enableLoadMore) {
        materialRefreshLayout.setLoadMore(enableLoadMore);
    }

    /**
     * Appends a page to the rows already shown, unlike setReportHistoryList, which replaces them.
     */
    @Override
    public void addReportHistoryList(List<ReportHistoryBean> reportHistoryBeenList) {
        adapter.addReports(reportHistoryBeenList);

    }

    /**
     * The empty placeholder is shown for null or size 0. For example, the null passed after a
     * failed request makes it visible, and the adapter still receives that null.
     */
    @Override
    public void setReportHistoryList(List<ReportHistoryBean> reportHistoryBeanList) {
        if(reportHistoryBeanList==null||reportHistoryBeanList.size()==0){
            rlNoContent.setVisibility(View.VISIBLE);
        }else{
            rlNoContent.setVisibility(View.GONE);
        }
        adapter.setReports(reportHistoryBeanList);
    }

    /**
     * The bean is passed as an intent extra under the key "ReportHistoryBean". The single-top flag
     * is set on the intent.
     */
    @Override
    public void toReportHistoryDetail(ReportHistoryBean reportHistoryBean) {
        Intent intent=new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ReportHistoryBean",reportHistoryBean);
        intent.setClass(this,ReportHistoryDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Reloads the current tab every time the screen resumes, for example on return from the detail
     * page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.initUiData();
    }
}
