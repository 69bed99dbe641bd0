/*
 * City picker that fetches the city list, sorts it by pinyin and returns the tapped name to the
 * caller. SelectCityPresenterImpl drives init. getCityList fetches CityBean records and gives them
 * to the presenter, while setCityList takes CitySortModel entries for the adapter and setIndexText
 * builds the letter column. A tap on a city goes through the presenter's setResult to this
 * activity's setResult(String), which returns RESULT_OK with the name under the City extra and
 * closes the screen.
 */
package tw.solvetro.android.ui.Lease;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import app.adapter.CitySortAdapter;
import app.jsapi.ServiceApi;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.ui.Lease.Presenter.Impl.SelectCityPresenterImpl;
import tw.solvetro.android.ui.Lease.Presenter.SelectCityPresenter;
import tw.solvetro.android.ui.Lease.View.SelectCityView;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.CitySortModel;
import tw.solvetro.android.view.PinyinComparator;

/**
 * 选择城市：按拼音首字母排列，右侧字母索引；选中后以 "City" 返回
 */
@ContentView(R.layout.activity_select_city)
public class SelectCityActivity extends BaseActivity implements SelectCityView {

    @ViewInject(R.id.lv_city)
    private ListView lvCity;
    @ViewInject(R.id.ll_index)
    private LinearLayout llIndex;

    private CitySortAdapter cityAdapter;
    private SelectCityPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, "选择城市");
        mPresenter = new SelectCityPresenterImpl(this);
        mPresenter.init();
    }

    @Event(R.id.iv_back)
    private void click(View view) {
        finish();
    }

    @Override
    public void initLvAdapter() {
        // The adapter reports a tap with the whole CitySortModel, and only its name is passed on.
        cityAdapter = new CitySortAdapter(this, new CitySortAdapter.OnCitySelectListener() {
            @Override
            public void onClick(CitySortModel city) {
                mPresenter.setResult(city.getName());
            }
        });
    }

    @Override
    public void initLvCity() {
        lvCity.setAdapter(cityAdapter);
    }

    @Override
    public void initSideBar() {
        // Clears any letters left from an earlier list; setIndexText fills the column again.
        llIndex.removeAllViews();
    }

    @Override
    public void getCityList() {
        // The app's package name is sent with the request.
        addRequest(ServiceApi.getCityList(x.app().getPackageName()), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String json) {
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if (response.isResult()) {
                    List<CityBean> cities = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<CityBean>>() {
                            }.getType());
                    // The presenter takes raw CityBean records, while this view's setCityList
                    // takes CitySortModel entries.
                    mPresenter.setCityList(cities);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setIndexText(List<String> letters) {
        // Cleared first so a second call does not stack a second set of letters.
        llIndex.removeAllViews();
        for (final String letter : letters) {
            TextView tv = new TextView(this);
            tv.setText(letter);
            tv.setGravity(Gravity.CENTER);
            // The padding is in pixels, not dp.
            tv.setPadding(0, 6, 0, 6);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first character of each label is matched against the adapter's
                    // sections; a negative position, such as for a letter with no matching city,
                    // leaves the list where it is.
                    int position = cityAdapter.getPositionForSection(letter.charAt(0));
                    if (position >= 0) lvCity.setSelection(position);
                }
            });
            llIndex.addView(tv);
        }
    }

    @Override
    public void setCityList(List<CitySortModel> cityList) {
        // Sorts the passed list in place with PinyinComparator before the adapter receives it.
        Collections.sort(cityList, new PinyinComparator());
        cityAdapter.setCities(cityList);
    }

    @Override
    public void setResult(String city) {
        Intent intent = new Intent();
        // The key must match what the caller reads; LeaseHouseSendActivity opens this screen with
        // request code 1.
        intent.putExtra("City", city);
        setResult(RESULT_OK, intent);
        finish();
    }
}
