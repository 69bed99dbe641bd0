/*
 * Presenter contract for a store's product listing: Intent setup, the onCompreSelect, amountSelect
 * and salesSelect choices with a popup to show and dismiss, appended product lists via loadMore,
 * the cart count, item clicks, and navigation to search and cart.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.ShopBean;

public interface ShopStorePresenter {

    void init(Intent intent);

    void toShopSearch();

    void toShopCart();

    void initUiData();

    void onCompreSelect(int index, boolean b);

    void amountSelect(boolean amount);

    void salesSelect(boolean sales);

    void addCategoryCommodityList(List<ShopBean> list);

    void setShopCartCount(String count);

    void showComprePopupWindow();

    void dropMenuCompreDismiss();

    void shopItemClick(ShopBean shop);

    void loadMore();
}
