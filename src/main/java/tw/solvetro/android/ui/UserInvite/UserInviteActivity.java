/*
 * Screen listing the people bound to the user's chosen house, in two tabs. It creates
 * UserInvitePresenterImpl, which calls back into initListener, initFresh and initRecycleView,
 * picks a house and calls getBindingUserList. The result string goes back to the presenter, which
 * calls setList or setRemoveList to swap the RecyclerView adapter. Pull-to-refresh, onResume and a
 * successful unbind all call initData to refetch for the current house. Delete clicks from
 * InviteAdapter go through the presenter to getUnbinding.
 */
package tw.solvetro.android.ui.UserInvite;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.databinding.UserInviteBinding;

import app.invite.InviteAdapter;
import app.invite.InviteRemoveAdapter;

import mj.cust.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.UserInvite.UserInviteBean;
import tw.solvetro.android.ui.UserInvite.Presenter.Impl.UserInvitePresenterImpl;
import tw.solvetro.android.ui.UserInvite.Presenter.UserInvitePresenter;
import tw.solvetro.android.ui.UserInvite.View.UserInviteView;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.utils.BaseItemDialog;
import tw.solvetro.android.view.SwipeItemLayout;

import app.jsapi.ServiceApi;

/**
 * 邀请好友
 */

public class UserInviteActivity extends BaseActivity implements InviteAdapter.OnDeleteClickListener, UserInviteView {

    private UserInviteBinding mBinding;
    private UserInvitePresenter mPresenter;
    private InviteAdapter mAdapter;
    private InviteRemoveAdapter mRemoveAdapter;
    /**
     * Dialog callback: the picked item is cast to BindCommunityBean and becomes the current house
     * through the presenter.
     */
    BaseItemDialog.OnChoiceLintener roomChoiced=new BaseItemDialog.OnChoiceLintener() {
        @Override
        public void onChoice(final Object o) {
            BindCommunityBean item=((BindCommunityBean) o);
            mPresenter.roomChoiced(item);
        }
    };

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter=new UserInvitePresenterImpl(this);
        // The binding is set before init, because init calls back into view methods that use
        // mBinding.
        mBinding= DataBindingUtil.setContentView(this, R.layout.activity_user_invite);
        mPresenter.init();

    }



    @Override
    public void initListener() {
        mBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        mBinding.cityRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mPresenter.switchHouse();
            }
        });

        mBinding.presenterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mPresenter.setSwitch(0);
            }
        });

        mBinding.removeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mPresenter.setSwitch(1);
            }
        });

        mBinding.requestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mPresenter.toRequestActivity();
            }
        });

    }

    @Override
    public void showHouseList(final List<BindCommunityBean> list) {
        // Shows the houses in a single-choice dialog; a pick reaches the presenter through the
        // roomChoiced listener.
        new BaseItemDialog(this, roomChoiced).setSingleChoiceItems(list,"RoomSign").show();
    }

    @Override
    public void setCurrHouseName(final String name) {
        mBinding.cityText.setText(name);
    }

    @Override
    public void sendNotifyDataBroadcast() {
        // Fired by the presenter after each roomChoiced call, with or without a chosen house.
        sendBroadcast(new Intent("tw.solvetro.android.NOTIFY_DATA"));
    }

    @Override
    public void getBindingUserList(final String userId, final String cid, final String rid) {
        addRequest(ServiceApi.getVisitorBindingUserList(userId, cid, rid), new BaseObserver<String>() {
            @Override
            protected void onSuccess(final String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // The response is read as JSON with a boolean "Result" and a "data" value.
                    // When Result is true, data is passed to the presenter for parsing into the
                    // user list; otherwise data is shown as the message. A missing key throws
                    // JSONException, which is only logged, so the list stays as it was.
                    boolean isResult=jsonObject.getBoolean("Result");
                    if (isResult){
                       String data=jsonObject.getString("data");
                        mPresenter.setList(data);

                    }else {
                        showMsg(jsonObject.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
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
                // Both refresh indicators are stopped on every finish, whether or not the fetch
                // came from pull-to-refresh.
                setProgressVisible(false);
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishRefreshLoadMore();


            }
        });
    }

    @Override
    public void initFresh() {
        mBinding.refreshLayout.setSunStyle(true);
        mBinding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.initData();
            }
        });
    }

    @Override
    public void initRecycleView() {
        // Both adapters are created once and reused; setList and setRemoveList swap which one the
        // RecyclerView shows. InviteAdapter gets this activity twice, and the activity also
        // implements its OnDeleteClickListener.
        mAdapter=new InviteAdapter(this,this);
        mRemoveAdapter=new InviteRemoveAdapter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mBinding.recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    @Override
    public void setTvPresenterBanckgrand(final int drawable) {
        mBinding.presenterText.setBackgroundResource(drawable);

    }
    @Override
    public void setTvPresenterTextColor(final int color) {
        // The presenter passes color resource ids, so they are resolved to color values here
        // before they are applied.
        mBinding.presenterText.setTextColor(ContextCompat.getColor(this,color));

    }
    @Override
    public void setTvRemoveBanckgrand(final int drawable) {
        mBinding.removeText.setBackgroundResource(drawable);

    }

    @Override
    public void setTvRemoveTextcolor(final int color) {
        mBinding.removeText.setTextColor(ContextCompat.getColor(this,color));
    }

    @Override
    public void toRequestActivity(final BindCommunityBean mBean) {
        Intent intent=new Intent();
        // SINGLE_TOP reuses a RequestActivity that is already on top of the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this,RequestActivity.class);
        // RequestActivity reads this extra back with getSerializableExtra under the same key, and
        // it closes itself if the extra is absent.
        intent.putExtra(RequestActivity.CommunityBean,mBean);
        startActivity(intent);
    }


    @Override
    public void setList(final List<UserInviteBean> userList) {
        // The adapter is set on each call, so the list switches to the active-user adapter for tab
        // 0.
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setData(userList);

    }

    @Override
    public void setRemoveList(final List<UserInviteBean> cleanList) {
        mBinding.recyclerView.setAdapter(mRemoveAdapter);
        mRemoveAdapter.setData(cleanList);
    }

    @Override
    public void getUnbinding(final UserInviteBean mBean) {
        // Unbinds by the row's relation id and shows the server's data text either way. On a true
        // result the presenter refetches, so the list reflects the change.
        addRequest(ServiceApi.unbindVisitorByRelation(mBean.getReletionId()), new BaseObserver<String>() {

            @Override
            protected void onSuccess(final String result) {
                BaseResponse response = new Gson().fromJson(result, new TypeToken<BaseResponse>() {
                }.getType());
                showMsg(response.getData().toString());
                if (response.isResult()) {
                    mPresenter.initData();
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



    @Override
    public void onDeleteClick(final UserInviteBean mBean) {
        // The presenter drops null beans before getUnbinding is called.
        mPresenter.getUnbinding(mBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches for the current house on every resume, including the one right after onCreate;
        // with no house chosen, only the placeholder label is set.
        mPresenter.initData();
    }
}
