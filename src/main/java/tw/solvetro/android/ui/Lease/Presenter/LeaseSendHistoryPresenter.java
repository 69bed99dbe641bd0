/*
 * Declares a paged send-history presenter: setup, refresh, loading more, and receiving a fetched
 * page.
 */
package tw.solvetro.android.ui.Lease.Presenter;

import java.util.List;

import tw.solvetro.android.bean.LeaseHouseInfoBean;

public interface LeaseSendHistoryPresenter {

    void init();

    void initUiData();

    void loadMore();

    void setHistoryList(List<LeaseHouseInfoBean> historyList);
}
