/*
 * Drives the Aika screen from the stored user and community models. init builds the pager, selects
 * tab 0, and then picks the current house. It tries the user's saved choice first, then the first
 * house bound in the current community. With neither, it shows a placeholder. setCurrentRoom saves
 * the choice into the stored user and updates the header. Both paths end by sending the
 * notify-data broadcast.
 */
package presenterimpl;

import java.util.List;

import mj.cust.android.R;
import presenter.AikaPresenter;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Aika.View.AikaView;
import tw.solvetro.android.utils.BaseUtils;

/**
 * 爱咔：房屋选择与两个页签
 */
public class AikaPresenterImpl implements AikaPresenter {

    private AikaView mView;
    private UserModel userModel;
    private CommunityModel communityModel;

    public AikaPresenterImpl(AikaView view) {
        this.mView = view;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        mView.initViewPage();
        onTabClick(0);
        UserBean user = userModel.getUser();
        BindCommunityBean bean = user == null ? null : user.getCurrBindCommunityBean();
        // Falls back only when a user exists but has no saved choice. With no user, bean stays
        // null.
        if (bean == null && user != null) {
            List<BindCommunityBean> list = user.getBindCommunity(communityModel.getCommunity());
            bean = list.size() > 0 ? list.get(0) : null;
        }
        if (bean == null) {
            mView.setCurrHouseName("请选择");
            mView.sendNotifyDataBroadcast();
        } else {
            setCurrentRoom(bean);
        }
    }

    @Override
    public void onCityClick() {
        UserBean user = userModel.getUser();
        CommunityBean community = communityModel.getCommunity();
        List<BindCommunityBean> list = user == null ? null : user.getBindCommunity(community);
        // A null list (no user) and an empty list both show the message instead of the picker.
        if (list == null || list.size() == 0) {
            mView.showMsg("当前小区没有绑定房屋");
        } else {
            mView.showHouseList(list);
        }
    }

    @Override
    public void onTabClick(int index) {
        mView.selectView(index);
        // Each button is styled as selected only for its own index: 0 highlights advice and 1
        // highlights reply. Any other value leaves both unselected but is still passed to
        // selectView.
        mView.setTvAdviceBackground(index == 0 ? R.drawable.btn_aika_left_select : R.drawable.btn_aika_left_unselect);
        mView.setTvAdviceTextColor(index == 0 ? R.color.white : R.color.styleBg);
        mView.setTvReplyBackground(index == 1 ? R.drawable.btn_aika_right_select : R.drawable.btn_aika_right_unselect);
        mView.setTvReplyTextColor(index == 1 ? R.color.white : R.color.styleBg);
    }

    @Override
    public void setCurrentRoom(BindCommunityBean bean) {
        // With no user, the choice is shown but not saved. bean must be non-null, since its
        // getters are called below.
        UserBean user = userModel.getUser();
        if (user != null) {
            user.setCurrBindCommunityBean(bean);
            userModel.saveOrUpdate(user);
        }
        // For example, room "A-101" with customer "C" shows "A-101( C )". An empty customer name
        // shows just "A-101".
        mView.setCurrHouseName(bean.getRoomSign() + (BaseUtils.isEmpty(bean.getCustName()) ? "" : "( " + bean.getCustName() + " )"));
        mView.sendNotifyDataBroadcast();
    }
}
