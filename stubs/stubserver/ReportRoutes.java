/*
 * Property-server stub (see StubServer): the endpoints of the reports screens (report types,
 * sub-types, public regions, time slots, uploads, indoor and public reports, history, timeline,
 * rating, urging). Data: data/reports.json.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.store;

class ReportRoutes {

    static final List<String> LABELS = Arrays.asList("很不满意", "不满意", "一般", "满意", "非常满意");
    /** The least time between two urges of one report. */
    static final long URGE_GAP_MS = 30 * 60 * 1000L;

    static void register() {
        // report types: rows without CommunityId are offered in every community
        route("Incident/GetIncidentTypes", req -> {
            if (store.find("communities", "Id", req.p("CommunityId")) == null) return fail("小区不存在");
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : store.table("reportTypes")) {
                if (!t.has("CommunityId") || t.get("CommunityId").getAsString().equals(req.p("CommunityId"))) types.add(t);
            }
            return ok(types);
        });
        route("Incident/GetIncidentSmallTypes", req -> ok(store.where("reportSubTypes", "TypeKey", req.p("TypeKey"))));
        route("Incident/GetIncidentInfoListRegional", req -> ok(store.where("reportRegions", "CommunityId", req.p("CommunityId"))));

        // the slots of a date; a slot already past (today) or booked up comes back as ""
        route("Incident/GetIncidentReserveManualRegulation", req -> {
            List<JsonObject> slots = store.where("reportTimeSlots", "CommID", req.p("CommID"));
            if (slots.isEmpty()) return fail("该小区暂未开放预约");
            String today = format("yyyy-MM-dd", new Date());
            if (req.p("Date").compareTo(today) < 0) return fail("预约日期已过");
            String now = format("HH:mm", new Date());
            JsonObject community = store.find("communities", "CommID", req.p("CommID"));
            List<String> answer = new ArrayList<>();
            for (JsonObject s : slots) {
                String slot = s.get("Slot").getAsString();
                boolean past = req.p("Date").equals(today) && slot.substring(0, 5).compareTo(now) <= 0;
                boolean full = booked(community.get("Id").getAsString(), req.p("Date") + " " + slot) >= s.get("Capacity").getAsInt();
                answer.add(past || full ? "" : slot);
            }
            return ok(answer);
        });

        // uploads: the files' addresses, comma separated
        route("Incident/SaveIncidentAcceptFiles", req -> {
            if (req.files.isEmpty()) return fail("请选择图片");
            List<String> urls = new ArrayList<>();
            for (File f : req.files) urls.add(StubServer.fileUrl(f));
            return ok(String.join(",", urls));
        });

        route("Incident/SetIncidentAcceptPhoneInsert", req -> {
            JsonObject house = null;
            for (JsonObject b : store.where("bindings", "RoomId", req.p("RoomId"))) {
                if (b.get("CommunityId").getAsString().equals(req.p("CommunityId"))
                        && (req.p("CustId").equals(b.get("CustId").getAsString()) || req.p("CustId").equals(b.get("CustHoldId").getAsString()))) {
                    house = b;
                }
            }
            if (house == null) return fail("房屋信息有误");
            if (req.p("Content").trim().isEmpty()) return fail("报事内容不能为空");
            String typeName = typeName(req.p("TypeId"));
            if (typeName == null) return fail("报事类别有误");
            String reserve = req.p("ReserveTime");
            JsonObject slot = slotOf(house.get("CommunityId").getAsString(), reserve);
            if (slot != null && booked(house.get("CommunityId").getAsString(), reserve) >= slot.get("Capacity").getAsInt()) {
                return fail("该时间段已约满，请选择其他时间");
            }
            JsonObject row = newReport(req, "户内报事", typeName);
            row.addProperty("RoomId", req.p("RoomId"));
            row.addProperty("RoomSign", house.get("RoomSign").getAsString());
            row.addProperty("CommName", house.get("CommName").getAsString());
            row.addProperty("BuildName", house.get("BuildName").getAsString());
            row.addProperty("ReserveTime", reserve);
            store.insert("reports", row);
            return ok("报事成功，我们会尽快安排处理");
        });

        route("Incident/SetIncidentAcceptPhoneInsertRegion", req -> {
            JsonObject community = store.find("communities", "Id", req.p("CommunityId"));
            if (community == null) return fail("小区不存在");
            JsonObject region = null;
            for (JsonObject r : store.where("reportRegions", "CommunityId", req.p("CommunityId"))) {
                if (r.get("RegionalID").getAsString().equals(req.p("RegionalID"))) region = r;
            }
            if (region == null) return fail("报事区域有误");
            if (req.p("Content").trim().isEmpty()) return fail("报事内容不能为空");
            String typeName = typeName(req.p("TypeId"));
            if (typeName == null) return fail("报事类别有误");
            JsonObject row = newReport(req, "公区报事", typeName);
            row.addProperty("RegionalID", region.get("RegionalID").getAsLong());
            row.addProperty("RegionalPlace", region.get("RegionalPlace").getAsString());
            row.addProperty("CommName", community.get("CommName").getAsString());
            store.insert("reports", row);
            return ok("报事成功，感谢您的反馈");
        });

        // history of one tab, newest first, paged
        route("Incident/GetIncidentInfoList", req -> history(req, "户内报事"));
        route("Incident/GetIncidentInfoListRegion", req -> history(req, "公区报事"));

        // the timeline, for a user of the report's house
        route("Incident/IncidentDetail", req -> {
            JsonObject report = report(req);
            if (report == null) return fail("报事不存在");
            JsonObject user = store.find("users", "Id", req.p("UserId"));
            if (user == null || !ownedBy(report, user.get("Mobile").getAsString())) return fail("无权查看该报事");
            List<JsonObject> rows = new ArrayList<>();
            rows.add(report);
            return ok(rows);
        });

        route("Incident/EvaluateIncident", req -> {
            JsonObject report = report(req);
            if (report == null) return fail("报事不存在");
            if (!"已完结".equals(report.get("State").getAsString())) return fail("报事未完结，暂不能评价");
            if (report.has("Evaluate") && !report.get("Evaluate").getAsString().isEmpty()) return fail("该报事已评价");
            String[] keys = {"Evaluate", "FeedbackSpeed", "ServiceAttitude", "ProcessingResults"};
            for (String k : keys) {
                if (!LABELS.contains(req.p(k))) return fail("评价等级有误");
            }
            if (req.p("CustComments").trim().isEmpty()) return fail("评价内容不能为空");
            for (String k : keys) report.addProperty(k, req.p(k));
            report.addProperty("CustComments", req.p("CustComments"));
            return ok("评价成功，感谢您的反馈");
        });

        route("Incident/UrgeIncident", req -> {
            JsonObject report = report(req);
            if (report == null) return fail("报事不存在");
            if ("已完结".equals(report.get("State").getAsString())) return fail("该报事已完结，无需催单");
            long now = System.currentTimeMillis();
            List<JsonObject> urges = store.where("reportUrges", "IncidentID", req.p("IncidentID"));
            for (JsonObject u : urges) {
                if (now - u.get("Time").getAsLong() < URGE_GAP_MS) return fail("您已催过单，请30分钟后再试");
            }
            JsonObject urge = new JsonObject();
            urge.addProperty("IncidentID", req.p("IncidentID"));
            urge.addProperty("Time", now);
            store.insert("reportUrges", urge);
            return ok("催单成功（第" + (urges.size() + 1) + "次），已提醒处理人员尽快处理");
        });
    }

    private static String history(StubServer.Req req, String place) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.where("reports", "CommunityId", req.p("CommunityId"))) {
            if (!place.equals(r.get("IncidentPlace").getAsString())) continue;
            boolean mine = req.p("CustId").equals(r.get("CustId").getAsString())
                    || ("公区报事".equals(place) && !req.p("Mobile").isEmpty() && req.p("Mobile").equals(r.get("Mobile").getAsString()));
            if (mine) rows.add(r);
        }
        rows.sort((a, b) -> b.get("IncidentDate").getAsString().compareTo(a.get("IncidentDate").getAsString()));
        return ok(Store.page(rows, req.i("PageIndex", 1), req.i("PageSize", 10)), rows.size());
    }

    private static JsonObject newReport(StubServer.Req req, String place, String typeName) {
        JsonObject row = new JsonObject();
        row.addProperty("IncidentID", store.newId());
        row.addProperty("CommunityId", req.p("CommunityId"));
        row.addProperty("CustId", req.p("CustId"));
        row.addProperty("Mobile", req.p("Mobile"));
        row.addProperty("TypeID", req.p("TypeId"));
        row.addProperty("TypeName", typeName);
        row.addProperty("IncidentDate", format("yyyy-MM-dd HH:mm:ss", new Date()));
        row.addProperty("IncidentMode", "业主APP报事");
        row.addProperty("IncidentPlace", place);
        row.addProperty("IncidentContent", req.p("Content"));
        row.addProperty("IncidentImgs", req.p("Imgs"));
        row.addProperty("State", "未完结");
        row.addProperty("DispTypeState", "未分派");
        row.addProperty("Evaluate", "");
        row.addProperty("FeedbackSpeed", "");
        row.addProperty("ServiceAttitude", "");
        row.addProperty("ProcessingResults", "");
        row.addProperty("CustComments", "");
        return row;
    }

    /** The name of a sub-type id, or else of a type key; null when it is neither. */
    private static String typeName(String id) {
        JsonObject sub = store.find("reportSubTypes", "TypeID", id);
        if (sub != null) return sub.get("TypeName").getAsString();
        JsonObject type = store.find("reportTypes", "Key", id);
        return type == null ? null : type.get("Value").getAsString();
    }

    private static JsonObject report(StubServer.Req req) {
        JsonObject r = store.find("reports", "IncidentID", req.p("IncidentID"));
        return r != null && r.get("CommunityId").getAsString().equals(req.p("CommunityId")) ? r : null;
    }

    private static boolean ownedBy(JsonObject report, String mobile) {
        if (mobile.equals(report.get("Mobile").getAsString())) return true;
        for (JsonObject b : store.where("bindings", "Mobile", mobile)) {
            if (b.get("CustId").getAsString().equals(report.get("CustId").getAsString())) return true;
        }
        return false;
    }

    /** The slot row that "yyyy-MM-dd slot" books in a community, or null. */
    private static JsonObject slotOf(String communityId, String reserve) {
        JsonObject community = store.find("communities", "Id", communityId);
        if (community == null || reserve.length() < 11) return null;
        for (JsonObject s : store.where("reportTimeSlots", "CommID", community.get("CommID").getAsString())) {
            if (s.get("Slot").getAsString().equals(reserve.substring(11))) return s;
        }
        return null;
    }

    private static int booked(String communityId, String reserve) {
        int n = 0;
        for (JsonObject r : store.where("reports", "ReserveTime", reserve)) {
            if (r.get("CommunityId").getAsString().equals(communityId)) n++;
        }
        return n;
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
