/*
 * Presenter contract for an order list: Intent-based setup, switching views by index, loading into
 * setOrderList with loadMore for further pages, and per-order calls for continuing payment,
 * deletion and confirming goods.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.ShopOrderBean;

public interface MyOrderPresneter {

    void init(Intent intent);

    void switchView(int i);

    void initUiData();

    void setOrderList(List<ShopOrderBean> list);

    void loadMore();

    void onContinuePayOrder(ShopOrderBean orderBean);

    void delOrder(ShopOrderBean orderBean, int tag);

    void confirmGoods(ShopOrderBean orderBean);
}
