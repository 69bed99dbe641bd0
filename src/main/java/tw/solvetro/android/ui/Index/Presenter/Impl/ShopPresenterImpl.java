/*
 * Opens the shop web page for the stored user. init starts the web view empty, and initUiData,
 * only when a user exists, loads a check-user URL carrying the user id and a signature.
 */
package tw.solvetro.android.ui.Index.Presenter.Impl;

import org.xutils.common.util.MD5;
import org.xutils.x;

import mj.cust.android.R;

import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Index.Presenter.ShopPresenter;
import tw.solvetro.android.ui.Index.View.ShopView;
import tw.solvetro.android.utils.DateUtils;

public class ShopPresenterImpl implements ShopPresenter {

    private ShopView mView;

    private CommunityModel mCommunityModel;
    private UserModel mUserModel;

    public ShopPresenterImpl(ShopView mView) {
        this.mView = mView;
        mCommunityModel = new CommunityModelImpl();
        mUserModel = new UserModelImpl();
    }

    @Override
    public void init() {
        mView.initWebView("");
    }

    @Override
    public void initUiData() {
        UserBean userBean = mUserModel.getUser();
        if (userBean != null) {
            String id = userBean.getId();
            // The signature is the MD5 of the id, today's date as yyyyMMdd and a fixed suffix, so
            // it changes each day. For id "42" the input is "42", then the eight date digits, then
            // the suffix.
            String sign = MD5.md5(id + DateUtils.getTime("yyyyMMdd") + "SIGN_SALT_PLACEHOLDER");
            String url = x.app().getString(R.string.SHOP_WEB_URL) + "Neigou/CheckUser?id=" + id + "&sign=" + sign;
            mView.loadUrl(url);
        }
    }
}
