/*
 * Drives the checkout screen for two flows, chosen by the IsShop extra: paying a shop order and
 * paying community fees for a room. init reads the Intent extras into fields and enables the
 * payment channels the permissions allow. onSelectPayType records the channel, and pay passes the
 * stored fields to the view's request method for that channel. The view returns server payment
 * data through PayForAli, PayForWchat or PayForUnion, which launch the channel. The outcome comes
 * back through onAliPayResult, onActivityResult or setWxPayResult, each mapped onto the view's
 * success, wait, cancel, error and fail callbacks.
 */
package tw.solvetro.android.ui.PayMent.Presenter.Impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.x;

import tw.solvetro.android.bean.AliPayInfoBean;
import tw.solvetro.android.bean.AlipayResultBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.WxPayInfoBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.PermissionModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.PermissionModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.PayMent.Presenter.PayPresenter;
import tw.solvetro.android.ui.PayMent.View.PayView;
import tw.solvetro.android.utils.BaseUtils;

public class PayPresenterImpl implements PayPresenter{

    /**
     * Number of seconds the status dialog in startCountDown counts down. isCountDown is true while
     * that countdown thread runs, and it decides whether a failed status query is retried.
     */
    private static final int countDown = 10;
    private boolean isCountDown;
    private CommunityModel communityModel;
    private UserModel userModel;

    /**
     * True when a community payment has no FeesID and is identified by CostID plus an explicit
     * amount. It is set in isCommunity and used by pay to choose which request overload to call.
     */
    private boolean isPrec;
    private PayView mView;
    /**
     * Selected channel, holding a PayActivity.PayType value. It starts at 0 and is set by
     * onSelectPayType. A value that matches no PayType constant ends in the "choose a payment
     * method" prompt.
     */
    private int payType;
    private String subject;
    private String feesIds;
    private String roomID;
    private String costID;
    private String custID;
    private double amount;
    private boolean isShop;


    /**
     * Shop-only fields. With IsMyOrder, an existing order is paid by orderId alone; otherwise
     * goods, remark, username, address and mobile are sent with the request.
     */
    private boolean isMyOrder;
    private String bussId;
    private String orderId;
    private int corpid;
    private String goods;
    private String remark;
    private String username;
    private String address;
    private String mobile;

    /**
     * Coupon balance text and the IsVisible flag are passed to the view. isBestow is also sent to
     * the shop Alipay request as 1 or 0.
     */
    private String mBalance;
    private boolean isBestow;

    private PermissionModel permissionModel;


    /**
     * Callback given to view.queryOrderStatus. The listener built in startCountDown uses it to
     * retry or give up.
     */
    public interface OnQueryOrderStatusListener{
        void onSuccess();
        void onFail();
    }


    public PayPresenterImpl(PayView view) {
        this.mView = view;
        this.communityModel = new CommunityModelImpl();
        this.permissionModel = new PermissionModelImpl();
        this.userModel = new UserModelImpl();

        payType = 0;
        isPrec = false;


        isShop = false;
        isMyOrder = false;
    }

    @Override
    public void init(Intent intent) {
        isShop = intent.getBooleanExtra("IsShop", false);


        if (isShop){
            isShop(intent);
        } else {
            isCommunity(intent);
        }

    }

    private void isShop(Intent intent) {
        // In the shop flow every channel starts disabled. Only setShopPermission can turn them on,
        // once permissions for bussId arrive.
        mView.isEnableAliPay(false);
        mView.isEnableWChatPay(false);
        mView.isEnableUnionPay(false);


        isMyOrder = intent.getBooleanExtra("IsMyOrder", false);

        bussId = intent.getStringExtra("BussId");
        subject = intent.getStringExtra("Subject");
        // Missing Amount and CorpId extras default to 0.
        amount = intent.getDoubleExtra("Amount", 0);
        corpid = intent.getIntExtra("CorpId", 0);

        mBalance = intent.getStringExtra("Balance");
        isBestow = intent.getBooleanExtra("IsVisible", false);

        mView.getCouponBalance(mBalance ,isBestow);

        if (!isMyOrder){
            goods = intent.getStringExtra("Goods");
            remark = intent.getStringExtra("Remark");
            username = intent.getStringExtra("UserName");
            address = intent.getStringExtra("Address");
            mobile = intent.getStringExtra("Mobile");
        } else {
            orderId = intent.getStringExtra("OrderId");
        }

        mView.setTvSubject("缴费说明");
        mView.setTvSubjectValue(subject);
        mView.setAmount(amount);
        mView.getBussPermission(bussId);

    }

    private void isCommunity(Intent intent) {
        PermissionBean permissionBean = permissionModel.getPermission();
        // At least one channel must be allowed. Otherwise dataErr stops setup before any payment
        // extra is read.
        if (permissionBean != null && (permissionBean.isUnionPay() || permissionBean.isWChatPay() || permissionBean.isAliPay())){
            mView.isEnableAliPay(permissionBean.isAliPay());
            mView.isEnableWChatPay(permissionBean.isWChatPay());
            mView.isEnableUnionPay(permissionBean.isUnionPay());
        } else {
            mView.dataErr("该小区还未开通在线缴费!");
            return;
        }

        subject = intent.getStringExtra("Subject");
        feesIds = intent.getStringExtra("FeesID");
        costID = intent.getStringExtra("CostID");
        roomID = intent.getStringExtra("RoomID");
        custID = intent.getStringExtra("CustID");
        amount = intent.getDoubleExtra("Amount", 0.0);

        // Each check stops at the first failure through dataErr, so the subject and amount are
        // shown only when every check passes.
        if (BaseUtils.isEmpty(subject)){
            mView.dataErr("缺少缴费项目!");
            return;
        }

        // Either FeesID or CostID is required. For example, an empty FeesID with CostID "12"
        // passes and later sets isPrec to true.
        if (BaseUtils.isEmpty(feesIds) && BaseUtils.isEmpty(costID)){
            mView.dataErr("缴费项目不能为空!");
            return;
        }

        if (BaseUtils.isEmpty(roomID)){
            mView.dataErr("缴费房屋不能为空!");
            return;
        }
        if (BaseUtils.isEmpty(feesIds)){
            isPrec = true;
        } else {
            isPrec = false;
        }

        if (BaseUtils.isEmpty(custID)){
            mView.dataErr("缺少CustID!");
            return;
        }

        // An amount of zero, a negative amount, or a missing Amount extra (which defaults to 0.0)
        // is rejected.
        if (amount <= 0.0){
            mView.dataErr("缴费金额错误!");
            return;
        }

        mView.setTvSubject("缴费说明");
        mView.setTvSubjectValue(subject);
        mView.setAmount(amount);
    }

    @Override
    public void onSelectPayType(int type) {
        // The type is stored even when it matches no case, and the selection icons then stay as
        // they were.
        payType = type;

        switch (type){
            case PayActivity.PayType.AliPay:
                mView.setIvAliPaySelectVisible(View.VISIBLE);
                mView.setIvWchatPaySelectVisible(View.GONE);
                mView.setIvUnionPaySelectVisible(View.GONE);
                break;

            case PayActivity.PayType.WchatPay:
                mView.setIvAliPaySelectVisible(View.GONE);
                mView.setIvWchatPaySelectVisible(View.VISIBLE);
                mView.setIvUnionPaySelectVisible(View.GONE);
                break;

            case PayActivity.PayType.UnionPay:
                mView.setIvAliPaySelectVisible(View.GONE);
                mView.setIvWchatPaySelectVisible(View.GONE);
                mView.setIvUnionPaySelectVisible(View.VISIBLE);
                break;
        }
    }

    @Override
    public void pay() {

        // commID and userId fall back to "" when no community or user is stored, and are passed on
        // that way.
        String commID = "";
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean != null){
            commID = communityBean.getId();
        }

        String userId = "";
        UserBean userBean = userModel.getUser();
        if (userBean != null){
            userId = userBean.getId();
        }

        switch (payType){
            case PayActivity.PayType.AliPay:
                // In the Alipay branch, shop orders come first: an existing order needs only
                // orderId, and a new one sends the user, goods, business, contact fields, corpid
                // and isBestow as 1 or 0.
                if(isShop){
                    if (isMyOrder){
                        mView.AliPay(orderId);
                    } else {
                        mView.AliPay(userId, goods, bussId, remark, username, address, mobile, corpid, isBestow ? 1 : 0);
                    }
                } else {
                    // Community fees: the isPrec path sends costID with the amount and subject,
                    // and the other path sends feesIds without an amount.
                    if (isPrec){
                        mView.AliPay(commID ,costID, custID, roomID, amount, subject);
                    } else {
                        mView.AliPay(commID ,feesIds, custID, roomID);
                    }
                }
                break;

            case PayActivity.PayType.WchatPay:
                // WeChat Pay is tried only when the app is installed; otherwise the user is asked
                // to pick another channel.
                if(mView.isInstallWchat()){
                    if (isPrec){
                        mView.WchatPay(commID ,costID, custID, roomID, amount);
                    } else {
                        mView.WchatPay(commID ,feesIds, custID);
                    }
                } else {
                    mView.showMsg("当前设备未安装微信,请更换支付方式!");
                }
                break;

            case PayActivity.PayType.UnionPay:
                if (isPrec){
                    mView.UnionPay(commID ,costID, custID, roomID, amount);
                } else {
                    mView.UnionPay(commID ,feesIds, custID);
                }
                break;

            default:
                mView.showMsg("请选择支付方式！");
                break;
        }
    }

    @Override
    public void PayForAli(List<AliPayInfoBean> PayInfo) {
        // Only the first item is used. An empty list or a null first item ends in payErr.
        if (PayInfo == null || PayInfo.size() == 0){
            mView.payErr();
        } else {
            AliPayInfoBean aliPayInfoBean = PayInfo.get(0);
            if (aliPayInfoBean == null){
                mView.payErr();
            }else {
                Log.e("查看总金额", aliPayInfoBean.getTotal_fee());
                try {
                    // A total of zero, for example "0.00", counts as paid without opening Alipay.
                    // A total that is not numeric throws and is reported as a conversion error.
                    if (Double.valueOf(aliPayInfoBean.getTotal_fee()) == 0){
                        mView.paySuccess("");
                    } else {
                        mView.startAliPay(aliPayInfoBean);
                    }
                } catch (Exception e) {
                    mView.showMsg("转化错误");
                }
            }
        }
    }

    @Override
    public void PayForWchat(List<WxPayInfoBean> PayInfo) {
        // Exactly one item is required. Zero items or several items end in payErr.
        if (PayInfo == null || PayInfo.size() != 1){
            mView.payErr();
        } else {
            mView.startWchatPay(PayInfo.get(0));
        }
    }

    @Override
    public void PayForUnion(String PayInfo) {
        // Empty payment data ends in payErr instead of launching UnionPay.
        if (BaseUtils.isEmpty(PayInfo)){
            mView.payErr();
        } else {
            mView.startUnionPay(PayInfo);
        }
    }

    @Override
    public void setShopPermission(List<PermissionBean> beans) {
        List<PermissionBean> permissionBeans = beans;
        if (permissionBeans == null) permissionBeans = new ArrayList<>();
        PermissionBean bean = null;

        if (permissionBeans.size()> 0)bean = permissionBeans.get(0);

        if (bean != null && (bean.isUnionPay() || bean.isWChatPay() || bean.isAliPay())){
            mView.isEnableAliPay(bean.isAliPay());
            mView.isEnableWChatPay(bean.isWChatPay());
            mView.isEnableUnionPay(bean.isUnionPay());
        } else {
            mView.dataErr("该商家还未开通在线缴费!");
        }
    }

    @Override
    public void onAliPayResult(final AliPayInfoBean bean, String strRet) {
        // AlipayResultBean parses the raw result string. Only 9000 reports success, with this
        // order's out_trade_no. 8000 means still waiting, 6001 cancelled, 6002 an error, and any
        // other code a failure.
        AlipayResultBean resultBean = new AlipayResultBean(strRet);
        switch (resultBean.getResultStatus()){
            case "9000":
                mView.paySuccess(bean.getOut_trade_no());
                break;
            case "8000":
                mView.payWait();
                break;
            case "6001":
                mView.payCancel();
                break;
            case "6002":
                mView.payErr();
                break;

            default:
                mView.payFail();
        }
    }




    /**
     * Shows a dialog that cannot be cancelled and counts down from countDown, while the order
     * status is queried at the same time. isCountDown links the two.
     */
    private void startCountDown(final String out_trade_no) {

        final AlertDialog dialog = new AlertDialog.Builder(mView.getContext())
                .setCancelable(false)
                .create();
        dialog.setMessage(String.format(Locale.CHINA, "正在获取交易结果...%ds", countDown));
        dialog.show();

        // The worker loop sleeps one second per step and posts each new count to the UI thread, so
        // 10 becomes 9 after the first second. After ten steps it posts dismiss and clears
        // isCountDown.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                int count = countDown;
                isCountDown = true;
                while (count > 0){
                    try {
                        Thread.sleep(1000l);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count--;
                    final int finalCount = count;
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setMessage(String.format(Locale.CHINA, "正在获取交易结果...%ds", finalCount));
                        }
                    });

                }
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                isCountDown = false;
            }
        });
        // Success dismisses the dialog and reports the trade number. Failure also dismisses it,
        // and once the countdown has ended it reports payAbolish.
        final OnQueryOrderStatusListener listener = new OnQueryOrderStatusListener() {
            @Override
            public void onSuccess() {
                dialog.dismiss();
                mView.paySuccess(out_trade_no);
            }

            @Override
            public void onFail() {
                dialog.dismiss();
                // keep querying while the countdown is still running
                if (isCountDown){
                    mView.queryOrderStatus(out_trade_no, this);
                } else {
                    mView.payAbolish();
                }

            }
        };

        mView.queryOrderStatus(out_trade_no, listener);
    }


    @Override
    public void payLock() {
        mView.payLock();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 10 is handled. A null Intent ends in payErr. Otherwise the pay_result
        // extra is compared case-insensitively with success, fail and cancel, and any other value
        // does nothing.
        switch (requestCode){
            case 10:
                if (data == null){
                    mView.payErr();
                    break;
                }

                Bundle bundle = data.getExtras();
                String str = bundle.getString("pay_result");

                if (str.equalsIgnoreCase("success")) {

                    mView.paySuccess("");

                } else if (str.equalsIgnoreCase("fail")) {
                    mView.payFail();
                } else if (str.equalsIgnoreCase("cancel")) {
                    mView.payCancel();
                }

                break;

        }
    }

    @Override
    public void setWxPayResult(Intent intent) {
        // A missing PayResult extra defaults to 0 and falls through to payFail, as does any code
        // other than 1, 5 or 6.
        int result = intent.getIntExtra("PayResult", 0);
        Log.e("result", result + "");
        switch (result){
            case 1:
                mView.paySuccess("");
                break;
            case 5:
                mView.payErr();
                break;
            case 6:
                mView.payCancel();
                break;
            default:
                mView.payFail();

        }
    }
}
