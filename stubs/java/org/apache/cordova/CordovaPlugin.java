// Stand-in for the Cordova web-app container (an app screen that shows a local web page): a plugin, the
// app's code that a page reaches by service name (res/xml/config.xml) and action.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class CordovaPlugin {

    /** Runs the action with the page's arguments; false when the plugin has no such action. */
    public abstract boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException;
}
