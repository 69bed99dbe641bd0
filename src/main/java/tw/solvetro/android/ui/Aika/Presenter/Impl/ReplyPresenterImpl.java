/*
 * Drives the list of the user's earlier proposals and their replies. init prepares the list, the
 * pull-to-refresh and the greeting. initUiData works out the user, community and customer id and
 * asks the view to fetch the list. The fetched list comes back through setReplyList. Tapping an
 * item goes through toReplyDetail, which passes its suggestion id to the detail screen.
 */
package tw.solvetro.android.ui.Aika.Presenter.Impl;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.AikaReplyBean;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Aika.Presenter.ReplyPresenter;
import tw.solvetro.android.ui.Aika.View.ReplyView;
import tw.solvetro.android.utils.BaseUtils;

public class ReplyPresenterImpl implements ReplyPresenter {
    private ReplyView mView;
    private UserModel userModel;
    private CommunityModel communityModel;
    /**
     * Overwritten on every successful initUiData, with the same fallback rule as the advice
     * screen.
     */
    private String custID;

    public ReplyPresenterImpl(ReplyView mView) {
        this.mView = mView;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        mView.initListView();
        mView.initMaterialRefresh();
        UserBean user = userModel.getUser();
        if (user != null) {
            mView.initHello(user.getNickName());
        }
    }

    @Override
    public void initUiData() {
        UserBean user = userModel.getUser();
        // Every path that does not start a fetch calls finishRefresh, so the refresh spinner never
        // stays on. Only the missing-house case also shows a message.
        if (user == null) {
            mView.finishRefresh();
        } else {
            CommunityBean community = communityModel.getCommunity();
            if (community == null) {
                mView.finishRefresh();
            } else {
                BindCommunityBean currBindCommunityBean = user.getCurrBindCommunityBean();
                if (currBindCommunityBean == null) {
                    mView.showMsg("请先选择房屋!");
                    mView.finishRefresh();
                } else {
                    custID = currBindCommunityBean.getCustId();
                    // A missing or "0" customer id is replaced by the holder id, so custId "0"
                    // with custHoldId "88" sends "88".
                    if (BaseUtils.isEmpty(custID) || custID.equals("0")) {
                        custID = currBindCommunityBean.getCustHoldId();
                    }
                    mView.getReplyList(user.getId(), custID, community.getId());
                }
            }
        }
    }

    @Override
    public void finishRefresh() {
        mView.finishRefresh();
    }

    @Override
    public void setReplyList(List<AikaReplyBean> replyList) {
        // A null list is swapped for an empty one, so the view always gets a non-null list.
        if (replyList == null) {
            replyList = new ArrayList<>();
        }
        if (replyList.size() == 0) {
            mView.showMsg("暂无内容!");
        }
        // Runs even for an empty list, so stale items from an earlier load are cleared along with
        // the message.
        mView.setReplyList(replyList);
    }

    @Override
    public void toReplyDetail(AikaReplyBean aikaReplyBean) {
        if (aikaReplyBean == null) {
            mView.showMsg("数据异常!");
        } else {
            mView.toReplyDetail(aikaReplyBean.getSuggestionsID());
        }
    }
}
