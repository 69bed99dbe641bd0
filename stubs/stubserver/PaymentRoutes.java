/*
 * Property-server stub (see StubServer): the endpoints of the payment screens. Fees, month bills
 * (the fees that start in the month), payment history, advance schemes and balances come from
 * data/payment.json; each pay call checks the community's pay permissions (table payPermissions),
 * records an order (table orders) unpaid and answers the channel's order info. An order is paid
 * only when its row says so.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;
import static stubserver.StubServer.store;

class PaymentRoutes {

    static void register() {
        route("Payment/GetCurrentFees", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : fees(req.p("CommID"), req.p("CustID"), req.p("RoomID"))) {
                if (!f.get("Paid").getAsBoolean()) rows.add(f);
            }
            return ok(rows);
        });
        // every bill of the house that starts within the month
        route("Payment/GetMonthBill", req -> {
            Date begin = date(req.p("BeginDate")), end = date(req.p("EndDate"));
            if (begin == null || end == null) return fail("日期格式错误");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : fees(req.p("CommID"), req.p("CustID"), req.p("RoomID"))) {
                Date start = date(f.get("feesstartdate").getAsString());
                if (start.before(begin) || start.after(end)) continue;
                JsonObject b = new JsonObject();
                b.addProperty("receivablesid", f.get("pk_receivablesid").getAsString());
                b.addProperty("costcode", f.get("costcode").getAsString());
                b.addProperty("costname", f.get("costname").getAsString());
                b.add("amount", f.get("amount"));
                b.add("price", f.get("price"));
                b.add("dueamount", f.get("dueamount"));
                rows.add(b);
            }
            return ok(rows);
        });
        route("Payment/GetHistoricalPaymentList", req -> {
            Date begin = date(req.p("BeginDate")), end = date(req.p("EndDate"));
            if (begin == null || end == null) return fail("日期格式错误");
            if (end.before(begin)) return fail("结束日期不能早于开始日期");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : house("payments", req.p("CommID"), req.p("CustID"), req.p("RoomID"))) {
                Date d = date(p.get("BillsDate").getAsString());
                if (!d.before(begin) && !d.after(end)) rows.add(p);
            }
            return ok(rows);
        });
        route("Payment/GetPaySchemeList", req -> ok(store.where("paySchemes", "RoomID", req.p("RoomID"))));
        route("Payment/GetAdvance", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : store.where("advances", "PK_HOUSEID", req.p("RoomID"))) {
                if (a.get("CommID").getAsString().equals(req.p("CommID"))
                        && a.get("PK_CUSTOMERID").getAsString().equals(req.p("CustID"))) rows.add(a);
            }
            return ok(rows);
        });

        route("Payment/GenerateAlipayOrder", req -> feesOrder(req, "AliPay"));
        route("Payment/GenerateWeixinOrder", req -> feesOrder(req, "WChatPay"));
        route("Payment/GenerateUnionPayOrder", req -> feesOrder(req, "UnionPay"));
        route("Payment/GeneratePrecAlipayOrder", req -> precOrder(req, "AliPay"));
        route("Payment/GenerateWeixinPrecOrder", req -> precOrder(req, "WChatPay"));
        route("Payment/GenerateUnionPayPrecOrder", req -> precOrder(req, "UnionPay"));
        route("Payment/QueryOrderStatus", req -> {
            JsonObject order = store.find("orders", "out_trade_no", req.p("OutTradeNo"));
            if (order == null) return fail("订单不存在");
            return order.get("Paid").getAsBoolean() ? ok("支付成功") : fail("订单未支付");
        });
    }

    private static List<JsonObject> house(String table, String commId, String custId, String roomId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.where(table, "RoomID", roomId)) {
            if (r.get("CommID").getAsString().equals(commId) && r.get("CustID").getAsString().equals(custId)) rows.add(r);
        }
        return rows;
    }

    private static List<JsonObject> fees(String commId, String custId, String roomId) {
        return house("fees", commId, custId, roomId);
    }

    /** The bills named in FeesID (a JSON array of {feesid}), all unpaid bills of the customer. */
    private static String feesOrder(StubServer.Req req, String channel) {
        String refused = refused(req.p("CommID"), channel);
        if (refused != null) return refused;
        JsonArray wanted;
        try {
            wanted = GSON.fromJson(req.p("FeesID"), JsonArray.class);
        } catch (RuntimeException e) {
            wanted = null;
        }
        if (wanted == null || wanted.size() == 0) return fail("缴费项目不能为空");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray ids = new JsonArray();
        String roomId = null;
        for (JsonElement w : wanted) {
            String id = w.getAsJsonObject().get("feesid").getAsString();
            JsonObject fee = store.find("fees", "pk_receivablesid", id);
            if (fee == null || !fee.get("CommID").getAsString().equals(req.p("CommID"))
                    || !fee.get("CustID").getAsString().equals(req.p("CustID"))) return fail("账单不存在");
            if (fee.get("Paid").getAsBoolean()) return fail("账单已缴纳");
            if (fee.get("Locked").getAsBoolean()) return fail("账单已锁定，请稍后再试");
            total = total.add(fee.get("waivamount").getAsBigDecimal()).add(fee.get("precamount").getAsBigDecimal());
            ids.add(id);
            roomId = fee.get("RoomID").getAsString();
        }
        JsonObject order = order(req, channel, "物业管理综合费用缴纳", total, roomId);
        order.add("FeesID", ids);
        return answer(order);
    }

    /** An advance payment of Amount on the room's scheme CostID. */
    private static String precOrder(StubServer.Req req, String channel) {
        String refused = refused(req.p("CommID"), channel);
        if (refused != null) return refused;
        JsonObject scheme = null;
        for (JsonObject s : store.where("paySchemes", "RoomID", req.p("RoomID"))) {
            if (s.get("schemeid").getAsString().equals(req.p("CostID"))) scheme = s;
        }
        if (scheme == null) return fail("预缴费项不存在");
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.p("Amount")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return fail("缴费金额错误");
        }
        if (amount.compareTo(new BigDecimal("0.01")) < 0) return fail("缴费金额最低为0.01元");
        JsonObject order = order(req, channel, scheme.get("schemename").getAsString(), amount, req.p("RoomID"));
        order.addProperty("CostID", req.p("CostID"));
        return answer(order);
    }

    /** null when the community takes the channel, else the refusal. */
    private static String refused(String commId, String channel) {
        JsonObject p = store.find("payPermissions", "CommunityId", commId);
        if (p == null || !p.get("is" + channel).getAsBoolean()) return fail("该小区未开通此支付方式");
        return null;
    }

    private static JsonObject order(StubServer.Req req, String channel, String subject, BigDecimal total, String roomId) {
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", "PAY" + store.newId());
        order.addProperty("Channel", channel);
        order.addProperty("CommID", req.p("CommID"));
        order.addProperty("CustID", req.p("CustID"));
        order.addProperty("RoomID", roomId);
        order.addProperty("Subject", subject);
        order.addProperty("Amount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("Paid", false);
        return store.insert("orders", order);
    }

    /** The order as the channel's SDK takes it: Alipay and WeChat a one-item list, UnionPay its tn. */
    private static String answer(JsonObject order) {
        String no = order.get("out_trade_no").getAsString();
        String amount = order.get("Amount").getAsString();
        switch (order.get("Channel").getAsString()) {
            case "AliPay": {
                JsonObject a = new JsonObject();
                a.addProperty("partner", "2088000000000000");
                a.addProperty("seller_id", "pay@example.com");
                a.addProperty("out_trade_no", no);
                a.addProperty("subject", order.get("Subject").getAsString());
                a.addProperty("body", order.get("Subject").getAsString());
                a.addProperty("total_fee", amount);
                a.addProperty("notify_url", StubServer.baseUrl() + "Payment/AlipayNotify");
                a.addProperty("service", "mobile.securitypay.pay");
                a.addProperty("payment_type", "1");
                a.addProperty("_input_charset", "utf-8");
                a.addProperty("it_b_pay", "30m");
                // In this stub, sign is the lowercase hex MD5 of the order number followed by the
                // amount. Alipay's sign_type RSA names a Base64 RSA signature over the request
                // parameters, which this value is not.
                a.addProperty("sign", sign(no + amount));
                a.addProperty("sign_type", "RSA");
                JsonArray list = new JsonArray();
                list.add(a);
                return ok(list);
            }
            case "WChatPay": {
                JsonObject w = new JsonObject();
                w.addProperty("appid", "wx0000000000000000");
                w.addProperty("partnerid", "1900000000");
                w.addProperty("prepayid", "wx" + no);
                // The stub builds prepayid from the order number and takes noncestr as the first
                // 16 hex digits of the MD5 of that number. In WeChat Pay, the prepayid is issued
                // by WeChat's unified order call.
                w.addProperty("noncestr", sign(no).substring(0, 16));
                w.addProperty("timestamp", System.currentTimeMillis() / 1000);
                // The stub's sign is an MD5 hex of the order number plus the amount. WeChat Pay
                // signs the sorted key=value parameters together with the merchant key.
                w.addProperty("sign", sign(no + amount));
                JsonArray list = new JsonArray();
                list.add(w);
                return ok(list);
            }
            default:
                return ok(no);
        }
    }

    private static String sign(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "2024-3-1", "2024-03-01" or either with " HH:mm:ss"; null when it is not a date. */
    private static Date date(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(s.trim().contains(" ") ? "yyyy-M-d HH:mm:ss" : "yyyy-M-d", Locale.CHINA);
            f.setLenient(false);
            return f.parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
