// Stand-in for the app's servers: the photographed questions. A question photo (an upload with "from") is
// searched in the question bank of stubs/server/data (questions.json and its pictures) by a perceptual hash
// of the picture, so a re-encoded or slightly cropped photo of a bank question still finds it; a match is
// pushed (type 10) to the user. Answers, explanations (medias), the user's history and its deletion.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Questions {

    /** Gray levels by which a cell must differ from its neighbour to count (flat paper stays 0). */
    static final int FLAT = 4;
    /** Hashes this many bits apart or fewer are the same picture. */
    static final int MATCH_DISTANCE = 10;

    /** The bank, read once: each entry of questions.json with the hash of its picture. */
    private static List<JsonObject> bank;

    /** Every question asked, oldest first. */
    final List<Asked> asked = new ArrayList<Asked>();
    int lastId = 1000;

    static final class Asked {
        int id;
        String imageId;
        String userId;
        String url;
        long time;
        /** The bank question the photo showed, or null. */
        JsonObject match;
    }

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/question/answers_v2", r -> ApiServer.questions.answers(r));
        routes.put("/api/question/mediasV2", r -> ApiServer.questions.medias(r));
        routes.put("/api/question/list", r -> ApiServer.questions.list(r));
        routes.put("/api/question/delete", r -> ApiServer.questions.delete(r));
    }

    /**
     * A question photo was uploaded (served at url): it is searched, a match is pushed, and the reply
     * carries the question's image_id at the top, where the question upload reads it.
     */
    Reply ask(Accounts.User user, String url, byte[] photo) throws IOException {
        Asked question = new Asked();
        question.id = ++lastId;
        question.imageId = UUID.randomUUID().toString();
        question.userId = user.userId;
        question.url = url;
        question.time = System.currentTimeMillis();
        question.match = search(photo);
        asked.add(question);
        if (question.match != null) {
            JsonObject body = new JsonObject();
            body.addProperty("image_id", question.imageId);
            Pusher.send(user, 10, body);
        }
        JsonObject json = new JsonObject();
        json.addProperty("status", 0);
        json.addProperty("msg", "成功");
        json.addProperty("image_id", question.imageId);
        JsonObject result = new JsonObject();
        result.addProperty("url", url);
        result.addProperty("image_id", question.imageId);
        json.add("result", result);
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** image_id: the question with its answers (search_type 200), or without (400) when nothing matched. */
    Reply answers(Request request) {
        Asked question = find(request.param("image_id"));
        if (question == null) {
            return Reply.fail(-1, "题目不存在");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", question.id);
        q.addProperty("image_id", question.imageId);
        q.addProperty("image_path", question.url);
        q.addProperty("search_type", question.match != null ? 200 : 400);
        q.addProperty("from", "5");
        JsonArray answers = new JsonArray();
        if (question.match != null) {
            for (JsonElement e : question.match.getAsJsonArray("answers")) {
                JsonObject answer = e.getAsJsonObject().deepCopy();
                answer.addProperty("image_id", question.imageId);
                answer.addProperty("image_url", question.url);
                ApiServer.explanations.addAudio(request, answer);
                answers.add(answer);
            }
        }
        JsonObject result = new JsonObject();
        result.add("question", q);
        result.add("answers", answers);
        result.addProperty("is_ask", question.match != null && ApiServer.explanations.asked(ApiServer.accounts.user(request),
                question.match.getAsJsonArray("answers").get(0).getAsJsonObject().get("question_id").getAsString()));
        return Reply.ok(result);
    }

    /**
     * question_id: the teachers' explanations of a bank or exercise set question (audio, whiteboard), and
     * those made for the user.
     */
    Reply medias(Request request) throws IOException {
        String questionId = request.param("question_id");
        JsonArray audios = new JsonArray();
        JsonObject result = new JsonObject();
        result.addProperty("hasQuest", false);
        result.addProperty("hasNewAudio", false);
        ApiServer.explanations.addMedias(request, questionId, audios, result);
        result.add("audios", audios);
        return Reply.ok(result);
    }

    /** type 1 the newest count questions of the user, type 2 those older than the question target. */
    Reply list(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        int count = request.param("count").isEmpty() ? 10 : Integer.parseInt(request.param("count"));
        int before = request.param("type").equals("2") && !request.param("target").isEmpty()
                ? Integer.parseInt(request.param("target")) : Integer.MAX_VALUE;
        JsonArray result = new JsonArray();
        for (int i = asked.size() - 1; i >= 0 && result.size() < count; i--) {
            Asked question = asked.get(i);
            if (question.userId.equals(user.userId) && question.id < before) {
                JsonObject item = new JsonObject();
                item.addProperty("id", question.id);
                item.addProperty("image_id", question.imageId);
                item.addProperty("image_path", question.url);
                item.addProperty("time", question.time);
                item.addProperty("search_type", question.match != null ? 200 : 400);
                item.addProperty("content", question.match == null ? "没有找到答案"
                        : question.match.getAsJsonArray("answers").get(0).getAsJsonObject().get("question_body").getAsString());
                result.add(item);
            }
        }
        return Reply.ok(result);
    }

    /** image_ids (comma separated): the user's questions with those ids are deleted. */
    Reply delete(Request request) {
        Accounts.User user = ApiServer.accounts.user(request);
        if (user == null) {
            return Accounts.notLoggedIn();
        }
        List<String> ids = Arrays.asList(request.param("image_ids").split(","));
        asked.removeIf(q -> q.userId.equals(user.userId) && ids.contains(q.imageId));
        return Reply.ok(null);
    }

    Asked find(String imageId) {
        for (Asked question : asked) {
            if (question.imageId.equals(imageId)) {
                return question;
            }
        }
        return null;
    }

    /** The bank question whose picture is nearest to the photo, if near enough. */
    static JsonObject search(byte[] photo) throws IOException {
        long hash = hash(ImageIO.read(new ByteArrayInputStream(photo)));
        JsonObject best = null;
        int bestDistance = MATCH_DISTANCE + 1;
        for (JsonObject entry : bank()) {
            int distance = Long.bitCount(hash ^ entry.get("hash").getAsLong());
            if (distance < bestDistance) {
                best = entry;
                bestDistance = distance;
            }
        }
        return best;
    }

    static synchronized List<JsonObject> bank() throws IOException {
        if (bank == null) {
            List<JsonObject> entries = new ArrayList<JsonObject>();
            for (JsonElement e : Lists.seed("questions")) {
                JsonObject entry = e.getAsJsonObject();
                entry.addProperty("hash", hash(ImageIO.read(new File(Lists.DATA, entry.get("image").getAsString()))));
                entries.add(entry);
            }
            bank = entries;
        }
        return bank;
    }

    /**
     * A difference hash: the picture's gray levels averaged over a 9 x 8 grid; bit i says whether a
     * cell differs from its right neighbour by more than FLAT (an edge runs between them).
     */
    static long hash(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        double[][] cells = new double[8][9];
        int[][] counts = new int[8][9];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                int gray = (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
                cells[y * 8 / h][x * 9 / w] += gray;
                counts[y * 8 / h][x * 9 / w]++;
            }
        }
        long hash = 0;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                if (Math.abs(cells[row][col] / counts[row][col] - cells[row][col + 1] / counts[row][col + 1]) > FLAT) {
                    hash |= 1L << (row * 8 + col);
                }
            }
        }
        return hash;
    }
}
