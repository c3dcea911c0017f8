/*
 * Bridge handler that, for a logged-in user, asks the fragment to fetch the activity's current
 * answer with an AnswerSubmitCallback; otherwise it opens the login screen.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.util.UiUtils;

final class AnswerSubmitHandler implements BridgeHandler {
    AnswerSubmitHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    final AnswerFragment fragment;

    @Override
    public void handler(String arg0, CallBackFunction arg1) {
        if (!AppPreferences.isLoggedIn(fragment.context)) {
            UiUtils.gotoLoginSimpleForResult(fragment.activity, true, -1);
        } else {
            String answerId = fragment.activity.answerId;
            // A free answer scores 0; otherwise the price is divided by 100 with integer
            // truncation, so 250 gives 2.
            int score = fragment.activity.isFree ? 0 : fragment.activity.price / 100;
            fragment.getAnswer(fragment.activity, answerId, new AnswerSubmitCallback(this, answerId, score));
        }
    }
}
