package com.calsazo.education;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.calsazo.education.data.EducationDatabaseHelper;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.xmpp.XmppPreferences;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Test helper: runs screens as the host does. A started screen comes up over the one that started
 * it; a finished screen closes, hands its result back, and the one below resumes; an intent for a
 * screen that runs already (CLEAR_TOP, SINGLE_TOP) closes the screens above it and is handed to it.
 * Answers from the server arrive on the main looper while a test waits. As a rule
 * ({@code @Rule public final Screens screens = new Screens();}) it is the app's process for the test:
 * it starts anew, and the screens still open close when the test ends (Home's timer with them).
 * The device's content (contacts, pictures) is given by provide().
 */
public final class Screens implements TestRule {

    /**
     * The screens, bottom first; requestCodes runs beside it, one code per screen at the same
     * index, -1 for a screen not started for a result.
     */
    private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    private final ArrayList<Integer> requestCodes = new ArrayList<Integer>();
    /**
     * Starts of the app's own screens wait here for next(); starts of another app's screens wait
     * in others for answer().
     */
    private final ArrayList<ShadowActivity.IntentForResult> pending = new ArrayList<ShadowActivity.IntentForResult>();
    private final ArrayList<ShadowActivity.IntentForResult> others = new ArrayList<ShadowActivity.IntentForResult>();

    /**
     * Each test starts the app anew, but Robolectric keeps the app's classes, with their static
     * fields, from one test to the next while the device clock starts again from zero: the times
     * that the tap and request guards of CommonUtils last let through are set back to what a new
     * process starts with, or taps in this test would count as repeats of the last test's; the
     * database helper and the push settings would keep the last test's database and preferences,
     * and a history screen of the last test would be taken for one that runs (the camera's crop
     * opens it only when none runs).
     */
    public Screens() {
        try {
            Field interval = CommonUtils.class.getDeclaredField("FAST_CLICK_MS");
            interval.setAccessible(true);
            for (String guard : new String[] { "lastClickTime", "lastLockTime", "lastRequestTime" }) {
                Field last = CommonUtils.class.getDeclaredField(guard);
                last.setAccessible(true);
                // Set to minus the interval: with an interval of 800, a tap at clock 0 comes 800
                // ms after the last one and passes the guard.
                last.setLong(null, -interval.getLong(null));
            }
            for (Class<?> singleton : new Class<?>[] { EducationDatabaseHelper.class, XmppPreferences.class }) {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                // Each singleton's instance is cleared; a field not found fails the rule at once.
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        HistoryActivity.instance = null;
        HistoryActivity.context = null;
    }

    @Override
    public Statement apply(final Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    test.evaluate();
                } finally {
                    // Runs even when the test fails, so the next test starts with no screens open.
                    close();
                }
            }
        };
    }

    /** The process ends: each screen still open closes, the top one first. */
    public void close() {
        if (!stack.isEmpty()) {
            // Only the top screen runs; the ones under it are stopped already.
            stack.get(stack.size() - 1).pause().stop();
        }
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).destroy();
            requestCodes.remove(requestCodes.size() - 1);
        }
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** Starts a screen by its intent, over the one on top (which pauses and stops) if any. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        return type.cast(open(type, intent, -1, true));
    }

    /** Brings a screen up over the one on top, which pauses and stops unless it is stopped already. */
    private Activity open(Class<? extends Activity> type, Intent intent, int requestCode, boolean belowRuns) {
        // belowRuns is false when the screen under it is stopped already, so it is not paused or
        // stopped again.
        ActivityController<? extends Activity> below = stack.isEmpty() || !belowRuns ? null : stack.get(stack.size() - 1);
        if (below != null) {
            // The screen below pauses before the new one is made and stops after it is up, in the
            // host's order.
            below.pause();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        if (below != null) {
            below.stop();
        }
        stack.add(screen);
        requestCodes.add(requestCode);
        // After every change the activity manager reports the new top screen.
        showTask();
        return screen.get();
    }

    /** The system's running task, as the activity manager tells it: the app's, with the screen on top. */
    private void showTask() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(top(), top().getClass());
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Activity.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(java.util.Collections.singletonList(task));
    }

    public Activity top() {
        // Throws on an empty stack.
        return stack.get(stack.size() - 1).get();
    }

    /** The topmost running screen of this type, or null. */
    public <T extends Activity> T find(Class<T> type) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (type.isInstance(stack.get(i).get())) {
                return type.cast(stack.get(i).get());
            }
        }
        return null;
    }

    /**
     * Waits for the app to start a screen, and brings it up as the host does; every start asked
     * for by then is run in turn, oldest first (a screen handed an intent may start another). The
     * screen the last start went to is returned (it may have finished since, if it closes at once).
     */
    public Activity next() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return collect();
            }
        });
        Activity last = null;
        while (collect()) {
            // Oldest first; a start may ask for more, which the next collect() picks up, and
            // settle() closes a screen that finished at once.
            ShadowActivity.IntentForResult start = pending.remove(0);
            last = start(start.intent, start.requestCode);
            settle();
        }
        return last;
    }

    /**
     * Takes the starts asked for since the last look into the pending ones, oldest first
     * (Robolectric lists them newest first, each with its request code, -1 for none); a start of
     * another app's screen waits for answer(). True while one is pending.
     */
    private boolean collect() {
        ArrayList<ShadowActivity.IntentForResult> taken = new ArrayList<ShadowActivity.IntentForResult>();
        ShadowActivity.IntentForResult start;
        // Robolectric hands them back newest first; adding each at the front makes the list oldest
        // first.
        while ((start = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            taken.add(0, start);
        }
        // Both records are emptied, so each start is taken only once.
        shadowOf(top()).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult each : taken) {
            // An intent with no component is for another app, such as a gallery or a crop.
            if (each.intent.getComponent() != null) {
                pending.add(each);
            } else {
                others.add(each);
            }
        }
        return !pending.isEmpty();
    }

    private Activity start(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        // SINGLE_TOP comes from the intent's flag or from the screen's launch mode.
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        int running = -1;
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // Stops at the topmost screen of this type.
            for (int i = stack.size() - 1; i >= 0 && running < 0; i--) {
                running = stack.get(i).get().getClass() == type ? i : -1;
            }
        } else if (singleTop && top().getClass() == type) {
            running = stack.size() - 1;
        }
        if (running < 0) {
            return open(type, intent, requestCode, true);
        }
        // The screens above the running one close (the result of the one just above goes to it);
        // it gets the intent, or is made anew when it does not take intents (no SINGLE_TOP).
        ActivityController<? extends Activity> target = stack.get(running);
        // With screens above the target only the top one runs, so it alone pauses and stops; with
        // none, the target pauses to take the intent.
        if (running < stack.size() - 1) {
            stack.get(stack.size() - 1).pause().stop();
        } else {
            target.pause();
        }
        while (stack.size() > running + 1) {
            ActivityController<? extends Activity> closing = stack.remove(stack.size() - 1);
            int code = requestCodes.remove(requestCodes.size() - 1);
            closing.get().finish();
            // Only the screen just above the target hands its result to it, and the target
            // restarts then.
            if (stack.size() == running + 1) {
                deliver(closing, code, target);
                target.restart();
            }
            closing.destroy();
        }
        if (singleTop) {
            target.newIntent(intent);
            target.resume();
            return target.get();
        }
        // CLEAR_TOP without SINGLE_TOP: the running screen closes and a new one takes its place;
        // the one below it is stopped, hence belowRuns false.
        target.get().finish();
        stack.remove(running);
        requestCodes.remove(running);
        target.stop().destroy();
        return open(type, intent, requestCode, false);
    }

    /**
     * Another app's screen that the top screen started for a result (a gallery, a crop) returns
     * it: the app's screen stops while it runs, gets the result and resumes, as the host runs it.
     */
    public void answer(final String action, int resultCode, Intent data) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                collect();
                for (ShadowActivity.IntentForResult each : others) {
                    if (action.equals(each.intent.getAction())) {
                        return true;
                    }
                }
                return false;
            }
        });
        ShadowActivity.IntentForResult start = null;
        for (ShadowActivity.IntentForResult each : others) {
            // The last match wins: the newest start of this action.
            start = action.equals(each.intent.getAction()) ? each : start;
        }
        others.remove(start);
        ActivityController<? extends Activity> screen = stack.get(stack.size() - 1);
        // The app's screen stops while the other app runs, and restarts once it has the result.
        screen.pause().stop();
        shadowOf(screen.get()).receiveResult(start.intent, resultCode, data);
        screen.restart().resume();
        settle();
    }

    /**
     * Closes each finished screen: the result of one on top goes to the one below, which resumes;
     * one that finished under another goes at once (the task's first one too, with no result to hand on).
     */
    public void settle() {
        // From the one under the top downwards; the top is handled after, since its result goes to
        // a running screen.
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> closing = stack.remove(i);
                int requestCode = requestCodes.remove(i);
                // The bottom screen has none below it to take a result.
                if (i > 0) {
                    deliver(closing, requestCode, stack.get(i - 1));
                }
                closing.destroy();
            }
        }
        // The last screen is never closed here, even when it finishes.
        while (stack.size() > 1 && top().isFinishing()) {
            ActivityController<? extends Activity> closing = stack.remove(stack.size() - 1);
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            // The host's order: the closing screen pauses, the one below gets the result, restarts
            // and resumes, then the closing one stops and goes.
            closing.pause();
            deliver(closing, requestCode, below);
            below.restart().resume();
            closing.stop().destroy();
        }
        if (!stack.isEmpty()) {
            showTask();
        }
    }

    private static void deliver(ActivityController<? extends Activity> closing, int requestCode, ActivityController<? extends Activity> below) {
        Activity closed = closing.get();
        // A code of -1 means no result was asked for, and none is handed on.
        if (requestCode >= 0) {
            shadowOf(below.get()).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
                    shadowOf(closed).getResultIntent());
        }
    }

    /**
     * The device's content provider of this authority (contacts, media) holds these rows of these
     * columns, and answers each query with them.
     */
    public static void provide(String authority, String[] columns, Object[]... rows) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        DeviceProvider provider = Robolectric.buildContentProvider(DeviceProvider.class).create(info).get();
        provider.columns = columns;
        provider.rows = rows;
    }

    /** A content provider of the device, as provide() fills it. */
    public static final class DeviceProvider extends ContentProvider {
        String[] columns;
        Object[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns all the rows, whatever the projection, selection or order.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Read-only: writes change nothing and report no rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Runs the main looper one task at a time, closing a screen as soon as it finished, until the
     * condition holds; the clock moves on 50 ms between rounds.
     */
    public void await(Callable<Boolean> condition) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The limit is 30 s of real time, not of the device clock.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            settle();
            // settle() runs after each task, so a screen that finished closes before the next task
            // runs.
            while (!main.isIdle()) {
                main.runOneTask();
                settle();
            }
            if (condition.call()) {
                return;
            }
            // The real sleep lets the server's answers and other threads go on; the device clock
            // moves 50 ms a round, so delayed messages fall due.
            Thread.sleep(20);
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        }
        // The failure names the top screen and the last toast.
        fail("timed out on " + top().getClass().getSimpleName() + ", last toast: "
                + ShadowToast.getTextOfLatestToast());
    }

}
