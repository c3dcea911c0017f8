/*
 * Bridge handler for a like toggle from JavaScript. It records an analytics event for the new
 * state, then passes the status to the parent page through JsBridgeActivity.sendResultToParent.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

final class PraiseChangeHandler implements BridgeHandler {

    final JsBridgeActivity activity;

    PraiseChangeHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        try {
            JSONObject object = new JSONObject(data);
            int praiseStatus = object.getInt("praiseStatus");

            // 0 and 1 each record their own event. Any other value records nothing but is still
            // forwarded. A missing praiseStatus skips both steps.
            if (praiseStatus == 0) {
                MobclickAgent.onEvent(activity, "The_Unfavour");
            } else if (praiseStatus == 1) {
                MobclickAgent.onEvent(activity, "The_Favour");
            }

            JsBridgeActivity.sendResultToParent(activity.pageId, praiseStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String callbackData = "praiseChange response data from Java " + data;
        function.onCallBack(callbackData);
    }
}
