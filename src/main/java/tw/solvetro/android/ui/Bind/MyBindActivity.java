/*
 * Lists the houses bound to the user in a pull-to-refresh list and lets each one be unbound.
 * MyBindPresenterImpl is created in onCreate, and the view methods here are its callbacks. A
 * refresh requests the house list by mobile number and hands the parsed list back through
 * saveBindCommunity. The title bar's retry slot opens BindCommunityActivity. A successful bind
 * returns RESULT_OK, which starts a new refresh.
 */
package tw.solvetro.android.ui.Bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.adapter.BindHouseAdapter;
import app.jsapi.ServiceApi;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.ui.Bind.Presenter.Impl.MyBindPresenterImpl;
import tw.solvetro.android.ui.Bind.Presenter.MyBindPresenter;
import tw.solvetro.android.ui.Bind.View.MyBindView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 我的房屋：已绑定的房屋，可解绑，可去绑定新房屋
 */
@ContentView(R.layout.activity_my_bind)
public class MyBindActivity extends BaseActivity implements MyBindView, BindHouseAdapter.OnUnbindListener {

    /**
     * Request code for the binding screen, checked in onActivityResult.
     */
    private static final int REQUEST_BIND = 1;

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout materialRefreshLayout;
    @ViewInject(R.id.lv_house)
    private ListView lvHouse;
    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;

    private BindHouseAdapter adapter;
    private MyBindPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarPresenter titlePresenter = new TitleBarPresenterImpl(this);
        titlePresenter.setTitleType(1);
        titlePresenter.setBackVisible(true);
        titlePresenter.showTitle(true, "我的房屋");
        // The retry text in the title bar is reused as a white bind action, handled as
        // R.id.tv_retry in click.
        titlePresenter.showReTry(true, "绑定", R.color.white);
        mPresenter = new MyBindPresenterImpl(this);
        mPresenter.init();
        // Loads the list once as the screen opens, without waiting for a pull.
        mPresenter.autoRefresh();
    }

    @Event({R.id.iv_back, R.id.tv_retry})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_retry:
                mPresenter.toBind();
                break;
            default:
                break;
        }
    }

    @Override
    public void initListView() {
        // The activity is passed as the context and also as the OnUnbindListener that receives a
        // row's relation id.
        adapter = new BindHouseAdapter(this, this);
        lvHouse.setAdapter(adapter);
        // With no houses the list shows tvEmpty instead.
        lvHouse.setEmptyView(tvEmpty);
    }

    @Override
    public void initMaterialRefresh() {
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.initUIData();
            }
        });
    }

    @Override
    public void autoRefresh() {
        materialRefreshLayout.autoRefresh();
    }

    @Override
    public void getBindCommunity(String mobile) {
        // On a true flag the data is parsed into BindCommunityBean objects through a TypeToken and
        // passed to saveBindCommunity. Otherwise the data text is shown.
        addRequest(ServiceApi.getHouseList(mobile), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    List<BindCommunityBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<BindCommunityBean>>() {
                    }.getType());
                    mPresenter.saveBindCommunity(list);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Stopping the refresh indicator goes through the presenter rather than the layout
                // directly.
                mPresenter.finishRefresh();
            }
        });
    }

    @Override
    public void setBindCommunityList(List<BindCommunityBean> data) {
        adapter.setHouses(data);
    }

    @Override
    public void toBind() {
        Intent intent = new Intent(this, BindCommunityActivity.class);
        // SINGLE_TOP reuses a BindCommunityActivity already on top instead of stacking a second
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, REQUEST_BIND);
    }

    @Override
    public void finishRefresh() {
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void manualBindRoom(String id, String mobile, int code) {
        // 手动绑定与“绑定”走同一个选择房屋的流程
        toBind();
    }

    @Override
    public void unBindClickListener(String relationID) {
        // The server removes the relation with this id, and unBindSuccess lets the presenter
        // react.
        addRequest(ServiceApi.unbindHouse(relationID), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    mPresenter.unBindSuccess();
                } else {
                    showMsg(response.getData().toString());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the picker, leaves the list as it is.
        if (requestCode == REQUEST_BIND && resultCode == RESULT_OK) {
            mPresenter.autoRefresh();
        }
    }
}
