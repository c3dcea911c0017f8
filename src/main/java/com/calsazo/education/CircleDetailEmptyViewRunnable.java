/*
 * Handles the empty state like the topic-based runnable, but judges only by the adapter: a count
 * of zero or less shows the hint, or a toast when the post has a picture; otherwise the hint is
 * hidden.
 */
package com.calsazo.education;

import android.view.View;
import com.calsazo.education.util.CommonUtils;

final class CircleDetailEmptyViewRunnable
    implements Runnable
{

    final CircleDetailActivity activity;

    CircleDetailEmptyViewRunnable(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    @Override
    public final void run()
    {
        if (activity.adapter.getCount() <= 0)
        {
            if (!activity.hasPicture)
            {
                activity.emptyHint.setVisibility(View.VISIBLE);
            } else
            {
                // In this branch the hint's visibility stays as it was.
                CommonUtils.showToast(activity, "\u8FD8\u6CA1\u4EBA\u8FFD\u8FC7\u6765");
            }
        } else
        {
            activity.emptyHint.setVisibility(View.GONE);
        }
    }
}
