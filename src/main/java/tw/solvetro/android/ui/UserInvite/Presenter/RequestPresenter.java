/*
 * Calls the invite-request screen makes on its presenter: setup, relationship selection and
 * submission.
 */
package tw.solvetro.android.ui.UserInvite.Presenter;

import android.content.Intent;

public interface RequestPresenter {
    void init(final Intent intent);
    void setState(final int state);

    void getInviteUser(final String name, final String phone);
}
