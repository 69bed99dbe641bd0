/*
 * Presenter for the about screen: it keeps the view it was built with, and on init asks that view
 * to set up its action bar and then its listeners.
 */
package tw.solvetro.android.ui.Index.Presenter.Impl;

import tw.solvetro.android.ui.Index.Presenter.AboutPresenter;
import tw.solvetro.android.ui.Index.View.AboutView;

public class AboutPresenterImpl implements AboutPresenter {

    private AboutView mView;

    public AboutPresenterImpl(AboutView aboutView) {
        this.mView = aboutView;
    }

    @Override
    public void init() {
        mView.initActionBar();
        mView.initListener();
    }
}
