/*
 * Answers a buy request from the web page. A user who is not logged in is sent to the login
 * screen; otherwise the id is read from the JSON message and the prompt is posted to the
 * activity's handler.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class BuyMemberHandler implements BridgeHandler {

    final SpotQuestionDetailActivity activity;

    BuyMemberHandler(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String s, CallBackFunction callbackfunction) {
        if(!AppPreferences.isLoggedIn(activity.appContext)) {
            UiUtils.gotoLoginSimpleForResult(activity.activity, true, -1);
        } else {
            // If the message is not JSON or has no id, the stack trace is printed and the prompt
            // is still posted, with the empty id.
            String s1 = "";
            try {
                JSONObject jsonobj = new JSONObject(s);
                s1 = jsonobj.getString("id");
            } catch(JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
            // BuyMemberDialogRunnable builds the dialog later and checks first whether the
            // activity is still alive.
            activity.handler.post(new BuyMemberDialogRunnable(this, s1));
        }
    }
}
