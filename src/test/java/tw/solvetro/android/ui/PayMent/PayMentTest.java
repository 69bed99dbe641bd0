/*
 * Drives the property-fee screens under Robolectric against a local stub server. Before each test,
 * the signed-in user, community, houses and pay permission are written straight into the app's
 * models. Each test opens an activity, acts on its views and advances the main looper or waits on
 * a condition. It then checks the texts shown, the intent extras handed to the next screen and the
 * rows the stub server stored. The fee and advance-payment flows go from their page to PayActivity
 * to PayResultActivity, and the Alipay leg ends as a cancel (type 6) with one new unpaid order
 * row.
 */
package tw.solvetro.android.ui.PayMent;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.PaymentFeeAdapter;
import mj.cust.android.R;
import mj.cust.android.Stub;
import mj.cust.android.wxapi.WXPayEntryActivity;
import stubserver.StubServer;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PayMentHistoryBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.PermissionModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.view.AnimatedExpandableListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayMentTest {

    /**
     * One Gson instance turns the stub server's JSON rows into the app's bean classes for setUp
     * and permission.
     */
    private final Gson gson = new Gson();

    @Before
    public void setUp() throws Exception {
        // The stub server has to be running before any store lookup below, since every bean is
        // read from its tables.
        Stub.start();
        // as login, community choice and the home screen leave it: user 13800000001 in c1, its
        // two houses, and c1's pay permissions
        new UserModelImpl().saveOrUpdate(gson.fromJson(StubServer.store.find("users", "Mobile", "13800000001"), UserBean.class));
        new CommunityModelImpl().saveOrUpdate(gson.fromJson(StubServer.store.find("communities", "Id", "c1"), CommunityBean.class));
        // Every binding row of the user's mobile becomes a house, and the list is set on the user
        // just saved so the fees screen has houses to pick from.
        List<BindCommunityBean> houses = new ArrayList<>();
        for (JsonObject b : StubServer.store.where("bindings", "Mobile", "13800000001")) {
            houses.add(gson.fromJson(b, BindCommunityBean.class));
        }
        new UserModelImpl().getUser().setBindCommunitys(houses);
        // Loaded last so a test can replace it, as the c3 test does before opening PayActivity.
        permission("c1");
    }

    @Test
    public void currentFeesOneGroupIsPaidAndLeftUnpaid() throws Exception {
        PayMentActivity screen = open();
        View page = page(screen, "CurrentFeesFragment");
        AnimatedExpandableListView list = page.findViewById(R.id.eplv_fees);
        PaymentFeeAdapter fees = (PaymentFeeAdapter) list.getExpandableListAdapter();
        // Three unpaid month groups arrive newest first, all selected at the start, which gives
        // the 410.50 total.
        Stub.await(() -> fees.getGroupCount() == 3);
        assertEquals("2024-05-31", fees.getFee(0).getTitle());
        assertEquals("2024-03-31", fees.getFee(2).getTitle());
        assertEquals("合计：￥410.50", text(page, R.id.tv_cost));

        // The first child of the list view holds the select-all box; turning it off clears every
        // group, so the total drops to 0.00.
        list.getChildAt(0).findViewById(R.id.cb_item_select).performClick(); // 全选 off
        assertEquals("合计：￥0.00", text(page, R.id.tv_cost));
        // Selecting only the oldest group, 2024-03-31, brings the total to 148.00; its fees f1031
        // and f1032 go into the FeesID extra and f1041 stays out.
        fees.getGroupView(2, true, null, list).findViewById(R.id.cb_group_all_select).performClick();
        assertEquals("合计：￥148.00", text(page, R.id.tv_cost));
        page.findViewById(R.id.btn_pay).performClick();

        Intent toPay = shadowOf(screen).getNextStartedActivity();
        assertEquals(148.0, toPay.getDoubleExtra("Amount", 0), 0.001);
        assertEquals("room101", toPay.getStringExtra("RoomID"));
        assertEquals("cust1", toPay.getStringExtra("CustID"));
        String feesIds = toPay.getStringExtra("FeesID");
        assertTrue(feesIds.contains("\"feesid\":\"f1031\"") && feesIds.contains("\"feesid\":\"f1032\""));
        assertFalse(feesIds.contains("f1041"));

        // The order row keeps the same 148.00 and the fee ids as a JSON array, and stays unpaid
        // because the Alipay answer is a cancel.
        JsonObject order = payWithAlipay(toPay, "物业管理综合费用缴纳", "￥148.00");
        assertEquals("148.00", order.get("Amount").getAsString());
        assertEquals("[\"f1031\",\"f1032\"]", order.get("FeesID").toString());
        assertFalse(order.get("Paid").getAsBoolean());
    }

    @Test
    public void monthBillOfAPickedMonth() throws Exception {
        PayMentActivity screen = open();
        screen.findViewById(R.id.tv_month_bill).performClick();
        View page = page(screen, "MonthBillFragment");
        page.findViewById(R.id.et_date).performClick();
        // DatePicker months count from zero, so month 2 with day 15 is March 2024, shown as
        // 2024年3月 once the looper has run.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2024, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2024年3月", text(page, R.id.et_date));
        page.findViewById(R.id.btn_search).performClick();
        TextView title = page.findViewById(R.id.tv_bill_title);
        // The title is hidden until a bill answer arrives, so its visibility marks the end of the
        // search.
        Stub.await(() -> title.getVisibility() == View.VISIBLE);
        assertEquals("2024年3月（148.00元）", title.getText().toString());
        ListView bills = page.findViewById(R.id.listview);
        assertEquals(3, bills.getAdapter().getCount()); // header + 2 bills
    }

    @Test
    public void paymentHistoryOfARangeNewestFirstAndAReversedRangeRefused() throws Exception {
        PayMentActivity screen = open();
        screen.findViewById(R.id.tv_payment_history).performClick();
        View page = page(screen, "PayMentHistoryFragment");
        ListView list = page.findViewById(R.id.listview);
        ((EditText) page.findViewById(R.id.et_begindate)).setText("2024年1月01日");
        ((EditText) page.findViewById(R.id.et_enddate)).setText("2024年2月29日");
        page.findViewById(R.id.btn_search).performClick();
        // Both payments of January to February come back, the later date first.
        Stub.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("2024-02-18", ((PayMentHistoryBean) list.getAdapter().getItem(0)).getBillsDate());
        assertEquals("2024-01-20", ((PayMentHistoryBean) list.getAdapter().getItem(1)).getBillsDate());

        ((EditText) page.findViewById(R.id.et_begindate)).setText("2024年3月01日");
        // The begin date is now March 1 while the end stays February 29, so the search is refused
        // with a toast and the list is emptied rather than left with the old rows.
        page.findViewById(R.id.btn_search).performClick();
        Stub.await(() -> list.getAdapter().getCount() == 0);
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void advancePaymentForASchemeAndAmount() throws Exception {
        PayMentActivity screen = open();
        screen.findViewById(R.id.tv_current_advance).performClick();
        View page = page(screen, "CurrentAdvancePayMentFragment");
        RecyclerView balances = page.findViewById(R.id.recyclerView);
        Spinner schemes = page.findViewById(R.id.sp_scheme);
        // Three balance rows and three payment schemes must both be loaded before a scheme can be
        // chosen.
        Stub.await(() -> balances.getAdapter().getItemCount() == 3 && schemes.getAdapter().getCount() == 3);
        schemes.setSelection(1); // 物业费预缴
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the spinner takes it on its next layout

        // 0.005 is shown as typed but lies under the 0.01 minimum, so paying is refused with a
        // toast and no activity starts.
        enterAmount(page, "0.005");
        assertEquals("0.005元(点击重新输入)", text(page, R.id.tv_prec_amount));
        page.findViewById(R.id.btn_pay).performClick();
        assertEquals("缴费金额最低为0.01元!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // 200 is accepted; the intent carries the chosen scheme's CostID s1 and no FeesID, unlike
        // the fee payment above.
        enterAmount(page, "200");
        page.findViewById(R.id.btn_pay).performClick();
        Intent toPay = shadowOf(screen).getNextStartedActivity();
        assertEquals("s1", toPay.getStringExtra("CostID"));
        assertNull(toPay.getStringExtra("FeesID"));
        JsonObject order = payWithAlipay(toPay, "物业费预缴", "￥200.00");
        assertEquals("s1", order.get("CostID").getAsString());
        assertEquals("200.00", order.get("Amount").getAsString());
        assertFalse(order.get("Paid").getAsBoolean());
    }

    @Test
    public void communityWithoutOnlinePaymentClosesThePayScreen() throws Exception {
        // Swaps in the permission of c3, whose online payment is off; PayActivity then finishes
        // during setup and says so in a toast.
        permission("c3");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent()
                .putExtra("Subject", "物业管理综合费用缴纳").putExtra("FeesID", "[{\"feesid\":\"f1031\"}]")
                .putExtra("RoomID", "room101").putExtra("CustID", "cust1").putExtra("Amount", 148.0)).setup().get();
        assertTrue(pay.isFinishing());
        assertEquals("该小区还未开通在线缴费!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAnswerIsHandedBackToThePayScreen() throws Exception {
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, new Intent()
                .putExtra("Subject", "物业管理综合费用缴纳").putExtra("FeesID", "[{\"feesid\":\"f1031\"}]")
                .putExtra("RoomID", "room101").putExtra("CustID", "cust1").putExtra("Amount", 120.0)).setup();
        // The WeChat answer lands in WXPayEntryActivity, which turns a user cancel into PayResult
        // 6 on an intent back to the pay screen.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(6, back.getIntExtra("PayResult", 0));
        // Delivering that intent to the running PayActivity makes it open the result screen with
        // the same type 6.
        pay.newIntent(back);
        assertEquals(6, shadowOf(pay.get()).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void reportedSuccessIsCheckedWithTheServer() throws Exception {
        // Type 1 reports a success with an order number, but the screen shows a waiting hint until
        // the server confirms it.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, new Intent()
                .putExtra("type", 1).putExtra("out_trade_no", "PAY0001")).setup().get();
        assertTrue(text(result, R.id.tv_hint).startsWith("正在获取交易结果..."));
        Stub.await(() -> {
            // Each check advances the main looper by 100 ms, so delayed work posted by the result
            // screen can run between checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "支付成功".equals(text(result, R.id.tv_result));
        });
        // Once confirmed, the hint is hidden and the service phone line is filled in.
        assertEquals(View.GONE, result.findViewById(R.id.tv_hint).getVisibility());
        assertEquals("物业服务电话：021-55550001", text(result, R.id.tv_tel));
    }

    private void permission(String communityId) {
        // Reads the pay-permission row of the given community and stores it through
        // PermissionModelImpl, replacing the one setUp loaded.
        new PermissionModelImpl().updatePermission(gson.fromJson(
                StubServer.store.find("payPermissions", "CommunityId", communityId), PermissionBean.class));
    }

    /** The fees screen; its first house is picked after 500 ms. */
    private PayMentActivity open() throws Exception {
        PayMentActivity screen = Robolectric.buildActivity(PayMentActivity.class).setup().get();
        // Idling 600 ms passes the 500 ms delay, so the first house (room101 of cust1) is picked
        // and labelled before any test reads it.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("1栋1单元101( 张三 )", text(screen.getWindow().getDecorView(), R.id.tv_house));
        return screen;
    }

    private View page(PayMentActivity screen, String tag) {
        // Fragments are found by the tag each tab adds them under; an unknown tag gives null and
        // then a NullPointerException on getView.
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView();
    }

    private void enterAmount(View page, String amount) {
        page.findViewById(R.id.tv_prec_amount).performClick();
        // The amount dialog's field is not looked up by id; the first EditText of its view tree is
        // taken.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) findEditText(dialog.getWindow().getDecorView());
        input.setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's result reach the page before the next assertion reads it.
        ShadowLooper.idleMainLooper();
    }

    /** Picks Alipay on the pay screen and pays: the order is made on the server, Alipay answers unpaid. */
    private JsonObject payWithAlipay(Intent toPay, String subject, String amount) throws Exception {
        // The order count before paying tells which row is new: exactly one row must be appended,
        // and it sits at that old count as its index.
        int orders = StubServer.store.table("orders").size();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        assertEquals(subject, text(pay.getWindow().getDecorView(), R.id.tv_subject_value));
        assertEquals(amount, text(pay.getWindow().getDecorView(), R.id.tv_amount));
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // PayActivity finishes once it has the order and the Alipay answer; the intent it starts
        // carries type 6, which the result screen shows as a cancel.
        Stub.await(pay::isFinishing);
        Intent toResult = shadowOf(pay).getNextStartedActivity();
        assertEquals(6, toResult.getIntExtra("type", 0));
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, toResult).setup().get();
        assertEquals("支付取消", text(result, R.id.tv_result));
        assertEquals(orders + 1, StubServer.store.table("orders").size());
        return StubServer.store.table("orders").get(orders);
    }

    private static View findEditText(View v) {
        // Depth-first search: a view matches itself, a group tries its children in order, and null
        // means no EditText anywhere below.
        if (v instanceof EditText) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findEditText(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // absent from the tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
