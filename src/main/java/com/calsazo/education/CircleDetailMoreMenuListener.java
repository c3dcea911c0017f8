/*
 * Item-click handler for the detail screen's action menu. It closes the action dialog, then acts
 * only on the first item: the post's author deletes the topic, and anyone else opens the report
 * flow.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.Logger;
import com.calsazo.education.util.ReportDialogHelper;

final class CircleDetailMoreMenuListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final CircleDetailActivity activity;

    CircleDetailMoreMenuListener(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The dialog may be null; onMenuDismissed is called only when there was a dialog to
        // dismiss.
        if (activity.actionDialog != null)
        {
            activity.actionDialog.dismiss();
            activity.onMenuDismissed();
        }
        switch (i)
        {
        // Any position other than 0 does nothing beyond closing the dialog.
        default:
            return;

        case 0:
            // the author may delete the own post, anyone else reports it
            if (AppPreferences.getUserId(activity).equals(activity.circleModel.userId))
            {
                Logger.logError("\u81EA\u5DF1\u53D1\u7684\u5E16\u5B50\u53EF\u4EE5\u5220\u9664", "");
                // Deleting uses circleModel.postId, while reporting passes the activity's topicId
                // together with the type "2".
                activity.deleteTopic(activity.circleModel.postId);
            } else
            {
                (new ReportDialogHelper(activity.context, "2", activity.topicId)).loadReportTypes();
            }
            break;
        }
    }
}
