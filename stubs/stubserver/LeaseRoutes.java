/*
 * Property-server stub (see StubServer): the endpoints of the lease screens. Houses for rent
 * ("租售") and sale ("转让") and the users' publications are rows of one table, leaseHouses.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.store;

class LeaseRoutes {

    static void register() {
        // houses of a type, filtered by city, community, room type and price range [min, max), newest first
        route("Lease/GetLeaseHouseList", req -> {
            String type = req.p("BussType");
            int min = req.i("MinAmount", 0);
            int max = req.i("MaxAmount", Integer.MAX_VALUE);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : store.where("leaseHouses", "BussType", type)) {
                if (!matches(h, "City", req.p("City")) || !matches(h, "CommunityId", req.p("CommunityId"))
                        || !matches(h, "HouseType", req.p("HouseType"))) continue;
                double price = number(h, "租售".equals(type) ? "Rent" : "Amount");
                if (price >= min && price < max) rows.add(h);
            }
            return ok(Store.page(newestFirst(rows), req.i("PageIndex", 1), req.i("PageSize", 10)), rows.size());
        });
        // photos of a publication: their addresses, comma-joined
        route("Lease/UploadImages", req -> {
            if (req.files.isEmpty()) return fail("没有图片");
            List<String> urls = new ArrayList<>();
            for (File f : req.files) urls.add(StubServer.fileUrl(f));
            return ok(String.join(",", urls));
        });
        // a publication: waits for an agent (no process state yet); rent is "面议" until then
        route("Lease/SendLeaseHouse", req -> {
            if (req.p("LinkMan").isEmpty() || req.p("City").isEmpty() || req.p("Mobile").isEmpty()) {
                return fail("资料不完整");
            }
            JsonObject comm = store.find("communities", "Id", req.p("CommunityId"));
            if (comm == null) return fail("小区不存在");
            if (store.find("users", "Id", req.p("UserId")) == null) return fail("用户不存在");
            JsonObject h = new JsonObject();
            h.addProperty("Id", store.newId());
            h.addProperty("CommunityId", req.p("CommunityId"));
            h.addProperty("CommName", comm.get("CommName").getAsString());
            h.addProperty("UserId", req.p("UserId"));
            h.addProperty("BussType", req.p("BussType"));
            h.addProperty("Title", req.p("Address"));
            h.addProperty("City", req.p("City"));
            h.addProperty("Address", req.p("Address"));
            h.addProperty("LinkMan", req.p("LinkMan") + req.p("Intro"));
            h.addProperty("Mobile", req.p("Mobile"));
            h.addProperty("SalesMobile", req.p("Mobile"));
            h.addProperty("Img", req.p("Img"));
            h.addProperty("Rent", "面议");
            h.addProperty("Amount", "0");
            h.addProperty("RegisterDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            h.addProperty("ProcessState", "");
            store.insert("leaseHouses", h);
            return ok("提交成功");
        });
        // a user's publications, newest first
        route("Lease/GetSendHistory", req -> {
            List<JsonObject> rows = newestFirst(store.where("leaseHouses", "UserId", req.p("UserId")));
            return ok(Store.page(rows, req.i("PageIndex", 1), req.i("PageSize", 10)), rows.size());
        });
    }

    /** An empty filter matches every row. */
    private static boolean matches(JsonObject row, String field, String value) {
        return value.isEmpty() || (row.has(field) && value.equals(row.get(field).getAsString()));
    }

    /** A price that is not a number ("面议") counts as 0. */
    private static double number(JsonObject row, String field) {
        try {
            return Double.parseDouble(row.get(field).getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> b.get("RegisterDate").getAsString().compareTo(a.get("RegisterDate").getAsString()));
        return rows;
    }
}
