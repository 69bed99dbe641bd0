/*
 * Presents a post's detail screen with a paged list of reviews and the actions on them. init has
 * the view build its widgets, and initData stores the post id, resets to page one and asks the
 * view to load. The view later hands the returned JSON to setReviewsList, which decides whether
 * more pages exist and then either replaces or appends the list. Each action (delete, agree,
 * comment, detail fetch) first reads the current user from the user model, and shows a toast
 * instead of forwarding when no user is stored. The result callbacks only tell the view that the
 * action succeeded.
 */
package tw.solvetro.android.ui.PostDetails;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class PostDetailsPresenterImpl implements PostDetailsContract.PostDetailsPresenter{
    private PostDetailsContract.PostDetailsView mView;
    private UserModel mUserModel;
    private UserBean userBean;
    /**
     * Last page that has been shown. initData sets it to 1, and it grows by one each time a
     * load-more page arrives; it stays 0 until initData runs.
     */
    private int pageIndex;//当前页数
    private int pageSize;//每页条数
    /**
     * Chooses between replacing and appending in setReviewsList. loadMore sets it and only
     * initData clears it, so once a load-more has happened every later page arrives in append mode
     * until the list is reloaded.
     */
    private boolean isLoadMore;//是否是load状态
    private boolean isEnd;//是否是最后一页
    /**
     * Post id kept from initData and reused by loadMore and agreeInfo, so initData has to run
     * first or they pass null.
     */
    private String infoId;//信息编码
    private String comment;
    public PostDetailsPresenterImpl(PostDetailsContract.PostDetailsView view){
        this.mView = view;
        pageSize = 10;
        isLoadMore = false;
        isEnd = false;
        mUserModel = new UserModelImpl();
    }

    @Override
    public void init() {
        mView.initTitleBar();//初始化标题栏
        mView.initListener();
        mView.initRecyclerView(); //初始化recyclerview
        mView.initRefresh();//初始化下拉刷新
        mView.aoutRefresh();
    }

    @Override
    public void initData(String infoId) {
        pageIndex = 1;
        isLoadMore = false;
        this.infoId = infoId;
        // The user is read again on every call rather than cached, so a user missing from the
        // model is noticed at the next action.
        userBean = mUserModel.getUser();
        if (userBean == null) {
            mView.showToast("登录已失效，请重新登录");
            // No request is sent here, so the refresh indicator is stopped directly because no
            // load will finish it.
            mView.finishRefresh();
        }else{
            mView.initPostDetails(userBean.getId(),infoId,pageIndex,pageSize);
        }
    }
    @Override
    public void setPostDetails(String data) {



    }

    @Override
    public void getDetailsInfo(String infoId) {
        userBean = mUserModel.getUser();
        if(userBean == null){
            mView.showToast("登录已失效，请重新登录");
        }else{
            mView.getDetailsInfo(infoId,userBean.getId());
        }
    }

    @Override
    public void setdelete(String infoId, int position) {
        userBean = mUserModel.getUser();
        if(userBean == null){
            mView.showToast("登录已失效，请重新登录");
        }else{
            mView.delete(infoId,userBean.getId(),position);
        }
    }

    @Override
    public void setagree(int position, String commentId) {
        userBean = mUserModel.getUser();
        if (userBean == null){
            mView.showToast("登录已失效，请重新登录");
        }else{
            mView.agree(userBean.getId(),position,commentId);
        }
    }

    @Override
    public void agreeInfo(int type) {
        userBean = mUserModel.getUser();
        if (userBean == null){
            mView.showToast("登录过期,请重新登录");
        }else{
            mView.agreeInfo(infoId,type,userBean.getId());
        }
    }

    @Override
    public void loadMore() {
        // The next page is requested; the page index moves forward only when it arrives. Only
        // initData sets it back to 1.
        isLoadMore = true;
        userBean = mUserModel.getUser();
        if (userBean == null){
            mView.showToast("登录已失效，请重新登录");
        }else{
            mView.initPostDetails(userBean.getId(),infoId,pageIndex + 1,pageSize);
        }
    }

    @Override
    public void setReviewsList(String json) {
        // Gson yields null for empty input, and that case becomes an empty list so the size check
        // and the view calls below always get a list.
        List<ReviewsBean> reviewsBeans = new Gson().fromJson(json, new TypeToken<List<ReviewsBean>>() {
        }.getType());
        if (reviewsBeans == null){
            reviewsBeans = new ArrayList<>();
        }
        // A page shorter than 10 (the pageSize) marks the end. For example, 7 items sets isEnd
        // true, while 10 items sets it false even if nothing follows; in that case the next load
        // returns 0 items and ends it.
        if(reviewsBeans.size()<10){
            isEnd = true;
        }else{
            isEnd = false;
        }
        if (isLoadMore==false){
            mView.setList(reviewsBeans);
        }else{
            // The index advances only once a page actually arrives. For example, after initData it
            // is 1, loadMore asks for 2, and this line makes it 2.
            pageIndex++;
            mView.addList(reviewsBeans);
        }
    }

    @Override
    public boolean isEnd() {
        if (isEnd){

        }
        return isEnd;
    }

    @Override
    public void onRefresh(final int position) {
        // Waits 500 ms on a new background thread, then asks the view to start its automatic
        // refresh again.
        new Thread() {
            public void run() {
                try {
                    sleep(500);
                    mView.aoutRefresh();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void submit(String comment,String parentId) {
        userBean = mUserModel.getUser();
        if (userBean ==null){
            mView.showToast("账号未登录!");
        }else if(BaseUtils.isEmpty(comment)){
            mView.showToast("请填写评论");
        }else{
            // Kept in a field, then passed on together with the user id.
            this.comment = comment;
            mView.submit(userBean.getId(),this.comment,parentId);
        }
    }

    @Override
    public void setResult(String result) {
        mView.submitSuccess();
    }

    @Override
    public void getResult(String result) {
        mView.deleteSuccess();
    }

    @Override
    public void agree(String result) {
        mView.agreeSuccess();
    }
}
