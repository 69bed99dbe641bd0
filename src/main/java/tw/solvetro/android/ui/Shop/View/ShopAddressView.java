/*
 * Declares the address management screen: list setup, fetch by uid, list delivery, and per-address
 * actions taking either a ShopAddressBean or its id, covering delete confirmation, default
 * selection and returning a chosen address.
 */
package tw.solvetro.android.ui.Shop.View;

import java.util.List;

import tw.solvetro.android.bean.ShopAddressBean;

/**
 * 收货地址管理
 */
public interface ShopAddressView {

    void initLvAddressManager();

    void getShopAddress(String uid);

    void setShopAddress(List<ShopAddressBean> list);

    void toAddAddress(ShopAddressBean bean);

    void confirmDelShopAddress(ShopAddressBean bean);

    void delShopAddress(String id);

    void setDefaultShopAddress(String id);

    void setReturnResult(ShopAddressBean bean);
}
