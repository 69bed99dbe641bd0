/*
 * Prepares the order confirmation screen: it reads the order data from the launching intent, loads
 * a delivery address and passes everything to the view's payment call. The address is held in
 * mAddressBean. It is filled from the view's default-address lookup through setShopAddress, or
 * from the address picker through onActivityResult, and initShopAddress redraws it each time.
 * toPay refuses to continue until an address whose text can be split into a name and an address
 * has been chosen.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.ShopAddressBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Shop.Presenter.MakeOrderPresenter;
import tw.solvetro.android.ui.Shop.View.MakeOrderView;
import tw.solvetro.android.utils.BaseUtils;

public class MakeOrderPresenterImpl implements MakeOrderPresenter{
    private MakeOrderView mView;
    private UserModel mUserModel;
    private String goods;
    private double amount;
    private String subject;
    private String bussId;
    private boolean isTag;
    private double balance;
    /**
     * Chosen delivery address; its address text is expected to read "name,address", with the
     * mobile number kept in a separate field.
     */
    private ShopAddressBean mAddressBean;
    private int corpId;
        public MakeOrderPresenterImpl(MakeOrderView mView) {
        this.mView = mView;
        mUserModel=new UserModelImpl();
    }

    /**
     * The amount, balance and tag reach the view before validation, so they are shown even when
     * the screen then exits for bad data.
     */
    @Override
    public void init(Intent intent) {
        if (intent==null){
            mView.showMsg("数据异常");
            mView.exit();
            return;
        }
        goods = intent.getStringExtra("Goods");
        amount = intent.getDoubleExtra("Amount", 0);
        subject = intent.getStringExtra("Subject");
        bussId = intent.getStringExtra("BussId");
        balance = intent.getDoubleExtra("Balance", 0);
        isTag = intent.getBooleanExtra("IsTag", false);
        corpId = intent.getIntExtra("CorpId", 0);
        mView.initTv(amount,balance,isTag);

        if (BaseUtils.isEmpty(bussId)||BaseUtils.isEmpty(subject)){
            mView.showMsg("数据异常");
            mView.exit();
            return;
        }
        if (BaseUtils.isEmpty(goods)){
            mView.showMsg("请选择商品");
            mView.exit();
            return;
        }
        // Without a user there is no default-address lookup, so the empty-address prompt is drawn
        // straight away.
        UserBean user = mUserModel.getUser();
        if (user!=null){
            mView.getDefaultShopAddress(user.getId());
        }else {
            initShopAddress();
        }
    }

    @Override
    public void toAddressManager() {
        mView.toAddressManager();
    }

    /**
     * The text is split only at its first comma, so "Name,12 Road, Apt 3" shows "Name" and "12
     * Road, Apt 3"; text without a comma is shown in both fields.
     */
    public void initShopAddress(){
        if (mAddressBean==null){
            mView.setTvUserNameText("");
            mView.setTvShopAddressText("请选择收货地址");
            mView.setBtnAddressManagerText("新增收货地址");
            mView.setTvPhoneText("");
        }else {
            mView.setBtnAddressManagerText("选择收货地址");
            if (BaseUtils.isEmpty(mAddressBean.getAddress())){
                mView.setTvUserNameText("");
                mView.setTvShopAddressText("请选择收货地址");
            }else {
                String[] s = mAddressBean.getAddress().split(",", 2);
                if (s.length>=2){
                    mView.setTvUserNameText(s[0]);
                    mView.setTvShopAddressText(s[1]);
                }else {
                    mView.setTvUserNameText(mAddressBean.getAddress());
                    mView.setTvShopAddressText(mAddressBean.getAddress());
                }

            }
            mView.setTvPhoneText(mAddressBean.getMobile());

        }
    }

    /**
     * Only request code 7 is handled: an OK result that carries an address replaces the current
     * one, and an OK result without one keeps the current address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 7:
                if (resultCode==Activity.RESULT_OK) {
                    //选择收货地址成功
                    if (data!=null){
                        ShopAddressBean addressBean =(ShopAddressBean) data.getSerializableExtra("ShopAddressBean");
                        if (addressBean!=null){
                            mAddressBean =addressBean;
                            initShopAddress();
                            return;
                        }
                    }
                    return;
                }
                // A result other than OK reloads the default address, or clears it when there is
                // no user.
                UserBean user = mUserModel.getUser();
                if (user!=null){
                    mView.getDefaultShopAddress(user.getId());
                }else {
                    mAddressBean =null;
                    initShopAddress();
                }

                break;
        }
    }

    /**
     * The amount passed on is the amountt argument, not the amount read from the intent.
     */
    @Override
    public void toPay(String remark,double amountt,int couponVisibility,int useCoupon) {

        if (mAddressBean==null){
            mView.showMsg("请选择收货地址");
            return;
        }
        if (remark.length()>30){
            mView.showMsg("备注不能超过30个字符");
            return ;
        }
        // Unlike initShopAddress, payment needs both parts, so an address text with no comma
        // blocks payment.
        String[] s = mAddressBean.getAddress().split(",", 2);
        if (s.length<2){
            mView.showMsg("收货信息异常");
            return ;
        }

        boolean isAll =false;
        // isAll is true only when couponVisibility is View.VISIBLE and useCoupon is 1.
        if (couponVisibility == View.VISIBLE){
            if (useCoupon==1){
                isAll = true;
            }
        }
        mView.toPay(goods,amountt,subject, bussId, remark,s[0],s[1], mAddressBean.getMobile(),balance,isAll,corpId);
    }

    /**
     * Only the first address in the list is used; an empty or null list clears the address and
     * shows the add-address prompt.
     */
    @Override
    public void setShopAddress(List<ShopAddressBean> list) {
        if (list==null)
            list=new ArrayList<>();
        if (list.size()==0){
            mAddressBean =null;
        }else {
            mAddressBean =list.get(0);
        }
        initShopAddress();
    }

    /**
     * Type 1 shows the select icon with state 0, and any other type shows selects with state 1;
     * the amount text is then redrawn from the intent's amount and balance.
     */
    @Override
    public void seletCoupon(int type) {
        if (type==1){
            mView.setImselet(R.mipmap.select,0);
        }else {
            mView.setImselet(R.mipmap.selects,1);
        }
        mView.setTvAmout(amount,balance);
    }
}
