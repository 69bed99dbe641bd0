/*
 * Home tab of the main screen. xUtils injects the views. The banner, service icons and "more" link
 * sit in a ListView header, so they scroll with the notice list. The presenter is created in
 * initData and works through IndexView. This fragment fetches the banner, permissions, bound rooms
 * and notices, and hands each parsed result back to the presenter. The presenter answers with
 * setBannerData, setNotifyList, addPlatfromList or a navigation call. Community notices are paged
 * with the communityId and page fields. onResume and onActivityResult share the loaded flag, so a
 * return that brings a result triggers only one reload.
 */
package tw.solvetro.android.ui.Index.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

import app.adapter.NotifyAdapter;
import app.jsapi.ServiceApi;
import app.ui.ItemClickListener;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.BannerInfoBean;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.ui.Aika.AikaActivity;
import tw.solvetro.android.ui.Bind.BindCommunityActivity;
import tw.solvetro.android.ui.Hotline.HotlineActivity;
import tw.solvetro.android.ui.Index.Fragment.View.IndexView;
import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Index.Presenter.Impl.IndexPresenterImpl;
import tw.solvetro.android.ui.Index.Presenter.IndexPresenter;
import tw.solvetro.android.ui.Index.SelectActivity;
import tw.solvetro.android.ui.Lease.LeaseHouseActivity;
import tw.solvetro.android.ui.OnlineReport.OnlineReportActivity;
import tw.solvetro.android.ui.PayMent.PayMentActivity;
import tw.solvetro.android.ui.SecondMarket.SecondHandMarketActivity;
import tw.solvetro.android.ui.Shop.ShopMainActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.UserDetail.UserDetailActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.ui.Web.NewsActivity;
import tw.solvetro.android.view.BaseFragment;
import tw.solvetro.android.view.CBViewHolderCreator;
import tw.solvetro.android.view.ConvenientBanner;
import tw.solvetro.android.view.NetworkImageHolderView;

/**
 * 首页：小区名、轮播图、服务入口、小区公告（上拉加载更多）与平台公告
 */
@ContentView(R.layout.fragment_index)
public class IndexFragment extends BaseFragment implements IndexView, View.OnClickListener {

    /**
     * Page size used for both community and platform notice requests.
     */
    private static final int NOTIFY_ROWS = 5;
    /**
     * Notice type for community notices, also sent as the Type extra when opening a banner item.
     */
    private static final int TYPE_COMMUNITY = 1;

    /**
     * These fields are filled by x.view().inject in initView and are null before it runs.
     */
    @ViewInject(R.id.tv_comm_name)
    private TextView tvCommName;
    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refresh;
    @ViewInject(R.id.lv_notify)
    private ListView lvNotify;

    /**
     * List header holding the banner and the service icons; header views are looked up through it.
     */
    private View header;
    private ConvenientBanner cbBanner;
    private NotifyAdapter notifyAdapter;

    private IndexPresenter mPresenter;
    /**
     * 小区公告的小区和已加载到的页
     */
    private String communityId;
    /**
     * Last community notice page loaded. Load-more asks for page + 1, and the counter moves only
     * when that page returns items, so an empty page can be asked for again later.
     */
    private int page = 1;
    /**
     * 刚加载过（启动、或返回结果已刷新）时，接着的 onResume 不再刷新
     */
    private boolean loaded = true;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Injection must run first, because it inflates the layout and fills lvNotify, which the
        // header needs as its parent. The header is added as non-selectable (false).
        View view = x.view().inject(this, inflater, container);
        header = inflater.inflate(R.layout.layout_index_header, lvNotify, false);
        lvNotify.addHeaderView(header, null, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // init sets up the presenter, then initUIData starts the first load.
        mPresenter = new IndexPresenterImpl(this);
        mPresenter.init();
        mPresenter.initUIData();
    }

    @Override
    public void initConvenientBanner() {
        // The banner lives in the header, so it is found there rather than in the fragment root.
        cbBanner = header.findViewById(R.id.cb_banner);
        cbBanner.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPresenter.bannerOnClick(position);
            }
        });
    }

    @Override
    public void initBannerData(String id) {
        addRequest(ServiceApi.getBannerList(id), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String responseData) {
                BaseResponse baseResponse = new Gson().fromJson(responseData, BaseResponse.class);
                // When Result is false, null goes to the presenter instead of a message, so the
                // presenter handles the empty case.
                List<BannerInfoBean> list = null;
                if (baseResponse.isResult()) {
                    list = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<BannerInfoBean>>() {
                    }.getType());
                }
                mPresenter.setBannerData(list);
            }
        });
    }

    @Override
    public void setBannerData(String[] list) {
        // Each image URL becomes a page through NetworkImageHolderView. With more than one page it
        // turns every 4000 ms; with one page or none, turning stops.
        cbBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, Arrays.asList(list)).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        if (list.length > 1) {
            cbBanner.startTurning(4000);
        } else {
            cbBanner.stopTurning();
        }
    }

    @Override
    public void initIcon() {
        // Each header icon and the "more" link use this fragment's onClick, so a new id here needs
        // a case there. The lookup goes through the header because these views are in the list
        // header.
        int[] ids = {R.id.tv_home_report, R.id.tv_home_payment, R.id.tv_home_aika, R.id.tv_home_hotline,
                R.id.tv_home_lease, R.id.tv_home_market, R.id.tv_home_shop, R.id.tv_home_visitor,
                R.id.tv_home_express, R.id.tv_home_car, R.id.tv_home_weather, R.id.tv_home_life, R.id.tv_notify_more};
        for (int id : ids) {
            header.findViewById(id).setOnClickListener(this);
        }
        tvCommName.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lease, market and shop open their screens directly; every other tap is left to the
        // presenter.
        switch (v.getId()) {
            case R.id.tv_comm_name:
                mPresenter.toSelectCommunity();
                break;
            case R.id.tv_user_name:
                mPresenter.toUser();
                break;
            case R.id.tv_home_report:
                mPresenter.toOnlineReport();
                break;
            case R.id.tv_home_payment:
                mPresenter.toPayMent();
                break;
            case R.id.tv_home_aika:
                mPresenter.toAika();
                break;
            case R.id.tv_home_hotline:
                mPresenter.toHotLine();
                break;
            case R.id.tv_home_lease:
                toLeaseHouseActivity();
                break;
            case R.id.tv_home_market:
                toSecondHandMarket();
                break;
            case R.id.tv_home_shop:
                toTwShopActivity();
                break;
            case R.id.tv_home_visitor:
                mPresenter.toVisitorsTraffic();
                break;
            case R.id.tv_home_express:
                mPresenter.toExpress100();
                break;
            case R.id.tv_home_car:
                mPresenter.toCarInquireAbout();
                break;
            case R.id.tv_home_weather:
                mPresenter.toAgora();
                break;
            case R.id.tv_home_life:
                mPresenter.toLifePayMent();
                break;
            case R.id.tv_notify_more:
                mPresenter.toNotify();
                break;
        }
    }

    @Override
    public void initNotifyListView() {
        notifyAdapter = new NotifyAdapter(getContext());
        lvNotify.setAdapter(notifyAdapter);
        lvNotify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count the header rows, so the header count is subtracted. With
                // one header, position 1 is notice index 0.
                mPresenter.notifyItemClick(notifyAdapter.getNotify(position - lvNotify.getHeaderViewsCount()));
            }
        });
    }

    @Override
    public void initRefresh() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.initUIData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // With no community yet, the load-more spinner stops without a request; otherwise
                // the next community page is asked for.
                if (communityId == null) {
                    refresh.finishRefreshLoadMore();
                } else {
                    getNotifyInfo(communityId, page + 1, NOTIFY_ROWS, TYPE_COMMUNITY);
                }
            }
        });
    }

    @Override
    public void getPermission(String communityId) {
        addRequest(ServiceApi.getPermission(communityId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String responseData) {
                BaseResponse baseResponse = new Gson().fromJson(responseData, BaseResponse.class);
                List<PermissionBean> list = null;
                if (baseResponse.isResult()) {
                    list = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<PermissionBean>>() {
                    }.getType());
                }
                // Null is passed when Result is false, the same as for the banner.
                mPresenter.savePermission(list);
            }
        });
    }

    /**
     * 第 1 页交给 presenter（随后取平台公告），以后的页接在列表后
     *
     * @param type 1 小区公告，2 平台公告
     */
    @Override
    public void getNotifyInfo(final String communityId, final int pageIndex, int rows, int type) {
        // Stored so load-more and toNotify use the community most recently asked for.
        this.communityId = communityId;
        addRequest(ServiceApi.getNotifyList(communityId, pageIndex, rows, type), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String responseData) {
                BaseResponse baseResponse = new Gson().fromJson(responseData, BaseResponse.class);
                List<NotifyInfoBean> list = null;
                if (baseResponse.isResult()) {
                    list = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<NotifyInfoBean>>() {
                    }.getType());
                }
                // Page 1 resets the counter and goes to the presenter. Later pages are appended
                // only when they contain items; an empty or failed later page shows a message and
                // leaves page unchanged. For example, after page 2, load-more asks for page 3, and
                // if that page is empty, page stays 2.
                if (pageIndex == 1) {
                    page = 1;
                    mPresenter.setNotifyList(list);
                } else if (list == null || list.isEmpty()) {
                    showMsg("没有更多公告了");
                } else {
                    page = pageIndex;
                    addNotifyList(list);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorIsNetWork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Only load-more stops its spinner here; page 1 belongs to a refresh that ends
                // through finishRefresh.
                if (pageIndex > 1) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void addNotifyList(List<NotifyInfoBean> listdata) {
        notifyAdapter.addNotifies(listdata);
    }

    @Override
    public void setNotifyList(List<NotifyInfoBean> listdata) {
        notifyAdapter.setNotifies(listdata);
    }

    @Override
    public void finishRefresh() {
        refresh.finishRefresh();
    }

    /**
     * 平台公告排在小区公告之前
     */
    @Override
    public void getPlatfromNotifyInfo(String communityId, int type) {
        // This request fetches the first page of the given type only, and a false Result is
        // ignored silently.
        addRequest(ServiceApi.getNotifyList(communityId, 1, NOTIFY_ROWS, type), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String responseData) {
                BaseResponse baseResponse = new Gson().fromJson(responseData, BaseResponse.class);
                if (baseResponse.isResult()) {
                    List<NotifyInfoBean> list = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<NotifyInfoBean>>() {
                    }.getType());
                    mPresenter.setPlatfromNotifyList(list);
                }
            }
        });
    }

    @Override
    public void addPlatfromList(List<NotifyInfoBean> result) {
        // Platform notices are inserted ahead of the community notices already in the adapter.
        notifyAdapter.prependNotifies(result);
    }

    @Override
    public void toSelectActivity() {
        // Request code 1 is for choosing a community and 2, below, is for login; both results go
        // to the presenter in onActivityResult.
        startActivityForResult(new Intent(getContext(), SelectActivity.class), 1);
    }

    @Override
    public void getBindCommunityList(String communityId, String mobile) {
        addRequest(ServiceApi.getBindCommunityList(communityId, mobile), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String responseData) {
                BaseResponse baseResponse = new Gson().fromJson(responseData, BaseResponse.class);
                List<BindCommunityBean> list = null;
                if (baseResponse.isResult()) {
                    list = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<BindCommunityBean>>() {
                    }.getType());
                }
                // Null goes to the presenter when Result is false.
                mPresenter.saveBindCommunity(list);
            }
        });
    }

    @Override
    public void scrolltoTop() {
        // setSelection would skip the header, which is not selectable
        lvNotify.smoothScrollToPosition(0);
    }

    @Override
    public void toLifrPayMent(String url) {
        toWebActivity(url);
    }

    @Override
    public void toPayMent() {
        startActivity(new Intent(getContext(), PayMentActivity.class));
    }

    /**
     * 小区资讯带 InfoId，在资讯页可点赞、评论
     */
    @Override
    public void toBannerInfoDetail(String url, String infoId) {
        Intent intent = new Intent(getContext(), NewsActivity.class);
        // These key names are what the news page reads; TYPE_COMMUNITY marks the item as community
        // information.
        intent.putExtra("Url", url);
        intent.putExtra("InfoId", infoId);
        intent.putExtra("Type", TYPE_COMMUNITY);
        startActivity(intent);
    }

    @Override
    public void toLogin() {
        startActivityForResult(new Intent(getContext(), LoginActivity.class), 2);
    }

    @Override
    public void toOnlineReport() {
        startActivity(new Intent(getContext(), OnlineReportActivity.class));
    }

    @Override
    public void getVisitorsTrafficUrl(String commId) {
        addRequest(ServiceApi.getVisitorsTrafficUrl(commId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String responseData) {
                // On success the data text is the URL to open; otherwise it is the error text to
                // show.
                BaseResponse baseResponse = new Gson().fromJson(responseData, BaseResponse.class);
                if (baseResponse.isResult()) {
                    mPresenter.toWebActivity(baseResponse.getData().toString());
                } else {
                    showMsg(baseResponse.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean errorIsNetWork, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void toWebActivity(String url) {
        Intent intent = new Intent(getContext(), MyWebViewActivity.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    @Override
    public void trafficVisible(int visiable) {
        // visiable is a View visibility constant such as View.GONE.
        header.findViewById(R.id.tv_home_visitor).setVisibility(visiable);
    }

    @Override
    public void toUser() {
        startActivity(new Intent(getContext(), UserDetailActivity.class));
    }

    @Override
    public void toShop() {
        ((MainActivity) getActivity()).switchView(R.id.ll_shop);
    }

    /**
     * 公告列表网页，type 为空时列出全部公告
     */
    @Override
    public void toNotify(String type) {
        // Nothing opens until a notice request has set communityId. The type is URL-encoded; with
        // null, no NoticeType parameter is added, and type "A" appends "&NoticeType=A".
        if (communityId != null) {
            toWebActivity(getString(R.string.SERVICE_WEB_URL) + "Notice/NoticeList?CommunityId=" + communityId
                    + (type == null ? "" : "&NoticeType=" + Uri.encode(type)));
        }
    }

    @Override
    public void toNotify() {
        toNotify(null);
    }

    @Override
    public void toBindCommunity() {
        startActivity(new Intent(getContext(), BindCommunityActivity.class));
    }

    @Override
    public void toHotLineActivity() {
        startActivity(new Intent(getContext(), HotlineActivity.class));
    }

    @Override
    public void callHotLine(String serviceTelNum) {
        // The number is filled into the dialer; the user places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceTelNum)));
    }

    @Override
    public void toLeaseHouseActivity() {
        startActivity(new Intent(getContext(), LeaseHouseActivity.class));
    }

    @Override
    public void toSecondHandMarket() {
        startActivity(new Intent(getContext(), SecondHandMarketActivity.class));
    }

    @Override
    public void toTwShopActivity() {
        startActivity(new Intent(getContext(), ShopMainActivity.class));
    }

    @Override
    public void toConvenient(String keyWord) {
        toWebActivity(keyWord);
    }

    @Override
    public void toAika() {
        startActivity(new Intent(getContext(), AikaActivity.class));
    }

    @Override
    public void setUserName(String pushUserName) {
        tvUserName.setText(pushUserName);
    }

    @Override
    public void setCommName(String community_name) {
        tvCommName.setText(community_name);
    }

    /**
     * 回到首页时刷新：登录、绑定、换小区可能在别的页面发生过；没有小区时不再催选小区
     */
    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation, or after a returned result, only clears the flag. Later
        // resumes reload only while a community name is shown, so a user with no community is not
        // sent to choose one again.
        if (loaded) {
            loaded = false;
        } else if (tvCommName.length() > 0) {
            mPresenter.initUIData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter handles the result first. Then loaded is set, so the onResume that follows
        // does not reload a second time.
        mPresenter.onActivityResult(requestCode, resultCode, data);
        loaded = true;
    }
}
