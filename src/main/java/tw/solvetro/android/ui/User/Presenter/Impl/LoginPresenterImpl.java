/*
 * Validates login input and routes three kinds of login to the view: mobile and password, QQ, and
 * WeChat. It remembers which kind was last tried in loginType. The view reports the outcome
 * through loginSuccess or loginFailure. Success saves the first returned user through UserModel
 * and passes its mobile to setJPushAlias. Failure uses loginType to choose between a generic error
 * and fetching the QQ or WeChat profile so the user can register. QQ and WeChat tokens are saved
 * through DbDaoUtils before the view is asked to log in.
 */
package tw.solvetro.android.ui.User.Presenter.Impl;

import java.util.List;

import mj.cust.android.R;

import org.xutils.x;

import tw.solvetro.android.bean.QQTokenBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.WxTokenBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.User.Presenter.LoginPresenter;
import tw.solvetro.android.ui.User.View.LoginView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DbDaoUtils;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginView mView;
    private UserModel userModel;

    /**
     * Written by each login overload just before the request and read by loginFailure, so it
     * always reflects the latest attempt.
     */
    private int loginType = 0;//0 cus 1 qq 2 wechat

    public LoginPresenterImpl(LoginView mView) {
        this.mView = mView;
        this.userModel = new UserModelImpl();
    }

    @Override
    public void init() {
        mView.initEditText();
    }

    @Override
    public void loginForQQ(QQTokenBean bean) {
        // Only ret 0 is treated as success. 100030 hands off to QQRefLogin, and any other value is
        // shown inside login_qq_err, for example ret 5 formatted as "5".
        switch (bean.ret) {
            case 0:
                // The token is persisted before the view uses the openid to log in.
                DbDaoUtils.getInstance().updateQQToken(bean);
                mView.initOpenidAndToken(bean);
                mView.loginForQQ(bean.openid);
                break;
            case 100030:
                mView.QQRefLogin();
                break;
            default:
                mView.showMsg(String.format(x.app().getString(R.string.login_qq_err), String.valueOf(bean.ret)));
                break;
        }
    }

    @Override
    public void showCleanMobile() {
        mView.showCleanMobile();
    }

    @Override
    public void hideCleanMobile() {
        mView.hideCleanMobile();
    }

    @Override
    public void showCleanPwd() {
        mView.showCleanPwd();
    }

    @Override
    public void hideCleanPwd() {
        mView.hideCleanPwd();
    }

    @Override
    public void cleanMobile() {
        mView.cleanMobile();
    }

    @Override
    public void cleanPwd() {
        mView.cleanPwd();
    }

    @Override
    public void login(String mobile, String password) {
        mView.hideBoard();
        if (BaseUtils.isEmpty(mobile)) {
            mView.showMsg(x.app().getString(R.string.tips_mobile));
        } else if (mobile.length() != 11) {
            mView.showMsg(x.app().getString(R.string.tips_correct_mobile));
        } else if (BaseUtils.isEmpty(password)) {
            mView.showMsg(x.app().getString(R.string.tips_password));
        } else {
            // Set before the request so that a failure falls through to the generic message.
            loginType = 0;
            mView.logining(mobile, password);
        }
    }

    @Override
    public void login(String qq) {
        if (BaseUtils.isEmpty(qq)) {
            mView.showMsg(x.app().getString(R.string.tips_qq));
        } else {
            loginType = 1;
            mView.logining(qq);
        }
    }

    @Override
    public void login(WxTokenBean bean) {
        loginType = 2;
        // The token is stored before logining, with no validation unlike the other overloads.
        DbDaoUtils.getInstance().updateWxTokenBean(bean);
        mView.logining(bean);
    }

    @Override
    public void toRegister() {
        mView.toRegister();
    }

    @Override
    public void toRegister(String mobile, String password, String rePassword, String vCode, String bundle) {
        mView.toRegister(mobile, password, rePassword, vCode, bundle);
    }

    @Override
    public void loginSuccess(List<UserBean> users) {
        // Only the first user is used. A null or empty list counts as failure, while a null first
        // element reports neither success nor failure.
        if (users != null && users.size() > 0) {
            UserBean bean = users.get(0);
            if (bean != null) {
                // The user is saved before the alias is set and before the view is told about
                // success.
                userModel.saveOrUpdate(bean);
                mView.setJPushAlias(bean.getMobile());
                mView.loginSuccess();
            }
        } else {
            loginFailure();
        }

    }

    @Override
    public void loginFailure() {
        // For social logins, a failure prompts registration and fetches the account profile; for
        // example, loginType 2 shows tips_wechat_reg and then calls getWxUserInfo. Type 0 or any
        // other value shows login_failure.
        switch (loginType) {
            case 1:
                mView.showMsg(x.app().getString(R.string.tips_qq_reg));
                mView.getQQUserInfo();
                break;
            case 2:
                mView.showMsg(x.app().getString(R.string.tips_wechat_reg));
                mView.getWxUserInfo();
                break;
            default:
                mView.showMsg(x.app().getString(R.string.login_failure));
                break;
        }
    }

    @Override
    public void toFindPwd() {
        mView.toFindPwd();
    }

}
