/*
 * Declares the view contract for a paged history list: list and refresh setup, a fetch by user ID,
 * page index and page size, load-more toggling, and setters that either replace the rows or append
 * them.
 */
package tw.solvetro.android.ui.Lease.View;

import java.util.List;

import tw.solvetro.android.bean.LeaseHouseInfoBean;

public interface LeaseSendHistoryView {

    void initListView();

    void initMaterialRefresh();

    void beginRefresh();

    void showMsg(String msg);

    void getSendHistory(String userId, int pageIndex, int pageSize);

    void enableLoadMore(boolean isLoad);

    void setHistoryList(List<LeaseHouseInfoBean> historyList);

    void addHistoryList(List<LeaseHouseInfoBean> historyList);
}
