/*
 * A two-step picker: the user first picks a city, either from a server list or from a Baidu
 * location fix, then a community in that city. The choice is then saved and the activity finishes
 * with RESULT_OK. A presenter drives the flow and calls back into the view methods here for panel
 * visibility, titles, list data and location. Both lists are sorted with PinyinComparator and have
 * letter side bars that jump through the list. The city bar asks its adapter for a section
 * position, while the community bar scans the cells field. Several callbacks need fields set by
 * earlier ones, so initLvAdapter, initSideBar, initSideBars and initBDLocation must run before any
 * list, letter or location data arrives.
 */
package tw.solvetro.android.ui.Index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.adapter.CitySortAdapter;
import app.adapter.CommunityAdapter;
import app.jsapi.ServiceApi;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.ui.Index.Presenter.Impl.SelectPresenterImpl;
import tw.solvetro.android.ui.Index.Presenter.SelectPresenter;
import tw.solvetro.android.ui.Index.View.SelectView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.Celllist;
import tw.solvetro.android.view.CitySortModel;
import tw.solvetro.android.view.PinyinComparator;

/**
 * 选择城市，再选择小区；选定后保存小区并 RESULT_OK 返回
 */
@ContentView(R.layout.activity_select)
public class SelectActivity extends BaseActivity implements SelectView {

    /**
     * Shown when the screen opens, and again when the retry button jumps back from the community
     * step to the city list.
     */
    private static final String TITLE_CITY = "选择城市";

    @ViewInject(R.id.ll_city)
    private LinearLayout llCity;
    @ViewInject(R.id.ll_community)
    private LinearLayout llCommunity;
    @ViewInject(R.id.tv_location)
    private TextView tvLocation;
    @ViewInject(R.id.lv_city)
    private ListView lvCity;
    @ViewInject(R.id.lv_community)
    private ListView lvCommunity;
    @ViewInject(R.id.ll_side_bar)
    private LinearLayout llSideBar;
    @ViewInject(R.id.ll_side_bars)
    private LinearLayout llSideBars;

    private SelectPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;
    private CitySortAdapter cityAdapter;
    private CommunityAdapter communityAdapter;
    /**
     * Holds the sorted community cells in the same order as the rows given to communityAdapter, so
     * a list index means the same row in both. It starts empty, so a community side bar tap before
     * the first list loads matches nothing.
     */
    private List<Celllist> cells = new ArrayList<>();
    private LocationClient locationClient;
    private String locationCity;//定位到的城市
    /**
     * Both side bar listeners are captured when the letter views are built. They must be assigned
     * before setIndexText or setVillage runs, or the letters are created with no click listener.
     */
    private View.OnClickListener sideBarClick;
    private View.OnClickListener sideBarsClick;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mPresenter = new SelectPresenterImpl(this);
        mPresenter.init();
        mPresenter.initTitleBar(TITLE_CITY);
        mPresenter.initCity();
    }

    @Event({R.id.iv_back, R.id.tv_retry, R.id.tv_location})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_retry:
                // The retry button means different things per step. While the community panel is
                // visible it returns to the city list; otherwise it restarts location.
                if (llCommunity.getVisibility() == View.VISIBLE) {
                    mPresenter.initTitleBar(TITLE_CITY);
                    mPresenter.initCity();
                } else {
                    startBDLocation();
                }
                break;
            case R.id.tv_location:
                // Ignored until a location fix has produced a city name, so tapping the location
                // line while locating or after a failed fix does nothing.
                if (!BaseUtils.isEmpty(locationCity)) selectCity(locationCity);
                break;
        }
    }

    private void selectCity(String city) {
        // The title switches to the chosen city's name before that city's community list is
        // requested.
        mPresenter.initTitleBar(city);
        mPresenter.initCommunity(city);
    }

    @Override
    public void initLvAdapter() {
        cityAdapter = new CitySortAdapter(this, new CitySortAdapter.OnCitySelectListener() {
            @Override
            public void onClick(CitySortModel city) {
                selectCity(city.getName());
            }
        });
        communityAdapter = new CommunityAdapter(this, new CommunityAdapter.OnCommunitySelectListener() {
            @Override
            public void onClick(CommunityBean community) {
                // toMainActivity finishes the activity, so the save is requested first.
                mPresenter.saveCommunity(community);
                mPresenter.toMainActivity();
            }
        });
    }

    @Override
    public void initLvCity() {
        lvCity.setAdapter(cityAdapter);
    }

    @Override
    public void initLvCommunity() {
        lvCommunity.setAdapter(communityAdapter);
    }

    @Override
    public void initBDLocation(LocationClientOption option) {
        // Built on the application context, so the client holds no reference to this activity.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Asks the presenter to stop location on the first callback. A null location or an
                // empty city leaves locationCity empty, and the failure text is shown instead of a
                // city.
                mPresenter.stopBDLocation();
                locationCity = location == null ? null : location.getCity();
                mPresenter.setLocation(BaseUtils.isEmpty(locationCity) ? "定位失败，请在列表中选择城市" : "当前定位：" + locationCity);
            }
        });
    }

    @Override
    public void startBDLocation() {
        tvLocation.setText("正在定位…");
        // locationClient is null until initBDLocation runs, so this call and stopBDLocation must
        // come after it.
        locationClient.start();
    }

    @Override
    public void stopBDLocation() {
        locationClient.stop();
    }

    @Override
    public void setLocation(String city) {
        tvLocation.setText(city);
    }

    @Override
    public void setIndexText(ArrayList<String> letters) {
        fillSideBar(llSideBar, letters, sideBarClick);
    }

    @Override
    public void setVillage(ArrayList<String> letters) {
        fillSideBar(llSideBars, letters, sideBarsClick);
    }

    private void fillSideBar(LinearLayout sideBar, List<String> letters, View.OnClickListener click) {
        // Old letters are removed first, so refilling for a new list replaces the bar instead of
        // stacking a second set of letters.
        sideBar.removeAllViews();
        for (String letter : letters) {
            TextView tv = new TextView(this);
            tv.setText(letter);
            tv.setGravity(Gravity.CENTER);
            // Padding is in pixels: 4 above and 4 below each letter.
            tv.setPadding(0, 4, 0, 4);
            tv.setOnClickListener(click);
            sideBar.addView(tv);
        }
    }

    @Override
    public void initSideBar() {
        sideBarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first character of the tapped text is used. A negative position means
                // no city is in that section, and the list stays where it is.
                int position = cityAdapter.getPositionForSection(((TextView) v).getText().charAt(0));
                if (position >= 0) lvCity.setSelection(position);
            }
        };
    }

    @Override
    public void initSideBars() {
        sideBarsClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String letter = ((TextView) v).getText().toString();
                // A linear scan for the first cell with the tapped letter. With sorted letters A,
                // A, C, tapping C selects row 2, while tapping B matches nothing and the list does
                // not move.
                for (int i = 0; i < cells.size(); i++) {
                    if (letter.equals(cells.get(i).getSortLetters())) {
                        lvCommunity.setSelection(i);
                        break;
                    }
                }
            }
        };
    }

    @Override
    public void setCityList(List<CitySortModel> list) {
        // Sorts the caller's list in place before handing it to the adapter, so section lookups
        // from the side bar work on sorted order.
        Collections.sort(list, new PinyinComparator());
        cityAdapter.setCities(list);
    }

    @Override
    public void setCommunityList(List<Celllist> list) {
        Collections.sort(list, new PinyinComparator());
        // The sorted list is stored before the adapter rows are built from it in the same order.
        // This keeps the indexes found by sideBarsClick lined up with the displayed rows.
        cells = list;
        List<CommunityBean> communities = new ArrayList<>();
        for (Celllist cell : list) communities.add(cell.getBean());
        communityAdapter.setCommunities(communities);
    }

    @Override
    public void showCity() {
        llCity.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCity() {
        llCity.setVisibility(View.GONE);
    }

    @Override
    public void showCommunity() {
        llCommunity.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCommunity() {
        llCommunity.setVisibility(View.GONE);
    }

    @Override
    public void getCityList() {
        // The app's package name is sent along with the city request.
        addRequest(ServiceApi.getCityList(getPackageName()), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    // data is turned back into a string and parsed with a TypeToken, so Gson
                    // yields CityBean elements. These go to the presenter, not straight to the
                    // adapter.
                    List<CityBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<CityBean>>() {
                    }.getType());
                    mPresenter.setCityList(list);
                } else {
                    // On a false result, the text form of data is shown to the user as the
                    // message.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void getCommunityList(String city) {
        addRequest(ServiceApi.getCommunityList(city, getPackageName()), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    // The same two-stage parse as the city list, here producing CommunityBean
                    // elements that are passed on to the presenter.
                    List<CommunityBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<CommunityBean>>() {
                    }.getType());
                    mPresenter.setCommunityList(list);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTitle(String title) {
        mTitlePresenter.showTitle(true, title);
    }

    @Override
    public void showReTryCity() {
        // The city step and the community step put different labels on the same title bar button.
        mTitlePresenter.showReTry(true, "重新定位", R.color.white);
    }

    @Override
    public void showSwitchCity() {
        mTitlePresenter.showReTry(true, "切换城市", R.color.white);
    }

    @Override
    public void setJPushTags(Set<String> tags) {
        // The callback body is empty, so the outcome of setting the tags is not acted on here.
        JPushInterface.setTags(getApplicationContext(), tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }

    @Override
    public void toMainActivity() {
        // RESULT_OK is set only on this path. Leaving by the back icon finishes without a result,
        // so the caller sees the default canceled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers leaving before initBDLocation ran. Stopping here keeps location
        // from running longer than the activity.
        if (locationClient != null) locationClient.stop();
        super.onDestroy();
    }
}
