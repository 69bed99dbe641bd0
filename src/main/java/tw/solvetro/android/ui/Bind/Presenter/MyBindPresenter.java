/*
 * Contract for the "my bindings" screen presenter: setup, refreshing, starting a new binding and
 * storing the fetched bound-community list.
 */
package tw.solvetro.android.ui.Bind.Presenter;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;

/**
 * 我的绑定
 */
public interface MyBindPresenter {
    void init();

    void autoRefresh();

    void initUIData();

    void toBind();

    void unBindSuccess();

    void saveBindCommunity(List<BindCommunityBean> list);

    void finishRefresh();

    void manualBindRoom();
}
