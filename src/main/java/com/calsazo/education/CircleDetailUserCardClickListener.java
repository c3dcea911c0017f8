/*
 * Opens a user card from a post on the detail screen. Fast clicks, a missing model, an empty user
 * id and the signed-in user's own posts are ignored.
 */
package com.calsazo.education;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.model.CircleModel;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.FriendSupportPresenter;
import com.umeng.analytics.MobclickAgent;

final class CircleDetailUserCardClickListener
    implements android.view.View.OnClickListener
{

    final CircleDetailActivity activity;
    final CircleModel model;

    CircleDetailUserCardClickListener(CircleDetailActivity circledetailactivity, CircleModel circlemodel)
    {
        activity = circledetailactivity;
        model = circlemodel;
    }

    @Override
    public final void onClick(View view)
    {
        if (CommonUtils.isFastClick())
        {
            return;
        }
        if (model == null || CharSequenceUtils.isEmpty(model.userId) || model.userId.equals(AppPreferences.getUserId(activity.context)))
        {
            return;
        }
        // is_friend is compared as text, so only the exact string "true" opens the friend detail.
        // Null or any other value takes the presenter path.
        String s = model.is_friend;
        // lastKey keeps the tapped user's id on the activity on both paths.
        activity.lastKey = model.userId;
        if ("true".equals(s))
        {
            FriendDetailNewActivity.start((Activity)activity.context, activity.lastKey, 2);
        } else
        {
            MobclickAgent.onEvent(activity, "Cir_Open_Card");
            // The tap is first logged as an analytics event, and then a new FriendSupportPresenter
            // replaces the activity's helper on every such click.
            activity.helper = new FriendSupportPresenter(activity.context, 1);
            activity.helper.askQuestion(activity.lastKey);
        }
    }
}
