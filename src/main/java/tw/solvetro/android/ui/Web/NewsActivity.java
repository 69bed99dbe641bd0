/*
 * News detail screen: a WebView page with view, like and comment counts below it, an inline
 * comment box, a like button, sharing and a link to the full comment list. It is the NewsView of a
 * NewsPresenter, created in onCreate and given the launch Intent. The presenter calls back here to
 * set up the page and issue requests. Each request's ResultObserver hands its result back to the
 * presenter through setNumber, setLaud or initData. The setters at the end let the presenter
 * update the counters and the like icon.
 */
package tw.solvetro.android.ui.Web;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;

import app.databinding.ActivityNewwebviewBinding;
import app.jsapi.ServiceApi;

import mj.cust.android.R;

import tw.solvetro.android.bean.CommentBean;
import tw.solvetro.android.ui.Comment.CommentActivity;
import tw.solvetro.android.ui.Comment.ResultObserver;
import tw.solvetro.android.ui.Web.Presenter.Impl.NewsPresenterImpl;
import tw.solvetro.android.ui.Web.Presenter.NewsPresenter;
import tw.solvetro.android.ui.Web.View.NewsView;
import tw.solvetro.android.utils.ScreenUtils;
import tw.solvetro.android.view.BaseActivity;

/**
 * 资讯页（"Url"、"InfoId"、"Type"）：网页，下方浏览/评论/点赞数，写评论，点赞，进入评论列表
 */
public class NewsActivity extends BaseActivity implements NewsView {

    /**
     * Holds the layout's views. It is set in onCreate before the presenter exists, because every
     * presenter callback here reaches views through it.
     */
    private ActivityNewwebviewBinding mBinding;
    private NewsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_newwebview);
        mPresenter = new NewsPresenterImpl(this);
        // The presenter is created only after the binding, so its init callbacks find the views
        // ready.
        mPresenter.init(getIntent());
    }

    @Override
    public void initWebView() {
        // JavaScript is enabled for the page. A plain WebViewClient keeps link navigation inside
        // this WebView instead of handing it to a browser.
        mBinding.wvMyweb.getSettings().setJavaScriptEnabled(true);
        mBinding.wvMyweb.setWebViewClient(new WebViewClient());
        mBinding.wvMyweb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.progressbar.setProgress(newProgress);
                // The bar stays visible while progress is below 100, and is hidden once the page
                // finishes.
                mBinding.progressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title replaces the default heading set by initView once it
                // arrives.
                mBinding.tvTitle.setText(title);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        mBinding.wvMyweb.loadUrl(url);
    }

    @Override
    public void initView() {
        mBinding.tvTitle.setText("资讯详情");
    }

    @Override
    public void initListener() {
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.shareDialog();
            }
        });
        mBinding.imLaud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setAgreeInfo();
            }
        });
        mBinding.imDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toCommendActivity();
            }
        });
        mBinding.edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts the comment, with the text trimmed.
                // Returning true consumes that action, while any other action keeps its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    mPresenter.addComment(mBinding.edContent.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void shareDialog(String url) {
        // Shares the url as plain text through the system chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    @Override
    public void getInfoStatistics(String userId, String infoId) {
        addRequest(ServiceApi.getInfoStatistics(userId, infoId), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
                // The reply's data is parsed into a CommentBean for the presenter's setNumber.
                mPresenter.setNumber(new Gson().fromJson(data, CommentBean.class));
            }
        });
    }

    @Override
    public void setAgreeInfo(String userId, String infoId, int state) {
        // state is sent as given, and the like icon changes only when the presenter's setLaud runs
        // after a successful reply.
        addRequest(ServiceApi.updateInfoAgree(userId, infoId, state), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
                mPresenter.setLaud();
            }
        });
    }

    @Override
    public void addComment(String userId, String content, String infoId, int type, String parentId) {
        addRequest(ServiceApi.addComment(userId, content, infoId, type, parentId), new ResultObserver(this) {
            @Override
            protected void onData(String data, int total) {
                // After a posted comment, the box is cleared, the keyboard closed and the
                // presenter's initData run again.
                showMsg("评论成功");
                mBinding.edContent.setText("");
                ScreenUtils.closeBoard(NewsActivity.this);
                mPresenter.initData();
            }
        });
    }

    @Override
    public void toCommendActivity(String infoId, int type) {
        // Uses the same "InfoId" and "Type" extra keys this screen is launched with.
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("InfoId", infoId);
        intent.putExtra("Type", type);
        startActivity(intent);
    }

    @Override
    public void setImLoad(int resId) {
        mBinding.imLaud.setImageResource(resId);
    }

    @Override
    public void setTvWatchSumText(String text) {
        mBinding.tvWatchSum.setText(text);
    }

    @Override
    public void setTvLaudSumText(String text) {
        mBinding.tvLaudSum.setText(text);
    }

    @Override
    public void setTvDiscussSumText(String text) {
        mBinding.tvDiscussSum.setText(text);
    }
}
