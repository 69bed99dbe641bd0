/*
 * Presenter contract for placing an order: setup from the launching Intent, address handling,
 * forwarded activity results, coupon choice by type, and a payment call carrying remark, amount
 * and two coupon flags.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.ShopAddressBean;

public interface MakeOrderPresenter {

    void init(Intent intent);

    void toAddressManager();

    void setShopAddress(List<ShopAddressBean> list);

    void toPay(String remark, double amount, int couponVisibility, int useCoupon);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void seletCoupon(int type);
}
