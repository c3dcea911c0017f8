/*
 * Handles the result of loading one post's topic for CircleDetailActivity. A failure carrying a
 * TopicListModel shows its message and closes the screen; any other failure object is ignored. On
 * success, the post is read back from CircleData by postId and pushed into the adapter and the
 * activity, and then the input and comment loader are set up.
 */
package com.calsazo.education;

import android.content.Context;
import android.database.Cursor;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.data.CircleData;
import com.calsazo.education.model.CircleModel;
import com.calsazo.education.model.TopicListModel;
import com.calsazo.util.UiUtils;

final class CircleDetailTopicLoadListener
    implements ApiListener
{

    final CircleDetailActivity activity;
    final String postId;

    CircleDetailTopicLoadListener(CircleDetailActivity circledetailactivity, String s)
    {
        activity = circledetailactivity;
        postId = s;
    }

    @Override
    public final void onFailure(Object obj)
    {
        if (obj instanceof TopicListModel)
        {
            obj = (TopicListModel)obj;
            UiUtils.showToast(activity.context, ((TopicListModel) (obj)).msg);
            activity.finish();
        }
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // A success object of any other type leaves the screen untouched.
        if (!(obj instanceof TopicListModel))
        {
            return;
        }
        Context context = activity.context;
        String s = postId;
        // A null context skips the reply query but none of the steps after it.
        if (context != null)
        {
            // queries the cached replies of this post
            Cursor cursor = context.getContentResolver().query(CircleModel.Columns.URI, null, "(replyId = ?)", new String[] {
                String.valueOf(s)
            }, null);
            if (cursor != null)
            {
                cursor.getCount();
                cursor.close();
            }
        }
        // The model may be null; then the adapter receives null, topicId keeps its previous value
        // and bindCircle still gets null.
        activity.circleModel = CircleData.getCircleModel(activity, postId);
        if (activity.adapter != null)
        {
            activity.adapter.setCircleModel(activity.circleModel);
        }
        if (activity.circleModel != null)
        {
            activity.topicId = activity.circleModel.postId;
        }
        activity.bindCircle(activity.circleModel);
        activity.setupInput();
        // The comment loader starts last, after the circle is bound and the input is set up.
        activity.initCommentLoader();
    }
}
