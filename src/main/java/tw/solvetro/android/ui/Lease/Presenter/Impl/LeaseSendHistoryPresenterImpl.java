/*
 * Pages through the current user's submitted listings, ten at a time. init sets up the list and
 * starts a refresh, and initUiData asks the view to fetch a page. The view hands the result back
 * to setHistoryList, which replaces or appends rows and toggles load-more. currPage is the last
 * page shown, and isLoadMore stays true from a loadMore call until its page arrives.
 */
package tw.solvetro.android.ui.Lease.Presenter.Impl;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Lease.Presenter.LeaseSendHistoryPresenter;
import tw.solvetro.android.ui.Lease.View.LeaseSendHistoryView;

public class LeaseSendHistoryPresenterImpl implements LeaseSendHistoryPresenter {

    private LeaseSendHistoryView mView;
    private UserModel mUserModel;
    private int currPage;
    private int pageSize = 10;
    boolean isLoadMore = false;
    /**
     * Set only by loadMore, so initUiData can tell a load-more from a refresh; every initUiData
     * call clears it.
     */
    private boolean isLoadMoreCall;

    public LeaseSendHistoryPresenterImpl(LeaseSendHistoryView mView) {
        this.mView = mView;
        mUserModel = new UserModelImpl();
        currPage = 1;
    }

    @Override
    public void init() {
        mView.initListView();
        mView.initMaterialRefresh();
        mView.beginRefresh();
    }

    @Override
    public void initUiData() {
        // A refresh always restarts at page 1 and ends a pending load-more; a load-more asks for
        // the page after currPage, which advances when that page arrives.
        if(!isLoadMoreCall){
            currPage = 1;
            isLoadMore = false;
        }
        isLoadMoreCall = false;
        UserBean user = mUserModel.getUser();
        // With no logged-in user, a message is shown and no request is made.
        if(user == null ){
            mView.showMsg("数据异常!");
        }else{
            mView.getSendHistory(user.getId(), isLoadMore ? currPage + 1 : currPage, pageSize);
        }
    }

    @Override
    public void loadMore() {
        isLoadMore = true;
        isLoadMoreCall = true;
        initUiData();
    }

    @Override
    public void setHistoryList(List<LeaseHouseInfoBean> historyList) {
        if(historyList == null){
            historyList = new ArrayList<>();
        }
        if(historyList.size() == 0){
            if(isLoadMore)
                mView.showMsg("没有更多数据了!");
            else
                mView.showMsg("暂无数据!");
        }
        // A page with fewer than 10 rows, the same count as pageSize, is taken as the last page,
        // so load-more is disabled.
        if(historyList.size() < 10)
            mView.enableLoadMore(false);
        else
            mView.enableLoadMore(true);

        // With currPage 2, loadMore requests page 3; when that page arrives, currPage becomes 3
        // and its rows are appended.
        if(isLoadMore){
            currPage++;
            mView.addHistoryList(historyList);
            isLoadMore = false;
        }else{
            mView.setHistoryList(historyList);
        }
    }
}
