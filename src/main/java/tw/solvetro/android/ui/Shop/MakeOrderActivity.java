/*
 * Confirms a shop order, then opens PayActivity. MakeOrderPresenterImpl reads the launching intent
 * and fills the address fields, coupon row and totals through the setter callbacks. The default
 * address is fetched with an xUtils GET and returned to mPresenter.setShopAddress, and results
 * from the address manager come back the same way through onActivityResult. Coupon use is tracked
 * in whether, which setImselet updates and the pay button sends along with sumAout. When the
 * presenter calls toPay, payment details are passed as intent extras and this screen finishes.
 */
package tw.solvetro.android.ui.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

import titlebar.TitleBarPresenter;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import app.jsapi.ApiUrls;

import tw.solvetro.android.bean.ShopAddressBean;
import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.Shop.Presenter.Impl.MakeOrderPresenterImpl;
import tw.solvetro.android.ui.Shop.Presenter.MakeOrderPresenter;
import tw.solvetro.android.ui.Shop.View.MakeOrderView;
import tw.solvetro.android.utils.ToastUtils;
import tw.solvetro.android.view.BaseActivity;

import app.ui.ResultCallback;

import titlebarimpl.TitleBarPresenterImpl;

@ContentView(R.layout.layout_shop_make_order)
public class MakeOrderActivity extends BaseActivity implements MakeOrderView {

    @ViewInject(R.id.tv_username)
    private AppCompatTextView tvUsername;
    @ViewInject(R.id.tv_phone)
    private AppCompatTextView tvPhone;
    @ViewInject(R.id.tv_address)
    private AppCompatTextView tvAddress;
    @ViewInject(R.id.btn_address_manager)
    private AppCompatButton btnAddressManager;
    @ViewInject(R.id.et_remark)
    private AppCompatEditText etRemark;
    @ViewInject(R.id.ll_address_info)
    private LinearLayoutCompat llAddressInfo;
    @ViewInject(R.id.btn_to_pay)
    private AppCompatButton btPay;
    @ViewInject(R.id.rl_coupon)
    private RelativeLayout rlCoupon;
    @ViewInject(R.id.im_select)
    private ImageView imSelect;
    /**
     * Amount shown on the pay button and sent to the presenter on pay; setTvAmout and initTv
     * recompute it.
     */
    private double sumAout;
    /**
     * 1 means the coupon is applied in setTvAmout; any other value means the full amount is
     * charged. setImselet sets it, and initTv resets it to 1 when a coupon exists.
     */
    private int whether = 1;
    private TitleBarPresenter mTitlePresenter;
    private MakeOrderPresenter mPresenter;
    /**
     * Static, so it is shared by every instance; initTv writes it through this, which still
     * assigns the shared field.
     */
    public static boolean isCoupon = false;

    @ViewInject(R.id.tv_coupon)
    private TextView tvCoupon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, getString(R.string.shop_confirm_order));
        mPresenter = new MakeOrderPresenterImpl(this);
        mPresenter.init(getIntent());
    }

    @Event({R.id.iv_back, R.id.btn_to_pay, R.id.ll_address_info, R.id.btn_address_manager,R.id.im_select})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_to_pay:
                // The coupon row's visibility is passed as its View constant, e.g. VISIBLE or
                // GONE, along with the current coupon state.
                mPresenter.toPay(etRemark.getText().toString(), sumAout,rlCoupon.getVisibility(),whether);
                break;
            case R.id.ll_address_info:
            // Tapping the address block or its button both open the address manager.
            case R.id.btn_address_manager:
                mPresenter.toAddressManager();
                break;
            case R.id.im_select:
                // The presenter receives the current state; setImselet is the callback that stores
                // a new one.
                mPresenter.seletCoupon(whether);
                break;
        }
    }

    @Override
    public void toAddressManager() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopAddressManager.class);
        // Request code 7 comes back through onActivityResult, which forwards it to the presenter.
        startActivityForResult(intent, 7);
    }

    @Override
    public void setTvUserNameText(String text) {
        tvUsername.setText(text);
    }

    @Override
    public void setTvPhoneText(String text) {
        tvPhone.setText(text);
    }

    @Override
    public void setTvShopAddressText(String text) {
        tvAddress.setText(text);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.ToastShow(this, msg);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void toPay(String goods, double amount, String subject, String bussId, String remark, String userName, String address, String mobile, double balance,boolean isVisible,int corpId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PayActivity.class);
        intent.putExtra("IsShop", true);
        intent.putExtra("Goods", goods);
        intent.putExtra("Amount", amount);
        intent.putExtra("BussId", bussId);
        intent.putExtra("Subject", subject);
        intent.putExtra("Remark", remark);
        intent.putExtra("UserName", userName);
        intent.putExtra("Address", address);
        intent.putExtra("Mobile", mobile);
        intent.putExtra("Balance", String.valueOf(balance));
        intent.putExtra("IsVisible", isVisible);
        intent.putExtra("CorpId",corpId);
        startActivity(intent);
        finish();
    }


    /**
     * Held in a field and passed to the xUtils request; success parses the body into a list of
     * ShopAddressBean, failure passes null before showing the message.
     */
    ResultCallback<String> getDefaultShopAddressCommback = new ResultCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            mPresenter.setShopAddress(new Gson().fromJson(result, new TypeToken<List<ShopAddressBean>>() {
            }.getType()));
        }

        @Override
        protected void doFailure(String msg) {
            super.doFailure(msg);
            mPresenter.setShopAddress(null);
            showMsg(msg);
        }
    };

    @Override
    public void getDefaultShopAddress(String api) {
        // The returned handle is kept in cancelable, a field of the base activity.
        cancelable = x.http().get(ApiUrls.getInstance().getDefaultShopAddress(api), getDefaultShopAddressCommback);
    }


    @Override
    public void setBtnAddressManagerText(String text) {
        btnAddressManager.setText(text);
    }

    //更改选择按钮状态
    @Override
    public void setImselet(int resId,int whether) {
        // Stored before the icon changes so the next pay tap or total update uses the new state.
        this.whether=whether;
        imSelect.setImageDrawable(ContextCompat.getDrawable(this, resId));
    }

    //设置总金额带优惠券
    @Override
    public void initTv(double sumAout,double couponAmout,boolean isCoupon) {
        this.isCoupon=isCoupon;
        // Without a coupon the row is hidden; otherwise whether is reset to 1 so the coupon starts
        // out applied.
        if(!isCoupon){//没有发优惠券
            rlCoupon.setVisibility(View.GONE);
        }else {
            //是否使用优惠券
            whether=1;
            //可用优惠券抵扣
            rlCoupon.setVisibility(View.VISIBLE);
        }

        String text="优惠券可抵扣 ￥"+couponAmout;
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(text);
        // The span runs from index 6, the space before "￥", to the end, coloring only the amount
        // part.
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.selectWarn)), 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCoupon.setText(spannableStringBuilder2);

        // Subtracts couponAmout and rounds to two places; Locale.US keeps "." as the decimal point
        // so Double.valueOf can parse it. Example: 25.0 minus 3.333 gives "21.67", stored as
        // 21.67.
        this.sumAout=Double.valueOf(String.format(Locale.US,"%.2f",sumAout-couponAmout));
        btPay.setText("确认订单 ￥" + this.sumAout);
    }

    //获取总金额带优惠券
    @Override
    public void setTvAmout(double sumAout,double couponAmout) {
        Log.e("查看whether",whether+"");
        // With sumAout 50 and couponAmout 5, whether 1 gives 45.0; any other value keeps 50.0.
        if(whether==1){//使用优惠券
            this.sumAout=Double.valueOf(String.format(Locale.US,"%.2f",sumAout-couponAmout));
        }else {//不使用优惠券
            this.sumAout=sumAout;
        }

        // The button shows Double's own text form, so 45 appears as "45.0", not "45.00".
        btPay.setText("确认订单 ￥" + this.sumAout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including request code 7 from the address manager, is forwarded to the
        // presenter unfiltered.
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }
}
