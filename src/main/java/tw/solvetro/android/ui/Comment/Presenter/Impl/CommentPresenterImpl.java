/*
 * Drives the comment list screen. init reads the item id and type from the intent, has the view
 * set itself up, and then asks the view to fetch a page for the stored user. The view passes the
 * returned JSON to setReviewsList, which replaces the list or appends to it depending on
 * isLoadMore. onRefresh resets paging to page 1, while onRefreshLoadMore asks for pageIndex + 1.
 * Agree and delete requests reuse the user cached by the last initData.
 */
package tw.solvetro.android.ui.Comment.Presenter.Impl;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Comment.Presenter.CommentPresenter;
import tw.solvetro.android.ui.Comment.View.CommentView;
import tw.solvetro.android.utils.BaseUtils;

public class CommentPresenterImpl implements CommentPresenter {
    private CommentView mView;
    private UserModel mUserModel;
    private UserBean mUserBean;
    private String infoId;
    /**
     * Last page actually received, counting from 1. A load-more request asks for pageIndex + 1.
     */
    private int pageIndex;
    private int pageSize;
    private int type;
    private boolean isEnd;
    private boolean isLoadMore;

    public CommentPresenterImpl(CommentView view) {
        this.mView = view;
        mUserModel = new UserModelImpl();
        pageIndex = 1;
        pageSize = 10;
        type = 0;
        isEnd = false;
        isLoadMore = false;
    }

    @Override
    public void init(Intent intent) {
        // With no InfoId the view shows a message and exits one second later through the xUtils
        // task scheduler, and initData still runs in the meantime.
        infoId = intent.getStringExtra("InfoId");
        type = intent.getIntExtra("Type", 0);
        mView.initListener();
        mView.initRefresh();
        mView.initRecycleView();
        if (BaseUtils.isEmpty(infoId)) {
            mView.showMsg("参数错误");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.exit();
                }
            }, 1000);
        }
        initData();
    }

    private void initData() {
        // The user is reloaded on every request. With no stored user nothing is fetched and
        // mUserBean stays null, so setagree and setDelete show the login-expired message.
        mUserBean = mUserModel.getUser();
        if (mUserBean != null) {
            // Example: after page 2 has been appended, pageIndex is 2, so a load-more asks for
            // page 3 and a refresh asks for page 1.
            mView.getCommentList(mUserBean.getId(), infoId, type, isLoadMore ? pageIndex + 1 : pageIndex, pageSize);
        }
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        pageIndex = 1;
        pageSize = 10;
        initData();
    }

    @Override
    public void onRefreshLoadMore() {
        // The flag set here tells setReviewsList to append the next page instead of replacing the
        // list. The page index advances only when that page arrives.
        isLoadMore = true;
        initData();
    }

    @Override
    public void setReviewsList(String s) {
        // Gson returns null for an empty string, and the check below turns that into an empty
        // list.
        List<ReviewsBean> reviewsBeanList = new Gson().fromJson(s, new TypeToken<List<ReviewsBean>>() {
        }.getType());
        if (reviewsBeanList == null) {
            reviewsBeanList = new ArrayList<>();
        }
        // A short page marks the end of the list: 7 items sets isEnd to true, while exactly 10
        // sets it to false.
        isEnd = reviewsBeanList.size() < 10;
        if (!isLoadMore) {
            mView.setList(reviewsBeanList);
        } else {
            // The index advances only when an appended page arrives, so it always matches the last
            // page received.
            pageIndex++;
            mView.addList(reviewsBeanList);
        }
    }

    @Override
    public void setagree(int position, String id) {
        if (mUserBean == null) {
            mView.showMsg("登录已失效，请重新登录");
        } else {
            mView.agree(mUserBean.getId(), position, id);
        }
    }

    @Override
    public void setDelete(String id) {
        if (mUserBean == null) {
            mView.showMsg("登录已失效，请重新登录");
        } else {
            mView.delete(id, mUserBean.getId(), 0);
        }
    }

    @Override
    public void toFollowCommentActivity(ReviewsBean reviewsBean) {
        if (reviewsBean != null) {
            mView.toFollowCommentActivity(reviewsBean, infoId, type);
        }
    }
}
