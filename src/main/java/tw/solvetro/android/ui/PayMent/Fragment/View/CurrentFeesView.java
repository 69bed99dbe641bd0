/*
 * Callbacks the current-fees screen offers its presenter. They cover setting up the list, adapter
 * and pull-to-refresh, loading fees for a community, customer and room, showing the total and
 * select-all state, and starting payment.
 */
package tw.solvetro.android.ui.PayMent.Fragment.View;

import java.util.List;

import tw.solvetro.android.bean.PayMentBean;

public interface CurrentFeesView {
    void initListView();
    void showMsg(String msg);
    void getCurrentFees(String commid,String custid,String roomid);
    void initAdapter();
    void initMaterialRefresh();
    void beginRefresh();

    void setAllCheck(boolean isAllCheck);
    void setTvCost(double amount);
    void setCurrentPayMentList(List<PayMentBean> data);

    void toPay(double amount,String roomid,String json,String custid);

    void finishRefresh();
}
