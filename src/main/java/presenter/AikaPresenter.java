/*
 * Actions of the Aika screen: setup, choosing the current house, and switching tabs.
 */
package presenter;

import tw.solvetro.android.bean.BindCommunityBean;

/**
 * 爱咔
 */
public interface AikaPresenter {
    void init();

    void onCityClick();

    void onTabClick(int index);

    void setCurrentRoom(BindCommunityBean bean);
}
