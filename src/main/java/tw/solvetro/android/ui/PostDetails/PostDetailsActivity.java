/*
 * Shows the details of one second-hand market listing: the listing fields arrive as Intent extras
 * in onCreate, and the rest comes from server requests. The activity builds a
 * PostDetailsPresenterImpl and calls its init, and it implements the view contract, whose init
 * methods are not called from this class itself. Each network method sends a ServiceApi request
 * through addRequest with a BaseObserver. The observer parses the body with Gson as a BaseResponse
 * and passes the data string back to the presenter, or shows it as the error message. The like
 * state (isAgreeMarket), the phone number (linkPhone) and the comment total (evaCount) are fields
 * shared between click listeners and these observers.
 */
package tw.solvetro.android.ui.PostDetails;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.ImageSelectAdapter;
import app.adapter.ReviewsAdapter;

import app.databinding.ActivityPostDetailsBinding;

import app.jsapi.ServiceApi;

import mj.cust.android.R;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.secondHandMarket.MarketDetailsBean;
import tw.solvetro.android.ui.Accuse.AccuseActivity;
import tw.solvetro.android.ui.Comment.FollowCommentActivity;
import tw.solvetro.android.ui.Helper.PictureViewActivity;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 二手市场详情
 **/
public class PostDetailsActivity extends BaseActivity implements ReviewsAdapter.ReviewActionListener, ImageSelectAdapter.OnImageActionListener , PostDetailsContract.PostDetailsView{

    /**
     * Assigned in initUIAndData, so every listener and observer that calls it relies on onCreate
     * having already run.
     */
    private PostDetailsContract.PostDetailsPresenter mPresenter;
    /**
     * Because canScrollVertically returns false, the reviews list never takes vertical scrolling
     * itself.
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };
    private ActivityPostDetailsBinding mBinding;

    //基本信息
    private int type;
    private String title;
    private String infoId;
    private String imgString;
    private String quality;
    private String time;
    /**
     * Not read from the Intent; it stays null until a successful getDetailsInfo response sets it
     * from the bean.
     */
    private String linkPhone;
    private int price;
    private String userName;
    private String userPic;
    /**
     * Read from the "userId" extra and only passed on to AccuseActivity under the same key.
     */
    private String reportUserId;

    private Drawable redZan;
    private Drawable grayZan;
    private Drawable redHeart;
    private Drawable grayHeart;
    private ReviewsAdapter mAdapter;
    private ImageSelectAdapter marketImageAdapter;

    private int agreeCount; private int evaCount; private int readCount;
    /**
     * isAgreeMarket is 1 when the listing is liked and 0 otherwise. It is set from the details
     * response and flipped by the like button before the server confirms.
     */
    private int isAgreeInfo; private int isAgreeMarket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_post_details);

        Intent intent = getIntent();
        // "Type" defaults to 0 when absent. The value is forwarded to the comment list,
        // addComment, follow and accuse requests.
        type = intent.getIntExtra("Type", 0);
        title = intent.getStringExtra("title");
        infoId = intent.getStringExtra("infoId");
        imgString = intent.getStringExtra("imgs");
        userName = intent.getStringExtra("userName");
        reportUserId = intent.getStringExtra("userId");
        userPic = intent.getStringExtra("userPic");
        // A missing "price" extra gives 0, which initRecyclerView shows as a negotiable price
        // instead of an amount.
        price = intent.getIntExtra("price", 0);
        quality = intent.getStringExtra("quality");
        time = intent.getStringExtra("time");
        initUIAndData();
    }


    private void initUIAndData(){
        // setCompoundDrawables draws a drawable using its own bounds, so each icon gets explicit
        // bounds here, once, before any view uses it.
        redZan = getResources().getDrawable(R.mipmap.zan_red);
        redZan.setBounds(0, 0, redZan.getMinimumWidth(), redZan.getMinimumHeight());
        grayZan = getResources().getDrawable(R.mipmap.zan);
        grayZan.setBounds(0, 0, grayZan.getMinimumWidth(), grayZan.getMinimumHeight());
        redHeart = getResources().getDrawable(R.mipmap.heart_red);
        redHeart.setBounds(0, 0, redHeart.getMinimumWidth(), redHeart.getMinimumHeight());
        grayHeart = getResources().getDrawable(R.mipmap.heart_gray);
        grayHeart.setBounds(0, 0, grayHeart.getMinimumWidth(), grayHeart.getMinimumHeight());
        // The presenter is built with this view and then initialised, so it must come after the
        // drawables that its callbacks may put on views.
        mPresenter = new PostDetailsPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initTitleBar() {
        Drawable backIcon = ContextCompat.getDrawable(this, R.mipmap.back_white);
        // Bounds are a 20dp square converted to pixels, so the back icon is the same physical size
        // on every screen density.
        backIcon.setBounds(0, 0, (int) ScreenUtils.dp2px(this, 20), (int) ScreenUtils.dp2px(this, 20));
        mBinding.tvTitleLeft.setCompoundDrawables(backIcon, null, null, null);

        mBinding.tvTitle.setText("跳蚤详情");
    }

    @Override
    public void initListener() {
        mBinding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvAccuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAccuseActivity();
            }
        });
        mBinding.tvReviewMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is the image string from the contract's submit(content,
                // imgs), so a text comment is sent with no images.
                mPresenter.submit(mBinding.etReviewMarket.getText().toString(), "");
            }
        });
        //赞和评论
        mBinding.tvTextZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The heart is toggled before the request is sent. For example, if the state is 0,
                // a click sets it to 1, shows the red heart and sends 1. If the server answers
                // with result false, agreeInfo's observer flips it back to 0 and the grey heart.
                if (isAgreeMarket == 0) {
                    isAgreeMarket=1;
                    mBinding.tvTextZan.setCompoundDrawables(redHeart, null, null, null);
                } else {
                    isAgreeMarket=0;
                    mBinding.tvTextZan.setCompoundDrawables(grayHeart, null, null, null);
                }
                mPresenter.agreeInfo(isAgreeMarket);
            }
        });
        mBinding.tvTextMarketEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This swaps the bottom action bar for the comment editor. onKeyDown swaps them
                // back when back is pressed.
                mBinding.llMarketBottom.setVisibility(View.GONE);
                mBinding.llMarketCommentedit.setVisibility(View.VISIBLE);
            }
        });

        mBinding.tvMarkerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. The number comes from linkPhone.
                Intent phoneIntent = new Intent(
                        "android.intent.action.DIAL", Uri.parse("tel:"
                        + linkPhone));
                startActivity(phoneIntent);
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // Starts with the bottom bar showing and the comment editor hidden. onKeyDown and the edit
        // button rely on this pairing.
        mBinding.llMarketBottom.setVisibility(View.VISIBLE);
        mBinding.llMarketCommentedit.setVisibility(View.GONE);
        mBinding.tvTitleMarket.setText(title);
        mBinding.tvNicknameMarket.setText(userName);
        // A price of 0 shows "价格面议". Any other value is prefixed with the yuan sign, so 150
        // becomes "￥150".
        mBinding.tvPrice.setText(price == 0 ? "价格面议" : "￥" + price);
        mBinding.tvQuality.setText(String.valueOf(quality));
        mBinding.tvTimeMarket.setText(time);

        // The avatar is loaded without reading or writing Picasso's memory cache, decoded as
        // RGB_565 and resized to 240x240. my_head is used on a load error, and it is loaded
        // directly when userPic is empty.
        if (!BaseUtils.isEmpty(userPic)) {
            Picasso.with(this)
                    .load(userPic)
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.loading)
                    .resize(240, 240)
                    .error(R.mipmap.my_head)
                    .into(mBinding.imgHeadMarket);
        } else {
            Picasso.with(this)
                    .load(R.mipmap.my_head)
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(240, 240)
                    .into(mBinding.imgHeadMarket);
        }
        //二手商品图片
        marketImageAdapter = new ImageSelectAdapter(this, this);
        // imgString is a comma-separated list. For example, "a.jpg,b.jpg" gives two paths and
        // "a.jpg" gives one. Trailing empty pieces are dropped by split, so "a.jpg," also gives
        // one. An empty string adds a single "" entry, so the grid still has one cell.
        List<String> paths = new ArrayList<>();
        if (!BaseUtils.isEmpty(imgString)) {
            if (imgString.contains(",")) {
                paths.addAll(Arrays.asList(imgString.split(",")));   //使用分割方式 来赋值
            } else {
                paths.add(imgString);
            }
        } else {
            paths.add("");
        }
        int imgSize = paths.size();
        // The max count equals the number of parsed paths, and a span of 1 puts one image per row.
        marketImageAdapter.setMaxCount(imgSize);
        GridLayoutManager manager = new GridLayoutManager(PostDetailsActivity.this, 1);
        mBinding.imgViews.setLayoutManager(manager);
        mBinding.imgViews.setHasFixedSize(true);
        mBinding.imgViews.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the image grid does not take scroll gestures from the
        // page.
        mBinding.imgViews.setNestedScrollingEnabled(false);
        marketImageAdapter.setImagePaths(paths);
        mBinding.imgViews.setAdapter(marketImageAdapter);


        mAdapter = new ReviewsAdapter(this, this);
        mBinding.rvReviews.setAdapter(mAdapter);
        mBinding.rvReviews.setLayoutManager(layoutManager);
        // This runs after both adapters are attached and scrolls the page to a y offset of 20.
        mBinding.scrollview.smoothScrollTo(0, 20);
    }

    @Override
    public void initRefresh() {
        mBinding.refresh.setSunStyle(true);
        // On a pull-down, both the listing details and the first comment page are requested again.
        // On load-more, when the presenter reports isEnd, no request is sent, so both indicators
        // are finished here to stop the spinner.
        mBinding.refresh.setLoadMore(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.getDetailsInfo(infoId);
                mPresenter.initData(infoId);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (!mPresenter.isEnd()) {
                    mPresenter.loadMore();
                } else {
                    mBinding.refresh.finishRefresh();
                    mBinding.refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void showToast(String message) {
        showMsg(message);
    }

    @Override
    public void finishRefresh() {
        mBinding.refresh.finishRefresh();
        // Besides stopping the refresh indicator, this hides the reviews list. initPostDetails and
        // setList show it again when data arrives.
        mBinding.rvReviews.setVisibility(View.GONE);
    }

    @Override
    public void aoutRefresh() {
        mBinding.refresh.autoRefresh();
    }

    //提交评论
    @Override
    public void submit(String content, String parentId, String imgs) {
        // The same observer pattern is used by every request method: progress is shown in onStart,
        // and onFinish hides it and ends both refresh and load-more. On result true the data
        // string goes to the presenter. On result false the same data string is shown as the
        // message, and a transport failure shows the observer's msg.
        addRequest(ServiceApi.addComment(content, parentId, infoId, type, imgs),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        BaseResponse mBaseResponse = new Gson().fromJson(body
                                , BaseResponse.class);
                        if (mBaseResponse.isResult()) {
                            mPresenter.setResult(mBaseResponse.getData().toString());
                            showMsg("操作成功");
                        } else {
                            showMsg(mBaseResponse.getData().toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                        mBinding.refresh.finishRefresh();
                        mBinding.refresh.finishRefreshLoadMore();
                    }
                }
        );
    }

    //获取评论列表
    @Override
    public void initPostDetails(String userId, String accountIdentifier, int pageSize, int currentPage) {
        // pageSize and currentPage are passed to getCommentList in the opposite order from this
        // method's parameters. This onSuccess overload also receives the total, which becomes the
        // header count; for example, a total of 12 shows "留言·12".
        addRequest(ServiceApi.getCommentList(userId, accountIdentifier, type, currentPage, pageSize),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String body, int total) {
                        BaseResponse mBaseResponse = new Gson().fromJson(body
                                , BaseResponse.class);
                        if (mBaseResponse.isResult()) {
                            mBinding.rvReviews.setVisibility(View.VISIBLE);
                            evaCount = total;
                            mPresenter.setReviewsList(mBaseResponse.getData().toString());
                            mBinding.tvReview.setText("留言·" + evaCount);
                        } else {
                            showMsg(mBaseResponse.getData().toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                        mBinding.refresh.finishRefresh();
                        mBinding.refresh.finishRefreshLoadMore();
                    }
                });
    }

    //获取跳蚤的信息
    @Override
    public void getDetailsInfo(String infoId, String userId) {
        addRequest(ServiceApi.getSecondHandMarketDetail(infoId, userId),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        BaseResponse mBaseResponse = new Gson().fromJson(body
                                , BaseResponse.class);
                        if (mBaseResponse.isResult()) {
                            // The data field is parsed a second time as a MarketDetailsBean. The
                            // content, original price, phone and like state all come from this one
                            // bean.
                            MarketDetailsBean bean = new Gson().fromJson(mBaseResponse.getData().toString(), new TypeToken<MarketDetailsBean>() {
                            }.getType());
                            mBinding.tvContent.setText(bean.getContent());
                            mBinding.tvOriginalprice.setText("￥" + bean.getOriginalPrice());
                            // setPaintFlags replaces the whole flag set, so ANTI_ALIAS_FLAG is
                            // combined with the strike-through to keep the text smooth.
                            mBinding.tvOriginalprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            linkPhone = bean.getLinkPhone();
                            // Server-side like state overwrites any local toggle, and the heart
                            // icon is redrawn to match it.
                            isAgreeMarket = bean.getIsAgree();
                            if (isAgreeMarket == 1) {
                                mBinding.tvTextZan.setCompoundDrawables(redHeart, null, null, null);
                            } else {
                                mBinding.tvTextZan.setCompoundDrawables(grayHeart, null, null, null);
                            }
                        } else {
                            showMsg(mBaseResponse.getData().toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                        mBinding.refresh.finishRefresh();
                        mBinding.refresh.finishRefreshLoadMore();
                    }
                });
    }

    @Override
    public void setList(List<ReviewsBean> reviews) {
        // For a null or empty list the empty-state text is shown instead of the list. The adapter
        // still receives the list as given, null included.
        if (reviews == null || reviews.size() == 0) {
            mBinding.tvTextEmpty.setVisibility(View.VISIBLE);
            mBinding.rvReviews.setVisibility(View.GONE);
        } else {
            mBinding.tvTextEmpty.setVisibility(View.GONE);
            mBinding.rvReviews.setVisibility(View.VISIBLE);
        }
        mAdapter.setReviews(reviews);
    }

    @Override
    public void addList(List<ReviewsBean> reviews) {
        // Appends a further page to the adapter. The empty-state views are left as they are.
        mAdapter.addReviews(reviews);
    }

    //删除评论
    @Override
    public void delete(String evaluationID, String info, int state) {
        addRequest(ServiceApi.deleteCommentFollow(evaluationID, info, state),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        BaseResponse mBaseResponse = new Gson().fromJson(body
                                , BaseResponse.class);

                        if (mBaseResponse.isResult()) {
                            // A successful delete hands the response data to the presenter's
                            // getResult, then confirms with a message.
                            mPresenter.getResult(mBaseResponse.getData().toString());
                            showMsg("删除成功");
                        } else {
                            showMsg(mBaseResponse.getData().toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                        mBinding.refresh.finishRefresh();
                        mBinding.refresh.finishRefreshLoadMore();
                    }
                });
    }

    //赞评论信息
    @Override
    public void agree(String evaluationID, int state, String userId) {
        addRequest(ServiceApi.agreeCommentFollow(evaluationID, userId, state),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        BaseResponse mBaseResponse = new Gson().fromJson(body
                                , BaseResponse.class);

                        if (mBaseResponse.isResult()) {
                            // Only the presenter is told of a successful comment like. No view is
                            // changed here.
                            mPresenter.agree(mBaseResponse.getData().toString());
                        } else {
                            showMsg(mBaseResponse.getData().toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                        mBinding.refresh.finishRefresh();
                        mBinding.refresh.finishRefreshLoadMore();
                    }
                });
    }

    //点赞跳蚤信息
    @Override
    public void agreeInfo(String infoId, int state, String userId) {
        addRequest(ServiceApi.updateInfoAgree(userId, infoId, state),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        BaseResponse mBaseResponse = new Gson().fromJson(body
                                , BaseResponse.class);

                        // On success nothing is done, because the heart and isAgreeMarket already
                        // hold the clicked state. Only a result-false response reverts them.
                        if (mBaseResponse.isResult()) {

                        } else {
                            isAgreeMarket = isAgreeMarket == 0 ? 1 : 0;
                            mBinding.tvTextZan.setCompoundDrawables(isAgreeMarket == 1 ? redHeart : grayHeart, null, null, null);
                            showMsg(mBaseResponse.getData().toString());
                        }
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                        mBinding.refresh.finishRefresh();
                        mBinding.refresh.finishRefreshLoadMore();
                    }
                });
    }

    //提交留言成功
    @Override
    public void submitSuccess() {
        // The input is cleared and the keyboard closed before initData reloads the comment list
        // for this listing.
        mBinding.etReviewMarket.setText("");
        ScreenUtils.closeBoard(PostDetailsActivity.this);
        mPresenter.initData(infoId);
    }

    //删除留言成功
    @Override
    public void deleteSuccess() {
        // The comment list is reloaded from the server instead of removing the row locally.
        mPresenter.initData(infoId);
    }

    @Override
    public void agreeSuccess() {

    }

    @Override
    public void onLongClickLister(ReviewsBean comment, View view) {

    }

    @Override
    public void onAgreeClick(ReviewsBean evable, int state) {
        // The order is swapped here: the state goes first and the comment ID second, as
        // presenter.setagree declares.
        mPresenter.setagree(state, evable.getID());
    }

    @Override
    public void onDeleteClick(ReviewsBean evaluation) {
        // Deletion goes through a confirmation dialog before the presenter is asked to delete.
        showDeleteDialog(evaluation.getID());
    }

    @Override
    public void onFollowClick(ReviewsBean comment) {
        Intent t_intent = new Intent();
        // SINGLE_TOP reuses the follow screen if it is already on top. The extras carry the
        // comment's ID, follow count, author, time and text.
        t_intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        t_intent.setClass(PostDetailsActivity.this, FollowCommentActivity.class);
        t_intent.putExtra("InfoID", infoId);
        t_intent.putExtra("Type", type);
        t_intent.putExtra("FollowCount", comment.getFollowCount());
        t_intent.putExtra("CommentID", comment.getID());

        t_intent.putExtra("userPic", comment.getUserPic());
        t_intent.putExtra("userName", comment.getUserName());
        t_intent.putExtra("time", comment.getPubDate());
        t_intent.putExtra("commentContent", comment.getContent());
        startActivity(t_intent);
    }

    //举报
    private void toAccuseActivity() {
        Intent t_intent = new Intent();
        // The listing ID, the "userId" extra from the Intent and the type go to the accuse screen.
        t_intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        t_intent.setClass(PostDetailsActivity.this, AccuseActivity.class);
        t_intent.putExtra("InfoID", infoId);
        t_intent.putExtra("userId", reportUserId);
        t_intent.putExtra("Type", type);
        startActivity(t_intent);
    }

    private void showDeleteDialog(final String evaluationID) {
        new AlertDialog.Builder(PostDetailsActivity.this).setTitle("提示")
                .setMessage("确认删除此评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button reaches the presenter, with 0 as the position
                        // argument.
                        mPresenter.setdelete(evaluationID, 0);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    //点击图片
    @Override
    public void onImageClick(String imagePath) {
        Intent i_pic_intent = new Intent();
        // The tapped image's path is passed under the "Path" key.
        i_pic_intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i_pic_intent.setClass(PostDetailsActivity.this, PictureViewActivity.class);
        i_pic_intent.putExtra("Path", imagePath);
        startActivity(i_pic_intent);
    }

    @Override
    public void onImageDelClick(String imagePath) {

    }

    @Override
    public void onAddImageClick() {

    }

    /**
     * 返回键先关闭评论框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        //判断评论框是否打开，然后返回键时候关闭
        if (mBinding.llMarketCommentedit.getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            ScreenUtils.closeBoard(PostDetailsActivity.this);
            mBinding.llMarketCommentedit.setVisibility(View.GONE);
            mBinding.llMarketBottom.setVisibility(View.VISIBLE);
            // Returning true consumes the back press, so the activity stays open while the editor
            // closes.
            b = true;
        } else {
            // When the editor is hidden, and for any other key, handling falls through to
            // BaseActivity.
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
