/*
 * Handler that submits praise lists for CircleDetailActivity. For message code 1, it sends the
 * list through sendPraises and then empties praiseList and idCache; other codes are ignored.
 */
package com.calsazo.education;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class PraiseSubmitHandler extends Handler
{

    final CircleDetailActivity activity;

    PraiseSubmitHandler(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1:
            ArrayList arraylist = (ArrayList)message.obj;
            activity.sendPraises(activity.context, arraylist);
            // Clearing happens only after sendPraises has received the list, so the counts are
            // kept until passed on and the next timer run starts from empty.
            activity.praiseList.clear();
            activity.idCache.clear();
            return;
        }
    }
}
