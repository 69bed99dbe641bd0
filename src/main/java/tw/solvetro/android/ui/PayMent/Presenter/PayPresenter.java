/*
 * Presenter contract for the payment screen. It is set up from the starting Intent, selects a
 * payment type by position, and passes order data to PayForAli, PayForWchat or PayForUnion.
 * Results return through onAliPayResult, onActivityResult and setWxPayResult.
 */
package tw.solvetro.android.ui.PayMent.Presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.AliPayInfoBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.WxPayInfoBean;

public interface PayPresenter {
    void init(Intent intent);
    void PayForAli(List<AliPayInfoBean> data);
    void PayForWchat(List<WxPayInfoBean> data);
    void onAliPayResult(AliPayInfoBean info, String result);
    void payLock();
    void PayForUnion(String tn);
    void pay();
    void onSelectPayType(int pos);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void setWxPayResult(Intent intent);
    void setShopPermission(List<PermissionBean> data);
}
