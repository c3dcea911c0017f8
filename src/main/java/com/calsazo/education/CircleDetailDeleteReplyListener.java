/*
 * Confirm-dialog listener that, on confirm, asks CircleDetailActivity to delete by the id given at
 * construction, through the static deleteReplyById. Cancelling does nothing.
 */
package com.calsazo.education;

import com.calsazo.education.widget.ConfirmListener;

final class CircleDetailDeleteReplyListener
    implements ConfirmListener
{

    final CircleDetailActivity activity;
    final String text;

    CircleDetailDeleteReplyListener(CircleDetailActivity circledetailactivity, String s)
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
        CircleDetailActivity.deleteReplyById(activity, text);
    }
}
