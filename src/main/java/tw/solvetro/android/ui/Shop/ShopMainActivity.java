/*
 * Shop home screen that acts as the view for a presenter, which it creates in onCreate and then
 * drives through the ShopMainView callbacks. Control runs in a loop: the presenter asks the
 * activity to fetch data (banner, cart count, shop types, secondary types, shop pages) over xUtils
 * HTTP, each callback parses the JSON with Gson and hands the result back to the presenter, and
 * the presenter pushes display data into the setters here. Adapters and click listeners are built
 * in the init* methods, so those must run before any setter that touches an adapter. Every
 * onResume and every pull on the material refresh layout reloads the page through initUiData.
 */
package tw.solvetro.android.ui.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import transformer.BannerPageTransformer;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.Arrays;
import java.util.List;

import app.adapter.SecondaryTypeAdapter;
import app.adapter.ShopGridAdapter;
import app.adapter.ShopTypeAdapter;
import app.adapter.WaresAdapter;

import app.ui.ItemClickListener;
import app.ui.ResultCallback;

import app.jsapi.ApiUrls;

import mj.cust.android.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.ShopBannerInfoBean;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopTypeBean;
import tw.solvetro.android.ui.Shop.Presenter.Impl.ShopMainPresenterImpl;
import tw.solvetro.android.ui.Shop.Presenter.ShopMainPresenter;
import tw.solvetro.android.ui.Shop.View.ShopMainView;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.view.BadgeView;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.CBViewHolderCreator;
import tw.solvetro.android.view.ConvenientBanner;
import tw.solvetro.android.view.NetworkImageHolderView;

/**
 * The xUtils ContentView annotation sets the layout, and each ViewInject field is filled from that
 * layout, so the views are usable only after BaseActivity's onCreate runs the injection.
 */
@ContentView(R.layout.activity_main_shop)
public class ShopMainActivity extends BaseActivity implements ShopGridAdapter.ShopGridItemListener,ShopMainView{

    @ViewInject(R.id.convenientBanner)
    private ConvenientBanner convenientBanner;

    @ViewInject(R.id.ll_search)
    private LinearLayoutCompat llSearch;

    @ViewInject(R.id.ib_shop_cart)
    private AppCompatImageButton ibShopCart;
    /**
     * Built lazily by setShopCartCount on its first call rather than injected, because it wraps
     * the cart button.
     */
    private BadgeView shopCartBadgeView;

    @ViewInject(R.id.ll_corp_shop)
    private LinearLayoutCompat llCorpShop;

    @ViewInject(R.id.rv_corp_shop)
    private RecyclerView rvCorpShop;

    @ViewInject(R.id.ll_community_shop)
    private LinearLayoutCompat llCommunityShop;

    @ViewInject(R.id.rv_community_shop)
    private RecyclerView rvCommunityShop;

    @ViewInject(R.id.ll_nearby_shop)
    private LinearLayoutCompat llNearbyShop;

    @ViewInject(R.id.rv_nearby_shop)
    private RecyclerView rvNearbyShop;

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout materialRefreshLayout;

    @ViewInject(R.id.wares_View)
    private RecyclerView wares_View;

    @ViewInject(R.id.classify)
    private ListView classify_View;

    @ViewInject(R.id.smart)
    private SmartRefreshLayout smart;

    @ViewInject(R.id.secondary_view)
    private RecyclerView seconday_View;

    /**
     * Adapter for the primary category ListView; null until initListView runs, so setShopTypeList
     * called earlier would throw.
     */
    private ShopTypeAdapter mAdapter;

    /**
     * One ShopGridAdapter per store section; all three report clicks back to this activity through
     * onShopClick.
     */
    private ShopGridAdapter mCorpShopRecyclerAdapter;
    private ShopGridAdapter mCommunityShopRecyclerAdapter;
    private ShopGridAdapter mNearbyShopRecyclerAdapter;

    private SecondaryTypeAdapter secondaryAdapter;

    private WaresAdapter wareAdapter;
    /**
     * Set once in init and used by every listener and callback, so none of them may fire before
     * onCreate.
     */
    private ShopMainPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here only after super.onCreate, so the injected views already
        // exist when it calls back.
        init();
    }

    public void init() {
        mPresenter=new ShopMainPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initConvenientBanner() {
        try {
            // The transformer is built by reflection; if that fails the exception is printed and
            // the banner keeps working without the transition, since the click listener below is
            // still attached.
            convenientBanner.getViewPager().setPageTransformer(true, BannerPageTransformer.class.newInstance());
            // The banner turns a page every 5000 ms, and each slide animation takes 2000 ms.
            convenientBanner.startTurning(5000);
            convenientBanner.setScrollDuration(2000);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        convenientBanner.setOnItemClickListener(bannerItemClick);
    }

    @Override
    public void setBannerData(String[] images){
        // Every banner page uses a new NetworkImageHolderView, and Arrays.asList wraps the URL
        // array in a fixed-size list.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, Arrays.asList(images))
        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }

    @Override
    public void toBannerInfoDetail(String url) {
        Intent intent=new Intent();
        // SINGLE_TOP reuses the target activity if it is already on top of the stack, so a double
        // tap does not stack two copies; every navigation method here sets the same flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        // The web activity receives the link under the "Url" extra, whereas toShopDetail sends the
        // goods id under "GoodsID" to the same activity.
        intent.putExtra("Url",url);
        startActivity(intent);
    }

    @Override
    public void toShopDetail(ShopBean shopBean) {
        Intent intent=new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        intent.putExtra("GoodsID",shopBean.getResourcesID());
        startActivity(intent);
    }

    @Override
    public void toLogin(){
        Intent intent=new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void loadShopCartCount(String person_id) {
        // The request handle goes into the inherited cancelable field, which loadBannerInfo and
        // loadShopInfo also overwrite, so it only refers to the newest of these requests.
        cancelable = x.http().get(ApiUrls.getInstance().getShopCartCountUrl(person_id), getShopCartCountCommback);
    }

    @Override
    public void setShopCartCount(int count) {
        // The badge is created and styled on the first call only; later calls just replace the
        // number, so a count of 0 still shows a badge reading "0".
        if (null==shopCartBadgeView) {
            shopCartBadgeView = new BadgeView(this,ibShopCart);
            shopCartBadgeView.setBackgroundResource(R.drawable.bg_my_shop_badge);
            shopCartBadgeView.setTextSize(12);
            shopCartBadgeView.setTextColor(ContextCompat.getColor(ShopMainActivity.this,R.color.shopYellow));
            shopCartBadgeView.show();
        }
        shopCartBadgeView.setText(String.valueOf(count));
    }

    @Override
    public void toShopSearch(){
        Intent intent=new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void initShopType(String Id) {
       x.http().get(ApiUrls.getInstance().getShopTypeUrl(Id), new ResultCallback<String>(){
           @Override
           protected void doSuccess(String result) {
               super.doSuccess(result);
               // The response is expected to be a bare JSON array of type beans.
               List<ShopTypeBean> shopTypeBeans=new Gson().fromJson(result,
                       new TypeToken<List<ShopTypeBean>>() {}.getType());
               mPresenter.setShopTypeList(shopTypeBeans);
           }

           @Override
           protected void doFailure(String result) {
               super.doFailure(result);
               // A failed request passes null, so the presenter must accept null as the no-data
               // case.
               mPresenter.setShopTypeList(null);
           }
       });
    }

    @Override
    public void setShopTypeList(List<ShopTypeBean> typeBeen) {
        mAdapter.setList(typeBeen);
    }

    @Override
    public void getScount(String id,String num) {
       x.http().get(ApiUrls.getInstance().getSecondaryTypeUrl(id,num), new ResultCallback<String>() {
           @Override
           protected void doSuccess(String result) {
               super.doSuccess(result);
               // The raw secondary-type response is logged at error level on every successful
               // call.
               Log.e("查看二级分类别表",result);
               List<ShopTypeBean> typeBeen = new Gson().fromJson(result,
                       new TypeToken<List<ShopTypeBean>>() {}.getType());
              mPresenter.setClassAdapter(typeBeen);
           }

           @Override
           protected void doFailure(String result) {
               super.doFailure(result);
               // Failure passes null to the presenter, mirroring initShopType.
               mPresenter.setClassAdapter(null);
           }
       });

    }

    @Override
    public void getClassAdapter(List<ShopTypeBean> typeBeen) {
        secondaryAdapter.setTypes(typeBeen);
    }

    @Override
    public void getWaresList(List<ShopBean> shopBeen) {
        // Hands the whole list to setList, whereas getaddWaresList passes its list to addList.
        wareAdapter.setList(shopBeen);
    }

    @Override
    public void getaddWaresList(List<ShopBean> shopBeen) {
        wareAdapter.addList(shopBeen);
    }

    @Override
    public void smartfinish() {
        // Both indicators are ended, since this single method serves the refresh and load-more
        // paths alike.
        smart.finishRefresh();
        smart.finishLoadmore();
    }

    /**
     * xUtils binds this method to the five listed view ids; any other id reaches the default
     * branch and does nothing.
     */
    @Event(value = {R.id.tv_corp_more, R.id.tv_community_more, R.id.tv_nearby_more, R.id.ib_shop_cart,R.id.ll_search})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_corp_more:
                mPresenter.toShopStore(ShopMainPresenterImpl.ShopStoreType.STORE_CORP);
                break;
            case R.id.tv_community_more:
                mPresenter.toShopStore(ShopMainPresenterImpl.ShopStoreType.STORE_COMMUNITY);
                break;
            case R.id.tv_nearby_more:
                mPresenter.toShopStore(ShopMainPresenterImpl.ShopStoreType.STORE_NEARBY);
                break;
            case R.id.ib_shop_cart:
                mPresenter.toShopCart();
                break;
            case R.id.ll_search:
                mPresenter.toShopSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void initMaterialRefresh(){
        materialRefreshLayout.setMaterialRefreshListener(shopMaterialRefreshListener);
        materialRefreshLayout.setSunStyle(true);
    }

    @Override
    public void initShopRecyclerView(){
        // All three store sections use a three-column grid with nested scrolling off, so they move
        // with the outer page instead of scrolling on their own.
        rvCorpShop.setLayoutManager(new GridLayoutManager(this,3));
        rvCorpShop.setHasFixedSize(true);
        rvCorpShop.setNestedScrollingEnabled(false);
        rvCorpShop.setItemAnimator(new DefaultItemAnimator());
        // Passing this twice gives the adapter both a context and the ShopGridItemListener that
        // receives item clicks.
        mCorpShopRecyclerAdapter = new ShopGridAdapter(this,this);
        rvCorpShop.setAdapter(mCorpShopRecyclerAdapter);

        rvCommunityShop.setLayoutManager(new GridLayoutManager(this,3));
        rvCommunityShop.setHasFixedSize(true);
        rvCommunityShop.setNestedScrollingEnabled(false);
        rvCommunityShop.setItemAnimator(new DefaultItemAnimator());
        mCommunityShopRecyclerAdapter = new ShopGridAdapter(this,this);
        rvCommunityShop.setAdapter(mCommunityShopRecyclerAdapter);

        rvNearbyShop.setLayoutManager(new GridLayoutManager(this,3));
        rvNearbyShop.setHasFixedSize(true);
        rvNearbyShop.setNestedScrollingEnabled(false);
        rvNearbyShop.setItemAnimator(new DefaultItemAnimator());
        mNearbyShopRecyclerAdapter = new ShopGridAdapter(this,this);
        rvNearbyShop.setAdapter(mNearbyShopRecyclerAdapter);
    }

    @Override
    public void initListView(){
        mAdapter = new ShopTypeAdapter(this);
        classify_View.setVerticalScrollBarEnabled(true);
        classify_View.setAdapter(mAdapter);
        classify_View.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is marked selected before the null check, so a tap moves the highlight
                // even when no bean is found.
                ShopTypeBean shopTypeBean = (ShopTypeBean) mAdapter.getItem(position);
                mAdapter.setSelected(position);
                if (null != shopTypeBean) {
                    // The "all" category has no secondary types to show
                    if (shopTypeBean.getResourcesTypeName().equals("全部")) {
                        seconday_View.setVisibility(View.GONE);
                    } else {
                        seconday_View.setVisibility(View.VISIBLE);
                    }
                    // The presenter is told only when a bean exists, so a null item changes only
                    // the highlight.
                    mPresenter.setShopType(shopTypeBean);
                }
            }
        });

        secondaryAdapter = new SecondaryTypeAdapter(this);
        // Turning off vertical scrolling in the layout manager keeps this grid from scrolling on
        // its own, so only the surrounding page scrolls it.
        seconday_View.setLayoutManager(new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        seconday_View.setAdapter(secondaryAdapter);
        secondaryAdapter.setListener(new SecondaryTypeAdapter.OnSecondaryClickListener() {
            @Override
            public void setOnclic(int position, ShopTypeBean shopTypeBean) {
                // The highlight moves first, and the presenter is called only for a non-null bean.
                secondaryAdapter.setSelectedPosition(position);
                if (null != shopTypeBean) {
                    mPresenter.seconDay(shopTypeBean);
                }
            }
        });
        wareAdapter = new WaresAdapter(this);
        wares_View.setLayoutManager(new LinearLayoutManager(this));
        wares_View.setAdapter(wareAdapter);
        wareAdapter.setListener(new WaresAdapter.OnWareClickListener() {
            @Override
            public void shopClic(int position, ShopBean shopBean) {
             // Null beans are ignored, so the presenter's OnShopClick sees only real items.
             if (null!=shopBean){
                 mPresenter.OnShopClick(shopBean);
             }
            }
        });
    }

    @Override
    public void initSmart(){
        smart.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
               // Further pages are only requested when the presenter's isBase() reports true;
               // otherwise this load-more just ends the indicator.
               if (mPresenter.isBase()){
                   mPresenter.getMore();
               } else {
                   smart.finishLoadmore();
               }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            // A pull-down asks the presenter for fresh data; smartfinish or the shop info callback
            // ends the indicator.
            mPresenter.getFresh();
            }
        });
    }

    @Override
    public void smartFresh() {
        // autoRefresh starts the refresh animation by code, which in turn triggers onRefresh
        // above.
        smart.autoRefresh();
    }

    @Override
    public void setCorpShopVisible(int visible) {
        // The argument is passed straight to setVisibility, so callers must pass View.VISIBLE,
        // INVISIBLE or GONE.
        llCorpShop.setVisibility(visible);
    }

    @Override
    public void setCorpShopList(List<ShopBean> shops) {
        mCorpShopRecyclerAdapter.setList(shops);
    }

    @Override
    public void setCommunityShopVisible(int visible) {
        llCommunityShop.setVisibility(visible);
    }

    @Override
    public void setCommunityShopList(List<ShopBean> shops) {
        mCommunityShopRecyclerAdapter.setList(shops);
    }

    @Override
    public void setNearbyShopVisible(int visible) {
        llNearbyShop.setVisibility(visible);
    }

    @Override
    public void setNearbyShopList(List<ShopBean> shops) {
        mNearbyShopRecyclerAdapter.setList(shops);
    }

    @Override
    public void loadBannerInfo(int BannerType,String MemberName) {
        cancelable = x.http().get(ApiUrls.getInstance().getShopBannerUrl(BannerType,MemberName), getShopBannerInfoCommback);
    }

    @Override
    public void toShopStore(int shopType) {
        Intent intent=new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopStoreActivity.class);
        intent.putExtra("Type",shopType);
        startActivity(intent);
    }

    @Override
    public void toShopCart() {
        Intent intent=new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopCartActivity.class);
        startActivity(intent);
    }

    @Override
    public void onShopClick(ShopBean shopBean) {
        // Grid item clicks from all three store sections end up in the presenter's OnShopClick,
        // the same handler the wares list uses.
        mPresenter.OnShopClick(shopBean);
    }

    @Override
    public void loadShopInfo(String shopType,String areaCode,String place,int pageIndex,int pageSize) {
        // The callback below does the parsing, and the request handle replaces the one kept by any
        // earlier request.
        cancelable = x.http().get(ApiUrls.getInstance().getShopInfoUrl(shopType,areaCode,place,pageIndex,pageSize), getShopInfoForIndexCommback);
    }

    ItemClickListener bannerItemClick=new ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Only the position is passed on; the presenter maps it to its own banner data, which
            // can lead to toBannerInfoDetail.
            mPresenter.bannerOnClick(position);
        }
    };

    MaterialRefreshListener shopMaterialRefreshListener=new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Pull-to-refresh on the material layout runs the same full reload as onResume.
            mPresenter.initUiData();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };

    Callback.CacheCallback<String> getShopInfoForIndexCommback=new Callback.CacheCallback<String>() {
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject jo = new JSONObject(result);
                // The response must be an object holding PageCount and a data array; a missing key
                // throws JSONException, which is shown as a network error instead of crashing.
                int pageCount = jo.getInt("PageCount");
                String data = jo.getString("data");
                List<ShopBean> shopBeens = new Gson().fromJson(data,
                        new TypeToken<List<ShopBean>>() {}.getType());
                // The presenter gets the page count with the list, so it can decide whether
                // load-more may fetch another page.
                mPresenter.setShopInfo(shopBeens,pageCount);
            } catch (JSONException e) {
                showMsg(x.app().getString(R.string.netErr));
            }

        }
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showMsg(x.app().getString(R.string.netErr));
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            showMsg("操作被取消");
        }

        @Override
        public void onFinished() {
            // onFinished runs after success, error and cancellation alike, so all three refresh
            // indicators stop whatever the outcome.
            smart.finishLoadmore();
            smart.finishRefresh();
            materialRefreshLayout.finishRefresh();
        }

        @Override
        public boolean onCache(String result) {
            // Returning false tells xUtils not to accept the cached copy, so the network result is
            // what reaches onSuccess.
            return false;
        }
    };

    ResultCallback<String> getShopBannerInfoCommback=new ResultCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            // The Gson result is passed straight to the presenter as a list of banner beans, and
            // failure passes null.
            mPresenter.setBannerInfo(new Gson().fromJson(result,
                    new TypeToken<List<ShopBannerInfoBean>>() {}.getType()));
        }
        @Override
        protected void doFailure(String result) {
            super.doFailure(result);
            mPresenter.setBannerInfo(null);
        }
    };

    ResultCallback<String> getShopCartCountCommback=new ResultCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            // The raw response string goes to the presenter unparsed; on failure an empty string
            // is sent instead.
            mPresenter.setShopCartCount(result);
        }
        @Override
        protected void doFailure(String result) {
            super.doFailure(result);
            mPresenter.setShopCartCount("");
        }
    };

    @Override
    public void onPause() {
        // Only the base behaviour runs; no request started here is cancelled on pause.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, including the first one right after onCreate,
        // so the page data is fetched again each time.
        mPresenter.initUiData();
    }
}
