/*
 * On click, selects position 2 in the ListView cast from listView.i(). If isBusy is set, which
 * KeyboardVisibilityListener does when it judges the keyboard shown, it scrolls to the list;
 * otherwise it resets the input and scrolls to it.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.ListView;

final class CircleDetailJumpClickListener
    implements android.view.View.OnClickListener
{

    final CircleDetailActivity activity;

    CircleDetailJumpClickListener(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    @Override
    public final void onClick(View view)
    {
        ((ListView)activity.listView.i()).setSelection(2);
        if (activity.isBusy)
        {
            activity.scrollToList();
        } else
        {
            activity.resetInput();
            activity.scrollToInput();
        }
    }
}
