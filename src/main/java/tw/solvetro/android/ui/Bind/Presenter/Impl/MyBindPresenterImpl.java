/*
 * Drives the screen that lists the user's bound houses: it reads the stored user and the current
 * community from the models, tells the view which actions to run, and writes the bound list it
 * receives back into the stored user and the session. init sets up the list and refresh widgets.
 * initUIData asks the view to fetch bindings by the user's mobile, or ends the refresh when no
 * user is stored. saveBindCommunity shows the list, stores it for a logged-in user and sets the
 * session flag telling whether the current community is among the bound houses.
 */
package tw.solvetro.android.ui.Bind.Presenter.Impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mj.cust.android.R;

import org.xutils.x;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Bind.Presenter.MyBindPresenter;
import tw.solvetro.android.ui.Bind.View.MyBindView;

public class MyBindPresenterImpl implements MyBindPresenter {

    private MyBindView mView;
    private UserModel  userModel;
    private CommunityModel communityModel;

    public MyBindPresenterImpl(MyBindView v) {
        this.mView = v;
        userModel  = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }


    @Override
    public void init() {
        mView.initListView();
        mView.initMaterialRefresh();
    }

    @Override
    public void autoRefresh() {
        mView.autoRefresh();
    }

    @Override
    public void initUIData() {
        UserBean bean  = userModel.getUser();
        // Without a stored user there is no mobile to query by, so the refresh spinner is stopped
        // instead of waiting for a result.
        if(bean != null){
            mView.getBindCommunity(bean.getMobile());
        }else{
            mView.finishRefresh();
        }
    }

    @Override
    public void toBind() {
        mView.toBind();
    }

    @Override
    public void unBindSuccess() {
        mView.showMsg("解绑成功");
        // After reporting the unbind, the view's refresh is started again so the shown list can
        // change.
        mView.autoRefresh();
    }

    @Override
    public void saveBindCommunity(List<BindCommunityBean> list) {
        // A null or empty result reaches the view as null, and the stored houses and the session
        // flag are cleared.
        if(list == null || list.size() == 0){
            mView.setBindCommunityList(null);
            UserBean user = userModel.getUser();
            if(user != null){
                user.setBindCommunitys(new ArrayList<BindCommunityBean>());
            }
            AppSession.getInstance().setBindCurrentCommunity(false);
        }else{
            mView.setBindCommunityList(list);//设置到界面
            // When not logged in, the list is only displayed: nothing is stored and the session
            // flag keeps its old value.
            if(AppSession.getInstance().isLogin()){
                //判断保存到本地去
                UserBean user  = userModel.getUser();
                if(user != null){//有数据
                    user.setBindCommunitys(list);
                    userModel.saveOrUpdate(user);//保存新的绑定数据了
                    CommunityBean bean = communityModel.getCommunity();
                    // Without a current community the session flag is left as it was.
                    if(bean != null){//有当前默认小区
                        Set<String> communityIds = new HashSet<>();
                        for(BindCommunityBean boundHouse : list){
                            communityIds.add(boundHouse.getCommunityId());
                        }
                        // 当前小区已在绑定列表中时 add 返回 false
                        boolean currentNotBound = communityIds.add(bean.getId());
                        // For example, with bound houses in communities A and B and current
                        // community B, add returns false and the flag becomes true; with current
                        // community C it returns true and the flag becomes false.
                        if(!currentNotBound){
                            AppSession.getInstance().setBindCurrentCommunity(true);
                        }else{
                            AppSession.getInstance().setBindCurrentCommunity(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void finishRefresh() {
        mView.finishRefresh();
    }

    @Override
    public void manualBindRoom() {//手动绑定房屋
        UserBean user = new UserModelImpl().getUser();
        int app = 0;
        // The app code passed to the view is 1 when the VERSION_TYPE string resource equals "mj",
        // and 0 otherwise.
        if(x.app().getString(R.string.VERSION_TYPE).equals("mj")){
            app = 1;
        }
        // Binding by hand needs a stored user; without one only a message is shown.
        if(user != null){
           mView.manualBindRoom(user.getId(), user.getMobile(), app);
        }else{
            mView.showMsg("请先登陆账号");
        }
    }
}
