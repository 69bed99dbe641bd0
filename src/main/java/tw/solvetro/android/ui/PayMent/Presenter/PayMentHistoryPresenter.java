/*
 * Presenter contract for payment history. It takes the chosen room, searches by a type and a time
 * text, receives the history list for display, and ends refreshes.
 */
package tw.solvetro.android.ui.PayMent.Presenter;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.PayMentHistoryBean;

public interface PayMentHistoryPresenter {
    void init();
    void search(String type, String time);
    void setHistoryList(List<PayMentHistoryBean> history);

    void setFragmentData(BindCommunityBean bindCommunityBean);

    void finishRefresh();
}
