/*
 * Runs the verification step of binding a house. It shows the house picked on the previous screen,
 * takes the mobile number, SMS code and owner's name, and sends them to the server.
 * BindCommunityVerifyPresenterImpl reads the intent in init and drives this view through the
 * callbacks here. Text watchers report every edit of the mobile and code fields back to it. On
 * success the screen finishes with RESULT_OK, which makes the picker finish too.
 */
package tw.solvetro.android.ui.Bind;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import app.jsapi.ServiceApi;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindRoomBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Bind.Presenter.BindCommunityVerifyPresenter;
import tw.solvetro.android.ui.Bind.Presenter.Impl.BindCommunityPresenterImpl;
import tw.solvetro.android.ui.Bind.Presenter.Impl.BindCommunityVerifyPresenterImpl;
import tw.solvetro.android.ui.Bind.View.BindCommunityVerifyView;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 绑定验证：手机验证码与业主姓名，提交后服务器绑定房屋
 */
@ContentView(R.layout.activity_bind_community_verify)
public class BindCommunityVerifyActivity extends BaseActivity implements BindCommunityVerifyView {

    @ViewInject(R.id.tv_house)
    private TextView tvHouse;
    @ViewInject(R.id.et_mobile)
    private EditText etMobile;
    @ViewInject(R.id.iv_clean_mobile)
    private ImageView ivCleanMobile;
    @ViewInject(R.id.et_vcode)
    private EditText etVCode;
    @ViewInject(R.id.iv_clean_vcode)
    private ImageView ivCleanVCode;
    @ViewInject(R.id.tv_get_vcode)
    private TextView tvGetVCode;
    @ViewInject(R.id.et_name)
    private EditText etName;

    private BindCommunityVerifyPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarPresenter titlePresenter = new TitleBarPresenterImpl(this);
        titlePresenter.setTitleType(1);
        titlePresenter.setBackVisible(true);
        titlePresenter.showTitle(true, "验证房屋");
        mPresenter = new BindCommunityVerifyPresenterImpl(this);
        mPresenter.init(getIntent());
    }

    @Event({R.id.iv_back, R.id.iv_clean_mobile, R.id.iv_clean_vcode, R.id.tv_get_vcode, R.id.btn_submit})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean_mobile:
                cleanMobile();
                break;
            case R.id.iv_clean_vcode:
                cleanVCode();
                break;
            case R.id.tv_get_vcode:
                // The trimmed mobile goes to the presenter. submit later reads the same field
                // again when it builds the bind request.
                mPresenter.getVCode(etMobile.getText().toString().trim());
                break;
            case R.id.btn_submit:
                mPresenter.submit(etName.getText().toString().trim(), etVCode.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void initEditText() {
        // Both extras are null-checked, so a missing room or community name shows as blank text
        // instead of failing here.
        BindRoomBean room = (BindRoomBean) getIntent().getSerializableExtra(BindCommunityPresenterImpl.ROOM);
        String commName = getIntent().getStringExtra(BindCommunityPresenterImpl.COMM_NAME);
        tvHouse.setText((commName == null ? "" : commName) + " " + (room == null ? "" : room.getRoomSign()));
        etMobile.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.onMobileChanged(s.toString());
            }
        });
        etVCode.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.onVCodeChanged(s.toString());
            }
        });
        // The stored number is set only after the watchers are attached, so onMobileChanged also
        // runs for the prefilled text. With no stored user the field is set to empty.
        UserBean user = new UserModelImpl().getUser();
        etMobile.setText(user == null ? "" : user.getMobile());
    }

    /**
     * Leaves the before and during callbacks empty, so the watchers above only need
     * afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    @Override
    public void hideBoard() {
        ScreenUtils.closeBoard(this);
    }

    @Override
    public void setEtVCode(String data) {
        etVCode.setText(data);
    }

    @Override
    public void showCleanMobile() {
        ivCleanMobile.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCleanMobile() {
        ivCleanMobile.setVisibility(View.INVISIBLE);
    }

    @Override
    public void cleanMobile() {
        etMobile.setText("");
    }

    @Override
    public void showCleanVCode() {
        ivCleanVCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCleanVCode() {
        ivCleanVCode.setVisibility(View.INVISIBLE);
    }

    @Override
    public void cleanVCode() {
        etVCode.setText("");
    }

    @Override
    public void setVCodeText(String text) {
        tvGetVCode.setText(text);
    }

    /**
     * The get-code link is disabled for the countdown and re-enabled by hideVCodeCountDown. The
     * countdown text itself arrives through setVCodeText.
     */
    @Override
    public void showVCodeCountDown() {
        tvGetVCode.setEnabled(false);
    }

    @Override
    public void hideVCodeCountDown() {
        tvGetVCode.setEnabled(true);
    }

    @Override
    public void getVCode(String mobile, String type, String communityId) {
        // The server's data text is shown whatever the result flag. The countdown starts only when
        // the flag is true.
        addRequest(ServiceApi.getBindVCode(mobile, type, communityId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                showMsg(response.getData().toString());
                if (response.isResult()) {
                    mPresenter.showVCodeCountDown();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void submit(String name, String vCode, String userId, String email) {
        // The room comes from the same ROOM extra used for the summary, and its id is sent as a
        // string. The mobile sent is the field's current text, not a value from the presenter.
        BindRoomBean room = (BindRoomBean) getIntent().getSerializableExtra(BindCommunityPresenterImpl.ROOM);
        String communityId = getIntent().getStringExtra(BindCommunityPresenterImpl.COMMUNITY_ID);
        addRequest(ServiceApi.bindHouse(userId, etMobile.getText().toString().trim(), communityId, String.valueOf(room.getRoomID()), name, vCode, email), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    // On success the data text goes to bindSuccess. A false flag shows it to the
                    // user instead.
                    mPresenter.bindSuccess(response.getData().toString());
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * Closes without setting a result, so the picker screen stays open.
     */
    @Override
    public void dataErr(String msg) {
        showMsg(msg);
        finish();
    }

    @Override
    public void toMain() {
        // BindCommunityActivity checks for RESULT_OK before finishing itself, which in turn lets
        // MyBindActivity refresh.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is notified before the activity's own teardown runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
