// Stand-in for the app's servers: one answer, mostly the {status, msg, result} envelope as JSON.
package apiserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reply {

    final int code;
    final String type;
    final byte[] body;
    /** Sent with their names spelled as given here (see send). */
    final Map<String, String> headers = new LinkedHashMap<String, String>();

    Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    /** status 0, msg "成功", and the result (null is sent as null). */
    static Reply ok(JsonElement result) {
        return envelope(200, 0, "成功", result);
    }

    static Reply fail(int status, String msg) {
        return envelope(200, status, msg, null);
    }

    static Reply fail(int httpCode, int status, String msg) {
        return envelope(httpCode, status, msg, null);
    }

    static Reply envelope(int httpCode, int status, String msg, JsonElement result) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("msg", msg);
        json.add("result", result);
        String text = new GsonBuilder().serializeNulls().create().toJson(json);
        return new Reply(httpCode, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * The JDK server spells every header name it is given as "Xxxx-xxxx" (Set-cookie, Content-type),
     * while the app looks for "Set-Cookie" or "set-cookie" and "Content-Type" by exact name; so the names
     * are put into the header map as spelled (needs --add-opens jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED).
     */
    void send(HttpExchange exchange) throws IOException {
        Map<String, String> all = new LinkedHashMap<String, String>();
        all.put("Content-Type", type);
        all.putAll(headers);
        Map<String, List<String>> map = rawMap(exchange.getResponseHeaders());
        for (Map.Entry<String, String> e : all.entrySet()) {
            List<String> values = new ArrayList<String>();
            values.add(e.getValue());
            map.put(e.getKey(), values);
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (!head) {
                os.write(body);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> rawMap(Headers headers) {
        try {
            Field field = Headers.class.getDeclaredField("map");
            field.setAccessible(true);
            return (HashMap<String, List<String>>) field.get(headers);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
