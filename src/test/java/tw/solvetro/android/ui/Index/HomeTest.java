/*
 * Tests the launcher flow, the main screen's tabs and the entries on the home, My and shop pages,
 * under Robolectric with the stub server. setUp resets stub data and clears the stored user, the
 * stored communities and the session's bind flag; tests that need a current community store c1
 * through useC1. MainActivity is opened only through open, which records its controller so
 * tearDown can destroy it. Screens started by taps are read from the shadow's started-intent queue
 * rather than run, and child results (community choice, login) are fed back with receiveResult.
 */
package tw.solvetro.android.ui.Index;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.NotifyAdapter;
import mj.cust.android.R;
import mj.cust.android.Stub;
import stubserver.StubServer;
import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Aika.AikaActivity;
import tw.solvetro.android.ui.Bind.BindCommunityActivity;
import tw.solvetro.android.ui.Bind.MyBindActivity;
import tw.solvetro.android.ui.Hotline.HotlineActivity;
import tw.solvetro.android.ui.Index.Fragment.IndexFragment;
import tw.solvetro.android.ui.Index.Fragment.MyFragment;
import tw.solvetro.android.ui.Index.Fragment.ShopFragment;
import tw.solvetro.android.ui.Lead.LeadActivity;
import tw.solvetro.android.ui.Lease.LeaseHouseActivity;
import tw.solvetro.android.ui.MyPost.MyPostActivity;
import tw.solvetro.android.ui.OnlineReport.OnlineReportActivity;
import tw.solvetro.android.ui.OnlineReport.ReportHistoryActivity;
import tw.solvetro.android.ui.PayMent.PayMentActivity;
import tw.solvetro.android.ui.RequestUser.RequestUserActivity;
import tw.solvetro.android.ui.SecondMarket.SecondHandMarketActivity;
import tw.solvetro.android.ui.Shop.CouponActivity;
import tw.solvetro.android.ui.Shop.MyOrderActivity;
import tw.solvetro.android.ui.Shop.MyStoreupACtivity;
import tw.solvetro.android.ui.Shop.ShopCartActivity;
import tw.solvetro.android.ui.Shop.ShopMainActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.UserDetail.UserDetailActivity;
import tw.solvetro.android.ui.UserInvite.UserInviteActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.ui.Web.NewsActivity;
import tw.solvetro.android.utils.DbDaoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launcher, intro, main tabs, home, My page and shop tab, with the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Base address of the stub server's web pages; several expected URLs are built from it.
     */
    private static final String WEB = "http://127.0.0.1:18080/web/";

    @Before
    public void setUp() throws Exception {
        Stub.start();
        new UserModelImpl().delUser();
        // Deleting every stored CommunityBean leaves no chosen community, so the main screen asks
        // for one.
        DbDaoUtils.getInstance().getDB().delete(CommunityBean.class);
        // The flag is set false so a value left by an earlier test does not carry over.
        AppSession.getInstance().setBindCommunity(false);
    }

    @Test
    public void launcherShowsTheIntroOnceThenHomeAsksForACommunity() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("mj.cust.android");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // allow grants the storage permission and delivers the result; the first start then opens
        // the intro.
        allow(splash);
        Intent toLead = shadowOf(splash).getNextStartedActivity();
        assertEquals(LeadActivity.class.getName(), toLead.getComponent().getClassName());

        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        android.support.v4.view.ViewPager pager = lead.findViewById(R.id.my_viewpager);
        // Three intro pages; the enter button is on the last one.
        assertEquals(3, pager.getAdapter().getCount());
        // setCurrentItem without false scrolls smoothly, so 500 ms of looper time runs before the
        // page is tapped.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The pager's third child is taken as the last page.
        pager.getChildAt(2).findViewById(R.id.btn_lead_enter).performClick();
        Intent again = shadowOf(lead).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());

        // second start: permission already given, no intro
        SplashActivity splash2 = Robolectric.buildActivity(SplashActivity.class, again).setup().get();
        // The grant from the first start is still held by the application, so no result is
        // delivered here.
        Intent toMain = shadowOf(splash2).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = open(toMain);
        // Home is item 0 of vp_main.
        assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // With no community stored, the main screen starts SelectActivity by itself.
        Intent select = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectActivity.class.getName(), select.getComponent().getClassName());
        assertNull(alert()); // 1.0 is the newest
    }

    @Test
    public void chooseACommunityFromHomeThenPageItsNotices() throws Exception {
        // A null intent builds MainActivity as if it were opened with no extras.
        MainActivity main = open(null);
        choose(main, shadowOf(main).getNextStartedActivity(), "上海市", "阳光花园");
        // page finds the fragment by its simple class name used as tag.
        View home = page(main, IndexFragment.class);
        NotifyAdapter notices = notices(home);
        // Seven notices on the first page, counted on the unwrapped adapter so header rows are not
        // included.
        Stub.await(() -> notices.getCount() == 7);
        assertEquals("阳光花园", text(home, R.id.tv_comm_name));
        assertEquals(3, ((tw.solvetro.android.view.ConvenientBanner) home.findViewById(R.id.cb_banner)).getViewPager().getAdapter().getCount());
        // platform notices first, then the community's, newest first
        assertEquals("美家App新版上线", notices.getNotify(0).getHeading());
        assertEquals("小区道路维修通知", notices.getNotify(2).getHeading());

        ListView list = home.findViewById(R.id.lv_notify);
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The list is scrolled to its end before the pull-up; pullUp is retried up to three times,
        // because a pull made while the list is still loading is ignored, until a second page
        // brings the count from 7 to 9.
        Stub.retry(() -> pullUp(home.findViewById(R.id.refresh)), () -> notices.getCount() == 9);
        // Position 8 is the last of the nine.
        assertEquals("物业费缴纳提醒", notices.getNotify(8).getHeading());

        // Tapping the community name opens SelectActivity again to switch communities.
        home.findViewById(R.id.tv_comm_name).performClick();
        choose(main, shadowOf(main).getNextStartedActivity(), "杭州市", "西湖人家");
        // The other community has three notices, so the count drops from 9 to 3: the list is
        // replaced, not extended.
        Stub.await(() -> notices.getCount() == 3);
        assertEquals("西湖人家", text(home, R.id.tv_comm_name));
        assertEquals("西湖人家绿化养护", notices.getNotify(2).getHeading());
    }

    @Test
    public void logInFromMyShowsTheUserHouseAndOrderCounts() throws Exception {
        // useC1 stores community c1 so the main screen does not ask for one.
        useC1();
        MainActivity main = open(null);
        View my = page(main, MyFragment.class);
        // The My page's view already exists before its tab is tapped, so it could be looked up
        // first.
        main.findViewById(R.id.ll_my).performClick();
        // A guest name and the login entry show before login.
        assertEquals("游客", text(my, R.id.tv_username_my));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_login).getVisibility());

        my.findViewById(R.id.tv_login).performClick();
        // logIn(main) takes the LoginActivity intent that tv_login started and hands the result
        // back to main.
        logIn(main);
        // The member count comes from a later request than the login, so it is awaited.
        Stub.await(() -> text(my, R.id.tv_house_user_count).equals("当前房屋成员2人"));
        assertEquals("张三", text(my, R.id.tv_username_my));
        assertEquals("阳光花园  1栋1单元101", text(my, R.id.tv_house_addr));
        assertEquals("业主", text(my, R.id.tv_user_identity));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_logout).getVisibility());
        // seeded orders of 张三: one paid and not received, one received and not rated
        Stub.await(() -> badge(my, R.id.iv_wait_goods).getVisibility() == View.VISIBLE);
        // badge reads the TextView beside each icon; with no unpaid order the pay badge is hidden
        // rather than showing 0.
        assertEquals("1", badge(my, R.id.iv_wait_goods).getText().toString());
        assertEquals("1", badge(my, R.id.iv_wait_evaluation).getText().toString());
        assertEquals(View.GONE, badge(my, R.id.iv_wait_pay).getVisibility());

        // back on home, the logged-in owner's services open
        main.findViewById(R.id.ll_index).performClick();
        // isBindCommunity turns true once a bound house is known for the current community; only
        // then does payment open PayMentActivity instead of binding.
        Stub.await(AppSession.getInstance()::isBindCommunity);
        assertEquals(PayMentActivity.class.getName(), opened(main, page(main, IndexFragment.class), R.id.tv_home_payment).getComponent().getClassName());
    }

    @Test
    public void homeEntriesAskForLoginThenOpenTheirScreens() throws Exception {
        useC1();
        MainActivity main = open(null);
        View home = page(main, IndexFragment.class);
        Stub.await(() -> notices(home).getCount() == 7);
        // While logged out, the report entry starts LoginActivity instead of its screen; logIn
        // reads that intent and checks it.
        home.findViewById(R.id.tv_home_report).performClick();
        logIn(main);
        Stub.await(AppSession.getInstance()::isBindCommunity);

        // Each pair is an entry id and the activity its tap must start; opened fails with the id's
        // name if nothing starts.
        Object[][] screens = {
                {R.id.tv_home_report, OnlineReportActivity.class}, {R.id.tv_home_payment, PayMentActivity.class},
                {R.id.tv_home_aika, AikaActivity.class}, {R.id.tv_home_hotline, HotlineActivity.class},
                {R.id.tv_home_lease, LeaseHouseActivity.class}, {R.id.tv_home_market, SecondHandMarketActivity.class},
                {R.id.tv_home_shop, ShopMainActivity.class}, {R.id.tv_user_name, UserDetailActivity.class}};
        for (Object[] s : screens) {
            assertEquals(((Class<?>) s[1]).getName(), opened(main, home, (int) s[0]).getComponent().getClassName());
        }
        // These entries all open MyWebViewActivity with the address in the Url extra; the last one
        // carries the current community id c1.
        Object[][] pages = {
                {R.id.tv_home_express, "https://m.kuaidi100.com/index_all.html"}, {R.id.tv_home_car, "http://www.cheshouye.com/api/weizhang/"},
                {R.id.tv_home_life, "http://www.uphsh.com/wap/YOUR_MERCHANT_ID"}, {R.id.tv_notify_more, WEB + "Notice/NoticeList?CommunityId=c1"}};
        for (Object[] p : pages) {
            Intent web = opened(main, home, (int) p[0]);
            assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(p[1], web.getStringExtra("Url"));
        }
        // The visitor entry starts its page only after a reply, so the wait peeks at the queue
        // without removing the intent.
        home.findViewById(R.id.tv_home_visitor).performClick();
        Stub.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("http://127.0.0.1:18080/web/Visitor/Pass?CommID=1001", shadowOf(main).getNextStartedActivity().getStringExtra("Url"));

        // a banner without its own address opens its notice page; a community info item opens the news page
        ViewGroup banner = ((tw.solvetro.android.view.ConvenientBanner) home.findViewById(R.id.cb_banner)).getViewPager();
        // The banner pager adds page views only after layout, so each check runs 20 ms of looper
        // time before counting children.
        Stub.await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets the pager lay out its pages
            return banner.getChildCount() > 0;
        });
        // The first banner has id b1, and its page is the notice view for that id.
        banner.getChildAt(0).performClick();
        assertEquals(WEB + "Notice/NoticeView/b1", shadowOf(main).getNextStartedActivity().getStringExtra("Url"));
        ListView list = home.findViewById(R.id.lv_notify);
        Stub.await(() -> notices(home).getCount() == 7);
        // The position passed counts header rows, so header count plus 2 is the third notice, the
        // community info item n1.
        list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("n1", news.getStringExtra("InfoId"));
        // The news address carries the community id, the info id and the logged-in user id u1001.
        assertEquals(WEB + "CommunityInfo/CommunityInfoDetail?CommunityId=c1&InfoId=n1&UserId=u1001", news.getStringExtra("Url"));

        // in a community without a bound house the services lead to binding
        home.findViewById(R.id.tv_comm_name).performClick();
        // Waits for the flag to drop before tapping, because the switch of community is applied by
        // a reply.
        choose(main, shadowOf(main).getNextStartedActivity(), "上海市", "翠湖苑");
        Stub.await(() -> !AppSession.getInstance().isBindCommunity());
        assertEquals(BindCommunityActivity.class.getName(), opened(main, home, R.id.tv_home_payment).getComponent().getClassName());
    }

    @Test
    public void myEntriesOpenTheirScreens() throws Exception {
        useC1();
        // logIn(null) builds LoginActivity from its own intent before the main screen exists, so
        // the main screen starts logged in.
        logIn(null);
        MainActivity main = open(null);
        Stub.await(AppSession.getInstance()::isBindCommunity);
        View my = page(main, MyFragment.class);
        main.findViewById(R.id.ll_my).performClick();
        // My's identity label fills from a reply, so it is awaited before any tap.
        Stub.await(() -> text(my, R.id.tv_user_identity).equals("业主"));

        // rl_bind and rl_myhouse both lead to MyBindActivity.
        Object[][] screens = {
                {R.id.tv_edit, UserDetailActivity.class}, {R.id.rl_mypost, MyPostActivity.class},
                {R.id.rl_community, SelectActivity.class}, {R.id.rl_user, UserInviteActivity.class},
                {R.id.rl_bind, MyBindActivity.class}, {R.id.rl_myhouse, MyBindActivity.class},
                {R.id.rl_myreport, ReportHistoryActivity.class}, {R.id.rl_ssk_bind, RequestUserActivity.class},
                {R.id.rl_shopping, ShopCartActivity.class}, {R.id.rl_store, MyStoreupACtivity.class},
                {R.id.rl_coupon, CouponActivity.class}, {R.id.rl_about, AboutActivity.class}};
        for (Object[] s : screens) {
            assertEquals(((Class<?>) s[1]).getName(), opened(main, my, (int) s[0]).getComponent().getClassName());
        }
        // The order entries all open MyOrderActivity and differ only in the MyOrderType extra,
        // which runs from 1 to 4 in the order of this array.
        int[] orders = {R.id.rl_my_order, R.id.ll_wait_pay, R.id.ll_wait_goods, R.id.ll_wait_evaluation};
        for (int i = 0; i < orders.length; i++) {
            Intent order = opened(main, my, orders[i]);
            assertEquals(MyOrderActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(i + 1, order.getIntExtra("MyOrderType", 0));
        }
    }

    @Test
    public void theCurrentHouseOutlastsTabSwitches() throws Exception {
        useC1();
        logIn(null);
        MainActivity main = open(null);
        View my = page(main, MyFragment.class);
        // Switching to My and back to home, letting each page's replies land, checks that the
        // stored house list survives the reloads.
        for (int tab : new int[]{R.id.ll_my, R.id.ll_index}) {
            main.findViewById(tab).performClick();
            Stub.settle(500); // the page's replies store the house list
        }
        // No wait follows this switch, so the tap below must still find the current house.
        main.findViewById(R.id.ll_my).performClick();
        // tapped before My's reload lands
        RequestUserActivity requests = Robolectric.buildActivity(RequestUserActivity.class, opened(main, my, R.id.rl_ssk_bind)).setup().get();
        RecyclerView list = requests.findViewById(R.id.rv_request);
        Stub.await(() -> list.getAdapter().getItemCount() == 1); // 孙七 asks to join 1栋1单元101
    }

    @Test
    public void logOutFromMy() throws Exception {
        useC1();
        logIn(null);
        MainActivity main = open(null);
        View my = page(main, MyFragment.class);
        main.findViewById(R.id.ll_my).performClick();
        // Both the member count and the goods badge must have arrived before logging out.
        Stub.await(() -> text(my, R.id.tv_house_user_count).equals("当前房屋成员2人") && badge(my, R.id.iv_wait_goods).getVisibility() == View.VISIBLE);
        Thread.sleep(300); // the page's second round of refresh replies
        // Runs whatever the replies that arrived during the sleep posted, before tapping logout.
        ShadowLooper.idleMainLooper();

        // Logout opens a confirmation, which alert finds among the shown dialogs.
        my.findViewById(R.id.rl_logout).performClick();
        AlertDialog dialog = alert();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
        ShadowLooper.idleMainLooper();
        // Logging out deletes the stored user, so getUser returns null.
        assertNull(new UserModelImpl().getUser());
        // Logging out also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("游客", text(my, R.id.tv_username_my));
        // The member count resets to 0 and the order badges hide.
        assertEquals("当前房屋成员0人", text(my, R.id.tv_house_user_count));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, badge(my, R.id.iv_wait_goods).getVisibility());
    }

    @Test
    public void shopTabNeedsLoginThenShowsTheShopPageAndTakesAChosenFile() throws Exception {
        useC1();
        MainActivity main = open(null);
        // While logged out, the shop tab only shows a toast and the pager stays on home.
        main.findViewById(R.id.ll_shop).performClick();
        assertEquals("登录验证后才有此福利", ShadowToast.getTextOfLatestToast());
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(0, pager.getCurrentItem());

        // logging in on My stores the bound houses the shop tab asks for
        main.findViewById(R.id.ll_my).performClick();
        page(main, MyFragment.class).findViewById(R.id.tv_login).performClick();
        logIn(main);
        // The shop tab is tapped again only once the stored user's house list is non-empty.
        Stub.await(() -> !new UserModelImpl().getUser().getBindCommunity().isEmpty());
        main.findViewById(R.id.ll_shop).performClick();
        // The shop is item 2 of the pager.
        assertEquals(2, pager.getCurrentItem());
        ShopFragment shop = (ShopFragment) fragment(main, ShopFragment.class);
        // The WebView is the first child of wvMyWeb, a field read straight from the fragment.
        android.webkit.WebView web = (android.webkit.WebView) shop.wvMyWeb.getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The address carries the user id u1001 and a sign value.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/Neigou/CheckUser?id=u1001&sign="));
        assertTrue(get(url).contains("欢迎，张三"));
        // Inserting x after "sign=" changes the value (sign=abc becomes sign=xabc), and the stub
        // server then reports that the user check failed.
        assertTrue(get(url.replace("sign=", "sign=x")).contains("用户验证失败"));

        Uri[][] chosen = new Uri[1][];
        // Calls the page's chrome client as the WebView would for a file input; the callback
        // stores the chosen URIs in a one-element array so the lambda can write to it.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, (ValueCallback<Uri[]>) value -> chosen[0] = value, null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The picker intent is answered with RESULT_OK and a content URI as data, which reaches
        // the callback as the first element.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals("content://media/1", chosen[0][0].toString());
    }

    @Test
    public void aNewerVersionIsOfferedAtStart() throws Exception {
        useC1();
        // A newer version record for this package is inserted before the main screen opens; its
        // VersionName and Content fill the dialog's title and message.
        JsonObject v = new Gson().fromJson("{\"PackageName\":\"mj.cust.android\",\"VersionCode\":2,\"VersionName\":\"1.1\",\"Content\":\"新增访客通行\",\"Url\":\"http://127.0.0.1:18080/web/Download\"}", JsonObject.class);
        StubServer.store.insert("appVersions", v);
        MainActivity main = open(null);
        // The version check replies asynchronously, so the dialog is awaited.
        Stub.await(() -> alert() != null);
        AlertDialog dialog = alert();
        assertEquals("发现新版本 1.1", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("新增访客通行", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts ACTION_VIEW on the record's Url.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:18080/web/Download", download.getDataString());
    }

    // ---- helpers ----

    private static AlertDialog alert() {
        // Scans every dialog shown so far and returns the first AlertDialog still showing, or
        // null; dismissed ones are skipped.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) return (AlertDialog) d;
        }
        return null;
    }

    private static void allow(Activity a) {
        // The grant is made on the application, and the result is then delivered by hand with
        // request code 100.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static void useC1() {
        // Stores community c1 from the stub's own record, so local and server data match.
        new CommunityModelImpl().saveOrUpdate(new Gson().fromJson(StubServer.store.find("communities", "Id", "c1"), CommunityBean.class));
    }

    /** Main screens this test opened: destroyed after it, so that no late reply reaches the next test. */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Each recorded main screen goes through pause, stop and destroy in lifecycle order; other
        // activities built in tests are not recorded here.
        for (ActivityController<MainActivity> c : opened) c.pause().stop().destroy();
    }

    private MainActivity open(Intent intent) {
        // setup takes the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        // 600 ms of looper time lets work posted at start run before the caller looks.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return main;
    }

    private static Fragment fragment(MainActivity main, Class<?> c) {
        return main.getSupportFragmentManager().findFragmentByTag(c.getSimpleName());
    }

    private static View page(MainActivity main, Class<?> c) {
        return fragment(main, c).getView();
    }

    private static NotifyAdapter notices(View home) {
        // The ListView wraps its adapter in a HeaderViewListAdapter, so the NotifyAdapter is
        // unwrapped to count notices without header rows.
        return (NotifyAdapter) ((HeaderViewListAdapter) ((ListView) home.findViewById(R.id.lv_notify)).getAdapter()).getWrappedAdapter();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The order-count badge beside an icon. */
    private static TextView badge(View my, int iconId) {
        // The badge is the second child of the icon's parent, so an icon at index 0 has its count
        // at index 1.
        return (TextView) ((ViewGroup) my.findViewById(iconId).getParent()).getChildAt(1);
    }

    /** Taps a view and answers the screen it starts. */
    private static Intent opened(Activity host, View root, int id) {
        root.findViewById(id).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        // A missing start fails with the resource name of the id, which identifies the entry in a
        // loop.
        if (next == null) throw new AssertionError("nothing started by " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        return next;
    }

    /** Logs 13800000001 in through LoginActivity; with a host, through the login the host started. */
    private static void logIn(Activity host) throws Exception {
        // Without a host a fresh login intent is made; with one, the host's next started intent is
        // consumed and must be LoginActivity.
        Intent intent = host == null ? new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class) : shadowOf(host).getNextStartedActivity();
        if (host != null) assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Stub.await(login::isFinishing);
        // The login's result code goes back to the host with the intent the host started.
        if (host != null) shadowOf(host).receiveResult(intent, shadowOf(login).getResultCode(), null);
    }

    /** Picks the city, then the community, in the SelectActivity the host started, and hands its result back. */
    private static void choose(Activity host, Intent intent, String city, String community) throws Exception {
        assertEquals(SelectActivity.class.getName(), intent.getComponent().getClassName());
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        tapRow(select.findViewById(R.id.lv_city), city);
        tapRow(select.findViewById(R.id.lv_community), community);
        // Choosing a community finishes SelectActivity at once; its result code is then handed to
        // the host.
        assertTrue(select.isFinishing());
        shadowOf(host).receiveResult(intent, shadowOf(select).getResultCode(), null);
    }

    private static void tapRow(ListView list, String name) throws Exception {
        // Rows load from the stub server, so the wait comes first; on the second call it covers
        // the community list, which fills only after a city is tapped.
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView label = row.findViewById(R.id.tv_city_name);
            if (label.getText().toString().equals(name)) {
                // No looper run follows the click; the caller's next wait runs it.
                label.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void pullUp(MaterialRefreshLayout refresh) {
        long t = SystemClock.uptimeMillis();
        // Sends a drag at x 100 with y going 400, 380, 0 and up at 0, so the finger travels 400 px
        // upward, which the layout takes as a pull-up; each pair is an action code and a y, all
        // with one timestamp.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 380}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
    }

    private static String get(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // The \A delimiter makes next return the whole response body as one token.
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }
}
