/*
 * Shows the user's shop orders under four tabs (all, awaiting payment, awaiting delivery, awaiting
 * review) and handles the actions on each order. The activity implements MyOrderView and the
 * adapter's action listener. Tab taps, refresh gestures and order buttons go to
 * MyOrderPresenterImpl, which receives the launch intent in onCreate. The view methods here build
 * the list, recolor the tabs, send the HTTP requests and pass parsed orders back through
 * mPresenter. Payment opens PayActivity and review opens EvalActivity. Confirm reloads the list
 * after the server call, and delete removes the row when the call succeeds.
 */
package tw.solvetro.android.ui.Shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

import app.adapter.ShopOrderAdapter;
import app.jsapi.ServiceApi;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ShopOrderBean;
import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.Shop.Presenter.Impl.MyOrderPresenterImpl;
import tw.solvetro.android.ui.Shop.Presenter.MyOrderPresneter;
import tw.solvetro.android.ui.Shop.View.MyOrderView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 我的订单：全部 / 待付款 / 待收货 / 待评价
 */
@ContentView(R.layout.activity_my_order)
public class MyOrderActivity extends BaseActivity implements MyOrderView, ShopOrderAdapter.OnOrderActionListener {

    @ViewInject(R.id.tv_all)
    private TextView tvAll;
    @ViewInject(R.id.line_all)
    private View lineAll;
    @ViewInject(R.id.tv_wait_pay)
    private TextView tvWaitPay;
    @ViewInject(R.id.line_wait_pay)
    private View lineWaitPay;
    @ViewInject(R.id.tv_wait_goods)
    private TextView tvWaitGoods;
    @ViewInject(R.id.line_wait_goods)
    private View lineWaitGoods;
    @ViewInject(R.id.tv_wait_evaluation)
    private TextView tvWaitEvaluation;
    @ViewInject(R.id.line_wait_evaluation)
    private View lineWaitEvaluation;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refresh;
    @ViewInject(R.id.lv_shop)
    private ListView lvShop;

    /**
     * Created only in initLvShop. setOrderList, addOrderList and the success path of delOrder all
     * use it, so initLvShop must run before any order data arrives.
     */
    private ShopOrderAdapter adapter;
    /**
     * Created in onCreate before init is called. Every click, refresh and callback below goes
     * through it.
     */
    private MyOrderPresneter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarPresenter titlePresenter = new TitleBarPresenterImpl(this);
        titlePresenter.setTitleType(1);
        titlePresenter.setBackVisible(true);
        titlePresenter.showTitle(true, "我的订单");
        mPresenter = new MyOrderPresenterImpl(this);
        mPresenter.init(getIntent());
    }

    /**
     * Each tab row passes its MyOrderType to switchView, and the back icon closes the page.
     */
    @Event({R.id.iv_back, R.id.rl_all, R.id.rl_wait_pay, R.id.rl_wait_goods, R.id.rl_wait_evaluation})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_all:
                mPresenter.switchView(MyOrderPresenterImpl.MyOrderType.ALL);
                break;
            case R.id.rl_wait_pay:
                mPresenter.switchView(MyOrderPresenterImpl.MyOrderType.WAIT_PAY);
                break;
            case R.id.rl_wait_goods:
                mPresenter.switchView(MyOrderPresenterImpl.MyOrderType.WAIT_GOODS);
                break;
            case R.id.rl_wait_evaluation:
                mPresenter.switchView(MyOrderPresenterImpl.MyOrderType.WAIT_EVALUATION);
                break;
        }
    }

    @Override
    public void initLvShop() {
        // The activity is passed as both context and OnOrderActionListener, so the adapter's pay,
        // delete, confirm and review buttons arrive at onPay, onDel, onConfirm and onEval below.
        adapter = new ShopOrderAdapter(this, this);
        lvShop.setAdapter(adapter);
    }

    @Override
    public void initMaterialRefresh() {
        // Pull-down reloads through initUiData and pull-up calls loadMore. The spinners are
        // stopped in the onFinish of getOrderData, not here.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.initUiData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.loadMore();
            }
        });
    }

    /**
     * The tab setters take a color resource id, which ContextCompat resolves, not an ARGB value. A
     * raw color int here would be looked up as a resource id.
     */
    @Override
    public void setTvAllTextColor(int color) {
        tvAll.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLineAllBackground(int color) {
        lineAll.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvWaitPayTextColor(int color) {
        tvWaitPay.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLineWaitPayBackground(int color) {
        lineWaitPay.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvWaitGoodsTextColor(int color) {
        tvWaitGoods.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLineWaitGoodsBackground(int color) {
        lineWaitGoods.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvWaitEvaluationTextColor(int color) {
        tvWaitEvaluation.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLineWaitEvaluationBackground(int color) {
        lineWaitEvaluation.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void getOrderData(String uid, int page, int size, String isDeliver, String isPay, String handleState, String isReceive) {
        // The filter strings go to the server unchanged. On success the data string is parsed as a
        // ShopOrderBean list and handed to mPresenter.setOrderList, not straight to the adapter.
        addRequest(ServiceApi.getShopOrderList(uid, page, size, isDeliver, isPay, handleState, isReceive), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    mPresenter.setOrderList((List<ShopOrderBean>) new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<ShopOrderBean>>() {
                            }.getType()));
                } else {
                    // When result is false, the data field is shown as the error text.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Both spinners are stopped whichever gesture started the request, so neither
                // keeps spinning.
                refresh.finishRefresh();
                refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setOrderList(List<ShopOrderBean> list) {
        adapter.setList(list);
    }

    @Override
    public void addOrderList(List<ShopOrderBean> list) {
        adapter.addList(list);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        refresh.setLoadMore(enable);
    }

    @Override
    public void onContinuePayOrder(String orderId, String bussId, String subject, double amount, double couponSum, boolean isSupportCoupon) {
        // The two boolean extras mark this payment as a shop order started from this order list.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("IsShop", true);
        intent.putExtra("IsMyOrder", true);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("BussId", bussId);
        intent.putExtra("Subject", subject);
        intent.putExtra("Amount", amount);
        // PayActivity 读 Balance 为字符串
        intent.putExtra("Balance", String.valueOf(couponSum));
        // The coupon row shows only if the order supports coupons and couponSum is above zero. For
        // example, isSupportCoupon true with couponSum 0.0 gives false.
        intent.putExtra("IsVisible", isSupportCoupon && couponSum > 0);
        startActivity(intent);
    }

    @Override
    public void confirmGoods(String id) {
        // The data field is shown as the message whatever the result. The list is then reloaded
        // through initUiData, even when result is false.
        addRequest(ServiceApi.confirmShopOrder(id), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                showMsg(response.getData().toString());
                mPresenter.initUiData();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void delOrder(String id, final int position) {
        // position is the row index captured when the dialog opened. The row at that index leaves
        // the adapter only when result is true, and there is no full reload.
        addRequest(ServiceApi.delShopOrder(id), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                showMsg(response.getData().toString());
                if (response.isResult()) {
                    adapter.remove(position);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void onPay(ShopOrderBean order) {
        // Pay and confirm are passed to the presenter with the whole order rather than handled
        // here.
        mPresenter.onContinuePayOrder(order);
    }

    @Override
    public void onDel(final ShopOrderBean order, final int position) {
        // The negative button is labeled confirm and runs the delete. The positive button is
        // labeled cancel and has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认删除订单?")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.delOrder(order, position);
                    }
                })
                .setPositiveButton("取消", null)
                .show();
    }

    @Override
    public void onConfirm(ShopOrderBean order) {
        mPresenter.confirmGoods(order);
    }

    @Override
    public void onEval(ShopOrderBean order) {
        Intent intent = new Intent(this, EvalActivity.class);
        // The whole order is put as an extra, which compiles only because ShopOrderBean is
        // Serializable or Parcelable.
        intent.putExtra("ShopOrderBean", order);
        startActivity(intent);
    }
}
