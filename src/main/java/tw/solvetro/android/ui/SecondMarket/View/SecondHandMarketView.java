/*
 * Declares the contract a presenter uses to drive a second-hand market screen: toggling refresh
 * and load-more, replacing or appending lists of NeighbourBean, routing to detail, circle, send or
 * login screens, and triggering the info and type requests.
 */
package tw.solvetro.android.ui.SecondMarket.View;

import java.util.List;

import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;

public interface SecondHandMarketView {
    void enableLoadMore(boolean enable);

    void beginRefresh();

    void showMsg(String msg);

    void setNeighbourList(List<NeighbourBean> list);

    void addNeighbourList(List<NeighbourBean> list);

    void setCircleType(List<NeighbourBean> list);

    void toCircleListActivity(NeighbourBean bean);

    void toMarketDetailsActivity(NeighbourBean bean);

    void initMaterialRefresh();

    void initListView();

    void initListener();

    void getNeighbourInfo(String api, String userId,int page,int pageSize,int key,String search);

    void getMarketTypes(String api);

    void toSend();
    void toLogin();
}
