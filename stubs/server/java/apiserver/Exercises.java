// Stand-in for the app's servers: exercise sets (the subjects of a grade, the sets of a subject or a teacher,
// a set's detail and questions, a question's detail), buying a set with gold and taking one on a membership,
// from the seed files grade_subjects.json and exercise_sets.json and the state kept here.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Exercises {

    /** isFree of a set: 1 free for everyone, 2 free for members (others pay), 0 paid by everyone. */
    static final int FREE = 1;
    static final int MEMBER_FREE = 2;

    /** mobile → ids of the sets bought with gold, in buying order. */
    final Map<String, Set<String>> bought = new HashMap<String, Set<String>>();
    /** mobile → ids of the sets taken on the membership (useProduct), in order. */
    final Map<String, Set<String>> used = new HashMap<String, Set<String>>();

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/user/getUserGradeId", r -> ApiServer.exercises.userGrade(r));
        routes.put("/api/user/modifyUserGrade", r -> ApiServer.exercises.modifyUserGrade(r));
        routes.put("/teacher/api/audioset/getSubjectListByGradeId", r -> Reply.ok(subjects(r.param("edu_grade_id"))));
        routes.put("/teacher/api/student/queryAllAudioSetBySortType", r -> ApiServer.exercises.setsOfSubject(r));
        routes.put("/teacher/api/student/listAllAudioSet", r -> ApiServer.exercises.setsOfTeacher(r));
        routes.put("/api/exercises/detail", r -> ApiServer.exercises.detail(r));
        routes.put("/teacher/api/student/listAudioBySetId", r -> ApiServer.exercises.questions(r));
        routes.put("/api/exercises/questionDetail", r -> questionDetail(r.param("exercises_id"), r.param("question_id")));
        routes.put("/payment/api/buyExercises", r -> ApiServer.exercises.buy(r));
        routes.put("/payment/api/exercises/list", r -> ApiServer.exercises.boughtList(r));
        routes.put("/payment/api/vip/useProduct", r -> ApiServer.exercises.useProduct(r));
        routes.put("/payment/api/vip/useProductDetailList", r -> ApiServer.exercises.usedList(r));
    }

    /** The subjects taught in the grade: [{subject_id, name}]. */
    static JsonArray subjects(String gradeId) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonElement e : Lists.seed("grade_subjects")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("grade_id").getAsString().equals(gradeId)) {
                JsonObject subject = new JsonObject();
                subject.add("subject_id", o.get("subject_id"));
                subject.add("name", o.get("name"));
                result.add(subject);
            }
        }
        return result;
    }

    static JsonObject set(String id) throws IOException {
        for (JsonElement e : Lists.seed("exercise_sets")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    Set<String> of(Map<String, Set<String>> map, Accounts.User user) {
        return user == null ? new LinkedHashSet<String>() : map.computeIfAbsent(user.mobile, m -> new LinkedHashSet<String>());
    }

    /** Whether the user has the set: bought, taken on the membership, or free for everyone. */
    boolean owns(Accounts.User user, JsonObject set) {
        String id = set.get("id").getAsString();
        return set.get("isFree").getAsInt() == FREE || of(bought, user).contains(id) || of(used, user).contains(id);
    }

    static boolean isMember(Accounts.User user) {
        return user != null && user.memberUntil > System.currentTimeMillis();
    }

    /** The session user's grade id (edu_grade_id of the profile). */
    Reply userGrade(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject result = new JsonObject();
        result.add("edu_grade_id", user.profile.get("edu_grade_id"));
        return Reply.ok(result);
    }

    /** edu_grade_id: one of grades.json, stored as the session user's grade (id and name). */
    Reply modifyUserGrade(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        for (JsonElement e : Lists.seed("grades")) {
            JsonObject grade = e.getAsJsonObject();
            if (grade.get("id").getAsString().equals(request.param("edu_grade_id"))) {
                user.profile.addProperty("edu_grade_id", grade.get("id").getAsInt());
                user.profile.add("edu_grade", grade.get("name"));
                JsonObject result = new JsonObject();
                result.add("edu_grade_id", grade.get("id"));
                result.add("edu_grade", grade.get("name"));
                return Reply.ok(result);
            }
        }
        return Reply.fail(-1, "年级不存在");
    }

    /** A set as the lists show it, with buyStatus/isBuy for the user. */
    JsonObject item(JsonObject set, Accounts.User user) {
        JsonObject item = new JsonObject();
        for (String field : new String[] { "id", "type", "name", "description", "price", "isFree", "teacherId", "author",
                "authorDesc" }) {
            item.add(field, set.get(field));
        }
        item.addProperty("setId", set.get("id").getAsString());
        item.addProperty("subjectIds", set.get("subject_id").getAsString());
        item.addProperty("gradeIds", set.get("grade_id").getAsString());
        JsonObject comment = set.getAsJsonObject("comment");
        for (String count : new String[] { "goodCounts", "midCounts", "badCounts" }) {
            item.add(count, comment.get(count));
        }
        item.addProperty("countAudio", set.getAsJsonArray("questions").size());
        item.addProperty("status", 1);
        item.add("nickname", set.get("teacher_name"));
        item.add("star", set.get("teacher_star"));
        int sales = 0;
        for (Set<String> ids : bought.values()) {
            sales += ids.contains(set.get("id").getAsString()) ? 1 : 0;
        }
        item.addProperty("countSales", sales);
        boolean owned = owns(user, set);
        item.addProperty("buyStatus", owned);
        item.addProperty("isBuy", owned);
        item.addProperty("isPay", owned);
        return item;
    }

    /** The sets of one page of a list (pages from 1). */
    static List<JsonObject> page(List<JsonObject> all, String pageNo, String count) {
        int size = count.isEmpty() ? 20 : Integer.parseInt(count);
        int from = (Math.max(1, pageNo.isEmpty() ? 1 : Integer.parseInt(pageNo)) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    List<JsonObject> sets(String key, String value) throws IOException {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : Lists.seed("exercise_sets")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** subjectIds, gradeIds, pageno, count: {data: [sets]} of the subject in the grade. */
    Reply setsOfSubject(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject set : sets("subject_id", request.param("subjectIds"))) {
            if (set.get("grade_id").getAsString().equals(request.param("gradeIds"))) {
                found.add(set);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject set : page(found, request.param("pageno"), request.param("count"))) {
            data.add(item(set, user));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return Reply.ok(result);
    }

    /** teacherId, pageNo: the teacher's sets, a page of 20; pageNo in the answer. */
    Reply setsOfTeacher(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        JsonArray data = new JsonArray();
        for (JsonObject set : page(sets("teacherId", request.param("teacherId")), request.param("pageNo"), "")) {
            data.add(item(set, user));
        }
        return Reply.ok(data);
    }

    /** exercises_id: the set with its whiteboard-less detail, comment counts, the session user's comment and isPay. */
    Reply detail(Request request) throws IOException {
        JsonObject set = set(request.param("exercises_id"));
        if (set == null) {
            return Reply.fail(-1, "习题集不存在");
        }
        Accounts.User user = ApiServer.accounts.user(request);
        JsonObject exercises = new JsonObject();
        exercises.add("exercises_id", set.get("id"));
        exercises.add("teacher_id", set.get("teacherId"));
        for (String field : new String[] { "description", "type", "author", "authorDesc", "name", "teacher_name",
                "teacher_star", "difficulty", "progress", "knowledges", "price", "isFree" }) {
            exercises.add(field, set.get(field));
        }
        exercises.addProperty("showPrice", 2);
        exercises.add("orginPrice", set.get("price"));
        JsonObject comment = set.getAsJsonObject("comment").deepCopy();
        comment.add("exercisesId", set.get("id"));
        JsonObject result = new JsonObject();
        result.addProperty("isPay", owns(user, set));
        result.addProperty("isConsumer", false);
        result.add("exercises", exercises);
        result.add("comment", comment);
        ApiServer.explanations.addExerciseComments(result, set.get("id").getAsString(), user);
        return Reply.ok(result);
    }

    /** id: the questions of the set, each with its explanation (media). */
    Reply questions(Request request) throws IOException {
        JsonObject set = set(request.param("id"));
        if (set == null) {
            return Reply.fail(-1, "习题集不存在");
        }
        JsonArray result = new JsonArray();
        int order = 0;
        for (JsonElement e : set.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject().deepCopy();
            question.addProperty("id", set.get("id").getAsString() + "-" + (++order));
            question.addProperty("orderNo", String.valueOf(order));
            question.add("setId", set.get("id"));
            question.add("audioId", question.getAsJsonObject("media").get("id"));
            result.add(question);
        }
        return Reply.ok(result);
    }

    /** exercises_id, question_id: a question of the set as the question screen shows it, its text and subject. */
    static Reply questionDetail(String setId, String questionId) throws IOException {
        JsonObject set = set(setId);
        for (JsonElement e : set == null ? new JsonArray() : set.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject();
            if (question.get("questionId").getAsString().equals(questionId)) {
                JsonObject detail = new JsonObject();
                detail.add("question_id", question.get("questionId"));
                detail.add("question_body", question.get("latex"));
                detail.add("subject", question.getAsJsonObject("media").get("subject"));
                return Reply.ok(detail);
            }
        }
        return Reply.fail(-1, "题目不存在");
    }

    /**
     * exercisesId: the session user buys the set with gold. The price is in fen and the balance in tenths of
     * a yuan (the app shows totalGold / 10), so price / 10 is taken off; a set already owned or a balance too
     * small is refused.
     */
    Reply buy(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        JsonObject set = set(request.param("exercisesId"));
        if (set == null) {
            return Reply.fail(-1, "习题集不存在");
        }
        if (owns(user, set)) {
            return Reply.fail(-1, "已经购买过该习题集");
        }
        int cost = set.get("isFree").getAsInt() == FREE ? 0 : set.get("price").getAsInt() / 10;
        if (user.gold < cost) {
            return Reply.fail(-1, "金币不足");
        }
        user.gold -= cost;
        of(bought, user).add(set.get("id").getAsString());
        ApiServer.payments.record(user, Payments.CONSUME, cost / 10,
                "购买习题集《" + set.get("name").getAsString() + "》花费" + BigDecimal.valueOf(cost, 1).stripTrailingZeros().toPlainString() + "元");
        return Reply.ok(null);
    }

    /** count, pageno: the sets the session user bought, {totalcount, pageno, data}. */
    Reply boughtList(Request request) throws IOException {
        return ownedList(request, bought);
    }

    /** pageno, count: the sets the session user took on the membership, {totalcount, pageno, data}. */
    Reply usedList(Request request) throws IOException {
        return ownedList(request, used);
    }

    Reply ownedList(Request request, Map<String, Set<String>> owned) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (String id : of(owned, user)) {
            all.add(set(id));
        }
        JsonArray data = new JsonArray();
        for (JsonObject set : page(all, request.param("pageno"), request.param("count"))) {
            data.add(item(set, user));
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalcount", all.size());
        result.addProperty("pageno", request.param("pageno").isEmpty() ? 1 : Integer.parseInt(request.param("pageno")));
        result.add("data", data);
        return Reply.ok(result);
    }

    /**
     * productId, productType (2 an exercise set): a current member takes a set that is free for members. A
     * user who is not a member, or whose membership has run out, and a set outside the membership are
     * refused with status -2.
     */
    Reply useProduct(Request request) throws IOException {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        if (!isMember(user)) {
            return Reply.fail(-2, user.memberUntil > 0 ? "会员已过期" : "开通会员后才能使用");
        }
        JsonObject set = request.param("productType").equals("2") ? set(request.param("productId")) : null;
        if (set == null || set.get("isFree").getAsInt() != MEMBER_FREE) {
            return Reply.fail(-2, "该内容不在会员范围内");
        }
        of(used, user).add(set.get("id").getAsString());
        return Reply.ok(null);
    }
}
