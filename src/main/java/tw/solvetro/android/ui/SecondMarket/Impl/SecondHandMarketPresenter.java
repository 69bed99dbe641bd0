/*
 * Presenter contract for the second-hand market screen, covering setup, data loading, paging, item
 * clicks, list results and the posting action.
 */
package tw.solvetro.android.ui.SecondMarket.Impl;

import java.util.List;

import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;

public interface SecondHandMarketPresenter {
    void init();

    void initUiData();

    void loadMore();

    void onMarketItemClick(NeighbourBean data);

    void onGridItemClick(NeighbourBean data);

    void setNeighbourList(List<NeighbourBean> list);

    void setCircleType(List<NeighbourBean> list);

    void toSend();
}
