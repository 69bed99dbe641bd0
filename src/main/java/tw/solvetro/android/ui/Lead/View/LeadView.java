/*
 * Declares the screen contract a lead view implements: view setup, listeners, its pager, and
 * moving to the splash screen.
 */
package tw.solvetro.android.ui.Lead.View;

public interface LeadView {
    /*初始化界面*/
    void initView();

    /*view监听*/
    void initListener();

    /**
     * 初始化viewpager
     */
    void initViewPager();

    /* 将界面跳转到启动界面*/
    void toSplashActivity();
}
