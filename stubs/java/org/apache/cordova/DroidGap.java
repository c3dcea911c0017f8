// Stand-in for the Cordova web-app container (an app screen that shows a local web page): the activity
// that loads a page into its CordovaWebView (appView, which the subclass takes from its layout) and runs
// script in it.
package org.apache.cordova;

import android.app.Activity;

public class DroidGap extends Activity {

    public CordovaWebView appView;

    public void setIntegerProperty(String name, int value) {
        getIntent().putExtra(name, value);
    }

    public void loadUrl(String url) {
        appView.loadUrl(url);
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
