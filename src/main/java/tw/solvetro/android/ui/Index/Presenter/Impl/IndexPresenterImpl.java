/*
 * Drives the home screen. It reads the selected community and the stored user from local models,
 * asks IndexView to fetch the data for that community, and turns the lists handed back into banner
 * images, notice lists, a stored permission and the session's bind flag. Navigation requests pass
 * through AppSession checks, which send the user to login, community binding or community
 * selection before the target screen. The banner list is kept between setBannerData and
 * bannerOnClick so that a clicked position maps back to its bean. initUIData runs again after
 * activity results for request codes 1 and 2.
 */
package tw.solvetro.android.ui.Index.Presenter.Impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mj.cust.android.R;

import org.xutils.x;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.BannerInfoBean;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.PermissionModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.PermissionModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Index.Fragment.View.IndexView;
import tw.solvetro.android.ui.Index.Presenter.IndexPresenter;
import tw.solvetro.android.utils.BaseUtils;

public class IndexPresenterImpl implements IndexPresenter {

    private IndexView mView;

    private CommunityModel communityModel;

    private UserModel userModel;

    private PermissionModel permissionModel;

    /**
     * Holds the last list given to setBannerData, never null after that call; bannerOnClick
     * indexes into it with the same positions as the image array sent to the view.
     */
    private List<BannerInfoBean> bannerInfoBeanList;

    /**
     * Starts true and is set back to true when request code 1 returns RESULT_OK.
     */
    private boolean isFirstLoad;

    /**
     * Creates its own community, user and permission models; the view is the only collaborator
     * passed in.
     */
    public IndexPresenterImpl(IndexView mView) {
        this.mView = mView;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        permissionModel = new PermissionModelImpl();
        isFirstLoad = true;
    }

    @Override
    public void init() {
        // Only widgets are set up here; data is requested later by initUIData.
        mView.initConvenientBanner();
        mView.initNotifyListView();
        mView.initIcon();
        mView.initRefresh();

        // The traffic entry is hidden when the VERSION_TYPE string resource equals either listed
        // value; otherwise its visibility is not touched here.
        if (x.app().getString(R.string.VERSION_TYPE).equals("hd") || x.app().getString(R.string.VERSION_TYPE).equals("hongkun"))
            mView.trafficVisible(View.GONE);
    }

    @Override
    public void initUIData() {
        CommunityBean communityBean = communityModel.getCommunity();
        // With no saved community the user is sent to pick one and nothing else runs on this path,
        // including finishRefresh.
        if (communityBean == null) {
            mView.toSelectActivity();//进入选择小区方法
        } else {
            // Permissions, banners and notices are each requested from the view with the same
            // community id.
            mView.getPermission(communityBean.getId());

            mView.setCommName(communityBean.getCommName());

            mView.initBannerData(communityBean.getId());
            mView.getNotifyInfo(communityBean.getId(), 1, 5, 1);

            UserBean userBean = userModel.getUser();
            CommunityBean communityBeanNew = communityModel.getCommunity();
            if (userBean != null) {
                // A user with an empty nickname gets the same fixed guest prefix plus
                // BaseUtils.getRandom(6) as the no-user branch below.
                mView.setUserName(BaseUtils.isEmpty(userBean.getNickName()) ? "游客" + BaseUtils.getRandom(6) : userBean.getNickName());
                // Bound communities are requested only for a stored user, using the community
                // re-read from the model and the user's mobile number.
                if (communityBeanNew != null) {
                    mView.getBindCommunityList(communityBeanNew.getId(), userBean.getMobile());
                }
            } else {
                mView.setUserName("游客" + BaseUtils.getRandom(6));
            }

            mView.finishRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes reload only on RESULT_OK; the data intent is not read.
        switch (requestCode) {
            case 1:
                if (Activity.RESULT_OK == resultCode) {
                    isFirstLoad = true;
                    initUIData();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    initUIData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void toSelectCommunity() {
        mView.toSelectActivity();
    }

    @Override
    public void toPayMent() {//物业交费

        // Login is checked before binding, so a logged-out user goes to login even if the bind
        // flag is set; toOnlineReport and toAika use the same two-step gate.
        if (AppSession.getInstance().isLogin()) {
            if (AppSession.getInstance().isBindCommunity()) {
                mView.toPayMent();
            } else {
                mView.toBindCommunity();
            }
        } else {
            mView.toLogin();
        }
    }

    @Override
    public void toOnlineReport() {//在线报修
        if (AppSession.getInstance().isLogin()) {
            if (AppSession.getInstance().isBindCommunity()) {
                mView.toOnlineReport();
            } else {
                mView.toBindCommunity();
            }
        } else {
            mView.toLogin();
        }
    }

    @Override
    public void toAika() {
        if (AppSession.getInstance().isLogin()) {
            if (AppSession.getInstance().isBindCommunity()) {
                mView.toAika();
            } else {
                mView.toBindCommunity();
            }
        } else {
            mView.toLogin();
        }

    }

    @Override
    public void saveBindCommunity(List<BindCommunityBean> bindCommunityList) {

        // Null or empty input becomes an empty list, so saving it clears the user's stored
        // bindings and, with a selected community, marks it unbound.
        if (bindCommunityList == null || bindCommunityList.size() == 0) {
            bindCommunityList = new ArrayList<>();
        }
        // Unless a user is logged in and stored locally, nothing is saved and the session bind
        // flag keeps its old value.
        if (AppSession.getInstance().isLogin()) {
            UserBean userBean = userModel.getUser();
            if (userBean != null) {
                userBean.setBindCommunitys(bindCommunityList);
                userModel.saveOrUpdate(userBean);

                CommunityBean selectCommunity = communityModel.getCommunity();

                if (selectCommunity != null) {
                    // Example: bound ids 7 and 9 with selected id 9 make add return false, so the
                    // flag becomes true; selected id 3 is newly added, so it becomes false.
                    Set<String> sets = new HashSet<>();
                    for (BindCommunityBean item : bindCommunityList) {
                        sets.add(item.getCommunityId());
                    }

                    // the selected community is bound when it is already among the bound ones
                    if (!sets.add(selectCommunity.getId())) {
                        AppSession.getInstance().setBindCommunity(true);
                    } else {
                        AppSession.getInstance().setBindCommunity(false);
                    }
                }
            }
        }
    }

    @Override
    public void setBannerData(List<BannerInfoBean> bannerList) {
        // Null is stored as an empty list, so later clicks never read a null list.
        this.bannerInfoBeanList = bannerList == null ? new ArrayList<BannerInfoBean>() : bannerList;

        int length = bannerInfoBeanList.size();
        String[] strings = new String[length];
        // URLs are copied in list order, so banner index i is element i of bannerInfoBeanList;
        // three beans give a three-entry array.
        for (int i = 0; i < length; i++) {
            strings[i] = bannerInfoBeanList.get(i).getImageURL();
        }
        mView.setBannerData(strings);
    }

    @Override
    public void bannerOnClick(int position) {
        // Clicks before setBannerData, or at a position not below the size (position 3 with three
        // beans), do nothing; null beans are skipped as well.
        if (bannerInfoBeanList != null && bannerInfoBeanList.size() > position) {
            BannerInfoBean bean = bannerInfoBeanList.get(position);
            if (bean != null) {

                String contentUrl = bean.getContentURL();
                // Without a content URL, the page is built from SERVICE_WEB_URL, then
                // Notice/NoticeView/, then the banner id.
                if (BaseUtils.isEmpty(contentUrl)) {
                    contentUrl = x.app().getString(R.string.SERVICE_WEB_URL) + "Notice/NoticeView/" + bean.getId();
                }

                // Lowercasing makes the marker match regardless of case.
                // URLs containing this marker open the in-app shop instead of a web page.
                if (contentUrl.toLowerCase().contains("mall.example:1981/neigou")) {
                    mView.toShop();
                } else {
                    mView.toConvenient(contentUrl);
                }
            }
        }
    }

    @Override
    public void toNotify() {
        mView.toNotify();
    }

    @Override
    public void toNotify(String type) {
        mView.toNotify(type);
    }

    @Override
    public void toUser() {
        if (AppSession.getInstance().isLogin()) {
            mView.toUser();
        } else {
            mView.toLogin();
        }
    }

    @Override
    public void toHotLine() {
        // Unlike the other gated actions, this one first needs a selected community, then login,
        // then binding.
        if (communityModel.getCommunity() == null) {
            mView.toSelectActivity();
        } else {
            if (AppSession.getInstance().isLogin()) {
                if (AppSession.getInstance().isBindCommunity()) {
                    mView.toHotLineActivity();
                } else {
                    mView.toBindCommunity();
                }
            } else {
                mView.toLogin();
            }
        }
    }


    @Override
    public void setPlatfromNotifyList(List<NotifyInfoBean> list) {
        // Null becomes an empty list before being handed to addPlatfromList.
        List<NotifyInfoBean> platfromNotifyList = list == null ? new ArrayList<NotifyInfoBean>() : list;
        mView.addPlatfromList(platfromNotifyList);
        mView.scrolltoTop();//返回顶部
    }

    @Override
    public void notifyItemClick(NotifyInfoBean notifyInfo) {
        if (notifyInfo == null) {
            mView.showMsg("数据错误!");
        } else {

            // Every detail URL built below for an empty notice type includes the community id, so
            // a community must be selected.
            CommunityBean community = communityModel.getCommunity();
            if (community == null) {
                mView.showMsg("请先选择小区!");
            } else {
                // An empty notice type opens the community info detail page: community 12, info 34
                // and user 56 give SERVICE_WEB_URL +
                // CommunityInfo/CommunityInfoDetail?CommunityId=12&InfoId=34&UserId=56, and
                // without a stored user the UserId part is left off.
                if (BaseUtils.isEmpty(notifyInfo.getNoticeType())) {
                    UserBean user = userModel.getUser();
                    if (user != null) {
                        mView.toBannerInfoDetail(x.app().getString(R.string.SERVICE_WEB_URL)
                                + "CommunityInfo/CommunityInfoDetail?CommunityId=" + community.getId() + "&InfoId="
                                + notifyInfo.getInfoID() + "&UserId=" + user.getId(), notifyInfo.getInfoID());
                    } else {
                        mView.toBannerInfoDetail(x.app().getString(R.string.SERVICE_WEB_URL)
                                + "CommunityInfo/CommunityInfoDetail?CommunityId=" + community.getId() + "&InfoId="
                                + notifyInfo.getInfoID(), notifyInfo.getInfoID());
                    }
                } else {
                    String str = notifyInfo.getContentURL();

                    // Typed notices open their own content URL with an empty info id, or, if that
                    // URL is empty, the Notice/NoticeView/ page for the info id.
                    if (BaseUtils.isEmpty(str)) {
                        mView.toBannerInfoDetail(x.app().getString(R.string.SERVICE_WEB_URL) + "Notice/NoticeView/" + notifyInfo.getInfoID(),
                                notifyInfo.getInfoID());
                    } else {
                        mView.toBannerInfoDetail(str, "");
                    }

                }
            }
        }
    }

    @Override
    public void savePermission(List<PermissionBean> permissionList) {

        // Only the first permission is kept; a null or empty list hands null to the model instead.
        if (permissionList != null && permissionList.size() > 0) {
            permissionModel.updatePermission(permissionList.get(0));
        } else {
            permissionModel.updatePermission(null);
        }
    }


    @Override
    public void toExpress100() {
        // Opens a fixed external page in the web screen; toCarInquireAbout and toAgora do the same
        // with their own addresses.
        mView.toWebActivity("https://m.kuaidi100.com/index_all.html");
    }

    @Override
    public void setNotifyList(List<NotifyInfoBean> notifyList) {
        // The given list is shown either way, as empty when null, while platform notices are
        // requested with the community id and 2 only when a community is selected.
        notifyList = notifyList == null ? new ArrayList<NotifyInfoBean>() : notifyList;

        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean != null) {
            mView.getPlatfromNotifyInfo(communityBean.getId(), 2);
        }
        mView.setNotifyList(notifyList);
        mView.scrolltoTop();
    }

    @Override
    public void toLifePayMent() {//生活交费
        // This address goes to the view's life-payment screen rather than through toWebActivity.
        mView.toLifrPayMent("http://www.uphsh.com/wap/YOUR_MERCHANT_ID");
    }

    @Override
    public void toVisitorsTraffic() {//访客通行
        // The request uses the community's getCommID value, not getId as the home data requests
        // do; with no community the user is told to reselect and sent to selection.
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null) {
            mView.showMsg("请重新选择小区");
            mView.toSelectActivity();
        } else {
            mView.getVisitorsTrafficUrl(communityBean.getCommID());
        }
    }

    @Override
    public void toWebActivity(String url) {

        // Empty URLs are dropped silently; any other URL is logged at error level and then opened.
        if (!BaseUtils.isEmpty(url)) {

            Log.e("访客通行url", url);

            mView.toWebActivity(url);
        }
    }

    @Override
    public void toCarInquireAbout() {
        mView.toWebActivity("http://www.cheshouye.com/api/weizhang/");
    }

    @Override
    public void toAgora() {
        mView.toWebActivity("http://m.weather.com.cn ");//网页调转到天气预报提示
    }
}
