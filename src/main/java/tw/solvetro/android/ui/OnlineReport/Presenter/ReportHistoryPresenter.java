/*
 * Lists the calls a report history list screen makes to its presenter: setup, house switching,
 * list delivery, paging, opening a detail and switching views.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.ReportHistoryBean;

public interface ReportHistoryPresenter {

    void init();

    void switchHouse();

    void roomChoiced(BindCommunityBean checkedRoom);

    void setReportHistoryList(List<ReportHistoryBean> arrayList);

    void toReportHistoryDetail(ReportHistoryBean reportHistoryBean);

    void loadMore();

    void switchView(int mPagerIndex);

    void initUiData();
}
