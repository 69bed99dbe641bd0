/*
 * Runs the city-and-community picker. init prepares the lists and the Baidu location options, and
 * initCity and initCommunity switch between the two panels and ask the view to fetch data.
 * setCityList and setCommunityList turn loaded names into rows tagged with an upper-case pinyin
 * initial, and build the sorted, de-duplicated letter index for the side bar. saveCommunity
 * registers the chosen community's identifiers as JPush tags and stores the community through the
 * model.
 */
package tw.solvetro.android.ui.Index.Presenter.Impl;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.Index.Presenter.SelectPresenter;
import tw.solvetro.android.ui.Index.View.SelectView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.Celllist;
import tw.solvetro.android.view.CharacterParser;
import tw.solvetro.android.view.CitySortModel;

public class SelectPresenterImpl implements SelectPresenter {

    private SelectView mView;
    private CommunityModel communityModel;
    private CharacterParser characterParser;

    public SelectPresenterImpl(SelectView selectView) {
        this.mView = selectView;
        this.communityModel = new CommunityModelImpl();
        characterParser = CharacterParser.getInstance();
    }

    @Override
    public void init() {
        mView.initLvAdapter();
        mView.initLvCity();
        mView.initLvCommunity();

        // The location request uses high accuracy, Baidu bd09ll coordinates and GPS, and asks for
        // the full address so a city name can be reported; the view starts and stops the client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(false);
        option.setAddrType("all");

        mView.initBDLocation(option);
    }

    @Override
    public void stopBDLocation() {
        mView.stopBDLocation();
    }

    @Override
    public void setLocation(String city) {
        mView.setLocation(city);
    }

    @Override
    public void setCityList(List<CityBean> listCity) {
        List<CitySortModel> list = new ArrayList<>();

        ArrayList<String> sortLetters = new ArrayList<>();
        // Names are grouped by the first letter of the pinyin from CharacterParser.getSelling; if
        // it returns "beijing", both the row and the index get "B". Blank names are skipped.
        for (int i = 0; i < listCity.size(); i++) {

            String cityName = listCity.get(i).City;
            if (BaseUtils.isEmpty(cityName))
                continue;

            CitySortModel sortModel = new CitySortModel();
            sortModel.setName(cityName);

            String pinyin = characterParser.getSelling(cityName);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // Names whose pinyin starts with "zhongqing" are filed under C instead of Z. A city
            // whose initial is not A–Z is still listed, but it gets no sort letter and adds no
            // index entry.
            if (sortString.matches("[A-Z]")) {
                if (pinyin.startsWith("zhongqing")) {
                    sortString = "C";
                    sortModel.setSortLetters("C");
                } else {
                    sortModel.setSortLetters(sortString.toUpperCase());
                }

                if (!sortLetters.contains(sortString))
                    sortLetters.add(sortString);
            }
            list.add(sortModel);
        }

        // Sorting after collection keeps the index ascending whatever the input order.
        Collections.sort(sortLetters);
        mView.setIndexText(sortLetters);
        mView.setCityList(list);
    }

    @Override
    public void initCity() {
        mView.hideCommunity();
        mView.showCity();
        mView.initSideBar();
        mView.getCityList();
        mView.startBDLocation();
    }

    @Override
    public void initCityData() {
        mView.getCityList();
    }

    @Override
    public void initCommunity(String city) {
        mView.hideCity();
        mView.showCommunity();
        mView.getCommunityList(city);
    }

    @Override
    public void initTitleBar(String title) {
        mView.setTitle(title);
        // The city-selection title "选择城市" shows the retry-location action; any other title shows
        // the switch-city action.
        if (title.equals("选择城市"))
            mView.showReTryCity();
        else
            mView.showSwitchCity();
    }

    @Override
    public void setCommunityList(List<CommunityBean> listCommunity) {

        List<Celllist> list = new ArrayList<>();

        ArrayList<String> sortLetters = new ArrayList<>();
        for (int i = 0; i < listCommunity.size(); i++) {

            String commName = listCommunity.get(i).getCommName();
            if (BaseUtils.isEmpty(commName))
                continue;

            Celllist cell = new Celllist();
            cell.setName(commName);
            cell.setBean(listCommunity.get(i));


            String pinyin = characterParser.getSelling(commName);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                if (pinyin.startsWith("zhongqing")) {
                    sortString = "C";
                    cell.setSortLetters("C");
                } else {
                    cell.setSortLetters(sortString.toUpperCase());
                }

                if (!sortLetters.contains(sortString))
                    sortLetters.add(sortString);
            } else {
                // Unlike cities, communities whose initial is not a letter go under "#", which
                // sorts ahead of every letter because its character code is lower.
                if (!sortLetters.contains("#"))
                    sortLetters.add("#");
                cell.setSortLetters("#");
            }
            list.add(cell);
        }

        Collections.sort(sortLetters);
        mView.initSideBars();
        mView.setVillage(sortLetters);
        mView.setCommunityList(list);
    }

    @Override
    public void saveCommunity(CommunityBean communityBean) {
        // The set drops any repeated value, and filterValidTags then removes entries JPush rejects
        // as tags before the view applies them. Tags are set before the community is saved.
        Set<String> set = new HashSet<>();
        set.add(String.valueOf(communityBean.getCorpID()));
        set.add(communityBean.getCommID());
        set.add(communityBean.getCity());
        set.add(communityBean.getProvince());
        set.add(communityBean.getArea());
        set = JPushInterface.filterValidTags(set);

        mView.setJPushTags(set);
        communityModel.saveOrUpdate(communityBean);
    }

    @Override
    public void toMainActivity() {
        mView.toMainActivity();
    }
}
