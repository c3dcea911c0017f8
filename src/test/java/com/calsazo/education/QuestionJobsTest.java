package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.model.UploadFiles;
import com.calsazo.education.ocr.crop.CropImageView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;
import apiserver.ApiServerRule;
import apiserver.ProsodyRule;

/** A question photographed from the history tab, its answers, and the question history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ResultPage.class)
public class QuestionJobsTest {

    static final String MOBILE = "13900000002";
    static final File BANK = new File("stubs/server/data/questions");

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public ProsodyRule prosody = new ProsodyRule();

    @Rule
    public final Screens screens = new Screens();
    Student student;
    HomeActivity home;
    /** The history screen under the last photo's question screen. */
    HistoryActivity historyScreen;

    @Before
    public void logIn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Student.register(MOBILE, "secret12");
        student = new Student(screens).logIn(MOBILE, "secret12");
        home = student.home;
    }

    /**
     * The history tab's camera button, the shutter (the camera hands over the picture file), OK on the
     * crop page: the history screen opens with the question screen over it.
     */
    QuestionDetailActivity photograph(File picture) throws Exception {
        shoot(picture).findViewById(R.id.crop_confirm).performClick();
        // The history screen opens under the question screen.
        QuestionDetailActivity detail = (QuestionDetailActivity) screens.next();
        historyScreen = screens.find(HistoryActivity.class);
        assertTrue(historyScreen != null);
        return detail;
    }

    /** The history tab's camera button and the shutter: the crop page shows the picture, its OK enabled. */
    CWACCameraActivity shoot(File picture) throws Exception {
        System.setProperty("camera.picture", picture.getAbsolutePath());
        student.backTo(home);
        // A moment since the last tap (the app drops taps closer than 800 ms as repeats).
        student.pause();
        View cameraButton = home.findViewById(R.id.camera_button);
        assertTrue(cameraButton.isShown());
        cameraButton.performClick();
        final CWACCameraActivity camera = (CWACCameraActivity) screens.next();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return camera.cameraFragment.isCameraReady();
            }
        });
        // The user aims the camera a moment (the shutter takes no taps 1.5 s or less after the last one).
        Thread.sleep(1600);
        View shutter = camera.findViewById(R.id.take_photo_iv);
        assertTrue(shutter.isShown());
        shutter.performClick();
        final View confirm = camera.findViewById(R.id.crop_confirm);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return confirm.isShown() && confirm.isEnabled();
            }
        });
        return camera;
    }

    /** What the answer page of the question screen shows once it asks for its data. */
    String answerPage(final QuestionDetailActivity detail) throws Exception {
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.currentFragment != null && detail.currentFragment.getView() != null;
            }
        });
        BridgeWebView page = (BridgeWebView) detail.currentFragment.getView().findViewById(R.id.answer_page_web);
        page.new PageBridge().call("pageReady", null, null);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                String script = shadowOf(page).getLastEvaluatedJavascript();
                if (script != null && !script.contains("pageDataReady")) {
                    // Another call came after the data: the page asks for it again.
                    page.new PageBridge().call("getPageData", null, null);
                    return false;
                }
                return script != null;
            }
        });
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    /** A history list once it shows count questions (below the pull row at position 0). */
    ListView rows(Activity screen, final int count) throws Exception {
        final ListView list = (ListView) screen.findViewById(R.id.listview).findViewById(android.R.id.list);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count + 1;
            }
        });
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void aBankQuestionsPhotoGetsItsAnswersOnTheAnswerPage() throws Exception {
        QuestionDetailActivity detail = photograph(new File(BANK, "q1.png"));
        String page = answerPage(detail);
        assertTrue(page, page.contains("x = 5"));
        assertTrue(page.contains("移项得 3x = 20 - 5 = 15"));
        assertEquals(1, ApiServer.questions(MOBILE).size());
    }

    @Test
    public void aPhotoOfNothingInTheBankGetsNoAnswers() throws Exception {
        // A photo of a page with circles on it, which no bank question has.
        Bitmap photo = Bitmap.createBitmap(360, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(60 + i * 80, 60 + i * 40, 30, ink);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "circles.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final QuestionDetailActivity detail = photograph(file);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.noAnswerView.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(null, detail.currentFragment);
        assertEquals(1, ApiServer.questions(MOBILE).size());
        // Its help button: the logged-in student asks other students about it.
        detail.findViewById(R.id.btn_help).performClick();
        assertEquals(detail.getImageUrl(), ((SendHelpActivity) screens.next()).imageUrl);
    }

    /** A photo whose EXIF orientation is 6 shows on the crop page turned a quarter clockwise. */
    @Test
    public void theCropPageTurnsAnExif6PhotoAQuarterClockwise() throws Exception {
        // A landscape photo with a red top-left corner.
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, 30, 20, red);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        CWACCameraActivity camera = shoot(file);
        Bitmap shown = ((CropImageView) camera.findViewById(R.id.crop_image_view)).getHolder().getBitmap();
        assertEquals(80, shown.getWidth());
        // A quarter clockwise takes the top-left corner to the top right.
        int corner = shown.getPixel(shown.getWidth() - 5, 5);
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 200 && Color.green(corner) < 80);
    }

    /**
     * A photo taken offline waits for the send button, which sends it once the network is back. The
     * server loses the question (and the session) before the answers are asked for: the retry marks the
     * upload failed (status 5), and the help button of the empty result opens the login.
     */
    @Test
    public void anOfflinePhotoIsSentAndItsFailedSearchIsMarked() throws Exception {
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        final QuestionDetailActivity detail = photograph(new File(BANK, "q3.png"));
        final View send = detail.findViewById(R.id.click_upload);
        screens.await(() -> send.isShown());
        shadowOf(network).setActiveNetworkInfo(online);
        send.performClick();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (detail.imageId == null) {
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
        }
        ApiServer.reset();
        final View retry = detail.findViewById(R.id.btn_retry);
        screens.await(() -> retry.isShown());
        retry.performClick();
        screens.await(() -> detail.noAnswerView.isShown());
        Cursor upload = detail.getContentResolver().query(UploadFiles.Columns.URI, new String[] { "status" }, "imgId = ?",
                new String[] { detail.imageId }, null);
        assertTrue(upload.moveToFirst());
        assertEquals(5, upload.getInt(0));
        upload.close();
        detail.findViewById(R.id.btn_help).performClick();
        assertTrue(screens.next() instanceof LoginActivity_InputPwd);
    }

    /**
     * The history lists the questions; one opens with its answers, read back from this device even
     * once the server forgot them; picked questions are deleted here and on the server, and the question
     * screen's delete does the same.
     */
    @Test
    public void theHistoryListsOpensAndDeletesQuestions() throws Exception {
        answerPage(photograph(new File(BANK, "q1.png")));
        QuestionDetailActivity second = photograph(new File(BANK, "q2.png"));
        answerPage(second);
        final HistoryActivity history = historyScreen;
        ListView list = rows(history, 2);

        // Edit mode from the title menu; the older question (q1) is picked and deleted.
        history.mRightBtn.performClick();
        shadowOf((ListView) history.problemPopup.getContentView().findViewById(R.id.action_lv)).performItemClick(0);
        list.getChildAt(2).findViewById(R.id.selectlayout).performClick();
        // The pick is counted: the manage button shows a picked row.
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return history.manageButton.getCurrentTextColor() == history.getResources().getColor(R.color.message_text_color_selector);
            }
        });
        history.manageButton.performClick();
        rows(history, 1);
        assertEquals(1, ApiServer.questions(MOBILE).size());

        // The one left opens from the home screen's history with its answers.
        student.backTo(home);
        ListView homeList = rows(home, 1);
        student.pause();
        homeList.getChildAt(1).performClick();
        ResultActivity result = (ResultActivity) screens.next();
        ApiServer.reset();
        String page = ResultPage.exec(screens, result, "refreshProblem", "[]", "showAnswers(");
        assertTrue(page, page.contains("\"question_answer\":\"∠C = 70°\""));
    }

    /** The question screen's menu deletes its question, on the server too. */
    @Test
    public void theQuestionScreenDeletesItsQuestion() throws Exception {
        final QuestionDetailActivity detail = photograph(new File(BANK, "q3.png"));
        answerPage(detail);
        detail.mRightBtn.performClick();
        ListView menu = (ListView) detail.menuPopup.getContentView().findViewById(R.id.action_lv);
        shadowOf(menu).performItemClick(menu.getCount() - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        assertEquals(0, ProblemDao.getCount(detail));
        assertEquals(0, ApiServer.questions(MOBILE).size());
    }
}
