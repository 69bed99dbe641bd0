/*
 * Drives the follow-up comment screen. init prepares the view and triggers its automatic refresh.
 * initData asks for page 1, and loadMore asks for the next page. The view hands the JSON back to
 * setReviewsList, which replaces or appends the list and advances pageIndex on append. Each action
 * method reloads the user from the model and shows a login message when none is stored. Otherwise
 * it passes the user id to the view. The view then reports results through getResult, setResult
 * and agree, which only trigger the matching success notice.
 */
package tw.solvetro.android.ui.Comment.Presenter.Impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Comment.Presenter.FollowCommentPresenter;
import tw.solvetro.android.ui.Comment.View.FollowCommentView;
import tw.solvetro.android.utils.BaseUtils;

public class FollowCommentPresenterImpl implements FollowCommentPresenter {

    private UserModel mUserModel;
    private FollowCommentView mView;
    /**
     * Stays 0 until initData sets it to 1. A load-more requests pageIndex + 1.
     */
    private int pageIndex;
    private int pageSize;
    private boolean isLoadMore;
    private boolean isEnd;
    /**
     * The text of the last reply handed to the view by submit.
     */
    private String comment;
    /**
     * getDetailsInfo, setdelete, setagree and submit reload this from the model.
     */
    private UserBean userBean;

    public FollowCommentPresenterImpl(FollowCommentView view) {
        this.mView = view;
        pageSize = 10;
        isLoadMore = false;
        isEnd = false;
        mUserModel = new UserModelImpl();
    }

    @Override
    public void init() {
        mView.initRecyclerView();
        mView.initRefresh();
        mView.aoutRefresh();
    }

    @Override
    public void initData() {
        // Resets to the first page and to replace mode, so the next setReviewsList call swaps the
        // whole list.
        pageIndex = 1;
        isLoadMore = false;
        mView.initPostDetails(pageIndex, pageSize);
    }

    @Override
    public void setPostDetails(String s) {

    }

    @Override
    public void getDetailsInfo(String id) {
        userBean = mUserModel.getUser();
        if (userBean == null) {
            mView.showToast("登录已失效，请重新登录");
        } else {
            mView.getDetailsInfo(id, userBean.getId());
        }
    }

    @Override
    public void setdelete(String id, int position) {
        userBean = mUserModel.getUser();
        if (userBean == null) {
            mView.showToast("登录已失效，请重新登录");
        } else {
            mView.delete(id, userBean.getId(), position);
        }
    }

    @Override
    public void setagree(int position, String id) {
        userBean = mUserModel.getUser();
        if (userBean == null) {
            mView.showToast("登录已失效，请重新登录");
        } else {
            mView.agree(userBean.getId(), position, id);
        }
    }

    @Override
    public void loadMore() {
        // Asks for the next page; setReviewsList appends it because isLoadMore is true, and only
        // then advances pageIndex.
        isLoadMore = true;
        mView.initPostDetails(pageIndex + 1, pageSize);
    }

    @Override
    public void setReviewsList(String s) {
        List<ReviewsBean> reviewsBeanList = new Gson().fromJson(s, new TypeToken<List<ReviewsBean>>() {
        }.getType());
        if (reviewsBeanList == null) {
            reviewsBeanList = new ArrayList<>();
        }
        // Fewer than 10 items, for example 4, marks the end, while a full page of 10 keeps isEnd
        // false.
        if (reviewsBeanList.size() < 10) {
            isEnd = true;
        } else {
            isEnd = false;
        }
        if (!isLoadMore) {
            mView.setList(reviewsBeanList);
        } else {
            // Advanced only when a page is appended, so loadMore's pageIndex + 1 names the page
            // after the last one received.
            pageIndex++;
            mView.addList(reviewsBeanList);
        }
    }

    @Override
    public boolean isEnd() {
        return isEnd ? true : false;
    }

    @Override
    public void onRefresh(final int resultCode) {
        // Refresh again after a short delay
        new Thread() {
            @Override
            public void run() {
                try {
                    // The caller returns at once. This background thread waits 500 ms and then
                    // calls aoutRefresh.
                    sleep(500);
                    mView.aoutRefresh();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void submit(String content, String itemId) {
        userBean = mUserModel.getUser();
        if (userBean == null) {
            mView.showToast("登录过期,请重新登录");
        } else if (BaseUtils.isEmpty(content)) {
            mView.showToast("请填写回复内容");
        } else {
            this.comment = content;
            mView.submit(userBean.getId(), this.comment, itemId);
        }
    }

    /**
     * None of these three callbacks reads the response string. Each one maps directly to the
     * matching success method on the view.
     */
    @Override
    public void getResult(String s) {
        mView.deleteSuccess();
    }

    @Override
    public void setResult(String s) {
        mView.submitSuccess();
    }

    @Override
    public void agree(String s) {
        mView.agreeSuccess();
    }
}
