package com.calsazo.education;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calsazo.education.activity.InteractionStudyDetailActivity;
import com.calsazo.education.activity.InteractionStudyListActivity;
import com.calsazo.education.model.Problem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServerRule;

/** The screen each "type" extra (notifications, the camera shortcut) opens from Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutingTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    static Intent home(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("type", type);
    }

    /** The intent reaches the running Home as a notification's tap sends it (CLEAR_TOP | SINGLE_TOP); the screen on top then. */
    Activity route(Intent intent) throws Exception {
        // NEW_TASK is required to start an activity from the application context. CLEAR_TOP with
        // SINGLE_TOP hands the intent to the running Home instead of a new one.
        RuntimeEnvironment.getApplication().startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        return screens.next();
    }

    static Intent assertOpens(Class<?> screen, Activity opened) {
        assertEquals(screen, opened.getClass());
        return opened.getIntent();
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        // The launcher shortcut starts Home with the camera type.
        HomeActivity home = screens.launch(HomeActivity.class, home("openCamera"));
        // On launch, the openCamera type opens the camera at once.
        assertOpens(CWACCameraActivity.class, screens.next());

        Intent result = assertOpens(ResultActivity.class, route(home("search_question").putExtra("image_id", "img-7")));
        assertEquals("img-7", ((Problem) result.getParcelableExtra("problem")).imgUuid);
        // Home rewrites the type to "showResult" for search_question, but passes showNewAudio
        // through unchanged.
        assertEquals("showResult", result.getStringExtra("type"));
        assertEquals("showNewAudio", route(home("showNewAudio").putExtra("image_id", "img-7")).getIntent().getStringExtra("type"));

        Intent topic = assertOpens(CircleDetailActivity.class, route(home("pushEnterReply").putExtra("topicId", "t-3").putExtra("isOneReply", true)));
        assertEquals("t-3", topic.getStringExtra("topic_id"));
        // With no extras, pushEnterReply still lands on section 3.
        assertEquals(3, route(home("pushEnterReply")).getIntent().getIntExtra("section", 0));
        assertOpens(CircleDetailActivity.class, route(home("hottopic").putExtra("topicId", "t-4")));
        assertOpens(OpsActivity.class, route(home("openGG")));
        // pushType picks the section: 3040 gives 2 and 3010 gives 1. The -1 default would show the
        // extra was missing.
        assertEquals(2, route(home("competion").putExtra("pushType", 3040)).getIntent().getIntExtra("section", -1));
        assertEquals(1, route(home("competion").putExtra("pushType", 3010)).getIntent().getIntExtra("section", -1));

        Intent chat = assertOpens(InteractionStudyDetailActivity.class, route(home("pushChat").putExtra("chatType", "detail").putExtra("teacherId", "t-9")));
        assertEquals("t-9", chat.getStringExtra("teacherId"));
        assertOpens(InteractionStudyListActivity.class, route(home("pushChat").putExtra("chatType", "list")));

        Bundle seminar = route(home("pushSeminar").putExtra("specialId", "s-1").putExtra("otherId", "o-2")).getIntent().getExtras();
        assertEquals("s-1", seminar.getString("specialId"));
        assertEquals("o-2", seminar.getString("otherId"));
        // pushUpdate opens no screen; Home stays on top.
        assertEquals(home, route(home("pushUpdate")));
    }
}
