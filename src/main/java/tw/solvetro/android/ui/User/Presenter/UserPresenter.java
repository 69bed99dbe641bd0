/*
 * Contract for the profile screen's presenter: load, save and head-image changes.
 */
package tw.solvetro.android.ui.User.Presenter;

import android.content.Intent;

public interface UserPresenter {
    void init();

    void initUIData();

    void save(String nickname, boolean male, String email, String birthday);

    void changeHeadImg();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
