/*
 * Robolectric tests that drive the account screens against a stub server: login, registration,
 * password reset, city and community choice, profile editing, the about and agreement pages, and
 * the community prevention list. Small helpers find views by id to type, tap and read text. logIn
 * and askCode wrap the multi-step flows and wait on Stub.await for asynchronous results. Tests
 * share state through the AppSession singleton, the locally saved user and community, and
 * StubServer.store, so steps inside a test depend on their order; the profile and prevention tests
 * log in first so a saved user exists.
 */
package tw.solvetro.android.ui.User;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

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

import mj.cust.android.R;
import mj.cust.android.Stub;
import stubserver.StubServer;
import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Guide.GuideActivity;
import tw.solvetro.android.ui.Index.AboutActivity;
import tw.solvetro.android.ui.Index.PreventActivity;
import tw.solvetro.android.ui.Index.SelectActivity;
import tw.solvetro.android.ui.UserDetail.UserDetailActivity;
import tw.solvetro.android.ui.protocol.ProtocolActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, because the tests read StubServer.store and StubServer.baseUrl
        // once activities start making requests.
        Stub.start();
    }

    /**
     * Casts to EditText, so an id naming any other kind of view throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        // performClick runs the click listener at once, but any request it starts finishes later,
        // which is why callers follow network taps with Stub.await.
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        // Reads the text from app resources, so assertions compare against the same string the
        // screen shows instead of a copy.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static LoginActivity logIn(String mobile, String password) throws Exception {
        // Without the reset, a failure toast left by an earlier call would satisfy the wait below
        // at once. The second logIn in the password-reset test depends on this.
        ShadowToast.reset();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_mobile, mobile);
        type(a, R.id.et_pwd, password);
        tap(a, R.id.btn_login);
        // The wait ends on either outcome, success (the activity finishes) or the failure toast,
        // so each caller can assert which one happened.
        Stub.await(() -> a.isFinishing() || string(R.string.login_failure).equals(ShadowToast.getTextOfLatestToast()));
        return a;
    }

    /** Taps "get code" and answers the code the server keeps for the mobile. */
    private static String askCode(Activity a, String mobile) throws Exception {
        // Clearing the session code first means the wait below ends only when a new code arrives,
        // not on one left from a previous request.
        AppSession.getInstance().setVCode("");
        type(a, R.id.et_mobile, mobile);
        tap(a, R.id.tv_get_vcode);
        Stub.await(() -> !AppSession.getInstance().getVCode().isEmpty());
        // Reads the code the stub stored for this mobile in its "vcodes" rows and checks that the
        // app saved the same value.
        String code = StubServer.store.find("vcodes", "Mobile", mobile).get("Code").getAsString();
        assertEquals(code, AppSession.getInstance().getVCode());
        // After a successful send the get-code button stays disabled.
        assertFalse(a.findViewById(R.id.tv_get_vcode).isEnabled());
        return code;
    }

    @Test
    public void logInWithGoodPasswordSavesTheUserAndReturnsOk() throws Exception {
        // Relies on the stub store holding this mobile with password 123456.
        LoginActivity a = logIn("13800000001", "123456");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A new UserModelImpl reads the user that the login saved locally.
        assertEquals("张三", new UserModelImpl().getUser().getNickName());
        assertTrue(AppSession.getInstance().isAliasSet());
    }

    @Test
    public void logInWithWrongPasswordStaysAndSaysSo() throws Exception {
        LoginActivity a = logIn("13800000001", "654321");
        assertFalse(a.isFinishing());
        assertEquals(string(R.string.login_failure), ShadowToast.getTextOfLatestToast());
        // A failed login must save no user.
        assertNull(new UserModelImpl().getUser());
        // then with the right one, on the same screen
        type(a, R.id.et_pwd, "123456");
        // Retries on the same activity, so a failure leaves the form usable.
        tap(a, R.id.btn_login);
        Stub.await(a::isFinishing);
        assertEquals("13800000001", new UserModelImpl().getUser().getMobile());
    }

    @Test
    public void qqAndWeChatAreNotInstalled() {
        // No Stub.await is used because both toasts appear synchronously on click.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(a, R.id.tv_qq);
        assertEquals(string(R.string.tips_qq), ShadowToast.getTextOfLatestToast());
        tap(a, R.id.tv_wechat);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.tv_regist);
        // getNextStartedActivity returns the intent the register link fired.
        assertEquals(RegistActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWithTheSmsCodeCreatesAUserWhoCanLogIn() throws Exception {
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String code = askCode(a, "13900000009");
        type(a, R.id.et_vcode, code);
        type(a, R.id.et_pwd, "abc123");
        type(a, R.id.et_re_pwd, "abc123");
        tap(a, R.id.btn_regist);
        Stub.await(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The stub row keeps the password exactly as it was typed.
        assertEquals("abc123", StubServer.store.find("users", "Mobile", "13900000009").get("Password").getAsString());
        assertTrue(logIn("13900000009", "abc123").isFinishing());
    }

    @Test
    public void registerWithAWrongOrExpiredCodeIsRefused() throws Exception {
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String code = askCode(a, "13900000009");
        // Picks a code that cannot match: if the real code is 111111 it types 222222, otherwise
        // 111111.
        type(a, R.id.et_vcode, code.equals("111111") ? "222222" : "111111");
        type(a, R.id.et_pwd, "abc123");
        type(a, R.id.et_re_pwd, "abc123");
        tap(a, R.id.btn_regist);
        // The assertion runs with no wait, so the code check must finish during the click, before
        // any request.
        assertEquals(string(R.string.tips_vcode_err), ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_vcode, code);
        // Moves the expiry one millisecond into the past. The correct code now reaches the expired
        // branch and shows tips_vcode_lost.
        AppSession.getInstance().setVCodeExpireTime(System.currentTimeMillis() - 1);
        tap(a, R.id.btn_regist);
        assertEquals(string(R.string.tips_vcode_lost), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt created a user row.
        assertNull(StubServer.store.find("users", "Mobile", "13900000009"));

        // an already registered mobile gets no code
        type(a, R.id.et_mobile, "13800000001");
        tap(a, R.id.tv_get_vcode);
        // This refusal comes from the server, so the test waits for the toast.
        Stub.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerAgreementLinkOpensTheAgreement() {
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        tap(a, R.id.tv_protocol);
        // The agreement link opens GuideActivity.
        assertEquals(GuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetPasswordWithTheSmsCode() throws Exception {
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        // The submit section stays hidden until the code is verified.
        assertEquals(View.GONE, a.findViewById(R.id.ll_submit).getVisibility());
        String code = askCode(a, "13800000002");
        type(a, R.id.et_vcode, code);
        tap(a, R.id.btn_verify);
        // Verifying hides the verify section and shows the submit section.
        assertEquals(View.GONE, a.findViewById(R.id.ll_verify).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_submit).getVisibility());
        type(a, R.id.et_pwd, "newpass");
        type(a, R.id.et_re_pwd, "newpass");
        tap(a, R.id.btn_submit);
        Stub.await(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After the reset, the old password fails and the new one succeeds.
        assertFalse(logIn("13800000002", "123456").isFinishing());
        assertTrue(logIn("13800000002", "newpass").isFinishing());
    }

    @Test
    public void chooseACityThenACommunity() throws Exception {
        SelectActivity a = Robolectric.buildActivity(SelectActivity.class, new Intent()).setup().get();
        ListView cities = a.findViewById(R.id.lv_city);
        // Waits for the three cities the stub returns.
        Stub.await(() -> cities.getAdapter().getCount() == 3);
        assertEquals("选择城市", text(a, R.id.tv_title));
        assertEquals("定位失败，请在列表中选择城市", text(a, R.id.tv_location));
        // sorted by pinyin: 重庆 under C, 杭州 H, 上海 S
        View row = cities.getAdapter().getView(2, null, cities);
        assertEquals("上海市", ((TextView) row.findViewById(R.id.tv_city_name)).getText().toString());
        // The click goes to the name view inside the row, not to the list item.
        row.findViewById(R.id.tv_city_name).performClick();

        ListView communities = a.findViewById(R.id.lv_community);
        Stub.await(() -> communities.getAdapter().getCount() == 2);
        assertEquals("上海市", text(a, R.id.tv_title));
        // Once a city is chosen, the city list is hidden and the title shows the city.
        assertEquals(View.GONE, a.findViewById(R.id.ll_city).getVisibility());
        View first = communities.getAdapter().getView(0, null, communities);
        String name = ((TextView) first.findViewById(R.id.tv_city_name)).getText().toString();
        first.findViewById(R.id.tv_city_name).performClick();

        // Choosing a community finishes the screen synchronously with RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The chosen community is saved locally, including its city.
        CommunityBean chosen = new CommunityModelImpl().getCommunity();
        assertEquals(name, chosen.getCommName());
        assertEquals("上海市", chosen.getCity());
    }

    @Test
    public void editAndSaveTheProfileAndHeadImage() throws Exception {
        logIn("13800000001", "123456");
        UserDetailActivity a = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        assertEquals("张三", text(a, R.id.et_nickname));
        assertEquals("1990年01月01日", text(a, R.id.tv_birthday));
        assertTrue(((RadioButton) a.findViewById(R.id.rb_man)).isChecked());

        // A three-byte file in the cache directory stands in for the picked image.
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            out.write(new byte[]{1, 2, 3});
        }
        tap(a, R.id.ll_head);
        // Captures the picker request so the test can answer it with a result carrying the
        // "select_result" path list.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(img.getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Waits until the saved user's picture URL points under the stub's files/ path, which
        // shows that the upload and the user update both finished.
        Stub.await(() -> new UserModelImpl().getUser().getUserPic().startsWith(StubServer.baseUrl() + "files/"));

        // This nickname is 17 characters, one over the 16 limit, so saving is refused locally with
        // no request.
        type(a, R.id.et_nickname, "一二三四五六七八九十一二三四五六七");
        tap(a, R.id.btn_save);
        assertEquals("昵称长度不能大于16个字符!", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_nickname, "张小三");
        ((RadioButton) a.findViewById(R.id.rb_woman)).setChecked(true);
        type(a, R.id.et_email, "zxs@example.com");
        tap(a, R.id.btn_save);
        Stub.await(a::isFinishing);
        JsonObject row = StubServer.store.find("users", "Mobile", "13800000001");
        assertEquals("张小三", row.get("NickName").getAsString());
        // Checking rb_woman stores Sex as 0. The birthday was left untouched, and the store keeps
        // it as yyyy-MM-dd while the screen shows another format.
        assertEquals(0, row.get("Sex").getAsInt());
        assertEquals("1990-01-01", row.get("Birthday").getAsString());
        // The locally saved user is updated as well as the server row.
        assertEquals("zxs@example.com", new UserModelImpl().getUser().getEmail());
    }

    @Test
    public void aboutAgreementAndStatement() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(string(R.string.app_name), text(about, R.id.tv_name));
        tap(about, R.id.tv_view);
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        WebView web = guide.findViewById(R.id.my_web);
        // ShadowWebView records the last URL, which here is the bundled protocol asset.
        assertEquals("file:///android_asset/userprotocol.html", shadowOf(web).getLastLoadedUrl());

        // ProtocolActivity takes the statement file name and the title from these two extras.
        Intent statement = new Intent().putExtra(ProtocolActivity.STATEMENT_NAME, "privacy_statement.txt")
                .putExtra(ProtocolActivity.STATEMENT_TITLE, "隐私声明");
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, statement).setup().get();
        assertEquals("隐私声明", text(protocol, R.id.tv_title));
        assertTrue(text(protocol, R.id.tv_protocol).startsWith("隐私声明\n\n一、我们收集的信息"));

        // With neither extra present, the activity toasts and finishes during setup.
        ProtocolActivity bad = Robolectric.buildActivity(ProtocolActivity.class, new Intent()).setup().get();
        assertEquals("参数有误", ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());
    }

    @Test
    public void preventionListOfTheCommunity() throws Exception {
        logIn("13800000001", "123456");
        // Copies community c1 from the stub store into the local community model, so the
        // prevention screen has a current community to load items for.
        new CommunityModelImpl().saveOrUpdate(new com.google.gson.Gson().fromJson(StubServer.store.find("communities", "Id", "c1"), CommunityBean.class));
        PreventActivity a = Robolectric.buildActivity(PreventActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_prevent);
        Stub.await(() -> list.getAdapter().getItemCount() == 3);
        // Without a measure and layout pass, RecyclerView creates no child views and getChildAt
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Index 1 is the second prevention item.
        View row = list.getChildAt(1);
        assertEquals("防诈骗提示", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-03-05", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // Clicking a row opens a dialog whose message is the item's content.
        row.performClick();
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("物业不会以任何理由索要验证码或要求转账。", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }
}
