/*
 * Presenter contract for a search screen: two setup steps and a keyword search.
 */
package tw.solvetro.android.ui.Shop.Presenter;

public interface SearchPresenter {

    void init();

    void initUiData();

    void search(String keyword);
}
