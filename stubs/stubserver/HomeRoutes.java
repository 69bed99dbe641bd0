/*
 * Property-server stub (see StubServer): the endpoints of the home screens: banners, community and
 * platform notices (tables "banners", "notices" in data/home.json), the community's pay
 * permissions (the payment table "payPermissions"), the user's bound houses in a community (shared
 * table "bindings"), the visitor pass address, the newest app version, the shop order counts
 * (the shop table "shopOrders"), and the web pages these open: notice pages, community info, the
 * notice list, the visitor pass and the shop page of the shop tab (Neigou/CheckUser).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.xutils.common.util.MD5;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.store;

class HomeRoutes {

    /** The shop page's sign salt, the same text as ShopPresenterImpl's. */
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    static void register() {
        route("Home/GetBannerList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : store.table("banners")) {
                String c = b.get("CommunityId").getAsString();
                if (c.isEmpty() || c.equals(req.p("CommunityId"))) rows.add(b);
            }
            rows.sort(Comparator.comparingInt(b -> b.get("Sort").getAsInt()));
            return ok(rows);
        });
        // Type 1: the community's notices and info; Type 2: platform notices (for every community)
        route("Home/GetNoticeList", req -> {
            int type = req.i("Type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : store.where("notices", "Type", String.valueOf(type))) {
                if (type == 2 || n.get("CommunityId").getAsString().equals(req.p("CommunityId"))) rows.add(n);
            }
            rows.sort(Comparator.comparing((JsonObject n) -> n.get("IssueDate").getAsString()).reversed());
            return ok(Store.page(rows, req.i("PageIndex", 1), req.i("PageSize", 10)), rows.size());
        });
        route("Home/GetPermission", req -> ok(store.where("payPermissions", "CommunityId", req.p("CommunityId"))));
        route("Home/GetBindCommunityList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : store.where("bindings", "Mobile", req.p("Mobile"))) {
                if (b.get("CommunityId").getAsString().equals(req.p("CommunityId"))) rows.add(b);
            }
            return ok(rows);
        });
        route("Home/GetVisitorUrl", req -> {
            JsonObject c = store.find("communities", "CommID", req.p("CommID"));
            if (c == null) return fail("小区不存在");
            if (store.find("visitorServices", "CommID", req.p("CommID")) == null) return fail("本小区暂未开通访客通行");
            return ok(StubServer.baseUrl() + "web/Visitor/Pass?CommID=" + req.p("CommID"));
        });
        route("Home/GetUpdateInfo", req -> {
            JsonObject newest = null;
            for (JsonObject v : store.where("appVersions", "PackageName", req.p("PackageName"))) {
                if (newest == null || v.get("VersionCode").getAsInt() > newest.get("VersionCode").getAsInt()) newest = v;
            }
            return newest == null ? fail("没有版本信息") : ok(newest);
        });
        // x.http(): a bare array of one count row
        route("Home/GetShopOrderCount", req -> {
            int pay = 0, receive = 0, eval = 0;
            for (JsonObject o : store.where("shopOrders", "UserID", req.p("UserID"))) {
                if ("未付款".equals(o.get("IsPay").getAsString())) pay++;
                else if (!"已收货".equals(o.get("IsReceive").getAsString())) receive++;
                else if (!"已评价".equals(o.get("HandleState").getAsString())) eval++;
            }
            JsonObject count = new JsonObject();
            count.addProperty("IsPay", pay);
            count.addProperty("IsReceive", receive);
            count.addProperty("Evaluation", eval);
            JsonArray list = new JsonArray();
            list.add(count);
            return list.toString();
        });

        // ---- web pages ----
        route("web/Notice/NoticeList", req -> {
            StringBuilder body = new StringBuilder();
            for (String type : new String[]{"2", "1"}) {
                for (JsonObject n : store.where("notices", "Type", type)) {
                    if (type.equals("1") && !n.get("CommunityId").getAsString().equals(req.p("CommunityId"))) continue;
                    if (!req.p("NoticeType").isEmpty() && !req.p("NoticeType").equals(n.get("NoticeType").getAsString())) continue;
                    body.append("<li><a href=\"").append(StubServer.baseUrl()).append("web/Notice/NoticeView/").append(n.get("InfoID").getAsString())
                            .append("\">").append(esc(n.get("Heading").getAsString())).append("</a> ").append(n.get("IssueDate").getAsString()).append("</li>");
                }
            }
            return html("社区公告", "<ul>" + body + "</ul>");
        });
        route("web/CommunityInfo/CommunityInfoDetail", req -> {
            JsonObject n = store.find("notices", "InfoID", req.p("InfoId"));
            if (n == null || !n.get("CommunityId").getAsString().equals(req.p("CommunityId"))) return html("资讯", "<p>资讯不存在</p>");
            return article(n.get("Heading").getAsString(), n.get("IssueDate").getAsString(), n.get("Content").getAsString());
        });
        route("web/Notice/NoticeView/", req -> {
            JsonObject n = store.find("notices", "InfoID", req.p("PathId"));
            if (n != null) return article(n.get("Heading").getAsString(), n.get("IssueDate").getAsString(), n.get("Content").getAsString());
            JsonObject b = store.find("banners", "Id", req.p("PathId"));
            if (b == null) return html("公告", "<p>公告不存在</p>");
            return article(b.get("Title").getAsString(), "", b.get("Content").getAsString());
        });
        route("web/Visitor/Pass", req -> {
            JsonObject c = store.find("communities", "CommID", req.p("CommID"));
            if (c == null) return html("访客通行", "<p>小区不存在</p>");
            return html("访客通行", "<h2>" + esc(c.get("CommName").getAsString()) + "</h2><p>访客请向门岗出示本页，当日有效："
                    + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "</p>");
        });
        // the shop tab's page: the user's id signed with MD5(id + yyyyMMdd + salt)
        route("Neigou/CheckUser", req -> {
            JsonObject user = store.find("users", "Id", req.p("id"));
            String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
            if (user == null || !MD5.md5(req.p("id") + today + SIGN_SALT).equals(req.p("sign"))) return html("邻里商城", "<p>用户验证失败</p>");
            List<JsonObject> goods = new ArrayList<>(store.table("shopGoods"));
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("Sales").getAsInt()).reversed());
            StringBuilder body = new StringBuilder("<p>欢迎，" + esc(user.get("NickName").getAsString()) + "</p><h3>热销商品</h3><ul>");
            for (JsonObject g : Store.page(goods, 1, 10)) {
                body.append("<li>").append(esc(g.get("ResourcesName").getAsString())).append(" ￥").append(g.get("ResourcesSalePrice").getAsString()).append("</li>");
            }
            return html("邻里商城", body + "</ul>");
        });
    }

    private static String article(String title, String date, String content) {
        return html(title, "<h2>" + esc(title) + "</h2><p>" + date + "</p><p>" + esc(content) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

}
