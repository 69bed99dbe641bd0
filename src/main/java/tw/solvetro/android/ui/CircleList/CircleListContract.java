/*
 * Pairs the presenter and view interfaces of the paged post list so that each side talks to the
 * other only through these methods. The presenter owns the paging state behind isEnd and loadMore
 * and parses the raw result in setCircleList. The view builds the widgets, runs the request in
 * initCircleList and renders pages through setList and addList.
 */
package tw.solvetro.android.ui.CircleList;

import java.util.List;

import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;

public interface CircleListContract {
    interface CircleListPresenter {
        void init();
        void initData(String circleClassId);
        void setCircleList(String result);
        void onRefresh(int type);
        boolean isEnd();
        void loadMore();
        void toNeighbourDetailsActivity(NeighbourBean notifyInfoBean);
    }

    interface CircleListView {
        void initTitleBar();
        void initListener();
        void initRecyclerView();
        void initRefresh();
        void aoutRefresh();
        void initCircleList(String userId, String communityId, int pageIndex, int pageSize);
        void setList(List<NeighbourBean> list);
        void addList(List<NeighbourBean> list);
        void toPostDetailsActivity(NeighbourBean neighbourBean);
        void showToast(String text);
    }
}
