/*
 * Screen contract for login, with three entry routes through the overloaded logining (mobile and
 * password, a QQ string, a WeChat token bean), plus hooks for QQ and WeChat profile fetches, a
 * push alias keyed by mobile, registration, password recovery and field clear buttons.
 */
package tw.solvetro.android.ui.User.View;

import tw.solvetro.android.bean.QQTokenBean;
import tw.solvetro.android.bean.WxTokenBean;

public interface LoginView {
    void initEditText();

    void initOpenidAndToken(QQTokenBean bean);

    void loginForQQ(String openid);

    void QQRefLogin();

    void showMsg(String msg);

    void showCleanMobile();

    void hideCleanMobile();

    void showCleanPwd();

    void hideCleanPwd();

    void cleanMobile();

    void cleanPwd();

    void hideBoard();

    void logining(String mobile, String password);

    void logining(String qq);

    void logining(WxTokenBean bean);

    void toRegister();

    /**
     * Unlike the no-argument toRegister, this one carries a full registration form plus a bundle
     * string.
     */
    void toRegister(String mobile, String password, String rePassword, String vCode, String bundle);

    void setJPushAlias(String mobile);

    void loginSuccess();

    void getQQUserInfo();

    void getWxUserInfo();

    void toFindPwd();
}
