/*
 * Shows a community's incident types as a two-column grid and opens the next report screen for the
 * type tapped. One boolean extra, "isPublic", picks both the title string and the next screen:
 * PublicReportActivity or IndoorReportDetailActivity. A presenter built with this activity as its
 * view sits between the pieces. Fetched types are handed to it and adapter taps are forwarded to
 * it, while this class supplies the grid setup, the type request and the navigation. The
 * view-interface methods here are not called within this class itself.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.GridDividerDecoration;
import app.adapter.ReportTypeAdapter;
import app.jsapi.ServiceApi;

import titlebar.TitleBarPresenter;

import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.KeyValueBean;
import tw.solvetro.android.ui.OnlineReport.Presenter.Impl.IndoorReportPresenterImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.IndoorReportPresenter;
import tw.solvetro.android.ui.OnlineReport.View.IndoorReportView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 报事类型选择：公区报事与室内报修共用，由 "isPublic" 决定下一页
 */
@ContentView(R.layout.layout_indoor_report)
public class IndoorReportActivity extends BaseActivity implements ReportTypeAdapter.OnTypeClickListener, IndoorReportView {

    @ViewInject(R.id.rv_report_type)
    private RecyclerView rvReportType;

    private ReportTypeAdapter typeAdapter;
    private TitleBarPresenter mTitlePresenter;
    private IndoorReportPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        // isPublic defaults to false, so an intent without it gets the indoor title and, later,
        // the indoor detail screen.
        mTitlePresenter.showTitle(true, getString(getIntent().getBooleanExtra("isPublic", false)
                ? R.string.online_report_public : R.string.online_report_indoor));
        mPresenter = new IndoorReportPresenterImpl(this);
        mPresenter.init();
    }

    @Event({R.id.iv_back})
    private void click(View view) {
        finish();
    }

    @Override
    public void initRecyclerTypeView() {
        // Two columns; GridDividerDecoration draws the lines between cells.
        rvReportType.setLayoutManager(new GridLayoutManager(this, 2));
        typeAdapter = new ReportTypeAdapter(this, this);
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip a full
        // relayout on updates.
        rvReportType.setHasFixedSize(true);
        rvReportType.setAdapter(typeAdapter);
        rvReportType.setItemAnimator(new DefaultItemAnimator());
        rvReportType.addItemDecoration(new GridDividerDecoration(this));
    }

    @Override
    public void setTypeList(List<KeyValueBean> list) {
        // typeAdapter is created in initRecyclerTypeView, which has to run before this call or the
        // call hits null.
        typeAdapter.setTypes(list);
    }

    @Override
    public void initRecyclerTypeData(String communityId) {
        addRequest(ServiceApi.getIncidentTypes(communityId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                // Parses in two stages: the envelope first, then getData().toString() is parsed
                // again as List<KeyValueBean>. That string must therefore be JSON array text.
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    List<KeyValueBean> types = new Gson().fromJson(response.getData().toString(), new TypeToken<List<KeyValueBean>>() {
                    }.getType());
                    mPresenter.setTypeList(types);
                } else {
                    // On a false result, the data field itself is shown as the message.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String error) {
                showMsg(error);
            }

            // Progress is shown for the whole request: on at start, off at finish.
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
    public void setImageDialog() {
    }

    /**
     * Only checks: returns true if the named permission is already granted, and never prompts for
     * it.
     */
    @Override
    public boolean checkCameraPermission(String camera) {
        return ContextCompat.checkSelfPermission(this, camera) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void toSubmitReport(KeyValueBean bean) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the target activity if it is already on top of the stack, instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, getIntent().getBooleanExtra("isPublic", false) ? PublicReportActivity.class : IndoorReportDetailActivity.class);
        intent.putExtra("Key", bean.getKey());
        intent.putExtra("Value", bean.getValue());
        startActivity(intent);
    }

    /**
     * Taps from ReportTypeAdapter go to the presenter; navigation only happens when toSubmitReport
     * is called.
     */
    @Override
    public void onClick(KeyValueBean type) {
        mPresenter.toSubmitReport(type);
    }
}
