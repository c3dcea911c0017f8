package com.calsazo.education;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.DroidGap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Test helper: the result screen's page (www/index.html) as a test plays it. Its buttons call the app
 * through the Cordova bridge (service "Result"); Robolectric's WebView keeps only the last script the
 * app runs in it, so this shadow of it (a test's @Config) keeps them all.
 */
@Implements(WebView.class)
public class ResultPage extends ShadowWebView {

    /**
     * Every script the app ran in this WebView, oldest first; each WebView has its own shadow and
     * list.
     */
    final List<String> scripts = new ArrayList<String>();

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        // Kept first, then passed on, so the last script is still there for
        // getLastEvaluatedJavascript.
        scripts.add(script);
        super.evaluateJavascript(script, callback);
    }

    /**
     * The page calls the action with its arguments (a JSON array); the scripts the app ran in it since,
     * once they hold the plugin's answer that it ran the action, and these words.
     */
    static String exec(Screens screens, ResultActivity result, String action, String args, final String... shows)
            throws Exception {
        final ResultPage page = Shadow.extract(result.appView);
        // Only scripts run after this call count for it.
        final int from = page.scripts.size();
        ((DroidGap.CordovaBridge) page.getJavascriptInterface("CordovaBridge")).exec("Result", action, action, args);
        // An array, because the lambda cannot assign a local.
        final String[] sent = new String[1];
        screens.await(() -> {
            sent[0] = String.join("\n", page.scripts.subList(from, page.scripts.size()));
            // The plugin's answer that the action succeeded must be among them as well as every
            // word asked for.
            boolean all = sent[0].contains("(\"" + action + "\",true,");
            for (String words : shows) {
                all &= sent[0].contains(words);
            }
            return all;
        });
        return sent[0];
    }
}
