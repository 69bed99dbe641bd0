/*
 * Holds the paging state of the post list and turns raw JSON pages into view updates. init sets up
 * the view and asks for the first page, and loadMore asks for the next one. setCircleList parses
 * each result, decides whether more pages remain, and either replaces or appends the list. A page
 * shorter than the page size marks the end, which the view checks before asking for more.
 */
package tw.solvetro.android.ui.CircleList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

public class CircleListPresenterImpl implements CircleListContract.CircleListPresenter {
    private CircleListContract.CircleListView mView;
    private UserModel mUserModel;
    private CommunityModel communityModel;
    private UserBean userBean;
    private int pageSize;
    /**
     * pageIndex is 1-based. init resets it to 1, and an appended page raises it.
     */
    private int pageIndex;
    private boolean isLoadMore;//是否加载更多
    private boolean isEnd;//已经是最后一页了

    public CircleListPresenterImpl(CircleListContract.CircleListView v) {
        this.mView = v;
        mUserModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
        // Ten posts per page; a page with fewer than that marks the end.
        pageSize = 10;
        pageIndex = 1;
        isLoadMore = false;
        isEnd = false;
    }


    @Override
    public void init() {
        mView.initTitleBar();
        mView.initListener();
        mView.initRefresh();
        mView.initRecyclerView();
        // Paging is reset on every init, so a pull-down refresh always starts again from page 1.
        pageIndex = 1;
        isLoadMore = false;
        initUIAndData();
    }

    private void initUIAndData(){
        CommunityBean community = communityModel.getCommunity();
        UserBean user = mUserModel.getUser();
        // Without a current community no request is sent and only a toast is shown; a missing user
        // is sent as an empty id.
        if(community == null){
            mView.showToast("请先选择小区!");
        }else{
            // The next page is requested as pageIndex + 1, and pageIndex itself advances only once
            // that page arrives: with pageIndex 1, loadMore asks for page 2 and setCircleList then
            // raises pageIndex to 2.
            mView.initCircleList(user == null ? "" : user.getId(),  community.getId(),isLoadMore ? pageIndex + 1 : pageIndex,pageSize);
        }
    }

    @Override
    public void initData(String circleClassId) {
    }

    @Override
    public void setCircleList(String result) {
        Gson gson = new Gson();
        List<NeighbourBean> list = gson.fromJson(result, new TypeToken<List<NeighbourBean>>(){}.getType());
        // Gson returns null for empty JSON input, so an empty list stands in and the code below
        // never sees null.
        if(list == null) list = new ArrayList<>();
        if(list.size() == 0){//没有更多了
            if(isLoadMore)
                mView.showToast("没有更多数据了!");
            else
                mView.showToast("暂无数据!");
        }
        // For example, 7 posts with pageSize 10 set isEnd, so the next load-more gesture only
        // closes the spinner. Exactly 10 posts leave it false, so another page, possibly empty,
        // may be requested.
        if(list.size() < pageSize) isEnd = true;
        else isEnd = false;
        if(isLoadMore) {
            pageIndex++;
            mView.addList(list);
            isLoadMore = false;
        }else{
            mView.setList(list);
        }
    }

    @Override
    public boolean isEnd() {
        return isEnd ? true : false;
    }

    @Override
    public void loadMore() {
        isLoadMore = true;
        initUIAndData();
    }

    @Override
    public void onRefresh(final int type) {
        // Waits 500 ms on a new thread before asking the view to start its refresh animation.
        new Thread(){
            @Override
            public void run() {
               try {
                    Thread.sleep(500);
                    mView.aoutRefresh();
               } catch (InterruptedException e) {
                   e.printStackTrace();
               }
            }
        }.start();
    }

    @Override
    public void toNeighbourDetailsActivity(NeighbourBean neighbourBean) {
        mView.toPostDetailsActivity(neighbourBean);//跳转到详情
    }
}
