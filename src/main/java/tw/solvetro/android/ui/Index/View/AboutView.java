/*
 * Contract for an about screen view: set up its action bar and listeners.
 */
package tw.solvetro.android.ui.Index.View;

public interface AboutView {
    void initActionBar();

    void initListener();
}
