/*
 * Screen for inviting a person to the selected house. It builds a RequestPresenterImpl, inflates
 * the layout, then passes the launching Intent to the presenter, which decides whether to close
 * the screen or set up listeners. Radio choices set the relationship code, and the submit button
 * hands the name and phone text to the presenter for checks. getInviteUser then runs the
 * inviteVisitor request, shows the server's data as a message and closes the screen on success.
 */
package tw.solvetro.android.ui.UserInvite;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.databinding.ActivityRequestBinding;

import mj.cust.android.R;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.ui.UserInvite.Presenter.Impl.RequestPresenterImpl;
import tw.solvetro.android.ui.UserInvite.Presenter.RequestPresenter;
import tw.solvetro.android.ui.UserInvite.View.RequestView;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.MyRadioGroup;

import app.jsapi.ServiceApi;

public class RequestActivity extends BaseActivity implements RequestView {

    /**
     * Intent extra key under which the caller puts the BindCommunityBean; it is read back with
     * getSerializableExtra.
     */
    public static final String CommunityBean="CommunityBean";
    private ActivityRequestBinding mBinding;
    private RequestPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter=new RequestPresenterImpl(this);
        // The binding must exist before init, because init may call initListener and
        // setTvHomeNameText, and both use mBinding.
        mBinding= DataBindingUtil.setContentView(this, R.layout.activity_request);
        mPresenter.init(getIntent());
    }



    @Override
    public void initListener() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        mBinding.myGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final MyRadioGroup group, final int checkedId) {
                // Radio ids map to codes: rb_owner 0, rb_family 1, rb_tenant 2, rb_rest 3. An
                // unknown id leaves the previous code in place.
                switch (checkedId){
                    case R.id.rb_owner:
                        mPresenter.setState(0);
                        break;
                    case R.id.rb_tenant:
                        mPresenter.setState(2);
                        break;
                    case R.id.rb_family:
                        mPresenter.setState(1);
                        break;
                    case R.id.rb_rest:
                        mPresenter.setState(3);
                        break;

                }
            }
        });

        mBinding.tvRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mPresenter.getInviteUser(mBinding.edName.getText().toString(),mBinding.edPhone.getText().toString());
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }



    @Override
    public void setTvHomeNameText(final String text) {
        mBinding.tvHomeName.setText(text);
    }

    @Override
    public void getInviteUser(final String communityId, final String mobile, final String relationID, final String cMobile, final String cusName, final int type) {
        // Progress shows from onStart to onFinish. The activity closes only when the response's
        // result flag is true; otherwise the entered values stay on screen.
        addRequest(ServiceApi.inviteVisitor(communityId, mobile,relationID, cMobile, cusName, type), new BaseObserver<String>() {
            @Override
            protected void onSuccess(final String result) {
                BaseResponse response = new Gson().fromJson(result, new TypeToken<BaseResponse>() {
                }.getType());
                // The server's data field is shown as the message whether or not the request
                // succeeded.
                showMsg(response.getData().toString());
                if (response.isResult()){
                    finish();
                }
            }

            @Override
            protected void onFailure(final Throwable e, final boolean isNetWorkError, final String msg) {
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
}
