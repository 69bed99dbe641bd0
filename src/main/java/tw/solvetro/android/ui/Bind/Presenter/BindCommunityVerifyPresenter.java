/*
 * Contract for the bind-verification screen, driven by the view's text watchers, clicks and
 * request callbacks. onDestroy is called from the activity's onDestroy.
 */
package tw.solvetro.android.ui.Bind.Presenter;

import android.content.Intent;

/**
 * 绑定验证：短信验证码与业主姓名
 */
public interface BindCommunityVerifyPresenter {
    void init(Intent intent);

    void onMobileChanged(String mobile);

    void onVCodeChanged(String vCode);

    void getVCode(String mobile);

    void showVCodeCountDown();

    void submit(String name, String vCode);

    void bindSuccess(String msg);

    void onDestroy();
}
