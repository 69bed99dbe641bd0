/*
 * Property-server stub (see StubServer): the endpoints of the neighbours screens (second-hand
 * market types, posts, uploads, likes, comments and replies, news statistics, reports on users).
 * Data: data/neighbours.json.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.store;

class NeighbourRoutes {

    static void register() {
        route("Market/GetMarketType", req -> ok(store.where("marketTypes", "CorpID", req.p("CorpID"))));

        // a community's posts, of one type when MarketTypeID is given, newest first
        route("Market/GetMarketList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : store.where("marketPosts", "CommunityID", req.p("CommunityID"))) {
                if (req.p("MarketTypeID").isEmpty() || req.p("MarketTypeID").equals(p.get("MarketTypeID").getAsString())) rows.add(p);
            }
            return page(newestFirst(rows, "LastEditDate"), req);
        });
        route("Market/GetMyMarketList", req -> page(newestFirst(store.where("marketPosts", "UserID", req.p("UserID")), "LastEditDate"), req));

        route("Market/GetMarketDetail", req -> {
            JsonObject post = store.find("marketPosts", "ID", req.p("InfoID"));
            if (post == null) return fail("该信息已删除");
            JsonObject detail = post.deepCopy();
            detail.addProperty("IsAgree", liked("infoLikes", "InfoID", req.p("InfoID"), req.p("UserID")) ? 1 : 0);
            JsonObject community = store.find("communities", "Id", post.get("CommunityID").getAsString());
            detail.addProperty("CommName", community == null ? "" : community.get("CommName").getAsString());
            return ok(detail);
        });

        // uploads: the files' addresses, comma separated
        route("Market/UploadImages", req -> {
            if (req.files.isEmpty()) return fail("请选择图片");
            List<String> urls = new ArrayList<>();
            for (File f : req.files) urls.add(StubServer.fileUrl(f));
            return ok(String.join(",", urls));
        });

        // new post (InfoID empty) or the owner's edit of one
        route("Market/SaveMarketInfo", req -> {
            JsonObject user = store.find("users", "Id", req.p("UserID"));
            if (user == null) return fail("登录已失效，请重新登录");
            JsonObject type = store.find("marketTypes", "ID", req.p("MarketTypeID"));
            if (type == null) return fail("请选择宝贝类型");
            if (req.p("Title").trim().isEmpty()) return fail("请输入标题");
            JsonObject post;
            if (req.p("InfoID").isEmpty()) {
                if (store.find("communities", "Id", req.p("CommunityID")) == null) return fail("小区不存在");
                post = store.insert("marketPosts", new JsonObject());
                post.addProperty("ID", store.newId());
                post.addProperty("CommunityID", req.p("CommunityID"));
                post.addProperty("UserID", req.p("UserID"));
            } else {
                post = store.find("marketPosts", "ID", req.p("InfoID"));
                if (post == null) return fail("该信息已删除");
                if (!post.get("UserID").getAsString().equals(req.p("UserID"))) return fail("只能修改自己的发布");
            }
            post.addProperty("UserName", user.get("NickName").getAsString());
            post.addProperty("UserPic", user.get("UserPic").getAsString());
            for (String key : new String[]{"Title", "Content", "Images", "Quality", "LinkPhone", "MarketTypeID"}) post.addProperty(key, req.p(key));
            post.addProperty("Price", req.i("Price", 0));
            post.addProperty("OriginalPrice", req.i("OriginalPrice", 0));
            post.addProperty("MarketName", type.get("MarketName").getAsString());
            post.addProperty("LastEditDate", now());
            return ok(post.get("ID").getAsString());
        });

        route("Market/DeleteMarketInfo", req -> {
            JsonObject post = store.find("marketPosts", "ID", req.p("InfoID"));
            if (post == null) return fail("该信息已删除");
            if (!post.get("UserID").getAsString().equals(req.p("UserID"))) return fail("只能删除自己的发布");
            store.table("marketPosts").remove(post);
            return ok("删除成功");
        });

        // likes of a post or a news item: State 1 likes, 0 takes the like back
        route("Info/AgreeInfo", req -> {
            if (store.find("users", "Id", req.p("UserID")) == null) return fail("请先登录");
            like("infoLikes", "InfoID", req.p("InfoID"), req.p("UserID"), req.i("State", 0) == 1);
            return ok(store.where("infoLikes", "InfoID", req.p("InfoID")).size());
        });
        route("Info/GetInfoStatistics", req -> {
            JsonObject news = store.find("newsItems", "ID", req.p("InfoID"));
            JsonObject stats = new JsonObject();
            stats.addProperty("CommentCount", store.where("marketComments", "InfoID", req.p("InfoID")).size());
            stats.addProperty("AgreeCount", store.where("infoLikes", "InfoID", req.p("InfoID")).size());
            stats.addProperty("ReadCount", news == null ? 0 : news.get("ReadCount").getAsInt());
            stats.addProperty("IsAgree", liked("infoLikes", "InfoID", req.p("InfoID"), req.p("UserID")) ? 1 : 0);
            return ok(stats);
        });

        // comments (ParentID empty) and replies (ParentID = the comment's ID)
        route("Comment/AddComment", req -> {
            JsonObject user = store.find("users", "Id", req.p("UserID"));
            if (user == null) return fail("登录已失效，请重新登录");
            if (req.p("Content").trim().isEmpty()) return fail("请填写评论");
            if (!req.p("ParentID").isEmpty() && store.find("marketComments", "ID", req.p("ParentID")) == null) return fail("该评论已删除");
            JsonObject c = new JsonObject();
            c.addProperty("ID", store.newId());
            for (String key : new String[]{"InfoID", "ParentID", "UserID", "Content"}) c.addProperty(key, req.p(key));
            c.addProperty("Type", req.i("Type", 0));
            c.addProperty("UserName", user.get("NickName").getAsString());
            c.addProperty("UserPic", user.get("UserPic").getAsString());
            c.addProperty("PubDate", now());
            store.insert("marketComments", c);
            return ok(c.get("ID").getAsString());
        });
        route("Comment/GetCommentList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.where("marketComments", "InfoID", req.p("InfoID"))) {
                if (c.get("ParentID").getAsString().isEmpty() && c.get("Type").getAsInt() == req.i("Type", 0)) rows.add(c);
            }
            return page(withLikes(newestFirst(rows, "PubDate"), req.p("UserID")), req);
        });
        route("Comment/GetFollowList", req -> {
            List<JsonObject> rows = store.where("marketComments", "ParentID", req.p("CommentID"));
            return page(withLikes(rows, req.p("UserID")), req);
        });
        route("Comment/DeleteComment", req -> {
            JsonObject c = store.find("marketComments", "ID", req.p("CommentID"));
            if (c == null) return fail("该评论已删除");
            if (!c.get("UserID").getAsString().equals(req.p("UserID"))) return fail("只能删除自己的评论");
            store.table("marketComments").remove(c);
            store.table("marketComments").removeAll(store.where("marketComments", "ParentID", req.p("CommentID")));
            return ok("删除成功");
        });
        route("Comment/AgreeComment", req -> {
            if (store.find("users", "Id", req.p("UserID")) == null) return fail("请先登录");
            if (store.find("marketComments", "ID", req.p("CommentID")) == null) return fail("该评论已删除");
            like("commentLikes", "CommentID", req.p("CommentID"), req.p("UserID"), req.i("State", 0) == 1);
            return ok(store.where("commentLikes", "CommentID", req.p("CommentID")).size());
        });

        // reports on a user
        route("Accuse/GetReportType", req -> ok(store.table("accuseTypes")));
        route("Accuse/SaveReport", req -> {
            if (req.p("ReportUserID").isEmpty() || req.p("InfoID").isEmpty()) return fail("数据错误");
            if (store.find("accuseTypes", "ID", req.p("ReportType")) == null) return fail("请选择举报类型");
            if (req.p("Content").trim().isEmpty()) return fail("请填写举报理由");
            JsonObject r = new JsonObject();
            r.addProperty("ID", store.newId());
            for (String key : new String[]{"InfoID", "ReportUserID", "Content", "Images"}) r.addProperty(key, req.p(key));
            r.addProperty("InfoType", req.i("InfoType", 0));
            r.addProperty("ReportType", req.i("ReportType", 0));
            r.addProperty("ReportDate", now());
            store.insert("accuseReports", r);
            return ok("提交成功");
        });
    }

    private static String page(List<JsonObject> rows, StubServer.Req req) {
        return ok(Store.page(rows, req.i("PageIndex", 1), req.i("PageSize", 10)), rows.size());
    }

    /** Newest first; rows of the same time keep the later-added first. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows, String dateField) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((JsonObject r) -> r.get(dateField).getAsString()).reversed());
        return sorted;
    }

    /** Copies of comments with their like count, the user's like and their reply count. */
    private static List<JsonObject> withLikes(List<JsonObject> comments, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : comments) {
            JsonObject row = c.deepCopy();
            String id = c.get("ID").getAsString();
            row.addProperty("AgreeCount", store.where("commentLikes", "CommentID", id).size());
            row.addProperty("IsAgree", liked("commentLikes", "CommentID", id, userId) ? 1 : 0);
            row.addProperty("FollowCount", store.where("marketComments", "ParentID", id).size());
            rows.add(row);
        }
        return rows;
    }

    private static boolean liked(String table, String field, String id, String userId) {
        for (JsonObject l : store.where(table, field, id)) {
            if (l.get("UserID").getAsString().equals(userId)) return true;
        }
        return false;
    }

    private static void like(String table, String field, String id, String userId, boolean on) {
        boolean has = liked(table, field, id, userId);
        if (on && !has) {
            JsonObject l = new JsonObject();
            l.addProperty(field, id);
            l.addProperty("UserID", userId);
            store.insert(table, l);
        } else if (!on && has) {
            for (JsonObject l : store.where(table, field, id)) {
                if (l.get("UserID").getAsString().equals(userId)) store.table(table).remove(l);
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
