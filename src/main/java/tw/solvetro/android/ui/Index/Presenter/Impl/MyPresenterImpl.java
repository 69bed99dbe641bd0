/*
 * Drives the "my" page. It reads the stored user and the selected community from the two models,
 * pushes the header, order counts, community name and house role onto MyView, and routes
 * navigation taps, sending guests to login. initUIData is the central refresh: it asks the view to
 * fetch user info, order counts and houses. Methods such as refUserInfo, setHouseList, setHouseSum
 * and setOrderCount take the loaded data back and update the view. mUserIndi is the shared state:
 * setHouseSum writes it and the owner-only actions read it, so those checks reflect the last house
 * summary received.
 */
package tw.solvetro.android.ui.Index.Presenter.Impl;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import org.xutils.x;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.HouseUserBean;
import tw.solvetro.android.bean.OrderCountBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Index.Fragment.View.MyView;
import tw.solvetro.android.ui.Index.Presenter.MyPresenter;
import tw.solvetro.android.utils.BaseUtils;

public class MyPresenterImpl implements MyPresenter {

    private MyView mView;

    private CommunityModel communityModel;
    private UserModel userModel;

    //用户标识（游客，业主，家属，租户，其他成员）
    private String mUserIndi = "游客";
    /**
     * Current bound house, chosen in setHouseList as the first bound house in the selected
     * community; it stays null until such a house is found.
     */
    private BindCommunityBean housesBean;

    public MyPresenterImpl(MyView myView) {
        this.mView = myView;
        this.communityModel = new CommunityModelImpl();
        this.userModel = new UserModelImpl();
    }

    @Override
    public void init() {
        // A logged-in user with no nickname is shown by mobile number here, whereas refUserInfo
        // shows a generated guest name instead; sex code 1 maps to true.
        UserBean userBean = userModel.getUser();
        if (userBean != null) {
            mView.setHeadImg(userBean.getUserPic());
            mView.setUserName(BaseUtils.isEmpty(userBean.getNickName()) ? userBean.getMobile() : userBean.getNickName());
            mView.setSex(userBean.getSex() == 1 ? true : false);
        } else {
            mView.setHeadImg(null);
            mView.setUserName(x.app().getString(R.string.my_tourists));
            mView.setSex(true);
        }
    }

    @Override
    public void initUIData() {
        CommunityBean communityBean = communityModel.getCommunity();
        UserBean userBean = userModel.getUser();

        // Logged-in users get remote refreshes keyed by mobile (profile) and user id (order
        // counts); guests get the default header and zeroed order badges through
        // setOrderCount(null).
        if (userBean != null) {
            mView.getUserInfo(userBean.getMobile());
            mView.getShopOrderCount(userBean.getId());
        } else {
            mView.setHeadImg(null);
            mView.setUserName(x.app().getString(R.string.my_tourists));
            mView.setSex(true);
            setOrderCount(null);
        }
        mView.showLogout(AppSession.getInstance().isLogin());

        // Guests have no house role, so setHouseSum(null) resets the label to guest with zero
        // members, and only the community name is shown.
        if (userBean == null) {
            setHouseSum(null);
            if (communityBean != null && !BaseUtils.isEmpty(communityBean.getCommName())) {
                mView.setCommName(communityBean.getCommName());
            } else {
                mView.setCommName("");
            }
            return;
        }

        // Without a selected community id there is nothing to look houses up in, so house info is
        // left as it was.
        if (communityBean == null || BaseUtils.isEmpty(communityBean.getId())) {
            return;
        }

        mView.initHouse(communityBean.getId(), userBean.getId(), userBean.getMobile());
    }

    @Override
    public void editUserData() {
        if (AppSession.getInstance().isLogin()) {
            mView.toUser();
        } else {
            mView.toLogin();
        }
    }

    @Override
    public void toMyCommunity() {
        if (AppSession.getInstance().isLogin()) {
            mView.toselectCommunity();
        } else {
            mView.toLogin();
        }
    }

    /**
     * Feedback needs login and a bound house; logged-in users without a house are sent to bind one
     * first.
     */
    @Override
    public void toMyFeedBack() {
        if (!AppSession.getInstance().isLogin()) {
            mView.toLogin();
        } else {
            if (AppSession.getInstance().isHouseBound()) {
                mView.toAika();
            } else {
                mView.toBind();
            }
        }
    }

    @Override
    public void checkUpdate() {
        mView.checkUpdate();
    }

    @Override
    public void toAbout() {
        mView.toAboutActiviy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 2 and 8 both trigger a full refresh, but only when the child activity
        // returned RESULT_OK; cancelled results and any other code change nothing.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    initUIData();
                }
                break;
            case 8:
                if (resultCode == Activity.RESULT_OK) {
                    initUIData();
                }
                break;
        }
    }

    @Override
    public void toBind() {
        if (!AppSession.getInstance().isLogin()) {
            mView.toLogin();
        } else {
            mView.toBind();
        }
    }

    @Override
    public void logout() {
        // Order matters: the user record must be deleted before initUIData so the refresh sees no
        // user and renders the guest state, and only then does the login screen open.
        mView.delAlias();
        userModel.delUser();
        initUIData();
        mView.toLogin();
    }

    @Override
    public void showLogoutDialog() {
        if (AppSession.getInstance().isLogin()) {
            mView.showLogoutDialog();
        } else {
            mView.toLogin();
        }
    }

    @Override
    public void refUserInfo(List<UserBean> userBeanList) {
        // Only the first user in the list is used; null or empty lists leave the view untouched.
        // The fresh record is saved over the stored one, and a missing nickname becomes "游客"
        // followed by BaseUtils.getRandom(4).
        if (userBeanList == null || userBeanList.size() <= 0) {
            return;
        }
        UserBean userBean = userBeanList.get(0);
        if (userBean != null) {
            userModel.saveOrUpdate(userBean);
            mView.setHeadImg(userBean.getUserPic());
            mView.setUserName(BaseUtils.isEmpty(userBean.getNickName()) ? "游客" + BaseUtils.getRandom(4) : userBean.getNickName());
            mView.setSex(userBean.getSex() == 1 ? true : false);
            // The push alias is bound to the mobile number only while the session reports that no
            // alias is set.
            if (!AppSession.getInstance().isAliasSet()) {
                mView.setJPushAlias(userBean.getMobile());
            }
        } else {
            mView.setHeadImg(null);
            mView.setUserName(x.app().getString(R.string.my_tourists));
            mView.setSex(true);
        }
    }

    @Override
    public void toUserInviteActivity() {
        if (!AppSession.getInstance().isLogin()) {
            mView.toLogin();
        } else {
            // Only the owner role "业主" set by setHouseSum may invite; every other role, including
            // the default guest, gets a message instead.
            if (!mUserIndi.equals("业主")) {
                mView.showMsg("你不是此房屋业主");
            } else {
                mView.toUserInviteActivity();
            }
        }
    }

    @Override
    public void toMyPostActivity() {
        if (!AppSession.getInstance().isLogin()) {
            mView.toLogin();
        } else {
            mView.toMyPostActivity();
        }
    }

    @Override
    public void setHouseList(String bindCommunityBeanString) {
        // Parses a JSON array of bound houses. A null or empty result clears the role and shows
        // the stored community name, or an empty string. Otherwise only houses whose community id
        // equals the selected community's id are kept. The first of these becomes housesBean and
        // is saved on the user together with the filtered list, and the view is asked for that
        // room's member summary.
        List<BindCommunityBean> listBindCommunity = new Gson().fromJson(bindCommunityBeanString, new TypeToken<List<BindCommunityBean>>() {
        }.getType());
        if (listBindCommunity == null || listBindCommunity.size() == 0) {
            setHouseSum(null);
            CommunityBean communityBean = communityModel.getCommunity();
            if (communityBean != null && !BaseUtils.isEmpty(communityBean.getCommName())) {
                mView.setCommName(communityBean.getCommName());
            } else {
                mView.setCommName("");
            }
        } else {
            UserBean userBean = userModel.getUser();
            CommunityBean communityBean = communityModel.getCommunity();

            if (communityBean == null) {
                setHouseSum(null);
                return;
            } else if (userBean == null) {
                setHouseSum(null);
                mView.setCommName(communityBean.getCommName());
                return;
            } else {
                // Example: houses in communities X, Y, X with X selected give a two-item list
                // whose first entry becomes current.
                List<BindCommunityBean> listBindCommunitys = new ArrayList<>();
                for (int i = 0; i < listBindCommunity.size(); i++) {
                    if (listBindCommunity.get(i).getCommunityId().equals(communityBean.getId())) {
                        listBindCommunitys.add(listBindCommunity.get(i));
                    } else {
                        continue;
                    }
                }
                if (listBindCommunitys.size() == 0) {
                    setHouseSum(null);
                    mView.setCommName(communityBean.getCommName());
                } else {
                    housesBean = listBindCommunitys.get(0);
                    if (housesBean != null && AppSession.getInstance().isLogin()) {
                        userBean.setCurrBindCommunityBean(housesBean);
                        userBean.setBindCommunitys(listBindCommunitys);
                        userModel.saveOrUpdate(userBean);
                        mView.getHouseSum(userBean.getMobile(), communityBean.getId(), housesBean.getRoomId());
                        //用户在小区中绑定房子
                        if (communityBean.getId().equals(housesBean.getCommunityId())) {
                            // Example: community name "Garden" and room sign "3-101" display as
                            // "Garden  3-101", separated by two spaces.
                            mView.setCommName(communityBean.getCommName() + "  " + housesBean.getRoomSign());
                        } else {
                            mView.setCommName(communityBean.getCommName());
                        }
                    } else {
                        setHouseSum(null);
                        mView.setCommName(communityBean.getCommName());
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void setHouseSum(HouseUserBean sumBean) {
        // Role checks are ordered: any positive isCust wins, then isHousehold, then isTenant, else
        // other member. Example: isCust 0, isHousehold 2, isTenant 1 gives "家属". Null resets to
        // guest with a count of 0.
        if (sumBean != null) {
            if (sumBean.getIsCust() > 0) {
                mUserIndi = "业主";
            } else if (sumBean.getIsHousehold() > 0) {
                mUserIndi = "家属";
            } else if (sumBean.getIsTenant() > 0) {
                mUserIndi = "租户";
            } else {
                mUserIndi = "其他成员";
            }
            mView.setTvUserInditityText(mUserIndi);
            mView.setTvHouseUserCountText("当前房屋成员" + sumBean.getBindingCount() + "人");
        } else {
            mUserIndi = "游客";
            mView.setTvHouseUserCountText("当前房屋成员0人");
        }
        mView.setTvUserInditityText(mUserIndi);
    }

    @Override
    public void toHouseUserUserActivity() {
        // Unlike most navigation here, a logged-out tap does nothing rather than opening login.
        if (AppSession.getInstance().isLogin()) {
            if (!mUserIndi.equals("业主")) {
                mView.showMsg("你不是此房屋业主");
            } else {
                mView.toHouseUserUserActivity();
            }
        }
    }

    @Override
    public void toRequestUserActivity() {
        if (!AppSession.getInstance().isLogin()) {
            mView.toLogin();
        } else {
            mView.toRequestUserActivity();
        }
    }

    @Override
    public void toMyOrder(int id) {
        if (AppSession.getInstance().isLogin()) {
            mView.toMyOrder(id);
        } else {
            mView.toLogin();
        }
    }

    @Override
    public void getIntentStore() {
        if (!AppSession.getInstance().isLogin()) {
            mView.toLogin();
        } else {
            mView.getIntentStore();
        }
    }

    @Override
    public void getShopping() {
        if (!AppSession.getInstance().isLogin()) {
            mView.toLogin();
        } else {
            mView.getShopping();
        }
    }

    @Override
    public void getCoupon() {
        if (!AppSession.getInstance().isLogin()) {
            mView.toLogin();
        } else {
            mView.getCoupon();
        }
    }

    @Override
    public void setOrderCount(List<OrderCountBean> listBean) {
        // Null is treated as an empty list. Only the first entry is read, and with no entry all
        // three badges show 0.
        if (listBean == null) {
            listBean = new ArrayList<>();
        }
        OrderCountBean bean = null;
        if (listBean.size() > 0) {
            bean = listBean.get(0);
        }
        if (bean != null) {
            mView.setWaitPayCount(bean.getIsPay());
            mView.setWaitGoodsCount(bean.getIsReceive());
            mView.setWaitEvalCount(bean.getEvaluation());
        } else {
            mView.setWaitPayCount(0);
            mView.setWaitGoodsCount(0);
            mView.setWaitEvalCount(0);
        }
    }
}
