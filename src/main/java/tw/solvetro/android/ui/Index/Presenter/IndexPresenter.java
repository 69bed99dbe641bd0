/*
 * Contract between the home screen view and its presenter: setup and data entry points, setters
 * that receive loaded banners, notices, permissions and bound communities, and navigation
 * requests. IndexPresenterImpl implements it by calling back into IndexView.
 */
package tw.solvetro.android.ui.Index.Presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.BannerInfoBean;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.bean.PermissionBean;

public interface IndexPresenter {

    void init();

    void initUIData();

    /**
     * In IndexPresenterImpl, request codes 1 and 2 reload the screen on RESULT_OK and every other
     * code is ignored.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void toSelectCommunity();

    void toPayMent();

    void toHotLine();

    void toOnlineReport();

    void toNotify();

    void toNotify(String type);

    void toUser();

    void setBannerData(List<BannerInfoBean> bannerList);

    void bannerOnClick(int position);

    void setNotifyList(List<NotifyInfoBean> notifyList);

    void setPlatfromNotifyList(List<NotifyInfoBean> platfromNotifyList);

    void notifyItemClick(NotifyInfoBean notifyInfo);

    void savePermission(List<PermissionBean> permissionList);

    void toExpress100();

    void toAika();

    void saveBindCommunity(List<BindCommunityBean> bindCommunityList);

    void toLifePayMent();

    void toVisitorsTraffic();

    void toWebActivity(String url);

    void toCarInquireAbout();

    void toAgora();

}
