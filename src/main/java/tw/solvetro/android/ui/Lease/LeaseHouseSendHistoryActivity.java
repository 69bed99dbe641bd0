/*
 * Paged list of one user's posted listings, with pull to refresh and pull-up to load more. The
 * views come from the @ContentView layout through xUtils injection. LeaseSendHistoryPresenterImpl
 * drives setup through init and owns the paging, while getSendHistory runs the request and hands
 * the parsed results back to it. setHistoryList replaces the adapter's rows, addHistoryList
 * appends to them, and enableLoadMore switches pull-up on or off; all three are callbacks for the
 * presenter.
 */
package tw.solvetro.android.ui.Lease;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.LeaseHistoryAdapter;
import app.jsapi.ServiceApi;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.ui.Lease.Presenter.Impl.LeaseSendHistoryPresenterImpl;
import tw.solvetro.android.ui.Lease.Presenter.LeaseSendHistoryPresenter;
import tw.solvetro.android.ui.Lease.View.LeaseSendHistoryView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 发布记录：当前用户发布的房源，下拉刷新，上拉加载更多
 */
@ContentView(R.layout.activity_lease_send_history)
public class LeaseHouseSendHistoryActivity extends BaseActivity implements LeaseSendHistoryView {

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout materialRefreshLayout;
    @ViewInject(R.id.lv_history)
    private ListView lvHistory;

    private LeaseHistoryAdapter adapter;
    private LeaseSendHistoryPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "发布记录");
        mPresenter = new LeaseSendHistoryPresenterImpl(this);
        mPresenter.init();
    }

    /**
     * xUtils binds this private method to the back button's click.
     */
    @Event(R.id.iv_back)
    private void click(View view) {
        finish();
    }

    @Override
    public void initListView() {
        adapter = new LeaseHistoryAdapter(this);
        lvHistory.setAdapter(adapter);
    }

    @Override
    public void initMaterialRefresh() {
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down hands off to the presenter's initUiData, and pull-up hands off to
                // loadMore.
                mPresenter.initUiData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.loadMore();
            }
        });
    }

    @Override
    public void beginRefresh() {
        // Triggers a refresh from code, as if the user had pulled down.
        materialRefreshLayout.autoRefresh();
    }

    @Override
    public void getSendHistory(String userId, int pageIndex, int pageSize) {
        addRequest(ServiceApi.getLeaseSendHistory(userId, pageIndex, pageSize), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    // A TypeToken carries the List<LeaseHouseInfoBean> element type that Java
                    // erases at runtime, so Gson builds beans rather than maps.
                    List<LeaseHouseInfoBean> list = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<LeaseHouseInfoBean>>() {
                            }.getType());
                    // The parsed page goes to the presenter rather than straight to the adapter.
                    mPresenter.setHistoryList(list);
                } else {
                    // On a false result the data field is the message shown.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped in onFinish, so a refresh or load-more spinner ends
                // whether the request succeeded or failed.
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void enableLoadMore(boolean isLoad) {
        materialRefreshLayout.setLoadMore(isLoad);
    }

    @Override
    public void setHistoryList(List<LeaseHouseInfoBean> historyList) {
        // Replaces the rows; addHistoryList below appends instead.
        adapter.setBeans(historyList);
    }

    @Override
    public void addHistoryList(List<LeaseHouseInfoBean> historyList) {
        adapter.addBeans(historyList);
    }
}
