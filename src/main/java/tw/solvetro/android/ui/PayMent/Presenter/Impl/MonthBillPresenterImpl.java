/*
 * Looks up one month's bills for the bound room and shows their total. search parses the year and
 * month from the date text, stores them in fields, and asks the view for bills between the
 * month-begin and month-end dates that DateUtils returns. The view later passes the list back
 * through setMonthBill, which uses the stored year and month in its title. search must therefore
 * run before setMonthBill for the title to name the right month.
 */
package tw.solvetro.android.ui.PayMent.Presenter.Impl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.MjMonthBillBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.PayMent.Fragment.View.MonthBillView;
import tw.solvetro.android.ui.PayMent.Presenter.MonthBillPresenter;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class MonthBillPresenterImpl implements MonthBillPresenter {
    private MonthBillView mView;
    private UserModel userModel;
    private CommunityModel communityModel;
    private BindCommunityBean bindCommunityBean;
    /**
     * Set by search and read when setMonthBill builds its title. Both year and month are 0 before
     * the first successful parse.
     */
    private int year;
    private int month;

    public  MonthBillPresenterImpl(MonthBillView mView){
        this.mView = mView;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        mView.initEtDate();
        mView.initListView();
    }

    @Override
    public void search(String dateText){
        CommunityBean communityBean = communityModel.getCommunity();
        if(communityBean==null){
            mView.showMsg("请先选择小区!");
            return;
        }

        UserBean userBean =  userModel.getUser();

        if(userBean == null){
            mView.showMsg("异常操作!");
            return;
        }


        if(bindCommunityBean == null){
            mView.showMsg("请先选择房屋!");
            return;
        }


        String cid = bindCommunityBean.getCustId();
        if(BaseUtils.isEmpty(cid) || cid.equals("0")){
            cid = bindCommunityBean.getCustHoldId();
        }
        String commID = communityBean.getId();

        String roomID = bindCommunityBean.getRoomId();
        // The text is expected in the form <year>年<month>月. The year is everything before 年, and
        // the month is the text between 年 and 月.
        String yearStr = dateText.substring(0,dateText.indexOf("年"));
        if(BaseUtils.isEmpty(yearStr)){
            mView.showMsg("数据异常!");
            return;
        }

        String monthStr = dateText.substring(dateText.indexOf("年")+1,dateText.indexOf("月"));
        // A non-numeric year or month throws NumberFormatException, which the catch below turns
        // into a message. Exceptions from DateUtils or from the view call are caught the same way.
        try{
            year = Integer.parseInt(yearStr);
            month = Integer.parseInt(monthStr);

            mView.getMonthBill(cid,commID,roomID,DateUtils.getDate(year, month, DateUtils.Type_Month_Begin),DateUtils.getDate(year, month, DateUtils.Type_Month_End));
        }catch (Exception e){
            mView.showMsg("数据异常!");
        }

    }

    @Override
    public void setMonthBill(List<MjMonthBillBean> bill) {

        if (bill == null) {
            bill = new ArrayList<MjMonthBillBean>();
        }
        // An empty result hides the title and shows a message, but the empty list is still passed
        // on so the list is cleared.
        if (bill.size() == 0) {
            mView.setMonthBillTitleVisible(View.GONE);
            mView.showMsg("没有查询到相关的账单!");
        } else {
            double amount = 0;
            for (MjMonthBillBean bean : bill) {
                amount += bean.getDueamount();             //只计算合同应收
            }

            mView.setMonthBillTitleVisible(View.VISIBLE);
            // The title shows the stored year, month and summed due amount formatted by
            // keepTwoDecimalDigits. For example, dues of 100 and 23.456 sum to 123.456 before
            // formatting.
            mView.setMonthBillTitleText(year + "年" + month + "月（" + BaseUtils.keepTwoDecimalDigits(amount) + "元）");
        }
        mView.setMonthBill(bill);
    }

    @Override
    public void setFragmentData(BindCommunityBean bindCommunityBean) {
        this.bindCommunityBean = bindCommunityBean;
    }
}
