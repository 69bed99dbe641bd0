/*
 * Drives the invited-user list screen. It picks a bound house for the current user and asks the
 * view to fetch the users bound to that house. It then splits the returned JSON into unlocked and
 * locked entries and shows one of the two lists, depending on the selected tab. mBean holds the
 * chosen house and index holds the tab. initData replays roomChoiced with mBean, so refresh, tab
 * switches and resume all refetch for the same house.
 */
package tw.solvetro.android.ui.UserInvite.Presenter.Impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.UserInvite.UserInviteBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.UserInvite.Presenter.UserInvitePresenter;
import tw.solvetro.android.ui.UserInvite.View.UserInviteView;
import tw.solvetro.android.utils.BaseUtils;

public class UserInvitePresenterImpl implements UserInvitePresenter {


    private UserInviteView mView;
    private UserModel userModel;
    private CommunityModel communityModel;
    private BindCommunityBean mBean;
    private List<UserInviteBean> userList;
    private List<UserInviteBean> cleanList;
    /**
     * Selected tab: 0 shows unlocked users in setList; any other value shows locked ones.
     */
    private int index;
    public UserInvitePresenterImpl(final UserInviteView mView) {
        this.mView = mView;
        userModel=new UserModelImpl();
        communityModel=new CommunityModelImpl();
        index=0;
    }

    @Override
    public void init() {
        mView.initListener();
        mView.initFresh();
        mView.initRecycleView();
        UserBean user= userModel.getUser();
        CommunityBean community=communityModel.getCommunity();
        // Without a stored user or community only the placeholder label is set. Otherwise the
        // first bound house is chosen by default, and an empty bound list also clears the user's
        // current house.
        if (user==null||community==null){
            mView.setCurrHouseName( "请选择" );
        }else {
            List<BindCommunityBean> list=user.getBindCommunity();
            if (list!=null&&list.size()>0){
                roomChoiced(list.get(0));
            }else{
                user.setCurrBindCommunityBean(null);
                mView.setCurrHouseName("请选择" );
            }
        }
    }

    @Override
    public void initData() {
        roomChoiced(mBean);
    }

    @Override
    public void switchHouse() {
        UserBean user=userModel.getUser();
        CommunityBean community=communityModel.getCommunity();
        if (user!=null&&community!=null){
            List<BindCommunityBean> list=user.getBindCommunity(community);
            if (list!=null&&list.size()>0) {
                mView.showHouseList(list);
            }else {
                mView.showMsg("当前小区没有绑定房屋");
            }
        }

    }

    @Override
    public void roomChoiced(final BindCommunityBean item) {
        // A null item, e.g. initData before any house was chosen, only resets the label; the
        // broadcast below is sent in both cases.
        if (item != null) {
            mBean = item;
            mView.setCurrHouseName(mBean.getRoomSign() + (BaseUtils.isEmpty(mBean.getCustName()) ? "" : "( " + mBean.getCustName() + " )"));
            UserBean user = userModel.getUser();
            if (user != null) {
                user.setCurrBindCommunityBean(mBean);
                mView.getBindingUserList(user.getId(), mBean.getCommunityId(),mBean.getRoomId());
            }


        } else {
            mView.setCurrHouseName("请选择");
        }
        mView.sendNotifyDataBroadcast();
    }

    @Override
    public void setSwitch(final int index) {
        this.index = index;
        // An index other than 0 or 1 is still stored but leaves the tab styling unchanged;
        // initData then refetches so the list matches the new tab.
        switch (index){
            case 0:
                mView.setTvPresenterBanckgrand(R.drawable.user_invite_left);
                mView.setTvPresenterTextColor(R.color.white);
                mView.setTvRemoveBanckgrand(R.drawable.user_invite_text_right);
                mView.setTvRemoveTextcolor(R.color.mySubTitle);
                break;
            case 1:
                mView.setTvPresenterBanckgrand(R.drawable.user_invite_text_left);
                mView.setTvPresenterTextColor(R.color.mySubTitle);
                mView.setTvRemoveBanckgrand(R.drawable.user_invite_right);
                mView.setTvRemoveTextcolor(R.color.white);
                break;
        }
        initData();
    }

    @Override
    public void toRequestActivity() {
        if (mBean!=null)
        mView.toRequestActivity(mBean);
    }

    @Override
    public void setList(final String data) {
        userList=new ArrayList<>();
        cleanList=new ArrayList<>();
        // Gson returns null for null or empty input, so that case becomes an empty list and the
        // view receives an empty list.
        List<UserInviteBean> list=new Gson().fromJson(data,new TypeToken<List<UserInviteBean>>(){}.getType());
        if (list==null)list=new ArrayList<>();
        for(UserInviteBean mBean:list){
            // getLocked() == 0 goes to userList; any other value, e.g. 1, goes to cleanList.
            if (mBean.getLocked()==0){
                userList.add(mBean);
            }else {
                cleanList.add(mBean);
            }
        }
        // Only the list for the current tab reaches the view; both lists are rebuilt on every
        // call.
        if (index==0) {
            mView.setList(userList);
        }else {
            mView.setRemoveList(cleanList);
        }

    }

    @Override
    public void getUnbinding(final UserInviteBean mBean) {
        if (mBean!=null)
        mView.getUnbinding(mBean);
    }
}
