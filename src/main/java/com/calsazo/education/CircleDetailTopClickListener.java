/*
 * On click, a logged-out user is sent to login. A logged-in user gets position 2 selected in the
 * ListView from listView.i() and the screen scrolled to the input; isBusy is never consulted here.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.ListView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.util.UiUtils;

final class CircleDetailTopClickListener
    implements android.view.View.OnClickListener
{

    final CircleDetailActivity activity;

    CircleDetailTopClickListener(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (!AppPreferences.isLoggedIn(activity.context))
        {
            UiUtils.gotoLogin(activity.context);
        } else
        {
            ((ListView)activity.listView.i()).setSelection(2);
            activity.scrollToInput();
        }
    }
}
