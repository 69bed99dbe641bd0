/*
 * Runs the four-tab home screen. init has the view build its pager and click handlers and check
 * for an update. switchView maps a clicked tab id to a pager position and sets the icons so that
 * only the chosen tab shows its pressed image. The shop tab opens only for a logged-in user with
 * at least one bound community; otherwise a message is shown and the current tab stays.
 */
package tw.solvetro.android.ui.Index.Presenter.Impl;

import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.UpdatePatchInfo;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.ZdylOpenDoorModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.model.impl.ZdylOpenDoorModelImpl;
import tw.solvetro.android.ui.Index.Presenter.MainPresenter;
import tw.solvetro.android.ui.Index.View.MainView;

public class MainPresenterImpl implements MainPresenter {
    private UserModel userModel;
    private CommunityModel communityModel;
    private MainView mView;
    private ZdylOpenDoorModel mZdylOpenDoorModel;

    private UpdatePatchInfo updatePatchInfo;

    public MainPresenterImpl(MainView mView) {
        this.mView = mView;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        mZdylOpenDoorModel = new ZdylOpenDoorModelImpl();
    }

    @Override
    public void init() {
        mView.initViewPage();
        mView.initOnClick();
        mView.checkUpdate();
    }

    @Override
    public void switchView(int id) {
        // An id that matches none of the four cases leaves the screen unchanged.
        switch (id) {
            case R.id.ll_index:
                // 选中第一个tab图标
                mView.setIvIndexImageResource(R.mipmap.home_index_press);
                mView.setIvLeaseImageResource(R.mipmap.home_lease_nomal);
                mView.setIvShopImageResource(R.mipmap.home_shop_nomal);
                mView.setIvMyImageResource(R.mipmap.home_my_nomal);
                mView.setCurrentItem(0);
                break;
            case R.id.ll_lease:
                // 选中第二个tab图标
                mView.setIvIndexImageResource(R.mipmap.home_index_nomal);
                mView.setIvLeaseImageResource(R.mipmap.home_lease_press);
                mView.setIvShopImageResource(R.mipmap.home_shop_nomal);
                mView.setIvMyImageResource(R.mipmap.home_my_nomal);
                mView.setCurrentItem(1);
                break;
            case R.id.ll_shop:
                // 选中第三个tab图标
                if (!AppSession.getInstance().isLogin()) {
                    mView.showMsg("登录验证后才有此福利");
                } else {
                    // Assumes getUser returns a user whenever the session is logged in. The
                    // unfiltered getBindCommunity() counts bindings in any community.
                    List<BindCommunityBean> lstBindCountity = userModel.getUser().getBindCommunity();

                    if (lstBindCountity == null || lstBindCountity.size() == 0) {
                        mView.showMsg("验证过的业主才有此福利");
                        // Leaving here keeps the icons and pager on the current tab.
                        break;
                    }

                    mView.setIvIndexImageResource(R.mipmap.home_index_nomal);
                    mView.setIvLeaseImageResource(R.mipmap.home_lease_nomal);
                    mView.setIvShopImageResource(R.mipmap.home_shop_press);
                    mView.setIvMyImageResource(R.mipmap.home_my_nomal);
                    mView.setCurrentItem(2);
                    // The shop page's data is requested each time this tab is opened through this
                    // path.
                    mView.initShopUiData();
                }
                break;
            case R.id.ll_my:
                // 还原tab图标
                mView.setIvIndexImageResource(R.mipmap.home_index_nomal);
                mView.setIvLeaseImageResource(R.mipmap.home_lease_nomal);
                mView.setIvShopImageResource(R.mipmap.home_shop_nomal);
                // 选中第四个tab图标
                mView.setIvMyImageResource(R.mipmap.home_my_press);
                mView.setCurrentItem(3);
                break;
        }
    }
}
