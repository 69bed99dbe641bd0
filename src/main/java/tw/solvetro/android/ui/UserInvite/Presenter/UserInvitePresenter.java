/*
 * Calls the invited-user screen makes on its presenter; initData refetches for the currently
 * chosen house, and the other calls cover house choice, tabs, parsing and unbinding.
 */
package tw.solvetro.android.ui.UserInvite.Presenter;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.UserInvite.UserInviteBean;

public interface UserInvitePresenter {
    void init();

    void switchHouse();

    void roomChoiced(final BindCommunityBean item);

    void setSwitch(final int index);

    void toRequestActivity();

    void setList(final String data);

    void getUnbinding(final UserInviteBean mBean);

    void initData();
}
