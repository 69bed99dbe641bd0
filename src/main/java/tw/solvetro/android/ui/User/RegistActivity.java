/*
 * Creates an account from a mobile number, a password typed twice, an SMS code and the agreement
 * box. initBundle prefills the fields plus the referrer, type and code values from the launching
 * intent, so a flow started from LoginActivity after a QQ or WeChat attempt registers with that
 * account's type and openid. The register click passes every value, unchecked, to the presenter,
 * while registing and getVCode send the two requests and branch on BaseResponse.isResult. watch is
 * shared with LoginActivity and FindPasswordActivity, and VCODE_VALID_MILLIS with
 * FindPasswordActivity.
 */
package tw.solvetro.android.ui.User;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import tw.solvetro.android.ui.Guide.GuideActivity;
import tw.solvetro.android.ui.User.Presenter.Impl.RegistPresenterImpl;
import tw.solvetro.android.ui.User.Presenter.RegistPresenter;
import tw.solvetro.android.ui.User.View.RegistView;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 注册：手机号收短信验证码，设密码，同意用户协议。LoginActivity 带来 mobile、password、rePassword、vCode、
 * bundle（推荐人），以及第三方登录的 type（1 QQ，2 微信）与 code（openid）
 */
@ContentView(R.layout.activity_regist)
public class RegistActivity extends BaseActivity implements RegistView {

    /**
     * 验证码有效时长
     */
    public static final long VCODE_VALID_MILLIS = 5 * 60 * 1000;

    @ViewInject(R.id.et_mobile)
    private EditText etMobile;
    @ViewInject(R.id.et_pwd)
    private EditText etPwd;
    @ViewInject(R.id.et_re_pwd)
    private EditText etRePwd;
    @ViewInject(R.id.et_vcode)
    private EditText etVCode;
    @ViewInject(R.id.iv_clean_mobile)
    private ImageView ivCleanMobile;
    @ViewInject(R.id.iv_clean_pwd)
    private ImageView ivCleanPwd;
    @ViewInject(R.id.iv_clean_re_pwd)
    private ImageView ivCleanRePwd;
    @ViewInject(R.id.iv_clean_vcode)
    private ImageView ivCleanVCode;
    @ViewInject(R.id.tv_get_vcode)
    private TextView tvGetVCode;
    @ViewInject(R.id.cb_agree)
    private CheckBox cbAgree;

    /**
     * Created in onCreate; the method references in initEditText throw NullPointerException if it
     * is still null.
     */
    private RegistPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;
    /**
     * Null until initReceiver runs, which is why onDestroy checks it.
     */
    private SmsReceiver smsReceiver;
    /**
     * These three keep their defaults, empty referrer, type 0 and empty code, unless the intent
     * carries the matching extra.
     */
    private String bundle = "";
    private String type = "0";
    private String code = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "注册");
        mPresenter = new RegistPresenterImpl(this);
        // Runs after mPresenter is assigned, so callbacks from init that bind the presenter find
        // it set.
        mPresenter.init();
    }

    @Event({R.id.iv_back, R.id.tv_get_vcode, R.id.btn_regist, R.id.tv_protocol, R.id.iv_clean_mobile, R.id.iv_clean_pwd, R.id.iv_clean_re_pwd, R.id.iv_clean_vcode})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_vcode:
                mPresenter.getVCode(etMobile.getText().toString());
                break;
            case R.id.btn_regist:
                // Agreement state and all fields are read at click time and handed over as they
                // are; this class does not validate them.
                mPresenter.regist(etMobile.getText().toString(), etPwd.getText().toString(), etRePwd.getText().toString(),
                        etVCode.getText().toString(), bundle, type, code, cbAgree.isChecked());
                break;
            case R.id.tv_protocol:
                mPresenter.toWebView();
                break;
            case R.id.iv_clean_mobile:
                mPresenter.cleanMobile();
                break;
            case R.id.iv_clean_pwd:
                mPresenter.cleanPwd();
                break;
            case R.id.iv_clean_re_pwd:
                mPresenter.cleanRePwd();
                break;
            case R.id.iv_clean_vcode:
                mPresenter.cleanVCode();
                break;
        }
    }

    @Override
    public void initBundle() {
        Intent intent = getIntent();
        // Each extra is applied only when present, so a launch without extras keeps empty fields;
        // from LoginActivity after a WeChat attempt, type becomes 2 and code the openid.
        if (intent.getStringExtra("mobile") != null) etMobile.setText(intent.getStringExtra("mobile"));
        if (intent.getStringExtra("password") != null) etPwd.setText(intent.getStringExtra("password"));
        if (intent.getStringExtra("rePassword") != null) etRePwd.setText(intent.getStringExtra("rePassword"));
        if (intent.getStringExtra("vCode") != null) etVCode.setText(intent.getStringExtra("vCode"));
        if (intent.getStringExtra("bundle") != null) bundle = intent.getStringExtra("bundle");
        if (intent.getStringExtra("type") != null) type = intent.getStringExtra("type");
        if (intent.getStringExtra("code") != null) code = intent.getStringExtra("code");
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
        watch(etMobile, mPresenter::showCleanMobile, mPresenter::hideCleanMobile);
        watch(etPwd, mPresenter::showCleanPwd, mPresenter::hideCleanPwd);
        watch(etRePwd, mPresenter::showCleanRePwd, mPresenter::hideCleanRePwd);
        watch(etVCode, mPresenter::showCleanVCode, mPresenter::hideCleanVCode);
    }

    /**
     * 有输入时显示清除键
     */
    static void watch(EditText editText, final Runnable show, final Runnable hide) {
        // Each call adds another listener, so calling watch twice on one field would run the same
        // toggles twice.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every change: typing the first character shows the icon, deleting
                // the last hides it, and setText("") from the clean methods also lands here and
                // hides it.
                if (s.length() > 0) show.run();
                else hide.run();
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
    public void hideBoard() {
        ScreenUtils.closeBoard(this);
    }

    @Override
    public void registing(String mobile, String password, String bundle, String type, String code) {
        // The code comes from etVCode at request time; bundle, type and code arrive as parameters.
        addRequest(ServiceApi.regist(mobile, password, etVCode.getText().toString(), bundle, type, code), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    // Success only shows a message and finishes; no result is set for the caller.
                    showMsg("注册成功");
                    finish();
                } else {
                    // A refusal shows the server's data text and keeps the form open for
                    // correction.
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
    public void getVCode(String mobile) {
        // Uses type argument 1 where FindPasswordActivity passes 2, and shows no progress
        // indicator.
        addRequest(ServiceApi.getVCode(mobile, 1), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    // Expiry is now plus 5 * 60 * 1000 = 300000 ms, so a code fetched at t ms
                    // expires at t + 300000.
                    AppSession.getInstance().setVCode(response.getData().toString());
                    AppSession.getInstance().setVCodeExpireTime(System.currentTimeMillis() + VCODE_VALID_MILLIS);
                    // The countdown starts only after the server accepts; a refusal leaves the
                    // button enabled.
                    mPresenter.showVCodeCountDown();
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void showVCodeCountDown() {
        // Disabling blocks further taps until hideVCodeCountDown re-enables it; the label changes
        // separately through setVCodeText.
        tvGetVCode.setEnabled(false);
    }

    @Override
    public void hideVCodeCountDown() {
        tvGetVCode.setEnabled(true);
    }

    @Override
    public void setVCodeText(String text) {
        tvGetVCode.setText(text);
    }

    @Override
    public void setEtVCode(String vCode) {
        etVCode.setText(vCode);
    }

    @Override
    public void toWebView(String url) {
        startActivity(new Intent(this, GuideActivity.class));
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
