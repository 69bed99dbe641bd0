/*
 * Presenter contract for the monthly-bill screen. It takes the chosen room and a date text to
 * search, and receives the bills returned for display.
 */
package tw.solvetro.android.ui.PayMent.Presenter;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.MjMonthBillBean;

public interface MonthBillPresenter {
    void search(String dateText);
    void setMonthBill(List<MjMonthBillBean> bill);
    void init();
    void setFragmentData(BindCommunityBean bindCommunityBean);
}
