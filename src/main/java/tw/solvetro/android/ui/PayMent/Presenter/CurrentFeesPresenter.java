/*
 * Presenter contract for the current-fees screen. It receives the chosen room and the raw unpaid
 * bills, recalculates the selected total when the selection changes, and starts payment.
 */
package tw.solvetro.android.ui.PayMent.Presenter;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.MjBillBean;
import tw.solvetro.android.bean.PayMentBean;

public interface CurrentFeesPresenter {
    void init();
    void CalcAmount(List<PayMentBean> data);
    void toPay();
    void initUiData();
    void setPayMentFeesList(List<MjBillBean> payMentFees);
    void finishRefresh();
    void autoRefresh();
    void setFragmentData(BindCommunityBean chioceredBean);
}
