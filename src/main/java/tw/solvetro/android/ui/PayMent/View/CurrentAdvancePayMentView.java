/*
 * Screen contract for advance payment: a refreshable list of advance items, a spinner of payment
 * schemes, the advance amount label, calls that load advances and subjects, and toPrecPay to hand
 * a chosen item on to payment.
 */
package tw.solvetro.android.ui.PayMent.View;

import java.util.List;

import tw.solvetro.android.bean.MjAdvanceBean;
import tw.solvetro.android.bean.MjPaySchemeBean;

public interface CurrentAdvancePayMentView {
    void initRecycleView();

    void initMaterialRefresh();

    void beginRefresh();

    void finishRefresh();

    void setList(List<MjAdvanceBean> billPayMentList);

    void setTvPrecAmountText(String precAmount);

    void getAdvance(String groupId, String currHouseId, String advanceMonth);

    void getPrecSubjectList(String groupId);

    void setPrecSubjectList(List<MjPaySchemeBean> list);

    void initPrecSpinnerAdapter();

    void showMsg(String message);

    void toPrecPay(String advanceId, String advanceName, String houseId, String amount, double advanceMoney);

    void dismiss();
}
