/*
 * Lists the entry screen's presenter calls: setup and three navigation targets.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter;

public interface OnlineReportPresenter {

    void init();

    void toPublicReport();

    void toIndoorReport();

    void toReportHistory();
}
