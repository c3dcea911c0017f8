package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.calsazo.education.activity.InteractionStudyDetailActivity;
import com.calsazo.education.activity.InteractionStudyListActivity;
import com.calsazo.education.model.Problem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J1 and J22: the screen each "type" extra (notifications, the camera shortcut) opens from Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutingTest {

    static Intent home(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("type", type);
    }

    /** Delivers the intent to the running Home (notifications start it with CLEAR_TOP | SINGLE_TOP). */
    static Intent route(ActivityController<HomeActivity> home, Intent intent) {
        home.newIntent(intent);
        return shadowOf(home.get()).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachTypeOpensItsScreen() {
        // The launcher shortcut starts Home with the camera type.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, home("openCamera")).setup();
        assertOpens(CWACCameraActivity.class, shadowOf(home.get()).getNextStartedActivity());

        Intent result = route(home, home("search_question").putExtra("image_id", "img-7"));
        assertOpens(ResultActivity.class, result);
        assertEquals("img-7", ((Problem) result.getParcelableExtra("problem")).imgUuid);
        assertEquals("showResult", result.getStringExtra("type"));
        assertEquals("showNewAudio", route(home, home("showNewAudio").putExtra("image_id", "img-7")).getStringExtra("type"));

        Intent topic = route(home, home("pushEnterReply").putExtra("topicId", "t-3").putExtra("isOneReply", true));
        assertOpens(CircleDetailActivity.class, topic);
        assertEquals("t-3", topic.getStringExtra("topic_id"));
        assertEquals(3, route(home, home("pushEnterReply")).getIntExtra("section", 0));
        assertOpens(CircleDetailActivity.class, route(home, home("hottopic").putExtra("topicId", "t-4")));
        assertOpens(OpsActivity.class, route(home, home("openGG")));
        assertEquals(2, route(home, home("competion").putExtra("pushType", 3040)).getIntExtra("section", -1));
        assertEquals(1, route(home, home("competion").putExtra("pushType", 3010)).getIntExtra("section", -1));

        Intent chat = route(home, home("pushChat").putExtra("chatType", "detail").putExtra("teacherId", "t-9"));
        assertOpens(InteractionStudyDetailActivity.class, chat);
        assertEquals("t-9", chat.getStringExtra("teacherId"));
        assertOpens(InteractionStudyListActivity.class, route(home, home("pushChat").putExtra("chatType", "list")));

        Bundle seminar = route(home, home("pushSeminar").putExtra("specialId", "s-1").putExtra("otherId", "o-2")).getExtras();
        assertEquals("s-1", seminar.getString("specialId"));
        assertEquals("o-2", seminar.getString("otherId"));
        assertNull(route(home, home("pushUpdate")));
        home.destroy();
    }
}
