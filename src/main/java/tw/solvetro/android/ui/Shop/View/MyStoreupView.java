/*
 * Declares the favourites screen: list and refresh setup, a page request keyed by uid, set and add
 * list callbacks, opening a URL, deleting by id, and messages.
 */
package tw.solvetro.android.ui.Shop.View;

import java.util.List;

import tw.solvetro.android.bean.MyStoreupBean;

/**
 * 我的收藏
 */
public interface MyStoreupView {

    void initRecycleview();

    void initFrish();

    void initgetStoreup(String uid, int page);

    void setList(List<MyStoreupBean> list);

    void addlist(List<MyStoreupBean> list);

    void getMyWebView(String url);

    void getDeletAsk(String id);

    void showMsg(String msg);
}
