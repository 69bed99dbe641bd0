/*
 * Shows two coupon lists in one ListView, each selected by tapping tvDraw or tvUse, with
 * CouponPresenterImpl deciding page, colors and which list to request. The presenter calls
 * getDrawAsk or getUseAsk, which send requests through addRequest. Each response is parsed with
 * Gson and handed back through mPresenter.getCouponList or getUserList, which in turn drive the
 * view methods below. Pull-to-refresh and load-more gestures call the presenter, and every
 * request's onFinish stops both refresh indicators.
 */
package tw.solvetro.android.ui.Shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import adapter.CouponAdapter;
import adapter.EmployAdapter;

import titlebar.TitleBarPresenter;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import app.jsapi.ServiceApi;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CouponBean;
import tw.solvetro.android.bean.EmployBean;
import tw.solvetro.android.ui.Shop.Presenter.CouponPresenter;
import tw.solvetro.android.ui.Shop.Presenter.Impl.CouponPresenterImpl;
import tw.solvetro.android.ui.Shop.View.CouponView;
import tw.solvetro.android.view.BaseActivity;

import titlebarimpl.TitleBarPresenterImpl;

@ContentView(R.layout.activity_coupon)
public class CouponActivity extends BaseActivity implements CouponView {

    @ViewInject(R.id.tv_sum)
    private TextView tvSum;
    @ViewInject(R.id.tv_draw)
    private TextView tvDraw;
    @ViewInject(R.id.tv_use)
    private TextView tvUse;
    @ViewInject(R.id.coupon_view)
    private ListView couponView;
    @ViewInject(R.id.my_refresh)
    private SmartRefreshLayout myRefresh;

    private TitleBarPresenter mTitlePresenter;
    /**
     * Both adapters feed couponView; whichever list arrived last decides which one is attached.
     */
    private CouponAdapter mAdapter;
    private EmployAdapter mUserAdapter;
    private CouponPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * mPresenter must be assigned here before any click or refresh callback runs, since every
     * handler below dereferences it without a null check.
     */
    private void init() {
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "优惠券");
        mPresenter = new CouponPresenterImpl(this);
        mPresenter.init();
    }

    /**
     * Bound by xUtils; the two text views only pass a constant to the presenter, which owns the
     * selection state.
     */
    @Event({R.id.iv_back, R.id.tv_draw, R.id.tv_use})
    private void onClic(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_draw:
                mPresenter.selectColor(CouponPresenterImpl.DRAW);
                break;
            case R.id.tv_use:
                mPresenter.selectColor(CouponPresenterImpl.USE);
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void setDrawBackgrund(int color) {
        // Despite the name, the argument is a drawable resource id resolved through
        // ContextCompat.getDrawable.
        tvDraw.setBackground(ContextCompat.getDrawable(this,color));
    }

    @Override
    public void setDrawtvColor(int color) {
        // The argument is a color resource id, not an ARGB value.
        tvDraw.setTextColor(ContextCompat.getColor(this,color));
    }

    @Override
    @SuppressLint("NewApi")
    public void setUseBackgrund(int color) {
        tvUse.setBackground(ContextCompat.getDrawable(this,color));
    }

    @Override
    public void setUsertvColor(int color) {
        tvUse.setTextColor(ContextCompat.getColor(this,color));
    }

    @Override
    public void initView() {
        // Both adapters are built only here, so initView must run before getCouponList,
        // getUserList or getAddUserList, or those calls hit null adapters.
        mAdapter = new CouponAdapter(this);
        mUserAdapter = new EmployAdapter(this);
        myRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is requested only when the presenter reports one exists.
                if(mPresenter.isNext()){
                    mPresenter.getcontinue();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.freshen();
            }
        });
    }

    @Override
    public void onRefresh() {
        // autoRefresh starts the refresh animation and fires the listener's onRefresh, which calls
        // mPresenter.freshen().
        myRefresh.autoRefresh();
    }

    @Override
    public void getDrawAsk(String id, int page) {
        addRequest(ServiceApi.getDrawCouponList(id, page), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String resultInfo) {
                BaseResponse baseResponse = new Gson().fromJson(resultInfo, BaseResponse.class);
                // When isResult is false nothing is passed to the presenter, so the current list
                // stays as it is; onFinish still stops the indicators.
                if (baseResponse.isResult()) {
                    // data is turned back into JSON text and parsed again with a TypeToken so Gson
                    // keeps the CouponBean element type of the list.
                    List<CouponBean> data = new Gson().fromJson(
                            baseResponse.getData().toString(),
                            new TypeToken<List<CouponBean>>() {
                            }.getType());
                    mPresenter.getCouponList(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                // A null list is how the presenter learns that the request failed.
                mPresenter.getCouponList(null);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                // Both are finished because the same request can be started by either a refresh or
                // a load-more gesture.
                myRefresh.finishRefresh();
                myRefresh.finishLoadmore();
            }
        });
    }

    @Override
    public void getUseAsk(String id, int page) {
        addRequest(ServiceApi.getUseCouponList(id, page), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String resultInfo) {
                BaseResponse baseResponse = new Gson().fromJson(resultInfo, BaseResponse.class);
                if (baseResponse.isResult()) {
                    // Same re-parse as the draw list, with EmployBean as the element type.
                    List<EmployBean> data = new Gson().fromJson(
                            baseResponse.getData().toString(),
                            new TypeToken<List<EmployBean>>() {
                            }.getType());
                    mPresenter.getUserList(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                // Failure is reported to the presenter as a null list, matching the draw request.
                mPresenter.getUserList(null);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                myRefresh.finishRefresh();
                myRefresh.finishLoadmore();
            }
        });
    }

    @Override
    public void getCouponList(List<CouponBean> list) {
        // Re-attaching the adapter switches the ListView back to coupon rows before setData
        // replaces their contents.
        couponView.setAdapter(mAdapter);
        mAdapter.setData(list);
    }

    @Override
    public void getUserList(List<EmployBean> list){
        // Swaps the ListView over to the EmployAdapter and replaces its rows.
        couponView.setAdapter(mUserAdapter);
        mUserAdapter.setData(list);
    }

    @Override
    public void getAddUserList(List<EmployBean> list){
        // Appends to the existing EmployAdapter rows without re-attaching it, so it assumes
        // getUserList ran first for the same list.
        mUserAdapter.addData(list);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setSumCoupon(double sum) {
        // String.valueOf does not pad decimals, so a sum of 10 shows "￥10.0" and 12.5 shows
        // "￥12.5".
        tvSum.setText("￥"+String.valueOf(sum));
    }

    @Override
    public void amout() {
        // Stops both indicators without touching any data.
        myRefresh.finishLoadmore();
        myRefresh.finishRefresh();
    }
}
