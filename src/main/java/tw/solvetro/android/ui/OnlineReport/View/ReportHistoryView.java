/*
 * Operations that ReportHistoryPresenterImpl drives: it requests public or indoor history pages
 * from the view, then replaces or appends the shown rows and controls refresh, load-more, house
 * label and tab styles.
 */
package tw.solvetro.android.ui.OnlineReport.View;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.ReportHistoryBean;

public interface ReportHistoryView {
    void setCurrHouseName(String houseName);

    void showHouseList(List<BindCommunityBean> bindCommunityBeanList);



    /**
     * The public fetch also needs the mobile number; page counts from 1, and the presenter always
     * sends 10 as pageSize.
     */
    void getPublicReportHistoryInfo(String communityId,String custId,String mobile,int page,int pageSize);
    void getIndoorReportHistoryInfo(String communityId,String custId,int page,int pageSize);


    /**
     * The presenter uses this to replace all rows after a refresh and addReportHistoryList to
     * append a load-more page.
     */
    void setReportHistoryList(List<ReportHistoryBean> list);
    void addReportHistoryList(List<ReportHistoryBean> list);

    void initListView();

    void initMaterialRefresh();

    void toReportHistoryDetail(ReportHistoryBean bean);

    //启动刷新
    void beginRefresh();

    /**
     * Turned off after an empty load-more page and back on after each refresh.
     */
    void enableLoadMore(boolean enable);

    void showMsg(String m);

    //设置公众报修背景
    void setTvPublicBackground(int resId);
    //设置字体颜色
    void setTvPublicTextColor(int resId);
    //设置室内报修背景
    void setTvIndoorBackground(int resId);
    //设置字体颜色
    void setTvIndoorTextColor(int resId);
}
