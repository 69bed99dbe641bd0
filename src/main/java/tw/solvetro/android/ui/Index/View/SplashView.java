/*
 * Callbacks SplashActivity implements for its presenter: logo, permission check, main-screen jump.
 */
package tw.solvetro.android.ui.Index.View;

public interface SplashView {
    void setLogo();

    void checkPermission();

    void toMainActivity();
}
