/*
 * Presenter contract for the advance-payment screen. The view passes it setup, refreshes, the
 * chosen room, scheme lists, balances and the typed amount, and asks it to start a prepayment for
 * a chosen scheme.
 */
package tw.solvetro.android.ui.PayMent.Presenter;

import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.MjAdvanceBean;
import tw.solvetro.android.bean.MjPaySchemeBean;

public interface CurrentAdvancePayMentPresenter {
    void init();
    void initUiData();
    void toPrecPay(MjPaySchemeBean precSubBean);
    void setPrecSubjectList(List<MjPaySchemeBean> data);
    void setPrecAmounts(List<MjAdvanceBean> data);
    void finishRefresh();
    void autoRefresh();
    void getAdvance();
    void setPrecAmount(String amount);
    void setFragmentData(BindCommunityBean bindCommunityBean);
}
