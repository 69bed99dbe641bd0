/*
 * Implemented by LeadPresenterImpl and called from LeadActivity.
 */
package tw.solvetro.android.ui.Lead.Presenter;

/**
 * 引导页：init 建立页面，toSplashActivity 看完后回到启动页
 */
public interface LeadPresenter {

    void init();

    void toSplashActivity();
}
