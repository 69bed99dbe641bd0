/*
 * Declares the cart screen: adapter and list setup, cart fetch and delivery keyed by uid, count
 * change per cart item, clear-all and single delete each split into a confirm call and a request
 * call, a toPay call, and messages.
 */
package tw.solvetro.android.ui.Shop.View;

import java.util.List;

import tw.solvetro.android.bean.ShopCartInfoBean;

/**
 * 购物车
 */
public interface ShopCartView {

    void initAdapter();

    void initListView();

    void getShopCartData(String uid);

    void setShopCartData(List<ShopCartInfoBean> list);

    void changeShopCartBuyCount(String uid, String shopCartId, int count);

    void confirmCleanShopCart();

    void cleanShopCart(String uid);

    void confirmDelSingleShopCart(ShopCartInfoBean bean);

    void delSingleShopCart(String uid, String shopCartId);

    void toPay(String goods, double amount, String subject, String bussId, double balance, boolean isTag);

    void showMsg(String msg);
}
