// Stand-in for the app's servers: the web pages the app opens by address (the FAQ), served from
// stubs/server/data as HTML.
package apiserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

final class Pages {

    private Pages() {
    }

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/app/v_3.2_faq.html", r -> page("faq.html"));
    }

    static Reply page(String name) throws IOException {
        return new Reply(200, "text/html; charset=utf-8", Files.readAllBytes(new File(Lists.DATA, name).toPath()));
    }
}
