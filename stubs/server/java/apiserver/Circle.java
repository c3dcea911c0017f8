// Stand-in for the app's servers: the circle (topics with photos, replies, supports, praises, tags and
// reports), kept in memory from the seed topics in stubs/server/data and computed from the requests; a
// reply is told to the topic's author and to the author of the reply it answers (message and push).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Circle {

    /** The tag a new topic gets: create_v3 names none; it is the photo circle, whose lists the circle screen shows. */
    static final int DEFAULT_TAG = 2;

    final List<Topic> topics = new ArrayList<Topic>();
    /** topictype, topicid, reporttype and the reporting user_id of every report, oldest first. */
    final List<JsonObject> reports = new ArrayList<JsonObject>();
    int lastId;

    static final class Topic {
        String id;
        String authorId;
        JsonObject author;
        String content;
        final List<String> images = new ArrayList<String>();
        int tagId = DEFAULT_TAG;
        long createtime;
        long lastmodify;
        boolean best;
        int sourcetype;
        /** user_ids that support the topic; each counts once. */
        final Set<String> supporters = new HashSet<String>();
        /** user_ids that praised the topic; each counts once. */
        final Set<String> praisers = new HashSet<String>();
        int seedPraises;
        final List<Post> replies = new ArrayList<Post>();
    }

    static final class Post {
        String id;
        String authorId;
        JsonObject author;
        String content;
        String imageUrl;
        String replyTo;
        long createtime;
    }

    /** The seed topics: their authors, text, tag, age in minutes, praises and the essence mark. */
    Circle() {
        long now = System.currentTimeMillis();
        for (JsonElement e : seed("circle_topics")) {
            JsonObject seed = e.getAsJsonObject();
            Topic topic = new Topic();
            topic.id = String.valueOf(++lastId);
            topic.author = seed.getAsJsonObject("author");
            topic.authorId = topic.author.get("_id").getAsString();
            topic.content = seed.get("content").getAsString();
            topic.tagId = seed.get("tag_id").getAsInt();
            topic.createtime = now - seed.get("age_minutes").getAsLong() * 60000L;
            topic.lastmodify = topic.createtime;
            topic.seedPraises = seed.get("praise_count").getAsInt();
            topic.best = seed.get("isbest").getAsBoolean();
            topics.add(topic);
        }
    }

    /** Lists.seed, for the state made when the server class loads (a missing seed file is an error). */
    static JsonArray seed(String name) {
        try {
            return Lists.seed(name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/entertopic/list_v2", r -> ApiServer.circle.list(r, null));
        routes.put("/api/entertopic/ofUser", r -> ApiServer.circle.list(r, "ofUser"));
        routes.put("/api/entertopic/my", r -> ApiServer.circle.list(r, "my"));
        routes.put("/api/entertopic/my_support_list", r -> ApiServer.circle.list(r, "my_support_list"));
        routes.put("/api/entertopic/my_reply_list", r -> ApiServer.circle.list(r, "my_reply_list"));
        routes.put("/api/entertopic/create_v3", r -> ApiServer.circle.create(r));
        routes.put("/api/entertopic/delete", r -> ApiServer.circle.delete(r));
        routes.put("/api/entertopic/support", r -> ApiServer.circle.support(r));
        routes.put("/api/entertopic/praise", r -> ApiServer.circle.praise(r));
        routes.put("/api/enterreply/list", r -> ApiServer.circle.replies(r));
        routes.put("/api/enterreply/create", r -> ApiServer.circle.reply(r));
        routes.put("/api/enterreply/delete", r -> ApiServer.circle.deleteReply(r));
        routes.put("/api/tag/list_v2", r -> ApiServer.circle.tags());
        routes.put("/api/topic/report", r -> ApiServer.circle.report(r));
    }

    /** The author fields the app reads, from a stored user's profile. */
    static JsonObject author(Accounts.User user) {
        JsonObject author = new JsonObject();
        author.addProperty("_id", user.userId);
        for (String field : new String[] { "loginname", "name", "edu_grade", "edu_school", "profile_image_url", "gender" }) {
            author.add(field, user.profile.get(field));
        }
        return author;
    }

    /** The stored author as the viewer sees them: is_friend, whether they are the viewer's friend. */
    static JsonObject author(JsonObject author, Accounts.User viewer) {
        JsonObject seen = author.deepCopy();
        seen.addProperty("is_friend", String.valueOf(viewer != null
                && ApiServer.friends.friendsOf(viewer.userId).contains(author.get("_id").getAsString())));
        return seen;
    }

    Topic find(String id) {
        for (Topic topic : topics) {
            if (topic.id.equals(id)) {
                return topic;
            }
        }
        return null;
    }

    static int praises(Topic topic) {
        return topic.seedPraises + topic.praisers.size();
    }

    /** {topic, author, support} as the lists give it; support: the user supports the topic. */
    static JsonObject item(Topic topic, Accounts.User user) {
        JsonObject t = new JsonObject();
        t.addProperty("_id", topic.id);
        t.addProperty("title", "");
        t.addProperty("content", topic.content);
        t.addProperty("type", 2);
        JsonArray images = new JsonArray();
        for (String url : topic.images) {
            images.add(url);
        }
        t.add("image_urls", images);
        t.addProperty("image_url", topic.images.isEmpty() ? "" : topic.images.get(0));
        t.addProperty("reply_count", topic.replies.size());
        t.addProperty("support_count", topic.supporters.size());
        t.addProperty("praise_count", praises(topic));
        t.addProperty("author_id", topic.authorId);
        t.addProperty("tag_id", topic.tagId);
        t.addProperty("top_type", 0);
        t.addProperty("createtime", topic.createtime);
        t.addProperty("create_at", String.valueOf(topic.createtime));
        t.addProperty("lastmodify", topic.lastmodify);
        t.addProperty("sourcetype", topic.sourcetype);
        t.addProperty("isbest", topic.best);
        JsonObject item = new JsonObject();
        item.add("topic", t);
        item.add("author", author(topic.author, user));
        item.addProperty("support", user != null && topic.supporters.contains(user.userId));
        return item;
    }

    static JsonObject post(Post reply) {
        JsonObject r = new JsonObject();
        r.addProperty("_id", reply.id);
        r.addProperty("content", reply.content);
        r.addProperty("image_url", reply.imageUrl);
        r.addProperty("author_id", reply.authorId);
        r.addProperty("reply_id", reply.replyTo);
        r.addProperty("createtime", reply.createtime);
        r.addProperty("lastmodify", reply.createtime);
        return r;
    }

    /**
     * count, page (1 first) or time (topics created before it), tag_id, order_type (1 newest, 2 most
     * praised, supported and replied, 5 the essence); mine: null for all, else one of the user's lists.
     */
    Reply list(Request request, String mine) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (mine != null && !mine.equals("ofUser") && user == null) {
            return Accounts.notLoggedIn();
        }
        List<Topic> found = new ArrayList<Topic>();
        for (Topic topic : topics) {
            if (!inList(topic, mine, request, user)) {
                continue;
            }
            if (!request.param("time").isEmpty() && !request.param("time").equals("0")
                    && topic.createtime >= Long.parseLong(request.param("time"))) {
                continue;
            }
            found.add(topic);
        }
        Comparator<Topic> newest = Comparator.comparingLong((Topic t) -> -t.createtime);
        if (request.param("order_type").equals("2")) {
            found.sort(Comparator.comparingInt((Topic t) -> -(praises(t) + t.supporters.size() + t.replies.size())).thenComparing(newest));
        } else {
            found.sort(newest);
        }
        int count = request.param("count").isEmpty() ? 10 : Integer.parseInt(request.param("count"));
        int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
        JsonArray items = new JsonArray();
        for (Topic topic : found.subList(Math.min((page - 1) * count, found.size()), Math.min(page * count, found.size()))) {
            JsonObject item = item(topic, user);
            if ("my_reply_list".equals(mine)) {
                item.add("reply", post(lastReplyOf(topic, user.userId)));
            }
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("topics", items);
        return Reply.ok(result);
    }

    /** Whether the topic belongs to the list asked for (see list). */
    static boolean inList(Topic topic, String mine, Request request, Accounts.User user) {
        if (mine == null) {
            return (request.param("tag_id").isEmpty() || request.param("tag_id").equals(String.valueOf(topic.tagId)))
                    && (!request.param("order_type").equals("5") || topic.best);
        } else if (mine.equals("ofUser")) {
            return topic.authorId.equals(request.param("author_id"));
        } else if (mine.equals("my")) {
            return topic.authorId.equals(user.userId);
        } else if (mine.equals("my_support_list")) {
            return topic.supporters.contains(user.userId);
        }
        return lastReplyOf(topic, user.userId) != null;
    }

    static Post lastReplyOf(Topic topic, String userId) {
        Post last = null;
        for (Post reply : topic.replies) {
            if (reply.authorId.equals(userId)) {
                last = reply;
            }
        }
        return last;
    }

    /**
     * content, image_urls (comma separated), sourcetype: a new topic of the user under the default tag, the
     * photo circle, where a post needs a photo (status 1 without one).
     */
    Reply create(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Topic topic = new Topic();
        for (String url : request.param("image_urls").split(",")) {
            if (!url.trim().isEmpty()) {
                topic.images.add(url.trim());
            }
        }
        if (topic.images.isEmpty()) {
            return Reply.fail(1, "萌图秀发帖必须有图片");
        }
        topic.content = request.param("content").trim();
        topic.id = String.valueOf(++lastId);
        topic.authorId = user.userId;
        topic.author = author(user);
        topic.createtime = System.currentTimeMillis();
        topic.lastmodify = topic.createtime;
        topic.sourcetype = request.param("sourcetype").isEmpty() ? 0 : Integer.parseInt(request.param("sourcetype"));
        topics.add(topic);
        JsonObject result = new JsonObject();
        result.addProperty("topic_id", topic.id);
        return Reply.ok(result);
    }

    /** topic_id: the author removes the topic. */
    Reply delete(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Topic topic = find(request.param("topic_id"));
        if (topic == null) {
            return Reply.fail(-1, "帖子不存在");
        }
        if (!topic.authorId.equals(user.userId)) {
            return Reply.fail(-1, "只能删除自己的帖子");
        }
        topics.remove(topic);
        return Reply.ok(null);
    }

    /** topic_id, type (1 support, 2 take the support back). */
    Reply support(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Topic topic = find(request.param("topic_id"));
        if (topic == null) {
            return Reply.fail(-1, "帖子不存在");
        }
        if (request.param("type").equals("2")) {
            topic.supporters.remove(user.userId);
        } else {
            topic.supporters.add(user.userId);
        }
        return Reply.ok(null);
    }

    /** topic_counts: [{topic_id, count}]; a user's praises of a topic count once. The last topic's praise_count. */
    Reply praise(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject result = new JsonObject();
        for (JsonElement e : JsonParser.parseString(request.param("topic_counts")).getAsJsonArray()) {
            Topic topic = find(e.getAsJsonObject().get("topic_id").getAsString());
            if (topic == null) {
                return Reply.fail(-1, "帖子不存在");
            }
            if (e.getAsJsonObject().get("count").getAsInt() > 0) {
                topic.praisers.add(user.userId);
            }
            result.addProperty("praise_count", praises(topic));
        }
        return Reply.ok(result);
    }

    /** topic_id, count, type (1 the newest replies, 2 those older than time): the topic and its replies, newest first. */
    Reply replies(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        Topic topic = find(request.param("topic_id"));
        if (topic == null) {
            return Reply.fail(-1, "帖子不存在");
        }
        int count = request.param("count").isEmpty() ? 10 : Integer.parseInt(request.param("count"));
        long before = request.param("type").equals("2") ? Long.parseLong(request.param("time")) : Long.MAX_VALUE;
        JsonArray replies = new JsonArray();
        for (int i = topic.replies.size() - 1; i >= 0 && replies.size() < count; i--) {
            Post reply = topic.replies.get(i);
            if (reply.createtime < before) {
                JsonObject item = new JsonObject();
                item.add("reply", post(reply));
                item.add("author", author(reply.author, user));
                item.addProperty("support", false);
                replies.add(item);
            }
        }
        JsonArray items = new JsonArray();
        items.add(item(topic, user));
        JsonObject result = new JsonObject();
        result.addProperty("total", topic.replies.size());
        result.add("topics", items);
        result.add("replies", replies);
        return Reply.ok(result);
    }

    /** topic_id, content, image_url, reply_id (the reply answered): a reply of the user; text or an image. */
    Reply reply(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Topic topic = find(request.param("topic_id"));
        if (topic == null) {
            return Reply.fail(-1, "帖子不存在");
        }
        Post reply = new Post();
        reply.content = request.param("content").trim();
        reply.imageUrl = request.param("image_url");
        if (reply.content.isEmpty() && reply.imageUrl.isEmpty()) {
            return Reply.fail(-1, "回复内容不能为空");
        }
        reply.id = String.valueOf(++lastId);
        reply.authorId = user.userId;
        reply.author = author(user);
        reply.replyTo = request.param("reply_id");
        // Two replies in the same millisecond still page apart by time.
        long last = topic.replies.isEmpty() ? 0 : topic.replies.get(topic.replies.size() - 1).createtime;
        reply.createtime = Math.max(System.currentTimeMillis(), last + 1);
        topic.replies.add(reply);
        topic.lastmodify = reply.createtime;
        tell(topic.authorId, 1010, user, topic, reply);
        for (Post answered : topic.replies) {
            if (answered.id.equals(reply.replyTo) && !answered.authorId.equals(topic.authorId)) {
                tell(answered.authorId, 1020, user, topic, reply);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("reply_id", reply.id);
        return Reply.ok(result);
    }

    /**
     * A reply told to a registered user other than its writer: a message of their notices (section 3,
     * which the circle's badge counts) and a push (1010 for a reply to their topic, 1020 for a reply to
     * their reply) with the writer (ud), the topic (td) and the reply's text (ct).
     */
    static void tell(String userId, int type, Accounts.User from, Topic topic, Post reply) {
        for (Accounts.User user : ApiServer.accounts.users.values()) {
            if (user.userId.equals(userId) && !user.userId.equals(from.userId)) {
                JsonObject message = ApiServer.messages.post(user, 3, topic.content, reply.content);
                message.addProperty("type", String.valueOf(type));
                message.addProperty("contentid", topic.id);
                message.addProperty("tag_id", String.valueOf(topic.tagId));
                message.addProperty("from_user_id", from.userId);
                message.add("loginname", from.profile.get("loginname"));
                message.add("profile_image_url", from.profile.get("profile_image_url"));
                if (!topic.images.isEmpty()) {
                    message.addProperty("image_url", topic.images.get(0));
                }
                JsonObject push = new JsonObject();
                push.addProperty("ud", from.userId);
                push.addProperty("td", topic.id);
                push.addProperty("ct", reply.content);
                Pusher.send(user, type, push);
            }
        }
    }

    /** reply_id: its author or the topic's author removes the reply. */
    Reply deleteReply(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        for (Topic topic : topics) {
            for (Post reply : topic.replies) {
                if (reply.id.equals(request.param("reply_id"))) {
                    if (!reply.authorId.equals(user.userId) && !topic.authorId.equals(user.userId)) {
                        return Reply.fail(-1, "只能删除自己的回复");
                    }
                    topic.replies.remove(reply);
                    return Reply.ok(null);
                }
            }
        }
        return Reply.fail(-1, "回复不存在");
    }

    /** The tags of the seed file: those marked top, and all. */
    Reply tags() throws IOException {
        JsonArray all = Lists.seed("tags");
        JsonArray top = new JsonArray();
        for (JsonElement tag : all) {
            if (tag.getAsJsonObject().get("top").getAsBoolean()) {
                top.add(tag);
            }
        }
        JsonObject result = new JsonObject();
        result.add("toptags", top);
        result.add("tags", all);
        return Reply.ok(result);
    }

    /** topictype, topicid, reporttype: kept with the reporting user. */
    Reply report(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject report = new JsonObject();
        for (String field : new String[] { "topictype", "topicid", "reporttype" }) {
            report.addProperty(field, request.param(field));
        }
        report.addProperty("user_id", user.userId);
        reports.add(report);
        return Reply.ok(null);
    }
}
