/*
 * Declares setup and showing a dialog for a given PrevwntBean.
 */
package tw.solvetro.android.ui.Index.Presenter;

import tw.solvetro.android.bean.PrevwntBean;

public interface PreventPresenter {

    void init();

    void showDialog(PrevwntBean prevwntBean);
}
