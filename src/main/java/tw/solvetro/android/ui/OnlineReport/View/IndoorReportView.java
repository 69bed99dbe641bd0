/*
 * Operations on the indoor report screen: a report-type list, an image dialog, a camera permission
 * check and moving on with the chosen type.
 */
package tw.solvetro.android.ui.OnlineReport.View;

import java.util.List;

import tw.solvetro.android.bean.KeyValueBean;

public interface IndoorReportView {


    void initRecyclerTypeView();

    void setTypeList(List<KeyValueBean> list);

    void initRecyclerTypeData(String name);

    void setImageDialog();

    /**
     * Returns the permission result so the caller can branch on it.
     */
    boolean checkCameraPermission(String camera);

    void toSubmitReport(KeyValueBean bean);
}
