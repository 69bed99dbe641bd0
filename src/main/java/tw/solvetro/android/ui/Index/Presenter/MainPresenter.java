/*
 * Declares the main screen presenter's setup and switching of the shown view by index.
 */
package tw.solvetro.android.ui.Index.Presenter;

public interface MainPresenter {

    void init();

    void switchView(int index);
}
