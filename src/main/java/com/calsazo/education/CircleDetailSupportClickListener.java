/*
 * On click, a logged-in user sends a support request for the bound post, with its post id and
 * current isSupport value. Anyone else is sent to the login screen instead.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.model.CircleModel;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.util.UiUtils;

final class CircleDetailSupportClickListener
    implements android.view.View.OnClickListener
{

    final CircleDetailActivity activity;
    final CircleModel model;

    CircleDetailSupportClickListener(CircleDetailActivity circledetailactivity, CircleModel circlemodel)
    {
        activity = circledetailactivity;
        model = circlemodel;
    }

    @Override
    public final void onClick(View view)
    {
        if (AppPreferences.isLoggedIn(activity.context))
        {
            // Both values come from the model captured when the listener was built, read at the
            // moment of the click.
            activity.support(model.postId, model.isSupport);
        } else
        {
            UiUtils.gotoLogin(activity.context);
        }
    }
}
