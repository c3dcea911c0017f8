/*
 * Handler that the praise code drives by message code. Code 2 carries a batch of praise requests
 * to sync, and code 1 ends the touch-pending window.
 */
package com.calsazo.education.adapter;

import android.os.Handler;
import android.os.Message;

import com.calsazo.education.model.PraiseRequest;

import java.util.ArrayList;

final class PraiseHandler extends Handler {
    final CircleAdapter owner;

    PraiseHandler(CircleAdapter circleAdapter) {
        owner = circleAdapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                ArrayList<PraiseRequest> requests = (ArrayList<PraiseRequest>) msg.obj;
                // msg.obj is the adapter's own praiseRequests list, so it is synced first and only
                // then cleared, together with the pending counts it was built from.
                CircleAdapter.syncPraises(owner, owner.mContext, requests);
                owner.praiseRequests.clear();
                owner.pendingPraises.clear();
                break;

            case 1:
                owner.touchPending = false;
                break;
        }
    }
}
