/*
 * Sets up the guide screen by having its view attach the back listener first and then load the web
 * page.
 */
package tw.solvetro.android.ui.Guide.Presenter.Impl;

import tw.solvetro.android.ui.Guide.Presenter.GuidePresenter;
import tw.solvetro.android.ui.Guide.View.GuideView;

public class GuidePresenterImpl implements GuidePresenter {
    private GuideView mView;

    public GuidePresenterImpl(GuideView guideView) {
        this.mView = guideView;
    }

    @Override
    public void init() {
        mView.initListener();
        mView.initWeb();
    }
}
