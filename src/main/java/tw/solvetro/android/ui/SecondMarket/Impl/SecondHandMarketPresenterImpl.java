/*
 * Presenter for the second-hand market screen. It reads the current community and user from the
 * models and asks the view to fetch market types and one page of listings. When the view hands the
 * parsed lists back, it decides whether to replace or append them and whether load-more stays
 * enabled. Paging state lives in currPage and two flags. loadMore sets loadMoreRequested and
 * reuses initUiData, which moves that flag into isLoadMore while the request is in flight.
 */
package tw.solvetro.android.ui.SecondMarket.Impl;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.SecondMarket.View.SecondHandMarketView;

public class SecondHandMarketPresenterImpl implements SecondHandMarketPresenter {
    private SecondHandMarketView mView;
    private CommunityModel communityModel;
    private UserModel userModel;
    /**
     * Rows asked for per page; a response with fewer rows than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Last page shown; it only advances when an appended page actually arrives.
     */
    private int currPage;
    /**
     * True while the request in flight is a load-more; setNeighbourList reads it to choose append
     * or replace.
     */
    boolean isLoadMore = false;
    private boolean loadMoreRequested = false;


    public SecondHandMarketPresenterImpl(SecondHandMarketView mView) {
        this.mView = mView;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        // Paging starts from page 1.
        currPage = 1;
    }

    @Override
    public void init() {
        // The view sets up listeners, lists and the refresh layout before any request, so results
        // always find their adapters.
        mView.initListener();
        mView.initListView();
        mView.initMaterialRefresh();
        initUiData();
    }

    @Override
    public void initUiData() {
        CommunityBean community=communityModel.getCommunity();
        UserBean users=userModel.getUser();
        // The request flag is consumed here, so a later plain refresh is not taken for a
        // load-more.
        isLoadMore = loadMoreRequested;
        loadMoreRequested = false;


        if (community == null) {
            mView.showMsg("数据异常!");
        } else {
            if (!isLoadMore) {
                currPage = 1;
            }

            mView.getMarketTypes(String.valueOf(community.getCorpID()));
            // With currPage 1, a load-more asks for page 2, but currPage becomes 2 only in
            // setNeighbourList. A failed load-more therefore leaves it at 1, and the next try asks
            // for page 2 again. A missing user is sent as an empty id.
            mView.getNeighbourInfo(users == null ? "" : users.getId(), community.getId(), isLoadMore ? currPage + 1 : currPage, pageSize, 4, "");
        }
    }



    @Override
    public void loadMore() {
        // loadMoreRequested must be set before initUiData runs, or the page would be reset to 1.
        loadMoreRequested = true;
        initUiData();
    }

    @Override
    public void onMarketItemClick(NeighbourBean data) {
        mView.toMarketDetailsActivity(data);
    }

    @Override
    public void onGridItemClick(NeighbourBean data) {
        mView.toCircleListActivity(data);
    }

    @Override
    public void setNeighbourList(List<NeighbourBean> list) {
        List<NeighbourBean> arrayList;
        // A null result is treated as an empty page.
        if (list == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = list;
        }


        if (arrayList.size() == 0) {
            if (isLoadMore) {
                mView.showMsg("没有更多数据了!");
            } else {
                mView.showMsg("暂无数据!");
            }
        }

        // a short page means there is nothing more to load
        if (arrayList.size() < pageSize) {
            mView.enableLoadMore(false);
        } else {
            mView.enableLoadMore(true);
        }


        // The flag is cleared here once a list has arrived, or by the next refresh.
        if (isLoadMore) {
            // Example: page 2 returns 10 rows, so load-more stays on, currPage becomes 2 and the
            // rows are appended. With 4 rows, load-more is switched off instead.
            currPage++;
            mView.addNeighbourList(arrayList);
            isLoadMore = false;
        } else {
            mView.setNeighbourList(arrayList);
        }


    }

    @Override
    public void setCircleType(List<NeighbourBean> list) {
        List<NeighbourBean> arrayList;
        // A null list of types is passed on as an empty list.
        if (list == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = list;
        }
        mView.setCircleType(arrayList);

    }


    @Override
    public void toSend() {

        // Posting needs a logged-in session; otherwise the view is sent to login.
        if (AppSession.getInstance().isLogin()) {
            mView.toSend();
        } else {
            mView.toLogin();
        }
    }


}
