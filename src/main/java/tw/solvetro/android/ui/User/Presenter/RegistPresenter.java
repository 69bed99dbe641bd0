/*
 * Contract for the registration screen's presenter. It validates the form, the verification code
 * and the agreement checkbox, runs the resend countdown, and forwards field actions to the view.
 */
package tw.solvetro.android.ui.User.Presenter;

public interface RegistPresenter {
    void init();

    void showCleanMobile();

    void hideCleanMobile();

    void hideCleanPwd();

    void showCleanRePwd();

    void hideCleanRePwd();

    void showCleanVCode();

    void hideCleanVCode();

    void cleanMobile();

    void cleanPwd();

    void cleanRePwd();

    void cleanVCode();

    void regist(String mobile, String password, String rePassword, String vCode, String bundle, String type, String code, boolean isSelectCB);

    void showCleanPwd();

    /**
     * Must succeed before regist, since regist checks the number against the one recorded here.
     */
    void getVCode(String mobile);

    void showMsg(String msg);

    void showVCodeCountDown();

    void hideVCodeCountDown();

    void destroy();

    void setVCode(String vCode);

    void toWebView();
}
