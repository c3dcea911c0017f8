// Stand-in for the app's servers: the user's messages (sections 1 my questions, 2 my learning, 3 notices)
// with their unread count, and the operations team's notices (hot activities): a notice is listed by
// /api/oper_message/list, becomes a section 3 message of every user and is pushed (type 1040).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Messages {

    /** The notices, newest last: name (title), picture_url, url. */
    final List<JsonObject> banners = new ArrayList<JsonObject>();
    /** Every user's messages, oldest first. */
    final List<Item> messages = new ArrayList<Item>();
    int lastId;

    static final class Item {
        String userId;
        int section;
        boolean read;
        /** The fields MessageListModel.MessageListItem reads. */
        final JsonObject json = new JsonObject();
    }

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/oper_message/list", r -> ApiServer.messages.banners());
        routes.put("/api/message/list", r -> ApiServer.messages.list(r));
        routes.put("/api/message/unread_count", r -> ApiServer.messages.unreadCount(r));
    }

    /** The sender a notice is listed with: the app's name, as its system messages' notifications give it. */
    static final String NOTICE_SENDER = "学习宝";

    /** A new notice: listed, a message of each user, and pushed to those who take such pushes. */
    void addNotice(String title, String content, String url) {
        JsonObject banner = new JsonObject();
        banner.addProperty("name", title);
        banner.addProperty("picture_url", url);
        banner.addProperty("url", url);
        banners.add(banner);
        JsonObject push = new JsonObject();
        push.addProperty("ct", title);
        push.addProperty("content", content);
        push.addProperty("url", url);
        for (Accounts.User user : ApiServer.accounts.users.values()) {
            post(user, 3, title, content).addProperty("loginname", NOTICE_SENDER);
            Pusher.send(user, 1040, push);
        }
    }

    /** Stores a message for the user in a section, unread; its fields, which the caller may add to. */
    JsonObject post(Accounts.User user, int section, String text, String replyText) {
        Item item = new Item();
        item.userId = user.userId;
        item.section = section;
        JsonObject m = item.json;
        m.addProperty("_id", String.valueOf(++lastId));
        m.addProperty("text", text);
        m.addProperty("reply_text", replyText);
        m.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
        m.addProperty("type", String.valueOf(section));
        m.addProperty("status", "0");
        messages.add(item);
        return m;
    }

    Reply banners() {
        JsonObject json = new JsonObject();
        json.addProperty("status", 0);
        json.addProperty("msg", "成功");
        JsonArray list = new JsonArray();
        for (int i = banners.size() - 1; i >= 0; i--) {
            list.add(banners.get(i));
        }
        json.add("banners", list);
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * section, type (1 newest, 2 older than time), count: the user's messages of the section, newest
     * first; those listed are read now.
     */
    Reply list(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        int section = Integer.parseInt(request.param("section"));
        int count = request.param("count").isEmpty() ? 10 : Integer.parseInt(request.param("count"));
        long before = request.param("type").equals("2") ? Long.parseLong(request.param("time")) : Long.MAX_VALUE;
        JsonArray list = new JsonArray();
        for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
            Item item = messages.get(i);
            if (item.userId.equals(user.userId) && item.section == section
                    && Long.parseLong(item.json.get("createtime").getAsString()) < before) {
                item.read = true;
                list.add(item.json);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("status", 0);
        json.addProperty("msg", "成功");
        json.add("messages", list);
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * section (0 all): how many of the user's messages are unread, and whether there are any; the count
     * also as data.unread_count, where the circle screen reads it.
     */
    Reply unreadCount(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        int section = request.param("section").isEmpty() ? 0 : Integer.parseInt(request.param("section"));
        int count = 0;
        for (Item item : messages) {
            if (item.userId.equals(user.userId) && !item.read && (section == 0 || item.section == section)) {
                count++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        result.addProperty("hasNew", count > 0);
        JsonObject data = new JsonObject();
        data.addProperty("unread_count", count);
        JsonObject json = new JsonObject();
        json.addProperty("status", 0);
        json.addProperty("msg", "成功");
        json.add("result", result);
        json.add("data", data);
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
