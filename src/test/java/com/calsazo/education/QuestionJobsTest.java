package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** J6 and J7: a question photographed from the history tab, its answers, and the question history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionJobsTest {

    static final String MOBILE = "13900000002";
    static final File BANK = new File("stubs/server/data/questions");

    @Rule
    public ApiServerRule server = new ApiServerRule();

    ActivityController<HomeActivity> home;

    @Before
    public void logIn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Screens.logIn(home.get(), MOBILE, "secret12");
    }

    /**
     * The history tab's camera button, the shutter (the camera hands over the picture file), OK on the
     * crop page: the history screen opens with the question screen over it.
     */
    QuestionDetailActivity photograph(File picture) throws Exception {
        System.setProperty("camera.picture", picture.getAbsolutePath());
        home.get().findViewById(R.id.camera_button).performClick();
        home.newIntent(shadowOf(home.get()).getNextStartedActivity());
        final CWACCameraActivity camera = (CWACCameraActivity) Screens.next(home.get());
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return camera.cameraFragment.isCameraReady();
            }
        });
        camera.findViewById(R.id.take_photo_iv).performClick();
        final View confirm = camera.findViewById(R.id.crop_confirm);
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return confirm.isShown() && confirm.isEnabled();
            }
        });
        confirm.performClick();
        Intent detail = shadowOf(camera).getNextStartedActivity();
        Intent history = shadowOf(camera).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        Robolectric.buildActivity(HistoryActivity.class, history).setup();
        return Robolectric.buildActivity(QuestionDetailActivity.class, detail).setup().get();
    }

    /** What the answer page of the question screen shows once it asks for its data. */
    static String answerPage(final QuestionDetailActivity detail) throws Exception {
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.currentFragment != null && detail.currentFragment.getView() != null;
            }
        });
        BridgeWebView page = (BridgeWebView) detail.currentFragment.getView().findViewById(R.id.answer_page_web);
        page.new PageBridge().call("pageReady", null, null);
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                String script = shadowOf(page).getLastEvaluatedJavascript();
                return script != null && script.contains("pageDataReady");
            }
        });
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void aBankQuestionsPhotoGetsItsAnswersOnTheAnswerPage() throws Exception {
        QuestionDetailActivity detail = photograph(new File(BANK, "q1.png"));
        String page = answerPage(detail);
        assertTrue(page, page.contains("x = 5"));
        assertTrue(page.contains("移项得 3x = 20 - 5 = 15"));
        assertEquals(1, ApiServer.questions(MOBILE).size());
    }
}
