// Stand-in for the app's servers: the lecture videos (the knowledge tree of grades, subjects, presses, books
// and chapters, the videos of a chapter, their files) and the comments of a special or video, from the seed
// files in stubs/server/data and the comments sent, kept in memory.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Videos {

    /** Where the video files are served (GET), followed by their name; the files are in data/videos. */
    static final String FILES = "/videos/";
    static final String FILE_URL = "http://webapi.edu-service.example" + FILES;
    /** How many comments a page of getReplyList holds when count is not sent. */
    static final int PAGE = 10;

    /** specialId (a special's or a video's id) → its comments, oldest first. */
    final Map<String, List<JsonObject>> comments = new HashMap<String, List<JsonObject>>();

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/knowledge/grade", r -> Reply.ok(nodes("grade", r, "")));
        routes.put("/api/knowledge/subject", r -> Reply.ok(nodes("subject", r, "grade_id")));
        routes.put("/api/knowledge/press", r -> Reply.ok(nodes("press", r, "grade_id", "subject_id")));
        routes.put("/api/knowledge/book", r -> Reply.ok(nodes("book", r, "grade_id", "subject_id", "press_id")));
        routes.put("/api/knowledge/chapter", r -> Reply.ok(chapters(r)));
        routes.put("/api/knowledge/video", r -> ApiServer.videos.list(r.param("chapter_id")));
        routes.put("/api/video/list", r -> ApiServer.videos.list(null));
        routes.put(FILES, r -> file(r));
        routes.put("/api/special/getReplyList", r -> ApiServer.videos.comments(r));
        routes.put("/api/special/replySpecial", r -> ApiServer.videos.comment(r));
    }

    /** The {id, name} of the tree's nodes of the level whose parent fields are the ones sent. */
    static JsonArray nodes(String level, Request request, String... parents) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonElement e : Lists.seed("knowledge")) {
            JsonObject node = e.getAsJsonObject();
            if (!node.get("level").getAsString().equals(level)) {
                continue;
            }
            boolean matches = true;
            for (String parent : parents) {
                matches &= parent.isEmpty() || node.get(parent).getAsString().equals(request.param(parent));
            }
            if (matches) {
                JsonObject item = new JsonObject();
                item.add("id", node.get("id"));
                item.add("name", node.get("name"));
                result.add(item);
            }
        }
        return result;
    }

    /** book_id, pid (absent: the book's chapters, else the sections of chapter pid): {id, chapter}. */
    static JsonArray chapters(Request request) throws IOException {
        String pid = request.param("pid").isEmpty() ? "0" : request.param("pid");
        JsonArray result = new JsonArray();
        for (JsonElement e : Lists.seed("knowledge")) {
            JsonObject node = e.getAsJsonObject();
            if (node.get("level").getAsString().equals("chapter") && node.get("book_id").getAsString().equals(request.param("book_id"))
                    && node.get("pid").getAsString().equals(pid)) {
                JsonObject item = new JsonObject();
                item.add("id", node.get("id"));
                item.add("chapter", node.get("chapter"));
                result.add(item);
            }
        }
        return result;
    }

    /** The videos of the chapter, or the recommended ones (chapter null), with their comment counts. */
    Reply list(String chapter) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonElement e : Lists.seed("videos")) {
            JsonObject video = e.getAsJsonObject();
            if (chapter == null ? video.get("recommend").getAsBoolean() : video.get("chapter_id").getAsString().equals(chapter)) {
                JsonObject item = new JsonObject();
                for (String field : new String[] { "id", "name", "duration", "description" }) {
                    item.add(field, video.get(field));
                }
                item.addProperty("pic", "");
                item.addProperty("cc_video_id", FILE_URL + video.get("file").getAsString());
                List<JsonObject> sent = comments.get(video.get("id").getAsString());
                item.addProperty("commentcount", sent == null ? 0 : sent.size());
                result.add(item);
            }
        }
        return Reply.ok(result);
    }

    /** GET /videos/<name>: the file of data/videos. */
    static Reply file(Request request) throws IOException {
        File file = new File(new File(Lists.DATA, "videos"), new File(request.path.substring(FILES.length())).getName());
        if (!file.isFile()) {
            return Reply.fail(404, 404, "no such file: " + file.getName());
        }
        return new Reply(200, "video/mp4", Files.readAllBytes(file.toPath()));
    }

    /** specialId, pageNo (1 first), count: the comments, newest first. */
    Reply comments(Request request) {
        List<JsonObject> sent = comments.get(request.param("specialId"));
        int count = request.param("count").isEmpty() ? PAGE : Integer.parseInt(request.param("count"));
        int page = request.param("pageNo").isEmpty() ? 1 : Integer.parseInt(request.param("pageNo"));
        JsonArray result = new JsonArray();
        for (int i = (sent == null ? 0 : sent.size()) - 1 - (page - 1) * count; i >= 0 && result.size() < count; i--) {
            result.add(sent.get(i));
        }
        return Reply.ok(result);
    }

    /** specialId, specialContent: a comment of the user. */
    Reply comment(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        String content = request.param("specialContent").trim();
        if (content.isEmpty()) {
            return Reply.fail(-1, "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.add("profileImageUrl", user.profile.get("profile_image_url"));
        comment.add("loginname", user.profile.get("loginname"));
        comment.add("gender", user.profile.get("gender"));
        comment.addProperty("replyTime", System.currentTimeMillis());
        comment.addProperty("content", content);
        comments.computeIfAbsent(request.param("specialId"), id -> new ArrayList<JsonObject>()).add(comment);
        return Reply.ok(null);
    }
}
