package com.teldalor.whiteboard;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import yf.ble.smart.yfblesmartpen.services.PenService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Test helper: what the host does around the whiteboard screens that Robolectric leaves out. It
 * runs the services a screen starts, gives a SurfaceView its surface once it is on screen, is the
 * microphone (a tone, sample by sample as the device clock runs) and the media framework's reading
 * of MP3 files (type and length from their frames); and it taps and draws on visible views.
 */
public final class Board {

    private Board() {
    }

    /** External storage is there, with the folder of a recording holding the question image. */
    public static File recordingFolder() throws IOException {
        // Mounted before the storage folder is asked for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "eduWB");
        // A folder left over from an earlier run is reused.
        dir.mkdirs();
        Bitmap question = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        question.eraseColor(0xFF336699);
        FileOutputStream out = new FileOutputStream(new File(dir, "image.jpg"));
        question.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return dir;
    }

    /** The extras a whiteboard screen is opened with, for the files of the folder. */
    public static Intent open(Class<? extends Activity> screen, int viewMode, File dir, String index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("viewMode", viewMode);
        intent.putExtra("index", new File(dir, index).getPath());
        intent.putExtra("audio", new File(dir, "audio.mp3").getPath());
        intent.putExtra("image", new File(dir, "image.jpg").getPath());
        intent.putExtra("screen", new File(dir, "screen.jpg").getPath());
        intent.putExtra("uploadtime", 0L);
        return intent;
    }

    /** Starts the service the screen asked for, as Android does, and returns it. */
    public static <T extends Service> T startedService(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call takes the intent off the queue, so intents for other services skipped here are
        // gone for later calls.
        Intent intent = shadowOf(app).getNextStartedService();
        // a bound service is listed too
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        assertTrue("no " + type + " started", intent != null);
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /**
     * Runs the main looper for the given time in steps of 50 ms, each as long on the wall clock as
     * on the device's: the app takes times from both, as a device, where they run together, lets it.
     */
    public static void run(long millis) throws InterruptedException {
        long start = System.nanoTime();
        for (long t = 50; t <= millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The wall-clock time still to wait to end this step; at t = 100 with 30 ms gone, 70
            // ms. When behind, it sleeps 1 ms rather than skip a step. Time under 50 ms runs
            // nothing, and run(120) runs 100 ms.
            long wait = start / 1000000 + t - System.nanoTime() / 1000000;
            Thread.sleep(Math.max(1, wait));
        }
    }

    /** Runs the main looper until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Up to 400 tries, each 50 ms of device time and at least 20 ms of wall time. A condition
        // already true returns before the looper runs at all.
        for (int i = 0; i < 400; i++) {
            if (condition.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** A finger tap in the middle of a view that is on screen. */
    public static void tap(View view) throws InterruptedException {
        // Idled first so layout is done before the width is read.
        shadowOf(Looper.getMainLooper()).idle();
        tap(view, view.getWidth() / 2f);
    }

    /** A finger tap on a view that is on screen, x pixels from its left edge. */
    public static void tap(View view, float atX) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // A view of zero size would take the tap outside itself.
        assertTrue(view + " is not on screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + atX;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        // Down and up share this down time; the up comes 50 ms of device time later.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        run(50);
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // a list's item click follows the tap's timeout
        run(150);
    }

    /**
     * A finger stroke on a view through the given points (x, y pairs relative to the view), one
     * point every 50 ms of device time.
     */
    public static void stroke(View view, float... points) throws InterruptedException {
        // Only visibility is checked; the points may fall outside the view.
        assertTrue(view + " is not on screen", view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            // First point down, last up, the rest moves; with a single point only the down is
            // sent.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share one down time, so the view sees a single gesture.
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + points[i], at[1] + points[i + 1], 0));
            run(50);
        }
    }

    /** The first view on the screen showing the text or carrying it as its description. */
    public static View find(View root, String text) {
        // Depth first, a parent before its children, so the first match is the outermost, earliest
        // one.
        List<View> found = new ArrayList<View>();
        collect(root, text, found);
        if (found.isEmpty()) {
            fail("no view says " + text);
        }
        return found.get(0);
    }

    /** The first list view under the given view. */
    public static View list(View view) {
        // Depth first; null when no list view is under the view.
        if (view instanceof android.widget.ListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The BLE pen SDK's service binds as the platform would bind it. */
    public static void penService() {
        // One service instance, created here; a bind for this intent gets its binder, so this must
        // run before the screen binds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PenService.class);
        PenService service = Robolectric.buildService(PenService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(RuntimeEnvironment.getApplication(), PenService.class), service.onBind(intent));
    }

    private static void collect(View view, String text, List<View> found) {
        // Views without a description are compared as having an empty one; only TextViews and
        // their subclasses match by text.
        if (text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())
                || view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Unpacks a zip into a new folder, as a download of the recording would leave it; returns its entries. */
    public static List<String> unzip(String zip, File dir) throws IOException {
        dir.mkdirs();
        List<String> names = new ArrayList<String>();
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry e : java.util.Collections.list(file.entries())) {
                names.add(e.getName());
                // Without a replace option the copy fails on a file that exists, so the folder
                // must be new.
                Files.copy(file.getInputStream(e), new File(dir, e.getName()).toPath());
            }
        }
        return names;
    }

    /** The microphone: a 440 Hz tone, delivered as the device clock passes its samples. */
    public static void microphone() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            // The tone's clock starts at the app's first read, not when recording starts.
            long start = -1;
            long delivered = 0;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int rate = record.getSampleRate();
                if (start < 0) {
                    start = SystemClock.uptimeMillis();
                }
                // Two bytes a sample. The read is due once every sample through it has passed on
                // the device clock; at 8000 Hz with 16000 bytes delivered and 1600 asked, 1100 ms
                // after the start.
                long due = start + (delivered / 2 + size / 2) * 1000 / rate;
                while (SystemClock.uptimeMillis() < due) {
                    // A read blocked here ends with 0 once recording stops.
                    if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        return 0;
                    }
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        return 0;
                    }
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    // The phase counts from the first sample delivered, so the tone runs on
                    // without a jump between reads.
                    short v = (short) (6000 * Math.sin(2 * Math.PI * 440 * (delivered / 2 + i / 2) / rate));
                    // Low byte first.
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                delivered += size;
                return size;
            }
        });
        // the media player knows a file's length by reading it, as the platform's does
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) Math.max(0, mp3Length(pathOf(source))), 0));
    }

    private static String pathOf(DataSource source) {
        try {
            // Robolectric's DataSource keeps the path in a private field; a file URI is reduced to
            // its path.
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            String s = (String) f.get(source);
            return s.startsWith("file://") ? s.substring("file://".length()) : s;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Length in ms of an MP3 file, from its frames; -1 when the file holds no MPEG audio frames. */
    static long mp3Length(String path) {
        // Bitrates in kbps by header index; 0 is free format, which the loop rejects, and 15 is
        // rejected too.
        int[] v1Rates = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        int[] v2Rates = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
        // Indexed by the version bits: MPEG 2.5, reserved, MPEG 2, MPEG 1.
        int[][] sampleRates = {{11025, 12000, 8000}, null, {22050, 24000, 16000}, {44100, 48000, 32000}};
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            int pos = 0;
            double seconds = 0;
            int frames = 0;
            while (pos + 4 <= data.length) {
                int h = (data[pos] & 0xFF) << 24 | (data[pos + 1] & 0xFF) << 16 | (data[pos + 2] & 0xFF) << 8 | data[pos + 3] & 0xFF;
                int version = h >>> 19 & 3;
                int bitrate = h >>> 12 & 15;
                int rate = h >>> 10 & 3;
                // Sync bits, a version that is not reserved, Layer III, a usable bitrate and
                // sample rate. Anything else ends the scan, so a file that starts with a tag gives
                // -1.
                if ((h >>> 21) != 0x7FF || version == 1 || (h >>> 17 & 3) != 1 || bitrate == 0 || bitrate == 15 || rate == 3) {
                    return frames == 0 ? -1 : Math.round(seconds * 1000);
                }
                int sampleRate = sampleRates[version][rate];
                // Layer III frames hold 1152 samples in MPEG 1 and 576 in MPEG 2 and 2.5.
                int samples = version == 3 ? 1152 : 576;
                int kbps = version == 3 ? v1Rates[bitrate] : v2Rates[bitrate];
                // Frame size in bytes plus one when padded; MPEG 1 at 128 kbps and 44100 Hz gives
                // 144 × 128000 / 44100 = 417.
                pos += samples / 8 * kbps * 1000 / sampleRate + (h >>> 9 & 1);
                seconds += (double) samples / sampleRate;
                frames++;
            }
            // A last frame cut short still counts in full as long as its header is there.
            return frames == 0 ? -1 : Math.round(seconds * 1000);
        } catch (IOException e) {
            return -1;
        }
    }

    /** The media framework's metadata of a file: an MP3 file's type and length come from its frames. */
    @Implements(MediaMetadataRetriever.class)
    public static class ShadowMp3Retriever extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            super.setDataSource(path);
            this.path = path;
        }

        @Implementation
        @Override
        protected String extractMetadata(int key) {
            String value = super.extractMetadata(key);
            // Values the shadow was given win; only missing ones come from the frames.
            if (value != null || path == null) {
                return value;
            }
            long length = mp3Length(path);
            if (length < 0) {
                // For a file without frames every key stays null.
                return null;
            }
            if (key == MediaMetadataRetriever.METADATA_KEY_MIMETYPE) {
                return "audio/mpeg";
            }
            return key == MediaMetadataRetriever.METADATA_KEY_DURATION ? String.valueOf(length) : null;
        }
    }

    /**
     * The display: a SurfaceView gets its surface once it is on screen, and a locked canvas is
     * handed out once a frame (16 ms).
     */
    @Implements(SurfaceView.class)
    public static class ShadowDisplaySurface extends ShadowSurfaceView {
        @RealObject
        SurfaceView view;
        /**
         * One holder per view, so callbacks added through getHolder are the ones told of the
         * surface.
         */
        private final Holder holder = new Holder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Implementation
        @Override
        protected void onAttachedToWindow() {
            // Posted, so the surface comes after layout, with the view's real size.
            view.post(new Runnable() {
                public void run() {
                    // Copied, so a callback may remove itself.
                    for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
                        callback.surfaceCreated(holder);
                        callback.surfaceChanged(holder, 0, view.getWidth(), view.getHeight());
                    }
                }
            });
        }

        class Holder extends FakeSurfaceHolder {
            private Bitmap frame;

            @Override
            public Canvas lockCanvas(android.graphics.Rect dirty) {
                try {
                    // Paces a draw loop at about 60 frames a second of wall time.
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Made once at the size of the first lock, at least 1 by 1; every later frame
                // draws on the same bitmap.
                if (frame == null) {
                    frame = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                }
                return new Canvas(frame);
            }
        }
    }
}
