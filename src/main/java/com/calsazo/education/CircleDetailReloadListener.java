/*
 * Answers a CircleReloadCallback reload by scrolling CircleDetailActivity to its input; no data is
 * reloaded here.
 */
package com.calsazo.education;

final class CircleDetailReloadListener
    implements CircleReloadCallback
{

    final CircleDetailActivity activity;

    CircleDetailReloadListener(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    @Override
    public final void onReload()
    {
        activity.scrollToInput();
    }
}
