/*
 * Presenter for the delivery address list. It asks the view to fetch the logged-in user's
 * addresses and passes any list given to setShopAddress on for display. Deletion takes two steps:
 * delShopAddress asks for confirmation and confirmDelShopAddress deletes by id. Setting the
 * default and picking an address hand the bean or its id to the view, and adding and editing both
 * open the same form page.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.ShopAddressBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Shop.Presenter.ShopAddressPresenter;
import tw.solvetro.android.ui.Shop.View.ShopAddressView;

/**
 * 收货地址 Presenter 实现类（MVP 架构）
 */
public class ShopAddressPresenterImpl implements ShopAddressPresenter {

    private ShopAddressView mView;      // 接口视图
    private UserModel mUserModel;       // 用户数据模型

    public ShopAddressPresenterImpl(ShopAddressView view) {
        mView = view;
        mUserModel = new UserModelImpl();
    }

    @Override
    public void init() {
        mView.initLvAddressManager();   // 初始化 ListView 控件，初始化监听事件
    }

    @Override
    public void initUiData() {
        // 获得当前已登录用户的信息
        UserBean user = mUserModel.getUser();
        if (user != null) {
            // With no stored user nothing is requested.
            mView.getShopAddress(user.getId());
        }
    }

    @Override
    public void setShopAddress(List<ShopAddressBean> list) {
        // A null result is shown as an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        mView.setShopAddress(list);
    }

    @Override
    public void delShopAddress(ShopAddressBean bean) {
        if (bean != null) {
            mView.confirmDelShopAddress(bean);
        }
    }

    @Override
    public void confirmDelShopAddress(ShopAddressBean bean) {
        // 执行删除操作
        mView.delShopAddress(bean.getId());
    }

    @Override
    public void setDefaultShopAddress(ShopAddressBean bean) {
        if (bean != null) {
            mView.setDefaultShopAddress(bean.getId());
        }
    }

    @Override
    public void onItemClick(ShopAddressBean bean) {
        if (bean != null) {
            mView.setReturnResult(bean);    // 返回选中的地址
        }
    }

    /**
     * Null tells the form page there is nothing to edit, while toEditAddress passes the bean to
     * the same view method.
     */
    @Override
    public void toAddAddress() {
        // 跳转添加收货地址页面
        mView.toAddAddress(null);
    }

    @Override
    public void toEditAddress(ShopAddressBean bean) {
        // 跳转编辑收货地址页面
        mView.toAddAddress(bean);
    }
}
