/*
 * Property-server stub (see StubServer): the endpoints of the shop screens. Stores, categories,
 * goods, banners, carts, delivery addresses, orders, evaluations, favourites and coupons live in
 * data/shop.json. Orders are made from cart lines and start unpaid (the Alipay order they answer
 * is also recorded in the payment table "orders", unpaid). The x.http() endpoints (ApiUrls) answer
 * the bare JSON their callers parse; a refused x.http() request answers HTTP 500 with the reason.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.store;

class ShopRoutes {

    static void register() {
        // ---- home page: banner, categories, goods of the community ----
        route("Shop/GetShopBanner", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : store.where("shopBanners", "CommunityId", req.p("MemberName"))) {
                if (b.get("BannerType").getAsString().equals(req.p("BannerType"))) rows.add(b);
            }
            return Store.array(rows).toString();
        });
        // first-level categories that have goods in the community
        route("Shop/GetShopType", req -> Store.array(types("0", communityGoods(req.p("CommunityID")), "ResourcesTypeID")).toString());
        route("Shop/GetSecondaryType", req -> Store.array(types(req.p("TypeID"), communityGoods(req.p("CommunityID")), "SecondTypeID")).toString());
        // "0" is every category
        route("Shop/GetShopInfo", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : communityGoods(req.p("CommunityID"))) {
                if (matches(g, "ResourcesTypeID", req.p("TypeID")) && matches(g, "SecondTypeID", req.p("SecondaryTypeID"))) rows.add(shopBean(g));
            }
            int size = req.i("PageSize", 10);
            JsonObject o = new JsonObject();
            o.addProperty("PageCount", (rows.size() + size - 1) / Math.max(1, size));
            o.add("data", Store.array(Store.page(rows, req.i("PageIndex", 1), size)));
            return o.toString();
        });
        route("Shop/GetShopCartCount", req -> {
            int count = 0;
            for (JsonObject c : store.where("shopCarts", "UserID", req.p("UserID"))) count += c.get("Number").getAsInt();
            return String.valueOf(count);
        });

        // ---- goods lists with filters and sorting ----
        route("Shop/GetCategoryCommodity", req -> {
            List<JsonObject> rows = new ArrayList<>();
            String key = req.p("Key").trim();
            for (JsonObject g : communityGoods(req.p("CommunityID"))) {
                JsonObject s = storeOf(g);
                if (!s.get("CorpID").getAsString().equals(req.p("CorpID"))) continue;
                if (!req.p("CommodityType").isEmpty() && !s.get("Typename").getAsString().equals(req.p("CommodityType"))) continue;
                if (!key.isEmpty() && !g.get("ResourcesName").getAsString().contains(key)) continue;
                rows.add(g);
            }
            sort(rows, "CreateDate", req.p("NewShop"));
            sort(rows, "Eval", req.p("Eval"));
            sort(rows, "Sales", req.p("Sales"));
            if (!req.p("Amount").isEmpty()) {
                rows.sort(Comparator.comparingDouble(ShopRoutes::price));
                if ("1".equals(req.p("Amount"))) Collections.reverse(rows);
            }
            List<JsonObject> beans = new ArrayList<>();
            for (JsonObject g : Store.page(rows, req.i("PageIndex", 1), req.i("PageSize", 10))) beans.add(shopBean(g));
            return ok(beans, rows.size());
        });

        // ---- a store's page ----
        route("Shop/GetStoreShop", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : store.where("shopGoods", "BussId", req.p("BussID"))) rows.add(shopBean(g));
            return Store.array(Store.page(rows, Math.max(1, req.i("PageIndex", 1)), req.i("PageSize", 10))).toString();
        });
        route("Shop/GetStoreInfo", req -> Store.array(store.where("shopStores", "BussId", req.p("BussID"))).toString());
        route("Shop/GetStoreEvaluation", req -> {
            List<JsonObject> rows = store.where("shopEvaluations", "BussId", req.p("BussID"));
            double sum = 0;
            for (JsonObject e : rows) sum += e.get("StarRating").getAsDouble();
            JsonObject o = new JsonObject();
            o.addProperty("AvgStar", rows.isEmpty() ? 0 : sum / rows.size());
            o.add("data", Store.array(Store.page(rows, req.i("PageIndex", 1), req.i("PageSize", 10))));
            return o.toString();
        });

        // ---- goods page: details, cart, favourite ----
        route("Shop/GetResourcesDetails", req -> {
            JsonObject g = store.find("shopGoods", "ResourcesID", req.p("ResourcesID"));
            if (g == null) return fail("商品不存在或已下架");
            JsonObject d = g.deepCopy();
            d.addProperty("BussMobileTel", storeOf(g).get("BussMobileTel").getAsString());
            JsonArray list = new JsonArray();
            list.add(d);
            return ok(list);
        });
        route("BusinessDetailsHtml/BusinessDetails.aspx", req -> {
            JsonObject g = store.find("shopGoods", "ResourcesID", req.p("ResourcesID"));
            if (g == null) return "<html><body>商品不存在</body></html>";
            return "<html><head><title>" + g.get("ResourcesName").getAsString() + "</title></head><body><img src=\""
                    + g.get("Img").getAsString().split(",")[0] + "\"/><h3>" + g.get("ResourcesName").getAsString()
                    + "</h3><p>￥" + price(g) + "</p></body></html>";
        });
        route("Shop/SetShoppingCar", req -> {
            if (store.find("users", "Id", req.p("UserID")) == null) return fail("登录已失效，请重新登录");
            JsonObject g = store.find("shopGoods", "ResourcesID", req.p("ResourcesID"));
            if (g == null || !g.get("BussId").getAsString().equals(req.p("BussID"))) return fail("商品不存在或已下架");
            int number = req.i("Number", 0);
            if (number < 1) return fail("购买数量有误");
            JsonArray property = new JsonArray();
            int kinds = g.getAsJsonArray("Property").size();
            if (!req.p("Property").isEmpty()) {
                for (String pair : req.p("Property").split(",")) {
                    JsonObject spec = spec(g, pair.split(":")[0], pair.contains(":") ? pair.split(":")[1] : "");
                    if (spec == null) return fail("商品属性有误");
                    property.add(spec);
                }
            }
            if (property.size() != kinds) return fail("请选择商品属性");
            for (JsonObject c : store.where("shopCarts", "UserID", req.p("UserID"))) {
                if (c.get("ResourcesID").getAsString().equals(g.get("ResourcesID").getAsString()) && c.get("Property").equals(property)) {
                    c.addProperty("Number", c.get("Number").getAsInt() + number);
                    return ok("加入购物车成功");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("Id", "cart" + store.newId());
            c.addProperty("UserID", req.p("UserID"));
            c.addProperty("ResourcesID", g.get("ResourcesID").getAsString());
            c.addProperty("BussId", g.get("BussId").getAsString());
            c.addProperty("Number", number);
            c.add("Property", property);
            store.insert("shopCarts", c);
            return ok("加入购物车成功");
        });
        route("Shop/GetShoppingCar", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.where("shopCarts", "UserID", req.p("UserID"))) {
                JsonObject g = store.find("shopGoods", "ResourcesID", c.get("ResourcesID").getAsString());
                JsonObject line = c.deepCopy();
                for (String f : new String[]{"ResourcesName", "ResourcesSalePrice", "ResourcesDisCountPrice", "IsSupportCoupon", "MaximumCouponMoney"}) {
                    line.add(f, g.get(f));
                }
                line.add("BussName", storeOf(g).get("BussName"));
                rows.add(line);
            }
            return ok(rows);
        });
        route("Shop/UpdateShoppingCarNum", req -> {
            JsonObject c = cartLine(req);
            if (c == null) return fail("购物车中没有该商品");
            if (req.i("Number", 0) < 1) return fail("购买数量有误");
            c.addProperty("Number", req.i("Number", 1));
            return ok("修改成功");
        });
        route("Shop/DelShoppingCarDetailed", req -> {
            JsonObject c = cartLine(req);
            if (c == null) return fail("购物车中没有该商品");
            store.table("shopCarts").remove(c);
            return ok("删除成功");
        });
        route("Shop/DelShoppingCarAll", req -> {
            store.table("shopCarts").removeAll(store.where("shopCarts", "UserID", req.p("UserID")));
            return ok("购物车已清空");
        });
        route("Shop/SetResourcesCollection", req -> {
            if (store.find("users", "Id", req.p("UserID")) == null) return fail("登录已失效，请重新登录");
            if (store.find("shopGoods", "ResourcesID", req.p("ResourcesID")) == null) return fail("商品不存在或已下架");
            for (JsonObject f : store.where("shopStoreups", "UserID", req.p("UserID"))) {
                if (f.get("ResourcesID").getAsString().equals(req.p("ResourcesID"))) return fail("您已收藏过该商品");
            }
            JsonObject f = new JsonObject();
            f.addProperty("Id", "f" + store.newId());
            f.addProperty("UserID", req.p("UserID"));
            f.addProperty("ResourcesID", req.p("ResourcesID"));
            f.addProperty("BussId", req.p("BussID"));
            f.addProperty("ReceiptDate", now());
            store.insert("shopStoreups", f);
            return ok("收藏成功");
        });
        // newest first, with the goods' name, first image, price and store
        route("Shop/GetResourcesCollection", req -> {
            List<JsonObject> rows = new ArrayList<>(store.where("shopStoreups", "UserID", req.p("UserID")));
            rows.sort(Comparator.comparing((JsonObject f) -> f.get("ReceiptDate").getAsString()).reversed());
            List<JsonObject> beans = new ArrayList<>();
            for (JsonObject f : Store.page(rows, req.i("PageIndex", 1), req.i("PageSize", 5))) {
                JsonObject g = store.find("shopGoods", "ResourcesID", f.get("ResourcesID").getAsString());
                JsonObject b = f.deepCopy();
                b.addProperty("Img", g.get("Img").getAsString().split(",")[0]);
                b.add("ResourcesName", g.get("ResourcesName"));
                b.add("ResourcesSalePrice", g.get("ResourcesSalePrice"));
                b.add("BussName", storeOf(g).get("BussName"));
                beans.add(b);
            }
            return ok(beans, rows.size());
        });
        route("Shop/DelResourcesCollection", req -> {
            JsonObject f = store.find("shopStoreups", "Id", req.p("Id"));
            if (f == null) return fail("收藏不存在");
            store.table("shopStoreups").remove(f);
            return ok("已取消收藏");
        });

        // ---- delivery addresses (x.http()), the default one first ----
        route("Shop/GetShopAddress", req -> Store.array(addresses(req.p("UserID"))).toString());
        route("Shop/GetDefaultShopAddress", req -> {
            List<JsonObject> rows = addresses(req.p("UserID"));
            return Store.array(rows.isEmpty() ? rows : rows.subList(0, 1)).toString();
        });
        route("Shop/SaveShopAddress", req -> {
            if (store.find("users", "Id", req.p("UserID")) == null) throw new IllegalArgumentException("登录已失效，请重新登录");
            JsonObject a = new JsonObject();
            a.addProperty("Id", "a" + store.newId());
            a.addProperty("UserID", req.p("UserID"));
            a.addProperty("IsDefault", addresses(req.p("UserID")).isEmpty());
            fillAddress(a, req);
            store.insert("shopAddresses", a);
            return ok("保存成功");
        });
        route("Shop/UpdateShopAddress", req -> {
            JsonObject a = address(req);
            fillAddress(a, req);
            return ok("保存成功");
        });
        route("Shop/DelShopAddress", req -> {
            JsonObject a = address(req);
            store.table("shopAddresses").remove(a);
            List<JsonObject> rest = addresses(a.get("UserID").getAsString());
            if (a.get("IsDefault").getAsBoolean() && !rest.isEmpty()) rest.get(0).addProperty("IsDefault", true);
            return ok("删除成功");
        });
        route("Shop/SetDefaultShopAddress", req -> {
            JsonObject a = address(req);
            for (JsonObject o : store.where("shopAddresses", "UserID", a.get("UserID").getAsString())) o.addProperty("IsDefault", o == a);
            return ok("设置成功");
        });

        // ---- orders ----
        // a store's pay channels, for PayActivity's shop path
        route("Payment/CheckOrderPayInfo", req -> {
            JsonObject s = store.find("shopStores", "BussId", req.p("BussID"));
            if (s == null) return fail("商家不存在");
            JsonObject p = new JsonObject();
            for (String k : new String[]{"isAliPay", "isWChatPay", "isUnionPay"}) p.add(k, s.get(k));
            JsonArray list = new JsonArray();
            list.add(p);
            return ok(list);
        });
        // an order of one store from the user's cart lines (Goods: <Product><Id/><Quantity/><ShoppingId/><RpdMemo/></Product>...)
        route("Payment/GenerateAlipayBusinessOrder", req -> {
            JsonObject user = store.find("users", "Id", req.p("UserID"));
            if (user == null) return fail("登录已失效，请重新登录");
            JsonObject s = store.find("shopStores", "BussId", req.p("BussID"));
            if (s == null) return fail("商家不存在");
            if (!s.get("isAliPay").getAsBoolean()) return fail("该商家未开通此支付方式");
            if (req.p("UserName").isEmpty() || req.p("Address").isEmpty() || req.p("Mobile").isEmpty()) return fail("请选择收货地址");
            Matcher m = Pattern.compile("<Product><Id>(.*?)</Id><Quantity>(\\d+)</Quantity><ShoppingId>(.*?)</ShoppingId><RpdMemo>(.*?)</RpdMemo></Product>")
                    .matcher(req.p("Goods"));
            JsonArray details = new JsonArray();
            List<JsonObject> lines = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO, couponable = BigDecimal.ZERO;
            while (m.find()) {
                JsonObject c = store.find("shopCarts", "Id", m.group(3));
                if (c == null || !c.get("UserID").getAsString().equals(user.get("Id").getAsString())
                        || !c.get("ResourcesID").getAsString().equals(m.group(1))) return fail("购物车已变化，请刷新后重试");
                JsonObject g = store.find("shopGoods", "ResourcesID", m.group(1));
                if (!g.get("BussId").getAsString().equals(req.p("BussID"))) return fail("一个订单只能包含一个商家的商品");
                int qty = Integer.parseInt(m.group(2));
                BigDecimal unit = BigDecimal.valueOf(price(g));
                for (JsonElement p : c.getAsJsonArray("Property")) unit = unit.add(p.getAsJsonObject().get("Price").getAsBigDecimal());
                BigDecimal amount = unit.multiply(BigDecimal.valueOf(qty));
                total = total.add(amount);
                if ("是".equals(g.get("IsSupportCoupon").getAsString())) {
                    couponable = couponable.add(g.get("MaximumCouponMoney").getAsBigDecimal().multiply(BigDecimal.valueOf(qty)));
                }
                JsonObject d = new JsonObject();
                d.addProperty("Img", g.get("Img").getAsString().split(",")[0]);
                for (String f : new String[]{"ResourcesName", "ResourcesID", "ResourcesSalePrice", "ResourcesDisCountPrice", "IsSupportCoupon", "MaximumCouponMoney"}) {
                    d.add(f, g.get(f));
                }
                d.addProperty("DetailAmount", amount.setScale(2, RoundingMode.HALF_UP));
                d.addProperty("Quantity", qty);
                d.addProperty("RpdCode", "rpd" + store.newId());
                d.addProperty("RpdMemo", m.group(4));
                d.addProperty("OffsetMoney", 0);
                d.addProperty("IsGroupBuy", "否");
                d.addProperty("GroupPrice", 0);
                details.add(d);
                lines.add(c);
            }
            if (lines.isEmpty()) return fail("请选择商品");
            // the coupon pays what the goods allow, as the order screen shows it
            BigDecimal coupon = req.i("UseCoupon", 0) == 1 ? couponable.min(total) : BigDecimal.ZERO;
            JsonObject order = new JsonObject();
            String id = store.newId();
            order.addProperty("Id", "o" + id);
            order.addProperty("OrderId", "SO" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
            order.addProperty("UserID", req.p("UserID"));
            order.addProperty("BussId", req.p("BussID"));
            order.add("BussName", s.get("BussName"));
            order.addProperty("Amount", total.subtract(coupon).setScale(2, RoundingMode.HALF_UP));
            order.addProperty("CouponSum", coupon.setScale(2, RoundingMode.HALF_UP));
            order.addProperty("IsPay", "未付款");
            order.addProperty("IsDeliver", "未发货");
            order.addProperty("IsReceive", "未收货");
            order.addProperty("HandleState", "");
            for (String f : new String[]{"Remark", "UserName", "Address", "Mobile"}) order.addProperty(f, req.p(f));
            order.addProperty("CreateDate", now());
            order.add("Details", details);
            store.insert("shopOrders", order);
            store.table("shopCarts").removeAll(lines);
            return alipay(order);
        });
        route("Payment/GoOnGenerateOrder", req -> {
            JsonObject order = store.find("shopOrders", "OrderId", req.p("OrderID"));
            if (order == null) return fail("订单不存在");
            if (!"未付款".equals(order.get("IsPay").getAsString())) return fail("订单已支付");
            return alipay(order);
        });
        route("Shop/GetOrderList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : store.where("shopOrders", "UserID", req.p("UserID"))) {
                if (matches(o, "IsDeliver", req.p("IsDeliver")) && matches(o, "IsPay", req.p("IsPay"))
                        && matches(o, "HandleState", req.p("HandleState")) && matches(o, "IsReceive", req.p("IsReceive"))) rows.add(o);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("CreateDate").getAsString()).reversed());
            return ok(Store.page(rows, req.i("PageIndex", 1), req.i("PageSize", 10)), rows.size());
        });
        route("Shop/ConfirmOrder", req -> {
            JsonObject o = store.find("shopOrders", "Id", req.p("Id"));
            if (o == null) return fail("订单不存在");
            if (!"已付款".equals(o.get("IsPay").getAsString())) return fail("订单未支付");
            o.addProperty("IsReceive", "已收货");
            return ok("已确认收货");
        });
        route("Shop/DelOrder", req -> {
            JsonObject o = store.find("shopOrders", "Id", req.p("Id"));
            if (o == null) return fail("订单不存在");
            if ("已付款".equals(o.get("IsPay").getAsString()) && !"已收货".equals(o.get("IsReceive").getAsString())) {
                return fail("订单未完成，不能删除");
            }
            store.table("shopOrders").remove(o);
            return ok("订单已删除");
        });
        // one evaluation per goods item whose row has a star rating
        route("Shop/SendEvaluation", req -> {
            Matcher m = Pattern.compile("<ReceiptCode>(.*?)</ReceiptCode><RpdCode>(.*?)</RpdCode><ResourcesID>(.*?)</ResourcesID>"
                    + "<Content>(.*?)</Content><StarRating>(\\d+)</StarRating>").matcher(req.p("Evaluation"));
            int n = 0;
            while (m.find()) {
                JsonObject o = store.find("shopOrders", "Id", m.group(1));
                if (o == null) return fail("订单不存在");
                if (!"已收货".equals(o.get("IsReceive").getAsString())) return fail("收货后才能评价");
                if (Integer.parseInt(m.group(5)) == 0) continue;
                JsonObject e = new JsonObject();
                e.addProperty("Id", "e" + store.newId());
                e.addProperty("OrderId", m.group(1));
                e.add("BussId", o.get("BussId"));
                e.addProperty("ResourcesID", m.group(3));
                e.add("UserID", o.get("UserID"));
                e.addProperty("Content", m.group(4).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                        .replace("&#39;", "'").replace("&amp;", "&"));
                e.addProperty("StarRating", Integer.parseInt(m.group(5)));
                store.insert("shopEvaluations", e);
                o.addProperty("HandleState", "已评价");
                n++;
            }
            return n == 0 ? fail("至少对一个商品进行评价") : ok("评价成功");
        });

        // ---- coupons ----
        route("Shop/GetCouponList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.where("shopCoupons", "UserID", req.p("UserID"))) {
                if (c.get("CorpID").getAsString().equals(req.p("CorpID"))) rows.add(c);
            }
            return ok(rows);
        });
        route("Shop/GetCouponUseList", req -> {
            List<JsonObject> rows = new ArrayList<>(store.where("shopCouponUses", "UserID", req.p("UserID")));
            rows.sort(Comparator.comparing((JsonObject u) -> u.get("UseDate").getAsString()).reversed());
            return ok(Store.page(rows, req.i("PageIndex", 1), req.i("PageSize", 10)), rows.size());
        });
    }

    private static JsonObject storeOf(JsonObject goods) {
        return store.find("shopStores", "BussId", goods.get("BussId").getAsString());
    }

    /** Goods of the stores that serve the community. */
    private static List<JsonObject> communityGoods(String communityId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : store.table("shopGoods")) {
            for (JsonElement c : storeOf(g).getAsJsonArray("CommunityIds")) {
                if (c.getAsString().equals(communityId)) rows.add(g);
            }
        }
        return rows;
    }

    /** The categories under parent that some of the goods (by field) belong to. */
    private static List<JsonObject> types(String parent, List<JsonObject> goods, String field) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.where("shopTypes", "ParentID", parent)) {
            for (JsonObject g : goods) {
                if (g.get(field).getAsString().equals(t.get("ResourcesTypeID").getAsString())) {
                    rows.add(t);
                    break;
                }
            }
        }
        return rows;
    }

    /** "" and "0" match every row. */
    private static boolean matches(JsonObject row, String field, String value) {
        return value.isEmpty() || "0".equals(value) || row.get(field).getAsString().equals(value);
    }

    private static double price(JsonObject goods) {
        return goods.get("ResourcesSalePrice").getAsDouble() - goods.get("ResourcesDisCountPrice").getAsDouble();
    }

    /** flag "1" sorts by the field descending, "0" ascending, "" leaves the order. */
    private static void sort(List<JsonObject> rows, String field, String flag) {
        if (flag.isEmpty()) return;
        rows.sort(Comparator.comparing((JsonObject r) -> r.get(field).getAsString().matches("[\\d.]+")
                ? String.format(Locale.ROOT, "%012.3f", r.get(field).getAsDouble()) : r.get(field).getAsString()));
        if ("1".equals(flag)) Collections.reverse(rows);
    }

    private static JsonObject shopBean(JsonObject goods) {
        JsonObject b = goods.deepCopy();
        b.remove("Property");
        b.add("Typename", storeOf(goods).get("Typename"));
        return b;
    }

    private static JsonObject spec(JsonObject goods, String propertyId, String specId) {
        for (JsonElement p : goods.getAsJsonArray("Property")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("Ds_Propertys")) {
                JsonObject o = s.getAsJsonObject();
                if (o.get("PropertyId").getAsString().equals(propertyId) && o.get("SpecId").getAsString().equals(specId)) return o;
            }
        }
        return null;
    }

    private static JsonObject cartLine(StubServer.Req req) {
        JsonObject c = store.find("shopCarts", "Id", req.p("Id"));
        return c != null && c.get("UserID").getAsString().equals(req.p("UserID")) ? c : null;
    }

    private static List<JsonObject> addresses(String userId) {
        List<JsonObject> rows = new ArrayList<>(store.where("shopAddresses", "UserID", userId));
        rows.sort(Comparator.comparing((JsonObject a) -> !a.get("IsDefault").getAsBoolean()));
        return rows;
    }

    private static JsonObject address(StubServer.Req req) {
        JsonObject a = store.find("shopAddresses", "Id", req.p("Id"));
        if (a == null) throw new IllegalArgumentException("收货地址不存在");
        return a;
    }

    /** The address is kept as "name,address" with the mobile apart, as the app reads it. */
    private static void fillAddress(JsonObject a, StubServer.Req req) {
        if (req.p("Name").isEmpty() || req.p("Mobile").isEmpty() || req.p("Address").isEmpty()) {
            throw new IllegalArgumentException("收件人、联系电话和收货地址不能为空");
        }
        a.addProperty("Address", req.p("Name") + "," + req.p("Address"));
        a.addProperty("Mobile", req.p("Mobile"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** An Alipay trade for the order, recorded unpaid in the payment table, answered as a one-item list. */
    private static String alipay(JsonObject order) {
        String no = "PAY" + store.newId();
        String amount = order.get("Amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString();
        String subject = order.get("BussName").getAsString() + "订单";
        JsonObject trade = new JsonObject();
        trade.addProperty("out_trade_no", no);
        trade.addProperty("Channel", "AliPay");
        trade.add("OrderId", order.get("OrderId"));
        trade.addProperty("Subject", subject);
        trade.addProperty("Amount", amount);
        trade.addProperty("Paid", false);
        store.insert("orders", trade);
        JsonObject a = new JsonObject();
        a.addProperty("partner", "2088000000000000");
        a.addProperty("seller_id", "pay@example.com");
        a.addProperty("out_trade_no", no);
        a.addProperty("subject", subject);
        a.addProperty("body", order.get("OrderId").getAsString());
        a.addProperty("total_fee", amount);
        a.addProperty("notify_url", StubServer.baseUrl() + "Payment/AlipayNotify");
        a.addProperty("service", "mobile.securitypay.pay");
        a.addProperty("payment_type", "1");
        a.addProperty("_input_charset", "utf-8");
        a.addProperty("it_b_pay", "30m");
        // Although sign_type says RSA, this sign is only the hex of the Java hashCode of the trade
        // number plus amount. Alipay expects an RSA signature over the order parameters, made with
        // the merchant's private key, and checks it. This value matches no key, so only this stub
        // accepts it.
        a.addProperty("sign", Integer.toHexString((no + amount).hashCode()));
        a.addProperty("sign_type", "RSA");
        JsonArray list = new JsonArray();
        list.add(a);
        return ok(list);
    }
}
