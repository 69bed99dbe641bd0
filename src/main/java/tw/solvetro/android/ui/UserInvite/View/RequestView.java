/*
 * Screen contract for inviting a member to a house: listener setup, house label, messages,
 * closing, and the invite request with community, relation and contact details.
 */
package tw.solvetro.android.ui.UserInvite.View;

/**
 * 邀请成员
 */
public interface RequestView {
    void showMsg(String msg);

    void exit();

    void initListener();

    void setTvHomeNameText(String text);

    void getInviteUser(String communityId, String mobile, String relationID, String cMobile, String cusName, int type);
}
