/*
 * Drives a paged report-history list for the user's current community and chosen house, switching
 * between public and indoor histories. init picks the first house bound to the current community,
 * builds the list and refresh widgets, then starts a refresh. initUiData checks community, user
 * and house, then asks the view to fetch one page of the current type. setReportHistoryList either
 * replaces the list or appends the page. loadMore, initUiData and setReportHistoryList share
 * currPage, isLoadMore and isLoadMoreCall: a load-more request asks for currPage + 1, and currPage
 * only advances once that page is appended.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter.Impl;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.ReportHistoryPresenter;
import tw.solvetro.android.ui.OnlineReport.View.ReportHistoryView;
import tw.solvetro.android.utils.BaseUtils;

public class ReportHistoryPresenterImpl implements ReportHistoryPresenter {

    private ReportHistoryView mView;

    private UserModel userModel;
    private CommunityModel communityModel;

    public static final int TYPE_PUBLIC = 1;
    public static final int TYPE_INDOOR = 2;
    /**
     * Only TYPE_PUBLIC selects the public fetch in initUiData; any other value, including one
     * passed to switchView outside the two constants, takes the indoor fetch.
     */
    private int currType;

    /**
     * Last page shown, counted from 1. Example: after a refresh it is 1; loadMore requests page 2,
     * and when page 2 arrives it becomes 2.
     */
    private int currPage;
    /**
     * Fixed row count sent with every fetch.
     */
    private int pageSize = 10;
    /**
     * Set by loadMore and cleared once a page reaches setReportHistoryList, or by the next call of
     * initUiData that does not come from loadMore. While it is false,
     * initUiData resets currPage to 1, so any plain refresh starts from the first page.
     */
    boolean isLoadMore = false;
    /**
     * True only during the initUiData call made by loadMore, so that call keeps isLoadMore set;
     * initUiData clears it at its start, so later calls are treated as refreshes.
     */
    private boolean isLoadMoreCall;


    /**
     * Each presenter creates its own model instances; it starts on the indoor type at page 1.
     */
    public ReportHistoryPresenterImpl(ReportHistoryView mView) {
        this.mView = mView;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
        //默认为室内报事
        currType = TYPE_INDOOR;
        currPage = 1;
    }

    @Override
    public void init() {
        //获取客户姓名集合、并将第一个设置为当前客户
        UserBean currUser = userModel.getUser();

        CommunityBean currCommunityBean = communityModel.getCommunity();
        // Without a user or a community there is no house to choose, so any stored house is
        // cleared and the placeholder label is shown.
        if (currUser == null || currCommunityBean == null) {
            if (currUser != null) {
                currUser.setCurrBindCommunityBean(null);
            }
            mView.setCurrHouseName("请选择");
        } else {
            // The first bound house for this community becomes current; an empty list or a null
            // first entry clears the choice instead.
            List<BindCommunityBean> bindCommunityBeanList = currUser.getBindCommunity(currCommunityBean);
            if (bindCommunityBeanList != null && bindCommunityBeanList.size() > 0) {
                BindCommunityBean bindCommunityBean = bindCommunityBeanList.get(0);
                if (bindCommunityBean != null) {
                    currUser.setCurrBindCommunityBean(bindCommunityBean);
                    // The label has the form roomSign(custName), the same format roomChoiced uses.
                    mView.setCurrHouseName(bindCommunityBean.getRoomSign() + "(" + bindCommunityBean.getCustName() + ")");
                } else {
                    currUser.setCurrBindCommunityBean(null);
                    mView.setCurrHouseName("请选择");
                }
            } else {
                currUser.setCurrBindCommunityBean(null);
                mView.setCurrHouseName("请选择");
            }
        }
        //初始化listview
        mView.initListView();
        //初始化ptr刷新
        mView.initMaterialRefresh();
        // The house is stored before the refresh is started.
        mView.beginRefresh();
    }

    @Override
    public void initUiData() {
        // A call not made by loadMore cancels any pending load-more, so it reloads from the first
        // page.
        if (!isLoadMoreCall) {
            isLoadMore = false;
        }
        isLoadMoreCall = false;
        //进行刷新
        CommunityBean currCommunityBean = communityModel.getCommunity();
        // Each missing piece stops here with a message and no fetch is issued; isLoadMore keeps
        // its value until the next plain call resets it.
        if (currCommunityBean == null) {
            mView.showMsg("数据异常!");
            return;
        }
        UserBean userBean = userModel.getUser();
        if (userBean == null) {
            mView.showMsg("异常操作!");
            return;
        }
        BindCommunityBean customerBean = userBean.getCurrBindCommunityBean();
        if (customerBean == null) {
            mView.showMsg("请先选择房屋!");
            return;
        }
        String custId = customerBean.getCustId();
        // An empty custId or the value "0" falls back to custHoldId.
        if (BaseUtils.isEmpty(custId) || custId.equals("0")) {
            custId = customerBean.getCustHoldId();
        }

        String mobile = userBean.getMobile();
        if (!isLoadMore) {
            currPage = 1;
        }
        if (currType == TYPE_PUBLIC) {
            // Example: with currPage 3, a load-more asks for page 4 and a refresh asks for page 1.
            // Only the public fetch sends the mobile number.
            mView.getPublicReportHistoryInfo(currCommunityBean.getId(), custId, mobile, isLoadMore ? currPage + 1 : currPage, pageSize);
        } else {
            mView.getIndoorReportHistoryInfo(currCommunityBean.getId(), custId, isLoadMore ? currPage + 1 : currPage, pageSize);
        }
    }

    @Override
    public void loadMore() {
        // initUiData asks for the page after currPage, which advances when setReportHistoryList
        // appends it.
        isLoadMore = true;
        isLoadMoreCall = true;
        initUiData();
    }

    @Override
    public void setReportHistoryList(List<ReportHistoryBean> reportHistoryBeanList) {
        // A null result is handled as an empty page.
        if (reportHistoryBeanList == null) {
            reportHistoryBeanList = new ArrayList<>();
        }
        // An empty load-more page turns load-more off with a "no more data" message; an empty
        // refresh only shows "no data" and still replaces the list below, leaving it empty.
        if (reportHistoryBeanList.size() == 0) {
            if (isLoadMore) {
                mView.enableLoadMore(false);
                mView.showMsg("没有更多数据了!");
            } else {
                mView.showMsg("暂无数据!");
            }
        }
        if (isLoadMore) {
            // The page counter moves only here, after the page has arrived. Clearing isLoadMore
            // makes the next initUiData a refresh unless loadMore sets it again.
            currPage++;
            mView.addReportHistoryList(reportHistoryBeanList);
            isLoadMore = false;
        } else {
            // A refresh turns load-more back on, undoing the switch-off from an earlier empty
            // load-more.
            mView.setReportHistoryList(reportHistoryBeanList);
            mView.enableLoadMore(true);
        }
    }

    /**
     * 进入详情
     */
    @Override
    public void toReportHistoryDetail(ReportHistoryBean bean) {
        // A null item shows a message instead of opening the detail.
        if (bean == null) {
            mView.showMsg("数据异常!");
            return;
        }
        mView.toReportHistoryDetail(bean);
    }


    /**
     * 切换房屋
     */
    @Override
    public void switchHouse() {
        UserBean currUser = userModel.getUser();
        CommunityBean currCommunityBean = communityModel.getCommunity();
        // The house list opens only when there is a user with at least one bound house for the
        // current community; otherwise nothing happens.
        if (currUser != null) {
            List<BindCommunityBean> bindCommunityBeanList = currUser.getBindCommunity(currCommunityBean);
            if (bindCommunityBeanList != null && bindCommunityBeanList.size() > 0) {
                mView.showHouseList(bindCommunityBeanList);
            }
        }
    }


    @Override
    public void roomChoiced(BindCommunityBean bindCommunityBean) {
        // A null choice clears the house, so the initUiData call below stops with the "choose a
        // house first" message.
        if (bindCommunityBean != null) {
            mView.setCurrHouseName(bindCommunityBean.getRoomSign() + "(" + bindCommunityBean.getCustName() + ")");
        } else {
            mView.setCurrHouseName("请选择");
        }
        UserBean currUser = userModel.getUser();
        if (currUser != null) {
            currUser.setCurrBindCommunityBean(bindCommunityBean);
        }
        // Called directly rather than through beginRefresh; since it is not a load-more call, it
        // reloads from page 1.
        initUiData();
    }

    @Override
    public void switchView(int type) {
        // The type is stored even when it matches neither constant; such a value leaves the button
        // styles unchanged but still refreshes.
        currType = type;
        switch (type) {
            case TYPE_PUBLIC:
                mView.setTvPublicBackground(R.drawable.btn_aika_right_select);
                mView.setTvPublicTextColor(R.color.white);
                mView.setTvIndoorBackground(R.drawable.btn_aika_left_unselect);
                mView.setTvIndoorTextColor(R.color.styleBg);
                break;
            case TYPE_INDOOR:
                mView.setTvPublicBackground(R.drawable.btn_aika_right_unselect);
                mView.setTvPublicTextColor(R.color.styleBg);
                mView.setTvIndoorBackground(R.drawable.btn_aika_left_select);
                mView.setTvIndoorTextColor(R.color.white);
                break;

        }
        mView.beginRefresh();
    }

}
