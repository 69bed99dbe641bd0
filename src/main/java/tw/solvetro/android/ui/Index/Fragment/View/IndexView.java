package tw.solvetro.android.ui.Index.Fragment.View;

import java.util.List;

import tw.solvetro.android.bean.NotifyInfoBean;

public interface IndexView {

    void initBannerData(String id);

    void setUserName(String pushUserName);

    void setCommName(String community_name);

    void setBannerData(String[] list);

    /**
     * 初始化icon点击等效果
     */
    void initIcon();

    /**
     * 初始化通知 相关
     */
    void initNotifyListView();

    /**
     * 获取权限
     */
    void getPermission(String communityId);

    //region 获取 通知 列表

    /**
     * @param communityId
     * @param pageIndex
     * @param rows
     * @param type
     */
    void getNotifyInfo(String communityId, int pageIndex, int rows, int type);

    /**
     * 添加到适配器数据
     *
     * @param listdata
     */
    void addNotifyList(List<NotifyInfoBean> listdata);

    /**
     * 设置数据到适配器
     *
     * @param listdata
     */
    void setNotifyList(List<NotifyInfoBean> listdata);

    /**
     * 完成刷新
     */
    void finishRefresh();

    //endregion

    //region 获取平台通知

    /**
     * 获取平台通知列表
     *
     * @param communityId
     * @param page
     */
    void getPlatfromNotifyInfo(String communityId, int page);

    /**
     * 添加平台通知列表
     *
     * @param result
     */
    void addPlatfromList(List<NotifyInfoBean> result);

    //endregion

    /**
     * 调转到小区选择页
     */
    void toSelectActivity();

    /**
     * 绑定小区
     */
    void getBindCommunityList(String communityId, String userId);

    /**
     * 滑动页面到顶部
     */
    void scrolltoTop();

    /**
     * 初始化轮播图
     */
    void initConvenientBanner();

    void showMsg(String msg);

    void initRefresh();

    //region 生活缴费

    void toLifrPayMent(String url);

    /**
     * 打开生活缴费页
     */
    void toPayMent();
    //endregion

    void toBannerInfoDetail(String url, String infoId);

    void toLogin();

    //region 反馈报修业务

    /**
     * 调转到反馈报修页
     */
    void toOnlineReport();
    //endregion

    //region
    void getVisitorsTrafficUrl(String community_id);

    void toWebActivity(String url);

    void trafficVisible(int visiable);
    //endregion

    void toUser();

    void toShop();

    void toNotify(String noticeType);

    void toNotify();

    void toBindCommunity();

    void toHotLineActivity();

    void callHotLine(String serviceTelNum);

    void toLeaseHouseActivity();

    void toSecondHandMarket();

    void toTwShopActivity();

    void toConvenient(String keyWord);

    void toAika();
}
