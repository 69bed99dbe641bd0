/*
 * Callbacks that a bind-verification screen gives its presenter: hiding the keyboard, messages,
 * clear buttons for the mobile and code fields, the verification-code countdown, requesting a
 * code, submitting, reporting request errors and moving to the main screen.
 */
package tw.solvetro.android.ui.Bind.View;

public interface BindCommunityVerifyView {
    void hideBoard();
    void showMsg(String msg);
    void initEditText();
    void setEtVCode(String data);

    void showCleanMobile();
    void hideCleanMobile();
    void cleanMobile();

    void showCleanVCode();
    void hideCleanVCode();
    void cleanVCode();

    void setVCodeText(String text);
    void showVCodeCountDown();
    void hideVCodeCountDown();
    void submit(String name, String vCode, String userId, String email);
    void dataErr(String msg);//请求数据错误
    void toMain();
    void getVCode(String mobile, String type, String communityId);//获取验证码
}
