/*
 * Declares an order evaluation screen: item list setup, sending the evaluation as one string,
 * messages and exit.
 */
package tw.solvetro.android.ui.Shop.View;

import java.util.List;

import tw.solvetro.android.bean.ShopOrderItemBean;

/**
 * 订单评价
 */
public interface EvalView {

    void initItemView(List<ShopOrderItemBean> list);

    void sendEval(String xml);

    void showMsg(String msg);

    void exit();
}
