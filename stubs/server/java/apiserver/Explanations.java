// Stand-in for the app's servers: the teachers' explanations of the students' questions. A student asks
// for one (any teacher, or up to three followed teachers); a teacher answers with a recording (a test's
// call plays the teacher: the recorder's zip, or a video), which is pushed (type 30) to the student who
// asked. The seeds' explanations (the question bank's, the exercise sets') come with a seed recording.
// Explanations cost gold unless free or the student is a member (a set's: had with the set); the
// whiteboard files are served once the student has the explanation. Ratings and comments of explanations, exercise sets and
// coursewares, kept in memory.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

final class Explanations {

    static final String FILES = "/explanations/";
    static final String FILE_URL = "http://webapi.edu-app.example" + FILES;
    /** A student asks at most this many teachers about one question. */
    static final int MAX_TEACHERS = 3;
    /** The kinds, as the answer page and mediasV2 number them. */
    static final int AUDIO = 0;
    static final int WHITEBOARD = 1;
    static final int VIDEO = 2;

    static final class Explanation {
        String id;
        String questionId;
        String imageId;
        /** The student whose ask it answers (null: one of the seeds). */
        String userId;
        String teacherId;
        String teacherName;
        int type;
        int wbVersion;
        /** Its price in tenths of a gold coin, as the balance counts. */
        int gold;
        long duration;
        long time;
        /** A whiteboard's files by name (audio.mp3, index.wbf or index.wbf2, image.jpg, screen.jpg). */
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        String videoUrl;
        /** The exercise set whose question it explains (its owners have it), or null. */
        JsonObject set;
    }

    static final class Ask {
        String userId;
        String questionId;
        String imageId;
        /** null: any teacher. */
        String teacherId;
    }

    final List<Explanation> made = new ArrayList<Explanation>();
    /** The seeds' explanations, read once: the bank's and the exercise sets', for everyone to list. */
    private static List<Explanation> seeded;
    final List<Ask> asks = new ArrayList<Ask>();
    /** user_id → the explanations bought. */
    final Map<String, Set<String>> bought = new HashMap<String, Set<String>>();
    /** "audio:" / "exercises:" / "courseware:" + id → its comments, oldest first. */
    final Map<String, List<JsonObject>> comments = new HashMap<String, List<JsonObject>>();
    int lastId = 7000;

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/question/moreMedias", r -> ApiServer.explanations.more(r));
        routes.put("/api/audio/quest", r -> ApiServer.explanations.ask(r, null));
        routes.put("/teacher/api/feud/feudRequestTeacherCount", r -> ApiServer.explanations.askCount(r));
        routes.put("/teacher/api/feud/studentFeudQuestToTeacher", r -> ApiServer.explanations.ask(r, r.param("teacherId")));
        routes.put("/payment/api/buyAudio", r -> ApiServer.explanations.buy(r));
        routes.put("/api/media/detail", r -> ApiServer.explanations.detail(r));
        routes.put("/teacher/api/learnTalk/queryWbDownloadUrlsForStudent", r -> ApiServer.explanations.downloads(r));
        routes.put(FILES, r -> ApiServer.explanations.file(r));
        routes.put("/api/audio/comment", r -> ApiServer.explanations.comment(r, "audio:", r.param("audio_id"), r.param("type"), r.param("comment")));
        routes.put("/api/exercises/comment", r -> ApiServer.explanations.comment(r, "exercises:", r.param("exercises_id"), r.param("type"), r.param("comment")));
        routes.put("/api/exercises/modifyComment", r -> ApiServer.explanations.modify(r));
        routes.put("/api/exercises/getStudentExercisesComments", r -> ApiServer.explanations.exerciseComments(r));
        routes.put("/api/course_ware/comment", r -> ApiServer.explanations.comment(r, "courseware:", r.param("course_ware_id"), r.param("star"), r.param("content")));
        routes.put("/api/course_ware/comment_list", r -> ApiServer.explanations.coursewareComments(r));
    }

    /** The teacher answers the user's last ask to him (or to any teacher) with the recording at path. */
    String answer(Accounts.User user, String teacherId, File recording, int gold) throws IOException {
        Ask ask = null;
        for (Ask a : asks) {
            if (a.userId.equals(user.userId) && (a.teacherId == null || a.teacherId.equals(teacherId))) {
                ask = a;
            }
        }
        if (ask == null) {
            throw new IllegalStateException("no ask of " + user.mobile + " for teacher " + teacherId);
        }
        Explanation e = new Explanation();
        e.id = "ex" + (++lastId);
        e.questionId = ask.questionId;
        e.imageId = ask.imageId;
        e.userId = user.userId;
        e.teacherId = teacherId;
        e.teacherName = ApiServer.teachers.teacher(teacherId).get("nickname").getAsString();
        e.gold = gold;
        e.time = System.currentTimeMillis();
        String name = recording.getName();
        if (name.endsWith(".mp4")) {
            e.type = VIDEO;
            e.videoUrl = Videos.FILE_URL + name;
        } else if (name.endsWith(".mp3")) {
            e.type = AUDIO;
            e.files.put("audio.mp3", Files.readAllBytes(recording.toPath()));
        } else {
            e.type = WHITEBOARD;
            try (ZipFile zip = new ZipFile(recording)) {
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    e.files.put(entry.getName(), zip.getInputStream(entry).readAllBytes());
                }
            }
            e.wbVersion = e.files.containsKey("index.wbf2") ? 2 : 1;
        }
        made.add(e);
        JsonObject body = new JsonObject();
        body.addProperty("image_id", e.imageId);
        body.addProperty("qid", e.questionId);
        body.addProperty("teacher", e.teacherName);
        JsonObject answer = bankAnswer(e.questionId);
        body.addProperty("subjectId", answer == null ? 0 : answer.get("subject").getAsInt());
        body.addProperty("audioType", String.valueOf(e.type));
        Pusher.send(user, 30, body);
        return e.id;
    }

    static JsonObject bankAnswer(String questionId) throws IOException {
        for (JsonObject entry : Questions.bank()) {
            JsonObject answer = entry.getAsJsonArray("answers").get(0).getAsJsonObject();
            if (answer.get("question_id").getAsString().equals(questionId)) {
                return answer;
            }
        }
        return null;
    }

    Explanation find(String id) throws IOException {
        for (Explanation e : all()) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        return null;
    }

    List<Explanation> all() throws IOException {
        List<Explanation> all = new ArrayList<Explanation>(made);
        all.addAll(seeded());
        return all;
    }

    /**
     * The medias of questions.json (gold in coins) and of the exercise sets' questions (a set's price in
     * fen, so price / 10 in tenths), their files from the seed recording data/explanations/board.zip (the
     * v2 recorder's zip): the whole board for a whiteboard, its voice for an audio.
     */
    static synchronized List<Explanation> seeded() throws IOException {
        if (seeded == null) {
            Map<String, byte[]> board = new LinkedHashMap<String, byte[]>();
            try (ZipFile zip = new ZipFile(new File(Lists.DATA, "explanations/board.zip"))) {
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    board.put(entry.getName(), zip.getInputStream(entry).readAllBytes());
                }
            }
            List<Explanation> list = new ArrayList<Explanation>();
            for (JsonObject entry : Questions.bank()) {
                for (JsonElement m : entry.getAsJsonArray("medias")) {
                    JsonObject media = m.getAsJsonObject();
                    JsonObject teacher = media.getAsJsonObject("teacher");
                    list.add(seed(board, media, entry.getAsJsonArray("answers").get(0).getAsJsonObject().get("question_id"),
                            teacher.get("id"), teacher.get("name"), media.get("type").getAsInt(),
                            media.has("wb_type") ? media.get("wb_type").getAsInt() : 0, media.get("gold").getAsInt() * 10, null));
                }
            }
            for (JsonElement s : Lists.seed("exercise_sets")) {
                JsonObject set = s.getAsJsonObject();
                for (JsonElement q : set.getAsJsonArray("questions")) {
                    JsonObject media = q.getAsJsonObject().getAsJsonObject("media");
                    list.add(seed(board, media, q.getAsJsonObject().get("questionId"), set.get("teacherId"),
                            set.get("teacher_name"), media.get("type").getAsInt(), media.get("wbType").getAsInt(),
                            set.get("price").getAsInt() / 10, set));
                }
            }
            seeded = list;
        }
        return seeded;
    }

    static Explanation seed(Map<String, byte[]> board, JsonObject media, JsonElement questionId, JsonElement teacherId,
            JsonElement teacherName, int type, int wbVersion, int gold, JsonObject set) {
        Explanation e = new Explanation();
        e.id = media.get("id").getAsString();
        e.questionId = questionId.getAsString();
        e.teacherId = teacherId.getAsString();
        e.teacherName = teacherName.getAsString();
        e.type = type;
        e.wbVersion = wbVersion;
        e.gold = gold;
        e.duration = media.get("duration").getAsLong();
        e.set = set;
        if (type == AUDIO) {
            e.files.put("audio.mp3", board.get("audio.mp3"));
        } else {
            e.files.putAll(board);
        }
        return e;
    }

    /**
     * Whether the user may open the explanation: bought, or one of a set the user has; else free or a
     * member's.
     */
    boolean owns(Accounts.User user, Explanation e) {
        return user != null && of(bought, user.userId).contains(e.id)
                || (e.set != null ? ApiServer.exercises.owns(user, e.set) : e.gold == 0 || Exercises.isMember(user));
    }

    static <T> Set<T> of(Map<String, Set<T>> map, String key) {
        return map.computeIfAbsent(key, k -> new HashSet<T>());
    }

    boolean asked(Accounts.User user, String questionId) {
        return user != null && asks.stream().anyMatch(a -> a.userId.equals(user.userId) && a.questionId.equals(questionId));
    }

    Set<String> teachersAsked(Accounts.User user, String questionId) {
        Set<String> teachers = new HashSet<String>();
        for (Ask a : asks) {
            if (a.userId.equals(user.userId) && a.questionId.equals(questionId) && a.teacherId != null) {
                teachers.add(a.teacherId);
            }
        }
        return teachers;
    }

    /** The explanation as mediasV2 lists it for the user. */
    JsonObject media(Explanation e, Accounts.User user) {
        JsonObject media = new JsonObject();
        media.addProperty("id", e.id);
        media.addProperty("type", e.type);
        media.addProperty("wb_type", e.wbVersion);
        media.addProperty("question_id", e.questionId);
        media.addProperty("duration", e.duration);
        media.addProperty("gold", e.gold);
        media.addProperty("is_pay", owns(user, e));
        media.addProperty("update_time", e.time);
        media.addProperty("hasCommentAudio", user != null && commentOf("audio:" + e.id, user) != null);
        JsonObject teacher = new JsonObject();
        teacher.addProperty("id", e.teacherId);
        teacher.addProperty("name", e.teacherName);
        media.add("teachItem", teacher);
        return media;
    }

    /**
     * mediasV2's part: the question's explanations of the seeds, those made for the user's asks or bought
     * by the user, and whether the user asked about it.
     */
    void addMedias(Request request, String questionId, JsonArray audios, JsonObject result) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        for (Explanation e : all()) {
            if (e.questionId.equals(questionId) && (e.userId == null
                    || user != null && (e.userId.equals(user.userId) || of(bought, user.userId).contains(e.id)))) {
                audios.add(media(e, user));
            }
        }
        result.addProperty("hasQuest", asked(user, questionId));
    }

    /** answers_v2's part: an answer's audio, the explanation last made for the user's ask about its question. */
    void addAudio(Request request, JsonObject answer) {
        Accounts.User user = ApiServer.accounts.user(request);
        for (Explanation e : made) {
            if (user != null && e.userId.equals(user.userId) && e.questionId.equals(answer.get("question_id").getAsString())) {
                JsonObject audio = new JsonObject();
                audio.addProperty("id", e.id);
                audio.addProperty("gold", e.gold);
                audio.addProperty("duration", e.duration);
                audio.addProperty("url", e.type == VIDEO ? e.videoUrl : FILE_URL + e.id + "-audio.mp3");
                audio.addProperty("question_id", e.questionId);
                audio.addProperty("hasPay", owns(user, e));
                audio.addProperty("is_pay", owns(user, e));
                audio.addProperty("hasCommentAudio", commentOf("audio:" + e.id, user) != null);
                answer.add("audio", audio);
            }
        }
    }

    /** The teacher list's row for a question (requestionId): whether he was asked, and his explanation of it. */
    void addAskState(JsonObject row, Accounts.User user, String questionId) {
        String teacherId = row.get("teacherId").getAsString();
        row.addProperty("hasAsk", user != null && teachersAsked(user, questionId).contains(teacherId));
        row.addProperty("isFree", true);
        for (Explanation e : made) {
            if (e.questionId.equals(questionId) && e.teacherId.equals(teacherId)) {
                JsonObject info = new JsonObject();
                info.addProperty("audioId", e.id);
                info.addProperty("hasBuy", owns(user, e));
                info.addProperty("offline", false);
                info.addProperty("copyright", 2);
                row.addProperty("hasAudio", true);
                row.add("audioInfo", info);
            }
        }
    }

    /** question_id, audio_ids (shown already), page_no, page_size: the question's other explanations. */
    Reply more(Request request) {
        List<String> shown = Arrays.asList(request.param("audio_ids").split(","));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Explanation e : made) {
            if (e.questionId.equals(request.param("question_id")) && !shown.contains(e.id)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", e.id);
                item.addProperty("gold", e.gold);
                item.addProperty("type", e.type + 1);
                item.addProperty("media_text", e.type == AUDIO ? "语音讲解" : e.type == VIDEO ? "视频讲解" : "白板讲解");
                item.addProperty("teacher_name", e.teacherName);
                item.addProperty("teacher_id", e.teacherId);
                List<JsonObject> rated = comments.getOrDefault("audio:" + e.id, new ArrayList<JsonObject>());
                if (!rated.isEmpty()) {
                    long good = rated.stream().filter(c -> c.get("type").getAsInt() == 1).count();
                    item.addProperty("comment_rate", good * 100 / rated.size() + "%");
                    item.addProperty("rate_type", "好评");
                }
                list.add(item);
            }
        }
        int size = request.param("page_size").isEmpty() ? 10 : Integer.parseInt(request.param("page_size"));
        int page = request.param("page_no").isEmpty() ? 1 : Integer.parseInt(request.param("page_no"));
        JsonArray audios = new JsonArray();
        for (JsonObject item : list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))) {
            audios.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", list.size());
        result.add("audios", audios);
        return Reply.ok(result);
    }

    /**
     * An ask about a question: to any teacher (/api/audio/quest: question_id, image_id) or to a teacher
     * (questRealId, imageId, teacherId), at most MAX_TEACHERS teachers a question and each once.
     */
    Reply ask(Request request, String teacherId) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Ask ask = new Ask();
        ask.userId = user.userId;
        ask.questionId = teacherId == null ? request.param("question_id") : request.param("questRealId");
        ask.imageId = teacherId == null ? request.param("image_id") : request.param("imageId");
        ask.teacherId = teacherId;
        if (teacherId != null) {
            Set<String> teachers = teachersAsked(user, ask.questionId);
            if (teachers.contains(teacherId)) {
                return Reply.fail(-1, "已经请求过这位老师");
            }
            if (teachers.size() >= MAX_TEACHERS) {
                return Reply.fail(-1, "你己向3位老师请求同一道题了");
            }
        }
        asks.add(ask);
        JsonObject result = new JsonObject();
        result.add("audio", null);
        return Reply.ok(result);
    }

    /** questRealId: how many teachers the user asked about the question. */
    Reply askCount(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject result = new JsonObject();
        result.addProperty("questRealId", request.param("questRealId"));
        result.addProperty("teacherCount", teachersAsked(user, request.param("questRealId")).size());
        result.addProperty("studentId", user.userId);
        return Reply.ok(result);
    }

    /** media_id, type (1 an explanation): the media as the user sees it, its price and whether the user has it. */
    Reply detail(Request request) throws IOException {
        Explanation e = "1".equals(request.param("type")) ? find(request.param("media_id")) : null;
        if (e == null) {
            return Reply.fail(-1, "该讲解己被下线");
        }
        JsonObject result = new JsonObject();
        result.add("audio", media(e, ApiServer.accounts.user(request)));
        return Reply.ok(result);
    }

    /**
     * audioId: the user buys the explanation with its gold; one the user has already (free, bought, a
     * member's) costs nothing again. The result is its id.
     */
    Reply buy(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        Explanation e = find(request.param("audioId"));
        if (e == null) {
            return Reply.fail(-1, "该讲解己被下线");
        }
        if (!owns(user, e)) {
            if (user.gold < e.gold) {
                return Reply.fail(-1, "金币不足");
            }
            user.gold -= e.gold;
            of(bought, user.userId).add(e.id);
            ApiServer.payments.record(user, Payments.CONSUME, e.gold / 10, "购买" + e.teacherName + "的讲解花费" + e.gold / 10 + "金币");
        }
        return Reply.ok(new JsonPrimitive(e.id));
    }

    /** wbId: the files of the explanation to download, once the user has it (a video's address). */
    Reply downloads(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        Explanation e = find(request.param("wbId"));
        if (e == null) {
            return Reply.fail(-1, "该讲解己被下线");
        }
        if (!owns(user, e)) {
            return Reply.fail(-1, "购买后才能观看该讲解");
        }
        JsonArray result = new JsonArray();
        List<String> names = e.type == VIDEO ? Arrays.asList("mp4") : new ArrayList<String>(e.files.keySet());
        for (String name : names) {
            JsonObject file = new JsonObject();
            file.addProperty("id", e.id + "-" + name);
            file.addProperty("wbId", e.id);
            file.addProperty("wbVersion", e.wbVersion);
            file.addProperty("questRealId", e.questionId);
            file.addProperty("teacherId", e.teacherId);
            file.addProperty("fileType", name);
            file.addProperty("fileUrl", e.type == VIDEO ? e.videoUrl : FILE_URL + e.id + "-" + name);
            file.addProperty("videoUrl", e.videoUrl);
            file.addProperty("createTime", e.time);
            result.add(file);
        }
        return Reply.ok(result);
    }

    /** /explanations/{id}-{name}: a file of a whiteboard explanation. */
    Reply file(Request request) throws IOException {
        String path = request.path.substring(FILES.length());
        Explanation e = path.contains("-") ? find(path.substring(0, path.lastIndexOf('-'))) : null;
        byte[] data = e == null ? null : e.files.get(path.substring(path.lastIndexOf('-') + 1));
        if (data == null) {
            return Reply.fail(404, 404, "no such file: " + request.path);
        }
        return new Reply(200, "application/octet-stream", data);
    }

    JsonObject commentOf(String key, Accounts.User user) {
        for (JsonObject c : comments.getOrDefault(key, new ArrayList<JsonObject>())) {
            if (c.get("user_id").getAsString().equals(user.userId)) {
                return c;
            }
        }
        return null;
    }

    /**
     * A rating (type 1 good, 2 middling, 3 bad; a courseware's star) with its text, one a user: of an
     * explanation (the text may be empty), an exercise set or a courseware (not without text).
     */
    Reply comment(Request request, String kind, String id, String type, String text) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        if (id.isEmpty() || type.isEmpty()) {
            return Reply.fail(-1, "参数错误");
        }
        if (!kind.equals("audio:") && text.trim().isEmpty()) {
            return Reply.fail(-1, "评价内容不能为空");
        }
        if (commentOf(kind + id, user) != null) {
            return Reply.fail(-1, "你已经评价过了");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(++lastId));
        c.addProperty("user_id", user.userId);
        c.addProperty("name", user.profile.has("loginname") ? user.profile.get("loginname").getAsString() : user.mobile);
        c.addProperty("type", Integer.parseInt(type));
        c.addProperty("comment", text);
        c.addProperty("time", System.currentTimeMillis());
        comments.computeIfAbsent(kind + id, k -> new ArrayList<JsonObject>()).add(c);
        return Reply.ok(null);
    }

    /** A set's detail: its comment counts with the stored ratings, and the user's comment (myComment). */
    void addExerciseComments(JsonObject detail, String setId, Accounts.User user) {
        JsonObject counts = detail.getAsJsonObject("comment");
        String[] names = { "goodCounts", "midCounts", "badCounts" };
        for (JsonObject c : comments.getOrDefault("exercises:" + setId, new ArrayList<JsonObject>())) {
            String name = names[c.get("type").getAsInt() - 1];
            counts.addProperty(name, counts.get(name).getAsInt() + 1);
        }
        JsonObject c = user == null ? null : commentOf("exercises:" + setId, user);
        if (c != null) {
            JsonObject mine = new JsonObject();
            mine.add("_id", c.get("id"));
            mine.add("type", c.get("type"));
            mine.add("comment", c.get("comment"));
            mine.add("user_id", c.get("user_id"));
            mine.addProperty("exercises_id", setId);
            detail.add("myComment", mine);
        }
    }

    /** exercises_id, comment: the user's comment on the set gets the new text. */
    Reply modify(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject c = commentOf("exercises:" + request.param("exercises_id"), user);
        if (c == null) {
            return Reply.fail(-1, "你还没有评价过");
        }
        if (request.param("comment").trim().isEmpty()) {
            return Reply.fail(-1, "评价内容不能为空");
        }
        c.addProperty("comment", request.param("comment"));
        c.addProperty("time", System.currentTimeMillis());
        return Reply.ok(null);
    }

    /** Newest first, the comments of this key that the filter keeps, a page of count from pageNo (1 first). */
    List<JsonObject> page(String key, java.util.function.Predicate<JsonObject> keep, int pageNo, int count, int[] total) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject c : comments.getOrDefault(key, new ArrayList<JsonObject>())) {
            if (keep.test(c)) {
                all.add(0, c);
            }
        }
        total[0] = all.size();
        return all.subList(Math.min(all.size(), (pageNo - 1) * count), Math.min(all.size(), pageNo * count));
    }

    /** exercisesId, type (0 all, 1 good, 2 middling, 3 bad, 4 userId's), pageNo, count: the set's comments. */
    Reply exerciseComments(Request request) {
        int type = request.param("type").isEmpty() ? 0 : Integer.parseInt(request.param("type"));
        String userId = request.param("userId");
        int[] total = new int[1];
        JsonArray data = new JsonArray();
        for (JsonObject c : page("exercises:" + request.param("exercisesId"),
                c -> type == 0 || type == 4 && c.get("user_id").getAsString().equals(userId) || c.get("type").getAsInt() == type,
                request.param("pageNo").isEmpty() ? 1 : Integer.parseInt(request.param("pageNo")),
                request.param("count").isEmpty() ? 10 : Integer.parseInt(request.param("count")), total)) {
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.add("user_id", c.get("user_id"));
            item.add("name", c.get("name"));
            item.add("type", c.get("type"));
            item.add("comment", c.get("comment"));
            item.add("createTime", c.get("time"));
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalNum", total[0]);
        result.add("data", data);
        return Reply.ok(result);
    }

    /** course_ware_id, count: the courseware's newest comments. */
    Reply coursewareComments(Request request) {
        JsonArray result = new JsonArray();
        for (JsonObject c : page("courseware:" + request.param("course_ware_id"), c -> true, 1,
                request.param("count").isEmpty() ? 10 : Integer.parseInt(request.param("count")), new int[1])) {
            JsonObject item = new JsonObject();
            item.add("user_id", c.get("user_id"));
            item.add("user_loginname", c.get("name"));
            item.add("star", c.get("type"));
            item.add("content", c.get("comment"));
            item.add("create_time", c.get("time"));
            item.add("update_time", c.get("time"));
            result.add(item);
        }
        return Reply.ok(result);
    }
}
