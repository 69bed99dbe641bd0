/*
 * Declares the splash screen steps: load, and moving on to the main activity.
 */
package tw.solvetro.android.ui.Index.Presenter;

public interface SplashPresenter {

    void toMainActivity();

    void load();
}
