/*
 * Drives a coupon screen with two modes, DRAW and USE, and keeps the view's toggle styling,
 * request parameters and paging state in step with the selected mode. The signed-in user and
 * community are read once in the constructor and reused for every request. Requests are made
 * through view callbacks (getDrawAsk, getUseAsk), and their results come back through
 * getCouponList and getUserList. getUserList decides whether more pages exist and whether to
 * replace or append the list.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.CouponBean;
import tw.solvetro.android.bean.EmployBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Shop.Presenter.CouponPresenter;
import tw.solvetro.android.ui.Shop.View.CouponView;

public class CouponPresenterImpl implements CouponPresenter{
    private CouponView mView;
    private UserModel userModel;
    private CommunityModel communityModel;
    /**
     * Current mode, matched against DRAW (1) and USE (3); it starts as DRAW.
     */
    private int select=1;
    private UserBean user=null;
    private CommunityBean community=null;
    /**
     * Last USE page that has been received; continuation requests ask for pageIndex + 1.
     */
    private int pageIndex=1;
    /**
     * True while the next user-list result should replace the list rather than be appended to it.
     */
    private boolean isLoad=true;
    /**
     * True when the last USE page was full (10 or more items), so another page may exist; false
     * once a short page arrives.
     */
    private boolean isEnd=true;
    @Override
    public void init() {
        mView.initView();
        mView.onRefresh();
    }

    /**
     * Stores the mode before restyling, so the refresh that follows requests data for the new
     * mode; a value other than DRAW or USE leaves the styles unchanged but is still stored and
     * refreshed.
     */
    @Override
    public void selectColor(int select) {
        this.select=select;
        switch (select){
            case USE:
                mView.setDrawBackgrund(R.drawable.btn_aika_left_unselect);
                mView.setDrawtvColor(R.color.black);
                mView.setUseBackgrund(R.drawable.btn_aika_right_select);
                mView.setUsertvColor(R.color.white);
                break;
            case DRAW:
                mView.setDrawBackgrund(R.drawable.btn_aika_left_select);
                mView.setDrawtvColor(R.color.white);
                mView.setUseBackgrund(R.drawable.btn_aika_right_unselect);
                mView.setUsertvColor(R.color.black);
                break;
        }
        mView.onRefresh();
    }
    /**
     * Returns isEnd as is; when it is false the view is told the list has ended and its amount
     * callback is run.
     */
    @Override
    public boolean isNext() {
        if (!isEnd)
        {
            mView.showMsg("到底了！");
            mView.amout();

        }
        return isEnd;
    }
    /**
     * Totals the balances of all coupons and hands the total and the list to the view; each
     * balance must parse as a double, so "12.5" and "7.5" give 20.0, and a null list gives 0.
     */
    @Override
    public void getCouponList(List<CouponBean> list) {
        if (list == null)
            list = new ArrayList<>();
            double amout = 0;
        for (CouponBean couponBean : list)
        {
            amout += Double.parseDouble(couponBean.getBalance());

        }

        mView.setSumCoupon(amout);
        mView.getCouponList(list);
    }

    //设置是否有下一页
    @Override
    public void getUserList(List<EmployBean> list) {
        if (list == null)
            list = new ArrayList<>();
        // A page shorter than 10 items marks the end, so 9 items sets isEnd to false and 10 sets
        // it to true.
        if (list.size()<10){
            isEnd=false;
        }else {
            isEnd=true;
        }
        //设置初始化
      if (isLoad){
          isLoad=false;
          mView.getUserList(list);
      }else {
          //设置加载更多
          pageIndex++;
          mView.getAddUserList(list);
      }

    }

    /**
     * Only USE mode resets paging to page 1; DRAW has no paging and simply asks again.
     */
    @Override
    public void freshen() {
        if (select==USE){
            pageIndex=1;
            isLoad=true;
        }
        getAsk();
    }

    /**
     * Continuation is only meaningful in USE mode; in any other mode the view's amount callback
     * runs instead of a request.
     */
    @Override
    public void getcontinue() {
        Log.e("status",select+"");
        if (select==USE){

            if (user!=null)
            {
                mView.getUseAsk(user.getId(),pageIndex + 1);
            }

        }else {
            mView.amout();
        }

    }

    /**
     * DRAW needs both the user and the community, USE needs only the user, and if those are
     * missing nothing is requested.
     */
    @Override
    public void getAsk() {
        switch (select){
            case DRAW:
                if (user!=null&&community!=null)
                {
                    mView.getDrawAsk(user.getId(),community.getCorpID());
                }

                break;
            case USE:
                if (user!=null)
                {
                    mView.getUseAsk(user.getId(),pageIndex);
                }
                break;
        }
    }
    /**
     * User and community are looked up once here, so a later sign-in is not seen by this instance.
     */
    public CouponPresenterImpl(CouponView mView) {
        this.mView = mView;
        userModel=new UserModelImpl();
        user=userModel.getUser();
        communityModel=new CommunityModelImpl();
        community=communityModel.getCommunity();
    }
    public static final int DRAW=1;
    public static final int USE=3;
}
