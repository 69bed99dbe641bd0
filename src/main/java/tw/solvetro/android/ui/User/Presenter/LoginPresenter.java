/*
 * Contract for the login screen's presenter, covering mobile and password, QQ and WeChat logins.
 * The view calls loginSuccess or loginFailure with the outcome of the request it ran.
 */
package tw.solvetro.android.ui.User.Presenter;

import java.util.List;

import tw.solvetro.android.bean.QQTokenBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.WxTokenBean;

public interface LoginPresenter {
    void init();

    void loginForQQ(QQTokenBean bean);

    void showCleanMobile();

    void hideCleanMobile();

    void showCleanPwd();

    void hideCleanPwd();

    void cleanMobile();

    void cleanPwd();

    void login(String mobile, String password);

    void login(String qq);

    void login(WxTokenBean bean);

    void toRegister();

    void toRegister(String mobile, String password, String rePassword, String vCode, String referrer);

    /**
     * Only the first user in the list is used by the implementation; a null or empty list is
     * handled as a failure.
     */
    void loginSuccess(List<UserBean> users);

    void loginFailure();

    void toFindPwd();
}
