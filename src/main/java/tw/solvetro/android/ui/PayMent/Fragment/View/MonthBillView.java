/*
 * Callbacks the monthly-bill screen offers its presenter. They cover date input and list setup,
 * fetching bills for a customer, community, room and date range, and showing the bills with their
 * title.
 */
package tw.solvetro.android.ui.PayMent.Fragment.View;

import java.util.List;

import tw.solvetro.android.bean.MjMonthBillBean;

public interface MonthBillView {
    void initEtDate();
    void initListView();

    void getMonthBill(String custId,String commId,String roomId,String begin,String end);
    void setMonthBillTitleVisible(int visible);
    void setMonthBillTitleText(String text);
    void setMonthBill(List<MjMonthBillBean> bill);
    void showMsg(String msg);

}
