/*
 * Shows the shopping cart as an expandable list grouped by ShopCartAdapter and connects cart
 * actions to ShopCartPresenterImpl. init sets up the title bar, turning its retry slot into a
 * clear-cart button, and builds the presenter. Loading, quantity changes, clearing and single
 * deletes go through addRequest with ServiceApi calls. Their results return to the presenter,
 * usually as a reload through initUiData. onPayOnClick records the company id and the coupon flag
 * before it hands the selection to the presenter, and toPay opens MakeOrderActivity with the order
 * extras.
 */
package tw.solvetro.android.ui.Shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import app.adapter.ShopCartAdapter;
import app.jsapi.ServiceApi;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ShopCartInfoBean;
import tw.solvetro.android.ui.Shop.Presenter.Impl.ShopCartPresenterImpl;
import tw.solvetro.android.ui.Shop.Presenter.ShopCartPresenter;
import tw.solvetro.android.ui.Shop.View.ShopCartView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ToastUtils;
import tw.solvetro.android.view.AnimatedExpandableListView;
import tw.solvetro.android.view.BaseActivity;

@ContentView(R.layout.layout_shop_cart)
public class ShopCartActivity extends BaseActivity implements ShopCartAdapter.ShopCartItemListener,
        ShopCartView {

    private TitleBarPresenter mTitlePresenter;
    private ShopCartPresenter mPresenter;

    @ViewInject(R.id.eplv_shop_cart)
    private AnimatedExpandableListView eplvShopCart;
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout rlNoContent;

    private ShopCartAdapter adapter;
    /**
     * Company id saved by onPayOnClick and sent as the CorpId extra in toPay; it stays 0 until a
     * pay click happens.
     */
    private int corpId = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, getString(R.string.shop_cart));
        mTitlePresenter.showReTry(true, getString(R.string.shop_cart_clean), R.color.white);
        mPresenter = new ShopCartPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initAdapter() {
        // Must run before initListView, which attaches this adapter, and before any data arrives,
        // because setShopCartData uses the adapter directly.
        adapter = new ShopCartAdapter(this, this);
    }

    @Override
    public void initListView() {
        // Passing null removes the default expand arrow drawn beside each group.
        eplvShopCart.setGroupIndicator(null);
        eplvShopCart.setAdapter(adapter);
        eplvShopCart.setOnGroupClickListener(eplvFeesGroupOnClick);
        eplvShopCart.setOnChildClickListener(eplvFeesChildOnClick);
    }

    /**
     * Returning true consumes the click, so the list's own toggle never runs. A collapsed group
     * expands with animation and an expanded one stays open, which means tapping never collapses a
     * group.
     */
    ExpandableListView.OnGroupClickListener eplvFeesGroupOnClick = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                    long id) {
            if (!eplvShopCart.isGroupExpanded(groupPosition)) {
                eplvShopCart.expandGroupWithAnimation(groupPosition);
            }
            return true;
        }
    };

    ExpandableListView.OnChildClickListener eplvFeesChildOnClick = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                    int childPosition, long id) {
            // The adapter method takes the child position first and the group position second.
            // Returning true marks the click as handled.
            adapter.selectChild(childPosition, groupPosition);
            return true;
        }
    };

    @Event({R.id.iv_back, R.id.tv_retry})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_retry:
                mPresenter.cleanShopCart();
                break;
        }
    }

    @Override
    public void getShopCartData(String uid) {
        // The body is parsed twice: first as BaseResponse, then the string form of its data field
        // as a list of ShopCartInfoBean. When isResult is false nothing is passed to the
        // presenter, so the previous list stays on screen. A transport failure sends null instead,
        // which shows the empty view.
        addRequest(ServiceApi.getShoppingCar(uid), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String o) {
                BaseResponse response = new Gson().fromJson(o, BaseResponse.class);
                if (response.isResult()) {
                    List<ShopCartInfoBean> shopCartBeanList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<ShopCartInfoBean>>() {
                    }.getType());
                    mPresenter.setShopCartData(shopCartBeanList);
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b, String s) {
                showMsg(s);
                mPresenter.setShopCartData(null);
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
    public void showMsg(String msg) {
        ToastUtils.ToastShow(this, msg);
    }

    @Override
    public void setShopCartData(List<ShopCartInfoBean> list) {
        //存在数据则隐藏无内容显示
        if (list == null || list.size() == 0) {
            rlNoContent.setVisibility(View.VISIBLE);
        } else {
            rlNoContent.setVisibility(View.GONE);
        }
        adapter.setData(list);

        // Every group is expanded after each load, so the cart opens fully even though tapping a
        // group cannot collapse it. For three groups, indices 0, 1 and 2 are expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            eplvShopCart.expandGroup(i);
        }
    }

    @Override
    public void changeShopCartBuyCount(final String useId, String shopCartId, int count) {
        // No progress is shown, because onStart and onFinish are empty, so quantity edits happen
        // silently. On success the count already on screen is kept. When the server rejects the
        // change or the request fails, initUiData reloads the cart from the server.
        addRequest(ServiceApi.updateShoppingCarNum(useId, shopCartId, count), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String o) {
                BaseResponse response = new Gson().fromJson(o, BaseResponse.class);
                if (!response.isResult()) {
                    mPresenter.initUiData();
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b, String s) {
                showMsg(s);
                mPresenter.initUiData();
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void confirmCleanShopCart() {
        // Same layout as the delete dialog: 确定 on the negative button runs the presenter's
        // confirmCleanShopCart, and 取消 only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("清空购物车?");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.confirmCleanShopCart();
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void cleanShopCart(String uid) {
        // Any successful response reloads the cart without reading the BaseResponse result flag. A
        // failure only shows the message and leaves the list as it was.
        addRequest(ServiceApi.delShoppingCarAll(uid), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String o) {
                mPresenter.initUiData();
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b, String s) {
                showMsg(s);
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
    public void toPay(String goodsName, double totelPrice, String money, String corpId, double allPrice, boolean isTag) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Goods", goodsName);
        intent.putExtra("Amount", totelPrice);
        intent.putExtra("Subject", money);
        intent.putExtra("BussId", corpId);
        intent.putExtra("Balance", allPrice);
        intent.putExtra("IsTag", isTag);
        intent.putExtra("CorpId", this.corpId);
        intent.setClass(this, MakeOrderActivity.class);
        startActivity(intent);
    }

    @Override
    public void confirmDelSingleShopCart(final ShopCartInfoBean shopCartInfoBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除?");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.confirmDelSingleShopCart(shopCartInfoBean);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void delSingleShopCart(String uId, String ID) {
        // Like cleanShopCart, success reloads without checking the response flag. The failure
        // message goes through the presenter's showMsg rather than this class's showMsg.
        addRequest(ServiceApi.delShoppingCarDetailed(uId, ID), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String o) {
                mPresenter.initUiData();
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b, String s) {
                mPresenter.showMsg(s);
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
    public void onBuyCountChanged(ShopCartInfoBean shopCartInfoBean) {
        mPresenter.changeShopCartBuyCount(shopCartInfoBean);
    }

    @Override
    public void onPayOnClick(View v, List<ShopCartInfoBean> list, double allPrice, int corpId) {
        // isTag becomes true as soon as one item has IsSupportCoupon equal to 是; values that
        // BaseUtils.isEmpty reports as empty are skipped before equals is called. For items with
        // "", 否 and 是, the loop stops on the third item with true. An empty list gives false.
        boolean isTag = false;
        for (ShopCartInfoBean shopCartInfoBean : list) {
            if (!BaseUtils.isEmpty(shopCartInfoBean.getIsSupportCoupon())) {
                if (shopCartInfoBean.getIsSupportCoupon().equals("是")) {
                    isTag = true;
                    break;
                }
            }
        }
        Log.e("查看corpid", "" + corpId);
        // Stored before the presenter runs, because toPay reads this field instead of receiving
        // the int as a parameter.
        this.corpId = corpId;
        mPresenter.toPay(list, allPrice, isTag);
    }

    @Override
    public void onShopDelted(View v, ShopCartInfoBean shopCartInfoBean) {
        mPresenter.delShop(shopCartInfoBean);
    }

    @Override
    protected void onResume() {
        // Reloads each time the screen comes back to the foreground, including the first start, so
        // cart changes made elsewhere are picked up.
        super.onResume();
        mPresenter.initUiData();
    }
}
