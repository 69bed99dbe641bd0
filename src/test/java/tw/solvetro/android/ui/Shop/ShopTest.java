/*
 * Runs the shop as a signed-in user under Robolectric against the local stub server. It covers
 * browsing categories, search, sorting store lists, the cart, ordering with a new address and
 * paying, rating, favourites, coupons, a web page's file chooser and the login guard. setUp saves
 * community c1 and logs in through the real LoginActivity, so each test starts from the session
 * that screen leaves. Tests read lists through helpers that build row views straight from
 * adapters, and they check stub-server tables through rows to see what the app sent. Stub.await
 * takes a condition, Stub.retry pairs a pull-up gesture with the row count it should bring, and
 * Stub.settle takes a pause in milliseconds.
 */
package tw.solvetro.android.ui.Shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ShopCartAdapter;
import mj.cust.android.R;
import mj.cust.android.Stub;
import stubserver.StubServer;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.view.AnimatedExpandableListView;
import tw.solvetro.android.view.ConvenientBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() throws Exception {
        Stub.start();
        // as the app leaves it after picking 阳光花园 (c1) and logging in as 13800000001 (u1001)
        new CommunityModelImpl().saveOrUpdate(new Gson().fromJson(StubServer.store.find("communities", "Id", "c1"), CommunityBean.class));
        // Logging in through the screen, rather than saving a bean, stores the user the way the
        // app does; setUp goes on only once the login screen has finished.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Stub.await(login::isFinishing);
    }

    // ---- helpers ----

    private static String text(View root, int id) {
        // The id must name a TextView under root, else a cast or null-pointer exception is thrown.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String toast() {
        // Returns only the latest toast, so tests read it right after the action that should raise
        // it; goodsPage resets it to avoid a stale match.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of one view id over all rows of a list. */
    private static List<String> column(ListView lv, int id) {
        // Each row is built fresh with no convert view, so rows off screen are read too; rows
        // without the id, such as a header or footer, are skipped instead of failing.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (row.findViewById(id) != null) texts.add(text(row, id));
        }
        return texts;
    }

    private static List<String> column(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A new holder is made for each position's view type and bound; unlike the list
            // version no row is skipped, so every item must hold the id.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            texts.add(text(h.itemView, id));
        }
        return texts;
    }

    private static void tapRow(ListView lv, int position) {
        // Sends the click through the list's item-click path with a freshly built row; the
        // position doubles as the row id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** Drags the content of a refresh layout up by a finger's length, from its bottom. */
    private static void pullUp(View layout) {
        // All events share the down time t; the moves follow at t+10 to t+60 ms and the up at
        // t+80.
        long t = SystemClock.uptimeMillis();
        // The finger starts 10 px above the layout's bottom, 50 px from its left edge.
        float x = 50, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            // Six moves of 60 px each put the finger 360 px above its start, the same point the up
            // event uses.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y - 360, 0));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Robolectric's setup runs create, start, postCreate, resume and visible, so views and
        // first requests exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        // Explicit intent for a shop screen from the application context; callers add extras to
        // it.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static View popup() {
        // Asserting the popup is showing makes a test fail at once if the tap before did not open
        // it.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    private static List<JsonObject> rows(String table, String field, String value) {
        // Every row of a stub-server table whose field equals the value, possibly none.
        return StubServer.store.where(table, field, value);
    }

    // ---- jobs ----

    @Test
    public void browseACategoryPageItAndNarrowIt() throws Exception {
        ShopMainActivity a = open(ShopMainActivity.class, intent(ShopMainActivity.class));
        ListView types = a.findViewById(R.id.classify);
        RecyclerView wares = a.findViewById(R.id.wares_View);
        // Four categories and a first page of ten goods must both be in.
        Stub.await(() -> types.getAdapter().getCount() == 4 && wares.getAdapter().getItemCount() == 10);
        Stub.settle(300); // the first page is asked for twice (on create and on resume)
        assertEquals("[全部, 食品, 日用, 家电]", column(types, R.id.tv_type_name).toString());
        ViewPager banner = ((ConvenientBanner) a.findViewById(R.id.convenientBanner)).getViewPager();
        Stub.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2 && banner.getChildCount() > 0);
        // Tapping the first banner page opens the web screen with that banner's link.
        banner.getChildAt(0).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("Url").endsWith("banner1.html"));

        // Picking 食品 loads its three second-level entries and a first page of food goods, still
        // ten long.
        tapRow(types, 1); // 食品
        RecyclerView second = a.findViewById(R.id.secondary_view);
        Stub.await(() -> second.getAdapter().getItemCount() == 3 && column(wares, R.id.tv_title).contains("苹果"));
        assertEquals("[全部, 零食, 生鲜]", column(second, R.id.tv_secondary).toString());
        assertEquals(10, wares.getAdapter().getItemCount());
        wares.scrollToPosition(9);
        // Once the last item is on screen, the pull-up asks for the next page, and 10 goods become
        // 12.
        Stub.await(() -> !wares.canScrollVertically(1));
        Stub.retry(() -> pullUp(a.findViewById(R.id.smart)), () -> wares.getAdapter().getItemCount() == 12);

        // Position 0 of the second-level list is 全部, so position 1 narrows the goods to eight,
        // without 苹果.
        second.findViewHolderForAdapterPosition(1).itemView.performClick(); // 零食
        Stub.await(() -> wares.getAdapter().getItemCount() == 8);
        assertFalse(column(wares, R.id.tv_title).contains("苹果"));

        // a new first-level category drops the second-level filter of the old one
        tapRow(types, 2); // 日用
        Stub.await(() -> column(wares, R.id.tv_title).toString().equals("[洗衣液, 纸巾, 洗洁精]"));
        // Prices show with a yuan sign and two decimals, 35 becoming ￥35.00.
        assertEquals("￥35.00", column(wares, R.id.tv_amount).get(0));

        // Row 1 of 日用 is 纸巾, and tapping it opens its goods page with id g14.
        wares.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals("g14", goods.getStringExtra("GoodsID"));
    }

    @Test
    public void searchShowsTheGoodsAndKeepsTheKey() throws Exception {
        SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
        // An empty key is refused with a toast before anything starts.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", toast());
        ((EditText) search.findViewById(R.id.et_search_key)).setText("洗");
        search.findViewById(R.id.tv_search).performClick();
        Intent toStore = shadowOf(search).getNextStartedActivity();
        assertEquals("洗", toStore.getStringExtra("Key"));

        ShopStoreActivity store = open(ShopStoreActivity.class, toStore);
        ListView list = store.findViewById(R.id.lv_shop);
        // More than one row means goods arrived; the store bar stays hidden when the list comes
        // from a search.
        Stub.await(() -> list.getAdapter().getCount() > 1);
        assertEquals("[洗衣液, 洗洁精]", column(list, R.id.tv_title).toString());
        assertEquals(View.GONE, store.findViewById(R.id.rl_store_bar).getVisibility());

        // Opening the search screen again lists the key saved by the first search, and tapping it
        // searches with it again.
        SearchActivity again = open(SearchActivity.class, intent(SearchActivity.class));
        ListView history = again.findViewById(R.id.lv_history);
        assertEquals("[洗]", column(history, R.id.tv_key).toString());
        tapRow(history, 0);
        assertEquals("洗", shadowOf(again).getNextStartedActivity().getStringExtra("Key"));
    }

    @Test
    public void aStoreListSortsByPriceSalesAndNewness() throws Exception {
        Intent i = intent(ShopStoreActivity.class).putExtra("Type", 2); // 生活馆
        ShopStoreActivity a = open(ShopStoreActivity.class, i);
        ListView list = a.findViewById(R.id.lv_shop);
        // Type 2 limits the list to 生活馆 goods, ten to a page.
        Stub.await(() -> list.getAdapter().getCount() == 10);
        assertTrue(column(list, R.id.tv_shop_type).stream().allMatch("生活馆"::equals));

        // Each tap on the price header flips its direction, as the two checks below show.
        a.findViewById(R.id.ll_amount_sort).performClick(); // price, high to low
        Stub.await(() -> column(list, R.id.tv_title).subList(0, 2).toString().equals("[坚果礼盒, 牛肉干]"));
        a.findViewById(R.id.ll_amount_sort).performClick(); // low to high
        Stub.await(() -> "薯片".equals(column(list, R.id.tv_title).get(0)));
        assertEquals("6.50", column(list, R.id.tv_amount).get(0));

        a.findViewById(R.id.ll_sales).performClick(); // best sellers first
        Stub.await(() -> "纸巾".equals(column(list, R.id.tv_title).get(0)));

        // The ll_compre header opens a popup whose ll_new_shop entry sorts newest first and shows
        // the iv_new_shop_true mark.
        a.findViewById(R.id.ll_compre).performClick();
        popup().findViewById(R.id.ll_new_shop).performClick();
        Stub.await(() -> "话梅".equals(column(list, R.id.tv_title).get(0)));
        assertEquals(View.VISIBLE, popupContent(a).findViewById(R.id.iv_new_shop_true).getVisibility());

        // Scrolling to the last row comes first, since the pull-up below should load more only at
        // the end of the list.
        list.setSelection(list.getCount() - 1);
        Stub.await(() -> !list.canScrollVertically(1));
        Stub.retry(() -> pullUp(a.findViewById(R.id.refresh)), () -> list.getAdapter().getCount() == 11 + 1); // 11 goods and the footer
    }

    private static View popupContent(Activity a) {
        // Unlike popup, this does not require the window to be showing, so it can read the marks
        // after an entry was tapped.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Lets replies arrive for a moment, as a person waits for a page to load. */
    /** Opens the goods page of a goods id, waits for it and taps "加入购物车". */
    private static MyWebViewActivity goodsPage(String goodsId) throws Exception {
        MyWebViewActivity page = open(MyWebViewActivity.class, intent(MyWebViewActivity.class).putExtra("GoodsID", goodsId));
        // The shop bar appears for a goods page opened with a GoodsID; the Url test shows it
        // hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_shop_bar).getVisibility());
        // Lets the goods details load before the add button is tapped, and clears the toast so a
        // later check only sees the answer to this tap.
        Stub.settle(300);
        ShadowToast.reset();
        page.findViewById(R.id.btn_shop_cart_add).performClick();
        return page;
    }

    @Test
    public void twoGoodsGoToTheCartAndAQuantityChanges() throws Exception {
        goodsPage("g2"); // no properties: straight in
        Stub.await(() -> "加入购物车成功".equals(toast()));

        goodsPage("g1"); // one property: the popup asks for it
        View pop = popup();
        // Before a property is chosen the popup shows the base price ￥80.00, and OK is refused
        // with a toast.
        assertEquals("￥80.00", text(pop, R.id.tv_amount));
        pop.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择商品属性", toast());
        ViewGroup specs = pop.findViewById(R.id.stv_propertys);
        // Choosing the second property raises the price to ￥110.00 and names it in the popup.
        specs.getChildAt(1).performClick(); // 1kg
        assertEquals("￥110.00", text(pop, R.id.tv_amount));
        assertEquals("1kg", text(pop, R.id.tv_property));
        pop.findViewById(R.id.btn_ok).performClick();
        Stub.await(() -> "加入购物车成功".equals(toast()));

        ShopCartActivity cart = open(ShopCartActivity.class, intent(ShopCartActivity.class));
        AnimatedExpandableListView list = cart.findViewById(R.id.eplv_shop_cart);
        ShopCartAdapter adapter = (ShopCartAdapter) list.getExpandableListAdapter();
        // Both goods come from one store, so the cart has a single group.
        Stub.await(() -> adapter.getGroupCount() == 1);
        View group = adapter.getGroupView(0, true, null, list);
        assertEquals("阳光超市", text(group, R.id.tv_buss_name));
        // 110.00 for the 1kg goods plus 6.50 for one 薯片 gives ￥116.50.
        assertEquals("￥116.50", text(group, R.id.tv_group_amount));
        View chips = adapter.getRealChildView(0, 0, false, null, list);
        assertEquals("薯片", text(chips, R.id.tv_name));
        // The new count is checked on the server first; with it at 2 the group total is 110.00 + 2
        // × 6.50 = ￥123.00.
        chips.findViewById(R.id.btn_plus).performClick();
        Stub.await(() -> rows("shopCarts", "ResourcesID", "g2").get(0).get("Number").getAsInt() == 2);
        assertEquals("￥123.00", text(adapter.getGroupView(0, true, null, list), R.id.tv_group_amount));
        assertEquals("1kg", text(adapter.getRealChildView(0, 1, true, null, list), R.id.tv_property));

        ShopMainActivity main = open(ShopMainActivity.class, intent(ShopMainActivity.class));
        // The cart button's badge is the second child of its FrameLayout parent and counts pieces:
        // 2 薯片 plus 1 of the other goods make 3.
        Stub.await(() -> main.findViewById(R.id.ib_shop_cart).getParent() instanceof android.widget.FrameLayout
                && "3".equals(((TextView) ((ViewGroup) main.findViewById(R.id.ib_shop_cart).getParent()).getChildAt(1)).getText().toString()));
    }

    @Test
    public void orderWithANewAddressAndPayItStaysUnpaid() throws Exception {
        // Adding g16 twice puts two pieces in the cart.
        for (int i = 0; i < 2; i++) {
            goodsPage("g16"); // 电饭煲 ￥349, 20 coupon money a piece: more than 张三's coupons (15.50)
            Stub.await(() -> "加入购物车成功".equals(toast()));
        }
        ShopCartActivity cart = open(ShopCartActivity.class, intent(ShopCartActivity.class));
        AnimatedExpandableListView list = cart.findViewById(R.id.eplv_shop_cart);
        ShopCartAdapter adapter = (ShopCartAdapter) list.getExpandableListAdapter();
        Stub.await(() -> adapter.getGroupCount() == 1);
        adapter.getGroupView(0, true, null, list).findViewById(R.id.btn_pay).performClick();
        Intent toOrder = shadowOf(cart).getNextStartedActivity();

        MakeOrderActivity order = open(MakeOrderActivity.class, toOrder);
        Stub.await(() -> "新增收货地址".equals(text(order, R.id.btn_address_manager)));
        // Two pieces come to 698.0, and the 40.0 coupon deduction leaves 658.0 on the confirm
        // button.
        assertEquals("优惠券可抵扣 ￥40.0", text(order, R.id.tv_coupon));
        assertEquals("确认订单 ￥658.0", text(order, R.id.btn_to_pay));
        order.findViewById(R.id.btn_to_pay).performClick();
        // Without an address the order is refused.
        assertEquals("请选择收货地址", toast());

        order.findViewById(R.id.btn_address_manager).performClick();
        Intent toAddresses = shadowOf(order).getNextStartedActivity();
        ActivityController<ShopAddressManager> managerCtl = Robolectric.buildActivity(ShopAddressManager.class, toAddresses).setup();
        ShopAddressManager manager = managerCtl.get();
        // tv_retry on the empty address list opens the add-address screen.
        manager.findViewById(R.id.tv_retry).performClick();
        ShopAddressAddActivity add = open(ShopAddressAddActivity.class, shadowOf(manager).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        add.findViewById(R.id.btn_save).performClick();
        // Saving needs the address line; name and phone alone are refused.
        assertEquals("收货地址不能为空", toast());
        ((EditText) add.findViewById(R.id.et_address)).setText("阳光花园1栋101");
        add.findViewById(R.id.btn_save).performClick();
        Stub.await(add::isFinishing);
        assertEquals("收货地址保存成功", toast());

        // Pausing and resuming the address list reloads it, now with the new address.
        managerCtl.pause().resume();
        ListView addresses = manager.findViewById(R.id.lv_addres);
        Stub.await(() -> addresses.getAdapter().getCount() == 1);
        assertEquals("阳光花园1栋101", column(addresses, R.id.tv_address).get(0));
        // Tapping the address finishes the list with a result; handing that result to the order
        // screen fills in name and phone.
        addresses.getAdapter().getView(0, null, addresses).performClick();
        assertTrue(manager.isFinishing());
        shadowOf(order).receiveResult(toAddresses, Activity.RESULT_OK, shadowOf(manager).getResultIntent());
        assertEquals("张三", text(order, R.id.tv_username));
        assertEquals("13800000001", text(order, R.id.tv_phone));

        ((EditText) order.findViewById(R.id.et_remark)).setText("放门口");
        order.findViewById(R.id.btn_to_pay).performClick();
        // The pay intent carries the 658.0 total, the coupon amount as a string, and IsVisible
        // set.
        Intent toPay = shadowOf(order).getNextStartedActivity();
        assertEquals(658.0, toPay.getDoubleExtra("Amount", 0), 0.001);
        assertEquals("40.0", toPay.getStringExtra("Balance"));
        assertTrue(toPay.getBooleanExtra("IsVisible", false));

        PayActivity pay = open(PayActivity.class, toPay);
        Stub.await(() -> pay.findViewById(R.id.rl_alipay).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        Stub.await(pay::isFinishing);
        // Paying here also ends in result type 6, as the fee payments do.
        assertEquals(6, shadowOf(pay).getNextStartedActivity().getIntExtra("type", 0));

        // The shop order made by the confirm button is found by its remark.
        JsonObject made = rows("shopOrders", "Remark", "放门口").get(0);
        assertEquals("未付款", made.get("IsPay").getAsString());
        // the order charges what the pay screen showed
        assertEquals("￥" + made.get("Amount").getAsString(), text(pay, R.id.tv_amount));
        assertEquals(40.0, made.get("CouponSum").getAsDouble(), 0.001);
        assertEquals("张三", made.get("UserName").getAsString());
        // Ordering empties the user's cart on the server, and the payment order made from it stays
        // unpaid.
        assertTrue(rows("shopCarts", "UserID", "u1001").isEmpty());
        assertFalse(StubServer.store.find("orders", "OrderId", made.get("OrderId").getAsString()).get("Paid").getAsBoolean());
    }

    @Test
    public void anAddressWithACommaIsKeptWhole() throws Exception {
        ShopAddressAddActivity add = open(ShopAddressAddActivity.class, intent(ShopAddressAddActivity.class));
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_address)).setText("阳光花园1栋101,北门旁");
        // The address holds a comma; reading it back through the list and the edit screen must
        // give one whole value.
        add.findViewById(R.id.btn_save).performClick();
        Stub.await(add::isFinishing);

        ShopAddressManager manager = open(ShopAddressManager.class, intent(ShopAddressManager.class));
        ListView addresses = manager.findViewById(R.id.lv_addres);
        Stub.await(() -> addresses.getAdapter().getCount() == 1);
        assertEquals("阳光花园1栋101,北门旁", column(addresses, R.id.tv_address).get(0));
        // The edit link opens the add screen filled with the saved fields.
        addresses.getAdapter().getView(0, null, addresses).findViewById(R.id.tv_edit).performClick();
        ShopAddressAddActivity edit = open(ShopAddressAddActivity.class, shadowOf(manager).getNextStartedActivity());
        assertEquals("张三", text(edit, R.id.et_name));
        assertEquals("阳光花园1栋101,北门旁", text(edit, R.id.et_address));
    }

    private static MyOrderActivity myOrders(int type) {
        // MyOrderType picks the tab: the tests use 1 for all orders and 3 for orders that can be
        // confirmed as received.
        return open(MyOrderActivity.class, intent(MyOrderActivity.class).putExtra("MyOrderType", type));
    }

    @Test
    public void anUnpaidOrderShowsUnderToPayCanBePaidOnAndDeleted() throws Exception {
        // A copy of o2 with a new id and order number, set unpaid, gives the to-pay tab exactly
        // one order.
        JsonObject unpaid = rows("shopOrders", "Id", "o2").get(0).deepCopy();
        unpaid.addProperty("Id", "o3");
        unpaid.addProperty("OrderId", "SO20240601001");
        unpaid.addProperty("IsPay", "未付款");
        unpaid.addProperty("CreateDate", "2024-06-01 09:00:00");
        StubServer.store.insert("shopOrders", unpaid);

        MyOrderActivity a = myOrders(1);
        ListView list = a.findViewById(R.id.lv_shop);
        // All orders: the two stored ones plus the copy.
        Stub.await(() -> list.getAdapter().getCount() == 3);
        a.findViewById(R.id.rl_wait_pay).performClick();
        Stub.await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("待付款", text(row, R.id.tv_state));
        // Goods show as name × count.
        assertEquals("苹果 ×2", text(row, R.id.tv_goods));

        row.findViewById(R.id.btn_pay).performClick();
        Intent toPay = shadowOf(a).getNextStartedActivity();
        // The pay intent marks a payment of an existing order and carries its order number and the
        // goods name as subject.
        assertTrue(toPay.getBooleanExtra("IsMyOrder", false));
        assertEquals("SO20240601001", toPay.getStringExtra("OrderId"));
        assertEquals("苹果", toPay.getStringExtra("Subject"));
        PayActivity pay = open(PayActivity.class, toPay);
        Stub.await(() -> pay.findViewById(R.id.rl_alipay).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        Stub.await(pay::isFinishing);
        // The payment order takes the shop order's number and its amount 25.60.
        assertEquals("25.60", StubServer.store.find("orders", "OrderId", "SO20240601001").get("Amount").getAsString());

        row.findViewById(R.id.btn_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button confirms the deletion in this dialog; the row leaves both the list
        // and the server table.
        Stub.await(() -> list.getAdapter().getCount() == 0);
        assertEquals("订单已删除", toast());
        assertTrue(rows("shopOrders", "Id", "o3").isEmpty());
    }

    @Test
    public void aReceivedOrderIsRated() throws Exception {
        MyOrderActivity a = myOrders(3);
        ListView list = a.findViewById(R.id.lv_shop);
        Stub.await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // An order waiting for receipt has no rating button yet, and confirming it moves it out of
        // this tab.
        assertEquals(View.GONE, row.findViewById(R.id.btn_eval).getVisibility());
        row.findViewById(R.id.btn_confirm).performClick();
        Stub.await(() -> "已确认收货".equals(toast()));
        Stub.await(() -> list.getAdapter().getCount() == 0);

        a.findViewById(R.id.rl_wait_evaluation).performClick();
        // The rating tab then holds two orders, the one just confirmed second.
        Stub.await(() -> list.getAdapter().getCount() == 2);
        View received = list.getAdapter().getView(1, null, list);
        assertEquals("薯片 ×2\n纸巾 ×1", text(received, R.id.tv_goods));
        received.findViewById(R.id.btn_eval).performClick();

        EvalActivity eval = open(EvalActivity.class, shadowOf(a).getNextStartedActivity());
        ViewGroup rowsView = eval.findViewById(R.id.ll_eval);
        // One rating row per goods of the order: 薯片 and 纸巾.
        assertEquals(2, rowsView.getChildCount());
        eval.findViewById(R.id.btn_send_eval).performClick();
        // Sending without any rating is refused.
        assertEquals("至少对一个商品进行评价", toast());
        ((RatingBar) rowsView.getChildAt(1).findViewById(R.id.ratingbar)).setRating(3);
        ((EditText) rowsView.getChildAt(1).findViewById(R.id.et_content)).setText("纸巾<很软>");
        // Only the second row is rated, so exactly one evaluation is stored, for g14, with its
        // angle brackets kept as typed.
        eval.findViewById(R.id.btn_send_eval).performClick();
        Stub.await(eval::isFinishing);
        assertEquals("评价成功", toast());
        JsonObject e = rows("shopEvaluations", "OrderId", "o1").get(0);
        assertEquals("g14", e.get("ResourcesID").getAsString());
        assertEquals("纸巾<很软>", e.get("Content").getAsString());
        assertEquals(1, rows("shopEvaluations", "OrderId", "o1").size());

        StoreHomeActivity home = open(StoreHomeActivity.class, intent(StoreHomeActivity.class).putExtra("BussId", "s1"));
        RecyclerView storeGoods = home.findViewById(R.id.rv_goods);
        // The store home of s1 shows its name, an overall rating of 4.0 and its eleven goods.
        Stub.await(() -> text(home, R.id.tv_store_eval).equals("综合评价：4.0") && text(home, R.id.tv_store_name).equals("阳光超市")
                && storeGoods.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aFavouriteIsAddedAndRemoved() throws Exception {
        MyWebViewActivity page = open(MyWebViewActivity.class, intent(MyWebViewActivity.class).putExtra("GoodsID", "g9"));
        Stub.settle(300);
        // The favourite is stored for g9, and the store-home link opens its store s2.
        page.findViewById(R.id.ll_store_up).performClick();
        Stub.await(() -> "收藏成功".equals(toast()));
        page.findViewById(R.id.ll_store_home).performClick();
        assertEquals("s2", shadowOf(page).getNextStartedActivity().getStringExtra("BussId"));

        MyStoreupACtivity mine = open(MyStoreupACtivity.class, intent(MyStoreupACtivity.class));
        ListView list = mine.findViewById(R.id.lv_storeup);
        // The list holds the favourite already in the store plus g9, the first row being 苹果 of
        // 优品生鲜.
        Stub.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("[苹果, 电饭煲]", column(list, R.id.tv_storename).toString());
        assertEquals("优品生鲜", column(list, R.id.tv_storebusname).get(0));

        // Tapping the swipe row's surface opens g9's detail page; the right-hand text then removes
        // the favourite, leaving one row for the user.
        View first = list.getAdapter().getView(0, null, list);
        ((com.daimajia.swipe.SwipeLayout) first.findViewById(R.id.swip)).getSurfaceView().performClick();
        assertTrue(shadowOf(mine).getNextStartedActivity().getStringExtra("Url").endsWith("BusinessDetails.aspx?ResourcesID=g9"));
        first.findViewById(R.id.item_right_txt).performClick();
        Stub.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("已取消收藏", toast());
        assertEquals(1, rows("shopStoreups", "UserID", "u1001").size());
    }

    @Test
    public void couponsShowTheirSumAndTheUsesPage() throws Exception {
        CouponActivity a = open(CouponActivity.class, intent(CouponActivity.class));
        ListView list = a.findViewById(R.id.coupon_view);
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The sum covers both coupons: 10 + 5.5 = 15.5.
        assertEquals("￥15.5", text(a, R.id.tv_sum));
        assertEquals("[￥10, ￥5.5]", column(list, R.id.tv_balance).toString());

        // The uses tab switches the same list to coupon uses, ten to a page with an order number
        // each; a pull-up at the end loads two more.
        a.findViewById(R.id.tv_use).performClick();
        Stub.await(() -> list.getAdapter().getCount() == 10 && column(list, R.id.tv_order).size() == 10);
        assertEquals("订单号：SO20240412001", column(list, R.id.tv_order).get(0));
        list.setSelection(9);
        Stub.await(() -> !list.canScrollVertically(1));
        Stub.retry(() -> pullUp(a.findViewById(R.id.my_refresh)), () -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void aWebPageHandsTheChosenFileBackToThePage() throws Exception {
        MyWebViewActivity page = open(MyWebViewActivity.class, intent(MyWebViewActivity.class).putExtra("Url", "http://127.0.0.1:18080/files/a.html"));
        assertEquals(View.GONE, page.findViewById(R.id.ll_shop_bar).getVisibility());
        // The WebView is the first child of the wv_myweb container.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.wv_myweb)).getChildAt(0);
        assertEquals("http://127.0.0.1:18080/files/a.html", shadowOf(web).getLastLoadedUrl());
        List<Uri[]> chosen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each round opens the chooser and returns one picked uri to the page.
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::add, null);
            Intent chooser = shadowOf(page).getNextStartedActivity();
            shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/" + i)));
        }
        assertEquals("content://media/1", chosen.get(1)[0].toString());
        assertEquals(2, chosen.size());
    }

    @Test
    public void theShopNeedsALogin() throws Exception {
        // Deleting the stored user leaves the app logged out.
        new tw.solvetro.android.model.impl.UserModelImpl().delUser();
        ShopMainActivity a = open(ShopMainActivity.class, intent(ShopMainActivity.class));
        a.findViewById(R.id.ib_shop_cart).performClick();
        // The cart tap goes to LoginActivity instead, and the category list stays empty after a
        // pause.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Stub.settle(300);
        assertEquals(0, ((ListView) a.findViewById(R.id.classify)).getAdapter().getCount());
    }
}
