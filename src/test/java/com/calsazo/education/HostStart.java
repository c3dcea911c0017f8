package com.calsazo.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;

import apiserver.ApiServer;
import apiserver.Prosody;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's start, not a test (surefire's default run leaves it out): starts the API server
 * stand-in and the push server (prosody), launches SplashActivity,
 * runs the main looper, runs each service started and follows each activity started, printing them,
 * taps the views named in
 * -Dstart.taps (ids, comma separated) when a screen waits for a tap, and saves a screenshot of the
 * last screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStart {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        Prosody.start();
        // The phone's shared storage is mounted, as on a device.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String taps = System.getProperty("start.taps", "guide_button");
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + current.getClass().getName());
        // Capped at 20 steps so screens that keep starting others cannot loop forever.
        for (int step = 0; step < 20; step++) {
            settle();
            // A pending service is run before the next activity is followed. startId is step + 1,
            // so each start gets a distinct positive id.
            Intent service = shadowOf(current.getApplication()).getNextStartedService();
            if (service != null) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, step + 1);
                System.out.println("service: " + type.getName());
                continue;
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            // Nothing was started, so the screen waits for a tap; with no visible named view the
            // walk ends.
            if (next == null) {
                View tap = findTap(current, taps);
                if (tap == null) {
                    break;
                }
                System.out.println("tap: " + current.getResources().getResourceEntryName(tap.getId()));
                tap.performClick();
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Each new screen is built and resumed fresh; the previous one is neither paused nor
            // destroyed.
            current = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen: " + type.getName());
        }
        settle();
        View root = current.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height. NATIVE graphics mode is
        // what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getPath());
    }

    /**
     * Lets the screen's work run: what it started in the background (a photo's decoding, a crop) a
     * second of the wall clock to hand back to the main looper, then the main looper's own two seconds.
     */
    private static void settle() throws InterruptedException {
        // 10 × 100 ms gives background threads a second of wall clock, idling after each sleep so
        // work they post runs at once.
        for (int wait = 0; wait < 10; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View findTap(Activity activity, String taps) {
        for (String name : taps.split(",")) {
            // getIdentifier returns 0 for an unknown name. Names are trimmed, so "a, b" works, and
            // the first visible one in the list wins.
            int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }
}
