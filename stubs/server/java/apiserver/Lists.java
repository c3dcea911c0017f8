// Stand-in for the app's servers: the lists the app picks from (areas, schools, grades, subjects, report
// reasons), read from the seed files in stubs/server/data and filtered by the request.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Lists {

    /** The seed files (a JSON array each); the tests run in the project directory. */
    static final File DATA = new File("stubs/server/data");

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/area/list", r -> Reply.ok(select("areas", "parent_id", r.param("parent_id"))));
        routes.put("/api/school/list", r -> Reply.ok(select("schools", "area_id", r.param("area_id"))));
        routes.put("/api/report/list", r -> Reply.ok(select("report_types", "topictype", r.param("topictype"))));
        routes.put("/teacher/api/student/getGradeList", r -> Reply.ok(seed("grades")));
        routes.put("/api/dic/getSubjects", r -> Reply.ok(seed("subjects")));
    }

    static JsonArray seed(String name) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(new File(DATA, name + ".json")), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        }
    }

    /** The entries of the seed file whose field key is value, in the order of their sortLetters (if any). */
    static JsonArray select(String name, String key, String value) throws IOException {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : seed(name)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> o.has("sortLetters") ? o.get("sortLetters").getAsString() : ""));
        JsonArray result = new JsonArray();
        for (JsonObject o : found) {
            result.add(o);
        }
        return result;
    }
}
