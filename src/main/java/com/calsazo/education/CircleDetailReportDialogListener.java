/*
 * On confirm, creates a TopicApi for the activity and registers the activity as its listener, so
 * the outcome reaches the activity. It then deletes the topic whose id was given at construction.
 * Cancel does nothing.
 */
package com.calsazo.education;

import com.calsazo.education.api.TopicApi;
import com.calsazo.education.widget.ConfirmListener;

final class CircleDetailReportDialogListener
    implements ConfirmListener
{

    final CircleDetailActivity activity;
    final String text;

    CircleDetailReportDialogListener(CircleDetailActivity circledetailactivity, String s)
    {
        activity = circledetailactivity;
        text = s;
    }

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onConfirm()
    {
        TopicApi topicapi = new TopicApi(activity);
        topicapi.setListener(activity);
        topicapi.deleteTopic(text);
    }
}
