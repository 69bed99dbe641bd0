/*
 * Contract for the password-reset screen's presenter. The view reports input and field-focus
 * events here, and the presenter validates the mobile number, code and new password before calling
 * the view back.
 */
package tw.solvetro.android.ui.User.Presenter;

/**
 * Methods are used in stages: getVCode, then verify, then submit, and finally submitSuccess once
 * the view's own request succeeds.
 */
public interface FindPasswordPresenter {
    void init();

    void getVCode(String mobile);

    void verify(String mobile, String vCode);

    void showCleanMobile();

    void hideCleanMobile();

    void showCleanVCode();

    void setVCode(String vCode);

    void hideCleanVCode();

    void cleanMobile();

    void cleanPwd();

    void cleanRePwd();

    void showCleanPwd();

    void hideCleanPwd();

    void showCleanRePwd();

    void hideCleanRePwd();

    void submit(String pwd, String rePwd);

    void submitSuccess(String pwd);

    void destroy();

    void cleanVCode();

    void hideVCodeCountDown();

    void showVCodeCountDown();

}
