/*
 * Contract for a city and community picker view: Baidu location started and stopped with a given
 * option, city and community lists with letter index sidebars, show and hide toggles for each
 * list, retry and switch prompts, a title, a tag set, and moving on to the main activity.
 */
package tw.solvetro.android.ui.Index.View;

import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tw.solvetro.android.view.Celllist;
import tw.solvetro.android.view.CitySortModel;

public interface SelectView {
    void initLvAdapter();

    void initLvCity();

    void initLvCommunity();

    void initBDLocation(LocationClientOption option);

    void startBDLocation();

    void stopBDLocation();

    void setLocation(String city);

    void setIndexText(ArrayList<String> letters);

    void setCityList(List<CitySortModel> list);

    void showCity();

    void hideCity();

    void showCommunity();

    void hideCommunity();

    void initSideBar();

    void initSideBars();

    void getCityList();

    void getCommunityList(String city);

    void setTitle(String title);

    void showReTryCity();

    void showSwitchCity();

    void setVillage(ArrayList<String> letters);

    void setCommunityList(List<Celllist> list);

    void setJPushTags(Set<String> tags);

    void toMainActivity();
}
