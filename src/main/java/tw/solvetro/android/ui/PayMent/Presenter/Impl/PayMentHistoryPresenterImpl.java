/*
 * Checks that a community, a user and a bound room are all set, turns two dates written in Chinese
 * form into a range from start of day to end of day, and asks the view to load payment records for
 * that customer, community and room. The room comes from setFragmentData, so that call must come
 * before search, or every search stops with a prompt. Each failed check shows a message and calls
 * finishRefresh so the refresh indicator stops. Results come back through setHistoryList, which
 * turns null into an empty list and sorts it newest first before giving it to the view.
 */
package tw.solvetro.android.ui.PayMent.Presenter.Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PayMentHistoryBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.PayMent.Presenter.PayMentHistoryPresenter;
import tw.solvetro.android.ui.PayMent.View.PayMentHistoryView;
import tw.solvetro.android.utils.BaseUtils;

/**
 * 缴费记录  实现
 */
public class PayMentHistoryPresenterImpl implements PayMentHistoryPresenter{

    /**
     * Room chosen on the parent screen. It is null until setFragmentData runs, and search will not
     * query while it is null.
     */
    private BindCommunityBean bindCommunityBean;
    private CommunityModel communityModel;
    private UserModel userModel;
    private PayMentHistoryView mView;

    /**
     * Parsed range parts, overwritten on each successful search. The begin date is sent with
     * 00:00:00 and the end date with 23:59:59.
     */
    private int beginYear;
    private int beginMonth;
    private int beginDay;

    private int endYear;
    private int endMonth;
    private int endDay;


    public PayMentHistoryPresenterImpl(PayMentHistoryView view) {
        this.mView = view;
        this.communityModel = new CommunityModelImpl();
        this.userModel = new UserModelImpl();
    }



    @Override
    public void init() {
        mView.initEtDate();
        mView.initListView();
        mView.initMaterialRefresh();
    }

    @Override
    public void search(String dateRegion, String dateRegion2) {
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null){
            mView.showMsg("请先选择小区!");
            mView.finishRefresh();
            return;
        }

        if (userModel.getUser() == null){
            mView.showMsg("异常操作!");
            mView.finishRefresh();
            return;
        }

        if (bindCommunityBean == null){
            mView.showMsg("请先选择房屋!");
            mView.finishRefresh();
            return;
        }

        // An empty or "0" customer id falls back to getCustHoldId() from the same binding.
        String custId = bindCommunityBean.getCustId();
        if (BaseUtils.isEmpty(custId) || custId.equals("0")){
            custId = bindCommunityBean.getCustHoldId();
        }

        String roomId = bindCommunityBean.getRoomId();


        // Dates are split on the positions of 年, 月 and 日, so "2019年3月5日" yields "2019", "3" and
        // "5".
        String beginYearText = dateRegion.substring(0, dateRegion.indexOf("年"));
        if (BaseUtils.isEmpty(beginYearText)){
            mView.showMsg("数据异常!");
            mView.finishRefresh();
            return;
        }
        String beginMonthText = dateRegion.substring(dateRegion.indexOf("年") + 1, dateRegion.indexOf("月"));
        String beginDayText = dateRegion.substring(dateRegion.indexOf("月") + 1, dateRegion.indexOf("日"));

        String endYearText = dateRegion2.substring(0, dateRegion2.indexOf("年"));
        if (BaseUtils.isEmpty(beginYearText)){
            mView.showMsg("数据异常!");
            mView.finishRefresh();
            return;
        }
        String endMonthText = dateRegion2.substring(dateRegion2.indexOf("年") + 1, dateRegion2.indexOf("月"));
        String endDayText = dateRegion2.substring(dateRegion2.indexOf("月") + 1, dateRegion2.indexOf("日"));


        try{
            // parseInt drops leading zeros, so "03" becomes 3 and the range is sent as "2019-3-5
            // 00:00:00". Any part that is not numeric lands in the catch and stops the search.
            beginYear = Integer.parseInt(beginYearText);
            beginMonth = Integer.parseInt(beginMonthText);
            beginDay = Integer.parseInt(beginDayText);

            endYear = Integer.parseInt(endYearText);
            endMonth = Integer.parseInt(endMonthText);
            endDay = Integer.parseInt(endDayText);
        }catch (Exception e){
            mView.showMsg("数据异常!");
            mView.finishRefresh();
            return;
        }

        mView.getHistoricalPaymentList(custId, communityBean.getId(), roomId, beginYear + "-" + beginMonth + "-" + beginDay + " 00:00:00" , endYear + "-" + endMonth + "-" + endDay + " 23:59:59");
    }

    @Override
    public void setHistoryList(List<PayMentHistoryBean> list) {
        // The incoming list is sorted in place. Null becomes a new empty list, so the view always
        // receives a non-null list.
        List<PayMentHistoryBean> payMentHistoryList = list;
        if (list == null) payMentHistoryList = new ArrayList<>();
        mView.setHistoryList(sort(payMentHistoryList));
    }

    @Override
    public void finishRefresh() {
        mView.finishRefresh();
    }

    @Override
    public void setFragmentData(BindCommunityBean bindCommunityBean) {
        this.bindCommunityBean = bindCommunityBean;
    }


    //排序
    private List<PayMentHistoryBean> sort(List<PayMentHistoryBean> lists) {
        // Lists with zero or one element are returned untouched.
        if (lists != null && lists.size() > 1){
            Collections.sort(lists, new Comparator<PayMentHistoryBean>() {
                @Override
                public int compare(PayMentHistoryBean o1, PayMentHistoryBean o2) {
                    String date1[] = o1.getBillsDate().split("-");
                    String date2[] = o2.getBillsDate().split("-");


                    // Each billsDate in yyyy-MM-dd form is joined into one number, so "2019-03-05"
                    // becomes 20190305 and numeric order follows date order.
                    int dateValue1 = Integer.valueOf(date1[0] + date1[1] + date1[2]);
                    int dateValue2 = Integer.valueOf(date2[0] + date2[1] + date2[2]);

                    // The larger number sorts first, which gives newest first. Equal dates return
                    // 0 and keep their relative order, because Collections.sort is stable.
                    if (dateValue1 >= dateValue2){
                        if (dateValue1 > dateValue2) return -1;
                        return 0;
                    }else return 1;
                }
            });
        }

        return lists;
    }
}
