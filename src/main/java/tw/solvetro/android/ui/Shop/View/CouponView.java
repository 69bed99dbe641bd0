/*
 * Declares what a coupon screen implements: two pairs of setters taking drawable and colour
 * resource ids, two requests keyed by uid, list callbacks for CouponBean and EmployBean, a double
 * sum, and messages.
 */
package tw.solvetro.android.ui.Shop.View;

import java.util.List;

import tw.solvetro.android.bean.CouponBean;
import tw.solvetro.android.bean.EmployBean;

/**
 * 优惠券
 */
public interface CouponView {

    void initView();

    void onRefresh();

    void setDrawBackgrund(int drawableRes);

    void setDrawtvColor(int colorRes);

    void setUseBackgrund(int drawableRes);

    void setUsertvColor(int colorRes);

    void getDrawAsk(String uid, int corpId);

    void getUseAsk(String uid, int page);

    void getCouponList(List<CouponBean> list);

    void getUserList(List<EmployBean> list);

    void getAddUserList(List<EmployBean> list);

    void setSumCoupon(double sum);

    void amout();

    void showMsg(String msg);
}
