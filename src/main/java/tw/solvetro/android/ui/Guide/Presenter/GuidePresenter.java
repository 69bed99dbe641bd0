/*
 * Declares the single setup call offered by the guide screen's presenter.
 */
package tw.solvetro.android.ui.Guide.Presenter;

public interface GuidePresenter {
    void init();
}
