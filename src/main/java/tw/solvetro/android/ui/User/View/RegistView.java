/*
 * Screen contract for registration, driven by a presenter: it reads a launch bundle, sets up a
 * receiver, manages clear buttons for the mobile, password, repeat-password and code fields, runs
 * the code-resend countdown, submits mobile, password, bundle, type and code, and opens a web
 * page.
 */
package tw.solvetro.android.ui.User.View;

public interface RegistView {
    void initBundle();

    void initReceiver();

    void initEditText();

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

    void hideBoard();

    void showMsg(String msg);

    void registing(String mobile, String password, String bundle, String type, String code);

    void getVCode(String mobile);

    void showVCodeCountDown();

    void hideVCodeCountDown();

    void setVCodeText(String text);

    void setEtVCode(String vCode);

    void toWebView(String url);
}
