/*
 * Timer task that turns the activity's idCache of pending praise counts into PraiseRequest objects
 * and hands them, as a message, to the activity's handler.
 */
package com.calsazo.education;

import android.os.Message;

import com.calsazo.education.model.PraiseRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

final class PraisePostTask extends TimerTask
{

    final CircleDetailActivity activity;

    PraisePostTask(CircleDetailActivity circledetailactivity)
    {
        activity = circledetailactivity;
    }

    @Override
    public final void run()
    {
        // An empty cache sends no message at all.
        if (!activity.idCache.isEmpty())
        {
            for (Iterator iterator = activity.idCache.entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                PraiseRequest praiserequest = new PraiseRequest();
                praiserequest.topic_id = (String)entry.getKey();
                praiserequest.count = ((Integer)entry.getValue()).intValue();
                // Each entry adds one request; for example, idCache {t1=3, t2=1} adds two requests
                // with counts 3 and 1.
                activity.praiseList.add(praiserequest);
            }

            Message message = new Message();
            // Code 1 is the one PraiseSubmitHandler acts on; that handler empties the cache after
            // sending.
            message.what = 1;
            message.obj = activity.praiseList;
            activity.handler.sendMessage(message);
        }
    }
}
