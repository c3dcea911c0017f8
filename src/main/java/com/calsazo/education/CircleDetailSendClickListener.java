/*
 * On click, opens the activity's share dialog with its shareBundle field, read at click time, so
 * the current bundle is used.
 */
package com.calsazo.education;

import android.view.View;

final class CircleDetailSendClickListener
    implements android.view.View.OnClickListener
{

    final CircleDetailActivity activity;

    CircleDetailSendClickListener(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showShareDialog(activity.shareBundle);
    }
}
