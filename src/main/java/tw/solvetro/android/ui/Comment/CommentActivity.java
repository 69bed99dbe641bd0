/*
 * Lists the comments on one information item. The activity passes itself to the presenter as the
 * CommentView together with the launch intent. The presenter requests pages through
 * getCommentList, receives the raw response data, and answers with setList or addList. Like,
 * delete and reply taps from the adapter go to the presenter, which calls back agree, delete or
 * toFollowCommentActivity with the ids it holds.
 */
package tw.solvetro.android.ui.Comment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import app.adapter.ReviewsAdapter;
import app.databinding.CommentActivityBinding;
import app.jsapi.ServiceApi;

import mj.cust.android.R;

import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.ui.Comment.Presenter.CommentPresenter;
import tw.solvetro.android.ui.Comment.Presenter.Impl.CommentPresenterImpl;
import tw.solvetro.android.ui.Comment.View.CommentView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 一条资讯的评论列表（"InfoId"、"Type"）：分页、点赞、删除自己的评论、查看回复
 */
public class CommentActivity extends BaseActivity implements CommentView, ReviewsAdapter.ReviewActionListener {

    /**
     * Data-binding object for the layout; every view on this screen is reached through it.
     */
    private CommentActivityBinding mBinding;
    private CommentPresenter mPresenter;
    private ReviewsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        mPresenter = new CommentPresenterImpl(this);
        mPresenter.init(getIntent());
    }

    @Override
    public void initListener() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initRecycleView() {
        // The adapter gets this activity both as context and as its ReviewActionListener, so row
        // taps come back to the on…Click methods at the end of the class.
        mAdapter = new ReviewsAdapter(this, this);
        mBinding.rlView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rlView.setAdapter(mAdapter);
    }

    @Override
    public void initRefresh() {
        mBinding.myFresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.onRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.onRefreshLoadMore();
            }
        });
    }

    @Override
    public void getCommentList(String userId, String infoId, int type, int pageIndex, int pageSize) {
        // Each response sets the title from the server total, so 12 comments gives "评论·12", and
        // passes the raw data string to the presenter, which decides whether it replaces or
        // extends the list. The same request serves pull-to-refresh and load-more, so onFinish
        // stops both indicators; super.onFinish hides the progress dialog.
        addRequest(ServiceApi.getCommentList(userId, infoId, type, pageSize, pageIndex), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
                mBinding.tvTitle.setText("评论·" + total);
                mPresenter.setReviewsList(data);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                mBinding.myFresh.finishRefresh();
                mBinding.myFresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<ReviewsBean> reviewsBeanList) {
        mAdapter.setReviews(reviewsBeanList);
    }

    @Override
    public void addList(List<ReviewsBean> reviewsBeanList) {
        mAdapter.addReviews(reviewsBeanList);
    }

    @Override
    public void delete(String id, String userId, int type) {
        addRequest(ServiceApi.deleteCommentFollow(id, userId, type), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
                // After a delete, the list is reloaded through the presenter's refresh rather than
                // dropping the row locally.
                showMsg("删除成功");
                mPresenter.onRefresh();
            }
        });
    }

    @Override
    public void agree(String userId, int position, String id) {
        // A successful like response is not used here; a failure message still shows through
        // ResultObserver.
        addRequest(ServiceApi.agreeCommentFollow(userId, id, position), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
            }
        });
    }

    @Override
    public void toFollowCommentActivity(ReviewsBean comment, String infoId, int type) {
        // Everything the reply screen shows about the parent comment travels as extras, so it
        // needs no extra request. These key names must match the ones
        // FollowCommentActivity.onCreate reads, including "InfoID".
        Intent intent = new Intent(this, FollowCommentActivity.class);
        intent.putExtra("InfoID", infoId);
        intent.putExtra("Type", type);
        intent.putExtra("FollowCount", comment.getFollowCount());
        intent.putExtra("CommentID", comment.getID());
        intent.putExtra("userPic", comment.getUserPic());
        intent.putExtra("userName", comment.getUserName());
        intent.putExtra("time", comment.getPubDate());
        intent.putExtra("commentContent", comment.getContent());
        startActivity(intent);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onAgreeClick(ReviewsBean review, int isAgree) {
        // The like state from the row goes first, then the comment id.
        mPresenter.setagree(isAgree, review.getID());
    }

    @Override
    public void onDeleteClick(final ReviewsBean review) {
        // Only the confirm button deletes; the cancel button has no listener and just closes the
        // dialog.
        new AlertDialog.Builder(this).setMessage("确认删除此评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.setDelete(review.getID());
                    }
                })
                .setNegativeButton("取消", null).create().show();
    }

    @Override
    public void onFollowClick(ReviewsBean review) {
        mPresenter.toFollowCommentActivity(review);
    }

    /**
     * Long presses do nothing on this screen.
     */
    @Override
    public void onLongClickLister(ReviewsBean review, View view) {
    }
}
