/*
 * Presenter for the add/edit delivery address form. init picks the mode from the Intent: a
 * ShopAddressBean extra means edit and pre-fills the fields, and none means add. save checks the
 * three inputs in order. For a stored user it asks the view to create a new address under the user
 * id, or to update the existing one by its own id. saveSuccess then shows a message and closes the
 * screen.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import android.content.Intent;

import tw.solvetro.android.bean.ShopAddressBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Shop.Presenter.ShopAddressAddPresenter;
import tw.solvetro.android.ui.Shop.View.ShopAddressAddView;
import tw.solvetro.android.utils.BaseUtils;

/**
 * 收货地址添加 Presenter 实现类（MVP 架构）
 */
public class ShopAddressAddPresenterImpl implements ShopAddressAddPresenter {

    private ShopAddressAddView mView;           // 接口视图
    private UserModel mUserModel;               // 用户数据模型
    private ShopAddressBean mShopAddressBean;   // 当前操作的数据（添加时为null；编辑时有值）

    public ShopAddressAddPresenterImpl(ShopAddressAddView view) {
        mView = view;
        mUserModel = new UserModelImpl();
    }

    @Override
    public void init(Intent intent) {
        // With a null Intent the bean keeps its current value, which is null on a fresh instance,
        // so the form stays empty in add mode.
        if(intent!=null){
            // 获取上一页面传递过来的数据，如果有数据，则初始化界面
            mShopAddressBean = (ShopAddressBean) intent.getSerializableExtra("ShopAddressBean");
        }

        if(mShopAddressBean!=null){
            if(BaseUtils.isEmpty(mShopAddressBean.getAddress())){
                mView.setEtName("");
                mView.setEtAddress("");
            }else{
                // The stored address holds recipient and address joined by a comma. "A,B" gives
                // name "A" and address "B"; for "A,B,C" the address is "B,C".
                String[] tmp = mShopAddressBean.getAddress().split(",", 2);
                // Without a comma, the whole stored string is shown in both the name and the
                // address field.
                if(tmp.length<2){
                    mView.setEtName(mShopAddressBean.getAddress());
                    mView.setEtAddress(mShopAddressBean.getAddress());
                }else{
                    mView.setEtName(tmp[0]);
                    mView.setEtAddress(tmp[1]);
                }
            }
            mView.setEtPhone(mShopAddressBean.getMobile());
        }
    }

    @Override
    public void save(String name, String phone, String address) {
        // Checks run name, then phone, then address; only the first empty one is reported and
        // nothing is sent.
        if(BaseUtils.isEmpty(name)){
            mView.showMsg("收件人不能为空");
        }else if(BaseUtils.isEmpty(phone)){
            mView.showMsg("联系电话不能为空");
        }else if(BaseUtils.isEmpty(address)){
            mView.showMsg("收货地址不能为空");
        }else{
            UserBean userBean = mUserModel.getUser();
            // With no stored user the save ends here without any message.
            if(userBean!=null){
                if(mShopAddressBean==null){
                    // 添加操作
                    mView.saveShopAddress(userBean.getId(), name, phone, address);
                }else{
                    // 编辑操作
                    mView.updateShopAddress(mShopAddressBean.getId(), name, phone, address);
                }
            }
        }
    }

    @Override
    public void saveSuccess() {
        mView.showMsg("收货地址保存成功");
        mView.exit();
    }
}
