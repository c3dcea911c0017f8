// Stand-in for the older VIP tutoring service the legacy VIP screens call (answers carry "errno", 0 for
// success): its configuration (the hourly rate), the service state, tutoring orders (kept in memory) and
// the pay steps of an order (seed file vip_pay_steps.json).
package apiserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VipOrders {

    /** The hourly rate of a tutoring order (yuan), the configuration value "consTwo". */
    static final int RATE_PER_HOUR = 120;

    /** The orders submitted, oldest first (each with the mobile of its user). */
    final List<JsonObject> orders = new ArrayList<JsonObject>();

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/vip/config", r -> ApiServer.vipOrders.config(r));
        routes.put("/api/vip/serviceStatus", r -> ApiServer.vipOrders.serviceStatus(r));
        routes.put("/api/vip/order", r -> ApiServer.vipOrders.order(r));
        routes.put("/api/vip/payInfo", r -> Reply.ok(Lists.seed("vip_pay_steps")));
    }

    static Reply errno(int errno, String msg, JsonObject answer) {
        answer.addProperty("errno", errno);
        answer.addProperty("msg", msg);
        byte[] body = new GsonBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
        return new Reply(200, "application/json; charset=utf-8", body);
    }

    /** account (the user's mobile), type: the configuration, with the hourly rate as consTwo. */
    Reply config(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null || !user.mobile.equals(request.param("account"))) {
            return errno(401, "未登录", new JsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("consTwo", RATE_PER_HOUR);
        return errno(0, "成功", answer);
    }

    /** The service state of the session user: send.1.show_status is 1 once the user has an order, else 0. */
    Reply serviceStatus(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return errno(401, "未登录", new JsonObject());
        }
        int count = 0;
        for (JsonObject order : orders) {
            count += order.get("mobile").getAsString().equals(user.mobile) ? 1 : 0;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("show_status", count > 0 ? 1 : 0);
        JsonObject send = new JsonObject();
        send.add("1", notice);
        JsonObject answer = new JsonObject();
        answer.add("send", send);
        return errno(0, "成功", answer);
    }

    /**
     * name, contact, id, subject, minutes, rate, source: a tutoring order of the session user; the rate must
     * be the configured one, and the amount is minutes * rate / 60. The answer's var is the order.
     */
    Reply order(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return errno(401, "未登录", new JsonObject());
        }
        for (String field : new String[] { "name", "contact", "subject" }) {
            if (request.param(field).trim().isEmpty()) {
                return errno(1, field + " 不能为空", new JsonObject());
            }
        }
        int minutes;
        try {
            minutes = Integer.parseInt(request.param("minutes"));
        } catch (NumberFormatException e) {
            return errno(1, "时长不是数字", new JsonObject());
        }
        if (minutes <= 0 || !request.param("rate").equals(String.valueOf(RATE_PER_HOUR))) {
            return errno(1, "时长或费率不正确", new JsonObject());
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "V" + (orders.size() + 1));
        order.addProperty("type", request.param("id"));
        order.addProperty("subject", request.param("subject"));
        order.addProperty("minutes", minutes);
        order.addProperty("amount", minutes * RATE_PER_HOUR / 60.0);
        order.addProperty("source", request.param("source"));
        JsonObject stored = order.deepCopy();
        stored.addProperty("mobile", user.mobile);
        stored.addProperty("name", request.param("name"));
        stored.addProperty("contact", request.param("contact"));
        orders.add(stored);
        JsonObject answer = new JsonObject();
        answer.add("var", order);
        return errno(0, "成功", answer);
    }
}
