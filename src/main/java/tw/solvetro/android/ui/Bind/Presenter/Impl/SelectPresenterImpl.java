/*
 * Presenter for the house selection screen that keeps the view it was built with and adds no
 * behaviour of its own.
 */
package tw.solvetro.android.ui.Bind.Presenter.Impl;

import tw.solvetro.android.ui.Bind.Presenter.SelectHousePresenter;
import tw.solvetro.android.ui.Bind.View.SelectHouseView;

public class SelectPresenterImpl implements SelectHousePresenter {
    private SelectHouseView mView;

    public SelectPresenterImpl(SelectHouseView mView) {
        this.mView = mView;
    }
}
