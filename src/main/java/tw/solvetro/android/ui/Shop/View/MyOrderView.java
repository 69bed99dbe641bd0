/*
 * Declares the my-orders screen contract. It has four pairs of text colour and line background
 * setters, an order query taking uid, page, size and four string filters, set and add callbacks
 * for ShopOrderBean lists, a load-more switch, and per-order actions for continuing payment,
 * confirming goods and deleting by id.
 */
package tw.solvetro.android.ui.Shop.View;

import java.util.List;

import tw.solvetro.android.bean.ShopOrderBean;

/**
 * 我的订单
 */
public interface MyOrderView {

    void initLvShop();

    void initMaterialRefresh();

    void setTvAllTextColor(int color);

    void setLineAllBackground(int color);

    void setTvWaitPayTextColor(int color);

    void setLineWaitPayBackground(int color);

    void setTvWaitGoodsTextColor(int color);

    void setLineWaitGoodsBackground(int color);

    void setTvWaitEvaluationTextColor(int color);

    void setLineWaitEvaluationBackground(int color);

    void getOrderData(String uid, int page, int size, String isDeliver, String isPay, String handleState, String isReceive);

    void setOrderList(List<ShopOrderBean> list);

    void addOrderList(List<ShopOrderBean> list);

    void enableLoadMore(boolean enable);

    void onContinuePayOrder(String orderId, String bussId, String subject, double amount, double couponSum, boolean isSupportCoupon);

    void confirmGoods(String id);

    void delOrder(String id, int position);

    void showMsg(String msg);
}
