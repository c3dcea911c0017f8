// Stand-in for the Cordova web-app container (an app screen that shows a local web page): the activity
// that loads a page into its CordovaWebView (appView, which the subclass takes from its layout) and runs
// script in it. The page reaches the app's plugins, named in res/xml/config.xml as
// <plugin name="Service" value="class"/>, by CordovaBridge.exec(service, action, callbackId, argsJson);
// the answer comes back as window.onCordovaReply(callbackId, ok, data).
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class DroidGap extends Activity {

    public CordovaWebView appView;

    private Map<String, String> pluginClasses;

    public void setIntegerProperty(String name, int value) {
        getIntent().putExtra(name, value);
    }

    public void loadUrl(String url) {
        if (pluginClasses == null) {
            pluginClasses = readPlugins();
            appView.addJavascriptInterface(new CordovaBridge(), "CordovaBridge");
        }
        appView.loadUrl(url);
    }

    private Map<String, String> readPlugins() {
        Map<String, String> plugins = new HashMap<String, String>();
        int id = getResources().getIdentifier("config", "xml", getPackageName());
        if (id == 0) {
            return plugins;
        }
        try {
            XmlResourceParser xml = getResources().getXml(id);
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG && "plugin".equals(xml.getName())) {
                    plugins.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("res/xml/config.xml", e);
        }
        return plugins;
    }

    /** The object the page sees as window.CordovaBridge. */
    public final class CordovaBridge {

        @JavascriptInterface
        public void exec(final String service, final String action, final String callbackId, final String argsJson) {
            runOnUiThread(new Runnable() {
                public void run() {
                    CallbackContext answer = new CallbackContext(DroidGap.this, callbackId);
                    try {
                        String type = pluginClasses.get(service);
                        // A new plugin instance per call, so no state carries from one call to the
                        // next; Cordova keeps one instance per service.
                        CordovaPlugin plugin = type == null ? null : (CordovaPlugin) Class.forName(type).newInstance();
                        if (plugin == null || !plugin.execute(action, new JSONArray(argsJson), answer)) {
                            answer.error("no such action: " + service + "." + action);
                        }
                    } catch (JSONException | ReflectiveOperationException e) {
                        answer.error(String.valueOf(e));
                    }
                }
            });
        }
    }

    public void sendJavascript(final String statement) {
        runOnUiThread(new Runnable() {
            public void run() {
                appView.evaluateJavascript(statement, null);
            }
        });
    }

    public Activity getActivity() {
        return this;
    }
}
