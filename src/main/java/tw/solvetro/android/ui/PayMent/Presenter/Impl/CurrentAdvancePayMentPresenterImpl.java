/*
 * Drives the advance-payment screen. It reads the selected community and the logged-in user from
 * the models, combines them with the room passed in through setFragmentData, and asks the view to
 * load prepayment schemes and current balances. Those lists come back through setPrecSubjectList
 * and setPrecAmounts, which pad them before display. setPrecAmount parses the typed amount into
 * mPrecAmount, and toPrecPay checks the scheme, amount, user and room before handing everything to
 * the view.
 */
package tw.solvetro.android.ui.PayMent.Presenter.Impl;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.MjAdvanceBean;
import tw.solvetro.android.bean.MjPaySchemeBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.PayMent.Presenter.CurrentAdvancePayMentPresenter;
import tw.solvetro.android.ui.PayMent.View.CurrentAdvancePayMentView;
import tw.solvetro.android.utils.BaseUtils;

public class CurrentAdvancePayMentPresenterImpl implements CurrentAdvancePayMentPresenter {
    private CommunityModel communityModel;
    private UserModel userModel;
    private CurrentAdvancePayMentView mView;
    /**
     * Room set by setFragmentData. initUiData and getAdvance stop with a prompt while it is null,
     * but toPrecPay reads the user's current binding instead of this field.
     */
    private BindCommunityBean bindCommunityBean;
    /**
     * Last amount accepted by setPrecAmount. Zero means no amount has been entered, and toPrecPay
     * rejects it.
     */
    private double mPrecAmount;

    public CurrentAdvancePayMentPresenterImpl(CurrentAdvancePayMentView mView) {
        this.mView = mView;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        mPrecAmount = 0;
    }

    @Override
    public void init() {
        mView.initMaterialRefresh();
        mView.initPrecSpinnerAdapter();
        mView.initRecycleView();
    }

    @Override
    public void initUiData() {
        CommunityBean communityBean = communityModel.getCommunity();
        // On the refresh paths every failed check shows a message and then ends the refresh, so a
        // pull-to-refresh started by autoRefresh does not keep spinning.
        if (communityBean == null) {
            mView.showMsg("请先选择小区!");
            mView.finishRefresh();
            return;
        }

        String commid = communityBean.getId();

        UserBean userBean = userModel.getUser();
        if (userBean == null) {
            mView.showMsg("异常操作!");
            mView.finishRefresh();
            return;
        }
        if (bindCommunityBean == null) {
            mView.showMsg("请先选择房屋!");
            mView.finishRefresh();
            return;
        }
        String roomid = bindCommunityBean.getRoomId();
        String custid = bindCommunityBean.getCustId();
        if (BaseUtils.isEmpty(custid) || custid.equals("0")) {
            custid = bindCommunityBean.getCustHoldId();
        }

        // Both requests use the fragment's room. An empty or "0" custid falls back to the
        // holder id, as in getAdvance.
        mView.getPrecSubjectList(roomid);
        mView.getAdvance(custid, commid, roomid);
    }

    @Override
    public void toPrecPay(MjPaySchemeBean precSubBean) {
        if (precSubBean == null) {
            mView.showMsg("请先选择费项!");
            return;
        }
        if(BaseUtils.isEmpty(precSubBean.getSchemeid())){
            mView.showMsg("请先选择费项!");
            return;
        }
        // Rejects anything below one cent. setPrecAmount stores 0 for empty, negative or
        // unparsable input, so all of those cases stop here.
        if (mPrecAmount < 0.01) {
            mView.showMsg("缴费金额最低为0.01元!");
            return;
        }

        UserBean userBean = userModel.getUser();
        if (userBean == null) {
            mView.showMsg("数据异常!");
            return;
        }
        // The room comes from the user's current binding, not from the field set by
        // setFragmentData.
        BindCommunityBean bindCommunityBean = userBean.getCurrBindCommunityBean();

        if (bindCommunityBean == null) {
            mView.showMsg("请先选择房屋!");
            return;
        }

        String cid = bindCommunityBean.getCustId();
        String roomid = bindCommunityBean.getRoomId();
        if (BaseUtils.isEmpty(cid) || cid.equals("0")) {
            cid = bindCommunityBean.getCustHoldId();
        }

        mView.toPrecPay(cid,roomid, precSubBean.getSchemeid() , precSubBean.getSchemename(),mPrecAmount);
    }

    @Override
    public void setPrecSubjectList(List<MjPaySchemeBean> data) {
        if (data == null) {
            data = new ArrayList<MjPaySchemeBean>();
        }
        // A placeholder with an empty scheme id goes first, so the spinner starts on a prompt. If
        // the user leaves it selected, toPrecPay rejects it because its scheme id is empty.
        MjPaySchemeBean bean = new MjPaySchemeBean();
        bean.setMemo("请选择预缴费项");
        bean.setSchemecode("");
        bean.setSchemeid("");
        bean.setSchemename("请选择预缴费项");
        // The caller's list is changed in place. A null input becomes a list that holds only the
        // placeholder.
        data.add(0, bean);
        mView.setPrecSubjectList(data);
    }

    @Override
    public void setPrecAmounts(List<MjAdvanceBean> data) {
        // A null or empty result is replaced by one row whose MNY and VNAME hold a no-data text,
        // so at least one row follows the leading entry.
        if (data == null ||  data.size() == 0) {
            data = new ArrayList<MjAdvanceBean>();
            MjAdvanceBean currentPayMentBean = new MjAdvanceBean();
            currentPayMentBean.setMNY("暂无");
            currentPayMentBean.setVNAME("暂无");
            data.add(currentPayMentBean);
        }
        // A null entry is inserted at index 0 ahead of the rows. For example, two balances reach
        // the view as three items with the first one null, so the view's list must accept a null
        // at position 0.
        data.add(0,null);

        mView.setList(data);
    }

    @Override
    public void finishRefresh() {
        mView.finishRefresh();
    }

    @Override
    public void autoRefresh() {
        mView.beginRefresh();
    }

    @Override
    public void getAdvance() {
        // Runs the same community, user and room checks as initUiData, but only reloads balances,
        // not the scheme list.
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null) {
            mView.showMsg("请先选择小区!");
            mView.finishRefresh();
            return;
        }
        String commid = communityBean.getId();

        UserBean userBean = userModel.getUser();
        if (userBean == null) {
            mView.showMsg("数据异常!");
            mView.finishRefresh();
            return;
        }
        if(bindCommunityBean == null){
            mView.showMsg("请先选择房屋!");
            mView.finishRefresh();
            return;
        }else{
            String cid = bindCommunityBean.getCustId();
            String roomid = bindCommunityBean.getRoomId();
            if (BaseUtils.isEmpty(cid) || cid.equals("0")) {
                cid = bindCommunityBean.getCustHoldId();
            }
            mView.getAdvance(cid, commid,roomid);
        }
    }

    @Override
    public void setPrecAmount(String amount) {
        // Empty text counts as zero. Text that fails to parse, such as "abc", also leaves am at 0,
        // which clears the stored amount and shows the input prompt.
        if (BaseUtils.isEmpty(amount)) {
            amount = "0";
        }
        double am = 0;
        try {
            am = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
        }
        // Negative values are clamped to 0 and treated as no amount. For example, "-3" shows the
        // prompt, while "12.5" stores 12.5 and shows "12.5元(点击重新输入)".
        am = am < 0 ? 0 : am;

        if (am <= 0) {
            mPrecAmount = 0;
            mView.setTvPrecAmountText("点击输入预缴金额");
        } else {
            mPrecAmount = am;
            mView.setTvPrecAmountText(mPrecAmount + "元(点击重新输入)");
        }
    }

    @Override
    public void setFragmentData(BindCommunityBean bindCommunityBean) {
        this.bindCommunityBean = bindCommunityBean;
    }
}
