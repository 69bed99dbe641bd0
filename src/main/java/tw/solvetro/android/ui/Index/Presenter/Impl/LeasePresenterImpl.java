/*
 * Backs the lease-listing screen by holding the current filters (lease type, city, community, room
 * size, price range) and paging state, and turning each user choice into a new list query on the
 * view. Each selection method updates its filter, closes its popup and calls initUiData, which
 * restarts at page 1. loadMore asks for the next page, and addLeaseHouseList later appends that
 * page or replaces the list depending on which request was pending. setCityList and
 * setCommunityList build the two popup lists and reset the community filter whenever they are
 * rebuilt.
 */
package tw.solvetro.android.ui.Index.Presenter.Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Index.Fragment.View.LeaseView;
import tw.solvetro.android.ui.Index.Presenter.LeasePresenter;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.CharacterParser;
import tw.solvetro.android.view.CitySortModel;
import tw.solvetro.android.view.PinyinComparator;

/**
 * Only the view reaches the network; the presenter passes filters to it and receives results
 * through setCityList, setCommunityList and addLeaseHouseList.
 */
public class LeasePresenterImpl implements LeasePresenter {
    private LeaseView mView;
    private CommunityModel communityModel;
    private UserModel userModel;
    private CharacterParser characterParser;
    /**
     * True until the first initUiData, so the city list is requested once per presenter.
     */
    private boolean isFirstLoad;

    /**
     * Selects which price table selectAmount and initAmountData use; it only ever holds "租售" or
     * "转让".
     */
    private String leaseType = "";
    /**
     * Set by loadMore and cleared by initUiData or by the response, so the response handler knows
     * whether to append or replace.
     */
    private boolean isLoadMore;
    private int pageSize = 10;
    /**
     * Number of the last page already shown; a load-more requests currPage + 1.
     */
    private int currPage = 1;

    /**
     * An empty string means the filter is not applied.
     */
    private String currCity = "";
    private String currCommID = "";
    private String currSize = "";

    /**
     * These defaults equal the "全部" range of the "租售" type, which the constructor selects.
     */
    private int currStartAmount = 0;
    private int currEndAmount = 999999;


    public LeasePresenterImpl(LeaseView mView) {
        this.mView = mView;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        characterParser = CharacterParser.getInstance();

        // The first initUiData sees this and asks the view for the city list as well as the lease
        // list.
        isFirstLoad = true;
        leaseType = "租售";
    }

    @Override
    public void init() {
        // The view is built before initUiData queries it, and initAmountData receives the type set
        // in the constructor.
        mView.initLvLease();
        mView.initMaterialRefresh();
        mView.enableLoadMore(true);

        mView.initPopupView();
        mView.initSizeData();
        mView.initAmountData(leaseType);
        mView.initLvAdapter();
        mView.initLvCity();
        mView.initLvCommunity();

        initUiData();
    }

    @Override
    public void switchType(int index) {

        if (index == 0) {//出租
            mView.setTvRentTextColor(R.color.white);
            mView.setTvRentBackground(R.drawable.btn_aika_left_select);

            mView.setTvBuyTextColor(R.color.black);
            mView.setTvBuyBackground(R.drawable.btn_aika_right_unselect);

            leaseType = "租售";
        } else {//出售
            mView.setTvRentTextColor(R.color.black);
            mView.setTvRentBackground(R.drawable.btn_aika_left_unselect);

            mView.setTvBuyTextColor(R.color.white);
            mView.setTvBuyBackground(R.drawable.btn_aika_right_select);

            leaseType = "转让";
        }

        // The price options depend on the type, so they are reloaded and the range goes back to
        // "全部" of the new type before the list is queried again.
        currStartAmount = 0;
        // The upper bound equals the "全部" bound that selectAmount uses for the new type, so the
        // reset matches choosing "全部" again.
        currEndAmount = index == 0 ? 999999 : 999999999;
        mView.setTvAmountText("价格");
        mView.initAmountData(leaseType);
        initUiData();
    }

    @Override
    public void toSend() {
        // The checks run in this order: login, a stored user, a chosen community, then at least
        // one bound house in that community. The first one that fails ends the call with a login
        // prompt or a message.
        if (AppSession.getInstance().isLogin()) {
            UserBean user = userModel.getUser();
            CommunityBean currentCommunity = communityModel.getCommunity();

            if (user == null) {
                mView.toLogin();
                return;
            }

            if (currentCommunity == null) {
                mView.showMsg("请选择小区");
                return;
            }

            // Only bindings for the current community count, so a user bound elsewhere still gets
            // the "请先绑定房屋" message.
            List<BindCommunityBean> bindCommunity = user.getBindCommunity(currentCommunity);

            if (bindCommunity == null || bindCommunity.size() <= 0) {
                mView.showMsg("请先绑定房屋");
                return;
            }

            mView.toSend();
        } else {
            mView.toLogin();
        }
    }

    @Override
    public void initUiData() {
        if (isFirstLoad) {
            isFirstLoad = false;
            mView.getCity();
        }

        // Any query that is not a load-more starts again from page 1 and ends a pending load-more,
        // so its response replaces the list.
        isLoadMore = false;
        currPage = 1;
        mView.getLeaseHouseList(leaseType, currCity, currCommID, currSize, currStartAmount, currEndAmount, currPage, pageSize);
    }

    @Override
    public void loadMore() {
        // The next page is requested directly, since initUiData always starts again from page 1.
        // isLoadMore stays true until addLeaseHouseList handles the response, which advances currPage.
        isLoadMore = true;
        // currPage is not changed here, so a second loadMore before the response requests the same
        // page again.
        mView.getLeaseHouseList(leaseType, currCity, currCommID, currSize, currStartAmount, currEndAmount, currPage + 1, pageSize);
    }

    @Override
    public void setCityList(List<CityBean> data) {
        List<CitySortModel> cs = new ArrayList<>();

        // Entries with an empty City are skipped, so the popup can be shorter than the data.
        for (int i = 0; i < data.size(); i++) {
            String cityName = data.get(i).City;

            if (BaseUtils.isEmpty(cityName)) continue;

            CitySortModel cityModel = new CitySortModel();

            cityModel.setName(cityName);

            String pinyin = characterParser.getSelling(cityName);
            // Needs getSelling to return at least one character. If that character is not A to Z
            // after upper-casing, no sort letter is set.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                // Any name whose pinyin starts with "zhongqing" is filed under "C" instead of "Z".
                if (pinyin.startsWith("zhongqing")) cityModel.setSortLetters("C");
                else cityModel.setSortLetters(sortString.toUpperCase());
            }
            cs.add(cityModel);
        }

        Collections.sort(cs, new PinyinComparator());

        // "全部" is inserted after sorting, with letter "#", so it always stays at index 0 whatever
        // the comparator does with "#".
        CitySortModel cityAll = new CitySortModel();
        cityAll.setName("全部");
        cityAll.setSortLetters("#");
        cs.add(0, cityAll);

        // A new city list drops the city filter. setCommunityList(null) then yields an empty
        // community list, because no city is set and no "全部小区" entry is added.
        currCity = "";
        mView.setCityList(cs);
        setCommunityList(null);
    }

    @Override
    public void selectCommunity(CommunityBean communityBean) {
        // A null community still closes the popup and reloads with the current filters.
        if (communityBean != null) {
            // The "全部小区" entry built in setCommunityList has no id, so it is recognised by name.
            // Choosing it clears the community filter and shows the city name again.
            if (communityBean.getCommName().equals("全部小区")) {
                currCommID = "";
                mView.setTvCityText(currCity);
            } else {
                mView.setTvCityText(communityBean.getCommName());
                currCommID = communityBean.getId();
            }
        }

        mView.DismissCityPopupWindow();
        initUiData();
    }

    @Override
    public void dropMenuCityClick() {
        mView.setTvCityTextColor(R.color.main_selected_color);
        mView.setIvCityImage(R.mipmap.drop_up);
        mView.showCityMenu();
    }


    @Override
    public void dropMenuCityDismiss() {
        mView.setTvCityTextColor(R.color.black);
        mView.setIvCityImage(R.mipmap.drop_down);
    }

    @Override
    public void dropMenuSizeClick() {
        mView.setTvSizeTextColor(R.color.main_selected_color);
        mView.setIvSizeImage(R.mipmap.drop_up);
        mView.showSizeMenu();
    }

    @Override
    public void dropMenuSizeDismiss() {
        mView.setTvSizeTextColor(R.color.black);
        mView.setIvSizeImage(R.mipmap.drop_down);
    }

    @Override
    public void dropMenuAmountClick() {
        mView.setTvAmountTextColor(R.color.main_selected_color);
        mView.setIvAmountImage(R.mipmap.drop_up);
        mView.showAmountMenu();
    }

    @Override
    public void dropMenuAmountDismiss() {
        mView.setTvAmountTextColor(R.color.black);
        mView.setIvAmountImage(R.mipmap.drop_down);
    }

    @Override
    public void addLeaseHouseList(List<LeaseHouseInfoBean> data) {
        // A null response is treated as an empty page.
        if (data == null) data = new ArrayList<>();

        if (data.size() == 0) {
            // An empty load-more page still advances currPage below.
            if (isLoadMore) mView.showMsg("没有更多数据了!");
            else mView.showMsg("暂无数据!");
        }

        // A page shorter than 10 items, the page size, is taken as the last one. For example, 7
        // results turn load-more off, and exactly 10 keep it on even if nothing more exists.
        if (data.size() < 10) {
            mView.enableLoadMore(false);
        } else {
            mView.enableLoadMore(true);
        }


        if (isLoadMore) {
            isLoadMore = false;
            currPage++;
            mView.addLeaseHouseList(data);
        } else {
            mView.setLeaseHouseList(data);
        }
    }

    @Override
    public void selectCity(String cityBean) {
        // "全部" clears both city and community and reloads at once. Any other city only records the
        // filter and asks for its communities; the lease list is reloaded later, when
        // selectCommunity runs.
        if (cityBean.equals("全部")) {
            mView.setTvCityText("城市");
            currCity = "";

            currCommID = "";
            setCommunityList(null);
            mView.DismissCityPopupWindow();

            initUiData();
        } else {
            mView.setTvCityText(cityBean);
            currCity = cityBean;

            // The popup stays open so a community can be picked from the list the view fetches.
            mView.getCommunityList(cityBean);
        }
    }

    @Override
    public void setCommunityList(List<CommunityBean> data) {
        if (data == null) data = new ArrayList<>();

        // "全部小区" is prepended only when a city is chosen, and it is inserted into the given list
        // itself.
        if (!BaseUtils.isEmpty(currCity)) {
            CommunityBean communityAll = new CommunityBean();
            communityAll.setCommName("全部小区");
            data.add(0, communityAll);
        }

        // Any rebuilt community list drops the previous community choice.
        currCommID = "";
        mView.setCommunityList(data);
    }

    @Override
    public void selectSize(String size) {
        if (size.equals("全部")) {
            currSize = "";
            mView.setTvSizeText("厅室");
        } else {
            mView.setTvSizeText(size);
            currSize = size;
        }
        mView.DismissSizePopupWindow();
        initUiData();
    }

    @Override
    public void selectAmount(String amount) {
        // Labels map to fixed bounds for each type; for example "1000-1500元" under "租售" gives 1000
        // to 1500. A label that matches none of these cases changes the shown text but keeps the
        // previous bounds.
        if (leaseType.equals("租售")) {
            if (amount.equals("全部")) {
                currStartAmount = 0;
                currEndAmount = 999999;
                mView.setTvAmountText("价格");
            } else {
                mView.setTvAmountText(amount);

                if (amount.equals("500元以下")) {
                    currStartAmount = 0;
                    currEndAmount = 500;
                }
                if (amount.equals("500-1000元")) {
                    currStartAmount = 500;
                    currEndAmount = 1000;
                }
                if (amount.equals("1000-1500元")) {
                    currStartAmount = 1000;
                    currEndAmount = 1500;
                }
                if (amount.equals("1500-2000元")) {
                    currStartAmount = 1500;
                    currEndAmount = 2000;
                }
                if (amount.equals("2000-3000元")) {
                    currStartAmount = 2000;
                    currEndAmount = 3000;
                }
                if (amount.equals("3000-4500元")) {
                    currStartAmount = 3000;
                    currEndAmount = 4500;
                }
                if (amount.equals("4500-5500元")) {
                    currStartAmount = 4500;
                    currEndAmount = 5500;
                }
                if (amount.equals("5500元以上")) {
                    currStartAmount = 5500;
                    currEndAmount = 999999;
                }
            }
        } else {
            // This branch covers "转让", whose bounds are in yuan with 万 equal to 10000; for example
            // "50-80万元" gives 500000 to 800000.
            if (amount.equals("全部")) {
                currStartAmount = 0;
                currEndAmount = 999999999;
                mView.setTvAmountText("价格");
            } else {
                mView.setTvAmountText(amount);

                if (amount.equals("50万元以下")) {
                    currStartAmount = 0;
                    currEndAmount = 500000;
                }
                if (amount.equals("50-80万元")) {
                    currStartAmount = 500000;
                    currEndAmount = 800000;
                }
                if (amount.equals("80-130万元")) {
                    currStartAmount = 800000;
                    currEndAmount = 1300000;
                }
                if (amount.equals("130-200万元")) {
                    currStartAmount = 1300000;
                    currEndAmount = 2000000;
                }
                if (amount.equals("200-300万元")) {
                    currStartAmount = 2000000;
                    currEndAmount = 3000000;
                }
                if (amount.equals("300-400万元")) {
                    currStartAmount = 3000000;
                    currEndAmount = 4000000;
                }
                if (amount.equals("400-500万元")) {
                    currStartAmount = 4000000;
                    currEndAmount = 5000000;
                }
                if (amount.equals("500万元以上")) {
                    currStartAmount = 5000000;
                    currEndAmount = 999999999;
                }
            }
        }
        mView.DismissAmountPopupWindow();
        initUiData();
    }

    @Override
    public void toHouseDetail(LeaseHouseInfoBean leaseHouseInfoBean) {
        // A null item only shows a message; the view does not navigate.
        if (leaseHouseInfoBean == null) {
            mView.showMsg("数据错误");
        } else {
            mView.toHouseDetail(leaseHouseInfoBean);
        }
    }

}
