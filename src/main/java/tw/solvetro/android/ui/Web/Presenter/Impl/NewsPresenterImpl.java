/*
 * Runs a news article page: it loads the article address, reads the current user and asks the view
 * for read, agree and comment counts. A local flag, isLoad, tracks whether the user has agreed and
 * picks the thumbs icon. setAgreeInfo sends the opposite of the flag, setLaud flips the flag and
 * fetches the counts again, and setNumber brings the flag back in line with the server.
 */
package tw.solvetro.android.ui.Web.Presenter.Impl;

import android.content.Intent;
import android.util.Log;

import mj.cust.android.R;

import tw.solvetro.android.bean.CommentBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Web.Presenter.NewsPresenter;
import tw.solvetro.android.ui.Web.View.NewsView;
import tw.solvetro.android.utils.BaseUtils;

public class NewsPresenterImpl implements NewsPresenter{

	private NewsView mView;
	private UserModel mUserModel;
	private UserBean mBean;

	/**
	 * True when the current user has agreed to this article.
	 */
	private boolean isLoad;
	private String url;
	private int type;
	private String infoId;
	public NewsPresenterImpl(NewsView view){
		this.mView = view;
		mUserModel = new UserModelImpl();
		infoId = "";
		isLoad = false;
	}

	@Override
	public void init(Intent intent) {
		url = intent.getStringExtra("Url");
		if (BaseUtils.isEmpty(url)) {
			url = "http://www.property-site.example/site/index.html";
		}
		infoId = intent.getStringExtra("InfoId");
		type = intent.getIntExtra("Type",0);

		mView.initWebView();
		mView.loadUrl(url);
		mView.initView();
		mView.initListener();
		initData();
	}

	@Override
	public void setNumber(CommentBean bean) {
		if (bean != null){
			mView.setTvWatchSumText(String.valueOf(bean.getReadCount()));
			mView.setTvLaudSumText(String.valueOf(bean.getAgreeCount()));
			mView.setTvDiscussSumText(String.valueOf(bean.getCommentCount()));

			// The flag and the server disagree exactly when !isLoad equals IsAgree > 0; only then
			// is the flag taken from the server and the icon redrawn.
			boolean l = !isLoad;
			boolean r = bean.getIsAgree()>0;
			if (l == r){
				isLoad = bean.getIsAgree() <= 0 ? false : true;
				setImageResource();
			}
		}
	}

	@Override
	public void setAgreeInfo() {
		if (mBean == null){
			mView.showMsg("请先登录");
		}else{
			// Sends 0 to withdraw when already agreed and 1 to agree.
			mView.setAgreeInfo(mBean.getId(),infoId,isLoad?0:1);
		}
	}
	@Override
	public void setLaud() {
		isLoad = !isLoad;
		setImageResource();
		initData();
	}

	@Override
	public void addComment(String str) {
		if (BaseUtils.isEmpty(str)){
			mView.showMsg("请输入要评论的内容");
			return;
		}
		if (mBean == null){
			mView.showMsg("请先登录");
			return;
		}
		mView.addComment(mBean.getId(),str,infoId,type,"");
	}

	@Override
	public void initData() {
		// The user is read again on each call, so a login after the page opened is seen on the
		// next refresh.
		mBean = mUserModel.getUser();
		if (mBean == null){
			mView.showMsg("请先登录");
		}else{
			mView.getInfoStatistics(mBean.getId(),infoId);
		}

	}

	@Override
	public void toCommendActivity() {
		if (mBean == null){
			mView.showMsg("请先登录");
		}else{
			mView.toCommendActivity(infoId,type);
		}
	}

	@Override
	public void shareDialog() {
		Log.e("news",url);
		mView.shareDialog(url);
	}

	/**
	 * 设置点赞图片
	 */
	private void setImageResource() {
		if(isLoad){
			mView.setImLoad(R.mipmap.zan_red);
		}else{
			mView.setImLoad(R.mipmap.zan);
		}
	}

}
