/*
 * Robolectric tests of property incident reports: the entry screen, type list, indoor and
 * public-area forms, report history with paging and tabs, and the report detail screen with its
 * rating, urging and staff phone actions. Each test works against the stub server and checks both
 * the screen and the rows in StubServer.store. setUp stores the user, community c1 and the user's
 * houses locally without going through login. Flows cross screens by building each started
 * activity from the intent recorded on its caller's shadow. Form input goes through shared helpers
 * for picking dates, slots and dialog buttons.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mj.cust.android.R;
import mj.cust.android.Stub;
import stubserver.StubServer;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineReportTest {

    /**
     * The stub is started first, because the user, the community and the bindings are all read
     * from its store.
     */
    @Before
    public void setUp() throws Exception {
        Stub.start();
        // as the login and community screens leave it: user 13800000001 in c1 with its two houses
        Gson gson = new Gson();
        // The user row, matched by mobile, is saved as the current user. The forms prefill their
        // mobile field from it.
        new UserModelImpl().saveOrUpdate(gson.fromJson(StubServer.store.find("users", "Mobile", "13800000001"), UserBean.class));
        new CommunityModelImpl().saveOrUpdate(gson.fromJson(StubServer.store.find("communities", "Id", "c1"), CommunityBean.class));
        // Every binding row for this mobile becomes a BindCommunityBean. The form's house line and
        // the RoomId sent with a report are checked against these.
        List<BindCommunityBean> houses = new ArrayList<>();
        for (JsonObject b : StubServer.store.where("bindings", "Mobile", "13800000001")) {
            houses.add(gson.fromJson(b, BindCommunityBean.class));
        }
        // The houses are set on the user object returned by getUser.
        new UserModelImpl().getUser().setBindCommunitys(houses);
    }

    /**
     * Full indoor flow: type, sub-type, two photos, content, a date one day ahead, a time slot,
     * then submit, and the new report is found first in history.
     */
    @Test
    public void indoorRepairWithSubTypeSlotAndPhotosShowsInHistory() throws Exception {
        OnlineReportActivity entry = Robolectric.buildActivity(OnlineReportActivity.class).setup().get();
        // The tips line shows the property phone of the stored community.
        assertEquals("如需帮助请拨打物业电话：021-55550001", text(entry, R.id.tv_tips));
        entry.findViewById(R.id.ll_indoor_report).performClick();
        IndoorReportDetailActivity form = pickType(shadowOf(entry).getNextStartedActivity(), 0, IndoorReportDetailActivity.class);
        assertEquals("室内维修类", text(form, R.id.tv_title));
        assertEquals("1栋1单元101( 张三 )", text(form, R.id.tv_city));
        // The house line and mobile field come from setUp's user and bindings, with no input from
        // the test.
        assertEquals("13800000001", text(form, R.id.et_mobile));

        RecyclerView subTypes = form.findViewById(R.id.rv_report_subject);
        Stub.await(() -> subTypes.getAdapter().getItemCount() == 4);
        item(subTypes, 0).performClick();
        item(subTypes, 1).performClick(); // 门窗维修
        // one sub-type at a time: the first box is cleared
        ShadowLooper.idleMainLooper();
        // Each sub-type item view is itself a CompoundButton, so its checked state is read
        // directly.
        assertFalse(((CompoundButton) item(subTypes, 0)).isChecked());
        assertTrue(((CompoundButton) item(subTypes, 1)).isChecked());

        RecyclerView images = form.findViewById(R.id.rv_image);
        item(images, 0).findViewById(R.id.iv_image).performClick();
        // getNextStartedActivityForResult is used here because the recorded request is what
        // receiveResult needs to send the picked photos back.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("a.jpg"));
        photos.add(photo("b.jpg"));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        // Two photos plus one more cell give 3 items in the image grid.
        assertEquals(3, images.getAdapter().getItemCount());

        ((EditText) form.findViewById(R.id.et_content)).setText("卧室窗户把手脱落");
        // One day ahead is inside the allowed range, so the form takes the date. pickDate returns
        // it as yyyy-MM-dd to compare with the field.
        String date = pickDate(form, 1);
        assertEquals(date, text(form, R.id.et_data));
        AlertDialog slots = openSlots(form);
        // With no bookings for that day, all 4 slots are offered, and index 2 is written into the
        // time field.
        assertEquals(4, slots.getListView().getAdapter().getCount());
        choose(slots, 2);
        assertEquals("14:00-16:00", text(form, R.id.et_time));

        submit(form);
        awaitSent(form);
        assertEquals("报事成功，我们会尽快安排处理", ShadowToast.getTextOfLatestToast());
        JsonObject sent = StubServer.store.find("reports", "IncidentContent", "卧室窗户把手脱落");
        assertEquals("102", sent.get("TypeID").getAsString());
        // ReserveTime is the date and the slot joined by one space. RoomId comes from the house
        // shown on the form.
        assertEquals(date + " 14:00-16:00", sent.get("ReserveTime").getAsString());
        assertEquals("room101", sent.get("RoomId").getAsString());

        // After a successful send, the form starts the history screen, and it is built from that
        // intent.
        Intent toHistory = shadowOf(form).getNextStartedActivity();
        ReportHistoryActivity history = Robolectric.buildActivity(ReportHistoryActivity.class, toHistory).setup().get();
        ListView list = history.findViewById(R.id.lv_list);
        // The first history page has 10 rows, with the new report on top. Its two photos are
        // stored as a comma-separated list.
        Stub.await(() -> list.getAdapter().getCount() == 10);
        ReportHistoryBean top = (ReportHistoryBean) list.getAdapter().getItem(0);
        assertEquals("卧室窗户把手脱落", top.getIncidentContent());
        assertEquals(2, top.getIncidentImgs().split(",").length);
        assertEquals("未完结", top.getState());
    }

    /**
     * A public-area type leads to PublicReportActivity. The chosen region's name is sent as
     * RegionalPlace, and IncidentPlace is the fixed public-area label.
     */
    @Test
    public void publicAreaReportIsSubmittedWithItsRegion() throws Exception {
        OnlineReportActivity entry = Robolectric.buildActivity(OnlineReportActivity.class).setup().get();
        entry.findViewById(R.id.ll_public_report).performClick();
        PublicReportActivity form = pickType(shadowOf(entry).getNextStartedActivity(), 1, PublicReportActivity.class);
        assertEquals("公共设施类", text(form, R.id.tv_title));
        RecyclerView regions = form.findViewById(R.id.rv_report_subject);
        Stub.await(() -> regions.getAdapter().getItemCount() == 4);
        // Position 1 in this list is the region expected as RegionalPlace below.
        item(regions, 1).performClick(); // 地下车库
        ((EditText) form.findViewById(R.id.et_content)).setText("车库入口灯坏了");
        submit(form);
        awaitSent(form);
        assertEquals("报事成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject sent = StubServer.store.find("reports", "IncidentContent", "车库入口灯坏了");
        assertEquals("公区报事", sent.get("IncidentPlace").getAsString());
        assertEquals("地下车库", sent.get("RegionalPlace").getAsString());
        assertEquals("2", sent.get("TypeID").getAsString());
        assertEquals(ReportHistoryActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The form is built straight from the Key and Value extras the type list would send. For type
     * 3 the time row is hidden.
     */
    @Test
    public void reportWithoutContentIsRefused() throws Exception {
        IndoorReportDetailActivity form = Robolectric.buildActivity(IndoorReportDetailActivity.class,
                new Intent().putExtra("Key", "3").putExtra("Value", "环境卫生类")).setup().get();
        assertEquals(View.GONE, form.findViewById(R.id.ll_time_order).getVisibility());
        // The report count is taken before submitting, so the test can prove that nothing was
        // stored.
        int before = StubServer.store.table("reports").size();
        submit(form);
        assertEquals("报事内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, StubServer.store.table("reports").size());
    }

    /**
     * A date 5 days ahead is refused with a toast and the date field stays empty. A booking then
     * removes one slot from tomorrow's list.
     */
    @Test
    public void farDatesAndBookedUpSlotsAreNotOffered() throws Exception {
        IndoorReportDetailActivity form = Robolectric.buildActivity(IndoorReportDetailActivity.class,
                new Intent().putExtra("Key", "1").putExtra("Value", "室内维修类")).setup().get();
        pickDate(form, 5);
        assertEquals("请预约三天以内日期！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.et_data));

        // a neighbour took the one place of tomorrow 16:00-18:00
        JsonObject booking = new JsonObject();
        booking.addProperty("CommunityId", "c1");
        // pickDate is called again for tomorrow, which also sets the form's date. Its return value
        // builds the booking's ReserveTime, so the slot query and the booking use the same day.
        booking.addProperty("ReserveTime", pickDate(form, 1) + " 16:00-18:00");
        StubServer.store.insert("reports", booking);
        AlertDialog slots = openSlots(form);
        // With 16:00-18:00 taken, 3 slots remain, and 14:00-16:00 is still at index 2.
        assertEquals(3, slots.getListView().getAdapter().getCount());
        assertEquals("14:00-16:00", slots.getListView().getAdapter().getItem(2));
    }

    /**
     * History pages by pull-up from 10 to 12 rows. A further pull only shows the no-more-data
     * toast. Then the public tab lists 2 reports.
     */
    @Test
    public void historyPagesOnPullUpAndSwitchesTabs() throws Exception {
        ReportHistoryActivity history = Robolectric.buildActivity(ReportHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.lv_list);
        Stub.await(() -> list.getAdapter().getCount() == 10);
        Stub.settle(1000); // the screen loads its first page twice on opening (on resume and by its refresh)
        // Each pull goes to Stub.retry with its expected result, so the gesture is repeated until
        // the page or the toast arrives.
        Stub.retry(() -> pullUp(history, list), () -> list.getAdapter().getCount() == 12);
        Stub.retry(() -> pullUp(history, list), () -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));
        // The pull that gets no more data leaves the count at 12.
        assertEquals(12, list.getAdapter().getCount());

        history.findViewById(R.id.tv_public).performClick();
        Stub.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("地下车库积水", ((ReportHistoryBean) list.getAdapter().getItem(0)).getIncidentContent());
    }

    /**
     * Report 507 has 5 timeline entries and an open rating form. The ratings are submitted, stored
     * as text labels, and shown read-only when the report is opened again.
     */
    @Test
    public void finishedReportIsRated() throws Exception {
        ReportHistoryDetailActivity detail = openDetail("507");
        RecyclerView timeline = detail.findViewById(R.id.rv_schedule);
        Stub.await(() -> timeline.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_submit).getVisibility());
        ((RatingBar) detail.findViewById(R.id.rb_massing)).setRating(5);
        ((RatingBar) detail.findViewById(R.id.rb_speed)).setRating(4);
        ((RatingBar) detail.findViewById(R.id.rb_manner)).setRating(3);
        ((RatingBar) detail.findViewById(R.id.rb_fruit)).setRating(1);
        // Setting the result bar to 1 changes its label on the screen at once, before anything is
        // submitted.
        assertEquals("非常不满意", text(detail, R.id.tv_fruit));
        ((EditText) detail.findViewById(R.id.et_report_comments)).setText("修好了，就是来得晚");
        detail.findViewById(R.id.btn_submit).performClick();
        Stub.await(detail::isFinishing);
        assertEquals("评价成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The stored report holds labels, not star counts: Evaluate for the first bar and
        // ProcessingResults for the result bar.
        JsonObject rated = StubServer.store.find("reports", "IncidentID", "507");
        assertEquals("非常满意", rated.get("Evaluate").getAsString());
        assertEquals("很不满意", rated.get("ProcessingResults").getAsString());

        // shown again, the rating is read back and locked
        ReportHistoryDetailActivity again = openDetail("507");
        // The second opening reads the stored rating back into the result bar and hides the submit
        // row.
        assertEquals(1f, ((RatingBar) again.findViewById(R.id.rb_fruit)).getRating(), 0f);
        assertEquals(View.GONE, again.findViewById(R.id.ll_submit).getVisibility());
    }

    /**
     * Report 510 shows the urge button. A second urge soon after the first is refused, and only
     * one urge row is stored.
     */
    @Test
    public void openReportIsUrgedOnceInHalfAnHour() throws Exception {
        ReportHistoryDetailActivity detail = openDetail("510");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_toast).getVisibility());
        detail.findViewById(R.id.btn_report_toast).performClick();
        // String.valueOf turns a null toast text into a string, so startsWith does not throw while
        // no toast has been shown yet.
        Stub.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("催单成功"));
        detail.findViewById(R.id.btn_report_toast).performClick();
        Stub.await(() -> "您已催过单，请30分钟后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, StubServer.store.where("reportUrges", "IncidentID", "510").size());
    }

    /**
     * For report 508, a staff phone is dialled when CALL_PHONE is granted and copied to the
     * clipboard when it is denied.
     */
    @Test
    public void staffPhoneIsDialledOrCopiedWhenRefused() throws Exception {
        ReportHistoryDetailActivity detail = openDetail("508");
        RecyclerView timeline = detail.findViewById(R.id.rv_schedule);
        Stub.await(() -> timeline.getAdapter().getItemCount() == 4);
        // row 1 "受理任务": two numbers of the handler, picked from a list, then confirmed
        item(timeline, 1).findViewById(R.id.im_phone).performClick();
        // Row 1 has two numbers, so its phone icon opens a dialog with a list of them. The second
        // number is picked.
        RecyclerView phones = ShadowDialog.getLatestDialog().findViewById(R.id.rv_phone);
        assertEquals(2, phones.getAdapter().getItemCount());
        item(phones, 1).performClick();
        // The permission is granted before confirming, so confirming starts an ACTION_DIAL intent
        // with the picked number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        confirm(ShadowDialog.getLatestDialog());
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000022", dial.getData().toString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // Row 2 has a single number, so no list is shown and the confirmation dialog comes
        // directly.
        item(timeline, 2).findViewById(R.id.im_phone).performClick(); // "分派任务": one number
        confirm(ShadowDialog.getLatestDialog());
        // The denial is delivered by calling the permission callback directly with request code
        // 100. The number then ends up as the clipboard's first item.
        detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens the type list the entry screen started, taps a type, and opens the form it starts. */
    private <T extends Activity> T pickType(Intent toTypes, int position, Class<T> form) throws Exception {
        // The type list loads 4 types. The next intent's target is asserted before the form is
        // built, so a wrong position fails with both class names shown.
        IndoorReportActivity types = Robolectric.buildActivity(IndoorReportActivity.class, toTypes).setup().get();
        RecyclerView grid = types.findViewById(R.id.rv_report_type);
        Stub.await(() -> grid.getAdapter().getItemCount() == 4);
        item(grid, position).performClick();
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(form.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(form, next).setup().get();
    }

    /** Opens a report from the history list (the public tab for 60x ids). */
    private ReportHistoryDetailActivity openDetail(String incidentId) throws Exception {
        // Every row on the first page is compared by IncidentID, and the matching row is clicked
        // with a view taken from the adapter. The detail screen is then built from the intent that
        // the click started.
        ReportHistoryActivity history = Robolectric.buildActivity(ReportHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.lv_list);
        Stub.await(() -> list.getAdapter().getCount() == 10);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (incidentId.equals(((ReportHistoryBean) list.getAdapter().getItem(i)).getIncidentID())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        Intent next = shadowOf(history).getNextStartedActivity();
        return Robolectric.buildActivity(ReportHistoryDetailActivity.class, next).setup().get();
    }

    /** Picks the day that many days from today in the date dialog; answers it as yyyy-MM-dd. */
    private static String pickDate(Activity form, int days) {
        // Tapping the date field opens the picker dialog. The date is today plus the given days
        // from Calendar, and DatePicker takes the month zero-based like Calendar.MONTH. The string
        // is returned whether or not the form accepts the date, which
        // farDatesAndBookedUpSlotsAreNotOffered relies on.
        form.findViewById(R.id.et_data).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        confirm(picker);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }

    /** Taps the time field and waits for the slot list of the picked date. */
    private static AlertDialog openSlots(Activity form) throws InterruptedException {
        // The previous dialog is kept, so the wait does not accept the date dialog, which is still
        // the latest, as the slot list.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.et_time).performClick();
        Stub.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the upload and the report sent half a second after it. */
    private static void awaitSent(Activity form) throws InterruptedException {
        // Each check moves the main looper forward 100 ms, so delayed work is reached within a few
        // checks instead of waiting on real time.
        Stub.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return form.isFinishing();
        });
    }

    /**
     * Taps submit and confirms the dialog it opens. When the content is empty, the latest dialog
     * is tapped instead.
     */
    private static void submit(Activity form) {
        form.findViewById(R.id.btn_submit).performClick();
        confirm(ShadowDialog.getLatestDialog());
    }

    /** Taps the dialog's positive button (support or platform dialog) and lets its message run. */
    private static void confirm(Dialog dialog) {
        // The AlertDialog imported in this file is the support one, and the platform class is
        // named in full. Any other dialog type fails the cast.
        Button ok = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        // The looper is idled so that the handlers posted by the click have run when the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects the row by an item click with the adapter's view for it, then confirms, so the form
     * takes the selection.
     */
    private static void choose(AlertDialog dialog, int position) {
        ListView lv = dialog.getListView();
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        confirm(dialog);
    }

    /** Scrolls the list to its end and drags the page up, as a finger would. */
    private static void pullUp(Activity activity, ListView list) throws Exception {
        // The last row is selected, and the test waits until the list can no longer scroll down.
        // Only then does the drag count as a pull-up on the refresh layout.
        list.setSelection(list.getAdapter().getCount() - 1);
        Stub.await(() -> !list.canScrollVertically(1));
        View refresh = activity.findViewById(R.id.refresh);
        long t = System.currentTimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        // Moves from 560 down to 320 in steps of 40, which is 7 moves; the next value, 280, ends
        // the loop. With down at 600 and up at 300, the finger travels 300 pixels upward.
        for (int y = 560; y >= 300; y -= 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /**
     * Measures 720 wide with unbounded height and lays out, so every row is bound before its view
     * holder is looked up. A position that is not bound gives null.
     */
    private static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes a short fixed byte sequence to a file in the cache dir and returns its path. The
     * tests only pass these paths through the picker result and count the images sent.
     */
    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return f.getAbsolutePath();
    }
}
