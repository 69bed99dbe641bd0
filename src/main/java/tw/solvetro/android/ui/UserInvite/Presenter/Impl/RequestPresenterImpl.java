/*
 * Backs the invite-request screen. init reads the chosen BindCommunityBean from the launching
 * Intent and the stored user, then either closes the screen or wires listeners and shows the house
 * label. The view reports the chosen relationship through setState. getInviteUser checks the name
 * and phone, then hands them, that state and the stored house and user to the view's network call.
 * init must run first, because getInviteUser reads mBean and mUser.
 */
package tw.solvetro.android.ui.UserInvite.Presenter.Impl;

import android.content.Intent;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.UserInvite.Presenter.RequestPresenter;
import tw.solvetro.android.ui.UserInvite.RequestActivity;
import tw.solvetro.android.ui.UserInvite.View.RequestView;
import tw.solvetro.android.utils.BaseUtils;

public class RequestPresenterImpl implements RequestPresenter {


    private RequestView mView;

    private UserModel mUserModel;
    private BindCommunityBean mBean;
    private UserBean mUser;
    /**
     * Relationship code sent as the invite type; it starts at 0 and is replaced each time the
     * view's radio selection changes.
     */
    private int state;

    public RequestPresenterImpl(final RequestView mView) {
        this.mView = mView;
        mUserModel=new UserModelImpl();
        state=0;

    }

    @Override
    public void init(final Intent intent) {
         mBean= (BindCommunityBean) intent.getSerializableExtra(RequestActivity.CommunityBean);
        mUser=mUserModel.getUser();
        if (mBean==null||mUser==null){
            mView.showMsg("参数错误");
            mView.exit();
        }else{
            mView.initListener();
            initData();
        }
    }

    @Override
    public void setState(final int state) {
        this.state = state;
    }

    @Override
    public void getInviteUser(final String name, final String phone) {
        if(BaseUtils.isEmpty(name)){
            mView.showMsg("请输入用户名");
        }else if (BaseUtils.isEmpty(phone)){
            mView.showMsg("请输入手机号");
        }else {
            // Only the length is checked: 10 or 12 characters are rejected, and any 11 characters
            // pass.
            if (phone.length()!=11){
                mView.showMsg("格式不对(11位手机号)");
            }else {
                mView.getInviteUser(mBean.getCommunityId(),mUser.getMobile(),mBean.getRelationID(),phone,name,state);
            }
        }
    }

    private void initData() {
        // Label is the room sign, followed by the customer name in parentheses only when that name
        // is non-empty, e.g. "A-101( X )".
        mView.setTvHomeNameText(mBean.getRoomSign()+(BaseUtils.isEmpty(mBean.getCustName())?"":"( "+mBean.getCustName()+" )") );
    }
}
