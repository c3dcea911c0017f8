package com.calsazo.education.request;

import com.calsazo.education.ResultActivity;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.Logger;

/**
 * A payment screen came back with an order: the gold balance is read again, and the question's
 * answers are shown again (what was bought is in them now).
 */
public final class OrderHandler {

    public static void handleOrder(ResultActivity activity, String order) {
        // The order is only logged here; gold and answers are fetched again whatever it holds.
        Logger.logInfo("OrderHandler", "order " + order);
        CommonUtils.refreshGold(activity);
        activity.refreshProblem();
    }
}
