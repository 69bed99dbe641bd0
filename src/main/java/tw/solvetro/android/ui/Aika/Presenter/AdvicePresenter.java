/*
 * Contract between the advice screen's view and its presenter logic.
 */
package tw.solvetro.android.ui.Aika.Presenter;

public interface AdvicePresenter {
    void init();
    void submit(String content);
    void submitAdviceSuccess(String msg);
    void initUiData();
}
