package com.calsazo.education;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The result page's way into the app (Cordova service "Result", res/xml/config.xml): each action calls
 * the ResultActivity method of its name on the screen that shows the page (ResultActivity.current),
 * with the page's arguments; the screen answers the page with its own scripts.
 */
public class ResultPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		// Read on every call rather than kept, so each action goes to the screen that is current
		// at that moment.
		ResultActivity screen = ResultActivity.current;
		if ("refreshProblem".equals(action)) {
			screen.refreshProblem();
		} else if ("handleAudioClick".equals(action)) {
			// args[0] must be a boolean or the text "true"/"false". Anything else throws
			// JSONException out of execute.
			screen.handleAudioClick(args.getBoolean(0));
		} else if ("evaluateAudio".equals(action)) {
			screen.evaluateAudio();
		} else if ("requestEvaluate".equals(action)) {
			screen.requestEvaluate();
		} else if ("reportMismatch".equals(action)) {
			screen.reportMismatch();
		} else if ("shareProblem".equals(action)) {
			screen.shareProblem();
		} else if ("openMyAsks".equals(action)) {
			screen.openMyAsks();
		} else if ("openImage".equals(action)) {
			screen.openImage();
		} else if ("saveCacheIndex".equals(action)) {
			screen.saveCacheIndex(args);
		} else if ("updateCacheIndex".equals(action)) {
			screen.updateCacheIndex(args);
		} else if ("showStatus".equals(action)) {
			screen.showStatus();
		} else if ("refreshHome".equals(action)) {
			screen.refreshHome();
		} else if ("updateAudioFlag".equals(action)) {
			screen.updateAudioFlag();
		} else if ("trackPlayAudio".equals(action)) {
			screen.trackPlayAudio();
		} else {
			// An unknown action returns false, which Cordova reports to the page as an invalid
			// action. The callback is not answered.
			return false;
		}
		// Every known action answers success with no value, right after its method returns.
		callbackContext.success();
		return true;
	}
}
