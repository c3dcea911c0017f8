package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.calsazo.education.data.CircleData;
import com.calsazo.education.model.CircleModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Circle posts kept through the app's provider: stored, counted, found and emptied. */
@RunWith(RobolectricTestRunner.class)
public class CircleDataTest {

    @Test
    public void postsAreStoredCountedAndEmptied() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<CircleModel> posts = new ArrayList<CircleModel>();
        CircleModel post = new CircleModel();
        post.postId = "p1";
        post.postContent = "text";
        post.postUpCount = 3;
        post.postPraiseCount = 5;
        posts.add(post);
        assertEquals(1, CircleData.bulkInsertCircles(context, posts));

        assertEquals(1, CircleData.incrementPraiseCount(context, "p1"));
        assertEquals(6, CircleData.getIntColumn(context, "p1", "postPraiseCount"));
        assertEquals(2, CircleData.adjustCount(context, "p1", "postUpCount", true));
        assertEquals("text", CircleData.getCircleModel(context, "p1").postContent);
        assertEquals(-1, CircleData.adjustCount(context, "missing", "postUpCount", false));

        CircleData.deleteAll(context);
        assertNull(CircleData.getCircleModel(context, "p1"));
    }
}
