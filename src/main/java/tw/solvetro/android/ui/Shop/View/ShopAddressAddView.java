/*
 * Declares the add or edit address form: field setters, a save keyed by uid, an update keyed by
 * address id, messages and exit.
 */
package tw.solvetro.android.ui.Shop.View;

/**
 * 添加/编辑收货地址
 */
public interface ShopAddressAddView {

    void setEtName(String name);

    void setEtPhone(String phone);

    void setEtAddress(String address);

    void saveShopAddress(String uid, String name, String phone, String address);

    void updateShopAddress(String id, String name, String phone, String address);

    void showMsg(String msg);

    void exit();
}
