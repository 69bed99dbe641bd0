/*
 * Property-server stub (see StubServer): the endpoints of the houses screens: bound houses
 * (shared table "bindings"), the building/unit/room cascade, the bind code, house members and
 * invitations, join requests, house keepers and the Aika suggestions with their replies.
 * Member identities: 1 owner, 2 family, 3 tenant, 4 other (an invite's Type 0-3 plus one).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.store;

class HouseRoutes {

    private static final Random random = new Random();

    static void register() {
        route("House/GetHouseList", req -> ok(store.where("bindings", "Mobile", req.p("Mobile"))));

        route("House/GetHouseSum", req -> {
            int count = 0;
            int identity = 0;
            for (JsonObject m : members(req.p("CommunityId"), req.p("RoomId"))) {
                if (m.get("Locked").getAsInt() != 0) continue;
                count++;
                if (m.get("Mobile").getAsString().equals(req.p("Mobile"))) identity = m.get("Identity").getAsInt();
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("IsCust", identity == 1 ? 1 : 0);
            sum.addProperty("IsHousehold", identity == 2 ? 1 : 0);
            sum.addProperty("IsTenant", identity == 3 ? 1 : 0);
            sum.addProperty("BindingCount", String.valueOf(count));
            return ok(sum);
        });

        route("House/UnbindHouse", req -> {
            List<JsonObject> rows = store.where("bindings", "RelationID", req.p("RelationID"));
            if (rows.isEmpty()) return fail("没有该绑定");
            store.table("bindings").removeAll(rows);
            lock(req.p("RelationID"));
            return ok("解绑成功");
        });

        route("House/GetBuildList", req -> ok(store.where("buildings", "CommunityId", req.p("CommunityId"))));

        route("House/GetRoomList", req -> {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject r : store.where("rooms", "CommunityId", req.p("CommunityId"))) {
                if (r.get("BuildSNum").getAsString().equals(req.p("BuildSNum"))) rooms.add(r);
            }
            return ok(rooms);
        });

        route("House/GetBindCode", req -> {
            if (req.p("Mobile").length() != 11) return fail("手机号格式不对");
            JsonObject code = new JsonObject();
            code.addProperty("Mobile", req.p("Mobile"));
            code.addProperty("Type", req.p("Type"));
            code.addProperty("Code", String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
            store.table("bind_codes").removeAll(store.where("bind_codes", "Mobile", req.p("Mobile")));
            store.insert("bind_codes", code);
            return ok("验证码已发送");
        });

        route("House/BindHouse", req -> {
            JsonObject user = store.find("users", "Id", req.p("UserId"));
            if (user == null) return fail("用户不存在");
            JsonObject code = store.find("bind_codes", "Mobile", req.p("Mobile"));
            if (code == null || !code.get("Code").getAsString().equals(req.p("VCode"))) return fail("验证码错误");
            JsonObject room = null;
            for (JsonObject r : store.where("rooms", "CommunityId", req.p("CommunityId"))) {
                if (r.get("RoomID").getAsString().equals(req.p("RoomId"))) room = r;
            }
            if (room == null) return fail("没有该房屋");
            if (!room.get("CustName").getAsString().equals(req.p("Name"))) return fail("姓名与房屋登记的业主不符");
            String mobile = user.get("Mobile").getAsString();
            for (JsonObject b : store.where("bindings", "Mobile", mobile)) {
                if (b.get("CommunityId").getAsString().equals(req.p("CommunityId"))
                        && b.get("RoomSign").getAsString().equals(room.get("RoomSign").getAsString())) return fail("该房屋已绑定");
            }
            JsonObject community = store.find("communities", "Id", req.p("CommunityId"));
            JsonObject build = null;
            for (JsonObject b : store.where("buildings", "CommunityId", req.p("CommunityId"))) {
                if (b.get("BuildSNum").getAsString().equals(room.get("BuildSNum").getAsString())) build = b;
            }
            String relationId = "r" + store.newId();
            JsonObject binding = new JsonObject();
            binding.addProperty("RelationID", relationId);
            binding.addProperty("Mobile", mobile);
            binding.addProperty("CustName", room.get("CustName").getAsString());
            binding.addProperty("CustId", room.get("CustId").getAsString());
            binding.addProperty("CustHoldId", "0");
            binding.addProperty("RoomSign", room.get("RoomSign").getAsString());
            binding.addProperty("CommunityId", req.p("CommunityId"));
            binding.addProperty("RoomId", req.p("RoomId"));
            binding.addProperty("CommName", community == null ? "" : community.get("CommName").getAsString());
            binding.addProperty("BuildName", build == null ? "" : build.get("BuildName").getAsString());
            binding.addProperty("RoomName", room.get("RoomName").getAsString());
            binding.addProperty("Identity", 1);
            store.insert("bindings", binding);
            store.insert("members", member(relationId, binding, req.p("Name"), mobile, 1));
            store.table("bind_codes").remove(code);
            return ok("绑定成功");
        });

        route("House/GetBindingUserList", req -> ok(members(req.p("CommunityId"), req.p("RoomId"))));

        route("House/UnbindVisitor", req -> {
            JsonObject m = store.find("members", "ReletionId", req.p("ReletionId"));
            if (m == null || m.get("Locked").getAsInt() != 0) return fail("该成员不在房屋中");
            if (m.get("Identity").getAsInt() == 1) return fail("不能移除业主");
            store.table("bindings").removeAll(store.where("bindings", "RelationID", req.p("ReletionId")));
            lock(req.p("ReletionId"));
            return ok("移除成功");
        });

        route("House/InviteVisitor", req -> {
            JsonObject owner = store.find("bindings", "RelationID", req.p("RelationID"));
            if (owner == null || !owner.get("Mobile").getAsString().equals(req.p("Mobile"))) return fail("房屋信息有误");
            for (JsonObject m : members(owner.get("CommunityId").getAsString(), owner.get("RoomId").getAsString())) {
                if (m.get("Locked").getAsInt() == 0 && m.get("Mobile").getAsString().equals(req.p("CMobile"))) {
                    return fail("该用户已是房屋成员");
                }
            }
            int identity = req.i("Type", 3) + 1;
            String relationId = "r" + store.newId();
            JsonObject binding = owner.deepCopy();
            binding.addProperty("RelationID", relationId);
            binding.addProperty("Mobile", req.p("CMobile"));
            binding.addProperty("Identity", identity);
            store.insert("bindings", binding);
            store.insert("members", member(relationId, binding, req.p("CusName"), req.p("CMobile"), identity));
            return ok("邀请成功");
        });

        route("House/GetJoinRequestList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : store.where("join_requests", "CommunityId", req.p("CommunityId"))) {
                if (r.get("RoomId").getAsString().equals(req.p("RoomId"))) rows.add(r);
            }
            return ok(rows);
        });

        route("House/GetHouseKeeperList", req -> ok(store.where("house_keepers", "CommunityId", req.p("CommunityId"))));

        route("Suggestion/SubmitProposal", req -> {
            if (req.p("Content").trim().isEmpty()) return fail("请填写内容");
            JsonObject s = new JsonObject();
            s.addProperty("SuggestionsID", "s" + store.newId());
            s.addProperty("UserId", req.p("UserId"));
            s.addProperty("CustId", req.p("CustId"));
            s.addProperty("CommunityId", req.p("CommunityId"));
            s.addProperty("IssueDate", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(new Date()));
            s.addProperty("SuggestionsContent", req.p("Content"));
            s.addProperty("ReplyStats", "未回复");
            s.addProperty("ReplyDate", "");
            s.addProperty("ReplyContent", "");
            s.addProperty("ReplyPeople", "");
            s.addProperty("EvaluationLevel", "0");
            store.insert("suggestions", s);
            return ok("提交成功，感谢您的建议");
        });

        route("Suggestion/GetProposalList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : store.where("suggestions", "UserId", req.p("UserId"))) {
                if (s.get("CommunityId").getAsString().equals(req.p("CommunityId"))
                        && s.get("CustId").getAsString().equals(req.p("CustId"))) rows.add(s);
            }
            rows.sort((a, b) -> b.get("IssueDate").getAsString().compareTo(a.get("IssueDate").getAsString()));
            return ok(rows);
        });

        route("Suggestion/GetProposalInfo", req -> {
            JsonObject s = suggestion(req.p("SuggestionsID"), req.p("CommunityId"));
            return s == null ? fail("没有该建议") : ok(Collections.singletonList(s));
        });

        route("Suggestion/SetEvaluation", req -> {
            JsonObject s = suggestion(req.p("SuggestionsID"), req.p("CommunityId"));
            int star = req.i("EvaluationLevel", 0);
            if (s == null) return fail("没有该建议");
            if (!"已回复".equals(s.get("ReplyStats").getAsString())) return fail("该建议尚未回复");
            if (Double.parseDouble(s.get("EvaluationLevel").getAsString()) > 0) return fail("已评价过了");
            if (star < 1 || star > 5) return fail("评分应为1到5");
            s.addProperty("EvaluationLevel", String.valueOf(star));
            return ok("评价成功");
        });
    }

    /** The members of one house, in the order they joined. */
    private static List<JsonObject> members(String communityId, String roomId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.where("members", "RoomId", roomId)) {
            if (m.get("CommunityId").getAsString().equals(communityId)) rows.add(m);
        }
        return rows;
    }

    private static JsonObject member(String relationId, JsonObject binding, String name, String mobile, int identity) {
        JsonObject user = store.find("users", "Mobile", mobile);
        JsonObject m = new JsonObject();
        m.addProperty("ReletionId", relationId);
        m.addProperty("CommunityId", binding.get("CommunityId").getAsString());
        m.addProperty("RoomId", binding.get("RoomId").getAsString());
        m.addProperty("Name", name);
        m.addProperty("Mobile", mobile);
        m.addProperty("UserPic", user == null ? "" : user.get("UserPic").getAsString());
        m.addProperty("Identity", identity);
        m.addProperty("Locked", 0);
        return m;
    }

    /** A member who left or was removed stays listed as removed. */
    private static void lock(String relationId) {
        for (JsonObject m : store.where("members", "ReletionId", relationId)) m.addProperty("Locked", 1);
    }

    private static JsonObject suggestion(String id, String communityId) {
        JsonObject s = store.find("suggestions", "SuggestionsID", id);
        return s != null && s.get("CommunityId").getAsString().equals(communityId) ? s : null;
    }
}
