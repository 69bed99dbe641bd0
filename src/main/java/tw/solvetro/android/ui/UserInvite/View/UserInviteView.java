/*
 * Screen contract for a house's member list: refresh and list setup, a chooser of bound houses,
 * the current house name, background and text-colour setters for two controls, full and removable
 * member lists, and per-member unbinding. It also covers the invite screen for a house, fetching
 * members by user, community and relation ids, and a data-changed broadcast.
 */
package tw.solvetro.android.ui.UserInvite.View;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.UserInvite.UserInviteBean;

/**
 * 房屋成员
 */
public interface UserInviteView {
    void initListener();

    void initFresh();

    void initRecycleView();

    void showHouseList(List<BindCommunityBean> list);

    void setCurrHouseName(String name);

    void sendNotifyDataBroadcast();

    void getBindingUserList(String userId, String cid, String rid);

    void setTvPresenterBanckgrand(int drawable);

    void setTvPresenterTextColor(int color);

    void setTvRemoveBanckgrand(int drawable);

    void setTvRemoveTextcolor(int color);

    void toRequestActivity(BindCommunityBean bean);

    void setList(List<UserInviteBean> userList);

    void setRemoveList(List<UserInviteBean> cleanList);

    void getUnbinding(UserInviteBean bean);

    void showMsg(String msg);
}
