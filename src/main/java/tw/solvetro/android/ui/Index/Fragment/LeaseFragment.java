/*
 * Shows a filterable, paged list of houses for rent or for sale, with three drop-down filter menus
 * (city with community, room layout, price range), and acts as the passive view for a
 * LeasePresenter. initData builds the title bar and the presenter and then calls the presenter's
 * init. From there the presenter drives the fragment through the LeaseView methods: building
 * popups and adapters, requesting cities, communities and listings over ServiceApi, and recoloring
 * the filter headers. Input flows the other way: clicks, popup selections, list taps and refresh
 * or load-more gestures go to the presenter, and parsed network results are handed back to the
 * presenter rather than straight to the adapters.
 */
package tw.solvetro.android.ui.Index.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CitySortAdapter;
import app.adapter.CommunityAdapter;
import app.adapter.LeaseHouseAdapter;
import app.adapter.NameListAdapter;
import app.adapter.SizeListAdapter;

import app.jsapi.ServiceApi;

import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.ui.Index.Fragment.View.LeaseView;
import tw.solvetro.android.ui.Index.Presenter.Impl.LeasePresenterImpl;
import tw.solvetro.android.ui.Index.Presenter.LeasePresenter;
import tw.solvetro.android.ui.Lease.LeaseHouseDetailActivity;
import tw.solvetro.android.ui.Lease.LeaseHouseSendActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.view.TitleView;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.BaseFragment;
import tw.solvetro.android.view.CitySortModel;

/**
 * The layout comes from the ContentView annotation, and the ViewInject fields below are bound when
 * initView runs, so none of them can be touched before that call.
 */
@ContentView(R.layout.fragment_lease)
public class LeaseFragment extends BaseFragment implements LeaseView, TitleView {

    /**
     * Title-bar presenter that calls back into the TitleView methods at the bottom of this class;
     * it is kept apart from mPresenter, which owns the filter and listing logic.
     */
    private TitleBarPresenter mTitlePresenter;
    /**
     * Every click handler, adapter listener and network callback in this class dereferences this
     * field, so it must be assigned in initData before any of them can fire.
     */
    private LeasePresenter mPresenter;

    @ViewInject(R.id.iv_back)
    private AppCompatImageView ivBack;

    @ViewInject(R.id.tv_title)
    private AppCompatTextView tvTitle;

    @ViewInject(R.id.tv_retry)
    private AppCompatTextView tvReTry;

    @ViewInject(R.id.lv_lease)
    private ListView lvLease;

    @ViewInject(R.id.tv_lease_rent)
    private AppCompatTextView tvLeaseRent;

    @ViewInject(R.id.tv_lease_buy)
    private AppCompatTextView tvLeaseBuy;

    @ViewInject(R.id.rl_city)
    private RelativeLayout rlCity;

    @ViewInject(R.id.tv_city)
    private AppCompatTextView tvCity;

    @ViewInject(R.id.iv_city)
    private AppCompatImageView ivCity;

    @ViewInject(R.id.rl_size)
    private RelativeLayout rlSize;
    @ViewInject(R.id.tv_size)
    private AppCompatTextView tvSize;

    @ViewInject(R.id.iv_size)
    private AppCompatImageView ivSize;

    @ViewInject(R.id.rl_amount)
    private RelativeLayout rlAmount;

    @ViewInject(R.id.tv_amount)
    private AppCompatTextView tvAmount;

    @ViewInject(R.id.iv_amount)
    private AppCompatImageView ivAmount;

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout materialRefreshLayout;

    /**
     * City and community lists share the viewCity popup content; both stay null until
     * initPopupView has run.
     */
    private ListView lvCity;//城市

    private ListView lvCommunity;//小区


    /**
     * The size and price grids are created, given adapters and laid out entirely inside
     * initPopupView.
     */
    private RecyclerView rvSize;//面积

    private RecyclerView rvAmount;//价格

    /**
     * Each popup is built on its first show and reused afterwards, so any selection state in its
     * content view carries over between openings.
     */
    private PopupWindow cityPopupWindow, sizePopupWindow, amountPopupWindow;

    private CitySortAdapter cityAdapter;
    private CommunityAdapter communityAdapter;
    private SizeListAdapter sizeAdapter;
    private NameListAdapter amountAdapter;

    private LeaseHouseAdapter leaseAdapter;

    private View viewCity, viewSize, viewAmount;

    /**
     * Holds the list most recently passed to setCityList, the same instance given to cityAdapter.
     */
    private List<CitySortModel> SourceDateList;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Title type 1 and the flags passed below select the title-bar layout; the retry slot is
        // reused as a white "发布" (publish) button, and a tap on it reaches toSend through click.
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.showTitle(true, getString(R.string.index_lease));
        mTitlePresenter.showReTry(true, "发布", R.color.white);

        mPresenter = new LeasePresenterImpl(this);

        // init is called last because it calls back into this fragment, for example to build
        // popups and adapters, which needs the presenter and title bar already set.
        mPresenter.init();
    }

    /**
     * Each bound view maps to exactly one presenter call; the fragment makes no filtering decision
     * itself. Type 0 switches to rentals and type 1 to sales.
     */
    @Event(value = {R.id.tv_lease_rent,
            R.id.tv_lease_buy, R.id.tv_retry,
            R.id.rl_city, R.id.rl_size, R.id.rl_amount})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_lease_rent://租赁
                mPresenter.switchType(0);
                break;

            case R.id.tv_lease_buy://售卖
                mPresenter.switchType(1);
                break;

            case R.id.tv_retry://发布
                mPresenter.toSend();
                break;

            case R.id.rl_city://城市
                mPresenter.dropMenuCityClick();
                break;

            case R.id.rl_size://面积
                mPresenter.dropMenuSizeClick();
                break;
            case R.id.rl_amount://价格
                mPresenter.dropMenuAmountClick();
                break;
        }
    }

    @Override
    public void setTvRentTextColor(int colorId) {
        // Colors and drawables are resolved through ContextCompat using getContext(), so these
        // setters need the fragment to be attached.
        tvLeaseRent.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    @Override
    public void setTvRentBackground(int bgId) {
        tvLeaseRent.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), bgId));
    }

    @Override
    public void setTvBuyTextColor(int colorId) {
        tvLeaseBuy.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    @Override
    public void setTvBuyBackground(int bgId) {
        tvLeaseBuy.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), bgId));
    }

    @Override
    public void toSend() {
        Intent intent = new Intent();
        // SINGLE_TOP keeps a second publish screen from stacking on top when that activity is
        // already on top of the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), LeaseHouseSendActivity.class);
        startActivity(intent);
    }

    @Override
    public void initPopupView() {
        //城市
        viewCity = LayoutInflater.from(getContext()).inflate(R.layout.item_lease_city, null, false);
        // Both lists live in the single item_lease_city layout, inflated without a parent, so the
        // popup window sets its size instead of the layout's root params.
        lvCity = (ListView) viewCity.findViewById(R.id.lv_city);
        lvCommunity = (ListView) viewCity.findViewById(R.id.lv_community);

        //面积
        viewSize = LayoutInflater.from(getContext()).inflate(R.layout.item_lease_size, null, false);

        rvSize = (RecyclerView) viewSize.findViewById(R.id.rv_size);
        // Three columns: the fifteen size labels from initSizeData fill five rows, and the nine
        // price labels fill three.
        rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // selectSizeListener is a field initializer and already exists by the time this runs,
        // because field initializers run during construction, before any method call.
        sizeAdapter = new SizeListAdapter(getContext(), selectSizeListener);
        rvSize.setHasFixedSize(true);
        rvSize.setAdapter(sizeAdapter);
        rvSize.setItemAnimator(new DefaultItemAnimator());

        //价格
        viewAmount = LayoutInflater.from(getContext()).inflate(R.layout.item_lease_amount, null, false);

        rvAmount = (RecyclerView) viewAmount.findViewById(R.id.rv_amount);
        rvAmount.setLayoutManager(new GridLayoutManager(getContext(), 3));

        amountAdapter = new NameListAdapter(getContext(), selectAmountListener);
        rvAmount.setHasFixedSize(true);
        rvAmount.setAdapter(amountAdapter);
        rvAmount.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void getCity() {
        // The package name is sent unchanged here, unlike in getLeaseHouseList.
        String packageName = x.app().getPackageName();


        addRequest(ServiceApi.getCityList(packageName), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                // The envelope is parsed as BaseResponse, then its data is turned back into text
                // and parsed again as a typed list. A false result or a failed request leaves the
                // city list untouched.
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    List<CityBean> cityBeans = new Gson().fromJson(response.getData().toString(), new TypeToken<List<CityBean>>() {
                    }.getType());
                    mPresenter.setCityList(cityBeans);
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean e, String message) {

            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void initLvAdapter() {
        // Adapters are created apart from their lists; initLvCity and initLvCommunity must come
        // after both this method and initPopupView, or they will call setAdapter on a null list or
        // pass a null adapter.
        cityAdapter = new CitySortAdapter(getContext(), onSelectCity);
        communityAdapter = new CommunityAdapter(getContext(), onSelectCommunity);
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
    public void setCityList(List<CitySortModel> cityList) {
        SourceDateList = cityList;
        // setCityList depends on initLvAdapter having run, because cityAdapter is null until then.
        cityAdapter.setCities(SourceDateList);
    }

    @Override
    public void getCommunityList(String cityId) {
        String packageName = x.app().getPackageName();

        // Communities are fetched for one city at a time; each successful response goes through
        // the presenter before it reaches communityAdapter.
        addRequest(ServiceApi.getCommunityList(cityId, packageName), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    List<CommunityBean> communityList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<CommunityBean>>() {
                    }.getType());
                    mPresenter.setCommunityList(communityList);
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean e, String message) {

            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void setCommunityList(List<CommunityBean> communityList) {
        communityAdapter.setCommunities(communityList);
    }

    @Override
    public void initMaterialRefresh() {
        // The listener is attached here, so refresh and load-more gestures do nothing until the
        // presenter calls this method.
        materialRefreshLayout.setSunStyle(true);//使用太阳风格

        materialRefreshLayout.setMaterialRefreshListener(leaseMaterialRefreshListener);
    }

    @Override
    public void setTvCityTextColor(int resId) {
        tvCity.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    @Override
    public void setIvCityImage(int resId) {
        ivCity.setImageResource(resId);
    }

    @Override
    public void showCityMenu() {
        // The popup is focusable, so outside touches and Back dismiss it; the transparent
        // background drawable is what lets outside-touch dismissal work on older Android releases.
        if (cityPopupWindow == null) {
            cityPopupWindow = new PopupWindow(viewCity, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            cityPopupWindow.setContentView(viewCity);
            cityPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // onDismiss fires for every dismissal, whether by touch or through
                    // DismissCityPopupWindow, so the presenter's reset of header color and arrow
                    // runs either way.
                    mPresenter.dropMenuCityDismiss();
                }
            });
        }
        cityPopupWindow.showAsDropDown(rlCity, 0, 0);
    }

    @Override
    public void showAmountMenu() {
        if (amountPopupWindow == null) {
            amountPopupWindow = new PopupWindow(viewAmount, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            amountPopupWindow.setContentView(viewAmount);
            amountPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            amountPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPresenter.dropMenuAmountDismiss();
                }
            });
        }
        // All three menus drop from beneath rlCity, so they open at the same vertical position
        // under the filter row.
        amountPopupWindow.showAsDropDown(rlCity, 0, 0);
    }

    @Override
    public void DismissAmountPopupWindow() {
        // The null check turns a dismiss request made before the first show into a no-op.
        if (amountPopupWindow != null) {
            amountPopupWindow.dismiss();
        }
    }

    @Override
    public void setTvCityText(String text) {
        tvCity.setText(text);
    }

    @Override
    public void DismissCityPopupWindow() {
        if (cityPopupWindow != null) {
            cityPopupWindow.dismiss();
        }
    }

    @Override
    public void DismissSizePopupWindow() {
        if (sizePopupWindow != null) {
            sizePopupWindow.dismiss();
        }
    }

    @Override
    public void setTvSizeTextColor(int resId) {
        tvSize.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    @Override
    public void setIvSizeImage(int resId) {
        ivSize.setImageResource(resId);
    }

    @Override
    public void setTvAmountTextColor(int resId) {
        tvAmount.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    @Override
    public void setIvAmountImage(int resId) {
        ivAmount.setImageResource(resId);
    }

    @Override
    public void showSizeMenu() {
        if (sizePopupWindow == null) {
            sizePopupWindow = new PopupWindow(viewSize, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sizePopupWindow.setContentView(viewSize);
            sizePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sizePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPresenter.dropMenuSizeDismiss();
                }
            });
        }
        sizePopupWindow.showAsDropDown(rlCity, 0, 0);
    }

    @Override
    public void initSizeData() {
        // The fifteen layouts are sent in fixed order; "全部" (all) is always first, and the exact
        // label string is what onSelectSize hands to the presenter.
        List<String> sizes = new ArrayList<>();
        sizes.add("全部");
        sizes.add("一室");
        sizes.add("一室一厅");
        sizes.add("二室");
        sizes.add("二室一厅");
        sizes.add("二室二厅");
        sizes.add("三室");
        sizes.add("三室一厅");
        sizes.add("三室二厅");
        sizes.add("四室");
        sizes.add("四室一厅");
        sizes.add("四室二厅");
        sizes.add("五室");
        sizes.add("五室一厅");
        sizes.add("五室二厅");
        sizeAdapter.setSizes(sizes);

    }

    @Override
    public void initAmountData(String type) {
        List<String> amounts = new ArrayList<>();
        // A null type throws NullPointerException. For "租售" the nine labels are monthly ranges in
        // yuan, such as 500-1000元; any other value gives nine ranges in units of ten thousand
        // yuan, such as 50-80万元. Both lists start with "全部".
        if (type.equals("租售")) {
            amounts.add("全部");
            amounts.add("500元以下");
            amounts.add("500-1000元");
            amounts.add("1000-1500元");
            amounts.add("1500-2000元");
            amounts.add("2000-3000元");
            amounts.add("3000-4500元");
            amounts.add("4500-5500元");
            amounts.add("5500元以上");
        } else {
            amounts.add("全部");
            amounts.add("50万元以下");
            amounts.add("50-80万元");
            amounts.add("80-130万元");
            amounts.add("130-200万元");
            amounts.add("200-300万元");
            amounts.add("300-400万元");
            amounts.add("400-500万元");
            amounts.add("500万元以上");
        }

        amountAdapter.setNames(amounts);

    }

    @Override
    public void setTvSizeText(String text) {
        tvSize.setText(text);
    }

    @Override
    public void setTvAmountText(String text) {
        tvAmount.setText(text);
    }


    @Override
    public void getLeaseHouseList(String bussType, String city, String communityId, String houseType, int minAmount, int maxAmount, int pageIndex, int pageSize) {
        String packageName = x.app().getPackageName();
        // When running under the package name tw.solvetro.android, an empty package name is sent
        // instead; any other package name is sent unchanged.
        if (packageName.equals("tw.solvetro.android")) {
            packageName = "";
        }
        addRequest(ServiceApi.getLeaseHouseList(packageName, bussType, city, communityId, houseType, minAmount, maxAmount, pageIndex, pageSize),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        try {
                            // Here the envelope is parsed with org.json under the keys "Result"
                            // and "data". A missing key throws JSONException, which is only
                            // printed, so the presenter is not called and gets no null either.
                            JSONObject object = new JSONObject(data);
                            boolean result = object.getBoolean("Result");
                            // data is read before result is checked, so a false result that has no
                            // "data" key still goes through the catch block.
                            String dataStr = object.getString("data");
                            if (result) {
                                List<LeaseHouseInfoBean> leaseHouseInfoBeans =
                                        new Gson().fromJson(dataStr, new TypeToken<List<LeaseHouseInfoBean>>() {
                                        }.getType());
                                // The new page is appended through the presenter, which decides
                                // whether it replaces or extends the list.
                                mPresenter.addLeaseHouseList(leaseHouseInfoBeans);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean e, String message) {
                        // On failure the presenter receives null rather than an empty list, so its
                        // addLeaseHouseList must handle null.
                        mPresenter.addLeaseHouseList(null);
                    }

                    // The host activity is cast to BaseActivity; any other host throws
                    // ClassCastException when the request starts or finishes.
                    @Override
                    protected void onStart() {
                        ((BaseActivity) getActivity()).setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        ((BaseActivity) getActivity()).setProgressVisible(false);
                        // Both indicators are stopped whichever gesture started the request, and
                        // also after loads that no gesture started.
                        materialRefreshLayout.finishRefreshLoadMore();
                        materialRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void initLvLease() {
        // Item clicks resolve their row through leaseAdapter, so the adapter and the listener are
        // set together here.
        leaseAdapter = new LeaseHouseAdapter(getContext());
        lvLease.setAdapter(leaseAdapter);
        lvLease.setOnItemClickListener(leaseItemClick);
    }

    @Override
    public void addLeaseHouseList(List<LeaseHouseInfoBean> leaseHouseList) {
        // addBeans appends a page, while setBeans replaces all rows, for example after a filter
        // change or a refresh.
        leaseAdapter.addBeans(leaseHouseList);
    }

    @Override
    public void setLeaseHouseList(List<LeaseHouseInfoBean> leaseHouseList) {
        leaseAdapter.setBeans(leaseHouseList);
    }

    @Override
    public void enableLoadMore(boolean isLoad) {
        // Turns the load-more gesture on or off, for example after the presenter sees a short last
        // page.
        materialRefreshLayout.setLoadMore(isLoad);
    }

    @Override
    public void toHouseDetail(LeaseHouseInfoBean leaseHouseInfoBean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), LeaseHouseDetailActivity.class);
        // The extra key "LeaseHouseInfoBean" must match the key the detail activity reads.
        intent.putExtra("LeaseHouseInfoBean", leaseHouseInfoBean);
        startActivity(intent);
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 2 routes the login result back to this fragment's onActivityResult, not the
        // activity's.
        startActivityForResult(intent, 2);
    }

    /**
     * Only the city's name reaches the presenter; a null model from the adapter is ignored.
     */
    CitySortAdapter.OnCitySelectListener onSelectCity = new CitySortAdapter.OnCitySelectListener() {
        @Override
        public void onClick(CitySortModel citySortModel) {
            if (citySortModel != null) {
                mPresenter.selectCity(citySortModel.getName());
            }
        }
    };

    CommunityAdapter.OnCommunitySelectListener onSelectCommunity = new CommunityAdapter.OnCommunitySelectListener() {
        @Override
        public void onClick(CommunityBean communityBean) {
            // The whole CommunityBean is passed on, null included, so the presenter can read its
            // id for the listing query.
            mPresenter.selectCommunity(communityBean);
        }
    };

    /**
     * Pull-to-refresh rebuilds the list through initUiData, and pull-up asks for the next page;
     * both end in onFinish of getLeaseHouseList, which stops the indicators.
     */
    MaterialRefreshListener leaseMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            mPresenter.initUiData();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            mPresenter.loadMore();
        }
    };

    SizeListAdapter.OnSizeSelectListener selectSizeListener = new SizeListAdapter.OnSizeSelectListener() {
        @Override
        public void onSelectSize(String name) {
            mPresenter.selectSize(name);
        }
    };

    NameListAdapter.OnNameSelectListener selectAmountListener = new NameListAdapter.OnNameSelectListener() {
        @Override
        public void onSelectAmount(String amount) {
            mPresenter.selectAmount(amount);
        }
    };

    AdapterView.OnItemClickListener leaseItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes straight into the adapter's beans; the list has no header views, so
            // there is no offset to subtract.
            mPresenter.toHouseDetail(leaseAdapter.getBean(position));
        }
    };

    @Override
    public void setIvBackImage(int resId) {
        // The image is set as the view's background, not its image source.
        ivBack.setBackgroundResource(resId);
    }

    @Override
    public void setTitleTextColor(int resId) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    @Override
    public void showIvBack(int type) {
        // type is a View visibility constant such as View.VISIBLE or View.GONE, applied as is.
        ivBack.setVisibility(type);
    }

    @Override
    public void showTitle(int type, String text) {
        // Visibility and text are set together, so a hidden title still keeps the latest text.
        tvTitle.setVisibility(type);
        tvTitle.setText(text);
    }

    @Override
    public void showReTry(int type) {
        tvReTry.setVisibility(type);
    }

    @Override
    public void setReTryText(String text) {
        tvReTry.setText(text);
    }

    @Override
    public void setReTryTextColor(int resId) {
        tvReTry.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    /**
     * Only delegates to the superclass; no requests or popups are cancelled here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
