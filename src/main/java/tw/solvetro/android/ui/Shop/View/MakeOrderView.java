/*
 * Declares the order confirmation screen: text setters for receiver and address, a default address
 * request keyed by uid, amount displays that take an amount and a coupon amount, and a toPay call
 * carrying the whole order in eleven parameters.
 */
package tw.solvetro.android.ui.Shop.View;

/**
 * 确认订单
 */
public interface MakeOrderView {

    void toAddressManager();

    void setTvUserNameText(String text);

    void setTvPhoneText(String text);

    void setTvShopAddressText(String text);

    void setBtnAddressManagerText(String text);

    void getDefaultShopAddress(String uid);

    void setImselet(int resId, int whether);

    void initTv(double amount, double couponAmount, boolean isCoupon);

    void setTvAmout(double amount, double couponAmount);

    void toPay(String goods, double amount, String subject, String bussId, String remark, String userName,
               String address, String mobile, double balance, boolean isVisible, int corpId);

    void showMsg(String msg);

    void exit();
}
