/*
 * Contract for a coupon screen's presenter: setup, a request, refresh and continued loading gated
 * by isNext, intake of fetched employee and coupon lists, and a position-based selectColor call.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import java.util.List;

import tw.solvetro.android.bean.CouponBean;
import tw.solvetro.android.bean.EmployBean;

public interface CouponPresenter {

    void init();
    void getAsk();
    void freshen();
    void getcontinue();
    boolean isNext();
    void getUserList(List<EmployBean> empList);
    void getCouponList(List<CouponBean> couponList);
    void selectColor(int position);
}
