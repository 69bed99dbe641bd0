/*
 * Shows one comment and the replies to it. The header comes straight from the launch extras set by
 * CommentActivity. Reply pages are fetched through initPostDetails. The presenter, created at the
 * end of onCreate, turns raw responses into setList or addList calls and into success callbacks.
 * Sending, deleting and liking first go to the presenter, which calls back submit, delete or
 * agree. After a successful send or delete, the list is reloaded through initData.
 */
package tw.solvetro.android.ui.Comment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.adapter.ReviewsAdapter2;
import app.jsapi.ServiceApi;

import mj.cust.android.R;

import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Comment.Presenter.FollowCommentPresenter;
import tw.solvetro.android.ui.Comment.Presenter.Impl.FollowCommentPresenterImpl;
import tw.solvetro.android.ui.Comment.View.FollowCommentView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 评论的回复：上方是这条评论（来自启动参数），下方是分页的回复，底部回复框
 */
public class FollowCommentActivity extends BaseActivity implements FollowCommentView, ReviewsAdapter2.ReviewActionListener {

    /**
     * Drives paging and the send, delete and like steps.
     */
    private FollowCommentPresenter mPresenter;
    private ReviewsAdapter2 mAdapter;
    /**
     * Pull-to-refresh container around the reply list.
     */
    private MaterialRefreshLayout refresh;
    private RecyclerView rvFollow;
    private EditText etReply;
    /**
     * Reply count label; it starts from the launch extra and then follows the server total.
     */
    private TextView tvFollowCount;
    /**
     * Launch values used by later requests: infoId and type go with each new reply, and commentId
     * names the parent for listing and replying.
     */
    private String infoId;
    private String commentId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_comment);
        Intent intent = getIntent();
        infoId = intent.getStringExtra("InfoID");
        // Type is 0 when the extra is absent.
        type = intent.getIntExtra("Type", 0);
        commentId = intent.getStringExtra("CommentID");
        refresh = (MaterialRefreshLayout) findViewById(R.id.refresh);
        rvFollow = (RecyclerView) findViewById(R.id.rv_follow);
        etReply = (EditText) findViewById(R.id.et_reply);
        tvFollowCount = (TextView) findViewById(R.id.tv_follow_count);

        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("userName"));
        ((TextView) findViewById(R.id.tv_time)).setText(intent.getStringExtra("time"));
        ((TextView) findViewById(R.id.tv_content)).setText(intent.getStringExtra("commentContent"));
        // This first count comes from the extras and is replaced by the server total when the
        // first page loads.
        tvFollowCount.setText(intent.getIntExtra("FollowCount", 0) + "条回复");
        String userPic = intent.getStringExtra("userPic");
        ImageView ivHead = (ImageView) findViewById(R.id.iv_head);
        // When there is no picture URL, the default head image is shown. Otherwise Picasso shows a
        // loading image while it fetches, and the same default head if the fetch fails.
        if (BaseUtils.isEmpty(userPic)) {
            ivHead.setImageResource(R.mipmap.my_head);
        } else {
            Picasso.with(this).load(userPic).placeholder(R.mipmap.loading).error(R.mipmap.my_head).into(ivHead);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The text is trimmed before it reaches the presenter, so input made only of spaces
        // arrives as an empty string.
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.submit(etReply.getText().toString().trim(), commentId);
            }
        });
        // The presenter is created last, after every view field the callbacks use has been
        // assigned; the click listeners read mPresenter only when tapped.
        mPresenter = new FollowCommentPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new ReviewsAdapter2(this, this);
        rvFollow.setLayoutManager(new LinearLayoutManager(this));
        rvFollow.setAdapter(mAdapter);
    }

    @Override
    public void initRefresh() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // When the presenter reports the last page, the load-more spinner stops at once
                // and no request is made.
                if (!mPresenter.isEnd()) {
                    mPresenter.loadMore();
                } else {
                    materialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void aoutRefresh() {
        // Starts a refresh from code, as if the user had pulled the list down.
        refresh.autoRefresh();
    }

    /**
     * 这条评论本身已由启动参数给出，不再请求
     */
    @Override
    public void getDetailsInfo(String id, String userId) {
    }

    @Override
    public void initPostDetails(int pageIndex, int pageSize) {
        // The user is read for each page request; without a login both indicators are stopped so
        // the spinner does not keep running.
        UserBean user = new UserModelImpl().getUser();
        if (user == null) {
            showMsg("登录已失效，请重新登录");
            finishRefresh();
            return;
        }
        // Arguments go as user id, parent comment id, page size and then page index. The response
        // total updates the label, so 7 gives "7条回复".
        addRequest(ServiceApi.getFollowCommentList(user.getId(), commentId, pageSize, pageIndex), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
                tvFollowCount.setText(total + "条回复");
                mPresenter.setReviewsList(data);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                finishRefresh();
            }
        });
    }

    /**
     * Both indicators are stopped because one request serves both refresh and load-more.
     */
    private void finishRefresh() {
        refresh.finishRefresh();
        refresh.finishRefreshLoadMore();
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
    public void submit(String userId, String comment, String itemId) {
        // itemId is the parent comment id, passed from the send button through the presenter;
        // infoId and type tie the reply to the same information item as the parent.
        addRequest(ServiceApi.addComment(userId, comment, infoId, type, itemId), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
                mPresenter.setResult(data);
            }
        });
    }

    @Override
    public void delete(String id, String userId, int type) {
        addRequest(ServiceApi.deleteCommentFollow(id, userId, type), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
                mPresenter.getResult(data);
            }
        });
    }

    @Override
    public void agree(String userId, int position, String id) {
        addRequest(ServiceApi.agreeCommentFollow(userId, id, position), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
                mPresenter.agree(data);
            }
        });
    }

    @Override
    public void showToast(String s) {
        showMsg(s);
    }

    @Override
    public void submitSuccess() {
        // The input is cleared and the keyboard closed before reloading, so the new reply shows in
        // a fresh first page.
        etReply.setText("");
        ScreenUtils.closeBoard(this);
        mPresenter.initData();
    }

    @Override
    public void deleteSuccess() {
        showMsg("删除成功");
        mPresenter.initData();
    }

    @Override
    public void agreeSuccess() {
    }

    @Override
    public void onDeleteClick(final ReviewsBean review) {
        new AlertDialog.Builder(this).setMessage("确认删除此回复？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmed reply's id goes to the presenter, which calls back delete.
                        mPresenter.setdelete(review.getID(), 0);
                    }
                })
                .setNegativeButton("取消", null).create().show();
    }

    @Override
    public void onAgreeClick(ReviewsBean review, int position) {
        // The row's position value goes first, then the reply id.
        mPresenter.setagree(position, review.getID());
    }

    @Override
    public void onFollowClick(ReviewsBean review) {
    }

    @Override
    public void onLongClickLister(ReviewsBean review, View v) {
    }
}
