/*
 * Runs under Robolectric and checks what the app's model classes keep in the local store, and what
 * AppSession reports as that data changes. Each test builds beans from JSON with Gson, writes them
 * through a model (UserModelImpl, CommunityModelImpl, PermissionModelImpl or
 * SearchHistoryModelImpl) and reads them back through the same model. The store must be set up
 * with the application context before any model is used. DbDaoUtils is also read and cleared
 * directly, so the tests expect it to share one store with the models.
 */
package tw.solvetro.android.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.List;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.SearchHistoryBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.PermissionModelImpl;
import tw.solvetro.android.model.impl.SearchHistoryModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbDaoUtilsTest {

    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        // xUtils needs the application context before any model touches the database, so this runs
        // before each test.
        x.Ext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loggedInUserWithHousesIsStoredReloadedAndDeletedOnLogout() {
        UserModelImpl userModel = new UserModelImpl();
        // The test expects no user at the start, so the login state can follow the saved user
        // alone.
        assertFalse(AppSession.getInstance().isLogin());
        userModel.saveOrUpdate(gson.fromJson("{\"Id\":\"u1\",\"Mobile\":\"13800000000\",\"NickName\":\"张三\",\"Sex\":1}", UserBean.class));
        UserBean user = userModel.getUser();
        assertTrue(AppSession.getInstance().isLogin());
        assertEquals("13800000000", user.getMobile());
        assertEquals(1, user.getSex());

        // Community c1 appears twice (rooms r1 and r3) and c2 once, so the filter on c1 should
        // return 2 houses in list order, with r3 ("1-103") at index 1. The c2 entry has no
        // RoomSign.
        List<BindCommunityBean> houses = gson.fromJson("[{\"CommunityId\":\"c1\",\"RoomId\":\"r1\",\"RoomSign\":\"1-101\"},"
                + "{\"CommunityId\":\"c2\",\"RoomId\":\"r2\"},{\"CommunityId\":\"c1\",\"RoomId\":\"r3\",\"RoomSign\":\"1-103\"}]",
                new TypeToken<List<BindCommunityBean>>() {}.getType());
        // The houses are set on the user object returned earlier, yet the next lines read them
        // through a fresh getUser() call. They pass only if every getUser() call sees the same
        // houses.
        user.setBindCommunitys(houses);
        // This bean is built with only an Id, so the match in getBindCommunity is expected to rest
        // on the community Id alone.
        CommunityBean c1 = gson.fromJson("{\"Id\":\"c1\"}", CommunityBean.class);
        List<BindCommunityBean> inC1 = userModel.getUser().getBindCommunity(c1);
        assertEquals(2, inC1.size());
        // a house chosen on one screen is the current one for every later reader
        userModel.getUser().setCurrBindCommunityBean(inC1.get(1));
        assertEquals("1-103", userModel.getUser().getCurrBindCommunityBean().getRoomSign());

        userModel.delUser();
        assertNull(userModel.getUser());
        assertFalse(AppSession.getInstance().isLogin());
        // Deleting the user is expected to clear its bound houses as well as the user row.
        assertTrue(DbDaoUtils.getInstance().getBindCommunity().isEmpty());
    }

    @Test
    public void communityAndPermissionKeepOnlyTheLastSaved() {
        CommunityModelImpl communityModel = new CommunityModelImpl();
        communityModel.saveOrUpdate(gson.fromJson("{\"Id\":\"c1\",\"CommName\":\"一号小区\",\"CorpID\":3}", CommunityBean.class));
        // The second save has a different Id (c2, not c1), yet only it should remain, so saving
        // replaces the stored community rather than adding one.
        communityModel.saveOrUpdate(gson.fromJson("{\"Id\":\"c2\",\"CommName\":\"二号小区\",\"CorpID\":4}", CommunityBean.class));
        CommunityBean community = communityModel.getCommunity();
        assertEquals("c2", community.getId());
        assertEquals(4, community.getCorpID());

        PermissionModelImpl permissionModel = new PermissionModelImpl();
        // isUnionPay is set here but never checked; only the Alipay and WeChat flags are asserted.
        permissionModel.updatePermission(gson.fromJson("{\"isAliPay\":true,\"isWChatPay\":false,\"isUnionPay\":true}", PermissionBean.class));
        PermissionBean permission = permissionModel.getPermission();
        assertTrue(permission.isAliPay());
        assertFalse(permission.isWChatPay());
        // a community with no permission list stores none
        permissionModel.updatePermission(null);
        assertNull(permissionModel.getPermission());
    }

    @Test
    public void searchHistoryListsTheNewest20FirstUntilCleaned() {
        SearchHistoryModelImpl historyModel = new SearchHistoryModelImpl();
        // Runs i = 10..34, so 25 entries. Two-digit i keeps the seconds 10..34, so the time
        // strings sort as text in the same order as the numbers. The newest 20 are key34 down to
        // key15 (34 - 19 = 15), and key10 to key14 fall off.
        for (int i = 10; i < 35; i++) {
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setKey("key" + i);
            bean.setTime("2024/01/01 10:00:" + i);
            historyModel.saveOrUpdate(bean);
        }
        List<SearchHistoryBean> list = historyModel.getSearchHistoryList();
        assertEquals(20, list.size());
        assertEquals("key34", list.get(0).getKey());
        assertEquals("key15", list.get(19).getKey());

        // The singleton is cleared directly, and the model then reads an empty list, so both use
        // the same table.
        DbDaoUtils.getInstance().cleanSearchHistory();
        assertTrue(historyModel.getSearchHistoryList().isEmpty());
    }
}
