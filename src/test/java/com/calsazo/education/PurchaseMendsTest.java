package com.calsazo.education;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.calsazo.education.model.ExerciseBookDetailModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** What follows a purchase: no follow. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseMendsTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Rule
    public final Screens screens = new Screens();

    /**
     * Polls the paths the server recorded while the main looper runs; it fails after await's 30
     * seconds.
     */
    void awaitRequest(final String path) throws Exception {
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return ApiServer.requests().contains(path);
            }
        });
    }

    @Test
    public void aBoughtSetLoadsItsTeacherWithoutFollowingHim() throws Exception {
        ExerciseBookDetailActivity detail = screens.launch(ExerciseBookDetailActivity.class,
                new Intent().putExtra("item_id", "set1"));
        // The detail model is built by hand with only the teacher id set; its inner classes need
        // the outer instance.
        ExerciseBookDetailModel model = new ExerciseBookDetailModel();
        detail.model = model.new ExerciseAndCommentModel();
        detail.model.exercises = model.new ExerciseDetail();
        detail.model.exercises.teacher_id = "t1";
        // Runs the callback as a completed purchase runs it.
        new PurchaseSuccessCallback(new ExerciseActionClickListener(detail, detail.model)).onSuccess();
        // The follow check only counts once the teacher query went out, so it waits for that
        // request first.
        awaitRequest("/teacher/api/student/queryTeacherWithFollow");
        assertFalse(ApiServer.requests().contains("/teacher/api/follow/add"));
    }
}
