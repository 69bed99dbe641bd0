/*
 * Validates the registration form and hands the accepted values to the view's registing call. It
 * uses the same verification-code rules as the password-reset screen: the code and its expiry come
 * from AppSession, and the number must match the one recorded by getVCode. A Handler-posted
 * runnable counts the resend button down from 60 after showVCodeCountDown, and destroy cancels it.
 * Registration additionally requires the agreement checkbox, and toWebView opens the bundled
 * agreement page. The remaining methods forward clear-button and field-clearing actions to the
 * view.
 */
package tw.solvetro.android.ui.User.Presenter.Impl;

import android.os.Handler;

import mj.cust.android.R;

import org.xutils.x;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.ui.User.Presenter.RegistPresenter;
import tw.solvetro.android.ui.User.View.RegistView;
import tw.solvetro.android.utils.BaseUtils;

public class RegistPresenterImpl implements RegistPresenter {
    private RegistView mView;
    /**
     * Set only by getVCode. If no code was requested it stays null, and regist then rejects every
     * number at the mobile-match step.
     */
    private String mobile;
    /**
     * Cleared by destroy, so the countdown must not be started again afterwards.
     */
    private Handler handler;

    public RegistPresenterImpl(RegistView mView) {
        this.mView = mView;
        handler = new Handler();
    }

    @Override
    public void init() {
        mView.initBundle();
        mView.initReceiver();
        mView.initEditText();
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
    public void showCleanRePwd() {
        mView.showCleanRePwd();
    }

    @Override
    public void hideCleanRePwd() {
        mView.hideCleanRePwd();
    }

    @Override
    public void showCleanVCode() {
        mView.showCleanVCode();
    }

    @Override
    public void hideCleanVCode() {
        mView.hideCleanVCode();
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
    public void cleanRePwd() {
        mView.cleanRePwd();
    }

    @Override
    public void cleanVCode() {
        mView.cleanVCode();
    }

    @Override
    public void regist(String mobile, String password, String rePassword, String vCode, String bundle, String type, String code, boolean isSelectCB) {
        // The keyboard is closed before validation, so it is hidden whatever the outcome.
        mView.hideBoard();
        // Checks run in a fixed order and only the first failure is shown: number, password pair,
        // code presence and length, expiry, code match, number match, then the agreement.
        if (BaseUtils.isEmpty(mobile)) {
            mView.showMsg(x.app().getString(R.string.tips_mobile));
        } else if (mobile.length() != 11) {
            mView.showMsg(x.app().getString(R.string.tips_correct_mobile));
        } else if (BaseUtils.isEmpty(password) || BaseUtils.isEmpty(rePassword)) {
            mView.showMsg(x.app().getString(R.string.tips_password));
        } else if (!password.equals(rePassword)) {
            mView.showMsg(x.app().getString(R.string.tips_different_password));
        } else {
            if (BaseUtils.isEmpty(vCode)) {
                mView.showMsg(x.app().getString(R.string.tips_vcode));
            } else if (vCode.length() != 6) {
                mView.showMsg(x.app().getString(R.string.tips_vcode_format_err));
            } else if (System.currentTimeMillis() > AppSession.getInstance().getVCodeExpireTime()) {
                AppSession.getInstance().setVCode("");
                AppSession.getInstance().setVCodeExpireTime(0L);
                mView.showMsg(x.app().getString(R.string.tips_vcode_lost));
            } else if (!AppSession.getInstance().getVCode().equals(vCode)) {
                mView.showMsg(x.app().getString(R.string.tips_vcode_err));
            } else if (!mobile.equals(this.mobile)) {
                mView.showMsg(x.app().getString(R.string.tips_vcode_lost));
            } else if (!isSelectCB) {
                mView.showMsg("请阅读用户协议");
            } else {
                // rePassword and vCode stop here; bundle, type and code are forwarded unchanged.
                mView.registing(mobile, password, bundle, type, code);
            }
        }
    }

    @Override
    public void getVCode(String mobile) {
        mView.hideBoard();
        if (BaseUtils.isEmpty(mobile)) {
            mView.showMsg(x.app().getString(R.string.tips_mobile));
        } else if (mobile.length() != 11) {
            mView.showMsg(x.app().getString(R.string.tips_correct_mobile));
        } else {
            // Recorded before the view sends the request, so regist can tie the code to this
            // number.
            this.mobile = mobile;
            mView.getVCode(mobile);
        }
    }

    @Override
    public void showMsg(String msg) {
        mView.showMsg(msg);
    }

    @Override
    public void showVCodeCountDown() {
        mView.showVCodeCountDown();
        // The first tick runs one second later. Calling this twice posts two chains that share one
        // counter.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void hideVCodeCountDown() {
        mView.setVCodeText(x.app().getString(R.string.regist_get_vcode));
        mView.hideVCodeCountDown();
    }

    /**
     * Starts at 60 and is decremented before display, so ticks show 59 down to 1, then the label
     * resets and the value goes back to 60.
     */
    private int countDown = 60;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            countDown--;
            if (countDown <= 0) {
                hideVCodeCountDown();
                countDown = 60;
            } else {
                mView.setVCodeText(String.format(x.app().getString(R.string.regist_get_vcode_countdown), countDown));
                // Reposts only while time remains, so the chain ends itself at zero.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void destroy() {
        // Cancels any pending tick so the runnable cannot touch the view after teardown.
        handler.removeCallbacks(runnable);
        handler = null;
    }

    @Override
    public void setVCode(String vCode) {
        mView.setEtVCode(vCode);
    }

    @Override
    public void toWebView() {
        // Points at an HTML page packaged in the app's assets, so it needs no network.
        mView.toWebView("file:///android_asset/userprotocol.html");
    }

}
