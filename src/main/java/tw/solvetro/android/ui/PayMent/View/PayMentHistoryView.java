/*
 * Screen contract for payment history: a date field and a refreshable list, loaded through
 * getHistoricalPaymentList, which takes the page number as a string.
 */
package tw.solvetro.android.ui.PayMent.View;

import java.util.List;

import tw.solvetro.android.bean.PayMentHistoryBean;

public interface PayMentHistoryView {

    void initEtDate();

    void initMaterialRefresh();

    void initListView();

    void getHistoricalPaymentList(String groupId, String currHouseId, String month, String date, String page);

    void setHistoryList(List<PayMentHistoryBean> payMentHistoryList);

    void finishRefresh();

    void showMsg(String message);
}
