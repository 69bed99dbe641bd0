/*
 * Declares what the "my" page must offer its presenter. It has setters for user, community, avatar
 * and three order-count badges. It also has push alias set and delete, fetch methods for house,
 * order count and user info, and navigation to orders, invites, about, login and community
 * selection.
 */
package tw.solvetro.android.ui.Index.Fragment.View;

public interface MyView {
    void setCommName(String communityName);

    void setUserName(String userName);

    /**
     * A boolean flag is used rather than a value, per the parameter name.
     */
    void setSex(boolean isMale);

    void setHeadImg(String img);

    void setJPushAlias(String alias);

    void delAlias();

    /**
     * The three count setters each take an int count for one badge.
     */
    void setWaitPayCount(int count);

    void setWaitGoodsCount(int count);

    void setWaitEvalCount(int count);

    void checkUpdate();

    void getShopping();

    void getCoupon();

    void getIntentStore();

    void initHouse(String communityId, String userId, String mobile);

    void setTvUserInditityText(String identity);

    void setTvHouseUserCountText(String text);

    void toRequestUserActivity();

    void getHouseSum(String mobile, String communityId, String roomId);

    void showLogout(boolean showLogout);

    void toUser();

    void toLogin();

    void toAika();

    void toMyPostActivity();

    void toUserInviteActivity();

    void toHouseUserUserActivity();

    void getShopOrderCount(String userId);

    void getUserInfo(String mobile);

    /**
     * orderType selects which order list opens.
     */
    void toMyOrder(int orderType);

    void toBind();

    void toAboutActiviy();

    void toAbout(String url);

    void showLogoutDialog();

    void toselectCommunity();

    void showMsg(String msg);
}
