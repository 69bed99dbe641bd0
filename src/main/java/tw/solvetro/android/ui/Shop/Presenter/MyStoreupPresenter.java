/*
 * Presenter contract for a saved-stores list: setup, loading and paging gated by canLoadMore,
 * intake of the fetched list, and per-store calls keyed by store ID.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import java.util.List;

import tw.solvetro.android.bean.MyStoreupBean;

public interface MyStoreupPresenter {

    void init();
    void Storeup();
    void hight();
    void nextAsk();
    void setStoreList(List<MyStoreupBean> storeList);
    void getDelet(String storeId);
    void getIntent(String storeId);
    boolean canLoadMore();
}
