/*
 * Profile-editing screen for avatar, nickname, sex, email and birthday, acting as the UserView of
 * a UserPresenter. onCreate sets up the title bar, then creates the presenter and calls its init
 * and initUIData. Button taps go to the presenter, and the UserView methods here fill widgets and
 * issue server requests. Every reply is parsed with Gson into BaseResponse; on a true result its
 * data is stored through UserModel as the current user (save, refresh) or shown as the new avatar
 * (upload). On a false result the data is shown as the message.
 */
package tw.solvetro.android.ui.UserDetail;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.Calendar;
import java.util.List;

import app.jsapi.ServiceApi;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.User.Presenter.Impl.UserPresenterImpl;
import tw.solvetro.android.ui.User.Presenter.UserPresenter;
import tw.solvetro.android.ui.User.View.UserView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 个人资料：头像、昵称、性别、邮箱、生日
 */
@ContentView(R.layout.activity_user_detail)
public class UserDetailActivity extends BaseActivity implements UserView {

    @ViewInject(R.id.iv_head)
    private ImageView ivHead;
    @ViewInject(R.id.et_nickname)
    private EditText etNickname;
    @ViewInject(R.id.rb_man)
    private RadioButton rbMan;
    @ViewInject(R.id.rb_woman)
    private RadioButton rbWoman;
    @ViewInject(R.id.et_email)
    private EditText etEmail;
    @ViewInject(R.id.tv_birthday)
    private TextView tvBirthday;

    private UserPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;
    /**
     * Local store of the current user: saveUser writes to it, and clipHeadImg reads the mobile
     * from it.
     */
    private UserModel userModel = new UserModelImpl();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "个人资料");
        mPresenter = new UserPresenterImpl(this);
        mPresenter.init();
        mPresenter.initUIData();
    }

    /**
     * xUtils routes taps on these three ids to this private handler, so nothing calls it directly.
     */
    @Event({R.id.iv_back, R.id.ll_head, R.id.btn_save})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_head:
                mPresenter.changeHeadImg();
                break;
            case R.id.btn_save:
                // Sex is passed as the man button's checked state, so if neither button is checked
                // the user counts as not male.
                mPresenter.save(etNickname.getText().toString(), rbMan.isChecked(), etEmail.getText().toString(), tvBirthday.getText().toString());
                break;
        }
    }

    @Override
    public void initEtBirthDay() {
        // The picker always opens on today's date, not on the birthday already shown.
        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(UserDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1; month 0 with day 5
                        // renders as "01月05日", and the year is padded to four digits.
                        tvBirthday.setText(String.format("%04d年%02d月%02d日", year, month + 1, dayOfMonth));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public void setHeadImg(String url) {
        // An empty url shows the default avatar with no network load; otherwise Picasso shows a
        // loading image and falls back to the default avatar on error.
        if (BaseUtils.isEmpty(url)) {
            ivHead.setImageResource(R.mipmap.my_head);
        } else {
            Picasso.with(this).load(url).placeholder(R.mipmap.loading).error(R.mipmap.my_head).into(ivHead);
        }
    }

    @Override
    public void setUserName(String name) {
        etNickname.setText(name);
    }

    @Override
    public void setSex(boolean male) {
        // Both buttons are set explicitly, so exactly one ends up checked.
        rbMan.setChecked(male);
        rbWoman.setChecked(!male);
    }

    @Override
    public void setEmail(String email) {
        etEmail.setText(email);
    }

    @Override
    public void setBirthDay(String birthday) {
        tvBirthday.setText(birthday);
    }

    @Override
    public void onSave(String mobile, String nickname, String sex, String email, String birthday) {
        // The progress indicator is shown in onStart and hidden in onFinish.
        addRequest(ServiceApi.saveUserInfo(mobile, nickname, sex, email, birthday), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(String result) {
                // On a true result, data is read as the updated user array and stored before the
                // toast and finish(); on a false result, data is shown as the error text and the
                // screen stays open.
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    saveUser(response.getData().toString());
                    showMsg("保存成功");
                    finish();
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

    /**
     * 服务器回复的用户数组存为当前用户
     */
    private void saveUser(String users) {
        // TypeToken keeps the List<UserBean> element type for Gson. A null or empty list leaves
        // the stored user unchanged, and only the first element is ever stored.
        List<UserBean> list = new Gson().fromJson(users, new TypeToken<List<UserBean>>() {
        }.getType());
        if (list != null && list.size() > 0) userModel.saveOrUpdate(list.get(0));
    }

    @Override
    public void changeHeadImg() {
        // Opens a single-image picker with a camera option; the result comes back with request
        // code 5.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, not only code 5, is passed to the presenter after the base activity has
        // handled it.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
        setProgressVisible(true);
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false);
    }

    /**
     * 没有裁剪库：选中的图片原样上传，成功后换上新头像并刷新本地用户
     */
    @Override
    public void clipHeadImg(String path) {
        // Kept final so the success callback can reuse the same mobile for refreshUser.
        final String mobile = userModel.getUser().getMobile();
        // This observer has no onStart, unlike onSave's, but still hides the progress in onFinish.
        addRequest(ServiceApi.uploadHeadImg(mobile, path), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    // On success, data is the new avatar url and is shown at once; the user is
                    // then fetched again so the stored copy matches.
                    setHeadImg(response.getData().toString());
                    refreshUser(mobile);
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
                hideProgress();
            }
        });
    }

    /**
     * Fetches the user by mobile and stores it on a true result; this observer adds no failure
     * handling.
     */
    private void refreshUser(String mobile) {
        addRequest(ServiceApi.getUserInfo(mobile), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) saveUser(response.getData().toString());
            }
        });
    }
}
