/*
 * Lists the user's shop orders under four tabs (all, waiting for payment, waiting for goods,
 * waiting for evaluation), with paging and actions on single orders. switchView styles the tabs,
 * stores the tab and reloads. initUiData turns the tab into filter strings and asks the view to
 * fetch a page. setOrderList then either replaces the list or appends to it. Paging uses page
 * together with the isLoadMore and isLoadMoreCall flags: a load-more request asks for page + 1,
 * and page moves forward only when that page arrives. The action methods check the order for null
 * and pass its ids to the view.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.ShopOrderBean;
import tw.solvetro.android.bean.ShopOrderItemBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Shop.Presenter.MyOrderPresneter;
import tw.solvetro.android.ui.Shop.View.MyOrderView;
import tw.solvetro.android.utils.BaseUtils;

public class MyOrderPresenterImpl implements MyOrderPresneter{
    private MyOrderView mView;
    private UserModel mUserModel;
    /**
     * Last page received; it is set to 1 on every fresh load.
     */
    private int page;
    private int myOrderType = MyOrderType.ALL;
    /**
     * True while the page being requested should be appended; setOrderList clears it once the
     * appended page arrives.
     */
    private boolean isLoadMore;
    /**
     * Set only by loadMore and cleared at the start of every initUiData call, so any other call to
     * initUiData starts over from page 1.
     */
    private boolean isLoadMoreCall;
    private int size=10;
    /**
     * Filter values sent with each fetch; an empty string applies no filter for that field.
     */
    String IsDeliver = "";
    String IsPay = "";
    String HandleState = "";
    String IsReceive = "";
    /**
     * Without an intent, or without the MyOrderType extra, the screen opens on the ALL tab;
     * switchView then performs the first load.
     */
    @Override
    public void init(Intent intent) {
        mView.initLvShop();
        mView.initMaterialRefresh();
        if (intent!=null){
            myOrderType = intent.getIntExtra("MyOrderType", MyOrderType.ALL);
        }
        switchView(myOrderType);
    }

    @Override
    public void loadMore() {
        // The flags are set before initUiData is called, so it asks for the next page instead of
        // starting again from page 1. The page advances only when that page arrives.
        isLoadMore = true;
        isLoadMoreCall = true;
        initUiData();
    }

    /**
     * Builds the subject line from the item names joined by commas and uses the business name when
     * the order has no named items; coupons are allowed if any item's IsSupportCoupon value equals
     * "是".
     */
    @Override
    public void onContinuePayOrder(ShopOrderBean shopOrderBean) {
        if (shopOrderBean!=null){
            String str = "";
            List<ShopOrderItemBean> details = shopOrderBean.getDetails();
            if (details!=null&&details.size()>0){
                for (ShopOrderItemBean orderItemBean:details){
                    str+=orderItemBean.getResourcesName()+",";
                }
            }
            // Removes the trailing comma, so items "A" and "B" give "A,B," and then "A,B".
            if (!BaseUtils.isEmpty(str)){
                str = str.substring(0, str.length() - 1);
            }else {
                str = shopOrderBean.getBussName();
            }
            boolean isSupportCoupon = false;
            if (details!=null){
                for (ShopOrderItemBean orderItemBean:details){
                    if ("是".equals(orderItemBean.getIsSupportCoupon())){
                        isSupportCoupon = true;
                        break;
                    }

                }
            }
            mView.onContinuePayOrder(shopOrderBean.getOrderId(),shopOrderBean.getBussId(),str,shopOrderBean.getAmount(),shopOrderBean.getCouponSum(),isSupportCoupon);
            return;
        }
        mView.showMsg("订单数据异常");
    }

    /**
     * Only the order's id is passed on; the view performs the confirmation.
     */
    @Override
    public void confirmGoods(ShopOrderBean shopOrderBean) {
        if (shopOrderBean==null){
            mView.showMsg("订单数据异常");
            return;
        }
        mView.confirmGoods(shopOrderBean.getId());
    }

    /**
     * The list position is passed along with the id so the view can remove that row.
     */
    @Override
    public void delOrder(ShopOrderBean shopOrderBean, int position) {
        if (shopOrderBean==null){
            mView.showMsg("订单数据异常");
            return;
        }
        mView.delOrder(shopOrderBean.getId(),position);
    }

    /**
     * No user means no request, so the list is neither replaced nor appended.
     */
    @Override
    public void initUiData() {
        if (!isLoadMoreCall){
            page=1;
            isLoadMore = false;
        }
        isLoadMoreCall = false;
        UserBean user = mUserModel.getUser();
        if (user!=null){

            // Each tab sets all four filters, so no filter from the previous tab is carried over;
            // the default case behaves like ALL.
            switch (myOrderType){
                case MyOrderType.ALL:
                    IsDeliver = "";
                    IsPay = "";
                    HandleState = "";
                    IsReceive = "";
                    break;
                case MyOrderType.WAIT_PAY:
                    //待付款
                    IsDeliver = "";
                    HandleState = "";
                    IsReceive = "";
                    IsPay = "未付款";
                    break;
                case MyOrderType.WAIT_GOODS:
                    //待收货
                    IsDeliver = "";
                    HandleState = "";
                    IsReceive = "未收货";
                    IsPay = "已付款";
                    break;
                case MyOrderType.WAIT_EVALUATION:
                    //待做评价
                    IsDeliver = "";
                    HandleState = "";
                    IsReceive = "已收货";
                    IsPay = "已付款";
                    break;
                default:
                    IsDeliver = "";
                    HandleState = "";
                    IsReceive = "";
                    IsPay = "";
                    break;
            }
            // With page 3 a fresh load asks for page 1, and after page 1 has arrived a load-more
            // asks for page 2.
            mView.getOrderData(user.getId(),isLoadMore ? page + 1 : page,size,IsDeliver,IsPay,HandleState,IsReceive);
        }
    }

    /**
     * A null result is treated as an empty page, so the view still gets a list and a message.
     */
    @Override
    public void setOrderList(List<ShopOrderBean> list) {
        if (list==null){
            list = new ArrayList<>();
        }
        Log.e("集合长度2",list.size()+"xxx");
        if (list.size()==0){
           if (isLoadMore){
               mView.showMsg("没有更多数据了!");
           }else {
               mView.showMsg("暂无数据!");
           }
        }
        // The size field is not used here; a page of fewer than 10 orders turns off load-more, so
        // exactly 10 keeps it on even when no orders are left.
        if (list.size()<10){
            mView.enableLoadMore(false);
        }else {
            mView.enableLoadMore(true);
        }
        // page is advanced only after the next page arrives, so a failed request leaves it
        // unchanged and the next attempt asks for the same page.
        if (isLoadMore){
            isLoadMore = false;
            page++;
            mView.addOrderList(list);
        }else{
            mView.setOrderList(list);
        }

    }

    /**
     * Exactly one tab is shown in shopYellow with its underline, and the others are black with
     * transparent underlines; unknown types are styled like ALL.
     */
    @Override
    public void switchView(int type) {
        switch (type){
            case MyOrderType.ALL:

                mView.setTvAllTextColor(R.color.shopYellow);
                mView.setLineAllBackground(R.color.shopYellow);

                mView.setTvWaitPayTextColor(R.color.black);
                mView.setLineWaitPayBackground(R.color.transparent);

                mView.setTvWaitGoodsTextColor(R.color.black);
                mView.setLineWaitGoodsBackground(R.color.transparent);

                mView.setTvWaitEvaluationTextColor(R.color.black);
                mView.setLineWaitEvaluationBackground(R.color.transparent);
                break;
            case MyOrderType.WAIT_PAY:
                mView.setTvAllTextColor(R.color.black);
                mView.setLineAllBackground(R.color.transparent);

                mView.setTvWaitPayTextColor(R.color.shopYellow);
                mView.setLineWaitPayBackground(R.color.shopYellow);

                mView.setTvWaitGoodsTextColor(R.color.black);
                mView.setLineWaitGoodsBackground(R.color.transparent);

                mView.setTvWaitEvaluationTextColor(R.color.black);
                mView.setLineWaitEvaluationBackground(R.color.transparent);
                break;
            case MyOrderType.WAIT_GOODS:
                mView.setTvAllTextColor(R.color.black);
                mView.setLineAllBackground(R.color.transparent);

                mView.setTvWaitPayTextColor(R.color.black);
                mView.setLineWaitPayBackground(R.color.transparent);

                mView.setTvWaitGoodsTextColor(R.color.shopYellow);
                mView.setLineWaitGoodsBackground(R.color.shopYellow);

                mView.setTvWaitEvaluationTextColor(R.color.black);
                mView.setLineWaitEvaluationBackground(R.color.transparent);
                break;
            case MyOrderType.WAIT_EVALUATION:

                mView.setTvAllTextColor(R.color.black);
                mView.setLineAllBackground(R.color.transparent);

                mView.setTvWaitPayTextColor(R.color.black);
                mView.setLineWaitPayBackground(R.color.transparent);

                mView.setTvWaitGoodsTextColor(R.color.black);
                mView.setLineWaitGoodsBackground(R.color.transparent);

                mView.setTvWaitEvaluationTextColor(R.color.shopYellow);
                mView.setLineWaitEvaluationBackground(R.color.shopYellow);
                break;
            default:
                mView.setTvAllTextColor(R.color.shopYellow);
                mView.setLineAllBackground(R.color.shopYellow);

                mView.setTvWaitPayTextColor(R.color.black);
                mView.setLineWaitPayBackground(R.color.transparent);

                mView.setTvWaitGoodsTextColor(R.color.black);
                mView.setLineWaitGoodsBackground(R.color.transparent);

                mView.setTvWaitEvaluationTextColor(R.color.black);
                mView.setLineWaitEvaluationBackground(R.color.transparent);

                break;
        }
        // The type is stored after styling, so the reload that follows uses the new tab's filters.
        this.myOrderType = type;
        //切换view后重新初始化数据
        initUiData();

    }

    /**
     * Tab identifiers read from the MyOrderType intent extra and passed to switchView.
     */
    public static final class MyOrderType{
        public static final int ALL=1;
        public static final int WAIT_PAY=2;
        public static final int WAIT_GOODS=3;
        public static final int WAIT_EVALUATION=4;
    }
    /**
     * The user model must exist before init, since initUiData reads the user through it.
     */
    public MyOrderPresenterImpl(MyOrderView mView) {
        this.mView = mView;
        mUserModel=new UserModelImpl();
        //初始化更多状态为false
        isLoadMore =false;
    }
}
