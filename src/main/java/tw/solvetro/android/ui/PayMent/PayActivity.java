/*
 * Payment page that shows an order's subject and amount, lets the user choose Alipay, WeChat Pay
 * or UnionPay, and passes each step to PayPresenter, which calls back into the view methods here.
 * Order-creation calls go to the server through addRequest with a BaseObserver. A successful reply
 * is parsed and handed back to the presenter (PayForAli, PayForWchat or PayForUnion), which then
 * calls the matching start method to open the payment SDK. SDK results come back through
 * CallAliPay, onNewIntent (WeChat) and onActivityResult, and each is forwarded to the presenter.
 * The presenter then picks an outcome method, which opens PayResultActivity with a numeric type
 * and closes this page.
 */
package tw.solvetro.android.ui.PayMent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.jsapi.ServiceApi;

import com.alipay.sdk.app.PayTask;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.List;

import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.app.AppConfig;
import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.AliPayInfoBean;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.WxPayInfoBean;
import tw.solvetro.android.ui.PayMent.Presenter.Impl.PayPresenterImpl;
import tw.solvetro.android.ui.PayMent.Presenter.PayPresenter;
import tw.solvetro.android.ui.PayMent.View.PayView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 支付页面
 */
@ContentView(R.layout.layout_pay)
public class PayActivity extends BaseActivity implements PayView {

    /**
     * Title bar controller, configured once in init with the back button shown and the pay_title
     * text.
     */
    private TitleBarPresenter mTitlePresenter;
    /**
     * Payment logic; every server reply and SDK result in this activity is forwarded here, so it
     * must exist before any callback arrives. Creating it in init, called from onCreate, ensures
     * that.
     */
    private PayPresenter mPayPresenter;

    //支付方式
    public static final class PayType {
        /*
         * 支付宝支付
         */
        public static final int AliPay = 1;
        /**
         * 微信支付
         */
        public static final int WchatPay = 2;
        /**
         * 银联支付
         */
        public static final int UnionPay = 3;
    }
    @ViewInject(R.id.tv_subject)
    private AppCompatTextView tvSubject;
    @ViewInject(R.id.tv_subject_value)
    private AppCompatTextView tvSubjectValue;
    @ViewInject(R.id.tv_amount)
    private AppCompatTextView tvAmount;
    @ViewInject(R.id.rl_alipay)
    private RelativeLayout rlAlipay;
    @ViewInject(R.id.rl_wchatpay)
    private RelativeLayout rlWchatpay;
    @ViewInject(R.id.rl_unionpay)
    private RelativeLayout rlUnionpay;
    @ViewInject(R.id.iv_alipay_select)
    private AppCompatImageView ivAlipaySelect;
    @ViewInject(R.id.iv_wchatpay_select)
    private AppCompatImageView ivWchatpaySelect;
    @ViewInject(R.id.iv_unionpay_select)
    private AppCompatImageView ivUnionpaySelect;
    @ViewInject(R.id.btn_pay)
    private AppCompatButton btnPay;
    /**
     * Coupon deduction line, shown or hidden only through getCouponBalance.
     */
    @ViewInject(R.id.tv_balance)
    private TextView tvBalance;
    @ViewInject(R.id.ll_view)
    private LinearLayout llView;
    @ViewInject(R.id.ly_show)
    private LinearLayout lyShow;

    /**
     * Builds the title bar and presenter once, when the activity is first created.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the base activity's setup is finished before the
        // presenter starts driving this view.
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is treated as a WeChat Pay result and passed straight to the presenter;
        // getIntent() is not replaced here, so the presenter has to read the result from this
        // argument.
        super.onNewIntent(intent);
        mPayPresenter.setWxPayResult(intent);
    }

    private void init() {
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, getString(R.string.pay_title));
        // The presenter receives this activity as its view, so view calls made during its init
        // land on the setters below.
        mPayPresenter = new PayPresenterImpl(this);
        // The launching intent carries the order data; the presenter reads it here and can reject
        // it through dataErr.
        mPayPresenter.init(getIntent());
    }

    /**
     * 数据错误
     *
     * @param msg
     */
    @Override
    public void dataErr(String msg) {
        // Shows the message and then closes the page, so bad launch data ends the flow without
        // leaving an unusable pay form open.
        showMsg(msg);
        finish();
    }

    /**
     * 设置标题
     *
     * @param subject
     */
    @Override
    public void setTvSubject(String subject) {
        tvSubject.setText(subject);
    }

    /**
     * 设置标题Value
     *
     * @param subjectValue
     */
    @Override
    public void setTvSubjectValue(String subjectValue) {
        tvSubjectValue.setText(subjectValue);
    }

    /**
     * 总金额
     *
     * @param amount
     */
    @Override
    public void setAmount(double amount) {
        // The double is passed to the pay_amount format string, so that resource controls rounding
        // and the currency text.
        tvAmount.setText(String.format(getString(R.string.pay_amount), amount));
    }

    /**
     * 是否显示支付宝支付选中状态
     *
     * @param visible
     */
    @Override
    public void setIvAliPaySelectVisible(int visible) {
        // visible is a View visibility constant such as View.VISIBLE or View.GONE, not a boolean;
        // the same holds for the two setters below.
        ivAlipaySelect.setVisibility(visible);
    }

    /**
     * 是否显示银联支付选中状态
     *
     * @param visible
     */
    @Override
    public void setIvUnionPaySelectVisible(int visible) {
        ivUnionpaySelect.setVisibility(visible);
    }


    /**
     * 是否显示微信支付选中状态
     *
     * @param visible
     */
    @Override
    public void setIvWchatPaySelectVisible(int visible) {
        ivWchatpaySelect.setVisibility(visible);
    }

    /**
     * 使用支付宝支付,生成订单
     *
     * @param roomId 房间Id
     * @param orderNo 订单编号
     * @param totalAmount 总价格
     * @param body 明细信息
     */
    @Override
    public void AliPay(String roomId, String orderNo, String totalAmount, String body) {
        // Asks the server to create an Alipay order. onStart and onFinish show and hide the
        // progress indicator around the request, and success or failure is handled in the
        // callbacks below.
        addRequest(ServiceApi.generateAlipayOrder(roomId, orderNo, totalAmount, body), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                // The reply is a wrapper whose result flag decides the path and whose data is
                // either the pay info JSON or a message text.
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                Log.e("alipay", response.isResult() + "");
                if (response.isResult()) {
                    // data is turned back into a JSON string and parsed as a list of
                    // AliPayInfoBean, not a single bean; the presenter picks from the list.
                    mPayPresenter.PayForAli(new Gson().fromJson(response.getData().toString(), new TypeToken<List<AliPayInfoBean>>() {
                    }.getType()));
                } else {
                    // A lock is detected only by finding the pay_lock_str resource text inside the
                    // server message, so changing that resource or the server wording changes
                    // which path is taken.
                    if (response.getData().toString().contains(getString(R.string.pay_lock_str))) {
                        mPayPresenter.payLock();
                    } else {
                        // Any other rejection shows the server text and leaves the page open so
                        // the user can try again.
                        showMsg(response.getData().toString());
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // Request failures only show a message; the page stays open and no outcome screen
                // is opened.
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 使用支付宝支付,生成订单（增强版）
     *
     * @param roomId 房间Id
     * @param orderNo 订单编号
     * @param totalAmount 总价格
     * @param body 明细信息
     * @param orderAmount 订单金额
     * @param itemInfo    订单商品信息
     */
    @Override
    public void AliPay(String roomId, String orderNo, String totalAmount, String body,
                       double orderAmount, String itemInfo) {
        // Same reply handling as the basic Alipay order. Note that generatePrecAlipayOrder takes
        // body second, before orderNo, unlike this method's parameter order; orderAmount and
        // itemInfo go through as given.
        addRequest(ServiceApi.generatePrecAlipayOrder(roomId, body, orderNo, totalAmount,
                orderAmount, itemInfo), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                if (response.isResult()) {
                    mPayPresenter.PayForAli(new Gson().fromJson(response.getData().toString(), new TypeToken<List<AliPayInfoBean>>() {
                    }.getType()));
                } else {
                    if (response.getData().toString().contains(getString(R.string.pay_lock_str))) {
                        mPayPresenter.payLock();
                    } else {
                        showMsg(response.getData().toString());
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 使用支付宝支付, 生成订单
     *
     * @param buildId
     * @param roomId1
     * @param interestBillId
     * @param type
     * @param count
     */
    @Override
    public void AliPay(String roomId, String orderNo, String totalAmount, String body,
                       String buildId, String roomId1, String interestBillId, int type, int count) {
        // Business-order variant: the extra build, room, bill, type and count values are passed in
        // this method's order, and the reply is routed exactly as in the other Alipay calls.
        addRequest(ServiceApi.generateAlipayBusinessOrder
                (roomId, orderNo, totalAmount, body, buildId, roomId1, interestBillId, type,
                        count), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                BaseResponse bean = new Gson().fromJson(response, BaseResponse.class);
                if (bean.isResult()) {
                    mPayPresenter.PayForAli(new Gson().fromJson(bean.getData().toString(),
                            new TypeToken<List<AliPayInfoBean>>() {
                            }.getType()));
                } else {
                    if (bean.getData().toString().contains(getString(R.string.pay_lock_str))){
                        mPayPresenter.payLock();
                    } else {
                        showMsg(bean.getData().toString());
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void AliPay(String payType) {
        // Requests order data using only payType, then follows the same success, lock and message
        // routing as the other Alipay overloads.
        addRequest(ServiceApi.goOnGenerateOrder(payType), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                BaseResponse bean = new Gson().fromJson(response, BaseResponse.class);
                if (bean.isResult()) {
                    mPayPresenter.PayForAli(new Gson().fromJson(bean.getData().toString(),
                            new TypeToken<List<AliPayInfoBean>>() {
                            }.getType()));
                } else {
                    if (bean.getData().toString().contains(getString(R.string.pay_lock_str))) {
                        mPayPresenter.payLock();
                    } else {
                        showMsg(bean.getData().toString());
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 获取订单支付权限
     *
     * @param roomId
     */
    @Override
    public void getBussPermission(String roomId) {
        // Loads the payment permission list for the room. Every path ends in setShopPermission:
        // the parsed list on success, or null when the server rejects the request or the request
        // fails, so the presenter must accept null.
        addRequest(ServiceApi.checkOrderPayInfo(roomId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                BaseResponse bean = new Gson().fromJson(response, BaseResponse.class);
                if (bean.isResult()) {
                    mPayPresenter.setShopPermission(new Gson().fromJson(bean.getData().toString(),
                            new TypeToken<List<PermissionBean>>() {
                            }.getType()));
                } else {
                    // A rejected result is not shown to the user; the presenter only sees null.
                    mPayPresenter.setShopPermission(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                // On request failure, both the message is shown and null is passed on, so the
                // presenter is never left waiting.
                mPayPresenter.setShopPermission(null);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 优惠券抵扣金额
     *
     * @param deduction 可抵扣金额
     * @param visible   是否显示
     */
    @Override
    public void getCouponBalance(String deduction, boolean visible) {
        // deduction is inserted as given, e.g. "5.00" shows " (已使用优惠券抵扣: ￥5.00元)"; no number
        // formatting is applied here.
        if (visible) {
            tvBalance.setVisibility(View.VISIBLE);
            tvBalance.setText(" (已使用优惠券抵扣: ￥" + deduction + "元)");
        } else {
            tvBalance.setVisibility(View.GONE);
        }
    }

    /**
     * 查询支付状态
     *
     * @param orderNo 订单编号
     */
    @Override
    public void queryOrderStatus(String orderNo, final PayPresenterImpl.OnQueryOrderStatusListener listener) {
        // With a null listener no request is sent, since there would be nobody to receive the
        // answer.
        if (listener != null) {
            // Unlike the order requests, onStart and onFinish do nothing here, so status queries
            // run without a progress indicator.
            addRequest(ServiceApi.queryOrderStatus(orderNo), new BaseObserver<String>() {
                @Override
                protected void onSuccess(String s) {
                    super.onSuccess(s);
                    BaseResponse response = new Gson().fromJson(s, new TypeToken<BaseResponse>(){}.getType());
                    // Only the result flag is read; the data field is ignored.
                    if (response.isResult()) {
                        listener.onSuccess();
                    } else {
                        // A false result and a request failure both end in onFail, so the listener
                        // cannot tell an unpaid order from a network error.
                        listener.onFail();
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    listener.onFail();
                }

                @Override
                protected void onStart() {

                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's Context.
        return this;
    }

    /**
     * 订单标记废弃
     */
    @Override
    public void payAbolish() {
        // Each outcome method opens PayResultActivity with a type code and closes this page:
        // success 1 (plus out_trade_no), wait 2, fail 3, lock 4, error 5, cancel 6, and this
        // abolished case 7.
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 7);
        startActivity(intent);
        // Finishing removes the payment form, so going back from the result screen does not return
        // to it.
        finish();
    }


    /**
     * 使用微信支付,生成订单
     *
     * @param roomId 房间号
     * @param orderNo 订单编号
     * @param totalAmount 总价格
     */
    @Override
    public void WchatPay(String roomId, String orderNo, String totalAmount) {
        // Asks the server for a WeChat Pay order. The reply is parsed as a list of WxPayInfoBean
        // for PayForWchat, with the same lock and message routing as the Alipay calls.
        addRequest(ServiceApi.generateWeixinOrder(roomId, orderNo, totalAmount),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        BaseResponse bean = new Gson().fromJson(response, BaseResponse.class);
                        if (bean.isResult()) {
                            mPayPresenter.PayForWchat(new Gson().fromJson(bean.getData().toString(),
                                    new TypeToken<List<WxPayInfoBean>>() {
                                    }.getType()));
                        } else {
                            if (bean.getData().toString().contains(getString(R.string.pay_lock_str))) {
                                mPayPresenter.payLock();
                            } else {
                                showMsg(bean.getData().toString());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                });
    }

    /**
     * 使用微信支付,生成订单（增强版）
     *
     * @param roomId 房间Id
     * @param orderNo 订单编号
     * @param totalAmount 总价格
     * @param provCode 供应商编码
     * @param orderAmount 订单金额
     */
    @Override
    public void WchatPay(String roomId, String orderNo, String totalAmount, String provCode,
                         double orderAmount) {
        // Note that provCode is passed second to generateWeixinPrecOrder, ahead of orderNo and
        // totalAmount, which differs from this method's parameter order.
        addRequest(ServiceApi.generateWeixinPrecOrder(roomId, provCode, orderNo, totalAmount,
                orderAmount), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                if (response.isResult()) {
                    mPayPresenter.PayForWchat(new Gson().fromJson(response.getData().toString(), new TypeToken<List<WxPayInfoBean>>() {
                    }.getType()));
                } else {
                    if (response.getData().toString().contains(getString(R.string.pay_lock_str))) {
                        mPayPresenter.payLock();
                    } else {
                        showMsg(response.getData().toString());
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 是否支持支付宝支付
     *
     * @param visible
     */
    @Override
    public void isEnableAliPay(boolean visible) {
        // Hides or shows the whole Alipay row; a hidden row cannot be tapped, so click never
        // selects that type for it.
        if (visible) {
            rlAlipay.setVisibility(View.VISIBLE);
        } else {
            rlAlipay.setVisibility(View.GONE);
        }
    }

    /**
     * 是否支持微信支付
     *
     * @param visible
     */
    @Override
    public void isEnableWChatPay(boolean visible) {
        if (visible) {
            rlWchatpay.setVisibility(View.VISIBLE);
        } else {
            rlWchatpay.setVisibility(View.GONE);
        }
    }

    /**
     * 是否支持银联支付
     *
     * @param visible
     */
    @Override
    public void isEnableUnionPay(boolean visible) {
        if (visible) {
            rlUnionpay.setVisibility(View.VISIBLE);
        } else {
            rlUnionpay.setVisibility(View.GONE);
        }
    }

    /**
     * 是否安装微信客户端
     *
     * @return
     */
    @Override
    public boolean isInstallWchat() {
        // Registers with the configured app id from AppConfig before checking for the WeChat app,
        // whereas startWchatPay registers the appid returned by the server.
        IWXAPI api = WXAPIFactory.createWXAPI(this.getApplicationContext(), null);
        api.registerApp(AppConfig.getWxAppId());
        return api.isWXAppInstalled();
    }

    /**
     * 使用银联支付,生成订单
     *
     * @param roomId 房间Id
     * @param orderNo 订单编号
     * @param totalAmount 总价格
     */
    @Override
    public void UnionPay(String roomId, String orderNo, String totalAmount) {
        // For UnionPay the data text is passed to PayForUnion as is; it is not parsed as JSON like
        // the Alipay and WeChat replies.
        addRequest(ServiceApi.generateUnionPayOrder(roomId, orderNo, totalAmount), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                BaseResponse bean = new Gson().fromJson(response, BaseResponse.class);
                if (bean.isResult()) {
                    mPayPresenter.PayForUnion(bean.getData().toString());
                } else {
                    if (bean.getData().toString().contains(getString(R.string.pay_lock_str))) {
                        mPayPresenter.payLock();
                    } else {
                        showMsg(bean.getData().toString());
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 使用银联支付,生成订单(增强版)
     *
     * @param roomId 房间Id
     * @param orderNo 订单编号
     * @param totalAmount 总价格
     * @param provCode 供应商编码
     * @param orderAmount 订单金额
     */
    @Override
    public void UnionPay(String roomId, String orderNo, String totalAmount, String provCode,
                         double orderAmount) {
        // Extended UnionPay order; provCode again goes second to the ServiceApi call, and the
        // reply routing matches the basic UnionPay order.
        addRequest(ServiceApi.generateUnionPayPrecOrder(roomId, provCode, orderNo, totalAmount,
                orderAmount), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                if (response.isResult()) {
                    mPayPresenter.PayForUnion(response.getData().toString());
                } else {
                    if (response.getData().toString().contains(getString(R.string.pay_lock_str))) {
                        mPayPresenter.payLock();
                    } else {
                        showMsg(response.getData().toString());
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 调起支付宝app支付业务
     *
     * @param info 支付信息
     */
    @Override
    public void startAliPay(AliPayInfoBean info) {
        // PayTask.pay blocks until the Alipay flow finishes, so it runs on an xUtils background
        // task rather than on the UI thread.
        x.task().run(new CallAliPay(info));
    }

    /**
     * 调起银联app支付业务
     *
     * @param tn 订单号
     */
    @Override
    public void startUnionPay(String tn) {
        // The UnionPay plugin returns its result through onActivityResult, which hands it to the
        // presenter.
        UPPayAssistEx.startPay(this, null, null, tn, "00");
    }

    /**
     * 调起微信app支付业务
     *
     * @param info 支付信息
     */
    @Override
    public void startWchatPay(WxPayInfoBean info) {
        // Stores the server-supplied appid in the session before registering, so the session holds
        // the id this payment was made with.
        AppSession.getInstance().setWxAppId(info.appid);
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        Log.e("微信1", info.appid);
        // Registration with the same appid must come before sendReq, or the request is not
        // accepted by the WeChat SDK.
        msgApi.registerApp(info.appid);
        Log.e("微信2", info.appid);
        PayReq request = new PayReq();
        request.appId = info.appid;
        request.partnerId = info.partnerid;
        request.prepayId = info.prepayid;
        // Fixed package value for WeChat app payment; every other field comes from the server's
        // signed reply and must be sent unchanged, or the signature no longer matches.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = info.noncestr;
        // PayReq.timeStamp is a String, so the value is converted by string concatenation.
        request.timeStamp = info.timestamp + "";
        request.sign = info.sign;
        // sendReq returns at once; the payment result arrives later as a new intent handled in
        // onNewIntent.
        msgApi.sendReq(request);
        Log.e("微信3", info.appid);
    }

    /**
     * 支付成功
     */
    @Override
    public void paySuccess(String orderNo) {
        // Success is the only outcome that passes the order number on to the result screen.
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 1);
        intent.putExtra("out_trade_no", orderNo);
        startActivity(intent);
        finish();
    }

    /**
     * 支付等待确认
     */
    @Override
    public void payWait() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    /**
     * 支付失败
     */
    @Override
    public void payFail() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 3);
        startActivity(intent);
        finish();
    }

    /**
     * 支付锁定
     */
    @Override
    public void payLock() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 4);
        startActivity(intent);
        finish();
    }

    /**
     * 支付取消
     */
    @Override
    public void payCancel() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 6);
        startActivity(intent);
        finish();
    }

    /**
     * 支付出现异常
     */
    @Override
    public void payErr() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 5);
        startActivity(intent);
        finish();
    }

    /**
     * Single click handler for the back icon, the pay button and the three payment rows.
     */
    @Event(value = {R.id.iv_back, R.id.btn_pay,
            R.id.rl_alipay, R.id.rl_wchatpay, R.id.rl_unionpay})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                // The presenter decides which order request to send based on the selected type and
                // launch data.
                mPayPresenter.pay();
                break;
            case R.id.rl_alipay:
                mPayPresenter.onSelectPayType(PayType.AliPay);
                break;
            case R.id.rl_wchatpay:
                mPayPresenter.onSelectPayType(PayType.WchatPay);
                break;
            case R.id.rl_unionpay:
                // UnionPay can only be selected when its plugin is present; otherwise a hint is
                // shown and installation is attempted.
                if (UPPayAssistEx.checkInstalled(this)) {
                    mPayPresenter.onSelectPayType(PayType.UnionPay);
                } else {
                    showMsg(getString(R.string.pay_install_union));
                    // The type is selected only if installUPPayPlugin reports true; if not, the
                    // previous selection stays.
                    boolean installed = UPPayAssistEx.installUPPayPlugin(this);
                    if (installed) {
                        mPayPresenter.onSelectPayType(PayType.UnionPay);
                    }
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on arg1, not on what; only value 1 is handled, ending the same way as
            // payCancel with type 6 after hiding the progress indicator.
            switch (msg.arg1) {
                case 1:
                    setProgressVisible(false);
                    Intent intent = new Intent();
                    intent.setClass(PayActivity.this, PayResultActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("type", 6);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    /**
     * 调用支付宝支付
     */
    class CallAliPay implements Runnable {
        /**
         * Order data for one Alipay call; its toString() is the order string passed to
         * PayTask.pay.
         */
        AliPayInfoBean payInfo;

        public CallAliPay(AliPayInfoBean payInfo) {
            this.payInfo = payInfo;
        }

        /**
         * Runs on the background task thread. The second pay argument asks the Alipay SDK to show
         * its own loading view, and the returned text is the raw result for the presenter to
         * interpret.
         */
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PayActivity.this);
            // 调用支付接口，获取支付结果
            final String result = alipay.pay(payInfo.toString(), true);
            // Posted back to the UI thread, since the presenter's result handling updates views
            // and starts activities.
            x.task().post(new Runnable() {
                @Override
                public void run() {
                    mPayPresenter.onAliPayResult(payInfo, result);
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the presenter can read activity results, such as the UnionPay plugin's
        // payment outcome.
        mPayPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
