/*
 * Declares the personal screen's operations: refreshing user info, house count, house list and
 * order counts from loaded data, checking for updates, logging out behind a dialog, navigating to
 * related screens and orders by type, and handling activity results.
 */
package tw.solvetro.android.ui.Index.Presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.HouseUserBean;
import tw.solvetro.android.bean.OrderCountBean;
import tw.solvetro.android.bean.UserBean;

public interface MyPresenter {

    void init();

    void refUserInfo(List<UserBean> userBeanList);

    void setHouseSum(HouseUserBean houseUserBean);

    void setHouseList(String houseListString);

    void checkUpdate();

    void logout();

    void getCoupon();

    void getShopping();

    void getIntentStore();

    void toMyPostActivity();

    void showLogoutDialog();

    void toHouseUserUserActivity();

    void toRequestUserActivity();

    void toUserInviteActivity();

    void toMyCommunity();

    void toMyFeedBack();

    void toAbout();

    void toBind();

    void editUserData();

    void toMyOrder(int type);

    void initUIData();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setOrderCount(List<OrderCountBean> orderCountList);
}
