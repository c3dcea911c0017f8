/*
 * Writes the reply string passed back through the JS bridge to the debug log under the tag
 * chargePaid onCallBack. Nothing else is done with the reply or with the held activity.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class ChargePaidCallback implements CallBackFunction {

    final SpotQuestionDetailActivity activity;

    ChargePaidCallback(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String s) {
        Logger.logDebug("chargePaid onCallBack", s);
    }
}
