/*
 * Declares what a news screen offers its presenter: web view setup and loading, sharing, messages,
 * comment, like and view counters, posting comments, setting agreement state and opening a comment
 * screen.
 */
package tw.solvetro.android.ui.Web.View;

public interface NewsView
{
	void initWebView();

	void loadUrl(String url);


	void initView();

	void shareDialog(String url);

	void showMsg(String msg);


    void setTvDiscussSumText(String text);

    void getInfoStatistics(String userId, String infoId);

    void setTvLaudSumText(String text);

	void addComment(String id,String content,String memcode,int commentType,String parentId);

    void setImLoad(int resId);

	void setAgreeInfo(String userId, String infoId, int state);

	void toCommendActivity(String news_id, int comment_type);

    void setTvWatchSumText(String text);

	void initListener();

}
