/*
 * Presenter contract for a shopping cart: setup, intake of cart items, buy-count changes,
 * single-item and whole-cart removal, each paired with a separate confirm call, and checkout with
 * the item list, total and an all-checked flag.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import java.util.List;

import tw.solvetro.android.bean.ShopCartInfoBean;

public interface ShopCartPresenter {

    void init();

    void initUiData();

    void setShopCartData(List<ShopCartInfoBean> list);


    void showMsg(String msg);

    void changeShopCartBuyCount(ShopCartInfoBean shopInfoBean);

    void toPay(List<ShopCartInfoBean> mShopCartAdapter, double totalMoney, boolean allChecked);

    void cleanShopCart();

    void confirmCleanShopCart();

    void delShop(ShopCartInfoBean shopInfoBean);

    void confirmDelSingleShopCart(ShopCartInfoBean shopInfoBean);

}
