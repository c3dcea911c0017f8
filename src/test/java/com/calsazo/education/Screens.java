package com.calsazo.education;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calsazo.education.util.CommonUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Test helper: runs screens as the host does. A started screen comes up over the one that started
 * it; a finished screen closes, hands its result back, and the one below resumes. Answers from the
 * server arrive on the main looper while a test waits.
 */
public final class Screens {

    private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    private final ArrayList<Integer> requestCodes = new ArrayList<Integer>();

    /**
     * Each test starts the app anew, but Robolectric keeps the app's classes, with their static
     * fields, from one test to the next while the device clock starts again from zero: the times
     * that the tap and request guards of CommonUtils last let through are set back to what a new
     * process starts with, or taps in this test would count as repeats of the last test's.
     */
    public Screens() {
        try {
            Field interval = CommonUtils.class.getDeclaredField("FAST_CLICK_MS");
            interval.setAccessible(true);
            for (String guard : new String[] { "lastClickTime", "lastLockTime", "lastRequestTime" }) {
                Field last = CommonUtils.class.getDeclaredField(guard);
                last.setAccessible(true);
                last.setLong(null, -interval.getLong(null));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** Starts a screen by its intent, over the one on top (which pauses and stops) if any. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        if (below != null) {
            below.stop();
        }
        stack.add(screen);
        requestCodes.add(-1);
        return screen.get();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Waits for the top screen to start another, and brings that one up over it. */
    public Activity next() throws Exception {
        final Activity from = top();
        final Intent[] intent = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                intent[0] = shadowOf(from).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
        below.pause();
        Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent[0]).setup();
        below.stop();
        stack.add(screen);
        requestCodes.add(forResult == null ? -1 : forResult.requestCode);
        return screen.get();
    }

    /** Closes each finished screen on top: its result goes to the one below, which resumes. */
    public void settle() {
        while (stack.size() > 1 && top().isFinishing()) {
            ActivityController<? extends Activity> closing = stack.remove(stack.size() - 1);
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            Activity closed = closing.get();
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            closing.pause();
            if (requestCode >= 0) {
                shadowOf(below.get()).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
                        shadowOf(closed).getResultIntent());
            }
            below.restart().resume();
            closing.stop().destroy();
        }
    }

    /**
     * Runs the main looper one task at a time, closing a screen as soon as it finished, until the
     * condition holds; the clock moves on 50 ms between rounds.
     */
    public void await(Callable<Boolean> condition) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            settle();
            while (!main.isIdle()) {
                main.runOneTask();
                settle();
            }
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        }
        fail("timed out");
    }

}
