// Stand-in for the Cordova web-app container (an app screen that shows a local web page): where a
// plugin's answer goes; it is handed to the page as window.onCordovaReply(callbackId, ok, data).
package org.apache.cordova;

import org.json.JSONObject;

public class CallbackContext {

    private final DroidGap gap;
    private final String callbackId;

    CallbackContext(DroidGap gap, String callbackId) {
        this.gap = gap;
        this.callbackId = callbackId;
    }

    public void success(JSONObject message) {
        reply(true, message.toString());
    }

    public void success() {
        reply(true, "null");
    }

    public void error(String message) {
        reply(false, JSONObject.quote(message));
    }

    private void reply(boolean ok, String data) {
        gap.sendJavascript("window.onCordovaReply && window.onCordovaReply(" + JSONObject.quote(callbackId) + ","
                + ok + "," + data + ");");
    }
}
