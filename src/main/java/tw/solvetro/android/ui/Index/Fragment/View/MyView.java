package tw.solvetro.android.ui.Index.Fragment.View;

public interface MyView {
    void setCommName(String community_name);

    void setUserName(String pushUserName);

    void setSex(boolean b);

    void setHeadImg(String pushHeadPortrait);

    void setJPushAlias(String alias);

    void delAlias();

    void setWaitPayCount(int count);

    void setWaitGoodsCount(int count);

    void setWaitEvalCount(int count);

    void checkUpdate();

    void getShopping();

    void getCoupon();

    void getIntentStore();

    void initHouse(String set_exit_community, String community_id, String cust_id);

    void setTvUserInditityText(String user_id);

    void setTvHouseUserCountText(String text);

    void toRequestUserActivity();

    void getHouseSum(String set_exit_community, String community_id, String cust_id);

    void showLogout(boolean b);

    void toUser();

    void toLogin();

    void toAika();

    void toMyPostActivity();

    void toUserInviteActivity();

    void toHouseUserUserActivity();

    void getShopOrderCount(String cust_id);

    void getUserInfo(String cust_id);

    void toMyOrder(int i);

    void toBind();

    void toAboutActiviy();

    void toAbout(String title);

    void showLogoutDialog();

    void toselectCommunity();

    void showMsg(String msg);
}
