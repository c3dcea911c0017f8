/*
 * API callback that passes the number of related specials to the web page. On success with an
 * AudioSpecialModel result, it wraps result.total as specialNum in JSON and calls the page's
 * postRelateSpecial handler. Failures are ignored.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.AudioSpecialModel;
import com.calsazo.education.util.Logger;

import org.json.JSONObject;

final class RelateSpecialCallback implements ApiListener {
    final AnswerFragment fragment;

    RelateSpecialCallback(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Object response) {
    }

    @Override
    public final void onSuccess(Object result) {
        // Nothing is done once the activity is gone or finishing.
        if(this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            if(result instanceof AudioSpecialModel) {
                AudioSpecialModel model = (AudioSpecialModel)result;
                if(model.result != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("specialNum", model.result.total);
                        if(this.fragment.webView != null) {
                            this.fragment.webView.callHandler("postRelateSpecial", object.toString(), null);
                        }
                    }
                    catch (Throwable e) {
                        e.printStackTrace();
                        Logger.logError("postRelateSpecial throwable", e.toString());
                    }
                }
            }
        }
    }
}
