/*
 * Runs the payment screen's frame: four tabs switched through a view pager, and the house selector
 * that the tab fragments share. On init it takes the first room the current user has bound in the
 * current community and, after a 500 ms delay, applies it as if the user had picked it.
 * roomChoiced stores the room, updates the header label, records the room on the user, passes it
 * to the fragments and sends a refresh broadcast. getCustid and getCommid read the stored room, so
 * a room must have been chosen before they are called.
 */
package tw.solvetro.android.ui.PayMent.Presenter.Impl;

import android.util.Log;

import java.util.List;

import mj.cust.android.R;

import org.xutils.x;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.PayMent.Presenter.PayMentPresenter;
import tw.solvetro.android.ui.PayMent.View.PayMentView;

public class PayMentPresenterImpl implements PayMentPresenter {

    private PayMentView mView;
    private UserModel userModel;
    private CommunityModel communityModel;

    /**
     * Tab ids accepted by switchView. Each maps to pager page id minus one, so
     * TYPE_PAYMENT_HISTORY (3) shows page 2.
     */
    public static final int TYPE_CURRENT_FEES = 1;
    public static final int TYPE_MONTH_BILL = 2;
    public static final int TYPE_PAYMENT_HISTORY = 3;
    public static final int TYPE_CURRENT_ADVANCE = 4;


    /**
     * Room currently shown in the header. It stays null until init or roomChoiced supplies a
     * non-null room.
     */
    private BindCommunityBean bindCommunityBean;

    public PayMentPresenterImpl(PayMentView view) {
        this.mView = view;
        this.userModel = new UserModelImpl();
        this.communityModel = new CommunityModelImpl();

        bindCommunityBean = null;
    }

    @Override
    public void init() {
        mView.initViewPage();

        UserBean userBean = userModel.getUser();
        CommunityBean communityBean = communityModel.getCommunity();
        if (userBean != null && communityBean != null){

            List<BindCommunityBean> list = userBean.getBindCommunity(communityBean);
            if (list != null && list.size() > 0){
                bindCommunityBean = list.get(0);
                // The room is applied 500 ms later through the xUtils task scheduler rather than
                // directly, so setFragmentData and the broadcast run after init and initViewPage
                // have returned.
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        roomChoiced(bindCommunityBean);
                    }
                }, 500l);

            } else {
                // With no bound room the header reads "请选择" and bindCommunityBean stays null.
                mView.setCurrHouseName("请选择");
                mView.showMsg("该小区未绑定房屋");
            }

        } else {
            mView.setCurrHouseName("请选择");
        }

    }

    @Override
    public void switchView(int type) {
        Log.e("jdiajdja", type + "");
        // Each case selects one pager page and paints its tab with the select drawable and white
        // text. The other three tabs get the unselect drawable and styleBg text. The outer tabs
        // use left and right drawables and the middle two use center ones. Any other type changes
        // nothing.
        switch (type){
            case TYPE_CURRENT_FEES:
                mView.switchView(0);

                mView.setTvCurrentFeesBackground(R.drawable.btn_aika_left_select);
                mView.setTvCurrentFeesTextColor(R.color.white);

                mView.setTvMonthBillBackground(R.drawable.btn_aika_center_unselect);
                mView.setTvMonthBillTextColor(R.color.styleBg);

                mView.setTvPayMentHistoryBackground(R.drawable.btn_aika_center_unselect);
                mView.setTvPayMentHistoryTextColor(R.color.styleBg);

                mView.setTvCurrentAdvanceBackground(R.drawable.btn_aika_right_unselect);
                mView.setTvCurrentAdvanceTextColor(R.color.styleBg);
                break;

            case TYPE_MONTH_BILL:
                mView.switchView(1);

                mView.setTvCurrentFeesBackground(R.drawable.btn_aika_left_unselect);
                mView.setTvCurrentFeesTextColor(R.color.styleBg);

                mView.setTvMonthBillBackground(R.drawable.btn_aika_center_select);
                mView.setTvMonthBillTextColor(R.color.white);

                mView.setTvPayMentHistoryBackground(R.drawable.btn_aika_center_unselect);
                mView.setTvPayMentHistoryTextColor(R.color.styleBg);

                mView.setTvCurrentAdvanceBackground(R.drawable.btn_aika_right_unselect);
                mView.setTvCurrentAdvanceTextColor(R.color.styleBg);
                break;

            case TYPE_PAYMENT_HISTORY:
                mView.switchView(2);

                mView.setTvCurrentFeesBackground(R.drawable.btn_aika_left_unselect);
                mView.setTvCurrentFeesTextColor(R.color.styleBg);

                mView.setTvMonthBillBackground(R.drawable.btn_aika_center_unselect);
                mView.setTvMonthBillTextColor(R.color.styleBg);

                mView.setTvPayMentHistoryBackground(R.drawable.btn_aika_center_select);
                mView.setTvPayMentHistoryTextColor(R.color.white);

                mView.setTvCurrentAdvanceBackground(R.drawable.btn_aika_right_unselect);
                mView.setTvCurrentAdvanceTextColor(R.color.styleBg);
                break;

            case TYPE_CURRENT_ADVANCE:
                mView.switchView(3);

                mView.setTvCurrentFeesBackground(R.drawable.btn_aika_left_unselect);
                mView.setTvCurrentFeesTextColor(R.color.styleBg);

                mView.setTvMonthBillBackground(R.drawable.btn_aika_center_unselect);
                mView.setTvMonthBillTextColor(R.color.styleBg);

                mView.setTvPayMentHistoryBackground(R.drawable.btn_aika_center_unselect);
                mView.setTvPayMentHistoryTextColor(R.color.styleBg);

                mView.setTvCurrentAdvanceBackground(R.drawable.btn_aika_right_select);
                mView.setTvCurrentAdvanceTextColor(R.color.white);
                break;
        }
    }

    @Override
    public void switchHouse() {
        UserBean userBean = userModel.getUser();
        CommunityBean communityBean = communityModel.getCommunity();
        if (userBean != null && communityBean != null){
            // Only rooms bound within the current community are offered. With no user or no
            // community, nothing is shown and no message appears.
            List<BindCommunityBean> lists = userBean.getBindCommunity(communityBean);

            if (lists != null && lists.size() > 0){
                mView.showHouseList(lists);
            } else {
                mView.showMsg("该小区未绑定房屋");
            }
        }
    }

    @Override
    public void roomChoiced(BindCommunityBean bean) {

        // A null bean resets the label but leaves the previous bindCommunityBean in place, so
        // getCustid still returns the earlier room's id.
        if (bean != null){
            bindCommunityBean = bean;
            // The label is the room sign followed by the customer name in parentheses, for example
            // "A-101( Name )".
            mView.setCurrHouseName(bean.getRoomSign() + "( " + bean.getCustName() + " )");
        } else {
            mView.setCurrHouseName("请选择");
        }

        UserBean userBean = userModel.getUser();
        // The fragments receive the room, even a null one, only when a user is stored. The
        // broadcast is sent in every case.
        if (userBean != null){
            userBean.setCurrBindCommunityBean(bean);
            mView.setFragmentData(bean);
        }
        mView.sendNotifyDataBroadcast();
    }

    @Override
    public String getCustid() {
        // Throws NullPointerException if called before any non-null room has been chosen.
        return bindCommunityBean.getCustId();
    }

    @Override
    public String getCommid() {
        return bindCommunityBean.getCommunityId();
    }

}
