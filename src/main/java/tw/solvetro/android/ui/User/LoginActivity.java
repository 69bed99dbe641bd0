/*
 * Signs a user in by mobile and password, by a stored QQ openid, or by asking the installed WeChat
 * app for authorisation. All three logining overloads send a request through addRequest with a
 * fresh observer from loginObserver, which hands the parsed users to the presenter on success. The
 * QQ and WeChat overloads also record registType and registCode, and the five-argument toRegister
 * copies both into the type and code extras that RegistActivity.initBundle reads. A successful
 * login ends with RESULT_OK for the caller.
 */
package tw.solvetro.android.ui.User;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.List;
import java.util.Set;

import app.jsapi.ServiceApi;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;
import tw.solvetro.android.app.AppConfig;
import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.QQTokenBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.WxTokenBean;
import tw.solvetro.android.ui.User.Presenter.Impl.LoginPresenterImpl;
import tw.solvetro.android.ui.User.Presenter.LoginPresenter;
import tw.solvetro.android.ui.User.View.LoginView;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 登录：手机号与密码，或 QQ、微信；成功后 RESULT_OK 返回
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements LoginView {

    @ViewInject(R.id.et_mobile)
    private EditText etMobile;
    @ViewInject(R.id.et_pwd)
    private EditText etPwd;
    @ViewInject(R.id.iv_clean_mobile)
    private ImageView ivCleanMobile;
    @ViewInject(R.id.iv_clean_pwd)
    private ImageView ivCleanPwd;

    private LoginPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;
    private String qqOpenid;//QQ 授权后得到
    private String registType = "0";//0 手机号 1 QQ 2 微信
    private String registCode = "";//第三方帐号 openid

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "登录");
        mPresenter = new LoginPresenterImpl(this);
        mPresenter.init();
    }

    @Event({R.id.iv_back, R.id.btn_login, R.id.iv_clean_mobile, R.id.iv_clean_pwd, R.id.tv_regist, R.id.tv_find_pwd, R.id.tv_qq, R.id.tv_wechat})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                // Fields are passed as entered, possibly empty.
                mPresenter.login(etMobile.getText().toString(), etPwd.getText().toString());
                break;
            case R.id.iv_clean_mobile:
                mPresenter.cleanMobile();
                break;
            case R.id.iv_clean_pwd:
                mPresenter.cleanPwd();
                break;
            case R.id.tv_regist:
                mPresenter.toRegister();
                break;
            case R.id.tv_find_pwd:
                mPresenter.toFindPwd();
                break;
            case R.id.tv_qq:
                // 未接入 QQ 登录 SDK，没有 QQ 客户端授权，openid 为空
                mPresenter.login(qqOpenid);
                break;
            case R.id.tv_wechat:
                // The API object is created and registered with the configured app id on every tap
                // before it is used.
                IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.getWxAppId(), true);
                api.registerApp(AppConfig.getWxAppId());
                // If WeChat is missing the message is shown and the break leaves the switch, so no
                // request is sent.
                if (!api.isWXAppInstalled()) {
                    showMsg("未安装微信");
                    break;
                }
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for profile access, and WeChat returns the state value with
                // its response so it can be matched to this login.
                req.scope = "snsapi_userinfo";
                req.state = "login";
                api.sendReq(req);
                break;
        }
    }

    @Override
    public void initEditText() {
        // Same shared watcher as registration: each clear icon shows while its field has text.
        RegistActivity.watch(etMobile, mPresenter::showCleanMobile, mPresenter::hideCleanMobile);
        RegistActivity.watch(etPwd, mPresenter::showCleanPwd, mPresenter::hideCleanPwd);
    }

    @Override
    public void initOpenidAndToken(QQTokenBean bean) {
        // Only the openid is kept; the token in the bean is not stored here.
        qqOpenid = bean.openid;
    }

    @Override
    public void loginForQQ(String openid) {
        mPresenter.login(openid);
    }

    @Override
    public void QQRefLogin() {
        // 授权过期：清掉 openid，重新授权
        qqOpenid = null;
        mPresenter.login(qqOpenid);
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
    public void cleanMobile() {
        etMobile.setText("");
    }

    @Override
    public void cleanPwd() {
        etPwd.setText("");
    }

    @Override
    public void hideBoard() {
        ScreenUtils.closeBoard(this);
    }

    @Override
    public void logining(String mobile, String password) {
        // Mobile logins leave registType and registCode as an earlier QQ or WeChat attempt set
        // them.
        addRequest(ServiceApi.login(mobile, password), loginObserver());
    }

    @Override
    public void logining(String qq) {
        // Recorded before the request, so a later toRegister call sends type 1 with this openid.
        registType = "1";
        registCode = qq;
        addRequest(ServiceApi.loginByQQ(qq), loginObserver());
    }

    @Override
    public void logining(WxTokenBean bean) {
        registType = "2";
        registCode = bean.openid;
        // Openid and access token go to the server together; the openid is also kept as
        // registCode.
        addRequest(ServiceApi.loginByWeChat(bean.openid, bean.access_token), loginObserver());
    }

    /**
     * 回复 data 为用户数组；Result 为 false 时 data 是提示
     */
    private BaseObserver<String> loginObserver() {
        // A new observer per request, so the three login paths share identical handling.
        return new BaseObserver<String>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    // The data field's string form is parsed again as a list of UserBean and
                    // passed to the presenter whole.
                    List<UserBean> users = new Gson().fromJson(response.getData().toString(), new TypeToken<List<UserBean>>() {
                    }.getType());
                    mPresenter.loginSuccess(users);
                } else {
                    // A refused login passes none of the reply on; the presenter only learns that
                    // it failed.
                    mPresenter.loginFailure();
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
        };
    }

    @Override
    public void toRegister() {
        // Reset to a plain mobile registration so an openid from an earlier QQ or WeChat attempt
        // is not carried into the form.
        registType = "0";
        registCode = "";
        mPresenter.toRegister("", "", "", "", "");
    }

    @Override
    public void toRegister(String mobile, String password, String rePassword, String vCode, String bundle) {
        Intent intent = new Intent(this, RegistActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        intent.putExtra("rePassword", rePassword);
        intent.putExtra("vCode", vCode);
        intent.putExtra("bundle", bundle);
        // type and code come from fields, not parameters, so they reflect the most recent logining
        // call or the reset in toRegister().
        intent.putExtra("type", registType);
        intent.putExtra("code", registCode);
        startActivity(intent);
    }

    @Override
    public void setJPushAlias(String mobile) {
        JPushInterface.setAlias(this, mobile, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // JPush reports 0 for success, so the session records whether the alias for this
                // mobile number is bound.
                AppSession.getInstance().setAliasBound(i == 0);
            }
        });
    }

    @Override
    public void loginSuccess() {
        // setResult comes before finish so the activity that started this one receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getQQUserInfo() {
        // 没有 QQ SDK 可取昵称头像：带 openid 去注册
        mPresenter.toRegister("", "", "", "", "");
    }

    @Override
    public void getWxUserInfo() {
        // Empty form values go to the presenter; the five-argument toRegister adds registType and
        // registCode from the fields, which logining(WxTokenBean) set to 2 and the openid.
        mPresenter.toRegister("", "", "", "", "");
    }

    @Override
    public void toFindPwd() {
        // Started without a result, so returning from password recovery leaves this screen open.
        startActivity(new Intent(this, FindPasswordActivity.class));
    }
}
