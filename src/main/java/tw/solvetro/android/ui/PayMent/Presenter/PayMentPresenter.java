/*
 * Presenter contract for the payment host screen. It switches pages by position, switches and
 * chooses rooms, and exposes the community and customer ids.
 */
package tw.solvetro.android.ui.PayMent.Presenter;

import tw.solvetro.android.bean.BindCommunityBean;

public interface PayMentPresenter {
    void init();
    void switchView(int pos);
    void switchHouse();
    void roomChoiced(BindCommunityBean bindCommunityBean);
    String getCommid();
    String getCustid();
}
