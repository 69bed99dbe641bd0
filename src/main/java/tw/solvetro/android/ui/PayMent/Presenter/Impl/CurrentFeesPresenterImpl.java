/*
 * Turns a room's raw unpaid bills into rows grouped by due date, keeps the total of the selected
 * bills, and builds the payment request. initUiData resolves customer and room from the room set
 * by setFragmentData and asks the view to load fees. setPayMentFeesList groups and sorts the
 * result. CalcAmount is called with the displayed groups when the selection changes and keeps them
 * in list. toPay reuses list together with custID and roomID, so CalcAmount and initUiData must
 * both have run before it.
 */
package tw.solvetro.android.ui.PayMent.Presenter.Impl;

import android.util.Log;

import com.google.gson.Gson;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.MjBillBean;
import tw.solvetro.android.bean.PayMentBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.PayMent.Fragment.View.CurrentFeesView;
import tw.solvetro.android.ui.PayMent.Presenter.CurrentFeesPresenter;
import tw.solvetro.android.utils.BaseUtils;

public class CurrentFeesPresenterImpl implements CurrentFeesPresenter {
    private CurrentFeesView mView;
    /**
     * Groups last passed to CalcAmount, which toPay reads the selection from. It stays null until
     * CalcAmount is first called.
     */
    private List<PayMentBean> list;
    private BindCommunityBean bindCommunityBean;
    private CommunityModel mCommunityModel;
    private UserModel mUserModel;
    private boolean isAllSelect;

    public CurrentFeesPresenterImpl(CurrentFeesView mView) {
        this.mView = mView;
        mCommunityModel = new CommunityModelImpl();
        mUserModel = new UserModelImpl();
    }

    @Override
    public void init() {
        mView.setTvCost(0);
        mView.initAdapter();
        mView.initMaterialRefresh();
        mView.initListView();
    }


    @Override
    public void CalcAmount(List<PayMentBean> data) {
        if (data == null) {
            data = new ArrayList<PayMentBean>();
        }
        list = data;
        isAllSelect = true;
        double amount = 0;
        // Adds getWaivamount plus getPrecamount for each selected bill; for example, selected
        // bills of 10+0 and 5+2 give 17. One unselected bill clears the all-check, while an empty
        // list leaves it true with a total of 0.
        for (PayMentBean bean : data) {
            for (MjBillBean bean1 : bean.getMjBillBean()) {
                if (bean1.isSelect()) {
                    amount += bean1.getWaivamount()+bean1.getPrecamount();
                } else {
                    isAllSelect = false;
                }
            }
        }
        mView.setAllCheck(isAllSelect);
        mView.setTvCost(amount);
    }

    @Override
    public void setPayMentFeesList(List<MjBillBean> payMentFees) {
        if (payMentFees == null) {
            payMentFees = new ArrayList<MjBillBean>();
        }
        List<PayMentBean> result = new ArrayList<PayMentBean>();
        if (payMentFees.size() > 0) {
            // Bills are bucketed by due date in a HashMap, so group order is arbitrary until sort
            // runs. For example, three bills with two distinct due dates yield two groups.
            Map<String, List<MjBillBean>> maps = new HashMap<String, List<MjBillBean>>();
            for (MjBillBean currenFeesBean : payMentFees) {
                if (!maps.containsKey(currenFeesBean.getFeesduedate())) {
                    maps.put(currenFeesBean.getFeesduedate(), new ArrayList<MjBillBean>());
                }
                maps.get(currenFeesBean.getFeesduedate()).add(currenFeesBean);
            }

            for (String key : maps.keySet()) {
                PayMentBean bean = new PayMentBean(key);
                bean.setMjBillBean(maps.get(key));
                result.add(bean);
            }

            result = sort(result);
        } else {
            // With no bills a message is shown, and an empty list is still passed to the view so
            // that old rows are replaced.
            mView.showMsg("暂无未缴项目！");
        }
        mView.setCurrentPayMentList(result);
    }

    /**
     * 按标题（日期）降序排序
     */
    private List<PayMentBean> sort(List<PayMentBean> list) {
        // Lists with fewer than two entries are returned unchanged. Otherwise the same list is
        // sorted in place and returned.
        if (list != null && list.size() >= 2) {
            Collections.sort(list, new Comparator<PayMentBean>() {
                @Override
                public int compare(PayMentBean lhs, PayMentBean rhs) {
                    if (lhs == null && rhs == null) {
                        return 0;
                    }
                    if (rhs == null) {
                        return 1;
                    }
                    if (lhs == null) {
                        return -1;
                    }
                    // Null groups sort ahead of non-null ones. Titles are compared with a
                    // Chinese-locale collator with the arguments swapped, which gives descending
                    // order.
                    Collator collator = Collator.getInstance(Locale.CHINA);
                    return collator.compare(rhs.getTitle(), lhs.getTitle());
                }
            });
        }
        return list;
    }

    @Override
    public void toPay() {

        if (list == null ||  list.size() == 0) {
            mView.showMsg("没有选择缴费的项目哦！");
            return;
        }

        double amount = 0;
        // The total uses the same per-bill rule as CalcAmount, so it matches the cost on screen.
        for (PayMentBean bean : list) {
            for (MjBillBean bean1 : bean.getMjBillBean()) {
                if (bean1.isSelect()) {
                    amount += bean1.getWaivamount()+bean1.getPrecamount();
                }
            }
        }

        if (list == null || list.size() == 0) {
            mView.showMsg("没有选择缴费的项目哦！");
            return;
        }
        // When nothing is selected the total is 0, and the method stops here with a message.
        if (amount <= 0) {
            mView.showMsg("缴费金额不正确！");
            return;
        }


        String json = new Gson().toJson(list);
        // The text replace renames every occurrence of pk_receivablesid in the serialized JSON to
        // feesid.
        json = json.replace("pk_receivablesid", "feesid");

        String jsonArr = "";
        // Only groups whose own isSelect flag is set contribute, and each one adds all of its
        // bills. Each group's serialized array has its brackets stripped and is joined with
        // commas; for example, groups [a,b] and [c] give "a,b,c,", then the trailing comma is cut
        // and the brackets are restored.
        for (PayMentBean bean : list) {
            if (bean == null)
                continue;
            if (bean.isSelect()) {
                json = new Gson().toJson(bean.getMjBillBean());
                json = json.replace("pk_receivablesid", "feesid");
                if(!BaseUtils.isEmpty(json))
                    jsonArr += json.substring(1, json.length()-1)+",";
            }
        }

        if(!BaseUtils.isEmpty(jsonArr)){
            jsonArr = jsonArr.substring(0,jsonArr.length()-1);
        }

        jsonArr = "["+jsonArr+"]";

        // custID and roomID are the values resolved by the last initUiData call.
        mView.toPay(amount, roomID,jsonArr,custID);

    }

    private String custID;
    private String roomID;

    @Override
    public void initUiData() {

        UserBean userBean = mUserModel.getUser();

        if(userBean == null){
            mView.showMsg("异常操作!");
            mView.finishRefresh();
            return;
        }

        CommunityBean communityBean = mCommunityModel.getCommunity();

        if(communityBean == null){
            mView.showMsg("请先选择小区!");
            mView.finishRefresh();
            return;
        }

        // Without a bound room no fee request is made, and only the refresh is ended.
        if(bindCommunityBean!= null){
            Log.e("sssss" , "已有房屋");
            custID = bindCommunityBean.getCustId();
            roomID = bindCommunityBean.getRoomId();
            if(BaseUtils.isEmpty(custID) || custID.equals("0")){
                custID = bindCommunityBean.getCustHoldId();
            }

            mView.getCurrentFees(communityBean.getId(),custID,roomID);
        }else{
            Log.e("sssss" , "执行选择房屋");
            mView.finishRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        mView.finishRefresh();
    }

    @Override
    public void autoRefresh() {
        mView.beginRefresh();
    }


    @Override
    public void setFragmentData(BindCommunityBean chioceredBean) {
        this.bindCommunityBean = chioceredBean;
    }
}
