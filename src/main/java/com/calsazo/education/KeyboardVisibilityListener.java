package com.calsazo.education;

import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{

    final CircleDetailActivity activity;

    KeyboardVisibilityListener(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    /**
     * Sets isBusy while the soft keyboard is taken to be open.
     */
    @Override
    public final void onGlobalLayout()
    {
        // the soft keyboard counts as shown when the root view is clearly taller than the layout
        int i = activity.effectLayer.getRootView().getHeight();
        int j = activity.effectLayer.getHeight();
        int k = activity.footerLayout.getHeight();
        // Example: a 1920 root, 1000 layout and 80 footer give 920 > 180, so busy.
        if (i - j > k + 100)
        {
            activity.isBusy = true;
        } else
        {
            activity.isBusy = false;
        }
    }
}
