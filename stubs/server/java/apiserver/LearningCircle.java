// Stand-in for the app's servers: the learning circle (recommended specials filtered by grade, subject and
// knowledge point, their praises once a user, shares and collections, the subjects, knowledge points and
// default choices of a grade, and the dynamics students publish, listed with those of the followed teachers;
// the user's grade is served by Exercises), from the seed files in stubs/server/data and the requests, kept
// in memory.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LearningCircle {

    /** Knowledge points and collected specials a page holds when count is not sent. */
    static final int PAGE = 20;
    /** The trend type of a special a student shares (the app's list shows it as such). */
    static final String SHARED_SPECIAL = "55";
    /** The trend type of anything else a student publishes. */
    static final String STUDENT_POST = "51";

    /** special_id → the user_ids that praise it; each counts once. */
    final Map<String, Set<String>> praisers = new HashMap<String, Set<String>>();
    /** special_id → the shares counted since the seed. */
    final Map<String, Integer> shares = new HashMap<String, Integer>();
    /** user_id → the special_ids the user collected, in the order collected. */
    final Map<String, Set<String>> collections = new HashMap<String, Set<String>>();
    /** The trends published, oldest first: id, type, data_id, content, user_id, update_time. */
    final List<JsonObject> trends = new ArrayList<JsonObject>();
    int lastTrend;

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/theme/list", r -> ApiServer.learningCircle.themes(r));
        routes.put("/api/special/praise", r -> ApiServer.learningCircle.praise(r));
        routes.put("/api/specialStatistic/addShareCount", r -> ApiServer.learningCircle.share(r));
        routes.put("/api/collection/hasCollect", r -> ApiServer.learningCircle.hasCollected(r));
        routes.put("/api/collection/specialCollect", r -> ApiServer.learningCircle.collect(r));
        routes.put("/api/collection/specialFilter", r -> ApiServer.learningCircle.collected(r));
        routes.put("/api/question/specialList", r -> ApiServer.learningCircle.specialList(r));
        routes.put("/api/recommend/getKnowledgeList", r -> knowledgeList(r));
        routes.put("/api/recommend/getDefaultKnowledge", r -> defaultKnowledge(r));
        routes.put("/api/recommend/getDefaultSubjectAndKnowledge", r -> defaultKnowledge(r));
        routes.put("/api/recommend/getSubjectListByGradeId", r -> Reply.ok(subjects(r.param("edu_grade_id"))));
        routes.put("/api/user/getDefaultGradeAndSubject", r -> defaultGradeAndSubject(r));
        routes.put("/api/trend/publish", r -> ApiServer.learningCircle.publish(r));
        routes.put("/api/trend/categoryTrendList", r -> ApiServer.learningCircle.trendList(r));
        routes.put("/api/trend/delete", r -> ApiServer.learningCircle.deleteTrend(r));
    }

    static JsonObject special(String id) throws IOException {
        for (JsonElement e : Lists.seed("specials")) {
            if (e.getAsJsonObject().get("special_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    Set<String> praisersOf(String id) {
        return praisers.computeIfAbsent(id, k -> new HashSet<String>());
    }

    /** A special as the recommended list gives it; can_praise: the viewer has not praised it. */
    JsonObject theme(JsonObject seed, Accounts.User viewer) {
        String id = seed.get("special_id").getAsString();
        JsonObject theme = new JsonObject();
        theme.addProperty("id", id);
        theme.addProperty("special_id", id);
        theme.add("special_title", seed.get("title"));
        theme.addProperty("special_title_url", "");
        theme.addProperty("special_type", "1");
        theme.addProperty("type", "1");
        theme.add("special_content", seed.get("content"));
        theme.addProperty("create_time", String.valueOf(System.currentTimeMillis() - seed.get("age_minutes").getAsLong() * 60000L));
        theme.addProperty("praise_count", seed.get("praise_count").getAsInt() + praisersOf(id).size());
        theme.addProperty("share_count", seed.get("share_count").getAsInt() + shares.getOrDefault(id, 0));
        List<JsonObject> comments = ApiServer.videos.comments.get(id);
        theme.addProperty("reply_count", comments == null ? 0 : comments.size());
        theme.addProperty("can_praise", viewer == null || !praisersOf(id).contains(viewer.userId));
        theme.add("picture", new JsonArray());
        theme.addProperty("form", "");
        return theme;
    }

    /** page (1 first), count, grade_id, subject_id, knowledge_id (absent or -1: any): the specials, newest first. */
    Reply themes(Request request) throws IOException {
        Accounts.User viewer = ApiServer.accounts.user(request);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : Lists.seed("specials")) {
            JsonObject seed = e.getAsJsonObject();
            if (chosen(request, "grade_id", seed) && chosen(request, "subject_id", seed) && chosen(request, "knowledge_id", seed)) {
                found.add(seed);
            }
        }
        found.sort((a, b) -> Long.compare(a.get("age_minutes").getAsLong(), b.get("age_minutes").getAsLong()));
        int count = request.param("count").isEmpty() ? 10 : Integer.parseInt(request.param("count"));
        int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
        JsonArray themes = new JsonArray();
        for (JsonObject seed : found.subList(Math.min((page - 1) * count, found.size()), Math.min(page * count, found.size()))) {
            themes.add(theme(seed, viewer));
        }
        JsonObject result = new JsonObject();
        result.add("themes", themes);
        return Reply.ok(result);
    }

    /** Whether the seed fits the request's choice of the field; no choice, 0 or -1 fits all. */
    static boolean chosen(Request request, String field, JsonObject seed) {
        String value = request.param(field);
        return value.isEmpty() || value.equals("0") || value.equals("-1") || seed.get(field).getAsString().equals(value);
    }

    /** special_id, status (1 praise, 0 take it back): the user's praise counts once. */
    Reply praise(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        String id = request.param("special_id");
        if (special(id) == null) {
            return Reply.fail(-1, "专题不存在");
        }
        if (request.param("status").equals("1")) {
            praisersOf(id).add(user.userId);
        } else {
            praisersOf(id).remove(user.userId);
        }
        return Reply.ok(null);
    }

    /** specialId: one more share. */
    Reply share(Request request) throws IOException {
        String id = request.param("specialId");
        if (special(id) == null) {
            return Reply.fail(-1, "专题不存在");
        }
        shares.merge(id, 1, Integer::sum);
        return Reply.ok(null);
    }

    Set<String> collectionOf(Accounts.User user) {
        return collections.computeIfAbsent(user.userId, k -> new LinkedHashSet<String>());
    }

    /** special_id: whether the user collected it. */
    Reply hasCollected(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject result = new JsonObject();
        result.addProperty("special_id", Integer.parseInt(request.param("special_id")));
        result.addProperty("collect", collectionOf(user).contains(request.param("special_id")));
        return Reply.ok(result);
    }

    /** special_id, collect_type (1 collect, 2 take it out). */
    Reply collect(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        String id = request.param("special_id");
        if (special(id) == null) {
            return Reply.fail(-1, "专题不存在");
        }
        if (request.param("collect_type").equals("2")) {
            collectionOf(user).remove(id);
        } else {
            collectionOf(user).add(id);
        }
        return Reply.ok(null);
    }

    /** subject_id (absent or 0: any), page_no: the specials the user collected, latest first. */
    Reply collected(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        List<String> ids = new ArrayList<String>(collectionOf(user));
        JsonArray result = new JsonArray();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject seed = special(ids.get(i));
            if (chosen(request, "subject_id", seed)) {
                result.add(collectedItem(seed));
            }
        }
        int page = request.param("page_no").isEmpty() ? 1 : Integer.parseInt(request.param("page_no"));
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, result.size()); i++) {
            pageItems.add(result.get(i));
        }
        return Reply.ok(pageItems);
    }

    static JsonObject collectedItem(JsonObject seed) {
        JsonObject item = new JsonObject();
        item.add("special_id", seed.get("special_id"));
        item.add("title", seed.get("title"));
        item.addProperty("title_url", "");
        item.add("content", seed.get("content"));
        item.addProperty("update_time", System.currentTimeMillis() - seed.get("age_minutes").getAsLong() * 60000L);
        item.addProperty("status", 1);
        return item;
    }

    /** media_ids (comma separated): the specials about those explanations; the seeds name none, so none yet. */
    Reply specialList(Request request) {
        JsonObject result = new JsonObject();
        result.add("specials", new JsonArray());
        result.addProperty("total", 0);
        return Reply.ok(result);
    }

    /** edu_grade_id, subject_id, page_no, count: the subject's knowledge points of the grade. */
    static Reply knowledgeList(Request request) throws IOException {
        List<JsonObject> found = knowledge(request);
        int count = request.param("count").isEmpty() ? PAGE : Integer.parseInt(request.param("count"));
        int page = request.param("page_no").isEmpty() ? 1 : Integer.parseInt(request.param("page_no"));
        JsonArray result = new JsonArray();
        for (JsonObject k : found.subList(Math.min((page - 1) * count, found.size()), Math.min(page * count, found.size()))) {
            JsonObject item = new JsonObject();
            item.add("id", k.get("id"));
            item.add("knowledge", k.get("knowledge"));
            result.add(item);
        }
        return Reply.ok(result);
    }

    static List<JsonObject> knowledge(Request request) throws IOException {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : Lists.seed("recommend_knowledge")) {
            JsonObject k = e.getAsJsonObject();
            if (k.get("grade_id").getAsString().equals(request.param("edu_grade_id"))
                    && (request.param("subject_id").isEmpty() || k.get("subject_id").getAsString().equals(request.param("subject_id")))) {
                found.add(k);
            }
        }
        return found;
    }

    /** edu_grade_id, subject_id (absent: the grade's first): the first knowledge point, or none. */
    static Reply defaultKnowledge(Request request) throws IOException {
        List<JsonObject> found = knowledge(request);
        JsonObject result = new JsonObject();
        result.addProperty("grade", Integer.parseInt(request.param("edu_grade_id")));
        result.addProperty("gradeName", gradeName(request.param("edu_grade_id")));
        if (found.isEmpty()) {
            result.addProperty("subject", request.param("subject_id").isEmpty() ? 0 : Integer.parseInt(request.param("subject_id")));
            result.addProperty("knowledge", -1);
            result.addProperty("knowledgeName", "");
        } else {
            result.add("subject", found.get(0).get("subject_id"));
            result.addProperty("subjectName", subjectName(found.get(0).get("subject_id").getAsString()));
            result.add("knowledge", found.get(0).get("id"));
            result.add("knowledgeName", found.get(0).get("knowledge"));
        }
        return Reply.ok(result);
    }

    /** The subjects taught in the grade (from_grade on; any grade when none is given) as {subject_id, name}. */
    static JsonArray subjects(String gradeId) throws IOException {
        int grade = gradeId.matches("\\d+") ? Integer.parseInt(gradeId) : 0;
        JsonArray result = new JsonArray();
        for (JsonElement e : Lists.seed("subjects")) {
            if (grade > 0 && e.getAsJsonObject().get("from_grade").getAsInt() > grade) {
                continue;
            }
            JsonObject subject = new JsonObject();
            subject.add("subject_id", e.getAsJsonObject().get("subjectId"));
            subject.add("name", e.getAsJsonObject().get("name"));
            result.add(subject);
        }
        return result;
    }

    static String subjectName(String id) throws IOException {
        for (JsonElement e : Lists.seed("subjects")) {
            if (e.getAsJsonObject().get("subjectId").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    static String gradeName(String id) throws IOException {
        for (JsonElement e : Lists.seed("grades")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** edu_grade_id: the grade with the first subject as the default. */
    static Reply defaultGradeAndSubject(Request request) throws IOException {
        JsonObject first = Lists.seed("subjects").get(0).getAsJsonObject();
        JsonObject result = new JsonObject();
        result.addProperty("_id", Integer.parseInt(request.param("edu_grade_id")));
        result.addProperty("name", gradeName(request.param("edu_grade_id")));
        result.add("subject_id", first.get("subjectId"));
        result.add("subject_name", first.get("name"));
        return Reply.ok(result);
    }

    /** type, data_id, content: a dynamic of the user; type 55 shares the special data_id. */
    Reply publish(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        if (request.param("type").equals(SHARED_SPECIAL) && special(request.param("data_id")) == null) {
            return Reply.fail(-1, "专题不存在");
        }
        JsonObject trend = new JsonObject();
        trend.addProperty("id", String.valueOf(++lastTrend));
        trend.addProperty("type", request.param("type").equals(SHARED_SPECIAL) ? SHARED_SPECIAL : STUDENT_POST);
        trend.addProperty("data_id", request.param("data_id"));
        trend.addProperty("content", request.param("content"));
        trend.addProperty("user_id", user.userId);
        trend.addProperty("update_time", String.valueOf(System.currentTimeMillis()));
        trends.add(trend);
        return Reply.ok(null);
    }

    /**
     * list_type (1 the teachers the user follows, 2 the user's friends, 4 the user of user_id, 5 the user),
     * count, time (older than it): their dynamics, newest first.
     */
    Reply trendList(Request request) throws IOException {
        Accounts.User viewer = ApiServer.accounts.user(request);
        String listType = request.param("list_type");
        Set<String> authors = new HashSet<String>();
        List<JsonObject> found = new ArrayList<JsonObject>();
        if (listType.equals("1")) {
            for (String id : ApiServer.teachers.followed(viewer)) {
                JsonObject t = ApiServer.teachers.teacher(id);
                for (JsonElement d : t.getAsJsonArray("dynamics")) {
                    found.add(ApiServer.teachers.trendItem(t, d.getAsJsonObject(), viewer));
                }
            }
        } else if (listType.equals("2") && viewer != null) {
            authors.addAll(ApiServer.friends.friendsOf(viewer.userId));
        } else if (listType.equals("4")) {
            authors.add(request.param("user_id"));
        } else if (listType.equals("5") && viewer != null) {
            authors.add(viewer.userId);
        }
        for (JsonObject trend : trends) {
            if (authors.contains(trend.get("user_id").getAsString())) {
                found.add(trendItem(trend, viewer));
            }
        }
        found.sort((a, b) -> Long.compare(b.get("update_time").getAsLong(), a.get("update_time").getAsLong()));
        String time = request.param("time");
        int count = request.param("count").isEmpty() ? 10 : Integer.parseInt(request.param("count"));
        JsonArray result = new JsonArray();
        for (JsonObject item : found) {
            if (result.size() < count && (time.isEmpty() || time.equals("0") || item.get("update_time").getAsLong() < Long.parseLong(time))) {
                result.add(item);
            }
        }
        return Reply.ok(result);
    }

    /** A student's dynamic as the lists give it, the student as host. */
    JsonObject trendItem(JsonObject trend, Accounts.User viewer) throws IOException {
        JsonObject item = new JsonObject();
        for (String field : new String[] { "id", "type", "content", "update_time" }) {
            item.add(field, trend.get(field));
        }
        item.addProperty("title", "");
        item.addProperty("teacher_trend_id", "");
        Accounts.User author = Teachers.byId(trend.get("user_id").getAsString());
        JsonObject host = ApiServer.friends.userInfo(author, viewer == null ? author : viewer);
        for (Map.Entry<String, JsonElement> count : ApiServer.friends.userCount(author).entrySet()) {
            host.add(count.getKey(), count.getValue());
        }
        item.add("host", host);
        JsonObject data = new JsonObject();
        JsonObject seed = trend.get("type").getAsString().equals(SHARED_SPECIAL) ? special(trend.get("data_id").getAsString()) : null;
        if (seed != null) {
            data.add("id", seed.get("special_id"));
            data.addProperty("title_url", "");
            data.addProperty("status", "1");
            data.add("content", seed.get("content"));
            data.add("title", seed.get("title"));
        } else if (trend.get("type").getAsString().equals(STUDENT_POST)) {
            data.add("id", trend.get("id"));
            data.add("content", trend.get("content"));
        }
        item.add("data", data);
        return item;
    }

    /** trend_id: the user's dynamic is removed. */
    Reply deleteTrend(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        for (JsonObject trend : trends) {
            if (trend.get("id").getAsString().equals(request.param("trend_id")) && trend.get("user_id").getAsString().equals(user.userId)) {
                trends.remove(trend);
                return Reply.ok(null);
            }
        }
        return Reply.fail(-1, "动态不存在");
    }
}
