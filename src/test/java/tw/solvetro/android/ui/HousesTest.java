/*
 * Tests house binding and family features against the stub server under Robolectric. Each test
 * starts from reset stub data, with no stored user and with community c1 stored locally from the
 * stub's record. It then logs in through LoginActivity and opens MyBindActivity, which stores the
 * user's bound houses that later screens read. Screens are driven by clicks, results between
 * screens are handed back by hand with receiveResult, and outcomes are checked both on views and
 * directly in the stub store's collections.
 */
package tw.solvetro.android.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import mj.cust.android.R;
import mj.cust.android.Stub;
import stubserver.StubServer;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Aika.AikaActivity;
import tw.solvetro.android.ui.Aika.ReplyDetailActivity;
import tw.solvetro.android.ui.Bind.BindCommunityActivity;
import tw.solvetro.android.ui.Bind.BindCommunityVerifyActivity;
import tw.solvetro.android.ui.Bind.MyBindActivity;
import tw.solvetro.android.ui.Hotline.HotlineActivity;
import tw.solvetro.android.ui.HouseUser.HouseUserActivity;
import tw.solvetro.android.ui.RequestUser.RequestUserActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.UserInvite.RequestActivity;
import tw.solvetro.android.ui.UserInvite.UserInviteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Houses and family: binding a house, my houses, members and invitations, Aika suggestions, hotline.
 */
@RunWith(RobolectricTestRunner.class)
public class HousesTest {

    @Before
    public void setUp() throws Exception {
        // Resets the stub data first, so records changed by an earlier test do not carry over.
        Stub.start();
        // Deletes any stored user, so each test logs in afresh.
        new UserModelImpl().delUser();
        // The community is read as JSON from the stub's communities collection and mapped with
        // Gson, so the local copy matches what the server serves.
        new CommunityModelImpl().saveOrUpdate(new Gson().fromJson(StubServer.store.find("communities", "Id", "c1"), CommunityBean.class));
    }

    /** Logs in through the login screen, then opens my houses, which stores the bound houses. */
    private static MyBindActivity loginAndOpenMyHouses(String mobile, int houses) throws Exception {
        // Built without an Intent, as a freshly opened login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes LoginActivity, and that is what the wait detects.
        Stub.await(login::isFinishing);
        MyBindActivity myHouses = Robolectric.buildActivity(MyBindActivity.class).setup().get();
        ListView list = myHouses.findViewById(R.id.lv_house);
        // Waits for both the list and the stored user to hold the expected count, because later
        // screens read the stored houses; 0 is passed for the user with nothing bound and 2 for
        // the seeded owner.
        Stub.await(() -> list.getAdapter().getCount() == houses && new UserModelImpl().getUser().getBindCommunity().size() == houses);
        return myHouses;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Casts to TextView, which also covers EditText fields.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks the item labelled label in the open choice dialog and confirms. */
    private static void choose(String label) {
        // Clicks each list item whose string form equals label, then the positive button.
        // performItemClick gets a null view and uses the position as the id.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so work posted by the choice, such as loading the next level, starts
        // before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static void pick(Activity a, int row, String label) throws Exception {
        // Waits until the latest dialog is not a showing ProgressDialog, so a row is not tapped
        // while the previous level is still loading.
        Stub.await(() -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(row).performClick();
        choose(label);
    }

    @Test
    public void bindAHouseThroughTheCascadeAndSeeItInMyHouses() throws Exception {
        MyBindActivity myHouses = loginAndOpenMyHouses("13800000002", 0);
        // tv_retry starts BindCommunityActivity for a result; its intent is kept so the result can
        // be handed back later.
        myHouses.findViewById(R.id.tv_retry).performClick();
        Intent toBind = shadowOf(myHouses).getNextStartedActivityForResult().intent;
        BindCommunityActivity bind = Robolectric.buildActivity(BindCommunityActivity.class, toBind).setup().get();
        // The picks cascade, and each level's choices appear only after the previous pick has
        // loaded, which pick waits for.
        pick(bind, R.id.rl_city, "上海市");
        pick(bind, R.id.rl_community, "阳光花园");
        pick(bind, R.id.rl_build, "1栋");
        pick(bind, R.id.rl_unit, "2");
        pick(bind, R.id.rl_room, "1栋2单元201");
        // tv_house joins the city, community and room with single spaces.
        assertEquals("上海市 阳光花园 1栋2单元201", text(bind, R.id.tv_house));
        bind.findViewById(R.id.btn_next).performClick();

        Intent toVerify = shadowOf(bind).getNextStartedActivityForResult().intent;
        BindCommunityVerifyActivity verify = Robolectric.buildActivity(BindCommunityVerifyActivity.class, toVerify).setup().get();
        // The verify screen is prefilled with the mobile that logged in.
        assertEquals("13800000002", text(verify, R.id.et_mobile));
        verify.findViewById(R.id.tv_get_vcode).performClick();
        Stub.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Right after the send toast the code button is disabled.
        assertFalse(verify.findViewById(R.id.tv_get_vcode).isEnabled());
        // The code is read from the stub store's bind_codes record for this mobile.
        String code = StubServer.store.find("bind_codes", "Mobile", "13800000002").get("Code").getAsString();
        ((EditText) verify.findViewById(R.id.et_vcode)).setText(code);
        ((EditText) verify.findViewById(R.id.et_name)).setText("王五");
        // The first submit uses a name that does not match the registered owner, so the server's
        // rejection shows as a toast; the second uses the owner's name and succeeds.
        verify.findViewById(R.id.btn_submit).performClick();
        Stub.await(() -> "姓名与房屋登记的业主不符".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) verify.findViewById(R.id.et_name)).setText("李四");
        verify.findViewById(R.id.btn_submit).performClick();
        Stub.await(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // Results are delivered innermost first: verify to bind, which then finishes itself, and
        // then bind to my houses, which reloads its list to one row.
        shadowOf(bind).receiveResult(toVerify, Activity.RESULT_OK, null);
        assertTrue(bind.isFinishing());
        shadowOf(myHouses).receiveResult(toBind, Activity.RESULT_OK, null);
        ListView list = myHouses.findViewById(R.id.lv_house);
        Stub.await(() -> list.getAdapter().getCount() == 1);
        // getView inflates row 0 afresh so its two labels can be read.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("阳光花园", text(row, R.id.tv_commname));
        assertEquals("1栋2单元201", text(row, R.id.tv_roomsign));
    }

    @Test
    public void unbindingEveryHouseEmptiesMyHousesAndTheStoredOnes() throws Exception {
        // The seeded owner starts with two bound houses.
        MyBindActivity myHouses = loginAndOpenMyHouses("13800000001", 2);
        ListView list = myHouses.findViewById(R.id.lv_house);
        // The row for position 0 is inflated through the adapter to reach its unbind button.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_unbind).performClick();
        Stub.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // The stub store no longer finds binding r1 once the first unbind has gone through.
        assertNull(StubServer.store.find("bindings", "RelationID", "r1"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_unbind).performClick();
        Stub.await(() -> list.getAdapter().getCount() == 0);
        // The stored user's house list empties separately from the screen's list, so it is awaited
        // on its own.
        Stub.await(() -> new UserModelImpl().getUser().getBindCommunity().isEmpty());
        // With no houses left, the empty view is shown.
        assertEquals(View.VISIBLE, myHouses.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void inviteAMemberAndRemoveOne() throws Exception {
        loginAndOpenMyHouses("13800000001", 2);
        // The controller is kept so the invite screen can be paused and resumed later to reload
        // its members.
        ActivityController<UserInviteActivity> controller = Robolectric.buildActivity(UserInviteActivity.class).setup();
        UserInviteActivity invite = controller.get();
        RecyclerView members = invite.findViewById(R.id.rv_user);
        // Waits for the adapter to be set and to hold the two members of the current house.
        Stub.await(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 2);
        // tv_city shows the room followed by the owner's name in parentheses, with the spaces
        // inside the brackets included.
        assertEquals("1栋1单元101( 张三 )", text(invite, R.id.tv_city));

        invite.findViewById(R.id.tv_request).performClick();
        // RequestActivity is built from the intent the invite screen started.
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        assertEquals("1栋1单元101( 张三 )", text(request, R.id.tv_home_name));
        ((EditText) request.findViewById(R.id.ed_name)).setText("张小三");
        ((EditText) request.findViewById(R.id.ed_phone)).setText("13912345678");
        // rb_family picks the role that later appears as the prefix of the new member's state
        // text.
        request.findViewById(R.id.rb_family).performClick();
        request.findViewById(R.id.tv_request).performClick();
        Stub.await(request::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the invite screen reload its members, which now number three.
        controller.pause().resume();
        Stub.await(() -> members.getAdapter().getItemCount() == 3);
        // createViewHolder with view type 0, followed by bindViewHolder at position 2, gives the
        // third row's views without a layout pass.
        RecyclerView.ViewHolder invited = members.getAdapter().createViewHolder(members, 0);
        members.getAdapter().bindViewHolder(invited, 2);
        assertEquals("张小三", text(invited.itemView, R.id.tv_username));
        // The state text is the role followed by the last four digits of the phone in parentheses,
        // so a phone ending in 5678 gives "手机尾号5678".
        assertEquals("家属(手机尾号5678 )", text(invited.itemView, R.id.tv_state));

        invited.itemView.findViewById(R.id.bt_remove).performClick();
        Stub.await(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()) && members.getAdapter().getItemCount() == 2);
        // After tv_remove the list again has two rows, but position 1 must now show the removed
        // invitee, so the wait checks both.
        invite.findViewById(R.id.tv_remove).performClick();
        // A holder is bound on every pass because the adapter's data may change while the looper
        // runs.
        Stub.await(() -> {
            if (members.getAdapter().getItemCount() != 2) return false;
            RecyclerView.ViewHolder removed = members.getAdapter().createViewHolder(members, 0);
            members.getAdapter().bindViewHolder(removed, 1);
            return "张小三".equals(text(removed.itemView, R.id.tv_username));
        });
        RecyclerView.ViewHolder removed = members.getAdapter().createViewHolder(members, 0);
        members.getAdapter().bindViewHolder(removed, 1);
        assertEquals("家属(手机尾号5678 )", text(removed.itemView, R.id.tv_state));
    }

    @Test
    public void houseMembersAndJoinRequestsOfTheCurrentHouse() throws Exception {
        loginAndOpenMyHouses("13800000001", 2);
        // MyFragment makes the first house of the community the current one
        BindCommunityBean first = new UserModelImpl().getUser().getBindCommunity().get(0);
        // The first stored house is set as the current one on the stored user; the members screen
        // below lists that house.
        new UserModelImpl().getUser().setCurrBindCommunityBean(first);
        HouseUserActivity houseUser = Robolectric.buildActivity(HouseUserActivity.class).setup().get();
        RecyclerView members = houseUser.findViewById(R.id.rl_state);
        Stub.await(() -> members.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder family = members.getAdapter().createViewHolder(members, 0);
        members.getAdapter().bindViewHolder(family, 1);
        // Position 1 is the family member, whose phone ends in 0011.
        assertEquals("家属(手机尾号0011 )", text(family.itemView, R.id.tv_swipe_user_state));
        family.itemView.findViewById(R.id.bt_remove).performClick();
        Stub.await(() -> members.getAdapter().getItemCount() == 1);
        // Removing a member leaves its record in the stub store, with Locked set to 1.
        assertEquals(1, StubServer.store.find("members", "ReletionId", "m1").get("Locked").getAsInt());

        // The join requests of the same current house hold one entry.
        RequestUserActivity requests = Robolectric.buildActivity(RequestUserActivity.class).setup().get();
        RecyclerView list = requests.findViewById(R.id.rv_request);
        Stub.await(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("孙七", text(row.itemView, R.id.tv_username));
    }

    @Test
    public void submitASuggestionSeeItListedAndRateAReply() throws Exception {
        loginAndOpenMyHouses("13800000001", 2);
        AikaActivity aika = Robolectric.buildActivity(AikaActivity.class).setup().get();
        ListView replies = aika.findViewById(R.id.listview);
        // Three seeded suggestions are listed, and tv_hello greets the logged-in user by name.
        Stub.await(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 3);
        assertEquals("张三，您好！这里是您提交的建议", text(aika, R.id.tv_hello));

        ((EditText) aika.findViewById(R.id.et_content)).setText("地下车库的照明能否改成感应灯？");
        aika.findViewById(R.id.btn_submit).performClick();
        Stub.await(() -> "提交成功，感谢您的建议".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit clears the input field.
        assertEquals("", text(aika, R.id.et_content));

        // After tv_advice_reply is clicked, the refresh layout is told to refresh, and the list
        // grows to four with the new suggestion at position 0.
        aika.findViewById(R.id.tv_advice_reply).performClick();
        ((com.cjj.MaterialRefreshLayout) aika.findViewById(R.id.refresh)).autoRefresh();
        Stub.await(() -> replies.getAdapter().getCount() == 4);
        assertEquals("地下车库的照明能否改成感应灯？", text(replies.getAdapter().getView(0, null, replies), R.id.tv_content));
        // The new suggestion has no reply yet.
        assertEquals("未回复", text(replies.getAdapter().getView(0, null, replies), R.id.tv_state));

        // Position 2 is the seeded suggestion s1, whose id goes to the detail screen as the Id
        // extra.
        replies.performItemClick(null, 2, 2);
        Intent toDetail = shadowOf(aika).getNextStartedActivity();
        assertEquals("s1", toDetail.getStringExtra("Id"));
        ReplyDetailActivity detail = Robolectric.buildActivity(ReplyDetailActivity.class, toDetail).setup().get();
        // The detail loads from the server, so the wait is on the reply text.
        Stub.await(() -> text(detail, R.id.tv_reply_content).equals("已安排加装两盏路灯，感谢建议。"));
        assertEquals("2024-03-01 09:30:00", text(detail, R.id.tv_submit_date));
        // The rate button is shown before a rating is given.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_submit).getVisibility());
        ((AppCompatRatingBar) detail.findViewById(R.id.ratingbar)).setRating(4);
        detail.findViewById(R.id.btn_submit).performClick();
        Stub.await(() -> detail.findViewById(R.id.btn_submit).getVisibility() == View.GONE);
        // The rating 4 reaches the stub store as EvaluationLevel "4", the button hides, and the
        // bar becomes indicator-only so it can no longer be changed.
        assertEquals("4", StubServer.store.find("suggestions", "SuggestionsID", "s1").get("EvaluationLevel").getAsString());
        assertTrue(((AppCompatRatingBar) detail.findViewById(R.id.ratingbar)).isIndicator());
    }

    @Test
    public void aSuggestionWithoutReplyCannotBeRated() throws Exception {
        loginAndOpenMyHouses("13800000001", 2);
        // Opens the detail directly with Id s3, a suggestion that has no reply.
        ReplyDetailActivity detail = Robolectric.buildActivity(ReplyDetailActivity.class, new Intent().putExtra("Id", "s3")).setup().get();
        Stub.await(() -> text(detail, R.id.tv_reply_state).equals("未回复"));
        assertEquals("暂无", text(detail, R.id.tv_reply_content));
        // Without a reply the rate button stays GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void hotlineShowsTheCommunityPhoneAndHouseKeepersAndDials() throws Exception {
        loginAndOpenMyHouses("13800000001", 2);
        HotlineActivity hotline = Robolectric.buildActivity(HotlineActivity.class).setup().get();
        LinearLayout keepers = hotline.findViewById(R.id.ll_house_keeper_box);
        // Keepers are added as children of ll_house_keeper_box, one per keeper, and two are
        // expected.
        Stub.await(() -> keepers.getChildCount() == 2);
        assertEquals("阳光花园", text(hotline, R.id.tv_city));
        // tv_community_tel is a label prefix followed by the community's phone.
        assertEquals("物业电话：021-55550001", text(hotline, R.id.tv_community_tel));
        // Each keeper row shows the name, two spaces and the phone.
        assertEquals("陈管家  13700000001", ((TextView) keepers.getChildAt(0)).getText().toString());

        // Tapping a keeper starts ACTION_DIAL with a tel: URI of that keeper's phone; only the
        // intent is recorded and checked.
        keepers.getChildAt(1).performClick();
        Intent dial = shadowOf(hotline).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000002", dial.getDataString());
        // The community phone dials the same way.
        hotline.findViewById(R.id.tv_community_tel).performClick();
        assertEquals("tel:021-55550001", shadowOf(hotline).getNextStartedActivity().getDataString());
    }
}
