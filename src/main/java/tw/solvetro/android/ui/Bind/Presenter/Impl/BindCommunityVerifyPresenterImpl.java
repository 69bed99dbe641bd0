/*
 * Presenter for the step that confirms a room binding. It reads the community id and room passed
 * on by the previous bind screen, checks the phone number, verification code and owner name the
 * user typed, and hands each network action back to the view through getVCode and submit.
 * showVCodeCountDown runs a 60-second countdown on the code button. bindSuccess shows the server's
 * message and moves to the main screen. The countdown timer is the only resource this class holds,
 * and onDestroy cancels it.
 */
package tw.solvetro.android.ui.Bind.Presenter.Impl;

import android.content.Intent;
import android.os.CountDownTimer;

import tw.solvetro.android.bean.BindRoomBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Bind.Presenter.BindCommunityVerifyPresenter;
import tw.solvetro.android.ui.Bind.View.BindCommunityVerifyView;
import tw.solvetro.android.utils.BaseUtils;

/**
 * 绑定验证：手机收到的验证码与房屋登记的业主姓名交给服务器核对
 */
public class BindCommunityVerifyPresenterImpl implements BindCommunityVerifyPresenter {

    /**
     * 验证码类型：绑定房屋
     */
    private static final String VCODE_TYPE = "bind";

    /**
     * Receives every visible effect and performs the requests; the presenter never calls the
     * server itself.
     */
    private BindCommunityVerifyView mView;
    private UserModel userModel;
    private String communityId;
    private BindRoomBean room;
    /**
     * Assigned only when a countdown starts, and kept so onDestroy can cancel it before later
     * ticks call into a closed view.
     */
    private CountDownTimer countDownTimer;

    public BindCommunityVerifyPresenterImpl(BindCommunityVerifyView mView) {
        this.mView = mView;
        userModel = new UserModelImpl();
    }

    @Override
    public void init(Intent intent) {
        // Both extras are read under keys defined in BindCommunityPresenterImpl, so the launching
        // screen must put them under the same names.
        communityId = intent.getStringExtra(BindCommunityPresenterImpl.COMMUNITY_ID);
        room = (BindRoomBean) intent.getSerializableExtra(BindCommunityPresenterImpl.ROOM);
        mView.initEditText();
        // The edit texts are set up before the check, so the form is initialised even when an
        // extra is missing; a community id that BaseUtils.isEmpty rejects, or no room, is reported
        // through dataErr.
        if (BaseUtils.isEmpty(communityId) || room == null) {
            mView.dataErr("参数错误");
        }
    }

    @Override
    public void onMobileChanged(String mobile) {
        if (BaseUtils.isEmpty(mobile)) {
            mView.hideCleanMobile();
        } else {
            mView.showCleanMobile();
        }
    }

    @Override
    public void onVCodeChanged(String vCode) {
        if (BaseUtils.isEmpty(vCode)) {
            mView.hideCleanVCode();
        } else {
            mView.showCleanVCode();
        }
    }

    @Override
    public void getVCode(String mobile) {
        // Only the length is checked, so a 10- or 12-character entry shows the prompt. The
        // keyboard is hidden before the view sends the request with the bind code type and the
        // community id.
        if (BaseUtils.isEmpty(mobile) || mobile.length() != 11) {
            mView.showMsg("请输入11位手机号");
        } else {
            mView.hideBoard();
            mView.getVCode(mobile, VCODE_TYPE, communityId);
        }
    }

    @Override
    public void showVCodeCountDown() {
        mView.showVCodeCountDown();
        // The countdown lasts 60000 ms with a tick every 1000 ms. The label shows whole seconds by
        // integer division, so 59400 ms left displays "59秒". When the countdown finishes, the
        // button text and state return to normal.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mView.setVCodeText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mView.setVCodeText("获取验证码");
                mView.hideVCodeCountDown();
            }
        }.start();
    }

    @Override
    public void submit(String name, String vCode) {
        // Checks run in order: login, then code, then name, so only the first missing item is
        // reported; the logged-in user's id and email go with the request.
        UserBean user = userModel.getUser();
        if (user == null) {
            mView.showMsg("请先登录");
        } else if (BaseUtils.isEmpty(vCode)) {
            mView.showMsg("请输入验证码");
        } else if (BaseUtils.isEmpty(name)) {
            mView.showMsg("请输入业主姓名");
        } else {
            mView.hideBoard();
            mView.submit(name, vCode, user.getId(), user.getEmail());
        }
    }

    @Override
    public void bindSuccess(String msg) {
        // The server's message is shown before leaving, so the user sees the result on the way to
        // the main screen.
        mView.showMsg(msg);
        mView.toMain();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
