package com.calsazo.education;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The mall page's way into the app (Cordova service "Store", res/xml/config.xml): getAppInfo
 * answers with StoreActivity.getAppInfo (user agent, token, cookie, mobile); dispatchJsMessage
 * hands the page's message to StoreActivity.dispatchJsMessage, which shows it as the title.
 */
public class StorePlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		if ("getAppInfo".equals(action)) {
			// Both actions go to static StoreActivity methods, so the plugin needs no
			// StoreActivity instance.
			callbackContext.success(StoreActivity.getAppInfo());
			return true;
		}
		if ("dispatchJsMessage".equals(action)) {
			StoreActivity.dispatchJsMessage(args);
			callbackContext.success();
			return true;
		}
		// Returning false tells Cordova the action is unknown, and the page's call then fails.
		return false;
	}
}
