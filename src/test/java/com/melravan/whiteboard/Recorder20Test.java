package com.melravan.whiteboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melravan.wb20.service.WBReadingFileService20;
import com.melravan.wb20.service.WBWritingFileService20;
import com.teldalor.whiteboard.Board;

import com.calsazo.education.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.badlogic.gdx.graphics.Color;
import com.melravan.utils.Base64;
import com.melravan.utils.Utils;
import com.xxb2.protobuf.WBProtocol;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Arrays;

/** The whiteboard 2.0 recorder on the libGDX stand-in, by touch and by pen, its zip and its replay. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Board.ShadowMp3Retriever.class, Board.ShadowDisplaySurface.class})
public class Recorder20Test {

    @Rule
    public final Screens screens = new Screens();

    File dir;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own recording folder, microphone and pen service before any screen
        // starts.
        dir = Board.recordingFolder();
        Board.microphone();
        Board.penService();
    }

    /** Picks a row of the tool popup the tap opened. */
    static void pick(int row) throws InterruptedException {
        // The popup is the application's latest one. The row counts among its laid-out children.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) Board.list(popup.getContentView());
        Board.tap(list.getChildAt(row));
    }

    static MediaPlayer audio() throws ReflectiveOperationException {
        // Reads the player's private field by name, so renaming mediaPlayer breaks this.
        Field f = WBReadingFileService20.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(WBReadingFileService20.getInstance());
    }

    /**
     * Records by touch over about 7 s: a black stroke, red chosen, a red stroke, the next page and
     * an eraser stroke on it; ends the recording and returns the screen's result.
     */
    Intent record() throws Exception {
        Intent open = Board.open(DrawFragment2.class, 0, dir, "index.wbf2");
        open.putExtra("openMode", 1);
        final DrawFragment2 screen = screens.launch(DrawFragment2.class, open);
        Board.startedService(WBWritingFileService20.class);
        // The runs space the recorded steps. Counting from the record tap: stroke at 0.5 s, red
        // stroke and page turn at 2.5 s, eraser at 4 s, stop at 5.5 s. That is why the duration
        // exceeds 5000 ms.
        Board.run(500);
        View root = screen.gameView.getRootView();
        Board.tap(Board.find(root, "录制"));
        Board.run(500);
        Board.stroke(screen.gameView, 60, 100, 80, 120, 100, 140, 120, 150);
        Board.tap(Board.find(root, "颜色"));
        // Row 2 of the colour popup is red, replayed below as 0xFFFF0000.
        pick(2);
        Board.run(2000);
        Board.stroke(screen.gameView, 60, 200, 90, 220, 120, 260);
        Board.tap(screen.nextArrow);
        Board.run(1500);
        assertEquals("2", ((TextView) screen.pageLabel).getText().toString());
        Board.tap(Board.find(root, "橡皮"));
        // Row 0 of the eraser popup. In the replay the pen ends as Color.CLEAR.
        pick(0);
        Board.stroke(screen.gameView, 70, 110, 90, 130, 100, 140);
        Board.run(1500);
        Board.tap(Board.find(root, "录制"));
        // Ending a recording takes the second record tap and then "结束" in its dialog.
        Dialog end = ShadowDialog.getLatestDialog();
        Board.tap(Board.find(end.getWindow().getDecorView(), "结束"));
        screens.await(() -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void touchRecordingIsZippedAndReplaysInTimeWithItsAudio() throws Exception {
        Intent result = record();
        assertEquals("2", result.getStringExtra("wbVersion"));
        assertTrue(result.getLongExtra("duration", 0) > 5000);
        File play = new File(dir, "play");
        // containsAll allows more entries in the zip than these four.
        assertTrue(Board.unzip(result.getStringExtra("zipfile"), play).containsAll(Arrays.asList("audio.mp3", "image.jpg", "screen.jpg", "index.wbf2")));

        final PlayerFragment2 player = screens.launch(PlayerFragment2.class, Board.open(PlayerFragment2.class, 5, play, "index.wbf2"));
        Board.startedService(WBReadingFileService20.class);
        screens.await(() -> player.controller.isShown());
        Board.tap(player.controller);
        // 2.2 s into play is before the page turn at about 2.5 s, so it is still page 0 with red
        // chosen.
        Board.run(2200);
        assertEquals(0, player.game.getCurrentPageIndex());
        // the question image is the first page's background
        assertEquals(1, ((BaseScreen) player.game.getScreen()).getDrawData().getItems().size());
        assertEquals(0xFFFF0000, Utils.getAndroidColor(player.game.penColor));
        assertTrue(audio().isPlaying());
        // Audio must run with the replay: 2350 ± 150, so 2200 to 2500 ms.
        assertEquals(2350, audio().getCurrentPosition(), 150);
        Board.run(3000);
        // About 5.2 s in, past the page turn.
        assertEquals(1, player.game.getCurrentPageIndex());
        Board.run(1000);
        assertSame(Color.CLEAR, player.game.penColor);
    }

    /** The reset button, confirmed, clears the board: the recording has the clear after the stroke. */
    @Test
    public void resetClearsTheBoard() throws Exception {
        final DrawFragment2 screen = screens.launch(DrawFragment2.class, Board.open(DrawFragment2.class, 0, dir, "index.wbf2"));
        Board.startedService(WBWritingFileService20.class);
        Board.run(500);
        View root = screen.gameView.getRootView();
        Board.tap(Board.find(root, "录制"));
        Board.run(500);
        Board.stroke(screen.gameView, 60, 100, 80, 120, 100, 140);
        Board.run(1000);
        Board.tap(Board.find(root, "重置"));
        // The clear is confirmed in its dialog. The following 4 s run leaves it in the recording
        // before the stop.
        Board.tap(Board.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空"));
        Board.run(4000);
        Board.tap(Board.find(root, "录制"));
        Board.tap(Board.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束"));
        screens.await(() -> screen.isFinishing());

        List<WBProtocol.WBCmd.Type> types = new java.util.ArrayList<WBProtocol.WBCmd.Type>();
        // Each line of the file is one Base64 command.
        for (String line : Files.readAllLines(new File(dir, "index.wbf2").toPath())) {
            types.add(Utils.unSerializeMsg20(Base64.decode(line)).getType());
        }
        // The last Clean must come after the last Stroke.
        assertTrue(types.lastIndexOf(WBProtocol.WBCmd.Type.Clean) > types.lastIndexOf(WBProtocol.WBCmd.Type.Stroke));
    }

    @Test
    public void aStrokeOfTheBlePenIsRecorded() throws Exception {
        // BLE support and the scan and connect permissions are set before launch, so the connect
        // button can find the pen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        TestPen pen = new TestPen("C0:FF:EE:00:00:01");
        final DrawFragment2 screen = screens.launch(DrawFragment2.class, Board.open(DrawFragment2.class, 0, dir, "index.wbf2"));
        Board.startedService(WBWritingFileService20.class);
        Board.run(500);
        View root = screen.gameView.getRootView();
        Board.tap(Board.find(root, "连接"));
        pen.advertise();
        Board.run(200);
        Dialog pens = ShadowDialog.getLatestDialog();
        ListView list = (ListView) Board.list(pens.getWindow().getDecorView());
        // The first listed device must be the test pen.
        assertEquals("YFPEN", ((TextView) list.getChildAt(0).findViewById(com.teldalor.whiteboard.R.id.textname)).getText().toString());
        Board.tap(list.getChildAt(0));
        Board.tap(Board.find(pens.getWindow().getDecorView(), "连接"));
        screens.await(() -> "已连接".equals(screen.statusText.getText().toString()));

        Board.tap(Board.find(root, "录制"));
        Board.run(500);
        int w = WhiteBoardGame.screenWidth;
        int h = WhiteBoardGame.screenHeight;
        // from (100, 150) to (200, 150) on the board
        pen.write(100 * 14800 / w, 150 * 21000 / h, 150 * 14800 / w, 150 * 21000 / h, 200 * 14800 / w, 150 * 21000 / h, 200 * 14800 / w, 150 * 21000 / h);
        Board.run(5000);
        Board.tap(Board.find(root, "录制"));
        Board.tap(Board.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束"));
        screens.await(() -> screen.isFinishing());

        WBProtocol.WBCmdStroke stroke = null;
        // The last stroke in the file wins. With no stroke, the reads below throw.
        for (String line : Files.readAllLines(new File(dir, "index.wbf2").toPath())) {
            WBProtocol.WBCmd cmd = Utils.unSerializeMsg20(Base64.decode(line));
            if (cmd.getType() == WBProtocol.WBCmd.Type.Stroke) {
                stroke = cmd.getStroke();
            }
        }
        List<WBProtocol.WBCmdPoint> points = stroke.getPointsList();
        assertEquals(100, points.get(0).getX(), 2);
        // Recorded y counts from the bottom, so 150 from the top is h − 150.
        assertEquals(h - 150, points.get(0).getY(), 2);
        assertEquals(200, points.get(points.size() - 1).getX(), 2);
    }
}
