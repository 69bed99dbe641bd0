/*
 * Property-server stub (see StubServer): the endpoints of the account screens.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.store;

class AccountRoutes {

    static void register() {
        // cities: those of the communities
        route("Community/GetCityList", req -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject c : store.table("communities")) names.add(c.get("City").getAsString());
            List<JsonObject> cities = new ArrayList<>();
            for (String name : names) {
                JsonObject city = new JsonObject();
                city.addProperty("City", name);
                cities.add(city);
            }
            return ok(cities);
        });
        route("Community/GetCommunityList", req -> ok(store.where("communities", "City", req.p("City"))));

        // users: the shared table, Password kept on the server side only
        route("User/Login", req -> {
            JsonObject user = store.find("users", "Mobile", req.p("Mobile"));
            if (user == null || !user.get("Password").getAsString().equals(req.p("Password"))) return fail("手机号或密码错误");
            return ok(answer(user));
        });
        route("User/QQLogin", req -> openLogin("QQ", req.p("OpenId")));
        route("User/WeChatLogin", req -> openLogin("WeChatNum", req.p("OpenId")));
        route("User/GetUserInfo", req -> {
            JsonObject user = store.find("users", "Mobile", req.p("Mobile"));
            return user == null ? fail("帐号不存在") : ok(answer(user));
        });

        // SMS codes: one per mobile in table "vcodes" {Mobile, Code, ExpireTime}; Type 1 register, 2 reset password
        route("User/GetVCode", req -> {
            String mobile = req.p("Mobile");
            boolean registered = store.find("users", "Mobile", mobile) != null;
            if (req.i("Type", 1) == 1 && registered) return fail("该手机号已注册");
            if (req.i("Type", 1) == 2 && !registered) return fail("该手机号未注册");
            store.table("vcodes").removeAll(store.where("vcodes", "Mobile", mobile));
            JsonObject row = new JsonObject();
            row.addProperty("Mobile", mobile);
            row.addProperty("Code", String.format("%06d", RANDOM.nextInt(1000000)));
            row.addProperty("ExpireTime", System.currentTimeMillis() + VCODE_VALID_MILLIS);
            store.insert("vcodes", row);
            return ok(row.get("Code").getAsString());
        });
        route("User/Register", req -> {
            String mobile = req.p("Mobile");
            String err = useCode(mobile, req.p("VCode"));
            if (err != null) return fail(err);
            if (store.find("users", "Mobile", mobile) != null) return fail("该手机号已注册");
            JsonObject user = new JsonObject();
            user.addProperty("Id", "u" + store.newId());
            user.addProperty("Mobile", mobile);
            user.addProperty("Password", req.p("Password"));
            user.addProperty("NickName", mobile);
            user.addProperty("UserPic", "");
            user.addProperty("Sex", 1);
            user.addProperty("Email", "");
            user.addProperty("Birthday", "");
            user.addProperty("Referrer", req.p("Referrer"));
            if ("1".equals(req.p("Type"))) user.addProperty("QQ", req.p("Code"));
            if ("2".equals(req.p("Type"))) user.addProperty("WeChatNum", req.p("Code"));
            store.insert("users", user);
            return ok(answer(user));
        });
        route("User/ResetPassword", req -> {
            JsonObject user = store.find("users", "Mobile", req.p("Mobile"));
            if (user == null) return fail("该手机号未注册");
            String err = useCode(req.p("Mobile"), req.p("VCode"));
            if (err != null) return fail(err);
            user.addProperty("Password", req.p("Password"));
            return ok("密码修改成功");
        });
        route("User/SaveUserInfo", req -> {
            JsonObject user = store.find("users", "Mobile", req.p("Mobile"));
            if (user == null) return fail("帐号不存在");
            user.addProperty("NickName", req.p("NickName"));
            user.addProperty("Sex", req.i("Sex", 1));
            user.addProperty("Email", req.p("Email"));
            user.addProperty("Birthday", req.p("Birthday"));
            return ok(answer(user));
        });
        route("User/UploadHeadImg", req -> {
            JsonObject user = store.find("users", "Mobile", req.p("Mobile"));
            if (user == null) return fail("帐号不存在");
            if (req.files.isEmpty()) return fail("没有图片");
            String url = StubServer.fileUrl(req.files.get(0));
            user.addProperty("UserPic", url);
            return ok(url);
        });

        route("Prevent/GetPreventList", req -> ok(store.where("prevents", "CommunityId", req.p("CommunityId"))));
    }

    static final long VCODE_VALID_MILLIS = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();

    /** The user as the app sees it: a one-row array without the password. */
    private static List<JsonObject> answer(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("Password");
        return Collections.singletonList(copy);
    }

    private static String openLogin(String field, String openId) {
        JsonObject user = openId.isEmpty() ? null : store.find("users", field, openId);
        return user == null ? fail("该帐号未注册") : ok(answer(user));
    }

    /** Checks the code sent to the mobile and uses it up; answers the error, or null. */
    private static String useCode(String mobile, String code) {
        JsonObject row = store.find("vcodes", "Mobile", mobile);
        if (row == null || !row.get("Code").getAsString().equals(code)) return "验证码错误";
        if (row.get("ExpireTime").getAsLong() < System.currentTimeMillis()) return "验证码已失效，请重新获取";
        store.table("vcodes").remove(row);
        return null;
    }
}
