/*
 * Contract for the news article presenter: intent setup, counts, agree toggling, comments and
 * sharing.
 */
package tw.solvetro.android.ui.Web.Presenter;

import android.content.Intent;

import tw.solvetro.android.bean.CommentBean;

public interface NewsPresenter {
	void init(Intent intent);

	void setNumber(CommentBean comment);

	void setAgreeInfo();

	void setLaud();

	void addComment(String s);

	void initData();

	void toCommendActivity();

	void shareDialog();
}
