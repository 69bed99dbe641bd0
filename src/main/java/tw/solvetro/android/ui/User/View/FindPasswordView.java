/*
 * Screen contract for password recovery, driven by a presenter: it toggles the verify and submit
 * sections, shows and clears the mobile, password, repeat-password and code fields, runs the
 * code-resend countdown, fills the code field, and submits mobile with the new password.
 */
package tw.solvetro.android.ui.User.View;

public interface FindPasswordView {
    void setVerifyVisible(int visibility);

    void setSubmitVisible(int visibility);

    void initReceiver();

    void initEditText();

    void hideBoard();

    void showMsg(String msg);

    void getVCode(String mobile);

    void showCleanMobile();

    void hideCleanMobile();

    void showCleanPwd();

    void hideCleanPwd();

    void showCleanRePwd();

    void hideCleanRePwd();

    void showCleanVCode();

    void hideCleanVCode();

    void cleanMobile();

    void cleanPwd();

    void cleanRePwd();

    void cleanVCode();

    void setEtVCode(String vCode);

    void submit(String mobile, String password);

    void exit();

    void setVCodeText(String text);

    void showVCodeCountDown();

    void hideVCodeCountDown();
}
