/*
 * Declares the presenter steps for a lease listing screen: picking a community and a type, opening
 * and dismissing amount, size and city drop-down menus, taking the chosen values as strings,
 * receiving city, community and lease house lists, loading more and opening a house's detail.
 */
package tw.solvetro.android.ui.Index.Presenter;

import java.util.List;

import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;

public interface LeasePresenter {

    void init();

    void initUiData();

    void selectCommunity(CommunityBean communityBean);

    void switchType(int position);

    void toSend();

    void dropMenuAmountClick();

    void dropMenuAmountDismiss();

    void dropMenuSizeDismiss();

    void dropMenuSizeClick();

    void dropMenuCityDismiss();

    void dropMenuCityClick();

    void selectAmount(String amount);

    void selectSize(String size);

    void selectCity(String city);

    void setCityList(List<CityBean> cityList);

    void setCommunityList(List<CommunityBean> communityList);

    void addLeaseHouseList(List<LeaseHouseInfoBean> leaseHouseList);

    void loadMore();

    void toHouseDetail(LeaseHouseInfoBean houseInfoBean);

}
