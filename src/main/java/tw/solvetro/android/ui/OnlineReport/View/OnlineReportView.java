/*
 * Navigation targets and phone-number display for the online report entry screen.
 */
package tw.solvetro.android.ui.OnlineReport.View;

public interface OnlineReportView {
    //设置电话
    void setCommunityTel(String tel);

    void toPublicReport();

    void toIndoorReport();

    void toReportHistory();
}
