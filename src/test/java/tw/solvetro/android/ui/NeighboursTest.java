/*
 * Robolectric tests that drive the neighbourhood screens: the second-hand market, post details
 * with comments and replies, publishing and editing in My Posts, reports, news and the picture
 * viewer. All of them run against a stub server. Each test builds an activity, taps its views, and
 * then checks both what the screen shows and the rows in StubServer.store. Started activities are
 * not launched by themselves. A test reads the intent recorded on the starting activity's shadow
 * and builds the target activity from it, so each flow crosses screens by hand. setUp leaves every
 * test logged out in community c1, so tests that need an account call login first.
 */
package tw.solvetro.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import mj.cust.android.R;
import mj.cust.android.Stub;
import stubserver.StubServer;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Accuse.AccuseActivity;
import tw.solvetro.android.ui.Accuse.AccuseCommitActivity;
import tw.solvetro.android.ui.CircleList.CircleListActivity;
import tw.solvetro.android.ui.Comment.CommentActivity;
import tw.solvetro.android.ui.Comment.FollowCommentActivity;
import tw.solvetro.android.ui.Helper.PictureViewActivity;
import tw.solvetro.android.ui.MyPost.MyPostActivity;
import tw.solvetro.android.ui.PostDetails.PostDetailsActivity;
import tw.solvetro.android.ui.Posting.PostingActivity;
import tw.solvetro.android.ui.SecondMarket.SecondHandMarketActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.Web.NewsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Second-hand market, posts, comments, news and reports, as user 13800000001 in community c1.
 */
@RunWith(RobolectricTestRunner.class)
public class NeighboursTest {

    /**
     * Order matters here: the stub is started before the models run, because the community row is
     * read from its store. delUser removes any stored session, which publishingNeedsLogin depends
     * on.
     */
    @Before
    public void setUp() throws Exception {
        Stub.start();
        new UserModelImpl().delUser();
        // The c1 row is read from the store as JSON, turned into a CommunityBean and saved locally
        // as the current community. Later checks rely on this, such as the CommunityID stored with
        // a new post.
        new CommunityModelImpl().saveOrUpdate(new Gson().fromJson(StubServer.store.find("communities", "Id", "c1"), CommunityBean.class));
    }

    /**
     * Signs in through the real login screen with the seeded mobile and password, so the session
     * comes from the app's own login path.
     */
    private static void login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is used as the sign that the login succeeded; the test blocks
        // until then.
        Stub.await(login::isFinishing);
    }

    /**
     * The first page holds 10 posts and the market has 4 types. One pull-up brings the total to
     * 12, so the second page adds 2 rows.
     */
    @Test
    public void marketShowsTypesAndPagesOfPostsAndOpensThem() throws Exception {
        SecondHandMarketActivity market = Robolectric.buildActivity(SecondHandMarketActivity.class).setup().get();
        RecyclerView types = market.findViewById(R.id.grid_circle_type);
        RecyclerView posts = market.findViewById(R.id.lv_notify);
        // Both lists are filled from the stub server after setup, so the test waits until both
        // counts match rather than asserting at once.
        Stub.await(() -> posts.getAdapter().getItemCount() == 10 && types.getAdapter().getItemCount() == 4);
        assertEquals("九成新自行车", text(item(posts, 0), R.id.tv_market_title));

        // The pull gesture goes to Stub.retry together with the expected count, so the gesture is
        // repeated until the next page has arrived.
        Stub.retry(() -> pullUp(market.findViewById(R.id.refresh)), () -> posts.getAdapter().getItemCount() == 12);
        assertEquals("书架", text(item(posts, 11), R.id.tv_market_title));

        // Row 0 is post p1. The details screen is not opened; only the recorded intent's extras
        // are checked, such as price 300 as an int extra.
        item(posts, 0).findViewById(R.id.ll_market_list).performClick();
        Intent details = shadowOf(market).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p1", details.getStringExtra("infoId"));
        assertEquals(300, details.getIntExtra("price", 0));

        // The type at position 1 starts CircleListActivity. That activity is built from the
        // recorded intent, and its title shows the type name carried in that intent.
        item(types, 1).performClick();
        Intent circle = shadowOf(market).getNextStartedActivity();
        CircleListActivity list = Robolectric.buildActivity(CircleListActivity.class, circle).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_view);
        // The adapter can still be null before the data arrives, so it is checked before its
        // count.
        Stub.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertEquals("家具", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * No login here, so tapping send starts the login screen instead of the posting form.
     */
    @Test
    public void publishingNeedsLogin() throws Exception {
        SecondHandMarketActivity market = Robolectric.buildActivity(SecondHandMarketActivity.class).setup().get();
        market.findViewById(R.id.tv_send).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs as the logged-in user on p1: dialing the seller, liking the post, adding a comment,
     * liking another user's comment and deleting our own.
     */
    @Test
    public void postDialLikeCommentAndCommentLikeDelete() throws Exception {
        login();
        PostDetailsActivity post = openPost("p1");
        RecyclerView reviews = post.findViewById(R.id.rv_reviews);
        // The comment list and the post body load separately; the test waits for both before it
        // reads the review counter.
        Stub.await(() -> reviews.getAdapter().getItemCount() == 2 && text(post, R.id.tv_content).startsWith("骑了半年"));
        assertEquals("留言·2", text(post, R.id.tv_review));
        post.findViewById(R.id.tv_marker_phone).performClick();
        // Dialing starts an intent whose data is a tel: URI built from the seller's number.
        assertEquals("tel:13800000002", shadowOf(post).getNextStartedActivity().getDataString());
        post.findViewById(R.id.tv_text_zan).performClick();
        // The like is checked on the server side: after the tap, p1 must have exactly 2 rows in
        // infoLikes.
        Stub.await(() -> StubServer.store.where("infoLikes", "InfoID", "p1").size() == 2);

        // Tapping the edit label comes first, so the comment box is shown before text is typed
        // into it.
        post.findViewById(R.id.tv_text_marketEdit).performClick();
        ((EditText) post.findViewById(R.id.et_review_market)).setText("周末可以看车吗？");
        post.findViewById(R.id.tv_review_market).performClick();
        Stub.await(() -> reviews.getAdapter().getItemCount() == 3);
        assertEquals("留言·3", text(post, R.id.tv_review));
        // The new comment appears at position 0, so the list shows newest first. The two earlier
        // ones move to positions 1 and 2.
        assertEquals("周末可以看车吗？", text(item(reviews, 0), R.id.tv_content_review));

        // like m1 (the other user's comment, last), then delete our new comment
        item(reviews, 2).findViewById(R.id.ll_zan).performClick();
        Stub.await(() -> StubServer.store.where("commentLikes", "CommentID", "m1").size() == 2);
        assertEquals("2", text(item(reviews, 2), R.id.tv_zan_review));
        // Another user's comment shows no delete button. Our own comment at position 0 has one,
        // and it is tapped next.
        assertEquals(View.GONE, item(reviews, 2).findViewById(R.id.tv_delete_review).getVisibility());
        item(reviews, 0).findViewById(R.id.tv_delete_review).performClick();
        confirm();
        Stub.await(() -> reviews.getAdapter().getItemCount() == 2);
        // The deleted comment must also be gone from the server's marketComments table, not just
        // from the list.
        assertNull(StubServer.store.find("marketComments", "Content", "周末可以看车吗？"));
    }

    /**
     * Opens the replies of comment m1 from its reply counter and adds one reply.
     */
    @Test
    public void replyToAComment() throws Exception {
        login();
        PostDetailsActivity post = openPost("p1");
        RecyclerView reviews = post.findViewById(R.id.rv_reviews);
        Stub.await(() -> reviews.getAdapter().getItemCount() == 2);
        // Row 1 is m1. Its reply counter starts FollowCommentActivity with the comment id as the
        // CommentID extra.
        item(reviews, 1).findViewById(R.id.tv_followCount).performClick();
        Intent toReplies = shadowOf(post).getNextStartedActivity();
        assertEquals("m1", toReplies.getStringExtra("CommentID"));

        FollowCommentActivity replies = Robolectric.buildActivity(FollowCommentActivity.class, toReplies).setup().get();
        RecyclerView list = replies.findViewById(R.id.rv_follow);
        // m1 starts with two replies. After sending, the header reads 3 and the new reply is last
        // (index 2), so replies are listed oldest first.
        Stub.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("还在吗？可以小刀吗？", text(replies, R.id.tv_content));
        ((EditText) replies.findViewById(R.id.et_reply)).setText("300 不能再少了");
        replies.findViewById(R.id.tv_send).performClick();
        Stub.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("3条回复", text(replies, R.id.tv_follow_count));
        assertEquals("300 不能再少了", text(item(list, 2), R.id.tv_content_review));
    }

    /**
     * Publishes a post with quality, type and two photos, then edits its title and price from My
     * Posts and deletes it.
     */
    @Test
    public void publishWithTwoPhotosThenEditAndDeleteInMyPosts() throws Exception {
        login();
        // A new post is opened with the from extra set. The later edit instead uses the intent
        // that MyPostActivity starts.
        Intent toPosting = new Intent(RuntimeEnvironment.getApplication(), PostingActivity.class).putExtra("from", "fragment");
        PostingActivity form = Robolectric.buildActivity(PostingActivity.class, toPosting).setup().get();
        ((EditText) form.findViewById(R.id.et_title)).setText("儿童自行车");
        ((EditText) form.findViewById(R.id.et_content)).setText("12 寸，带辅助轮");
        ((EditText) form.findViewById(R.id.et_originalPrice_posting)).setText("400");
        ((EditText) form.findViewById(R.id.et_price_posting)).setText("120");
        // Quality is picked from a popup window whose content view is a ListView. Position 1 is
        // what is stored as Quality and checked further down.
        form.findViewById(R.id.tv_quality_posting).performClick();
        PopupWindow quality = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) quality.getContentView()).performItemClick(null, 1, 1);
        form.findViewById(R.id.tv_marketType_posting).performClick();
        // Market types are shown in a dialog and load asynchronously. The cell at position 3 is
        // stored as MarketTypeID t4, and its name is written into the form.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_type);
        Stub.await(() -> types.getAdapter().getItemCount() == 4);
        item(types, 3).performClick();
        assertEquals("其他", text(form, R.id.tv_marketType_posting));

        RecyclerView grid = form.findViewById(R.id.rl_pic);
        // Tapping the first image cell starts the photo picker. The picker's answer is delivered
        // through receiveResult with a select_result list of two real PNG paths.
        item(grid, 0).findViewById(R.id.iv_image).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo("a.png"), photo("b.png"))));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, picked);
        // Two photos plus one more cell give 3 items in the grid.
        assertEquals(3, grid.getAdapter().getItemCount());
        form.findViewById(R.id.tv_commit).performClick();
        Stub.await(form::isFinishing);

        // The saved row ties data from several places together: CommunityID comes from the stored
        // community and LinkPhone from the logged-in user. Images holds the uploaded files as
        // comma-separated URLs under the stub's files/ path.
        JsonObject saved = StubServer.store.find("marketPosts", "Title", "儿童自行车");
        assertEquals("c1", saved.get("CommunityID").getAsString());
        assertEquals("t4", saved.get("MarketTypeID").getAsString());
        assertEquals("九成新", saved.get("Quality").getAsString());
        assertEquals("13800000001", saved.get("LinkPhone").getAsString());
        assertEquals(120, saved.get("Price").getAsInt());
        String[] images = saved.get("Images").getAsString().split(",");
        assertEquals(2, images.length);
        // The first URL is passed as the assertion message, so a failure shows the actual value.
        assertTrue(images[0], images[0].startsWith(StubServer.baseUrl() + "files/") && images[0].endsWith("a.png"));

        // My Posts lists three posts for this user, with the new one first.
        MyPostActivity mine = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        RecyclerView myList = mine.findViewById(R.id.rl_mypost);
        Stub.await(() -> myList.getAdapter().getItemCount() == 3);
        assertEquals("儿童自行车", text(item(myList, 0), R.id.tv_content));
        item(myList, 0).findViewById(R.id.ll_content).performClick();
        Intent toEdit = shadowOf(mine).getNextStartedActivity();
        PostingActivity edit = Robolectric.buildActivity(PostingActivity.class, toEdit).setup().get();
        // The edit form loads the post from the server, so the test waits until its content field
        // is filled.
        Stub.await(() -> text(edit, R.id.et_content).equals("12 寸，带辅助轮"));
        RecyclerView editGrid = edit.findViewById(R.id.rl_pic);
        // The grid again has 3 cells, the two saved images and one more. The last cell, after the
        // two images, shows no delete icon.
        assertEquals(3, editGrid.getAdapter().getItemCount());
        assertEquals(View.GONE, item(editGrid, 2).findViewById(R.id.iv_del).getVisibility());
        ((EditText) edit.findViewById(R.id.et_title)).setText("儿童自行车（已降价）");
        ((EditText) edit.findViewById(R.id.et_price_posting)).setText("100");
        edit.findViewById(R.id.tv_commit).performClick();
        Stub.await(edit::isFinishing);
        // These checks read the object found before the edit. They pass only if the edit changed
        // that same stored object, with the same ID, instead of adding a new post.
        assertEquals(100, saved.get("Price").getAsInt());
        assertEquals("儿童自行车（已降价）", saved.get("Title").getAsString());
        assertEquals("t4", saved.get("MarketTypeID").getAsString());
        // No new photos were picked, so the image URL list must stay exactly as it was, in the
        // same order.
        assertEquals(Arrays.asList(images), Arrays.asList(saved.get("Images").getAsString().split(",")));

        // A cancelled result from the edit screen is enough for My Posts to show the new title,
        // which the test waits for.
        shadowOf(mine).receiveResult(toEdit, Activity.RESULT_CANCELED, null);
        Stub.await(() -> text(item(myList, 0), R.id.tv_content).equals("儿童自行车（已降价）"));
        // Deleting asks for confirmation. After it the list drops from 3 to 2, and the row with
        // the saved ID is gone from marketPosts.
        item(myList, 0).findViewById(R.id.bt_delete).performClick();
        confirm();
        Stub.await(() -> myList.getAdapter().getItemCount() == 2);
        assertNull(StubServer.store.find("marketPosts", "ID", saved.get("ID").getAsString()));
    }

    /**
     * Reports the author of p1: picks a report type, is refused without a reason, confirms
     * submitting without pictures, and checks the stored report.
     */
    @Test
    public void reportAUserWithAReason() throws Exception {
        login();
        PostDetailsActivity post = openPost("p1");
        post.findViewById(R.id.tv_accuse).performClick();
        // AccuseActivity is built from the intent that the post screen started, so the extras of
        // the post flow through to the form.
        AccuseActivity types = Robolectric.buildActivity(AccuseActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        RecyclerView list = types.findViewById(R.id.rl_accuse);
        Stub.await(() -> list.getAdapter().getItemCount() == 4);
        // The type at position 2 becomes ReportType 3 in the stored report.
        item(list, 2).findViewById(R.id.ll_type_accuse).performClick();
        AccuseCommitActivity form = Robolectric.buildActivity(AccuseCommitActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        assertEquals("骚扰辱骂", text(form, R.id.tv_type_accuse));

        // With an empty reason, submit only shows a toast; no confirmation dialog comes up.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写举报理由", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_content_accuse)).setText("发布后反复骚扰买家");
        form.findViewById(R.id.btn_submit).performClick();
        // With a reason but no pictures, a platform AlertDialog asks for confirmation. Confirming
        // it sends the report with an empty Images string.
        assertEquals("还没有添加图片，确定继续提交？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        confirm();
        Stub.await(form::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // The report table starts empty in this test, so the new report is row 0.
        JsonObject report = StubServer.store.table("accuseReports").get(0);
        assertEquals("u1002", report.get("ReportUserID").getAsString());
        assertEquals("p1", report.get("InfoID").getAsString());
        assertEquals(3, report.get("ReportType").getAsInt());
        assertEquals("", report.get("Images").getAsString());
    }

    /**
     * Opens a news page by its stub URL and id, then likes it, comments by the keyboard's send
     * action, and opens its comment list.
     */
    @Test
    public void newsPageCountsLikesAndComments() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("Url", StubServer.baseUrl() + "news/n1").putExtra("InfoId", "n1").putExtra("Type", 1);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        // The counters are filled from the server. The view count is used as the signal that
        // loading is done before the other two are read.
        Stub.await(() -> text(news, R.id.tv_watch_sum).equals("128"));
        assertEquals("1", text(news, R.id.tv_laud_sum));
        assertEquals("1", text(news, R.id.tv_discuss_sum));

        news.findViewById(R.id.im_laud).performClick();
        Stub.await(() -> text(news, R.id.tv_laud_sum).equals("2"));
        // After a like, the like counter goes from 1 to 2 and the icon's drawable is the one
        // created from zan_red.
        assertEquals(R.mipmap.zan_red, shadowOf(((ImageView) news.findViewById(R.id.im_laud)).getDrawable()).getCreatedFromResId());
        EditText comment = news.findViewById(R.id.ed_content);
        comment.setText("辛苦了");
        // Comments are sent through the editor action IME_ACTION_SEND rather than a button, and
        // the comment counter becomes 2.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Stub.await(() -> text(news, R.id.tv_discuss_sum).equals("2"));

        news.findViewById(R.id.im_discuss).performClick();
        // The comment list puts the new comment at position 0, ahead of the one that was there
        // before.
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        RecyclerView list = comments.findViewById(R.id.rl_view);
        Stub.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("辛苦了", text(item(list, 0), R.id.tv_content_review));
    }

    /**
     * Needs no login: opens an image path from the cache dir and checks that a tap on the image
     * closes the screen.
     */
    @Test
    public void pictureViewShowsThePathAndClosesOnTap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureViewActivity.class).putExtra("Path", photo("c.png"));
        PictureViewActivity view = Robolectric.buildActivity(PictureViewActivity.class, intent).setup().get();
        // The first child of android.R.id.content is the root of the screen's layout. Its first
        // child must be the ImageView that is then tapped.
        View image = ((android.view.ViewGroup) view.findViewById(android.R.id.content)).getChildAt(0);
        View shown = ((android.view.ViewGroup) image).getChildAt(0);
        assertTrue(shown instanceof ImageView);
        shown.performClick();
        assertTrue(view.isFinishing());
    }

    /** Opens a post with the extras the market list sends. */
    private static PostDetailsActivity openPost(String id) {
        // The intent is built from the stored post row, with Type 4 and the row's title, user,
        // images, price, quality and last edit date. If the id is unknown, find returns null and
        // this line fails.
        JsonObject p = StubServer.store.find("marketPosts", "ID", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class)
                .putExtra("Type", 4).putExtra("title", p.get("Title").getAsString()).putExtra("infoId", id)
                .putExtra("userPic", p.get("UserPic").getAsString()).putExtra("userName", p.get("UserName").getAsString())
                .putExtra("userId", p.get("UserID").getAsString()).putExtra("imgs", p.get("Images").getAsString())
                .putExtra("price", p.get("Price").getAsInt()).putExtra("quality", p.get("Quality").getAsString())
                .putExtra("time", p.get("LastEditDate").getAsString());
        return Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
    }

    /**
     * Taps the positive button of the latest platform AlertDialog, then idles the main looper so
     * that work posted by the click has run before the test goes on.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Pulls the content up at its bottom, as a finger does, to load the next page. */
    private static void pullUp(MaterialRefreshLayout refresh) {
        // The content is taken as the child at index 2 of the refresh layout. It is scrolled to
        // its bottom so the drag that follows counts as a pull-up and not a pull-down.
        ScrollView content = (ScrollView) refresh.getChildAt(2);
        content.scrollTo(0, content.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        // Each pair is {action, y} at x 100, and all share time t: down at 400, moves to 380 and
        // then 0, up at 0. That is a 400-pixel upward drag.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 380}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
    }

    /**
     * RecyclerViews in these tests get no layout pass of their own. Measuring 720 wide with
     * unbounded height and then laying out binds every row. If the position is not bound,
     * findViewHolderForAdapterPosition returns null.
     */
    private static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads a TextView's text from an activity; a view with this id that is not a TextView fails
     * the cast.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity version, but looks up the id inside one row or dialog view.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Writes a real 4x4 PNG into the app's cache dir and returns its absolute path, so the picker
     * result and the upload point at an existing image file.
     */
    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }
}
