// Stand-in for the app's payment service (not rebuilt: a billing service): charge categories, orders that
// stay unpaid (no payment ever arrives; only ApiServer.creditGold / setMemberUntil, a test's own calls, add
// gold or membership), failure reports, order status, the gold records of the wallet and the member state,
// kept in memory; categories from the seed file charge_categories.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Payments {

    /** paytype of the wallet records. */
    static final int RECHARGE = 1;
    static final int CONSUME = 2;
    static final long DAY = 86400000L;

    static final class Order {
        String orderNo;
        String mobile;
        String chargeCateId;
        int platform;
        /** 2 a membership order, 1 a VIP recharge, 0 a gold recharge. */
        int vipType;
        boolean paid;
        String failedStatus;
        String failedDesc;
        String salesCode;
    }

    static final class Record {
        long date;
        int payType;
        int count;
        String description;
    }

    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    int lastOrder = 100000;
    /** mobile → the user's gold records, oldest first. */
    final Map<String, List<Record>> records = new HashMap<String, List<Record>>();

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/payment/api/vip/chargecatelist", r -> Reply.ok(Lists.seed("charge_categories")));
        routes.put("/payment/api/vip/getChargecate", r -> ApiServer.payments.category(r));
        routes.put("/payment/api/charge", r -> ApiServer.payments.charge(r));
        routes.put("/payment/api/failed", r -> ApiServer.payments.failed(r));
        routes.put("/payment/api/orderStatus", r -> ApiServer.payments.orderStatus(r));
        routes.put("/payment/api/tenpay_success", r -> ApiServer.payments.tenpaySuccess(r));
        routes.put("/payment/api/audiowalletlist", r -> ApiServer.payments.walletList(r));
        routes.put("/payment/api/audiowalletdetail", r -> ApiServer.payments.walletDetail(r));
        routes.put("/api/user/getUserVipInfo", r -> ApiServer.payments.vipInfo(r));
        routes.put("/payment/api/vip/chargeOrderDetailList", r -> ApiServer.payments.paidOrders(r, 2));
        routes.put("/payment/api/vip/tradelist", r -> ApiServer.payments.paidOrders(r, 1));
        routes.put("/payment/api/vip/createSalesCode", r -> ApiServer.payments.salesCode(r));
    }

    void record(Accounts.User user, int payType, int count, String description) {
        Record record = new Record();
        record.date = System.currentTimeMillis();
        record.payType = payType;
        record.count = count;
        record.description = description;
        records.computeIfAbsent(user.mobile, m -> new ArrayList<Record>()).add(record);
    }

    List<String> failures(String mobile) {
        List<String> found = new ArrayList<String>();
        for (Order order : orders.values()) {
            if (order.mobile.equals(mobile)) {
                found.add(order.failedStatus == null ? "" : order.failedStatus);
            }
        }
        return found;
    }

    static JsonObject category(String id) throws IOException {
        for (JsonElement e : Lists.seed("charge_categories")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** chargeCateId: the price and the membership it would give: from the end of the current one (or now). */
    Reply category(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject category = category(request.param("chargeCateId"));
        if (category == null) {
            return Reply.fail(-1, "充值类型不存在");
        }
        long start = Math.max(System.currentTimeMillis(), user.memberUntil);
        JsonObject result = new JsonObject();
        result.addProperty("startTime", start);
        result.addProperty("endTime", start + category.get("vipDay").getAsLong() * DAY);
        result.add("price", category.get("money"));
        return Reply.ok(result);
    }

    /**
     * chargeCateId (or money, a VIP recharge), platform (1 Alipay, 3 WeChat Pay), vipType (2 for a
     * membership): a new unpaid order, with
     * the order string the pay SDK would be given. A card (charge_card, vip_card_pwd) is refused: no card is
     * ever valid here.
     */
    Reply charge(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        if (request.params.containsKey("charge_card") || request.params.containsKey("vip_card_pwd")) {
            return Reply.fail(-1, "卡号或密码无效");
        }
        JsonObject category = category(request.param("chargeCateId"));
        if (category == null && request.params.containsKey("money")) {
            // A VIP recharge of an amount (yuan) instead of a category.
            category = new JsonObject();
            category.addProperty("id", "");
            category.addProperty("name", "VIP充值");
            try {
                category.addProperty("money", (int) Math.round(Double.parseDouble(request.param("money")) * 100));
            } catch (NumberFormatException e) {
                return Reply.fail(-1, "金额不正确");
            }
        }
        if (category == null || category.get("money").getAsInt() <= 0) {
            return Reply.fail(-1, "充值类型不存在");
        }
        String platform = request.param("platform");
        if (!platform.equals("1") && !platform.equals("3")) {
            return Reply.fail(-1, "不支持的支付方式");
        }
        Order order = new Order();
        order.orderNo = String.valueOf(++lastOrder);
        order.mobile = user.mobile;
        order.chargeCateId = category.get("id").getAsString();
        order.platform = Integer.parseInt(platform);
        // 2 a membership, 1 a VIP recharge (an amount), 0 gold.
        order.vipType = request.param("vipType").equals("2") ? 2 : request.params.containsKey("money") ? 1 : 0;
        orders.put(order.orderNo, order);
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", order.orderNo);
        result.addProperty("arg", "out_trade_no=\"" + order.orderNo + "\"&subject=\"" + category.get("name").getAsString()
                + "\"&total_fee=\"" + category.get("money").getAsInt() / 100.0 + "\"");
        return Reply.ok(result);
    }

    /** The session user's order named by orderno, or null. */
    Order order(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        Order order = orders.get(request.param("orderno"));
        return user == null || order == null || !order.mobile.equals(user.mobile) ? null : order;
    }

    /** orderno, failedstatus, faileddesc (platform, vip): the pay SDK's failure, kept on the order. */
    Reply failed(Request request) {
        Order order = order(request);
        if (order == null) {
            return Reply.fail(-1, "订单不存在");
        }
        order.failedStatus = request.param("failedstatus");
        order.failedDesc = request.param("faileddesc");
        return Reply.ok(null);
    }

    /** orderno: result "9000" when the order is paid, "4000" while it is not. */
    Reply orderStatus(Request request) {
        Order order = order(request);
        if (order == null) {
            return Reply.fail(-1, "订单不存在");
        }
        return Reply.ok(new com.google.gson.JsonPrimitive(order.paid ? "9000" : "4000"));
    }

    /** orderno: the WeChat Pay success the app reports; accepted only when the order is paid. */
    Reply tenpaySuccess(Request request) {
        Order order = order(request);
        if (order == null) {
            return Reply.fail(-1, "订单不存在");
        }
        return order.paid ? Reply.ok(null) : Reply.fail(-1, "订单未支付");
    }

    List<Record> recordsOf(Accounts.User user, String payType) {
        List<Record> found = new ArrayList<Record>();
        for (Record record : records.getOrDefault(user.mobile, new ArrayList<Record>())) {
            if (String.valueOf(record.payType).equals(payType)) {
                found.add(record);
            }
        }
        return found;
    }

    static long monthStart(long time) {
        ZoneId zone = ZoneId.systemDefault();
        return LocalDate.ofInstant(java.time.Instant.ofEpochMilli(time), zone).withDayOfMonth(1).atStartOfDay(zone)
                .toInstant().toEpochMilli();
    }

    static JsonObject json(Record record) {
        JsonObject o = new JsonObject();
        o.addProperty("date", record.date);
        o.addProperty("description", record.description);
        o.addProperty("count", record.count);
        o.addProperty("paytype", record.payType);
        o.addProperty("contenttype", record.payType);
        return o;
    }

    /**
     * count, pageno, paytype: the session user's records of that type by month, newest month first
     * ({date: month start, description, count: the month's sum, detail}); result.count is the number of
     * records.
     */
    Reply walletList(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        List<Record> all = recordsOf(user, request.param("paytype"));
        Map<Long, List<Record>> months = new LinkedHashMap<Long, List<Record>>();
        for (int i = all.size() - 1; i >= 0; i--) {
            months.computeIfAbsent(monthStart(all.get(i).date), m -> new ArrayList<Record>()).add(all.get(i));
        }
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (Map.Entry<Long, List<Record>> month : months.entrySet()) {
            int sum = 0;
            JsonArray detail = new JsonArray();
            for (Record record : month.getValue()) {
                sum += record.count;
                detail.add(json(record));
            }
            LocalDate date = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(month.getKey()), ZoneId.systemDefault());
            JsonObject group = new JsonObject();
            group.addProperty("date", month.getKey());
            group.addProperty("description", date.getYear() + "年" + date.getMonthValue() + "月"
                    + (request.param("paytype").equals("1") ? "充值" : "消费") + sum + "元");
            group.addProperty("count", sum);
            group.addProperty("payType", Integer.parseInt(request.param("paytype")));
            group.add("detail", detail);
            groups.add(group);
        }
        JsonArray data = new JsonArray();
        for (JsonObject group : Exercises.page(groups, request.param("pageno"), request.param("count"))) {
            data.add(group);
        }
        JsonObject list = new JsonObject();
        list.addProperty("totalcount", groups.size());
        list.addProperty("pageno", request.param("pageno").isEmpty() ? 1 : Integer.parseInt(request.param("pageno")));
        list.add("data", data);
        JsonObject result = new JsonObject();
        result.addProperty("count", all.size());
        result.add("list", list);
        return Reply.ok(result);
    }

    /** month (a month's start, ms), paytype: that month's records, newest first. */
    Reply walletDetail(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        long month = Long.parseLong(request.param("month"));
        List<Record> all = recordsOf(user, request.param("paytype"));
        JsonArray result = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (monthStart(all.get(i).date) == month) {
                result.add(json(all.get(i)));
            }
        }
        return Reply.ok(result);
    }

    /** 1 never a member, 3 a member, 4 a membership that has run out (as the profile's vip_type). */
    static int vipType(Accounts.User user) {
        return user.memberUntil == 0 ? 1 : System.currentTimeMillis() < user.memberUntil ? 3 : 4;
    }

    /** user_id: that user's member state. */
    Reply vipInfo(Request request) {
        for (Accounts.User user : ApiServer.accounts.users.values()) {
            if (user.userId.equals(request.param("user_id"))) {
                JsonObject result = new JsonObject();
                result.addProperty("user_id", user.userId);
                result.addProperty("vip_type", vipType(user));
                result.addProperty("vip_expire_time", user.memberUntil);
                return Reply.ok(result);
            }
        }
        return Reply.fail(-1, "用户不存在");
    }

    /** count, pageno: the session user's paid orders of the kind (2 membership, 1 VIP recharge); none is ever paid here. */
    Reply paidOrders(Request request, int vipType) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        List<JsonObject> paid = new ArrayList<JsonObject>();
        for (Order order : orders.values()) {
            if (order.paid && order.mobile.equals(user.mobile) && order.vipType == vipType) {
                JsonObject o = new JsonObject();
                o.addProperty("id", order.orderNo);
                o.addProperty("phoneNum", user.mobile);
                paid.add(o);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : Exercises.page(paid, request.param("pageno"), request.param("count"))) {
            data.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalcount", paid.size());
        result.addProperty("pageno", request.param("pageno").isEmpty() ? 1 : Integer.parseInt(request.param("pageno")));
        result.add("data", data);
        return Reply.ok(result);
    }

    /** salesCode, id (an order of the session user): the sales code is kept on the order. */
    Reply salesCode(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        Order order = orders.get(request.param("id"));
        if (user == null || order == null || !order.mobile.equals(user.mobile)) {
            return Reply.fail(-1, "订单不存在");
        }
        if (request.param("salesCode").isEmpty()) {
            return Reply.fail(-1, "请输入销售码");
        }
        order.salesCode = request.param("salesCode");
        return Reply.ok(null);
    }
}
