/*
 * Robolectric tests that drive the lease screens against a stub server: the rental and sale list
 * with its city, community, room-type and price filters, the house detail screen, publishing a
 * house with a photo, the publish history, and the city picker. Each test builds activities
 * through their full lifecycle and reads lists by asking their adapters for fresh row views.
 * Because lists fill from asynchronous requests, tests block with Stub.await on a condition rather
 * than asserting at once. The login helper writes the user and community straight into the local
 * models, so publish checks see a signed-in state without using the login screen.
 */
package tw.solvetro.android.ui.Lease;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mj.cust.android.R;
import mj.cust.android.Stub;
import stubserver.StubServer;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.view.ConvenientBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaseTest {

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before every test method, so each test begins with Stub.start already
        // called.
        Stub.start();
    }

    /** As the login and community screens leave it: user 13800000001 in community id, with the houses bound in c1. */
    private static void logIn(String communityId) {
        Gson gson = new Gson();
        // The user must be saved before the last line, because getUser reads back whatever
        // saveOrUpdate stored here.
        new UserModelImpl().saveOrUpdate(gson.fromJson(StubServer.store.find("users", "Mobile", "13800000001"), UserBean.class));
        new CommunityModelImpl().saveOrUpdate(gson.fromJson(StubServer.store.find("communities", "Id", communityId), CommunityBean.class));
        List<BindCommunityBean> houses = new ArrayList<>();
        // Every binding of this mobile number is attached, whatever communityId is; the community
        // alone decides which of them count.
        for (JsonObject b : StubServer.store.where("bindings", "Mobile", "13800000001")) {
            houses.add(gson.fromJson(b, BindCommunityBean.class));
        }
        new UserModelImpl().getUser().setBindCommunitys(houses);
    }

    private static LeaseHouseActivity openLease() throws Exception {
        // setup() runs create, start and resume, but rows arrive later from the stub server, so
        // this waits until the adapter holds at least one row.
        LeaseHouseActivity a = Robolectric.buildActivity(LeaseHouseActivity.class).setup().get();
        Stub.await(() -> list(a).getCount() > 0);
        return a;
    }

    private static ListView list(Activity a) {
        // Only LeaseHouseActivity uses lv_lease; any other activity passed here is read through
        // lv_history, which the history screen uses.
        return a.findViewById(a instanceof LeaseHouseActivity ? R.id.lv_lease : R.id.lv_history);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of view id in every row of the list. */
    private static List<String> column(ListView lv, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = lv.getAdapter();
        // Each row is built by getView with no recycled view, so texts follow the adapter data
        // rather than what is on screen, and an empty adapter gives an empty list.
        for (int i = 0; i < adapter.getCount(); i++) texts.add(text(adapter.getView(i, null, lv), id));
        return texts;
    }

    /** Taps the row of a popup or dialog list that shows the text. */
    private static void tapRow(ListView lv, int textId, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (text(row, textId).equals(name)) {
                // The click goes to the text view inside the row, not to the ListView's item
                // click, so this works only where the row's own view carries the listener; the
                // first matching row wins.
                row.findViewById(textId).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void tapGridItem(RecyclerView rv, String name) {
        // A RecyclerView adds no children until it is measured and laid out; 480 px wide and at
        // most 800 px tall, so only items that fit in that height can be found below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (text(item, R.id.tv_name).equals(name)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails the test when the latest popup was opened and then dismissed, instead of searching
        // a hidden view.
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    /** Scrolls to the end of the list and pulls it up, as a person loads the next page. */
    private static void pullUp(Activity a) {
        ListView lv = list(a);
        lv.setSelection(lv.getCount() - 1);
        // Idling the main looper lets the selection scroll finish, so the list is at its end
        // before the drag starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View layout = a.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // The gesture starts 10 px above the bottom of the refresh layout and moves up 100 then
        // 300 px, so it reads as a pull-up rather than a tap.
        float x = 100, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    @Test
    public void rentalsOfACityAndCommunityPageByTen() throws Exception {
        LeaseHouseActivity a = openLease();
        // Ten rows on first load is the page size; the pull-up at the end expects two more.
        assertEquals(10, list(a).getCount());

        a.findViewById(R.id.rl_city).performClick();
        ListView cities = popup().findViewById(R.id.lv_city);
        // The city popup fills asynchronously; "全部" comes first, ahead of the three cities.
        Stub.await(() -> column(cities, R.id.tv_city_name).toString().equals("[全部, 重庆市, 杭州市, 上海市]"));
        tapRow(cities, R.id.tv_city_name, "上海市");
        ListView communities = popup().findViewById(R.id.lv_community);
        Stub.await(() -> communities.getCount() == 3);
        assertEquals("[全部小区, 阳光花园, 翠湖苑]", column(communities, R.id.tv_city_name).toString());
        tapRow(communities, R.id.tv_city_name, "阳光花园");
        // Waits until every row's description ends with the community name, which shows the list
        // was reloaded with the filter applied.
        Stub.await(() -> column(list(a), R.id.tv_describe).stream().allMatch(s -> s.endsWith("阳光花园")));
        assertEquals("阳光花园", text(a.getWindow().getDecorView(), R.id.tv_city));
        assertEquals(10, list(a).getCount());
        assertEquals("四室二厅 - 阳光花园", column(list(a), R.id.tv_describe).get(0));
        assertEquals("8000", column(list(a), R.id.tv_amount).get(0));

        // retry repeats the pull-up until the list reaches 12 rows, that is 10 from the first page
        // plus 2 from the next.
        Stub.retry(() -> pullUp(a), () -> list(a).getCount() == 12);
    }

    @Test
    public void roomTypeAndPriceNarrowTheRentals() throws Exception {
        LeaseHouseActivity a = openLease();
        a.findViewById(R.id.rl_size).performClick();
        tapGridItem(popup().findViewById(R.id.rv_size), "二室一厅");
        // Filters stack: room type alone leaves 6 rows, and the price range below narrows those to
        // 2.
        Stub.await(() -> list(a).getCount() == 6);
        a.findViewById(R.id.rl_amount).performClick();
        tapGridItem(popup().findViewById(R.id.rv_amount), "2000-3000元");
        Stub.await(() -> list(a).getCount() == 2);
        assertEquals("[2600, 2800]", column(list(a), R.id.tv_amount).toString());
        assertEquals("二室一厅", text(a.getWindow().getDecorView(), R.id.tv_size));
        assertEquals("2000-3000元", text(a.getWindow().getDecorView(), R.id.tv_amount));
    }

    @Test
    public void salesDropTheRentPriceRange() throws Exception {
        LeaseHouseActivity a = openLease();
        a.findViewById(R.id.rl_amount).performClick();
        tapGridItem(popup().findViewById(R.id.rv_amount), "2000-3000元");
        Stub.await(() -> list(a).getCount() == 4);

        a.findViewById(R.id.tv_lease_buy).performClick();
        // Switching to sales clears the rent price range, so the amount label goes back to "价格"
        // and all 7 sale rows show.
        Stub.await(() -> list(a).getCount() == 7);
        assertEquals("价格", text(a.getWindow().getDecorView(), R.id.tv_amount));
        // Sale amounts are formatted differently from rents, e.g. "约650万", and a zero price shows
        // as "0元".
        assertTrue(column(list(a), R.id.tv_amount).containsAll(Arrays.asList("约650万", "约90万", "0元")));
        a.findViewById(R.id.rl_amount).performClick();
        tapGridItem(popup().findViewById(R.id.rv_amount), "50万元以下");
        Stub.await(() -> list(a).getCount() == 1);
    }

    @Test
    public void aHouseShowsItsDetailsAndDialsTheAgent() throws Exception {
        LeaseHouseActivity a = openLease();
        ListView lv = list(a);
        int row = column(lv, R.id.tv_amount).indexOf("4000");
        // Finds the row by its amount and passes the row index as both position and id.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(LeaseHouseDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen receives the whole house as a Serializable extra under this key, and
        // the checks below compare against it.
        LeaseHouseInfoBean house = (LeaseHouseInfoBean) open.getSerializableExtra("LeaseHouseInfoBean");

        LeaseHouseDetailActivity d = Robolectric.buildActivity(LeaseHouseDetailActivity.class, open).setup().get();
        View root = d.getWindow().getDecorView();
        assertEquals("阳光花园 二室一厅 出租", text(root, R.id.tv_house_title));
        assertEquals("4000", text(root, R.id.tv_amount));
        assertEquals("元/月", text(root, R.id.tv_amount_type));
        assertEquals("二室一厅", text(root, R.id.tv_house_type));
        assertEquals("82㎡", text(root, R.id.tv_house_size));
        // An empty infrastructure string is shown as "无".
        assertEquals(house.getInfrastructure().isEmpty() ? "无" : house.getInfrastructure(), text(root, R.id.tv_instalation));
        assertTrue(text(root, R.id.tv_time).startsWith("发布于:2025-"));
        ConvenientBanner banner = d.findViewById(R.id.convenientBanner);
        // One banner page per comma-separated image; "a.jpg,b.jpg" gives two pages. split drops
        // trailing empty strings, so a trailing comma adds no page.
        assertEquals(house.getImg().split(",").length, banner.getViewPager().getAdapter().getCount());

        d.findViewById(R.id.tv_mobile).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is placed in the dialer, not called, so no call permission is involved.
        assertEquals("tel:" + house.getSalesMobile(), dial.getDataString());
    }

    @Test
    public void publishingNeedsALoginAndABoundHouseInTheCommunity() throws Exception {
        LeaseHouseActivity a = openLease();
        a.findViewById(R.id.tv_retry).performClick();
        // With nobody logged in, publishing opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        logIn("c3");
        a.findViewById(R.id.tv_retry).performClick();
        // A user whose bindings include no house in c3 gets a toast, and no screen opens.
        assertEquals("请先绑定房屋", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity consumes each intent it returns, so null here means nothing was
        // started after the login intent read above.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aPublishedHouseWithAPhotoShowsInTheHistoryAndTheList() throws Exception {
        logIn("c1");
        LeaseHouseActivity a = openLease();
        a.findViewById(R.id.tv_retry).performClick();
        Intent toSend = shadowOf(a).getNextStartedActivity();
        assertEquals(LeaseHouseSendActivity.class.getName(), toSend.getComponent().getClassName());

        LeaseHouseSendActivity s = Robolectric.buildActivity(LeaseHouseSendActivity.class, toSend).setup().get();
        ((EditText) s.findViewById(R.id.et_nickname)).setText("王");
        s.findViewById(R.id.rl_city).performClick();
        Intent pickCity = shadowOf(s).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), pickCity.getComponent().getClassName());
        // The picked city comes back through onActivityResult under the "City" extra.
        shadowOf(s).receiveResult(pickCity, Activity.RESULT_OK, new Intent().putExtra("City", "上海市"));
        assertEquals("上海市", text(s.getWindow().getDecorView(), R.id.tv_city));

        RecyclerView images = s.findViewById(R.id.rv_image);
        images.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        images.layout(0, 0, 480, images.getMeasuredHeight());
        // The first grid item is the one whose image view opens the photo picker.
        images.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Intent pick = shadowOf(s).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo());
        // The picker result is a list of file paths under "select_result"; with one photo the grid
        // then holds two items.
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        assertEquals(2, images.getAdapter().getItemCount());

        ((EditText) s.findViewById(R.id.et_addr)).setText("浦东新区阳光花园8栋301");
        ((EditText) s.findViewById(R.id.et_mobile)).setText("13900001111");
        s.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the submission has been sent, so waiting on isFinishing
        // covers the photo upload too.
        Stub.await(s::isFinishing);
        assertEquals("提交成功，请保持电话畅通，经纪人稍后将会联系您", ShadowToast.getTextOfLatestToast());
        JsonObject sent = StubServer.store.find("leaseHouses", "Address", "浦东新区阳光花园8栋301");
        // The stored Img is a URL under the stub server's files/ path rather than the local file
        // path, showing the photo was uploaded first.
        assertTrue(sent.get("Img").getAsString().startsWith(StubServer.baseUrl() + "files/"));

        s.findViewById(R.id.tv_history).performClick();
        Intent toHistory = shadowOf(s).getNextStartedActivity();
        LeaseHouseSendHistoryActivity h = Robolectric.buildActivity(LeaseHouseSendHistoryActivity.class, toHistory).setup().get();
        // Three entries: the new house first, followed by entries already in the stub data.
        Stub.await(() -> list(h).getCount() == 3);
        View first = list(h).getAdapter().getView(0, null, list(h));
        assertEquals("浦东新区阳光花园8栋301", text(first, R.id.tv_title));
        // The nickname "王" is shown as "王先生" followed by the mobile number.
        assertEquals("王先生 - 13900001111", text(first, R.id.tv_describe));
        assertEquals("租售", text(first, R.id.tv_type));
        assertEquals("待受理", text(first, R.id.tv_state));
        // The third entry's title reads "待补充资料".
        assertEquals("待补充资料", column(list(h), R.id.tv_title).get(2));

        LeaseHouseActivity again = openLease();
        assertEquals("浦东新区阳光花园8栋301", column(list(again), R.id.tv_title).get(0));
        // The published house heads the main list and, having no price, shows "面议".
        assertEquals("面议", column(list(again), R.id.tv_amount).get(0));
    }

    private static String photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "house.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 4×4 PNG is enough for a real file that the upload can read; try-with-resources
            // closes the stream before the path is returned.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void pickingACityReturnsIt() throws Exception {
        SelectCityActivity c = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ListView lv = c.findViewById(R.id.lv_city);
        // The picker has no "全部" entry, unlike the list screen's city popup.
        Stub.await(() -> lv.getCount() == 3);
        assertEquals("[重庆市, 杭州市, 上海市]", column(lv, R.id.tv_city_name).toString());
        LinearLayout index = c.findViewById(R.id.ll_index);
        // One index letter per city; the second reads "H".
        assertEquals(3, index.getChildCount());
        assertEquals("H", ((TextView) index.getChildAt(1)).getText().toString());
        tapRow(lv, R.id.tv_city_name, "杭州市");
        // Tapping a city finishes the picker at once with RESULT_OK and the city name under
        // "City".
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals("杭州市", shadowOf(c).getResultIntent().getStringExtra("City"));
    }

    @Test
    public void publishFormFillsItsPickersAndLinksTheHistory() throws Exception {
        LeaseHousePublishActivity p = Robolectric.buildActivity(LeaseHousePublishActivity.class).setup().get();
        View root = p.getWindow().getDecorView();
        p.findViewById(R.id.tv_aspects).performClick();
        ListView aspects = ShadowDialog.getLatestDialog().findViewById(R.id.my_listview);
        // The item click is sent with no row view, so the handler works from the position alone;
        // position 4 shows "东南".
        aspects.performItemClick(null, 4, 4);
        assertEquals("东南", text(root, R.id.tv_aspects));

        p.findViewById(R.id.tv_installation).performClick();
        Dialog deploy = ShadowDialog.getLatestDialog();
        ListView items = deploy.findViewById(R.id.my_deploy);
        items.performItemClick(null, 0, 0);
        items.performItemClick(null, 6, 6);
        deploy.findViewById(R.id.tv_ensure).performClick();
        // Picks items 0 and 6 and confirms; each chosen item is followed by a comma, trailing one
        // included.
        assertEquals("床,空调,", text(root, R.id.tv_installation));

        p.findViewById(R.id.tv_city).performClick();
        Intent pickCity = shadowOf(p).getNextStartedActivity();
        shadowOf(p).receiveResult(pickCity, Activity.RESULT_OK, new Intent().putExtra("City", "重庆市"));
        assertEquals("重庆市", text(root, R.id.tv_city));

        p.findViewById(R.id.tv_history).performClick();
        // The history link opens the same history screen that the send form uses.
        assertEquals(LeaseHouseSendHistoryActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }
}
