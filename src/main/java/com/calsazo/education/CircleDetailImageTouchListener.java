/*
 * Touch handler for the view with id bg in CircleDetailActivity. It tells a quick tap from a
 * longer hold by timestamps stored on the activity. A tap adds a pending praise for the current
 * topic and plays a heart animation at the touch point. A longer hold opens a confirm dialog whose
 * ImageSaveConfirmListener saves the image.
 */
package com.calsazo.education;

import android.view.MotionEvent;
import android.view.View;

import com.calsazo.education.data.CircleData;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.ConfirmDialog;

final class CircleDetailImageTouchListener
    implements android.view.View.OnTouchListener
{

    final CircleDetailActivity activity;

    CircleDetailImageTouchListener(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    CircleDetailImageTouchListener(CircleDetailActivity circledetailactivity, byte byte0)
    {
        this(circledetailactivity);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        int i = motionevent.getAction();
        // Action 0 is ACTION_DOWN, so the time the press starts goes into lastPraiseTime.
        if (view.getId() == R.id.bg && i == 0)
        {
            activity.lastPraiseTime = System.currentTimeMillis();
        }
        // Action 1 is ACTION_UP, and the gap since the down time picks the branch: down at 1000 ms
        // and up at 1300 ms gives 300 < 500, which is a praise.
        if (view.getId() == R.id.bg && i == 1)
        {
            activity.lastReplyTime = System.currentTimeMillis();
            // a short tap praises the post, a long press offers to save the image
            if (activity.lastReplyTime - activity.lastPraiseTime < 500L)
            {
                int j = CircleData.getIntColumn(activity.context, activity.topicId, "postPraiseCount");
                // The label shows the stored count plus one right away, before the stored column
                // is incremented.
                activity.praiseCountText.setText(CommonUtils.formatCount((long)(j + 1)));
                CircleData.incrementPraiseCount(activity.context, activity.topicId);
                // idCache counts praises per topic that have not yet been sent; PraisePostTask
                // later turns each entry into one request.
                if (activity.idCache.containsKey(activity.topicId))
                {
                    activity.idCache.put(activity.topicId, Integer.valueOf(activity.idCache.get(activity.topicId).intValue() + 1));
                } else
                {
                    activity.idCache.put(activity.topicId, Integer.valueOf(1));
                }
                activity.showHeartAnimation(motionevent.getRawX(), motionevent.getRawY());
            } else
            {
                (new ConfirmDialog(activity.context, 1, "\u786E\u5B9A\u8981\u4FDD\u5B58\u8BE5\u56FE\u7247\u5417\uFF1F", "\u53D6\u6D88", "\u786E\u8BA4", new ImageSaveConfirmListener(this))).show();
                // Both times are zeroed after the dialog opens, so the next gesture starts fresh.
                activity.lastPraiseTime = 0L;
                activity.lastReplyTime = 0L;
            }
        }
        // Returning true consumes every event on the view, including events that match no branch.
        return true;
    }
}
