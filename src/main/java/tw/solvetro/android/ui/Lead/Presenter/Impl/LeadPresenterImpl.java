/*
 * Presenter for LeadActivity that runs its setup steps in a fixed order and passes the finish
 * action back to the view.
 */
package tw.solvetro.android.ui.Lead.Presenter.Impl;

import tw.solvetro.android.ui.Lead.Presenter.LeadPresenter;
import tw.solvetro.android.ui.Lead.View.LeadView;

public class LeadPresenterImpl implements LeadPresenter {

    private LeadView mView;

    public LeadPresenterImpl(LeadView mView) {
        this.mView = mView;
    }

    @Override
    public void init() {
        // Pages come first because the pager and the listener both read them.
        mView.initView();
        mView.initViewPager();
        mView.initListener();
    }

    @Override
    public void toSplashActivity() {
        mView.toSplashActivity();
    }
}
