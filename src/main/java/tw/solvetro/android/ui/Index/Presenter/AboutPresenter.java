/*
 * Declares the about screen presenter's single setup step, init.
 */
package tw.solvetro.android.ui.Index.Presenter;

public interface AboutPresenter {

    void init();
}
