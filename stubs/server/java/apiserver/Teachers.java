// Stand-in for the app's servers: the teacher service for students (teacher lists, search, nearby and
// recommended teachers, a teacher's page, follows, the teachers' dynamics with their comments and
// upvotes, the teachers' message boards, the conversations with teachers, and the records students
// submit), computed from the seed teachers in stubs/server/data/teachers.json and what the students send,
// kept in memory.
package apiserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Teachers {

    /** Rows per page when the request gives no pageSize. */
    static final int PAGE = 10;

    /** The seed teachers, in the order of the file. */
    final List<JsonObject> teachers = new ArrayList<JsonObject>();
    /** user_id → the ids of the teachers the user follows, in the order followed. */
    final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
    /** Messages left on the teachers' boards, oldest first. */
    final List<BoardMessage> board = new ArrayList<BoardMessage>();
    /** Comments on the teachers' dynamics, oldest first. */
    final List<Comment> comments = new ArrayList<Comment>();
    /** dynamic id → the user_ids who upvoted it. */
    final Map<Long, Set<String>> upvotes = new HashMap<Long, Set<String>>();
    /** Conversations with teachers, in the order they began. */
    final List<Chat> chats = new ArrayList<Chat>();
    /** The records students submitted (user_id, id, type, time), oldest first. */
    final List<JsonObject> records = new ArrayList<JsonObject>();
    long lastId = 5000;

    static final class BoardMessage {
        long id;
        String teacherId;
        String studentId;
        /** The message replied to, or null for a message on the board itself. */
        Long replyId;
        String content;
        long createTime;
    }

    static final class Comment {
        long id;
        long dynamicId;
        String studentId;
        String replyId;
        String content;
        long createTime;
    }

    static final class Chat {
        String userId;
        String teacherId;
        String offerId;
        String offerType;
        String offerDesc;
        /** Each: sendMsgUserType ("1" the teacher, "2" the student), content, createTime. */
        final List<JsonObject> messages = new ArrayList<JsonObject>();
        /** How many of the messages the student has seen. */
        int read;
    }

    Teachers() {
        try {
            for (JsonElement e : Lists.seed("teachers")) {
                teachers.add(e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/teacher/api/student/queryUnFollowedTeachers", r -> ApiServer.teachers.teacherList(r, true));
        routes.put("/teacher/api/follow/getFollowListByUserId", r -> ApiServer.teachers.followList(r));
        routes.put("/teacher/api/follow/getFeudQuestListByFollow", r -> ApiServer.teachers.followList(r));
        routes.put("/teacher/api/student/queryTeacherWithUserId", r -> ApiServer.teachers.teacherList(r, false));
        routes.put("/teacher/api/teacherLocation/getNearTeacherList", r -> ApiServer.teachers.nearby(r));
        routes.put("/teacher/api/student/getRecommTeacher", r -> ApiServer.teachers.recommended(r));
        routes.put("/teacher/api/student/queryTeacherWithFollow", r -> ApiServer.teachers.details(r));
        routes.put("/teacher/api/student/getAlbumList", r -> ApiServer.teachers.album(r));
        routes.put("/teacher/api/follow/add", r -> ApiServer.teachers.follow(r, r.param("teacherId"), true));
        routes.put("/teacher/api/follow/cancel", r -> ApiServer.teachers.follow(r, r.param("teacherId"), false));
        routes.put("/teacher/api/follow/addAll", r -> ApiServer.teachers.follow(r, r.param("teacherIds"), true));
        routes.put("/teacher/api/follow/getTotalFollowedByUserId", r -> ApiServer.teachers.followCount(r));
        routes.put("/api/trend/teacherTrend", r -> ApiServer.teachers.trend(r));
        routes.put("/teacher/api/student/dynamic/listDynamicByIds", r -> ApiServer.teachers.dynamicsByIds(r));
        routes.put("/teacher/api/student/dynamicmessage/listMessage", r -> ApiServer.teachers.comments(r));
        routes.put("/teacher/api/student/dynamicmessage/addMessage", r -> ApiServer.teachers.addComment(r));
        routes.put("/teacher/api/student/dynamicmessage/removeMessage", r -> ApiServer.teachers.removeComment(r));
        routes.put("/teacher/api/student/dynamicupvote/addUpvote", r -> ApiServer.teachers.upvote(r, true));
        routes.put("/teacher/api/student/dynamicupvote/removeUpvote", r -> ApiServer.teachers.upvote(r, false));
        routes.put("/teacher/api/teacherMessage/firstPageTeacherMessageForStudent", r -> ApiServer.teachers.boardPage(r, false));
        routes.put("/teacher/api/teacherMessage/nextPageTeacherMessageForStudent", r -> ApiServer.teachers.boardPage(r, false));
        routes.put("/teacher/api/teacherMessage/firstPageReplyMessageForStudent", r -> ApiServer.teachers.boardPage(r, true));
        routes.put("/teacher/api/teacherMessage/nextPageReplyMessageForStudent", r -> ApiServer.teachers.boardPage(r, true));
        routes.put("/teacher/api/teacherMessage/addTeacherMessageForStudent", r -> ApiServer.teachers.addBoardMessage(r));
        routes.put("/teacher/api/teacherMessage/removeStudentMessage", r -> ApiServer.teachers.removeBoardMessage(r));
        routes.put("/teacher/api/learnTalk/learnTalkStudentList", r -> ApiServer.teachers.chatList(r));
        routes.put("/teacher/api/learnTalk/learnTalkStudentDetail", r -> ApiServer.teachers.chatDetail(r));
        routes.put("/teacher/api/learnTalk/learnTalkStudentUpdate", r -> ApiServer.teachers.chatRead(r));
        routes.put("/teacher/api/learnTalk/learnTalkStudentReply", r -> ApiServer.teachers.chatReply(r));
        routes.put("/teacher/api/student/submitRecord", r -> ApiServer.teachers.submitRecord(r));
    }

    JsonObject teacher(String teacherId) {
        for (JsonObject t : teachers) {
            if (t.get("teacherId").getAsString().equals(teacherId)) {
                return t;
            }
        }
        return null;
    }

    Set<String> followed(Accounts.User user) {
        return user == null ? new LinkedHashSet<String>() : follows.computeIfAbsent(user.userId, k -> new LinkedHashSet<String>());
    }

    int followers(String teacherId) {
        int count = 0;
        for (Set<String> s : follows.values()) {
            count += s.contains(teacherId) ? 1 : 0;
        }
        return count;
    }

    long messageCount(String teacherId) {
        return board.stream().filter(m -> m.teacherId.equals(teacherId)).count();
    }

    /** A teacher as the lists give it (TeacherItem), for this user. */
    JsonObject item(JsonObject t, Accounts.User user) {
        JsonObject item = new JsonObject();
        for (String field : new String[] { "teacherId", "name", "nickname", "gender", "avatarUrl", "schoolName", "cityName",
                "courseYear", "star", "grades", "subjects", "goodEvalRate", "selfDescription", "teacherIdentify", "isOrg" }) {
            item.add(field, t.get(field));
        }
        String id = t.get("teacherId").getAsString();
        item.addProperty("isFollowed", followed(user).contains(id));
        item.addProperty("totalFollowed", followers(id));
        item.addProperty("messageNum", messageCount(id));
        item.addProperty("dynamicNum", t.getAsJsonArray("dynamics").size());
        item.addProperty("audioSetNum", Circle.seed("exercise_sets").asList().stream()
                .filter(set -> set.getAsJsonObject().get("teacherId").getAsString().equals(id)).count());
        return item;
    }

    /** The page of the list that pageNo (from 1) and pageSize ask for. */
    static <T> List<T> page(List<T> all, Request request) {
        int size = request.param("pageSize").isEmpty() ? PAGE : Integer.parseInt(request.param("pageSize"));
        int pageNo = request.param("pageNo").isEmpty() ? 1 : Integer.parseInt(request.param("pageNo"));
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static boolean teaches(JsonObject t, String key, String id) {
        if (id.isEmpty() || id.equals("-1")) {
            return true;
        }
        for (JsonElement e : t.getAsJsonArray(key)) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The teachers by grade (gradeId), subject (subjectId) and name (a part of name or nickname), in
     * the order sortType gives (2 most messages, 3 most followers, 4 most stars first; else as
     * seeded); unfollowedOnly leaves out those the logged-in user follows.
     */
    Reply teacherList(Request request, boolean unfollowedOnly) {
        Accounts.User user = ApiServer.accounts.user(request);
        String name = request.param("name");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject t : teachers) {
            if (teaches(t, "gradeIds", request.param("gradeId")) && teaches(t, "subjectIds", request.param("subjectId"))
                    && (t.get("name").getAsString().contains(name) || t.get("nickname").getAsString().contains(name))
                    && !(unfollowedOnly && followed(user).contains(t.get("teacherId").getAsString()))) {
                found.add(t);
            }
        }
        String sort = request.param("sortType");
        if (sort.equals("2")) {
            found.sort(Comparator.comparingLong(t -> -messageCount(t.get("teacherId").getAsString())));
        } else if (sort.equals("3")) {
            found.sort(Comparator.comparingInt(t -> -followers(t.get("teacherId").getAsString())));
        } else if (sort.equals("4")) {
            found.sort(Comparator.comparingInt(t -> -t.get("star").getAsInt()));
        }
        return Reply.ok(items(page(found, request), user));
    }

    JsonArray items(List<JsonObject> list, Accounts.User user) {
        JsonArray result = new JsonArray();
        for (JsonObject t : list) {
            result.add(item(t, user));
        }
        return result;
    }

    /**
     * The teachers the user of studentId follows (the logged-in user without it), in the order followed;
     * with requestionId, each with the state of the ask about that question.
     */
    Reply followList(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Accounts.User student = user;
        if (!request.param("studentId").isEmpty()) {
            student = byId(request.param("studentId"));
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (String id : followed(student)) {
            list.add(teacher(id));
        }
        JsonArray rows = items(page(list, request), user);
        if (!request.param("requestionId").isEmpty()) {
            for (JsonElement row : rows) {
                ApiServer.explanations.addAskState(row.getAsJsonObject(), user, request.param("requestionId"));
            }
        }
        return Reply.ok(rows);
    }

    /**
     * The teachers between minDistance and maxDistance metres of latitude/longitude, nearest first,
     * at most count of them; onlyShowUnfollowed leaves out those the user follows. totalNum counts all
     * within maxDistance.
     */
    Reply nearby(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(request.param("latitude"));
            lon = Double.parseDouble(request.param("longitude"));
        } catch (NumberFormatException e) {
            return Reply.fail(-1, "没有位置");
        }
        double min = Double.parseDouble(request.param("minDistance"));
        double max = Double.parseDouble(request.param("maxDistance"));
        boolean unfollowed = request.param("onlyShowUnfollowed").equals("true");
        List<JsonObject> near = new ArrayList<JsonObject>();
        int total = 0;
        for (JsonObject t : teachers) {
            double d = distance(lat, lon, t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble());
            if (d <= max && !(unfollowed && followed(user).contains(t.get("teacherId").getAsString()))) {
                total++;
                if (d >= min) {
                    JsonObject item = item(t, user);
                    item.addProperty("distance", Math.round(d));
                    near.add(item);
                }
            }
        }
        near.sort(Comparator.comparingDouble(i -> i.get("distance").getAsDouble()));
        JsonArray data = new JsonArray();
        int count = request.param("count").isEmpty() ? PAGE : Integer.parseInt(request.param("count"));
        near.stream().limit(count).forEach(data::add);
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("totalNum", total);
        return Reply.ok(result);
    }

    /** The teachers with the most followers first (id: the place in that order), a page of current/pageSize. */
    Reply recommended(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        List<JsonObject> sorted = new ArrayList<JsonObject>(teachers);
        sorted.sort(Comparator.comparingInt(t -> -followers(t.get("teacherId").getAsString())));
        int size = request.param("pageSize").isEmpty() ? PAGE : Integer.parseInt(request.param("pageSize"));
        int from = Math.min(sorted.size(), (Integer.parseInt(request.param("current")) - 1) * size);
        JsonArray result = new JsonArray();
        for (int i = from; i < Math.min(sorted.size(), from + size); i++) {
            JsonObject t = sorted.get(i);
            JsonObject item = new JsonObject();
            String id = t.get("teacherId").getAsString();
            item.addProperty("id", i + 1);
            item.addProperty("teacherId", id);
            item.add("avatarUrl", t.get("avatarUrl"));
            item.add("grades", t.get("grades"));
            item.add("subjects", t.get("subjects"));
            item.add("isOrg", t.get("isOrg"));
            item.add("nick", t.get("nickname"));
            item.addProperty("isFollowed", followed(user).contains(id));
            item.addProperty("followedNum", followers(id));
            result.add(item);
        }
        return Reply.ok(result);
    }

    /** teacherIds: their pages' data, in the {success, data} envelope of this service. */
    Reply details(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        JsonArray data = new JsonArray();
        for (String id : request.param("teacherIds").split(",")) {
            JsonObject t = teacher(id);
            if (t != null) {
                JsonObject item = item(t, user);
                item.addProperty("isFollowed", String.valueOf(followed(user).contains(id)));
                item.addProperty("gender", t.get("gender").getAsString());
                item.addProperty("isOrgTeacher", String.valueOf(t.get("isOrg").getAsBoolean()));
                data.add(item);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("success", "true");
        json.add("data", data);
        return json(json);
    }

    Reply album(Request request) {
        JsonObject t = teacher(request.param("teacherId"));
        if (t == null) {
            return Reply.fail(-1, "老师不存在");
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("album")) {
            JsonObject image = e.getAsJsonObject().deepCopy();
            image.addProperty("teacherId", t.get("teacherId").getAsString());
            result.add(image);
        }
        return Reply.ok(result);
    }

    /** One teacher id or several, comma separated: the logged-in user follows them, or no longer does. */
    Reply follow(Request request, String ids, boolean follow) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        for (String id : ids.split(",")) {
            if (teacher(id) == null) {
                return Reply.fail(-1, "老师不存在");
            }
        }
        for (String id : ids.split(",")) {
            if (follow) {
                followed(user).add(id);
            } else {
                followed(user).remove(id);
            }
        }
        return Reply.ok(null);
    }

    Reply followCount(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        return Reply.ok(new com.google.gson.JsonPrimitive(followed(user).size()));
    }

    /** The dynamic with this id and its teacher, or null. */
    JsonObject[] dynamic(long id) {
        for (JsonObject t : teachers) {
            for (JsonElement e : t.getAsJsonArray("dynamics")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return new JsonObject[] { t, e.getAsJsonObject() };
                }
            }
        }
        return null;
    }

    /** A dynamic as the feeds give it: type 2 (a teacher's post), its teacher as host, the post as data. */
    JsonObject trendItem(JsonObject t, JsonObject d, Accounts.User user) {
        long id = d.get("id").getAsLong();
        JsonObject item = new JsonObject();
        item.addProperty("type", "2");
        item.addProperty("id", String.valueOf(id));
        item.addProperty("teacher_trend_id", String.valueOf(id));
        item.add("content", d.get("content"));
        item.addProperty("title", t.get("grades").getAsString() + " " + t.get("subjects").getAsString());
        item.addProperty("update_time", d.get("create_time").getAsString());
        JsonObject host = item(t, user);
        host.addProperty("isFollowed", String.valueOf(followed(user).contains(t.get("teacherId").getAsString())));
        item.add("host", host);
        JsonObject data = d.deepCopy();
        data.addProperty("createTimeDetailStr", time(d.get("create_time").getAsLong()));
        data.addProperty("countComment", comments.stream().filter(c -> c.dynamicId == id).count());
        Set<String> voters = upvotes.getOrDefault(id, new HashSet<String>());
        data.addProperty("countUpVote", voters.size());
        data.addProperty("canUpVote", user != null && !voters.contains(user.userId));
        item.add("data", data);
        return item;
    }

    /** teacher_id: the teacher's dynamics, newest first, count of them, after the one with id (if given). */
    Reply trend(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        JsonObject t = teacher(request.param("teacher_id"));
        if (t == null) {
            return Reply.fail(-1, "老师不存在");
        }
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : t.getAsJsonArray("dynamics")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong(d -> -d.get("create_time").getAsLong()));
        String after = request.param("id");
        JsonArray result = new JsonArray();
        boolean started = after.isEmpty();
        int count = Integer.parseInt(request.param("count"));
        for (JsonObject d : list) {
            if (started && result.size() < count) {
                result.add(trendItem(t, d, user));
            }
            started |= d.get("id").getAsString().equals(after);
        }
        return Reply.ok(result);
    }

    /** id, type: a record of the item, kept with the student who submits it. */
    Reply submitRecord(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject record = new JsonObject();
        record.addProperty("user_id", user.userId);
        record.addProperty("id", request.param("id"));
        record.addProperty("type", request.param("type"));
        record.addProperty("time", System.currentTimeMillis());
        records.add(record);
        return Reply.ok(null);
    }

    Reply dynamicsByIds(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        JsonArray result = new JsonArray();
        for (String id : request.param("dynamicIds").split(",")) {
            JsonObject[] found = id.matches("\\d+") ? dynamic(Long.parseLong(id)) : null;
            if (found != null) {
                result.add(trendItem(found[0], found[1], user));
            }
        }
        return Reply.ok(result);
    }

    /** The comments on dynamicId, newest first, a page of PAGE older than lastId (when not 0). */
    Reply comments(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        long dynamicId = Long.parseLong(request.param("dynamicId"));
        long lastId = request.param("lastId").isEmpty() ? 0 : Long.parseLong(request.param("lastId"));
        JsonArray result = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && result.size() < PAGE; i--) {
            Comment c = comments.get(i);
            if (c.dynamicId == dynamicId && (lastId == 0 || c.id < lastId)) {
                Accounts.User author = byId(c.studentId);
                JsonObject a = new JsonObject();
                a.addProperty("id", c.studentId);
                a.add("nickname", author.profile.get("loginname"));
                a.add("avatarUrl", author.profile.get("profile_image_url"));
                a.add("gender", author.profile.get("gender"));
                JsonObject data = new JsonObject();
                data.addProperty("id", c.id);
                data.addProperty("dynamicId", c.dynamicId);
                data.addProperty("content", c.content);
                data.addProperty("replyId", c.replyId);
                data.addProperty("type", c.replyId == null ? 1 : 2);
                data.addProperty("createTime", c.createTime);
                data.addProperty("createTimeListStr", time(c.createTime));
                data.addProperty("createTimeDetailStr", time(c.createTime));
                data.addProperty("canDelete", user != null && user.userId.equals(c.studentId));
                JsonObject item = new JsonObject();
                item.addProperty("id", c.id);
                item.addProperty("teacher_trend_id", c.dynamicId);
                item.addProperty("type", c.replyId == null ? 1 : 2);
                item.add("author", a);
                item.add("data", data);
                result.add(item);
            }
        }
        return Reply.ok(result);
    }

    Reply addComment(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        if (request.param("content").trim().isEmpty()) {
            return Reply.fail(-1, "评论内容不能为空");
        }
        long dynamicId = Long.parseLong(request.param("dynamicId"));
        if (dynamic(dynamicId) == null) {
            return Reply.fail(-1, "动态不存在");
        }
        Comment c = new Comment();
        c.id = ++lastId;
        c.dynamicId = dynamicId;
        c.studentId = user.userId;
        c.replyId = request.param("replyId").isEmpty() ? null : request.param("replyId");
        c.content = request.param("content");
        c.createTime = System.currentTimeMillis();
        comments.add(c);
        return Reply.ok(null);
    }

    Reply removeComment(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        boolean removed = comments.removeIf(c -> String.valueOf(c.id).equals(request.param("id")) && c.studentId.equals(user.userId));
        return removed ? Reply.ok(null) : Reply.fail(-1, "评论不存在");
    }

    Reply upvote(Request request, boolean add) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        long dynamicId = Long.parseLong(request.param("dynamicId"));
        if (dynamic(dynamicId) == null) {
            return Reply.fail(-1, "动态不存在");
        }
        Set<String> voters = upvotes.computeIfAbsent(dynamicId, k -> new HashSet<String>());
        if (add ? !voters.add(user.userId) : !voters.remove(user.userId)) {
            return Reply.fail(-1, add ? "已经赞过了" : "还没有赞过");
        }
        return Reply.ok(null);
    }

    /**
     * A page of teacherId's board (replies: the replies to replyId), oldest first: the newest PAGE,
     * or the PAGE before firstIdOfLastPage. floor is the place on the board (or under the message).
     */
    Reply boardPage(Request request, boolean replies) {
        Accounts.User user = ApiServer.accounts.user(request);
        String teacherId = request.param("teacherId");
        List<BoardMessage> thread = new ArrayList<BoardMessage>();
        for (BoardMessage m : board) {
            if (m.teacherId.equals(teacherId) && (replies ? String.valueOf(m.replyId).equals(request.param("replyId")) : m.replyId == null)) {
                thread.add(m);
            }
        }
        int end = thread.size();
        String before = request.param("firstIdOfLastPage");
        for (int i = 0; i < thread.size(); i++) {
            if (String.valueOf(thread.get(i).id).equals(before)) {
                end = i;
            }
        }
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, end - PAGE); i < end; i++) {
            JsonObject item = boardItem(thread.get(i), user);
            item.addProperty("floor", i + 1);
            result.add(item);
        }
        return Reply.ok(result);
    }

    JsonObject boardItem(BoardMessage m, Accounts.User user) {
        Accounts.User student = byId(m.studentId);
        JsonObject t = teacher(m.teacherId);
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(m.id));
        item.addProperty("teacherId", m.teacherId);
        item.addProperty("replyId", m.replyId == null ? null : String.valueOf(m.replyId));
        item.addProperty("studentId", m.studentId);
        item.add("studentName", student.profile.get("loginname"));
        item.add("studentImageUrl", student.profile.get("profile_image_url"));
        item.add("studentGender", student.profile.get("gender"));
        item.add("teacherName", t.get("nickname"));
        item.add("teacherImageUrl", t.get("avatarUrl"));
        item.add("teacherGender", t.get("gender"));
        item.addProperty("emojiContent", m.content);
        item.addProperty("type", 0);
        item.addProperty("createTime", m.createTime);
        item.addProperty("updateTime", m.createTime);
        item.addProperty("createTimeListStr", time(m.createTime));
        item.addProperty("createTimeDetailStr", time(m.createTime));
        item.addProperty("replyCount", board.stream().filter(r -> Long.valueOf(m.id).equals(r.replyId)).count());
        item.addProperty("canDelete", user != null && user.userId.equals(m.studentId));
        return item;
    }

    /** teacherId, content, replyId (a message of that board, or none): the logged-in user's new message. */
    Reply addBoardMessage(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        if (teacher(request.param("teacherId")) == null) {
            return Reply.fail(-1, "老师不存在");
        }
        if (request.param("content").trim().isEmpty()) {
            return Reply.fail(-1, "留言内容不能为空");
        }
        BoardMessage m = new BoardMessage();
        m.id = ++lastId;
        m.teacherId = request.param("teacherId");
        m.studentId = user.userId;
        m.replyId = request.param("replyId").isEmpty() ? null : Long.valueOf(request.param("replyId"));
        m.content = request.param("content");
        m.createTime = System.currentTimeMillis();
        board.add(m);
        return Reply.ok(boardItem(m, user));
    }

    /** messageId: a message the logged-in user left, with the replies under it. */
    Reply removeBoardMessage(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        String id = request.param("messageId");
        if (!board.removeIf(m -> String.valueOf(m.id).equals(id) && m.studentId.equals(user.userId))) {
            return Reply.fail(-1, "留言不存在");
        }
        board.removeIf(m -> String.valueOf(m.replyId).equals(id));
        return Reply.ok(null);
    }

    /**
     * A teacher's message to a student about an explanation (the offer), as the teacher's app would send
     * it; the student is told by a chat push (4020).
     */
    void teacherSays(Accounts.User user, String teacherId, String offerId, String offerDesc, String text) {
        Chat chat = chat(user, teacherId, offerId);
        if (chat == null) {
            chat = new Chat();
            chat.userId = user.userId;
            chat.teacherId = teacherId;
            chat.offerId = offerId;
            chat.offerType = "1";
            chat.offerDesc = offerDesc;
            chats.add(chat);
        }
        chat.messages.add(chatMessage("1", text));
        JsonObject push = new JsonObject();
        push.addProperty("teacherId", teacherId);
        push.add("teacherName", teacher(teacherId).get("nickname"));
        push.addProperty("msg", text);
        push.addProperty("teacherOfferId", offerId);
        push.addProperty("teacherOfferType", chat.offerType);
        push.addProperty("teacherOfferDesc", chat.offerDesc);
        Pusher.send(user, 4020, push);
    }

    Chat chat(Accounts.User user, String teacherId, String offerId) {
        for (Chat c : chats) {
            if (c.userId.equals(user.userId) && c.teacherId.equals(teacherId) && c.offerId.equals(offerId)) {
                return c;
            }
        }
        return null;
    }

    JsonObject chatMessage(String sender, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(++lastId));
        m.addProperty("sendMsgUserType", sender);
        m.addProperty("msgType", "1");
        m.addProperty("content", text);
        long now = System.currentTimeMillis();
        m.addProperty("createTime", String.valueOf(now));
        m.addProperty("showTime", time(now));
        return m;
    }

    /** The user's conversations, the one with the latest message first, PAGE a page (pageNo). */
    Reply chatList(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        List<Chat> mine = new ArrayList<Chat>();
        for (Chat c : chats) {
            if (c.userId.equals(user.userId)) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong((Chat c) -> -Long.parseLong(last(c).get("createTime").getAsString())));
        JsonArray result = new JsonArray();
        for (Chat c : page(mine, request)) {
            JsonObject t = teacher(c.teacherId);
            JsonObject item = new JsonObject();
            item.addProperty("teacherId", c.teacherId);
            item.add("teacherName", t.get("nickname"));
            item.add("teacherNick", t.get("nickname"));
            item.add("teacherAvatarUrl", t.get("avatarUrl"));
            item.add("teacherStar", t.get("star"));
            item.add("teacherIdentify", t.get("teacherIdentify"));
            item.addProperty("unReadMessageNumber", String.valueOf(c.messages.size() - c.read));
            item.addProperty("teacherOfferId", c.offerId);
            item.addProperty("teacherOfferType", c.offerType);
            item.addProperty("teacherOfferDesc", c.offerDesc);
            item.addProperty("dialogType", "1");
            item.add("msgType", last(c).get("msgType"));
            item.add("content", last(c).get("content"));
            item.add("createTime", last(c).get("createTime"));
            result.add(item);
        }
        return Reply.ok(result);
    }

    static JsonObject last(Chat c) {
        return c.messages.get(c.messages.size() - 1);
    }

    Chat requestedChat(Request request, Accounts.User user) {
        return chat(user, request.param("teacherId"), request.param("teacherOfferId"));
    }

    Reply chatDetail(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Chat c = requestedChat(request, user);
        if (c == null) {
            return Reply.fail(-1, "会话不存在");
        }
        JsonObject t = teacher(c.teacherId);
        JsonObject student = new JsonObject();
        student.addProperty("studentId", user.userId);
        student.add("studentName", user.profile.get("loginname"));
        student.add("studentImgUrl", user.profile.get("profile_image_url"));
        JsonObject teacher = new JsonObject();
        teacher.addProperty("teacherId", c.teacherId);
        teacher.add("teacherName", t.get("nickname"));
        teacher.add("teacherImgUrl", t.get("avatarUrl"));
        JsonObject offer = new JsonObject();
        offer.addProperty("teacherOfferId", c.offerId);
        offer.addProperty("teacherOfferType", c.offerType);
        offer.addProperty("teacherOfferDesc", c.offerDesc);
        JsonArray messages = new JsonArray();
        for (JsonObject m : c.messages) {
            JsonObject message = m.deepCopy();
            message.addProperty("teacherId", c.teacherId);
            message.addProperty("studentId", user.userId);
            messages.add(message);
        }
        JsonObject result = new JsonObject();
        result.add("student", student);
        result.add("teacher", teacher);
        result.add("teacherOffer", offer);
        result.addProperty("isFollowed", followed(user).contains(c.teacherId) ? "1" : "0");
        result.add("learnMessages", messages);
        return Reply.ok(result);
    }

    /** The student has seen every message of the conversation. */
    Reply chatRead(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Chat c = requestedChat(request, user);
        if (c == null) {
            return Reply.fail(-1, "会话不存在");
        }
        c.read = c.messages.size();
        return Reply.ok(null);
    }

    Reply chatReply(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Chat c = requestedChat(request, user);
        if (c == null) {
            return Reply.fail(-1, "会话不存在");
        }
        if (request.param("content").trim().isEmpty() && request.param("imageUrl").isEmpty()) {
            return Reply.fail(-1, "内容不能为空");
        }
        if (!request.param("content").trim().isEmpty()) {
            c.messages.add(chatMessage("2", request.param("content")));
        }
        if (!request.param("imageUrl").isEmpty()) {
            JsonObject picture = chatMessage("2", request.param("imageUrl"));
            picture.addProperty("msgType", "2");
            c.messages.add(picture);
        }
        c.read = c.messages.size();
        return Reply.ok(null);
    }

    /** The stored user with this user_id, or null. */
    static Accounts.User byId(String userId) {
        for (Accounts.User u : ApiServer.accounts.users.values()) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** Metres between two points (latitude, longitude in degrees) on the earth's surface. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static Reply json(JsonObject json) {
        String text = new GsonBuilder().serializeNulls().create().toJson(json);
        return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
