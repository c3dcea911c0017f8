// Stand-in for the app's servers: peer help (help topics with a photo, their answers and the threads between
// the asker and each answerer, accepting an answer, which pays the topic's points to the answerer) and the
// grade lists the help screens pick from, computed from the requests and kept in memory.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Help {

    /** The points a user has before answering or asking anything. */
    static final int START_POINTS = 5;
    /** The points a help topic offers; accepting an answer moves them from the asker to the answerer. */
    static final int REWARD = 5;
    /** Topics and answers a page holds. */
    static final int PAGE = 10;

    final List<Topic> topics = new ArrayList<Topic>();
    /** user_id → points, for the users that have asked or answered. */
    final Map<String, Integer> points = new HashMap<String, Integer>();
    int lastId;

    static final class Topic {
        String id;
        Accounts.User author;
        String content;
        String imageUrl;
        String grade;
        String subject;
        long createtime;
        long lastmodify;
        /** The answerer whose answer the asker accepted, or null. */
        String bestUserId;
        long acceptTime;
        final List<Post> posts = new ArrayList<Post>();
    }

    /** An answer, or a later message of the thread between the asker and one answerer. */
    static final class Post {
        String id;
        Accounts.User author;
        String toUserId;
        String content;
        String imageUrl;
        long createtime;
    }

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/tag/gradelist", r -> Reply.ok(grades()));
        routes.put("/api/user/getUserGradeList", r -> Reply.ok(grades()));
        routes.put("/api/studytopic/create", r -> ApiServer.help.create(r));
        routes.put("/api/studytopic/list", r -> ApiServer.help.list(r, "list"));
        routes.put("/api/studytopic/mylist", r -> ApiServer.help.list(r, "mylist"));
        routes.put("/api/studytopic/myreplylist", r -> ApiServer.help.list(r, "myreplylist"));
        routes.put("/api/studytopic/detail", r -> ApiServer.help.detail(r));
        routes.put("/api/studytopic/reply", r -> ApiServer.help.reply(r));
        routes.put("/api/studytopic/answerdetail", r -> ApiServer.help.thread(r));
        routes.put("/api/studytopic/accept", r -> ApiServer.help.accept(r));
    }

    /** The grades of the seed file as {_id, name}. */
    static JsonArray grades() throws IOException {
        JsonArray result = new JsonArray();
        for (JsonElement e : Lists.seed("grades")) {
            JsonObject grade = new JsonObject();
            grade.addProperty("_id", e.getAsJsonObject().get("id").getAsString());
            grade.add("name", e.getAsJsonObject().get("name"));
            result.add(grade);
        }
        return result;
    }

    int pointsOf(String userId) {
        Integer value = points.get(userId);
        return value == null ? START_POINTS : value;
    }

    Topic find(String id) {
        for (Topic topic : topics) {
            if (topic.id.equals(id)) {
                return topic;
            }
        }
        return null;
    }

    /** The users that answered the topic, in the order of their first answers. */
    static Set<String> answerers(Topic topic) {
        Set<String> users = new LinkedHashSet<String>();
        for (Post post : topic.posts) {
            if (post.author != topic.author) {
                users.add(post.author.userId);
            }
        }
        return users;
    }

    static JsonObject author(Accounts.User user) {
        JsonObject author = new JsonObject();
        author.addProperty("_id", user.userId);
        for (String field : new String[] { "loginname", "name", "edu_grade", "gender", "profile_image_url" }) {
            author.addProperty(field, user.profile.get(field).getAsString());
        }
        return author;
    }

    /** {topic, author} as the lists and details give it; isself: the viewer asked it. */
    static JsonObject item(Topic topic, Accounts.User viewer) {
        JsonObject t = new JsonObject();
        t.addProperty("_id", topic.id);
        t.addProperty("content", topic.content);
        t.addProperty("image_url", topic.imageUrl);
        t.addProperty("grade", topic.grade);
        t.addProperty("subject", topic.subject);
        t.addProperty("score", String.valueOf(REWARD));
        t.addProperty("createtime", String.valueOf(topic.createtime));
        t.addProperty("lastmodify", String.valueOf(topic.lastmodify));
        t.addProperty("top_type", "0");
        t.addProperty("url", "");
        t.addProperty("outtime", "");
        t.addProperty("author_id", topic.author.userId);
        t.addProperty("reply_count", String.valueOf(topic.posts.size()));
        t.addProperty("reply_user_count", String.valueOf(answerers(topic).size()));
        t.addProperty("is_accept", String.valueOf(topic.bestUserId != null));
        t.addProperty("best_reply_userid", topic.bestUserId == null ? "" : topic.bestUserId);
        t.addProperty("accept_time", topic.bestUserId == null ? "" : String.valueOf(topic.acceptTime));
        t.addProperty("isself", String.valueOf(viewer == topic.author));
        JsonObject item = new JsonObject();
        item.add("topic", t);
        item.add("author", author(topic.author));
        return item;
    }

    static JsonObject reply(Post post) {
        JsonObject r = new JsonObject();
        r.addProperty("_id", post.id);
        r.addProperty("content", post.content);
        r.addProperty("image_url", post.imageUrl);
        r.addProperty("author_id", post.author.userId);
        r.addProperty("createtime", String.valueOf(post.createtime));
        r.addProperty("lastmodify", String.valueOf(post.createtime));
        JsonObject item = new JsonObject();
        item.add("reply", r);
        item.add("author", author(post.author));
        return item;
    }

    /** content, image_url, image_id, grade, subject: a help topic of the user, with text or a photo. */
    Reply create(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Topic topic = new Topic();
        topic.content = request.param("content").trim();
        topic.imageUrl = request.param("image_url");
        if (topic.content.isEmpty() && topic.imageUrl.isEmpty()) {
            return Reply.fail(-1, "请描述你的问题");
        }
        if (request.param("grade").isEmpty() || request.param("subject").isEmpty()) {
            return Reply.fail(-1, "请选择年级和科目");
        }
        topic.id = String.valueOf(++lastId);
        topic.author = user;
        topic.grade = request.param("grade");
        topic.subject = request.param("subject");
        topic.createtime = System.currentTimeMillis();
        topic.lastmodify = topic.createtime;
        topics.add(topic);
        return Reply.ok(null);
    }

    /**
     * list: every topic, with the grade, subject and reply_status (1 answered, 2 not yet) filters ("0" any);
     * mylist: the user's topics; myreplylist: those the user answered. Newest first, by page or before time.
     */
    Reply list(Request request, String which) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (!which.equals("list") && user == null) {
            return Accounts.notLoggedIn();
        }
        List<Topic> found = new ArrayList<Topic>();
        for (int i = topics.size() - 1; i >= 0; i--) {
            Topic topic = topics.get(i);
            boolean answered = !topic.posts.isEmpty();
            boolean shown = which.equals("mylist") ? topic.author == user
                    : which.equals("myreplylist") ? answerers(topic).contains(user.userId)
                    : matches(request.param("grade"), topic.grade) && matches(request.param("subject"), topic.subject)
                    && (request.param("reply_status").equals("1") ? answered : !request.param("reply_status").equals("2") || !answered);
            String time = request.param("time");
            if (shown && (time.isEmpty() || time.equals("0") || topic.createtime < Long.parseLong(time))) {
                found.add(topic);
            }
        }
        boolean byTime = !request.param("time").isEmpty() && !request.param("time").equals("0");
        int page = byTime || request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
        JsonArray items = new JsonArray();
        for (Topic topic : found.subList(Math.min((page - 1) * PAGE, found.size()), Math.min(page * PAGE, found.size()))) {
            items.add(item(topic, user));
        }
        JsonObject result = new JsonObject();
        result.add("topics", items);
        result.addProperty("total", String.valueOf(found.size()));
        return Reply.ok(result);
    }

    static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals("0") || filter.equals(value);
    }

    /** topic_id, page: the topic and a page of its answers (the answerers' messages), oldest first. */
    Reply detail(Request request) {
        Topic topic = find(request.param("topic_id"));
        if (topic == null) {
            return Reply.fail(-1, "问题不存在");
        }
        List<Post> answers = new ArrayList<Post>();
        for (Post post : topic.posts) {
            if (post.author != topic.author) {
                answers.add(post);
            }
        }
        int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
        return thread(topic, ApiServer.accounts.user(request), answers.subList(Math.min((page - 1) * PAGE, answers.size()),
                Math.min(page * PAGE, answers.size())));
    }

    Reply thread(Topic topic, Accounts.User viewer, List<Post> posts) {
        JsonArray topicItems = new JsonArray();
        topicItems.add(item(topic, viewer));
        JsonArray replies = new JsonArray();
        for (Post post : posts) {
            replies.add(reply(post));
        }
        JsonObject result = new JsonObject();
        result.add("topics", topicItems);
        result.add("replies", replies);
        result.addProperty("total", String.valueOf(posts.size()));
        return Reply.ok(result);
    }

    /**
     * answer_id (the topic), user_id (the answerer), type (1 the newest, 2 those older than since_time): the
     * messages between the asker and the answerer, newest first.
     */
    Reply thread(Request request) {
        Topic topic = find(request.param("answer_id"));
        if (topic == null) {
            return Reply.fail(-1, "问题不存在");
        }
        String answerer = request.param("user_id");
        long before = request.param("type").equals("2") ? Long.parseLong(request.param("since_time")) : Long.MAX_VALUE;
        List<Post> posts = new ArrayList<Post>();
        for (int i = topic.posts.size() - 1; i >= 0 && posts.size() < PAGE; i--) {
            Post post = topic.posts.get(i);
            boolean between = post.author.userId.equals(answerer)
                    || post.author == topic.author && answerer.equals(post.toUserId);
            if (between && post.createtime < before) {
                posts.add(post);
            }
        }
        return thread(topic, ApiServer.accounts.user(request), posts);
    }

    /**
     * topic_id (an answer) or answer_id (a message of a thread), content, image_url, to_user_id: the asker
     * writes to an answerer, anyone else answers; text or a photo.
     */
    Reply reply(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        boolean answer = !request.param("topic_id").isEmpty();
        Topic topic = find(answer ? request.param("topic_id") : request.param("answer_id"));
        if (topic == null) {
            return Reply.fail(-1, "问题不存在");
        }
        if (user == topic.author && (answer || !answerers(topic).contains(request.param("to_user_id")))) {
            return Reply.fail(-1, "不能回答自己的问题");
        }
        Post post = new Post();
        post.content = request.param("content").trim();
        post.imageUrl = request.param("image_url");
        if (post.content.isEmpty() && post.imageUrl.isEmpty()) {
            return Reply.fail(-1, "回答内容不能为空");
        }
        post.id = String.valueOf(++lastId);
        post.author = user;
        post.toUserId = user == topic.author ? request.param("to_user_id") : topic.author.userId;
        long last = topic.posts.isEmpty() ? 0 : topic.posts.get(topic.posts.size() - 1).createtime;
        post.createtime = Math.max(System.currentTimeMillis(), last + 1);
        topic.posts.add(post);
        topic.lastmodify = post.createtime;
        return Reply.ok(null);
    }

    /** user_id (the answerer), topic_id: the asker accepts the answer, paying the topic's points. */
    Reply accept(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Topic topic = find(request.param("topic_id"));
        if (topic == null) {
            return Reply.fail(-1, "问题不存在");
        }
        String answerer = request.param("user_id");
        if (topic.author != user) {
            return Reply.fail(-1, "只有提问的人可以采纳");
        }
        if (topic.bestUserId != null) {
            return Reply.fail(-1, "已经采纳过答案了");
        }
        if (!answerers(topic).contains(answerer)) {
            return Reply.fail(-1, "该用户没有回答这个问题");
        }
        if (pointsOf(user.userId) < REWARD) {
            return Reply.fail(-1, "积分不足，不能采纳");
        }
        points.put(user.userId, pointsOf(user.userId) - REWARD);
        points.put(answerer, pointsOf(answerer) + REWARD);
        topic.bestUserId = answerer;
        topic.acceptTime = System.currentTimeMillis();
        return Reply.ok(null);
    }
}
