package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.calsazo.education.account.AppPreferences;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.melravan.wb20.service.WBReadingFileService20;
import com.melravan.wb20.service.WBWritingFileService20;
import com.melravan.whiteboard.DrawFragment2;
import com.melravan.whiteboard.PlayerFragment2;
import com.melravan.whiteboard.service.WBReadingFileService;
import com.melravan.whiteboard.service.WBWritingFileService;
import com.teldalor.whiteboard.Board;
import com.teldalor.whiteboard.PlayerCanvas;
import com.teldalor.whiteboard.PlayerFragment;
import com.teldalor.whiteboard.StrokeStore;
import com.teldalor.whiteboard.WhiteBoardActivity;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/**
 * A question's explanations, recorded by its teachers on the app's whiteboards (v1 and v2), are
 * downloaded and replayed from the answer page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Board.ShadowMp3Retriever.class, Board.ShadowDisplaySurface.class, ResultPage.class })
public class ExplanationPlaybackTest {

    // The student's number; teacherExplains is given it too, so both recordings answer this
    // student's request.
    static final String MOBILE = "13900000006";

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    Student student;
    File dir;

    @Before
    public void setUp() throws Exception {
        dir = Board.recordingFolder();
        Board.microphone();
        Board.penService();
        gles2();
        Student.register(MOBILE, "secret12");
        student = new Student(screens).logIn(MOBILE, "secret12");
    }

    /** The device's graphics run OpenGL ES 2.0, which the v2 board needs. */
    static void gles2() {
        ConfigurationInfo gles = new ConfigurationInfo();
        // The high 16 bits hold the major version and the low 16 the minor: 0x20000 is 2 and 0,
        // that is ES 2.0.
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles);
    }

    /** The teacher's v1 board: three strokes over about 7 s, uploaded; the recorder's zip. */
    File recordV1() throws Exception {
        final WhiteBoardActivity screen = screens.launch(WhiteBoardActivity.class,
                Board.open(WhiteBoardActivity.class, 0, dir, "index.wbf"));
        // The board must have started its writing service before any stroke is recorded.
        Board.startedService(WBWritingFileService.class);
        Board.run(500);
        Board.tap(screen.findViewById(com.teldalor.whiteboard.R.id.help));
        View board = screen.findViewById(com.teldalor.whiteboard.R.id.canvas);
        Board.tap(screen.findViewById(com.teldalor.whiteboard.R.id.controller));
        // Strokes land about 0.5 s, 2.5 s and 4.5 s into the recording, which stops near 6 s. The
        // 2 s gaps are what let the replay check see them arrive one at a time.
        Board.run(500);
        Board.stroke(board, 60, 100, 80, 120, 100, 140, 120, 150);
        Board.run(2000);
        Board.stroke(board, 60, 200, 90, 220, 120, 260);
        Board.run(2000);
        Board.stroke(board, 70, 110, 90, 130, 100, 140);
        Board.run(1500);
        Board.tap(screen.findViewById(com.teldalor.whiteboard.R.id.controller));
        // The upload button only shows once recording has stopped.
        Board.await(() -> screen.findViewById(com.teldalor.whiteboard.R.id.upload).isShown());
        Board.tap(screen.findViewById(com.teldalor.whiteboard.R.id.upload));
        return uploaded(screen);
    }

    /** The teacher's v2 board: a stroke, then about 6 s of voice; the recorder's zip. */
    File recordV2() throws Exception {
        final DrawFragment2 screen = screens.launch(DrawFragment2.class,
                Board.open(DrawFragment2.class, 0, dir, "index.wbf2").putExtra("openMode", 1));
        Board.startedService(WBWritingFileService20.class);
        Board.run(500);
        // gameView is private; reflection is the only way to draw on the v2 surface.
        Field game = DrawFragment2.class.getDeclaredField("gameView");
        game.setAccessible(true);
        View root = screen.getWindow().getDecorView();
        // The same button starts and, at the second tap, stops the recording.
        Board.tap(Board.find(root, "录制"));
        Board.run(500);
        Board.stroke((View) game.get(screen), 60, 100, 80, 120, 100, 140, 120, 150);
        Board.run(6000);
        Board.tap(Board.find(root, "录制"));
        // Stopping opens a dialog; its button ends the recording and hands back the zip.
        Dialog end = ShadowDialog.getLatestDialog();
        Board.tap(Board.find(end.getWindow().getDecorView(), "结束"));
        return uploaded(screen);
    }

    // The recorder must finish with RESULT_OK and the zip's path in "zipfile". settle lets the
    // screen underneath take the result before the next step.
    File uploaded(final Activity recorder) throws Exception {
        Board.await(() -> recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        File zip = new File(shadowOf(recorder).getResultIntent().getStringExtra("zipfile"));
        screens.settle();
        return zip;
    }

    /** The answer page of a new photo of the question, once it lists that many explanations. */
    BridgeWebView answerPage(File picture, final String... shows) throws Exception {
        return ExplanationJobsTest.answerPage(screens, student, picture, shows);
    }

    static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * The student asks for an explanation of a question with none (the page's ask, the dialog's
     * request row, sent on the request screen); two teachers answer, each on one of the app's
     * whiteboards. On the page of a new photo of the question both are listed, and each replays.
     */
    @Test
    public void explanationsRecordedOnBothBoardsReplayFromTheAnswerPage() throws Exception {
        ExplanationJobsTest.askAnyTeacher(screens, student, new File(ExplanationJobsTest.BANK, "q3.png"));
        String v1 = ApiServer.teacherExplains(MOBILE, "2001", recordV1(), 0);
        String v2 = ApiServer.teacherExplains(MOBILE, "2002", recordV2(), 0);
        student.back();
        BridgeWebView page = answerPage(new File(ExplanationJobsTest.BANK, "q3.png"), v1, v2);

        // v1: downloaded into the board's folder and replayed in time with its voice.
        ExplanationJobsTest.tap(page, "showBoard", "{\"id\":\"" + v1 + "\",\"type\":1}");
        final WhiteBoardActivity board = (WhiteBoardActivity) screens.next();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "eduWB/" + v1 + "/index.wbf").isFile());
        Board.startedService(WBReadingFileService.class);
        final View play = board.findViewById(com.teldalor.whiteboard.R.id.controller);
        Board.await(() -> play.isShown());
        // PlayerCanvas keeps its strokes in a private store; reading it lets the test count drawn
        // strokes while playing.
        StrokeStore strokes = (StrokeStore) field(((PlayerFragment) board.currentFragment).getCanvas(), PlayerCanvas.class, "store");
        Board.tap(play);
        Board.run(1000);
        // in time with the voice: the strokes come one by one, not all at once
        assertTrue(strokes.getStrokes().size() < 3);
        Board.await(() -> strokes.getStrokes().size() == 3);
        student.back();

        // v2: replayed on the libGDX board, and sought to its fourth second.
        ExplanationJobsTest.tap(page, "showBoard", "{\"id\":\"" + v2 + "\",\"type\":1}");
        final PlayerFragment2 player = (PlayerFragment2) screens.next();
        Board.startedService(WBReadingFileService20.class);
        Board.await(() -> player.controller.isShown());
        Board.tap(player.controller);
        Board.run(1500);
        // mediaPlayer is private to the service's single instance.
        MediaPlayer voice = (MediaPlayer) field(WBReadingFileService20.getInstance(), WBReadingFileService20.class, "mediaPlayer");
        assertTrue(voice.isPlaying());
        // A tap on the board brings the controls back over the playing board.
        Board.tap(player.findViewById(com.teldalor.whiteboard.R.id.filterMask));
        final SeekBar bar = player.progressBar;
        // The seek tap's x is the left padding plus 4/max of the track. Example: width 500,
        // padding 20 and 20, max 10 give track 460 and x 20 + 184 = 204.
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        Board.tap(bar, bar.getPaddingLeft() + track * 4 / bar.getMax());
        // It goes on from there (the bar counts seconds, the voice milliseconds), not from the start.
        Board.await(() -> voice.isPlaying());
        // 4 s on the bar is 4000 ms on the voice.
        assertTrue(voice.getCurrentPosition() >= 4000);
        assertTrue(bar.getProgress() >= 4);
    }

    /** The answer page's explanation opens on the v2 board (downloaded first), whose voice plays. */
    static void playsOnTheV2Board(Screens screens, BridgeWebView page, String id) throws Exception {
        ExplanationJobsTest.tap(page, "showBoard", "{\"id\":\"" + id + "\",\"type\":1}");
        final PlayerFragment2 player = (PlayerFragment2) screens.next();
        Board.startedService(WBReadingFileService20.class);
        Board.await(() -> player.controller.isShown());
        Board.tap(player.controller);
        Board.run(1500);
        assertTrue(((MediaPlayer) field(WBReadingFileService20.getInstance(), WBReadingFileService20.class, "mediaPlayer")).isPlaying());
    }

    /**
     * The bank's explanation of a question is refused until bought; with gold the test
     * credited the result page's explanation button buys it, and it plays from the answer page.
     */
    @Test
    public void aBankExplanationIsBoughtWithGoldAndPlays() throws Exception {
        File q2 = new File(ExplanationJobsTest.BANK, "q2.png");
        // Waits until the page lists wb-102 as not paid.
        BridgeWebView page = answerPage(q2, "wb-102", "\\\"is_pay\\\":false");
        ExplanationJobsTest.tap(page, "showBoard", "{\"id\":\"wb-102\",\"type\":1}");
        screens.await(() -> "购买后才能观看该讲解".equals(Student.toast()));

        ApiServer.creditGold(MOBILE, 40);
        student.backTo(student.home);
        ListView history = (ListView) student.home.findViewById(R.id.listview).findViewById(android.R.id.list);
        // The home list needs at least two rows, since row 1 is the one opened.
        screens.await(() -> history.getAdapter() != null && history.getAdapter().getCount() >= 2);
        // Robolectric does not lay out list rows by itself; without this, getChildAt(1) returns
        // null.
        shadowOf(history).populateItems();
        student.pause();
        history.getChildAt(1).performClick();
        final ResultActivity result = (ResultActivity) screens.next();
        ResultPage.exec(screens, result, "handleAudioClick", "[false]");
        // 40 was credited, and a total of 1 shows the purchase went through and was stored.
        screens.await(() -> AppPreferences.getTotalGold(result) == 1);
        student.back();
        playsOnTheV2Board(screens, answerPage(q2, "\\\"is_pay\\\":true"), "wb-102");
    }
}
