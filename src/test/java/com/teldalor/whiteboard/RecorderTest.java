package com.teldalor.whiteboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calsazo.education.Screens;
import com.melravan.protobuf.Whiteboard;
import com.melravan.utils.Base64;
import com.melravan.utils.PrefAppStore;
import com.melravan.utils.Utils;
import com.melravan.whiteboard.DrawFragment2;
import com.melravan.whiteboard.service.WBReadingFileService;
import com.melravan.whiteboard.service.WBWritingFileService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The whiteboard recorder, by touch (v1 and v2) and by pen, its zip, and its replay. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Board.ShadowMp3Retriever.class, Board.ShadowDisplaySurface.class})
public class RecorderTest {

    @Rule
    public final Screens screens = new Screens();

    File dir;

    @Before
    public void setUp() throws Exception {
        dir = Board.recordingFolder();
        Board.microphone();
    }

    /** Records three strokes by touch over about 7 s and uploads; returns the screen's result. */
    Intent recordV1() throws Exception {
        final WhiteBoardActivity screen = screens.launch(WhiteBoardActivity.class, Board.open(WhiteBoardActivity.class, 0, dir, "index.wbf"));
        Board.startedService(WBWritingFileService.class);
        Board.run(500);
        Board.tap(screen.findViewById(R.id.help));
        View board = screen.findViewById(R.id.canvas);
        Board.tap(screen.findViewById(R.id.controller));
        Board.run(500);
        Board.stroke(board, 60, 100, 80, 120, 100, 140, 120, 150);
        Board.run(2000);
        Board.tap(screen.findViewById(R.id.bluePen));
        Board.stroke(board, 60, 200, 90, 220, 120, 260);
        Board.run(2000);
        Board.tap(screen.findViewById(R.id.eraser));
        Board.stroke(board, 70, 110, 90, 130, 100, 140);
        Board.run(1500);
        Board.tap(screen.findViewById(R.id.controller));
        screens.await(() -> screen.findViewById(R.id.upload).isShown());
        Board.tap(screen.findViewById(R.id.upload));
        screens.await(() -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    static MediaPlayer audio() throws ReflectiveOperationException {
        Field f = WBReadingFileService.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(WBReadingFileService.getInstance());
    }

    @Test
    public void v1TouchRecordingIsZippedAndReplaysInTimeWithItsAudio() throws Exception {
        Intent result = recordV1();
        assertEquals("1", result.getStringExtra("wbVersion"));
        assertTrue(result.getLongExtra("duration", 0) > 5000);
        assertEquals(new File(dir, "wb.zip").getPath(), result.getStringExtra("zipfile"));
        File play = new File(dir, "play");
        List<String> files = Board.unzip(result.getStringExtra("zipfile"), play);
        assertTrue(files.containsAll(Arrays.asList("audio.mp3", "image.jpg", "screen.jpg", "index.wbf")));

        final WhiteBoardActivity player = screens.launch(WhiteBoardActivity.class, Board.open(WhiteBoardActivity.class, 1, play, "index.wbf"));
        Board.startedService(WBReadingFileService.class);
        final View playButton = player.findViewById(R.id.controller);
        screens.await(() -> playButton.isShown());
        final PlayerCanvas canvas = ((PlayerFragment) player.currentFragment).getCanvas();
        Board.tap(playButton);
        Board.run(1600);
        assertEquals(1, canvas.store.getStrokes().size());
        assertTrue(audio().isPlaying());
        assertEquals(1750, audio().getCurrentPosition(), 150);
        Board.run(2000);
        assertEquals(2, canvas.store.getStrokes().size());
        screens.await(() -> shadowOf(player).getResultCode() == Activity.RESULT_OK);
        assertEquals(3, canvas.store.getStrokes().size());
        // black, blue and the eraser, on the question image
        assertEquals(0xff333333, canvas.store.getStrokes().get(0).getPaint().getColor());
        assertEquals(0xff73c2fe, canvas.store.getStrokes().get(1).getPaint().getColor());
        assertEquals(0xfff7f7f7, canvas.store.getStrokes().get(2).getPaint().getColor());
        assertEquals(1, canvas.store.getPages().size());

        // the seek bar: to the fourth second, where the third stroke is still to come
        final SeekBar bar = (SeekBar) player.findViewById(R.id.playerProgress);
        screens.await(() -> bar.isShown());
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        Board.tap(bar, bar.getPaddingLeft() + track * 4 / bar.getMax());
        Board.run(500);
        assertEquals(2, canvas.store.getStrokes().size());
        assertEquals(4000, audio().getCurrentPosition());
        assertEquals("00:04", ((TextView) player.findViewById(R.id.leftTv)).getText().toString());
        Board.tap(playButton);
        Board.run(2500);
        assertEquals(3, canvas.store.getStrokes().size());
        assertTrue(audio().isPlaying());
    }

    /** The v1 recorder keeps the strokes already drawn, with their colours, when the screen is made anew (a rotation). */
    @Test
    public void v1StrokesSurviveTheScreenBeingRecreated() throws Exception {
        ActivityController<WhiteBoardActivity> recorder = Robolectric.buildActivity(WhiteBoardActivity.class,
                Board.open(WhiteBoardActivity.class, 0, dir, "index.wbf")).setup();
        try {
            WhiteBoardActivity screen = recorder.get();
            Board.startedService(WBWritingFileService.class);
            Board.run(500);
            Board.tap(screen.findViewById(R.id.help));
            Board.tap(screen.findViewById(R.id.controller));
            Board.run(500);
            View board = screen.findViewById(R.id.canvas);
            Board.stroke(board, 60, 100, 80, 120, 100, 140, 120, 150);
            Board.tap(screen.findViewById(R.id.bluePen));
            Board.stroke(board, 60, 200, 90, 220, 120, 260);
            Board.run(500);

            recorder.recreate();
            Board.run(500);
            StrokeStore store = ((DrawFragment) recorder.get().currentFragment).getCanvas().store;
            assertEquals(2, store.getStrokes().size());
            assertEquals(0xff333333, store.getStrokes().get(0).getPaint().getColor());
            assertEquals(0xff73c2fe, store.getStrokes().get(1).getPaint().getColor());
        } finally {
            recorder.pause().stop().destroy();
        }
    }

    /** A recording whose first stroke comes after its first minute replays its strokes once the player gets there. */
    @Test
    public void v1RecordingWhoseFirstStrokeComesAfterAMinuteReplaysItsStrokes() throws Exception {
        Intent result = recordV1();
        File play = new File(dir, "play");
        Board.unzip(result.getStringExtra("zipfile"), play);
        aMinuteLater(new File(play, "index.wbf"));

        final WhiteBoardActivity player = screens.launch(WhiteBoardActivity.class, Board.open(WhiteBoardActivity.class, 1, play, "index.wbf"));
        Board.startedService(WBReadingFileService.class);
        final View playButton = player.findViewById(R.id.controller);
        screens.await(() -> playButton.isShown());
        final PlayerCanvas canvas = ((PlayerFragment) player.currentFragment).getCanvas();
        Board.tap(playButton);
        TextView clock = (TextView) player.findViewById(R.id.leftTv);
        for (int s = 0; s < 59; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Thread.sleep(30);
        }
        assertEquals(0, canvas.store.getStrokes().size());
        for (int s = 0; s < 15 && canvas.store.getStrokes().size() < 3; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Thread.sleep(30);
        }
        assertEquals(3, canvas.store.getStrokes().size());
        assertTrue(clock.getText().toString().compareTo("01:01") >= 0);
    }

    /** Moves every stroke of a v1 index file, and its end, one minute later. */
    static void aMinuteLater(File index) throws Exception {
        List<String> lines = Files.readAllLines(index.toPath());
        StringBuilder out = new StringBuilder();
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n);
            if (n == 0) {
                Whiteboard.WBHeader header = Utils.unSerializeHeader(Base64.decode(line));
                line = Base64.encode(Utils.serializeHeader(header.toBuilder().setDuration(header.getDuration() + 60000).build()));
            } else if (n > 1) {
                Whiteboard.WBMessage.Builder msg = Utils.unSerializeMsg(Base64.decode(line)).toBuilder();
                Whiteboard.WBLine.Builder stroke = msg.getLineBuilder();
                for (int i = 0; i < stroke.getPointsCount(); i++) {
                    stroke.setPoints(i, stroke.getPoints(i).toBuilder().setTimestamp(stroke.getPoints(i).getTimestamp() + 60000).build());
                }
                line = Base64.encode(Utils.serializeMsg(msg.build()));
            }
            out.append(line).append("\r\n");
        }
        Files.write(index.toPath(), out.toString().getBytes());
    }

    /** The recorder's rule: a recording with less than 5 s of voice is not uploaded. */
    @Test
    public void v1RecordingUnderFiveSecondsIsNotUploaded() throws Exception {
        final WhiteBoardActivity screen = screens.launch(WhiteBoardActivity.class, Board.open(WhiteBoardActivity.class, 0, dir, "index.wbf"));
        Board.startedService(WBWritingFileService.class);
        Board.run(500);
        Board.tap(screen.findViewById(R.id.help));
        Board.tap(screen.findViewById(R.id.controller));
        Board.stroke(screen.findViewById(R.id.canvas), 60, 100, 80, 120, 100, 140);
        Board.run(3000);
        Board.tap(screen.findViewById(R.id.controller));
        screens.await(() -> screen.findViewById(R.id.upload).isShown());
        Board.tap(screen.findViewById(R.id.upload));
        Board.run(500);
        assertEquals("录音不足5秒", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(new File(dir, "wb.zip").exists());
    }

    /** The v1 clock shows the full hour left in minutes and seconds, also in a time zone half an hour off. */
    @Test
    public void v1ClockStartsAtTheFullHourInAHalfHourTimeZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            final WhiteBoardActivity screen = screens.launch(WhiteBoardActivity.class, Board.open(WhiteBoardActivity.class, 0, dir, "index.wbf"));
            Board.startedService(WBWritingFileService.class);
            Board.run(500);
            assertEquals("距离提交还剩60:00", ((TextView) screen.findViewById(R.id.clock)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The countdowns: v1 warns two minutes before the upload time, v2 ends a recording whose time has run out. */
    @Test
    public void countdownsWarnAndEndTheRecording() throws Exception {
        Intent open = Board.open(WhiteBoardActivity.class, 0, dir, "index.wbf");
        open.putExtra("uploadtime", 121500L);
        screens.launch(WhiteBoardActivity.class, open);
        screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请在2分钟内提交讲解", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ShadowAlertDialog.reset();
        Board.penService();
        PrefAppStore.setEndTime(RuntimeEnvironment.getApplication(), System.currentTimeMillis() + 1500);
        final DrawFragment2 screen = screens.launch(DrawFragment2.class, Board.open(DrawFragment2.class, 4, dir, "index.wbf2"));
        screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("抱歉，您未能在规定的时间内提交，请重新录制.", shadowOf(timeout).getMessage().toString());
        Board.tap(timeout.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
    }
}
