package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Splash, launcher shortcuts, the guide once per version, then home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final Screens screens = new Screens();

    /** The launcher starts the app: the splash opens the next screen after its delay, and closes. */
    private Activity launchSplash() throws Exception {
        Activity splash = screens.launch(SplashActivity.class);
        Activity next = screens.next();
        // The splash closes itself once it has opened the next screen.
        assertTrue(splash.isFinishing());
        return next;
    }

    /**
     * Counts every shortcut-install broadcast sent so far in the test, so the number only grows
     * from one launch to the next.
     */
    private int shortcutBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        int n = 0;
        for (Intent intent : sent) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void firstLaunchShowsGuideThenHomeAndLaterLaunchGoesHome() throws Exception {
        Activity guide = launchSplash();
        assertEquals(GuideActivity.class, guide.getClass());
        // The first launch installs two launcher shortcuts.
        assertEquals(2, shortcutBroadcasts());

        guide.findViewById(R.id.guide_button).performClick();
        Activity home = screens.next();
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(guide.isFinishing());
        assertNotNull(home.findViewById(R.id.fl_content_container));

        // The guide is shown once per version, so the second launch goes straight home.
        assertEquals(HomeActivity.class, launchSplash().getClass());
        // Still 2: the broadcast list holds every broadcast since the test began, so the later
        // launch sent no shortcut of its own.
        assertEquals(2, shortcutBroadcasts());
    }
}
