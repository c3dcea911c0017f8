// Stand-in for the app's servers: the popularity ranking (the ten stored users with the most supports),
// computed from the stored users and the supports they were given (Friends).
package apiserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Ranks {

    /** How many users /api/rank/topTen answers. */
    static final int TOP = 10;

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/rank/topTen", r -> ApiServer.ranks.topTen(r));
    }

    int supportsOf(Accounts.User user) {
        return ApiServer.friends.supportsOf(user.userId);
    }

    /**
     * The stored users with the most supports first (earlier registration first among equals), at most TOP,
     * and updateTime: when this ranking was computed, in milliseconds, as text; is_friend: a friend of the
     * logged-in user.
     */
    Reply topTen(Request request) {
        Accounts.User viewer = ApiServer.accounts.user(request);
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
            item.addProperty("is_friend", String.valueOf(viewer != null && ApiServer.friends.friendsOf(viewer.userId).contains(user.userId)));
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
}
