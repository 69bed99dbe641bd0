/*
 * Splash presenter: load shows the logo and then starts the permission check, while toMainActivity
 * only forwards navigation to the view. It holds no state besides the view.
 */
package tw.solvetro.android.ui.Index.Presenter.Impl;

import tw.solvetro.android.ui.Index.Presenter.SplashPresenter;
import tw.solvetro.android.ui.Index.View.SplashView;

public class SplashPresenterImpl implements SplashPresenter {

    private SplashView mView;

    public SplashPresenterImpl(SplashView splashView) {
        this.mView = splashView;
    }

    @Override
    public void load() {
        mView.setLogo();
        mView.checkPermission();
    }

    @Override
    public void toMainActivity() {
        mView.toMainActivity();
    }
}
