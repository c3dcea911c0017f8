/*
 * Decides, when run, how the detail screen shows its empty state for a loaded TopicListModel.
 */
package com.calsazo.education;

import android.view.View;
import com.calsazo.education.model.TopicListModel;
import com.calsazo.education.util.CommonUtils;

final class CircleDetailEmptyStateRunnable
    implements Runnable
{

    final CircleDetailActivity activity;
    final TopicListModel model;

    CircleDetailEmptyStateRunnable(CircleDetailActivity circledetailactivity, TopicListModel topiclistmodel)
    {
        activity = circledetailactivity;
        model = topiclistmodel;
    }

    @Override
    public final void run()
    {
        // The screen counts as empty only when the adapter has no rows and the model's replies
        // list is also empty; for example, an adapter count of 0 with 3 replies hides the hint.
        if (activity.adapter.getCount() == 0 && model.result.replies.size() == 0)
        {
            // Without a picture the empty hint is shown; with one, a toast appears instead and the
            // hint keeps its current visibility.
            if (!activity.hasPicture)
            {
                activity.emptyHint.setVisibility(View.VISIBLE);
            } else
            {
                CommonUtils.showToast(activity, "\u8FD8\u6CA1\u4EBA\u8FFD\u8FC7\u6765");
            }
        } else
        {
            activity.emptyHint.setVisibility(View.GONE);
        }
    }
}
