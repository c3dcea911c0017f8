/*
 * Touch handler for a topic photo that tells a short tap from a long press. A tap adds one praise
 * locally, queues it for batched sync and plays the praise animation. A press of 500 ms or more
 * offers to save the image instead. Each down or up restarts a 600 ms message that clears the
 * adapter's touchPending flag. Taps collect in the adapter's pendingPraises map, which
 * PraiseSyncTask later turns into requests.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.calsazo.education.R;
import com.calsazo.education.data.CircleData;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.ConfirmDialog;

final class PraiseTouchListener implements View.OnTouchListener {
    final CircleAdapter owner;
    ViewHolder holder;
    private Context context;

    private String id;

    private PraiseTouchListener(CircleAdapter circleAdapter, ViewHolder holder2, String id2,
                                Context ctx) {
        owner = circleAdapter;
        holder = holder2;
        id = id2;
        context = ctx;
    }

    /**
     * Package constructor whose extra byte is ignored; it delegates to the private one.
     */
    PraiseTouchListener(CircleAdapter adapter, ViewHolder holder2, String id2, Context context2,
                        byte b) {
        this(adapter, holder2, id2,context2);
    }

    /**
     * Always returns true, so every event on the view is consumed; events on other view ids are
     * otherwise ignored.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (v.getId() == R.id.topic_photo && action == MotionEvent.ACTION_DOWN) {
            owner.touchPending = true;
            owner.touchDownTime = System.currentTimeMillis();
            // Removing any queued code-1 message keeps a single timer, so touchPending drops 600
            // ms after the latest touch rather than the first.
            if (owner.praiseHandler.hasMessages(1)) {
                owner.praiseHandler.removeMessages(1);
            }
            Message msg = new Message();
            msg.what = 1;
            owner.praiseHandler.sendMessageDelayed(msg, 600);
        }
        if (v.getId() == R.id.topic_photo && action == MotionEvent.ACTION_UP) {
            owner.touchPending = true;
            if (owner.praiseHandler.hasMessages(1)) {
                owner.praiseHandler.removeMessages(1);
            }
            Message msg = new Message();
            msg.what = 1;
            owner.praiseHandler.sendMessageDelayed(msg, 600);

            owner.touchUpTime = System.currentTimeMillis();
            // a short tap praises, a long press offers to save the image
            if (owner.touchUpTime - owner.touchDownTime < 500) {
                // The label shows the stored count plus one before the store is incremented, so
                // both agree: stored 9 gives label 10, then the store becomes 10.
                holder.praiseCountText
                    .setText(CommonUtils.formatCount(CircleData.getIntColumn(context, id,
                        "postPraiseCount") + 1));
                CircleData.incrementPraiseCount(context, id);
                // pendingPraises counts taps per topic id until a sync clears it; three taps on
                // one topic give a single entry of 3.
                if (owner.pendingPraises.containsKey(id)) {
                    owner.pendingPraises.put(id, owner.pendingPraises.get(id) + 1);
                } else {
                    owner.pendingPraises.put(id, 1);
                }

                CircleAdapter.showPraiseAnimation(owner, event.getRawX(), event.getRawY());
            } else {
                new ConfirmDialog(owner.mContext, 1, "确定要保存该图片吗？",
                    "取消", "确认", new SaveImageConfirmListener(this)).show();

                // Both times are reset after a long press; the next down sets touchDownTime again.
                owner.touchDownTime = 0;
                owner.touchUpTime = 0;
            }
        }

        return true;
    }
}
