// Stand-in for the app's servers: the popularity ranking (the ten stored users with the most supports) and
// giving a user a support, computed from the stored users and the supports given, kept in memory.
package apiserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Ranks {

    /** How many users /api/rank/topTen answers. */
    static final int TOP = 10;

    /** user_id → how many supports the user has been given. */
    final Map<String, Integer> supports = new HashMap<String, Integer>();

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/rank/topTen", r -> ApiServer.ranks.topTen());
        routes.put("/api/friend/support", r -> ApiServer.ranks.support(r));
    }

    int supportsOf(Accounts.User user) {
        Integer count = supports.get(user.userId);
        return count == null ? 0 : count;
    }

    /**
     * The stored users with the most supports first (earlier registration first among equals), at most TOP,
     * and updateTime: when this ranking was computed, in milliseconds, as text.
     */
    Reply topTen() {
        List<Accounts.User> users = new ArrayList<Accounts.User>(ApiServer.accounts.users.values());
        users.sort(Comparator.comparingInt((Accounts.User u) -> -supportsOf(u))
                .thenComparingInt(u -> Integer.parseInt(u.userId)));
        JsonArray result = new JsonArray();
        for (Accounts.User user : users.subList(0, Math.min(TOP, users.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("user_id", user.userId);
            for (String field : new String[] { "loginname", "edu_school", "edu_grade", "profile_image_url", "gender" }) {
                item.add(field, user.profile.get(field));
            }
            item.addProperty("supports_count", String.valueOf(supportsOf(user)));
            result.add(item);
        }
        // The envelope with updateTime beside result.
        JsonObject json = new JsonObject();
        json.addProperty("status", 0);
        json.addProperty("msg", "成功");
        json.add("result", result);
        json.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        String text = new GsonBuilder().serializeNulls().create().toJson(json);
        return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** support_user: the logged-in user gives that user one support. */
    Reply support(Request request) {
        if (ApiServer.accounts.user(request) == null) {
            return Accounts.notLoggedIn();
        }
        String userId = request.param("support_user");
        for (Accounts.User user : ApiServer.accounts.users.values()) {
            if (user.userId.equals(userId)) {
                supports.put(userId, supportsOf(user) + 1);
                return Reply.ok(null);
            }
        }
        return Reply.fail(-1, "用户不存在");
    }
}
