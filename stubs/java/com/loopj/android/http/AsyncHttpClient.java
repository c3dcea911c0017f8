// Stand-in for android-async-http (loopj HTTP client, with the app maker's patch): sends requests with
// HttpURLConnection on a background thread and delivers the result on the caller's Looper.
package com.loopj.android.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class AsyncHttpClient {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "AsyncHttpClient");
            t.setDaemon(true);
            return t;
        }
    });

    /** Cookies the answers set (Set-Cookie), by name, for every client of the process. */
    private static final Map<String, String> COOKIES = new LinkedHashMap<String, String>();

    /** Sent with every request of this client; a name added again replaces its value. */
    private final Map<String, String> clientHeaders = new LinkedHashMap<String, String>();
    /** Requests not yet delivered, by the context they were posted with. */
    private final Map<Context, List<Call>> requests = new WeakHashMap<Context, List<Call>>();

    public AsyncHttpClient() {
    }

    /**
     * Ports 80 and 443 are the ones HttpURLConnection uses for http and https URLs without a port;
     * HTTPS certificates are checked against the JVM's trust store.
     */
    public AsyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
    }

    public void addHeader(String name, String value) {
        synchronized (clientHeaders) {
            clientHeaders.put(name, value);
        }
    }

    public void removeHeader(String name) {
        synchronized (clientHeaders) {
            clientHeaders.remove(name);
        }
    }

    public void get(String url, ResponseHandlerInterface responseHandler) {
        get(url, new RequestParams(), responseHandler);
    }

    public void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        send(null, "GET", url, params, responseHandler);
    }

    public void head(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        send(null, "HEAD", url, params, responseHandler);
    }

    public void post(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        send(context, "POST", url, params, responseHandler);
    }

    /**
     * The app maker's added overload, used by clients made for one call: with the flag set, the
     * request carries the cookies that earlier answers set (the session), as a shared cookie jar would.
     */
    public void post(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler,
            boolean flag) {
        if (flag) {
            StringBuilder cookie = new StringBuilder();
            synchronized (COOKIES) {
                for (Map.Entry<String, String> e : COOKIES.entrySet()) {
                    cookie.append(cookie.length() == 0 ? "" : "; ").append(e.getKey()).append('=').append(e.getValue());
                }
            }
            if (cookie.length() > 0) {
                addHeader("Cookie", cookie.toString());
            }
        }
        post(context, url, params, responseHandler);
    }

    /**
     * Drops the results of the requests posted with this context that are not delivered yet. A running
     * request's thread is not interrupted: on the device that does not stop its network I/O, and here an
     * interrupt during a name lookup fails it, and the JVM then caches the host as unknown for later requests.
     */
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        List<Call> calls;
        synchronized (requests) {
            calls = requests.remove(context);
        }
        if (calls != null) {
            for (Call call : calls) {
                call.cancelled = true;
                // mayInterruptIfRunning is ignored here, while the library passes it on when it
                // cancels each request.
                call.future.cancel(false);
            }
        }
    }

    void send(final Context context, final String method, final String url, final RequestParams params,
            final ResponseHandlerInterface handler) {
        final Map<String, String> headers = headers();
        Looper looper = Looper.myLooper();
        final Handler poster = new Handler(looper != null ? looper : Looper.getMainLooper());
        final Call call = new Call();
        synchronized (requests) {
            call.future = POOL.submit(new Runnable() {
                public void run() {
                    final Response response = execute(method, url, params, headers);
                    poster.post(new Runnable() {
                        public void run() {
                            forget(context, call);
                            if (!call.cancelled) {
                                response.deliver(handler);
                            }
                        }
                    });
                }
            });
            if (context != null) {
                List<Call> calls = requests.get(context);
                if (calls == null) {
                    calls = new ArrayList<Call>();
                    requests.put(context, calls);
                }
                calls.add(call);
            }
        }
    }

    private void forget(Context context, Call call) {
        synchronized (requests) {
            List<Call> calls = requests.get(context);
            if (calls != null) {
                calls.remove(call);
            }
        }
    }

    Map<String, String> headers() {
        synchronized (clientHeaders) {
            return new LinkedHashMap<String, String>(clientHeaders);
        }
    }

    /** One request: text fields in the query (GET, HEAD) or as a form body (POST), multipart when files are put. */
    static Response execute(String method, String url, RequestParams params, Map<String, String> headers) {
        Response r = new Response();
        try {
            String query = params.toString();
            boolean post = "POST".equals(method);
            if (!post && query.length() > 0) {
                url += (url.indexOf('?') < 0 ? "?" : "&") + query;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
            if (post) {
                conn.setDoOutput(true);
                if (params.fileParams.isEmpty()) {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(query.getBytes("UTF-8"));
                    out.close();
                } else {
                    writeMultipart(conn, params);
                }
            }
            r.status = conn.getResponseCode();
            List<Header> list = new ArrayList<Header>();
            for (int i = 0; conn.getHeaderField(i) != null; i++) {
                String name = conn.getHeaderFieldKey(i);
                if (name != null) {
                    list.add(new BasicHeader(name, conn.getHeaderField(i)));
                    if (name.equalsIgnoreCase("Set-Cookie")) {
                        keepCookie(conn.getHeaderField(i));
                    }
                }
            }
            r.headers = list.toArray(new Header[list.size()]);
            InputStream in = r.status < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(in, body);
                r.body = body.toByteArray();
            }
            if (r.status < 200 || r.status >= 300) {
                r.error = new IOException("HTTP " + r.status + " " + conn.getResponseMessage());
            }
        } catch (IOException e) {
            r.error = e;
        }
        return r;
    }

    private static void keepCookie(String setCookie) {
        String pair = setCookie.split(";", 2)[0];
        int eq = pair.indexOf('=');
        if (eq > 0) {
            synchronized (COOKIES) {
                COOKIES.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    private static void writeMultipart(HttpURLConnection conn, RequestParams params) throws IOException {
        String boundary = "----AsyncHttpClient" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, Object> e : params.fileParams.entrySet()) {
            Object v = e.getValue();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + (v instanceof File ? ((File) v).getName() : e.getKey())
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            copy(v instanceof File ? new FileInputStream((File) v) : (InputStream) v, out);
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }

    private static final class Call {
        volatile boolean cancelled;
        Future<?> future;
    }

    /** What came back: status 2xx goes to onSuccess, anything else (or no response) to onFailure. */
    static final class Response {
        int status;
        Header[] headers;
        byte[] body;
        Throwable error;

        void deliver(ResponseHandlerInterface handler) {
            if (error == null) {
                handler.onSuccess(status, headers, body);
            } else {
                handler.onFailure(status, headers, body, error);
            }
        }
    }
}
