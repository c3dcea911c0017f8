// Stand-in for the app's servers (its web, teacher and payment APIs, all hosts in one): an HTTP and an
// HTTPS server on 127.0.0.1:80 and :443, which stubs/hosts maps every host name of the app to; routes by
// path, keeps its state in memory (lists from seed files) and answers in the app's {status, msg, result}
// envelope.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {

    /**
     * The running server leaves a Runnable that stops it under this system property, so that a copy of
     * this class in another class loader (another Robolectric sandbox) can free the ports before binding.
     */
    private static final String STOPPER = "apiserver.stop";

    private static final Map<String, Endpoint> ROUTES = new HashMap<String, Endpoint>();

    static {
        Accounts.addRoutes(ROUTES);
        Lists.addRoutes(ROUTES);
        Ranks.addRoutes(ROUTES);
        Exercises.addRoutes(ROUTES);
        Payments.addRoutes(ROUTES);
        VipOrders.addRoutes(ROUTES);
        Pages.addRoutes(ROUTES);
        Questions.addRoutes(ROUTES);
        Messages.addRoutes(ROUTES);
        Teachers.addRoutes(ROUTES);
        Friends.addRoutes(ROUTES);
        Circle.addRoutes(ROUTES);
        Videos.addRoutes(ROUTES);
        Help.addRoutes(ROUTES);
        LearningCircle.addRoutes(ROUTES);
        Explanations.addRoutes(ROUTES);
    }

    /** The state; reset() replaces it. Guarded by ApiServer.class, which every request holds while it runs. */
    static Accounts accounts = new Accounts();
    static Ranks ranks = new Ranks();
    static Exercises exercises = new Exercises();
    static Payments payments = new Payments();
    static VipOrders vipOrders = new VipOrders();
    static List<String> paths = new ArrayList<String>();
    static Questions questions = new Questions();
    static Messages messages = new Messages();
    static Teachers teachers = new Teachers();
    static Friends friends = new Friends();
    static Circle circle = new Circle();
    static Videos videos = new Videos();
    static Help help = new Help();
    static LearningCircle learningCircle = new LearningCircle();
    static Explanations explanations = new Explanations();

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService workers;
    private static Runnable stopper;

    private ApiServer() {
    }

    /**
     * Starts both servers unless they run already. The HTTPS key is the key pair in the PKCS12 file that
     * javax.net.ssl.trustStore names (made by the build with keytool), opened with
     * javax.net.ssl.trustStorePassword; clients trust the same file.
     */
    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        Object other = System.getProperties().get(STOPPER);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        SSLContext ssl = sslContext();
        workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        HttpHandler handler = ApiServer::serve;
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer secure;
        try {
            secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (IOException e) {
            plain.stop(0);
            throw e;
        }
        secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
        plain.createContext("/", handler);
        secure.createContext("/", handler);
        plain.setExecutor(workers);
        secure.setExecutor(workers);
        plain.start();
        secure.start();
        http = plain;
        https = secure;
        stopper = ApiServer::stop;
        System.getProperties().put(STOPPER, stopper);
    }

    public static synchronized void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        https.stop(0);
        workers.shutdownNow();
        http = null;
        https = null;
        System.getProperties().remove(STOPPER, stopper);
    }

    /** Forgets every user, session, code, device, upload, feedback and support: the state of a fresh server. */
    public static synchronized void reset() {
        accounts = new Accounts();
        ranks = new Ranks();
        exercises = new Exercises();
        payments = new Payments();
        vipOrders = new VipOrders();
        paths = new ArrayList<String>();
        questions = new Questions();
        messages = new Messages();
        teachers = new Teachers();
        friends = new Friends();
        circle = new Circle();
        videos = new Videos();
        help = new Help();
        learningCircle = new LearningCircle();
        explanations = new Explanations();
    }

    /** The SMS code last sent to this mobile (by getSaltcodeByMobile), or null if none is pending. */
    public static synchronized String smsCode(String mobile) {
        return accounts.smsCodes.get(mobile);
    }

    /** The code drawn on the captcha image served last, or null if none is pending. */
    public static synchronized String captchaCode() {
        return accounts.lastCaptcha == null ? null : accounts.captchas.get(accounts.lastCaptcha);
    }

    /** For tests: adds gold to the balance of the user registered with this mobile. */
    public static synchronized void creditGold(String mobile, int gold) {
        accounts.users.get(mobile).gold += gold;
    }

    /** For tests: the user registered with this mobile is a member until expireTime (ms), as a paid order would make it. */
    public static synchronized void setMemberUntil(String mobile, long expireTime) {
        accounts.users.get(mobile).memberUntil = expireTime;
    }

    /** For tests: the failure status the app reported for each order of this mobile ("" if none), oldest first; none is ever paid. */
    public static synchronized List<String> orderFailures(String mobile) {
        return payments.failures(mobile);
    }

    /** For tests: the paths asked for since the last reset, oldest first. */
    public static synchronized List<String> requests() {
        return new ArrayList<String>(paths);
    }

    /** For tests: the operations team publishes a notice (listed as a hot activity, messaged and pushed to every user). */
    public static synchronized void addNotice(String title, String content, String url) {
        messages.addNotice(title, content, url);
    }

    /** The ids of the questions the user registered with this mobile has on the server, newest first. */
    public static synchronized List<String> questions(String mobile) {
        List<String> ids = new ArrayList<String>();
        for (Questions.Asked q : questions.asked) {
            if (q.userId.equals(accounts.users.get(mobile).userId)) {
                ids.add(0, q.imageId);
            }
        }
        return ids;
    }

    /** For tests: the teacher sends the user registered with this mobile a message about an explanation (offerId). */
    public static synchronized void teacherSays(String mobile, String teacherId, String offerId, String offerDesc, String text) {
        teachers.teacherSays(accounts.users.get(mobile), teacherId, offerId, offerDesc, text);
    }

    /** The ids of the teachers the user registered with this mobile follows, in the order followed. */
    public static synchronized List<String> followedTeachers(String mobile) {
        return new ArrayList<String>(teachers.followed(accounts.users.get(mobile)));
    }

    /**
     * For tests: the teacher answers the last ask of the user registered with this mobile (to him, or to
     * any teacher) with a recording, the whiteboard recorder's zip, a video (mp4) or an audio (mp3), at this
     * price in tenths of a gold coin; the user is pushed the news (type 30). Returns the explanation's id.
     */
    public static synchronized String teacherExplains(String mobile, String teacherId, java.io.File recording, int gold)
            throws IOException {
        return explanations.answer(accounts.users.get(mobile), teacherId, recording, gold);
    }

    /** The feedback texts sent so far, oldest first. */
    public static synchronized List<String> feedback() {
        return new ArrayList<String>(accounts.feedback);
    }

    private static SSLContext sslContext() throws IOException {
        String file = System.getProperty("javax.net.ssl.trustStore");
        String password = System.getProperty("javax.net.ssl.trustStorePassword");
        if (file == null || password == null) {
            throw new IOException("javax.net.ssl.trustStore and javax.net.ssl.trustStorePassword must name the server's key store");
        }
        try (InputStream in = new FileInputStream(file)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Endpoint endpoint = ROUTES.get(request.path);
            if (endpoint == null) {
                // A route ending in "/" serves every name under it.
                endpoint = ROUTES.get(request.path.substring(0, request.path.lastIndexOf('/') + 1));
            }
            synchronized (ApiServer.class) {
                paths.add(request.path);
                reply = endpoint == null ? Reply.fail(404, 404, "no such api: " + request.path) : endpoint.handle(request);
            }
        } catch (RuntimeException e) {
            reply = Reply.fail(500, 500, String.valueOf(e));
        }
        reply.send(exchange);
    }

    /** One API path: computes the reply from the request and the state. */
    interface Endpoint {
        Reply handle(Request request) throws IOException;
    }
}
