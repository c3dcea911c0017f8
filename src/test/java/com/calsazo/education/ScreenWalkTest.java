package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServerRule;

/** The first screens on a phone of 360 by 740 dp, followed from the start by touches on what shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    /**
     * A finger's touch at the middle of the control, given to the screen's window: the control must
     * have a size, lie on the screen, and take the touch (nothing covers it).
     */
    private Activity touch(Activity screen, int id, Class<? extends Activity> opens) throws Exception {
        return touch(screen, screen.findViewById(id), screen.getResources().getResourceEntryName(id), opens);
    }

    private Activity touch(Activity screen, View control, String name, Class<? extends Activity> opens) throws Exception {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        View window = screen.getWindow().getDecorView();
        assertTrue(name + " has no size", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + control.getWidth() <= window.getWidth()
                && at[1] + control.getHeight() <= window.getHeight());
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Activity next = screens.next();
        assertEquals(name + " did not take the touch", opens, next.getClass());
        return next;
    }

    @Test
    public void firstScreensTakeTouches() throws Exception {
        screens.launch(SplashActivity.class);
        Activity guide = screens.next();
        Activity home = touch(guide, R.id.guide_button, HomeActivity.class);
        touch(home, R.id.camera_button, CWACCameraActivity.class);
        screens.top().finish();
        screens.settle();
        Activity login = touch(home, R.id.home_tab_me, LoginActivity_InputMobile.class);
        Users.type(login, R.id.phone, Student.MOBILE);
        touch(login, R.id.next, Register_HaveMobile.class);

        Student.register(Student.MOBILE, "secret1");
        Users.login(screens, Student.MOBILE, "secret1");
        while (screens.top() != home) {
            screens.top().finish();
            screens.settle();
        }
        Activity me = touch(home, R.id.home_tab_me, PersonalSettingActivity.class);
        ListView menu = (ListView) me.findViewById(R.id.profile_menu_list);
        touch(me, menu.getChildAt(menu.getChildCount() - 1), "the menu's last row", SettingActivity.class);
    }
}
