/*
 * Shows the user's saved items in a paged list that supports refresh and load-more, and forwards
 * open and delete actions to the view. init reads the user id once and makes the first request.
 * Later requests go through Storeup, which asks for pageIndex + 1 when loading more. setStoreList
 * advances pageIndex and appends, or replaces the list, based on isLoadMore.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.MyStoreupBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Shop.Presenter.MyStoreupPresenter;
import tw.solvetro.android.ui.Shop.View.MyStoreupView;
import tw.solvetro.android.utils.BaseUtils;

public class MyStoreupPresenterImpl implements MyStoreupPresenter {
    private MyStoreupView mView;
    private String userid;
    private boolean isLoadMore=false;
    private int pageIndex=1;
    private boolean isCanLoadMore;
    private UserModel mUserModel;
    /**
     * The user model is created here, not in the constructor, and userid stays null when no one is
     * signed in.
     */
    @Override
    public void init() {
        mUserModel =new UserModelImpl();
        UserBean user = mUserModel.getUser();
        if (user!=null){
            userid = user.getId();
        }
        mView.initRecycleview();
        mView.initFrish();
        Storeup();
    }

    /**
     * With pageIndex 2, a load-more asks for page 3, and a refresh after hight asks for page 1.
     */
    @Override
    public void Storeup() {
        mView.initgetStoreup(userid,isLoadMore ? pageIndex + 1 : pageIndex);
    }


    //设置列表是否能加载更多
    @Override
    public void setStoreList(List<MyStoreupBean> list) {
        if (list==null)
            list=new ArrayList<>();
        // A page shorter than 5 items ends paging, so 4 items turns off load-more.
        if (list.size()<5)
        {
            isCanLoadMore=false;
        }else
        {
            isCanLoadMore=true;
        }
        // isLoadMore is not cleared here; it stays set until hight is called, so every result
        // after nextAsk is appended.
        if (isLoadMore)
        {
            pageIndex ++;
            mView.addlist(list);
        }else
        {
            mView.setList(list);
        }
    }

    /**
     * Shows the no-more-content message each time it is called once paging has ended.
     */
    @Override
    public boolean canLoadMore() {
        if (!isCanLoadMore)
            mView.showMsg("沒有更多內容了");
        return isCanLoadMore;
    }

    @Override
    public void nextAsk() {
        isLoadMore=true;
            Storeup();
    }

    /**
     * Resets to page 1 and replace mode before requesting, so the reply rebuilds the list.
     */
    @Override
    public void hight() {
        isLoadMore=false;

            pageIndex =1;
            Storeup();

    }

    @Override
    public void getIntent(String url) {
        if (!BaseUtils.isEmpty(url))
            mView.getMyWebView(url);
    }

    @Override
    public void getDelet(String id) {
        if (!BaseUtils.isEmpty(id))
            mView.getDeletAsk(id);
    }

    public MyStoreupPresenterImpl(MyStoreupView mView) {
        this.mView = mView;
    }
}
