/*
 * Shows the members of the user's current room. On every resume and every tab switch, it fetches
 * the full member list once and splits it by the locked flag into current and removed members,
 * giving each part to its own adapter. The tab index only chooses which adapter the list displays.
 * Removing a member calls the server with the relation id and, on success, fetches the list again.
 * The invite button passes the current room to RequestActivity.
 */
package tw.solvetro.android.ui.HouseUser;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HouseRemoveAdapter;
import app.adapter.HouseUserAdapter;
import app.databinding.HouseUserActivityBinding;
import app.jsapi.ServiceApi;
import mj.cust.android.R;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.HousePresentBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.UserInvite.RequestActivity;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.SwipeItemLayout;

/**
 * 房屋成员：当前房屋的现有成员（可移除）与已移除成员，可邀请新成员
 */
public class HouseUserActivity extends BaseActivity implements HouseUserAdapter.RemoveListener {

    /**
     * Data-binding object for the layout.
     */
    private HouseUserActivityBinding mBinding;
    /**
     * Current members, with a remove action reported back through RemoveListener.
     */
    private HouseUserAdapter mUserAdapter;
    private HouseRemoveAdapter mRemoveAdapter;
    /**
     * The room being managed; when it is null the activity has already finished in onCreate.
     */
    private BindCommunityBean mHouse;
    private UserBean mUser;
    /**
     * Selected tab: 0 for current members, 1 for removed members.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_house_user);
        mUser = new UserModelImpl().getUser();
        // A missing user and a missing current room end the same way: a prompt, then finish,
        // before any view is wired or any request is sent.
        mHouse = mUser == null ? null : mUser.getCurrBindCommunityBean();
        if (mHouse == null) {
            showMsg("请先选择房屋");
            finish();
            return;
        }
        mBinding.tvTitleLeft.setText("返回");
        mBinding.tvTitleLeft.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBinding.tvTitle.setText(mHouse.getRoomSign());
        mUserAdapter = new HouseUserAdapter(this, this);
        mRemoveAdapter = new HouseRemoveAdapter(this);
        mBinding.rlState.setLayoutManager(new LinearLayoutManager(this));
        // Lets swipe-to-open rows work on this list.
        mBinding.rlState.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        mBinding.rlState.setAdapter(mUserAdapter);
        // One listener serves all four views and tells them apart by view id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_title_left:
                        finish();
                        break;
                    case R.id.tv_presenter:
                        setTab(0);
                        break;
                    case R.id.tv_remove:
                        setTab(1);
                        break;
                    case R.id.tv_request:
                        Intent intent = new Intent(HouseUserActivity.this, RequestActivity.class);
                        intent.putExtra(RequestActivity.CommunityBean, mHouse);
                        startActivity(intent);
                        break;
                }
            }
        };
        mBinding.tvTitleLeft.setOnClickListener(click);
        mBinding.tvPresenter.setOnClickListener(click);
        mBinding.tvRemove.setOnClickListener(click);
        mBinding.tvRequest.setOnClickListener(click);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Members are fetched on every return to the screen, so changes made in the invite screen
        // show up; the check keeps the request from running without a room.
        if (mHouse != null) {
            getMembers();
        }
    }

    /**
     * Swaps the segment styles: index 0 gives the left tab the filled background and white text
     * and the right tab the text-only style, and index 1 does the reverse. It then switches
     * adapters and fetches again.
     */
    private void setTab(int index) {
        this.index = index;
        mBinding.tvPresenter.setBackgroundResource(index == 0 ? R.drawable.user_invite_left : R.drawable.user_invite_text_left);
        mBinding.tvPresenter.setTextColor(ContextCompat.getColor(this, index == 0 ? R.color.white : R.color.mySubTitle));
        mBinding.tvRemove.setBackgroundResource(index == 1 ? R.drawable.user_invite_right : R.drawable.user_invite_text_right);
        mBinding.tvRemove.setTextColor(ContextCompat.getColor(this, index == 1 ? R.color.white : R.color.mySubTitle));
        mBinding.rlState.setAdapter(index == 0 ? mUserAdapter : mRemoveAdapter);
        getMembers();
    }

    private void getMembers() {
        // One request returns both current and removed members for this user, community and room.
        addRequest(ServiceApi.getVisitorBindingUserList(mUser.getId(), mHouse.getCommunityId(), mHouse.getRoomId()), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (!response.isResult()) {
                    showMsg(response.getData().toString());
                    return;
                }
                List<HousePresentBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<HousePresentBean>>() {
                }.getType());
                List<HousePresentBean> present = new ArrayList<>();
                List<HousePresentBean> removed = new ArrayList<>();
                // A locked value of 0 means present; any other value, not only 1, goes to the
                // removed list.
                for (HousePresentBean bean : list) {
                    (bean.getLocked() == 0 ? present : removed).add(bean);
                }
                mUserAdapter.setPresents(present);
                mRemoveAdapter.setPresents(removed);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void remove(HousePresentBean bean) {
        // The server's message is shown whether or not the removal succeeded, and only success
        // reloads. Unlike getMembers, this request shows the progress indicator while it runs.
        addRequest(ServiceApi.unbindVisitorByRelation(bean.getReletionId()), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                showMsg(response.getData().toString());
                if (response.isResult()) {
                    getMembers();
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
}
