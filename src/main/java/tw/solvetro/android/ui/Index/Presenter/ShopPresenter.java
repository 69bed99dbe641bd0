/*
 * Declares two setup steps for the shop screen, init and initUiData.
 */
package tw.solvetro.android.ui.Index.Presenter;

public interface ShopPresenter {

    void init();

    void initUiData();
}
