/*
 * Drives the password-reset screen in two stages. In the first stage, the mobile number and a
 * 6-digit verification code are checked. In the second, the verify section is hidden and the
 * new-password section is shown. getVCode records the accepted number, verify compares the typed
 * code with the code and expiry held in AppSession and with that recorded number, and submit sends
 * the recorded number with the new password to the view. A Handler-posted runnable counts the
 * resend button down once a second after showVCodeCountDown, and destroy cancels it. The remaining
 * methods forward field-clearing and clear-button visibility to the view.
 */
package tw.solvetro.android.ui.User.Presenter.Impl;

import android.os.Handler;
import android.view.View;

import mj.cust.android.R;

import org.xutils.x;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.ui.User.Presenter.FindPasswordPresenter;
import tw.solvetro.android.ui.User.View.FindPasswordView;
import tw.solvetro.android.utils.BaseUtils;

public class FindPasswordPresenterImpl implements FindPasswordPresenter {
    private FindPasswordView mView;
    /**
     * Number last accepted by getVCode. verify rejects any other number, and submit sends this
     * one, so a code fetched for one number cannot reset another.
     */
    private String mobile;
    /**
     * Cleared by destroy, so the countdown must not be started again after that.
     */
    private Handler handler;
    /**
     * Seconds left on the resend countdown. The runnable decrements before displaying, so the
     * first label shown is 59.
     */
    private int countDown = 60;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: ticks show 59 down to 1. On the sixtieth tick the value reaches 0, the
            // default label returns, and the value resets to 60 for the next request.
            countDown--;
            if (countDown <= 0) {
                hideVCodeCountDown();
                countDown = 60;
            } else {
                mView.setVCodeText(String.format(x.app().getString(R.string.regist_get_vcode_countdown), countDown));
                // Reposts itself only while time remains, so the chain stops by itself at zero.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this must be built on
     * a thread that has one, normally the main thread.
     */
    public FindPasswordPresenterImpl(FindPasswordView mView) {
        this.mView = mView;
        handler = new Handler();
    }

    @Override
    public void init() {
        // Starts in the verify stage; the password fields appear only after verify succeeds.
        mView.setVerifyVisible(View.VISIBLE);
        mView.setSubmitVisible(View.GONE);
        mView.initReceiver();
        mView.initEditText();
    }

    @Override
    public void getVCode(String mobile) {
        // Closes the keyboard first, so it is hidden even when validation fails.
        mView.hideBoard();
        if (BaseUtils.isEmpty(mobile)) {
            mView.showMsg(x.app().getString(R.string.tips_mobile));
        } else if (mobile.length() != 11) {
            mView.showMsg(x.app().getString(R.string.tips_correct_mobile));
        } else {
            // Recorded before the view sends the request; verify later requires this exact number.
            this.mobile = mobile;
            mView.getVCode(mobile);
        }
    }

    @Override
    public void verify(String mobile, String vCode) {
        if (BaseUtils.isEmpty(mobile)) {
            mView.showMsg(x.app().getString(R.string.tips_mobile));
        } else if (mobile.length() != 11) {
            mView.showMsg(x.app().getString(R.string.tips_correct_mobile));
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
            } else {
                this.mobile = mobile;
                // Switches to the password stage; submit relies on mobile having been checked
                // here.
                mView.setVerifyVisible(View.GONE);
                mView.setSubmitVisible(View.VISIBLE);
            }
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
    public void showCleanVCode() {
        mView.showCleanVCode();
    }


    @Override
    public void setVCode(String vCode) {
        mView.setEtVCode(vCode);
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
    public void submit(String pwd, String rePwd) {
        // Either field empty gives the same message, and it is checked before the two are
        // compared.
        if (BaseUtils.isEmpty(pwd) || BaseUtils.isEmpty(rePwd)) {
            mView.showMsg(x.app().getString(R.string.tips_password));
        } else if (!pwd.equals(rePwd)) {
            mView.showMsg(x.app().getString(R.string.tips_different_password));
        } else {
            // Sends the number stored by getVCode and verify, not a value read from the screen
            // now.
            mView.submit(mobile, pwd);
        }
    }

    @Override
    public void submitSuccess(String pwd) {
        // The pwd argument is not used; a fixed success text is shown and the screen closes.
        mView.showMsg("密码修改成功");
        mView.exit();
    }

    @Override
    public void destroy() {
        // Removes any pending tick so the runnable cannot update the view after teardown.
        handler.removeCallbacks(runnable);
        handler = null;
    }

    @Override
    public void cleanVCode() {
        mView.cleanVCode();
    }

    @Override
    public void hideVCodeCountDown() {
        // Also called by the runnable at zero, so the button's normal label is restored before it
        // is re-enabled.
        mView.setVCodeText(x.app().getString(R.string.regist_get_vcode));
        mView.hideVCodeCountDown();
    }

    @Override
    public void showVCodeCountDown() {
        mView.showVCodeCountDown();
        // The first tick runs one second later. Calling this again while a countdown runs posts a
        // second chain, and both decrement the same counter.
        handler.postDelayed(runnable, 1000);
    }
}
