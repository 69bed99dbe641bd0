/*
 * Resets a forgotten password in two stages, shown by toggling the verify and submit layouts
 * through setVerifyVisible and setSubmitVisible. Clicks read the raw field text and pass it to the
 * presenter rather than acting on the views directly; the view methods below carry out visible
 * changes and the two network requests. Each request goes through addRequest with a BaseObserver,
 * parses the reply into BaseResponse and branches on isResult, sending the data field to showMsg
 * on refusal. onCreate must assign mPresenter before init, and onDestroy unregisters the SMS
 * receiver before the presenter is destroyed.
 */
package tw.solvetro.android.ui.User;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import app.jsapi.ServiceApi;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;
import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.User.Presenter.FindPasswordPresenter;
import tw.solvetro.android.ui.User.Presenter.Impl.FindPasswordPresenterImpl;
import tw.solvetro.android.ui.User.View.FindPasswordView;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 找回密码：先验证手机号与短信验证码，再设新密码
 */
@ContentView(R.layout.activity_find_password)
public class FindPasswordActivity extends BaseActivity implements FindPasswordView {

    @ViewInject(R.id.ll_verify)
    private LinearLayout llVerify;
    @ViewInject(R.id.ll_submit)
    private LinearLayout llSubmit;
    @ViewInject(R.id.et_mobile)
    private EditText etMobile;
    @ViewInject(R.id.et_vcode)
    private EditText etVCode;
    @ViewInject(R.id.et_pwd)
    private EditText etPwd;
    @ViewInject(R.id.et_re_pwd)
    private EditText etRePwd;
    @ViewInject(R.id.iv_clean_mobile)
    private ImageView ivCleanMobile;
    @ViewInject(R.id.iv_clean_vcode)
    private ImageView ivCleanVCode;
    @ViewInject(R.id.iv_clean_pwd)
    private ImageView ivCleanPwd;
    @ViewInject(R.id.iv_clean_re_pwd)
    private ImageView ivCleanRePwd;
    @ViewInject(R.id.tv_get_vcode)
    private TextView tvGetVCode;

    /**
     * Created in onCreate and used by every click, text watcher and response callback; the method
     * references in initEditText throw NullPointerException if it is still null.
     */
    private FindPasswordPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;
    /**
     * Null until initReceiver runs, which is why onDestroy checks it before unregistering.
     */
    private SmsReceiver smsReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "找回密码");
        // Assigned before init so that anything init calls back into that binds mPresenter, as
        // initEditText does, does not meet a null field.
        mPresenter = new FindPasswordPresenterImpl(this);
        mPresenter.init();
    }

    @Event({R.id.iv_back, R.id.tv_get_vcode, R.id.btn_verify, R.id.btn_submit, R.id.iv_clean_mobile, R.id.iv_clean_vcode, R.id.iv_clean_pwd, R.id.iv_clean_re_pwd})
    private void onClick(View view) {
        // Each branch hands the current field text, possibly empty, straight to the presenter; no
        // check is made here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_vcode:
                mPresenter.getVCode(etMobile.getText().toString());
                break;
            case R.id.btn_verify:
                mPresenter.verify(etMobile.getText().toString(), etVCode.getText().toString());
                break;
            case R.id.btn_submit:
                // Both password entries go over exactly as typed; any comparison is left to the
                // presenter.
                mPresenter.submit(etPwd.getText().toString(), etRePwd.getText().toString());
                break;
            case R.id.iv_clean_mobile:
                mPresenter.cleanMobile();
                break;
            case R.id.iv_clean_vcode:
                mPresenter.cleanVCode();
                break;
            case R.id.iv_clean_pwd:
                mPresenter.cleanPwd();
                break;
            case R.id.iv_clean_re_pwd:
                mPresenter.cleanRePwd();
                break;
        }
    }

    @Override
    public void setVerifyVisible(int visibility) {
        llVerify.setVisibility(visibility);
    }

    @Override
    public void setSubmitVisible(int visibility) {
        llSubmit.setVisibility(visibility);
    }

    @Override
    public void initReceiver() {
        // Codes the receiver reports go to the presenter's setVCode rather than straight into
        // etVCode.
        smsReceiver = new SmsReceiver() {
            @Override
            protected void onCode(String vCode) {
                mPresenter.setVCode(vCode);
            }
        };
        smsReceiver.register(this);
    }

    @Override
    public void initEditText() {
        // Reuses RegistActivity.watch, so each clear icon tracks whether its field holds any text.
        RegistActivity.watch(etMobile, mPresenter::showCleanMobile, mPresenter::hideCleanMobile);
        RegistActivity.watch(etVCode, mPresenter::showCleanVCode, mPresenter::hideCleanVCode);
        RegistActivity.watch(etPwd, mPresenter::showCleanPwd, mPresenter::hideCleanPwd);
        RegistActivity.watch(etRePwd, mPresenter::showCleanRePwd, mPresenter::hideCleanRePwd);
    }

    @Override
    public void hideBoard() {
        ScreenUtils.closeBoard(this);
    }

    @Override
    public void getVCode(String mobile) {
        // Asks for a code with type argument 2; unlike submit there is no onStart or onFinish, so
        // no progress indicator shows.
        addRequest(ServiceApi.getVCode(mobile, 2), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    // The reply's data becomes the session code, expiring at now plus
                    // RegistActivity.VCODE_VALID_MILLIS; a request at t ms expires at t + 300000.
                    AppSession.getInstance().setVCode(response.getData().toString());
                    AppSession.getInstance().setVCodeExpireTime(System.currentTimeMillis() + RegistActivity.VCODE_VALID_MILLIS);
                    // The countdown starts only on an accepted request; a refused one leaves the
                    // button enabled and shows the data field as the message.
                    mPresenter.showVCodeCountDown();
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // isNetWorkError is not used, so network and server failures both end in showMsg
                // with the observer's text.
                showMsg(msg);
            }
        });
    }

    @Override
    public void showCleanMobile() {
        ivCleanMobile.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCleanMobile() {
        ivCleanMobile.setVisibility(View.GONE);
    }

    @Override
    public void showCleanPwd() {
        ivCleanPwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCleanPwd() {
        ivCleanPwd.setVisibility(View.GONE);
    }

    @Override
    public void showCleanRePwd() {
        ivCleanRePwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCleanRePwd() {
        ivCleanRePwd.setVisibility(View.GONE);
    }

    @Override
    public void showCleanVCode() {
        ivCleanVCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCleanVCode() {
        ivCleanVCode.setVisibility(View.GONE);
    }

    @Override
    public void cleanMobile() {
        etMobile.setText("");
    }

    @Override
    public void cleanPwd() {
        etPwd.setText("");
    }

    @Override
    public void cleanRePwd() {
        etRePwd.setText("");
    }

    @Override
    public void cleanVCode() {
        etVCode.setText("");
    }

    @Override
    public void setEtVCode(String vCode) {
        etVCode.setText(vCode);
    }

    @Override
    public void submit(String mobile, final String password) {
        // The code is read from etVCode when the request is built, not passed in, so it is
        // whatever the field shows at submit time.
        addRequest(ServiceApi.resetPassword(mobile, password, etVCode.getText().toString()), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                // onStart and onFinish bracket the request with the progress indicator.
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    // password is final so this anonymous observer can pass the new password on to
                    // submitSuccess.
                    mPresenter.submitSuccess(password);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setVCodeText(String text) {
        tvGetVCode.setText(text);
    }

    @Override
    public void showVCodeCountDown() {
        // Only disables the button, blocking taps until hideVCodeCountDown; the label changes
        // separately through setVCodeText.
        tvGetVCode.setEnabled(false);
    }

    @Override
    public void hideVCodeCountDown() {
        tvGetVCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Guarded because the receiver exists only if initReceiver ran; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if (smsReceiver != null) unregisterReceiver(smsReceiver);
        mPresenter.destroy();
        super.onDestroy();
    }
}
