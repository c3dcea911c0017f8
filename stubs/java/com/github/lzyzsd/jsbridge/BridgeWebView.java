// Stand-in for the JS bridge library (calls between a web page and the app): a WebView that keeps the
// app's named handlers and carries calls both ways.
// Page to app: the page calls AppBridge.call(handlerName, data, callbackId); the handler of that name
// runs on the main thread and its answer comes back as window.onAppBridgeReply(callbackId, data).
// App to page: callHandler runs window.onAppBridgeCall(handlerName, data, callbackId) in the page, and
// the page answers with AppBridge.reply(callbackId, data).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> answers = new HashMap<String, CallBackFunction>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int lastCallbackId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageBridge(), "AppBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(final String handlerName, final String data, final CallBackFunction callback) {
        onMain(new Runnable() {
            public void run() {
                String callbackId = null;
                if (callback != null) {
                    callbackId = "app_" + (++lastCallbackId);
                    answers.put(callbackId, callback);
                }
                evaluateJavascript("window.onAppBridgeCall && window.onAppBridgeCall(" + quote(handlerName) + ","
                        + quote(data) + "," + quote(callbackId) + ");", null);
            }
        });
    }

    private void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    private static String quote(String value) {
        return value == null ? "null" : JSONObject.quote(value);
    }

    /** The object the page sees as window.AppBridge. */
    public final class PageBridge {

        @JavascriptInterface
        public void call(final String handlerName, final String data, final String callbackId) {
            onMain(new Runnable() {
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        public void onCallBack(final String answer) {
                            if (callbackId == null) {
                                return;
                            }
                            onMain(new Runnable() {
                                public void run() {
                                    evaluateJavascript("window.onAppBridgeReply && window.onAppBridgeReply("
                                            + quote(callbackId) + "," + quote(answer) + ");", null);
                                }
                            });
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void reply(final String callbackId, final String data) {
            onMain(new Runnable() {
                public void run() {
                    CallBackFunction callback = answers.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
