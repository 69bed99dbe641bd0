/*
 * Walks the app's screens in order on one Robolectric main looper. Each screen is built from the
 * Intent the previous one started, given time to load from the stub server, and then its visible
 * texts are printed. The helpers share one pattern: tap clicks and then runs 100 ms of looper
 * time, next takes the started intent off the activity's queue, and show walks the view tree.
 * Results of child screens are handed back to MainActivity by hand through receiveResult, followed
 * by a pause and resume of its controller.
 */
package mj.cust.android;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Index.SelectActivity;
import tw.solvetro.android.ui.Index.SplashActivity;
import tw.solvetro.android.ui.Lead.LeadActivity;
import tw.solvetro.android.ui.User.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its start, as a person would go through it, with the stub server: the launcher, the
 * intro pages, home (choosing a community), My (logging in), a service, the shop tab, logging out.
 * Prints the visible texts of each screen. Not a test of its own (surefire's default run skips
 * it); run with `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // Starts the stub server and resets its data, so each run sees the same seeded cities,
        // communities and users.
        Stub.start();
        System.out.println("stub server on " + stubserver.StubServer.baseUrl());

        // The launch intent is resolved from the package manager, as a home screen would start the
        // app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("mj.cust.android");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show("启动页", splash.getWindow().getDecorView());
        System.out.println("(asks for storage permission: allowed)");
        // The permission is granted on the application first, and the grant is then delivered to
        // the splash screen by hand, because no system dialog answers the request here; request
        // code 100 is passed as given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        // next consumes the intent the splash screen started, so each started screen is read once.
        Intent next = next(splash);
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, next).setup().get();
        ViewPager pager = lead.findViewById(R.id.my_viewpager);
        // Each intro page is selected without smooth scrolling, and the looper is run before
        // reading, so current finds the child laid out at the new scroll offset.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false); // a swipe
            idle();
            show("引导页 " + (i + 1), current(pager));
        }
        // After the loop the pager shows its last page, which is where the enter button is taken
        // from.
        tap(current(pager).findViewById(R.id.btn_lead_enter));
        // Entering from the intro starts the splash screen again, and this second splash starts
        // the main screen.
        SplashActivity splash2 = Robolectric.buildActivity(SplashActivity.class, next(lead)).setup().get();

        // The controller is kept so MainActivity can be paused and resumed after a result is
        // handed back, as it would be on returning from another screen.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, next(splash2)).setup();
        MainActivity main = mc.get();
        idle();
        View home = page(main, "IndexFragment");
        show("首页（未选小区）", home);

        // With no community chosen, the main screen starts SelectActivity on its own; the walk
        // opens that intent.
        Intent selectIntent = next(main);
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, selectIntent).setup().get();
        ListView cities = select.findViewById(R.id.lv_city);
        // Waits, up to 10 s of real time, for the city list to fill from the stub server, running
        // the main looper between checks.
        Stub.await(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        idle();
        show("选择城市", select.getWindow().getDecorView());
        tapRow(cities, "上海市");
        ListView communities = select.findViewById(R.id.lv_community);
        Stub.await(() -> communities.getAdapter() != null && communities.getAdapter().getCount() > 0);
        idle();
        show("选择小区", select.getWindow().getDecorView());
        tapRow(communities, "阳光花园");
        // SelectActivity's result code goes back to MainActivity with the same intent it started,
        // and with no data.
        shadowOf(main).receiveResult(selectIntent, shadowOf(select).getResultCode(), null);
        mc.pause().resume(); // back on the main screen
        ListView notices = home.findViewById(R.id.lv_notify);
        // The list's adapter is the header wrapper, whose count includes header and footer rows,
        // so this is not the bare notice count.
        Stub.await(() -> notices.getAdapter().getCount() > 7);
        idle();
        show("首页（阳光花园）", home);
        // Selecting the last position scrolls the list to its end before the second print.
        notices.setSelection(notices.getAdapter().getCount() - 1);
        idle();
        show("首页（向下滑到公告）", home);

        // ll_my is the My tab; its page is then found by the fragment tag MyFragment.
        tap(main.findViewById(R.id.ll_my));
        View my = page(main, "MyFragment");
        idle();
        show("我的（未登录）", my);
        tap(my.findViewById(R.id.tv_login));
        Intent loginIntent = next(main);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        show("登录", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        System.out.println("(types 13800000001 / 123456, taps 登录)");
        tap(login.findViewById(R.id.btn_login));
        // Login finishes its activity once the stub server accepts the credentials, so isFinishing
        // marks the reply.
        Stub.await(login::isFinishing);
        shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
        mc.pause().resume();
        TextView members = my.findViewById(R.id.tv_house_user_count);
        // The member count comes from a later request than the login itself, so the wait is on
        // that text.
        Stub.await(() -> members.getText().toString().endsWith("2人"));
        // A short real-time sleep and then one more looper run let replies still in flight post
        // their updates before printing.
        Thread.sleep(300);
        idle();
        show("我的（张三）", my);

        tap(main.findViewById(R.id.ll_index));
        // Waits until the session records a bound house, because the payment entry opens a
        // different screen when none is bound.
        Stub.await(() -> tw.solvetro.android.app.AppSession.getInstance().isBindCommunity());
        idle();
        show("首页（张三）", home);
        tap(home.findViewById(R.id.tv_home_payment));
        Intent pay = next(main);
        // The payment screen's class is read from the started intent and loaded by name, so the
        // walk follows whatever screen the entry opens.
        Activity payment = Robolectric.buildActivity(Class.forName(pay.getComponent().getClassName()).asSubclass(Activity.class), pay).setup().get();
        // Runs 600 ms of looper time, waits in real time, and runs the looper again, so the
        // screen's requests come back before printing.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Thread.sleep(500);
        idle();
        show("首页 → 物业缴费", payment.getWindow().getDecorView());

        tap(main.findViewById(R.id.ll_shop));
        tw.solvetro.android.ui.Index.Fragment.ShopFragment shop = (tw.solvetro.android.ui.Index.Fragment.ShopFragment)
                main.getSupportFragmentManager().findFragmentByTag("ShopFragment");
        // The shop page is a WebView held as the first child of wvMyWeb. The shadow only records
        // the last URL it was asked to load, so the page is fetched directly below.
        String url = shadowOf((android.webkit.WebView) shop.wvMyWeb.getChildAt(0)).getLastLoadedUrl();
        System.out.println("== 商城 ==\nloads " + url);
        java.net.URLConnection c = new java.net.URL(url).openConnection();
        // The \A delimiter makes next return the whole body as one token; tags and runs of
        // whitespace are then turned into single spaces for printing.
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            System.out.println(s.next().replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim());
        }

        tap(main.findViewById(R.id.ll_my));
        // Logout asks for confirmation in an AlertDialog, which ShadowDialog reports as the latest
        // one shown.
        tap(my.findViewById(R.id.rl_logout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        show("退出登录", dialog.getWindow().getDecorView());
        // In this dialog the negative button is the one that confirms logging out.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Logging out starts LoginActivity; next consumes and prints that intent without opening
        // the screen.
        next(main);
        show("我的（已退出）", my);
        stubserver.StubServer.stop();
    }

    /** Prints the texts a person sees on the screen. */
    private static void show(String screen, View root) {
        // Texts are gathered depth first in child order and printed on one line separated by " |
        // ".
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen + " ==");
        System.out.println(String.join(" | ", texts));
    }

    private static void collect(View v, List<String> texts) {
        // Returning here also skips every child, so a hidden container hides all it holds;
        // INVISIBLE and GONE are treated alike.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (t.isEmpty() && !(v instanceof EditText)) return;
            // An empty ordinary text is dropped, but an EditText is always printed in brackets,
            // showing its hint when empty. Newlines become spaces so each screen stays on one
            // line.
            texts.add(v instanceof EditText ? "[" + (t.isEmpty() ? ((TextView) v).getHint() : t) + "]" : t.replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    /** The page the pager shows. */
    private static View current(ViewPager pager) {
        // The shown page is the child whose left edge equals the pager's scroll offset; with pages
        // of width w, the second page sits at left w when scrollX is w.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        // Throws rather than returning null when no child lines up with the scroll offset.
        throw new AssertionError("no page shown");
    }

    private static View page(MainActivity main, String tag) {
        // Looks the fragment up by tag; an unknown tag gives null here and a NullPointerException
        // on getView.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started; in that case the print line throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        System.out.println("(opens " + i.getComponent().getShortClassName() + ")");
        return i;
    }

    private static void tap(View v) {
        v.performClick();
        // Each tap runs 100 ms of looper time so that work the click posted runs before the next
        // step.
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void tapRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row each time, so rows not laid out
            // on screen can still be matched; tv_city_name is the label in both the city and
            // community lists.
            TextView label = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_city_name);
            if (label.getText().toString().equals(name)) {
                System.out.println("(taps " + name + ")");
                label.performClick();
                idle();
                return;
            }
        }
        // Fails the run with the name of the row that was not found.
        throw new AssertionError("no row " + name);
    }
}
