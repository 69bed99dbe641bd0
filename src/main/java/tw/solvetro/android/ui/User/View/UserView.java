/*
 * Screen contract for the profile editor: it fills avatar, name, sex, email and birthday, saves
 * edits, and changes the avatar while showing or hiding a progress indicator.
 */
package tw.solvetro.android.ui.User.View;

public interface UserView {
    void initEtBirthDay();

    void setHeadImg(String url);

    void setUserName(String name);

    void setSex(boolean male);

    void setEmail(String email);

    void setBirthDay(String birthday);

    void showMsg(String msg);

    void onSave(String mobile, String nickname, String sex, String email, String birthday);

    void changeHeadImg();

    void showProgress();

    void hideProgress();

    void clipHeadImg(String path);
}
