/*
 * Declares what the house-lease listing screen must offer its presenter. The listing is filled by
 * setLeaseHouseList, later pages are appended by addLeaseHouseList, and enableLoadMore gates
 * paging. Three filter popups, for city, size and price, each have show and dismiss methods plus
 * setters for their label text, colour and image. Rent and buy tabs get background and colour
 * setters. Navigation covers house details, login and sending.
 */
package tw.solvetro.android.ui.Index.Fragment.View;

import java.util.List;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.view.CitySortModel;

/**
 * Every method returns void, so results flow back only through further calls such as
 * setCommunityList or setCityList.
 */
public interface LeaseView {
    /**
     * 初始化LISTVIEW
     */
    void initLvAdapter();

    /**
     * 初始化下拉刷新框架
     */
    void initMaterialRefresh();

    /**
     * The only init method that takes an argument. final on an interface parameter does not bind
     * implementations.
     */
    void initAmountData(final String leaseType);

    void initPopupView();

    /**
     * Unlike initAmountData, this takes no lease type.
     */
    void initSizeData();

    /**
     * 设置租房列表
     */
    void setLeaseHouseList(List<LeaseHouseInfoBean> houseInfoBeanList);

    /**
     * 添加房源列表
     */
    void addLeaseHouseList(List<LeaseHouseInfoBean> houseInfoBeanList);

    /**
     * 设置是否允许加载更多
     */
    void enableLoadMore(boolean enable);

    /**
     * 得到小区列表
     */
    void getCommunityList(String cityName);

    /**
     * 取消显示城市选择列表
     */
    void DismissCityPopupWindow();

    /**
     * 取消显示房源大小选择列表
     */
    void DismissSizePopupWindow();

    /**
     * 设置城市列表
     */
    void setCityList(List<CitySortModel> cityList);

    /**
     * 取消显示价格选择列表
     */
    void DismissAmountPopupWindow();

    /**
     * 显示城市选择列表
     */
    void showCityMenu();

    /**
     * 获得租房房源列表
     */
    void getLeaseHouseList(String bussType, String city, String communityId, String houseType, int minAmount, int maxAmount, int pageIndex, int pageSize);

    /**
     * 设置租售文字背景
     */
    void setTvRentBackground(int background);

    /**
     * 设置售租房源文字背景
     */
    void setTvBuyBackground(int background);

    /**
     * 设置租房文字颜色
     */
    void setTvRentTextColor(int textColor);

    /**
     * 设置售租房源文字颜色
     */
    void setTvBuyTextColor(int textColor);

    /**
     * 设置小区列表
     */
    void setCommunityList(List<CommunityBean> communityList);

    /**
     * 初始化小区选择列表
     */
    void initLvCommunity();

    /**
     * 初始化城市列表
     */
    void initLvCity();

    /**
     * 设置城市文字颜色
     */
    void setTvCityTextColor(int id);

    /**
     * 设置面积文字颜色
     */
    void setTvSizeTextColor(int id);

    /**
     * 设置价格文字颜色
     */
    void setTvAmountTextColor(int id);

    /**
     * 设置城市文字
     */
    void setTvCityText(String name);

    /**
     * 设置面积文字
     */
    void setTvSizeText(String name);

    /**
     * 设置价格文字
     */
    void setTvAmountText(String name);

    /**
     * 设置城市选择图片
     */
    void setIvCityImage(int resId);

    /**
     * 设置面积选择图片
     */
    void setIvSizeImage(int resId);

    /**
     * 设置价格选择图片
     */
    void setIvAmountImage(int resId);

    /**
     * 初始化listview，并设置 item点击事件相关
     */
    void initLvLease();

    /**
     * 显示面积选择列表
     */
    void showSizeMenu();

    /**
     * 显示价格选择列表
     */
    void showAmountMenu();

    /**
     * 获取当前城市
     */
    void getCity();

    /**
     * Shows a message text supplied by the caller.
     */
    void showMsg(String msg);

    /**
     * Receives the whole bean rather than an id, so the detail screen can use the already loaded
     * data.
     */
    void toHouseDetail(LeaseHouseInfoBean leaseHouseInfoBean);

    /**
     * Navigates to login.
     */
    void toLogin();

    /**
     * Navigates to the send screen.
     */
    void toSend();
}
