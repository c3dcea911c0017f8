/*
 * Timer task that turns the adapter's pending per-topic praise counts into PraiseRequest objects
 * and sends them to the praise handler with code 2. Nothing is sent when no praises are pending.
 */
package com.calsazo.education.adapter;

import android.os.Message;

import com.calsazo.education.model.PraiseRequest;

import java.util.Map;
import java.util.TimerTask;

final class PraiseSyncTask extends TimerTask {
    final CircleAdapter owner;

    PraiseSyncTask(CircleAdapter circleAdapter) {
        owner = circleAdapter;
    }

    @Override
    public final void run() {
        if (!owner.pendingPraises.isEmpty()) {
            // Example: pending {t1→3, t2→1} appends two requests to praiseRequests, t1 with count
            // 3 and t2 with count 1.
            for (Map.Entry<String, Integer> entry : owner.pendingPraises.entrySet()) {
                PraiseRequest request = new PraiseRequest();
                request.topic_id = entry.getKey();
                request.count = entry.getValue();
                owner.praiseRequests.add(request);
            }
            Message msg = new Message();
            msg.what = 2;
            msg.obj = owner.praiseRequests;
            owner.praiseHandler.sendMessage(msg);
        }
    }
}
