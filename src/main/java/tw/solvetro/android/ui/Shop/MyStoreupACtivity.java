/*
 * Lists the user's saved goods with pull-to-refresh and paging. An entry is deleted when its
 * delete action fires, and a tap opens the goods page in MyWebViewActivity. Gestures and adapter
 * callbacks call into MyStoreupPresenterImpl. The view methods here send the requests and hand
 * parsed MyStoreupBean lists back through mPresenter.setStoreList. After a successful delete, the
 * row is removed by its id rather than by its position.
 */
package tw.solvetro.android.ui.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

import app.adapter.StoreupAdapter;
import app.jsapi.ServiceApi;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.MyStoreupBean;
import tw.solvetro.android.ui.Shop.Presenter.Impl.MyStoreupPresenterImpl;
import tw.solvetro.android.ui.Shop.Presenter.MyStoreupPresenter;
import tw.solvetro.android.ui.Shop.View.MyStoreupView;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.view.BaseActivity;

/**
 * 我的收藏：左滑删除，点击打开商品页
 */
@ContentView(R.layout.activity_my_storeup)
public class MyStoreupACtivity extends BaseActivity implements MyStoreupView, StoreupAdapter.OnStoreupActionListener {

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refresh;
    @ViewInject(R.id.lv_storeup)
    private ListView lvStoreup;

    private StoreupAdapter adapter;
    /**
     * Created in onCreate before init; every gesture and row action below goes through it.
     */
    private MyStoreupPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarPresenter titlePresenter = new TitleBarPresenterImpl(this);
        titlePresenter.setTitleType(1);
        titlePresenter.setBackVisible(true);
        titlePresenter.showTitle(true, "我的收藏");
        mPresenter = new MyStoreupPresenterImpl(this);
        mPresenter.init();
    }

    @Event(R.id.iv_back)
    private void click(View v) {
        finish();
    }

    @Override
    public void initRecycleview() {
        // Sets up the ListView adapter and registers this activity as its listener, so deleClic
        // and intentClic receive row actions.
        adapter = new StoreupAdapter(this);
        adapter.setListener(this);
        lvStoreup.setAdapter(adapter);
    }

    @Override
    public void initFrish() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.hight();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // When the presenter reports no further page, the load-more spinner is stopped at
                // once. No request is sent, so no onFinish would stop it.
                if (mPresenter.canLoadMore()) {
                    mPresenter.nextAsk();
                } else {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void initgetStoreup(String uid, int page) {
        // The page number goes to the server as given. On success the parsed list goes to
        // mPresenter.setStoreList, not straight to the adapter.
        addRequest(ServiceApi.getResourcesCollection(uid, page), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    mPresenter.setStoreList((List<MyStoreupBean>) new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<MyStoreupBean>>() {
                            }.getType()));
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
                // Both spinners are stopped whichever gesture started the request.
                refresh.finishRefresh();
                refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<MyStoreupBean> list) {
        adapter.setStoreups(list);
    }

    @Override
    public void addlist(List<MyStoreupBean> list) {
        adapter.addStoreups(list);
    }

    @Override
    public void getMyWebView(String url) {
        Intent intent = new Intent(this, MyWebViewActivity.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    @Override
    public void getDeletAsk(String id) {
        // The server message is shown for either result. The row is removed only on success, and
        // it is found by id because positions may have shifted since the tap.
        addRequest(ServiceApi.delResourcesCollection(id), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                showMsg(response.getData().toString());
                if (response.isResult()) {
                    removeStoreupById(id);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    /**
     * Scans the adapter in order, skips items that are not MyStoreupBean, and removes only the
     * first row whose id matches. If no row matches, for example because the list was refreshed
     * meanwhile, nothing changes. id must be non-null since equals is called on it.
     */
    private void removeStoreupById(String id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof MyStoreupBean && id.equals(((MyStoreupBean) item).getId())) {
                adapter.removeItem(i);
                return;
            }
        }
    }

    @Override
    public void deleClic(MyStoreupBean storeup, int position) {
        // The position is not used; deletion goes through the presenter with the entry's id.
        mPresenter.getDelet(storeup.getId());
    }

    @Override
    public void intentClic(MyStoreupBean storeup, int position) {
        // 商品页地址，页面加载完后 MyWebViewActivity 按地址转成商品模式
        mPresenter.getIntent(getString(R.string.SERVICE_URL) + "BusinessDetailsHtml/BusinessDetails.aspx?ResourcesID="
                + storeup.getResourcesID());
    }
}
