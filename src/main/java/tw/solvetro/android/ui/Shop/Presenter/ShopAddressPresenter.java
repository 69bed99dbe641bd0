/*
 * Presenter contract for a shipping-address list: setup, intake through setShopAddress, navigation
 * to add or edit, item clicks, marking a default, and deletion.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import java.util.List;

import tw.solvetro.android.bean.ShopAddressBean;

public interface ShopAddressPresenter {

    void init();

    void initUiData();

    void toAddAddress();

    void toEditAddress(ShopAddressBean shopAddressBean);

    void setShopAddress(List<ShopAddressBean> list);

    void onItemClick(ShopAddressBean shopAddressBean);

    void setDefaultShopAddress(ShopAddressBean shopAddressBean);

    /**
     * Deletion has two entry points, this and confirmDelShopAddress, and both take the same
     * address bean.
     */
    void delShopAddress(ShopAddressBean shopAddressBean);

    void confirmDelShopAddress(ShopAddressBean shopAddressBean);
}
