/*
 * Declares the community selection steps: loading cities and their communities, taking location
 * data as a JSON string, stopping location, saving the chosen community and returning to the main
 * activity.
 */
package tw.solvetro.android.ui.Index.Presenter;

import java.util.List;

import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;

public interface SelectPresenter {

    void init();

    void initCityData();

    void setCommunityList(List<CommunityBean> list);

    void setLocation(String locationJson);

    void stopBDLocation();

    void initCity();

    void initCommunity(String cityName);

    void initTitleBar(String cityName);

    void saveCommunity(CommunityBean communityBean);

    void toMainActivity();

    void setCityList(List<CityBean> list);
}
