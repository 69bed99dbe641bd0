/*
 * Lists the calls an indoor report type screen makes to its presenter: setup, type list delivery,
 * opening the form for a type, and image dialog and camera requests.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter;

import java.util.List;

import tw.solvetro.android.bean.KeyValueBean;

public interface IndoorReportPresenter {

    void init();

    void toSubmitReport(KeyValueBean keyValueBean);

    void setTypeList(List<KeyValueBean> types);

    void setImageDialog();

    void getCamera();

    void changeHeadImg();
}
