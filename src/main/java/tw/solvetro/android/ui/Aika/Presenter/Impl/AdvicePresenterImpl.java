/*
 * Checks a proposal before it is sent and remembers which household it belongs to. initUiData
 * reads the current user's bound house and stores a customer id in custID; submit later checks the
 * text, the logged-in user and the chosen community, then hands all four values to the view's
 * submitAdvice. The view does the sending. submitAdviceSuccess clears the input and shows the
 * message it is given. custID is the only state shared between calls, so initUiData should run
 * before submit.
 */
package tw.solvetro.android.ui.Aika.Presenter.Impl;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Aika.Presenter.AdvicePresenter;
import tw.solvetro.android.ui.Aika.View.AdviceView;
import tw.solvetro.android.utils.BaseUtils;

public class AdvicePresenterImpl implements AdvicePresenter {
    private AdviceView mView;
    private UserModel userModel;
    private CommunityModel communityModel;
    /**
     * Starts as an empty string and is overwritten only by initUiData. Until then submit sends the
     * empty value as the house id.
     */
    private String custID="";

    public AdvicePresenterImpl(AdviceView mView) {
        this.mView = mView;
        userModel=new UserModelImpl();
        communityModel=new CommunityModelImpl();
    }

    @Override
    public void init() {
        
    }

    @Override
    public void submit(String content) {
        // Checks run in a fixed order (content, login, community), and only the first failure is
        // shown, so a user with empty text never sees the login prompt.
        if(BaseUtils.isEmpty(content)){
            mView.showMsg("请填写内容");
        }else {
            UserBean user=userModel.getUser();
            if(user==null){
                mView.showMsg("请先登录");
            }else {
                String userId=user.getId();
                CommunityBean community=communityModel.getCommunity();
                if(community==null){
                    mView.showMsg("请先选择小区");
                }else {
                    String communityId=community.getId();
                    mView.submitAdvice(userId,custID,communityId,content);
                }
            }
        }
    }

    @Override
    public void submitAdviceSuccess(String msg) {
        mView.cleanEtContent();
        mView.showMsg(msg);
    }

    @Override
    public void initUiData() {
        UserBean user=userModel.getUser();
        if(user==null){
            // Without a user nothing is shown and custID keeps its previous value.
            return;
        }
        BindCommunityBean currBindCommunityBean=user.getCurrBindCommunityBean();
        if(currBindCommunityBean==null){
            mView.showMsg("请先选择房屋!");
        }else {
            // A missing or "0" customer id falls back to the holder id. For example, custId "0"
            // with custHoldId "88" stores "88".
            custID=currBindCommunityBean.getCustId();
            if(BaseUtils.isEmpty(custID)||custID.equals("0")){
                custID=currBindCommunityBean.getCustHoldId();
            }

        }
    }
}
