/*
 * Presenter for the prevention screen. init creates the models, sets up the list and, only when a
 * user is stored, asks the view to load items for the selected community. showDialog keeps the
 * tapped item and forwards it to the view.
 */
package tw.solvetro.android.ui.Index.Presenter.Impl;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PrevwntBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Index.Presenter.PreventPresenter;
import tw.solvetro.android.ui.Index.View.PreventView;

public class PreventPresenterImpl implements PreventPresenter {

    private PreventView mView;
    private PrevwntBean bean;
    private CommunityModel communityModel;
    private UserModel userModel;

    public PreventPresenterImpl(PreventView mView) {
        this.mView = mView;
    }

    @Override
    public void init() {

        // Models are created here rather than in the constructor, so init must run before anything
        // relies on them.
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();

        mView.initRecycleview();

        UserBean userBean = userModel.getUser();
        CommunityBean communityBean = communityModel.getCommunity();
        if (userBean != null) {
            mView.initPreventAsk(communityBean.getId(), communityBean.getId());
        }

    }

    @Override
    public void showDialog(PrevwntBean data) {
        this.bean = data;
        mView.showDialog(bean);
    }
}
