/*
 * Fills the profile screen from the stored user through UserModel and validates edits before
 * handing them to the view's onSave. Birthdays are converted between the stored form "yyyy-MM-dd"
 * and the displayed form "yyyy年MM月dd日" in both directions, so the view only ever sees the display
 * form. Sex is read as the int 1 and sent back as the strings "1" or "0". onActivityResult handles
 * only request code 5, passing a single picked image path to clipHeadImg.
 */
package tw.solvetro.android.ui.User.Presenter.Impl;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.User.Presenter.UserPresenter;
import tw.solvetro.android.ui.User.View.UserView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class UserPresenterImpl implements UserPresenter {
    private UserView mView;
    private UserModel userModel;
    private CommunityModel communityModel;

    public UserPresenterImpl(UserView mView) {
        this.mView = mView;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        mView.initEtBirthDay();
    }

    @Override
    public void initUIData() {
        UserBean user = userModel.getUser();
        if (user != null) {
            mView.setHeadImg(user.getUserPic());
            mView.setUserName(user.getNickName());
            // Only 1 maps to true, matching save, which sends "1" when male is true; 0 or any
            // other value gives false.
            mView.setSex(user.getSex() == 1 ? true : false);
            mView.setEmail(user.getEmail());
            // Example: "1990-05-01" is shown as "1990年05月01日".
            mView.setBirthDay(DateUtils.ConvertTime(user.getBirthday(), "yyyy-MM-dd", "yyyy年MM月dd日"));
        } else {
            // Without a stored user the form is blank, with no head image and sex set to true.
            mView.setHeadImg(null);
            mView.setUserName("");
            mView.setSex(true);
            mView.setEmail("");
            mView.setBirthDay("");
        }
    }

    @Override
    public void save(String nickname, boolean male, String email, String birthday) {
        if (BaseUtils.isEmpty(nickname)) {
            mView.showMsg("昵称不能为空!");
        } else if (nickname.length() > 16) {
            mView.showMsg("昵称长度不能大于16个字符!");
        } else {
            UserBean user = userModel.getUser();
            // Saving needs the stored user's mobile to identify the account, so a missing user or
            // an empty mobile stops here.
            if (user == null) {
                mView.showMsg("数据异常!");
            } else {
                String mobile = user.getMobile();
                if (BaseUtils.isEmpty(mobile)) {
                    mView.showMsg("帐号不存在!");
                } else {
                    // The reverse conversion turns "1990年05月01日" back into "1990-05-01" for the
                    // view's request.
                    mView.onSave(mobile, nickname, male ? "1" : "0", email, DateUtils.ConvertTime(birthday, "yyyy年MM月dd日", "yyyy-MM-dd"));
                }
            }
        }
    }

    @Override
    public void changeHeadImg() {
        mView.changeHeadImg();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // image picker result
            case 5:
                // Progress is hidden for every result, including a cancelled pick.
                mView.hideProgress();
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    // Exactly one path is required; zero or several paths show the failure
                    // message. A non-OK result or null data shows nothing.
                    if (result != null && result.size() == 1) {
                        String imgPath = result.get(0);
                        // Progress is shown again while the picked image is clipped.
                        mView.showProgress();
                        mView.clipHeadImg(imgPath);
                    } else {
                        mView.showMsg("选择图片失败!");
                    }
                }
                break;
            default:
                break;
        }
    }
}
