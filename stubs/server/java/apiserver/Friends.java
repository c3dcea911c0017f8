// Stand-in for the app's servers: friends between the stored users (requests, acceptance, removal),
// supports given to each other (one a day for each pair), users near a position, and the phone numbers
// of an address book matched with the users, computed from what the users send and kept in memory.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Friends {

    /** How long after a support the same user may give the same friend another (ms). */
    static final long SUPPORT_INTERVAL = 24L * 3600 * 1000;

    /** A friend request; its request_id is the id of the user who sent it, the one pending request between two users. */
    static final class FriendRequest {
        String from;
        String to;
        long time;
    }

    static final class Support {
        String from;
        String to;
        long time;
    }

    final List<FriendRequest> requests = new ArrayList<FriendRequest>();
    /** user_id → the user_ids of the user's friends, in the order they became friends. */
    final Map<String, List<String>> friends = new HashMap<String, List<String>>();
    final List<Support> supports = new ArrayList<Support>();
    /** user_id → the positions the user's requests carried (latitude, longitude), the last one kept. */
    final Map<String, double[]> positions = new HashMap<String, double[]>();

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/friend/list", r -> ApiServer.friends.friendList(r));
        routes.put("/api/friend/rankList", r -> ApiServer.friends.friendList(r));
        routes.put("/api/friend/friendsCount", r -> ApiServer.friends.friendsCount(r));
        routes.put("/api/friend/detail", r -> ApiServer.friends.detail(r));
        routes.put("/api/friend/getSupportDetailV2", r -> ApiServer.friends.supportDetail(r));
        routes.put("/api/friend/support", r -> ApiServer.friends.support(r));
        routes.put("/api/friend/request", r -> ApiServer.friends.request(r));
        routes.put("/api/friend/receiveRequest", r -> ApiServer.friends.accept(r));
        routes.put("/api/friend/delete", r -> ApiServer.friends.delete(r));
        routes.put("/api/friend/getToMeRequestList", r -> ApiServer.friends.requestList(r));
        routes.put("/api/friend/getToMeRequestCount", r -> ApiServer.friends.counts(r));
        routes.put("/api/friend/requestSupportTips", r -> ApiServer.friends.counts(r));
        routes.put("/api/friend/getSupportMeList", r -> ApiServer.friends.supportList(r));
        routes.put("/api/friend/getSupportMeCount", r -> ApiServer.friends.supportCount(r));
        routes.put("/api/user/getNearUsers", r -> ApiServer.friends.nearUsers(r, false));
        routes.put("/api/user/getNearUsersCount", r -> ApiServer.friends.nearUsers(r, true));
        routes.put("/api/address/mobileUser", r -> ApiServer.friends.mobileUsers(r));
    }

    List<String> friendsOf(String userId) {
        return friends.computeIfAbsent(userId, k -> new ArrayList<String>());
    }

    /** How many circle topics the user posted. */
    static long topicsOf(String userId) {
        return ApiServer.circle.topics.stream().filter(t -> t.authorId.equals(userId)).count();
    }

    int supportsOf(String userId) {
        return (int) supports.stream().filter(s -> s.to.equals(userId)).count();
    }

    FriendRequest pending(String from, String to) {
        for (FriendRequest r : requests) {
            if (r.from.equals(from) && r.to.equals(to)) {
                return r;
            }
        }
        return null;
    }

    /** Whether viewer may give user a support now (not within SUPPORT_INTERVAL of the last one). */
    boolean canSupport(Accounts.User viewer, String userId) {
        long last = lastSupport(viewer.userId, userId);
        return !viewer.userId.equals(userId) && System.currentTimeMillis() - last >= SUPPORT_INTERVAL;
    }

    long lastSupport(String from, String to) {
        long last = 0;
        for (Support s : supports) {
            if (s.from.equals(from) && s.to.equals(to)) {
                last = Math.max(last, s.time);
            }
        }
        return last;
    }

    /** user_info of a user as another sees it. */
    JsonObject userInfo(Accounts.User user, Accounts.User viewer) {
        JsonObject info = new JsonObject();
        info.addProperty("user_id", user.userId);
        for (String field : new String[] { "loginname", "edu_school", "edu_grade", "profile_image_url" }) {
            info.add(field, user.profile.get(field));
        }
        info.addProperty("gender", user.profile.get("gender").getAsString());
        info.addProperty("is_friend", String.valueOf(friendsOf(viewer.userId).contains(user.userId)));
        return info;
    }

    JsonObject userCount(Accounts.User user) {
        JsonObject count = new JsonObject();
        count.addProperty("supports_count", String.valueOf(supportsOf(user.userId)));
        count.addProperty("friends_count", String.valueOf(friendsOf(user.userId).size()));
        return count;
    }

    /** A user as the request, support and nearby lists give them (WhoAddItem). */
    JsonObject whoItem(Accounts.User user, Accounts.User viewer) {
        JsonObject item = new JsonObject();
        item.add("user_info", userInfo(user, viewer));
        item.add("user_count", userCount(user));
        FriendRequest from = pending(user.userId, viewer.userId);
        JsonObject fromRequest = new JsonObject();
        fromRequest.addProperty("has_quest", String.valueOf(from != null));
        if (from != null) {
            fromRequest.addProperty("request_id", from.from);
            fromRequest.addProperty("time", String.valueOf(from.time));
            JsonObject detail = new JsonObject();
            detail.addProperty("request_id", from.from);
            detail.addProperty("time", String.valueOf(from.time));
            item.add("request_detail", detail);
        }
        item.add("from_request", fromRequest);
        JsonObject toRequest = new JsonObject();
        toRequest.addProperty("has_quest", String.valueOf(pending(viewer.userId, user.userId) != null));
        item.add("to_request", toRequest);
        JsonObject support = new JsonObject();
        support.addProperty("can_support", String.valueOf(canSupport(viewer, user.userId)));
        long last = lastSupport(viewer.userId, user.userId);
        support.addProperty("last_support_time", last == 0 ? "" : String.valueOf(last));
        item.add("support", support);
        return item;
    }

    /** A user as the ranked lists give them (RankListItem). */
    JsonObject rankItem(Accounts.User user, Accounts.User viewer) {
        JsonObject item = userInfo(user, viewer);
        item.addProperty("supports_count", String.valueOf(supportsOf(user.userId)));
        item.addProperty("friends_count", String.valueOf(friendsOf(user.userId).size()));
        item.addProperty("follow_count", String.valueOf(ApiServer.teachers.followed(user).size()));
        item.addProperty("buy_exersize_count", String.valueOf(ApiServer.exercises.of(ApiServer.exercises.bought, user).size()));
        item.addProperty("enter_topic_count", String.valueOf(topicsOf(user.userId)));
        return item;
    }

    static <T> List<T> page(List<T> all, String pageNo, String count) {
        int size = count.isEmpty() ? Teachers.PAGE : Integer.parseInt(count);
        int from = Math.min(all.size(), ((pageNo.isEmpty() ? 1 : Integer.parseInt(pageNo)) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The logged-in user's friends, the most supported first, with updateTime (page_no or pageNo). */
    Reply friendList(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        List<String> ids = new ArrayList<String>(friendsOf(user.userId));
        ids.sort(Comparator.comparingInt(id -> -supportsOf(id)));
        JsonArray result = new JsonArray();
        String pageNo = request.param("page_no").isEmpty() ? request.param("pageNo") : request.param("page_no");
        for (String id : page(ids, pageNo, "")) {
            result.add(rankItem(Teachers.byId(id), user));
        }
        JsonObject json = new JsonObject();
        json.addProperty("status", "0");
        json.addProperty("msg", "成功");
        json.add("result", result);
        json.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        return Teachers.json(json);
    }

    Reply friendsCount(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject result = new JsonObject();
        result.addProperty("friends_count", friendsOf(user.userId).size());
        return Reply.ok(result);
    }

    /** friend_id: the user's page as the logged-in user sees it. */
    Reply detail(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Accounts.User friend = Teachers.byId(request.param("friend_id"));
        if (friend == null) {
            return Reply.fail(-1, "用户不存在");
        }
        JsonObject result = new JsonObject();
        result.add("user_info", userInfo(friend, user));
        result.add("user_count", userCount(friend));
        JsonObject support = new JsonObject();
        support.addProperty("can_support", String.valueOf(canSupport(user, friend.userId)));
        result.add("support", support);
        result.addProperty("followCount", String.valueOf(ApiServer.teachers.followed(friend).size()));
        result.addProperty("topicCount", String.valueOf(topicsOf(friend.userId)));
        return Reply.ok(result);
    }

    /** user_id: the user with the requests and supports between them and the logged-in user. */
    Reply supportDetail(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Accounts.User other = Teachers.byId(request.param("user_id"));
        if (other == null) {
            return Reply.fail(-1, "用户不存在");
        }
        return Reply.ok(whoItem(other, user));
    }

    /** support_user: the logged-in user supports that user, once in SUPPORT_INTERVAL. */
    Reply support(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        String to = request.param("support_user");
        if (Teachers.byId(to) == null) {
            return Reply.fail(-1, "用户不存在");
        }
        if (!canSupport(user, to)) {
            return Reply.fail(-1, "今天已经助力过了");
        }
        Support s = new Support();
        s.from = user.userId;
        s.to = to;
        s.time = System.currentTimeMillis();
        supports.add(s);
        return Reply.ok(null);
    }

    /** friend_id: a request from the logged-in user; one the other already sent makes them friends. */
    Reply request(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        String to = request.param("friend_id");
        if (Teachers.byId(to) == null || to.equals(user.userId)) {
            return Reply.fail(-1, "用户不存在");
        }
        if (friendsOf(user.userId).contains(to)) {
            return Reply.fail(-1, "已经是好友了");
        }
        if (pending(to, user.userId) != null) {
            return befriend(pending(to, user.userId));
        }
        if (pending(user.userId, to) == null) {
            FriendRequest r = new FriendRequest();
            r.from = user.userId;
            r.to = to;
            r.time = System.currentTimeMillis();
            requests.add(r);
        }
        return Reply.ok(null);
    }

    /** request_id (the id of the user who sent it): the logged-in user accepts the request. */
    Reply accept(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        FriendRequest r = pending(request.param("request_id"), user.userId);
        if (r == null) {
            return Reply.fail(-1, "好友请求不存在");
        }
        return befriend(r);
    }

    Reply befriend(FriendRequest r) {
        requests.remove(r);
        requests.removeIf(o -> o.from.equals(r.to) && o.to.equals(r.from));
        friendsOf(r.from).add(r.to);
        friendsOf(r.to).add(r.from);
        return Reply.ok(null);
    }

    Reply delete(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        String other = request.param("friend_id");
        if (!friendsOf(user.userId).remove(other)) {
            return Reply.fail(-1, "不是好友");
        }
        friendsOf(other).remove(user.userId);
        return Reply.ok(null);
    }

    /** The requests sent to the logged-in user, the newest first (pageNo, count). */
    Reply requestList(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        List<FriendRequest> mine = new ArrayList<FriendRequest>();
        for (FriendRequest r : requests) {
            if (r.to.equals(user.userId)) {
                mine.add(0, r);
            }
        }
        JsonArray result = new JsonArray();
        for (FriendRequest r : page(mine, request.param("pageNo"), request.param("count"))) {
            result.add(whoItem(Teachers.byId(r.from), user));
        }
        return Reply.ok(result);
    }

    /** count: the requests waiting for the logged-in user; requestCount and supportCount beside it. */
    Reply counts(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        long waiting = requests.stream().filter(r -> r.to.equals(user.userId)).count();
        JsonObject result = new JsonObject();
        result.addProperty("count", String.valueOf(waiting));
        result.addProperty("requestCount", waiting);
        result.addProperty("supportCount", supportsOf(user.userId));
        result.addProperty("message", "");
        return Reply.ok(result);
    }

    /** The supports the logged-in user was given, the newest first (pageNo, count), with supportTime. */
    Reply supportList(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        List<Support> mine = new ArrayList<Support>();
        for (Support s : supports) {
            if (s.to.equals(user.userId)) {
                mine.add(0, s);
            }
        }
        JsonArray result = new JsonArray();
        for (Support s : page(mine, request.param("pageNo"), request.param("count"))) {
            JsonObject item = whoItem(Teachers.byId(s.from), user);
            item.addProperty("supportTime", String.valueOf(s.time));
            result.add(item);
        }
        return Reply.ok(result);
    }

    Reply supportCount(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", String.valueOf(supportsOf(user.userId)));
        result.addProperty("supportCount", supportsOf(user.userId));
        result.addProperty("requestCount", requests.stream().filter(r -> r.to.equals(user.userId)).count());
        result.addProperty("message", "");
        return Reply.ok(result);
    }

    /**
     * latitude, longitude (kept as the logged-in user's position), minDistance, maxDistance (metres),
     * count, friend ("1": friends only): the other users whose last position is in that ring, nearest
     * first, with distance; or (countOnly) how many they are. A minDistance above 0 is the farthest
     * distance a page listed, so the ring starts past it.
     */
    Reply nearUsers(Request request, boolean countOnly) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(request.param("latitude"));
            lon = Double.parseDouble(request.param("longitude"));
        } catch (NumberFormatException e) {
            return Reply.fail(-1, "没有位置");
        }
        positions.put(user.userId, new double[] { lat, lon });
        double min = request.param("minDistance").isEmpty() ? 0 : Double.parseDouble(request.param("minDistance"));
        double max = request.param("maxDistance").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(request.param("maxDistance"));
        boolean friendsOnly = request.param("friend").equals("1");
        List<JsonObject> near = new ArrayList<JsonObject>();
        for (Map.Entry<String, double[]> e : positions.entrySet()) {
            double d = Teachers.distance(lat, lon, e.getValue()[0], e.getValue()[1]);
            if (!e.getKey().equals(user.userId) && (min == 0 || Math.round(d) > min) && d <= max
                    && (!friendsOnly || friendsOf(user.userId).contains(e.getKey()))) {
                JsonObject item = whoItem(Teachers.byId(e.getKey()), user);
                item.addProperty("distance", String.valueOf(Math.round(d)));
                near.add(item);
            }
        }
        if (countOnly) {
            JsonObject result = new JsonObject();
            result.addProperty("count", String.valueOf(near.size()));
            return Reply.ok(result);
        }
        near.sort(Comparator.comparingDouble(i -> Double.parseDouble(i.get("distance").getAsString())));
        JsonArray result = new JsonArray();
        int count = request.param("count").isEmpty() ? Teachers.PAGE : Integer.parseInt(request.param("count"));
        near.stream().limit(count).forEach(result::add);
        return Reply.ok(result);
    }

    /** mobiles (comma separated): those of registered users, each with the user's data, by mobile. */
    Reply mobileUsers(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Map<String, JsonElement> found = new LinkedHashMap<String, JsonElement>();
        for (String mobile : request.param("mobiles").split(",")) {
            Accounts.User other = ApiServer.accounts.users.get(mobile.trim());
            if (other != null && other != user) {
                JsonObject item = userInfo(other, user);
                item.addProperty("mobile", other.mobile);
                item.addProperty("gender", other.profile.get("gender").getAsInt());
                item.addProperty("is_friend", friendsOf(user.userId).contains(other.userId));
                item.addProperty("is_quested", pending(user.userId, other.userId) != null);
                found.put(other.mobile, item);
            }
        }
        JsonObject result = new JsonObject();
        found.forEach(result::add);
        return Reply.ok(result);
    }
}
