/*
 * Screen contract for choosing and starting a payment. It covers the permission check with
 * getBussPermission, enabling and marking the selected one of three channels, and showing the
 * amount and subject. It also starts each channel from its info bean or order string and reports
 * the outcome through separate callbacks for success, failure, cancel, lock, error, abolish and
 * wait.
 */
package tw.solvetro.android.ui.PayMent.View;

import android.content.Context;

import tw.solvetro.android.bean.AliPayInfoBean;
import tw.solvetro.android.bean.WxPayInfoBean;
import tw.solvetro.android.ui.PayMent.Presenter.Impl.PayPresenterImpl;

public interface PayView {
    void getBussPermission(String key);

    void isEnableWChatPay(boolean isEnable);

    void isEnableAliPay(boolean isEnable);

    void isEnableUnionPay(boolean isEnable);

    void setAmount(double amount);

    /**
     * WchatPay, UnionPay and AliPay are overloaded and callers pick a form by its argument list;
     * some forms take the amount as a string and others as a double.
     */
    void WchatPay(String orderId, String amount, String houseId);

    void UnionPay(String orderId, String houseId, String communityId, String houseName, double amount);

    void UnionPay(String orderId, String amount, String houseId);

    void WchatPay(String orderId, String houseId, String communityId, String houseName, double amount);

    void AliPay(String orderId, String communityId, String houseId, String amount);

    void AliPay(String orderId, String houseId, String communityId, String houseName, double amount, String payInfo);

    void getCouponBalance(String amount, boolean isUseIntegral);

    void startWchatPay(WxPayInfoBean entity);

    void startAliPay(AliPayInfoBean entity);

    void startUnionPay(String orderInfo);

    /**
     * Of the pay* outcome callbacks, only paySuccess receives the order number.
     */
    void paySuccess(String out_trade_no);

    void payFail();

    void payCancel();

    void payLock();

    void payErr();

    void showMsg(String message);

    void dataErr(String string);

    void setIvWchatPaySelectVisible(int visibility);

    void setIvAliPaySelectVisible(int visibility);

    void setIvUnionPaySelectVisible(int visibility);

    void AliPay(String payInfo);

    void payAbolish();

    boolean isInstallWchat();

    Context getContext();

    void payWait();

    /**
     * Uses the listener type from PayPresenterImpl, not the one declared in
     * PayResultPresenterImpl.
     */
    void queryOrderStatus(String out_trade_no, PayPresenterImpl.OnQueryOrderStatusListener onQueryOrderStatusListener);

    void setTvSubjectValue(String value);

    void setTvSubject(String value);

    void AliPay(String orderName, String houseId, String communityId, String houseName, String amount, String feesIds, String payInfo, int payType, int isUseIntegral);
}
