/*
 * On click, passes the stored text to UiUtils.showImageOrGif with the activity as context, unless
 * CommonUtils.isFastClick reports the click as too soon after the previous one.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

final class CircleDetailCopyClickListener
    implements android.view.View.OnClickListener
{

    final CircleDetailActivity activity;
    final String text;

    CircleDetailCopyClickListener(CircleDetailActivity circledetailactivity, String s)
    {
        activity = circledetailactivity;
        text = s;
    }

    @Override
    public final void onClick(View view)
    {
        if (!CommonUtils.isFastClick())
        {
            UiUtils.showImageOrGif(activity, text);
        }
    }
}
