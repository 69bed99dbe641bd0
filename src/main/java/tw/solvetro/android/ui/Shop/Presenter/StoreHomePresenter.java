/*
 * Presenter contract that StoreHomeActivity drives: it calls init with its Intent, then
 * initUiData, switchView on tab taps, the two call methods from phone icons, and the three setters
 * with network results.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopHomeContaceBean;

public interface StoreHomePresenter {

    void init(Intent intent);

    void switchView(int i);

    void initUiData();

    void setStoreInfo(List<ShopHomeContaceBean> infolList);

    void setStoreEval(String s);

    void setShopInfo(List<ShopBean> list);

    void toShopDetail(ShopBean shop);

    void callCompany();

    void callMobile();
}
