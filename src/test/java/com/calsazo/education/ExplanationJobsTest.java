package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calsazo.education.activity.VideoViewActivity;
import com.calsazo.education.data.AnswerData;
import com.calsazo.education.widget.ShareDialog;
import com.calsazo.education.data.ImageCacheDao;
import com.calsazo.education.widget.TeacherRequestDialog;
import com.calsazo.education.xmpp.ConnectionState;
import com.calsazo.education.xmpp.PushService;
import com.calsazo.education.xmpp.TransportManager;
import com.calsazo.education.xmpp.XmppManager;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.teldalor.whiteboard.Board;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import apiserver.ApiServer;
import apiserver.ApiServerRule;
import apiserver.ProsodyRule;

/** A student asks a teacher to explain a question, pays for, plays and rates the explanation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ResultPage.class)
public class ExplanationJobsTest {

    static final String MOBILE = "13900000005";
    static final File BANK = new File("stubs/server/data/questions");
    static final File VIDEO = new File("stubs/server/data/videos/lesson.mp4");

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public ProsodyRule prosody = new ProsodyRule();
    @Rule
    public final Screens screens = new Screens();

    Student student;
    HomeActivity home;
    String token;
    ServiceController<PushService> push;

    @Before
    public void logIn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        token = Student.register(MOBILE, "secret12")[0];
        student = new Student(screens).logIn(MOBILE, "secret12");
        home = student.home;
    }

    @After
    public void endPush() {
        if (push != null) {
            push.destroy();
            XmppManager.getInstance(push.get()).disconnect();
        }
    }

    /** The history tab's camera, the shutter and the crop: the question screen of the picture. */
    static QuestionDetailActivity photograph(Screens screens, Student student, File picture) throws Exception {
        System.setProperty("camera.picture", picture.getAbsolutePath());
        student.backTo(student.home);
        student.pause();
        student.home.findViewById(R.id.camera_button).performClick();
        final CWACCameraActivity camera = (CWACCameraActivity) screens.next();
        screens.await(() -> camera.cameraFragment.isCameraReady());
        Thread.sleep(1600);
        camera.findViewById(R.id.take_photo_iv).performClick();
        final View confirm = camera.findViewById(R.id.crop_confirm);
        screens.await(() -> confirm.isShown() && confirm.isEnabled());
        confirm.performClick();
        return (QuestionDetailActivity) screens.next();
    }

    /** The answer page of the question screen once the data it shows holds these words. */
    static BridgeWebView answerPage(Screens screens, final QuestionDetailActivity detail, final String... shows) throws Exception {
        screens.await(() -> detail.currentFragment != null && detail.currentFragment.getView() != null);
        final BridgeWebView page = (BridgeWebView) detail.currentFragment.getView().findViewById(R.id.answer_page_web);
        tap(page, "pageReady", null);
        screens.await(() -> {
            String script = shadowOf(page).getLastEvaluatedJavascript();
            if (script != null && !script.contains("pageDataReady")) {
                // The page asks for its data again, as it does when it shows again.
                tap(page, "getPageData", null);
                return false;
            }
            boolean all = script != null;
            for (String words : shows) {
                all &= script != null && script.contains(words);
            }
            return all;
        });
        return page;
    }

    /** A new photo of the question, and its answer page once it shows these words. */
    static BridgeWebView answerPage(Screens screens, Student student, File picture, String... shows) throws Exception {
        return answerPage(screens, photograph(screens, student, picture), shows);
    }

    /**
     * On the answer page of a question with no explanation, the ask button; the dialog's row (asking
     * for one) opens the request screen, whose request is confirmed and sent. The answer page again.
     */
    static BridgeWebView askAnyTeacher(Screens screens, Student student, File picture) throws Exception {
        final QuestionDetailActivity detail = photograph(screens, student, picture);
        BridgeWebView page = answerPage(screens, detail, "\\\"hasQuest\\\":false");
        tap(page, "requestTeacher", null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_medias_row).performClick();
        RequestTeacherChoiceActivity request = (RequestTeacherChoiceActivity) screens.next();
        request.findViewById(R.id.request_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        screens.await(() -> screens.top() == detail);
        return answerPage(screens, detail, "\\\"hasQuest\\\":true");
    }

    /** The page calls the app, as its button of that name does. */
    static void tap(BridgeWebView page, String handler, String data) {
        page.new PageBridge().call(handler, data, null);
    }

    /** The push service Home started runs, as the system runs it, until it is connected. */
    void connectPush() throws Exception {
        Intent start;
        while (!(start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).getComponent().getClassName()
                .equals(PushService.class.getName())) {
        }
        push = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        screens.await(() -> TransportManager.getStatus() == ConnectionState.Connected);
        // The app's presence reaches the server before anything is pushed.
        Thread.sleep(1000);
    }

    ListView list(View root, int id, final int rows) throws Exception {
        final ListView list = (ListView) root.findViewById(id).findViewById(android.R.id.list);
        screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows);
        shadowOf(list).populateItems();
        return list;
    }

    void awaitRequest(final String path) throws Exception {
        screens.await(() -> ApiServer.requests().contains(path));
    }

    /**
     * On the answer page of a photographed question the student asks a followed teacher (the dialog's
     * teacher list, the row's ask, confirmed); the teacher's explanation arrives by push, which marks the
     * question and its answer, and whose notification (naming the teacher, the count and the subject)
     * opens the question's result, whose page is shown the answers as it asks for them.
     */
    @Test
    public void aFollowedTeacherAskedFromTheAnswerPageExplainsByPush() throws Exception {
        Student.post("http://webapi.tutor-app.example/teacher/api/follow/add", "token", token, "teacherId", "2001");
        connectPush();
        QuestionDetailActivity detail = photograph(screens, student, new File(BANK, "q1.png"));
        BridgeWebView page = answerPage(screens, detail, "a-101");
        tap(page, "requestTeacher", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TeacherRequestDialog);
        dialog.findViewById(R.id.tv_found_teacher).performClick();
        RequestTeacherActivity teachers = (RequestTeacherActivity) screens.next();
        ListView list = list(teachers.getWindow().getDecorView(), R.id.teacher_list, 2);
        final View row = list.getChildAt(1);
        assertEquals("王老师", Student.text(row, R.id.teacher_nickname));
        row.findViewById(R.id.teacher_audio_icon).performClick();
        Dialog ask = nextDialog(dialog);
        assertTrue(Student.text(ask.getWindow().getDecorView(), R.id.message).contains("请求讲解"));
        ask.findViewById(R.id.confirm_button).performClick();
        screens.await(() -> "有讲解通知你".equals(Student.text(row, R.id.teacher_audio_price)));

        ApiServer.teacherExplains(MOBILE, "2001", VIDEO, 30);
        final NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        screens.await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        String text = shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.matches(".*王老师.*一.*数学.*"));
        int index = AnswerData.getQuestionIndex(home, detail.imageId, "q-101");
        assertEquals(2, AnswerData.getAnswer(home, detail.imageId, index).audio_status);
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        ResultActivity result = (ResultActivity) screens.next();
        assertEquals(detail.imageId, result.problem.imgUuid);
        String shown = ResultPage.exec(screens, result, "refreshProblem", "[]", "showAnswers(");
        assertTrue(shown, shown.contains("x = 5"));
    }

    /** The ask's limit: a question the student asked three teachers about goes to no fourth; his row's ask tells so. */
    @Test
    public void noFourthTeacherIsAskedAboutOneQuestion() throws Exception {
        for (String id : new String[] { "2001", "2002", "2003", "2004" }) {
            Student.post("http://webapi.tutor-app.example/teacher/api/follow/add", "token", token, "teacherId", id);
        }
        for (String id : new String[] { "2002", "2003", "2004" }) {
            Student.post("http://webapi.tutor-app.example/teacher/api/feud/studentFeudQuestToTeacher", "token", token,
                    "questRealId", "q-101", "imageId", "img", "teacherId", id);
        }
        BridgeWebView page = answerPage(screens, student, new File(BANK, "q1.png"), "a-101");
        tap(page, "requestTeacher", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_found_teacher).performClick();
        RequestTeacherActivity teachers = (RequestTeacherActivity) screens.next();
        View row = list(teachers.getWindow().getDecorView(), R.id.teacher_list, 5).getChildAt(1);
        assertEquals("王老师", Student.text(row, R.id.teacher_nickname));
        row.findViewById(R.id.teacher_audio_icon).performClick();
        assertEquals("你己向3位老师请求同一道题了，若还有疑惑可以与老师互动询问哦", message(nextDialog(dialog)));
    }

    /** The dialog on top once it is another than the one given, shows, and has words (not a loading one). */
    Dialog nextDialog(final Dialog before) throws Exception {
        screens.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return Student.text(dialog.getWindow().getDecorView(), R.id.message);
    }

    /** The server's gold balance of the session's user, in tenths of a coin. */
    int gold() throws Exception {
        return Student.post("https://pay.edu-app.example/payment/api/student_total_gold", "token", token)
                .getJSONObject("result").getInt("totalGold");
    }

    /** The video player opened for the answer page's explanation plays the served mp4. */
    static void plays(Screens screens, BridgeWebView page, String id) throws Exception {
        tap(page, "showVideo", "{\"id\":\"" + id + "\",\"type\":2}");
        VideoViewActivity movie = (VideoViewActivity) screens.next();
        VideoView view = (VideoView) movie.findViewById(R.id.videoview);
        ShadowVideoView shadow = shadowOf(view);
        try (InputStream in = new URL(shadow.getVideoPath()).openStream()) {
            shadow.setDuration(LectureVideosTest.mp4Duration(in.readAllBytes()));
        }
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(view.isPlaying());
    }

    /**
     * Another student's explanation of the same question is listed among the dialog's other
     * explanations; with too little gold its purchase ends at the recharge offer; with gold the test
     * credited it is bought at once (the purchase tip was seen), once, and the answer page shows it.
     */
    @Test
    public void anotherTeachersExplanationIsRefusedWithoutGoldAndBoughtWithIt() throws Exception {
        String other = Student.register("13900000015", "secret12")[0];
        Student.post("http://webapi.learnapp.example/api/audio/quest", "token", other, "question_id", "q-101", "image_id", "img");
        String id = ApiServer.teacherExplains("13900000015", "2002", VIDEO, 30);
        QuestionDetailActivity detail = photograph(screens, student, new File(BANK, "q1.png"));
        BridgeWebView page = answerPage(screens, detail, "a-101");
        tap(page, "requestTeacher", null);
        final TeacherRequestDialog dialog = (TeacherRequestDialog) ShadowDialog.getLatestDialog();
        final View more = dialog.findViewById(R.id.tv_more_media_count);
        screens.await(() -> more.isShown());
        more.performClick();
        MoreMediasActivity medias = (MoreMediasActivity) screens.next();
        ListView list = list(medias.getWindow().getDecorView(), R.id.pullToRefreshListView, 1);
        assertEquals("其他讲解(1)", medias.mTitleTv.getText().toString());
        shadowOf(list).performItemClick(1);
        Dialog buy = nextDialog(dialog);
        assertEquals("确定花费3金币购买该讲解吗？", message(buy));
        buy.findViewById(R.id.confirm_button).performClick();
        Dialog recharge = nextDialog(buy);
        assertEquals("金币不足，是否去充值？", message(recharge));
        recharge.findViewById(R.id.cancel_button).performClick();

        ApiServer.creditGold(MOBILE, 40);
        student.pause();
        shadowOf(list).performItemClick(1);
        screens.await(() -> screens.top() == detail);
        assertEquals("购买成功", Student.toast());
        assertEquals(10, gold());
        answerPage(screens, detail, id);
        plays(screens, page, id);
    }

    /**
     * The explanation a teacher made for the student's own ask opens only once it is the student's:
     * refused to a student who is neither a member nor has bought it, played for a member. A new photo
     * of the question is known as asked.
     */
    @Test
    public void anExplanationNotBoughtOpensForAMemberOnly() throws Exception {
        askAnyTeacher(screens, student, new File(BANK, "q3.png"));
        String id = ApiServer.teacherExplains(MOBILE, "2003", VIDEO, 30);
        student.back();
        QuestionDetailActivity again = photograph(screens, student, new File(BANK, "q3.png"));
        BridgeWebView page = answerPage(screens, again, id);
        assertEquals(1, ImageCacheDao.getIsAskByUuid(home, again.imageId));
        tap(page, "showVideo", "{\"id\":\"" + id + "\",\"type\":2}");
        screens.await(() -> "购买后才能观看该讲解".equals(Student.toast()));
        ApiServer.setMemberUntil(MOBILE, System.currentTimeMillis() + 86400000L);
        plays(screens, page, id);
        assertEquals(0, gold());
    }

    /**
     * The student rates an explanation from the answer page, middling with words; the page's
     * explanations then carry the rating; a second rating of it is refused.
     */
    @Test
    public void anExplanationIsRatedFromTheAnswerPage() throws Exception {
        askAnyTeacher(screens, student, new File(BANK, "q3.png"));
        String id = ApiServer.teacherExplains(MOBILE, "2003", VIDEO, 0);
        student.back();
        final QuestionDetailActivity detail = photograph(screens, student, new File(BANK, "q3.png"));
        BridgeWebView page = answerPage(screens, detail, id);
        tap(page, "evaluate", "{\"id\":\"" + id + "\"}");
        EvaluateAudioActivity rate = (EvaluateAudioActivity) screens.next();
        rate.findViewById(R.id.evaluate_middle).performClick();
        Student.type(rate, R.id.evaluate_comment, "步骤再细一点就好了");
        rate.findViewById(R.id.evaluate_submit).performClick();
        screens.await(() -> screens.top() == detail);
        assertEquals("谢谢您的评价！", Student.toast());
        page = answerPage(screens, student, new File(BANK, "q3.png"), "\\\"hasCommentAudio\\\":true");

        tap(page, "evaluate", "{\"id\":\"" + id + "\"}");
        EvaluateAudioActivity again = (EvaluateAudioActivity) screens.next();
        again.findViewById(R.id.evaluate_submit).performClick();
        screens.await(() -> "你已经评价过了".equals(Student.toast()));
        assertTrue(screens.top() == again);
    }

    /**
     * Rating an exercise set: the student buys the set (gold the test credited), taps 中评 and rates
     * it without words (the rating's words are filled in), finds the middling comment in the set's
     * comments, and edits it: an empty text is refused, a new one is kept and listed.
     */
    @Test
    public void aBoughtSetIsRatedAndItsCommentEdited() throws Exception {
        ApiServer.creditGold(MOBILE, 500);
        final Activity set = ExerciseSetsTest.openSet(student, 0);
        final TextView button = (TextView) set.findViewById(R.id.comment_button);
        screens.await(() -> "¥19 购买".equals(button.getText().toString()));
        button.performClick();
        screens.await(() -> "我要评价".equals(button.getText().toString()));
        student.pause();
        button.performClick();
        EvaluateAudioActivity rate = (EvaluateAudioActivity) screens.next();
        Board.tap(Board.find(rate.getWindow().getDecorView(), "中评"));
        rate.findViewById(R.id.evaluate_submit).performClick();
        screens.await(() -> screens.top() == set && "查看评价".equals(button.getText().toString()));
        assertEquals("已中评", Student.text(set, R.id.comment_status_text));

        student.pause();
        button.performClick();
        final Activity comments = screens.next();
        ListView list = list(comments.getWindow().getDecorView(), R.id.list, 2);
        String label = set.getString(R.string.evaluate_soso_label);
        assertEquals(label + set.getString(R.string.exercises_evaluate_default_middle), Student.text(list.getChildAt(1), R.id.summary));
        list.getChildAt(1).findViewById(R.id.edit).performClick();
        ExerciseEvaluateModifyActivity edit = (ExerciseEvaluateModifyActivity) screens.next();
        Student.type(edit, R.id.comment_content_input, "");
        edit.findViewById(R.id.submit).performClick();
        screens.await(() -> "评价内容不能为空".equals(Student.toast()));
        assertTrue(screens.top() == edit);
        Student.type(edit, R.id.comment_content_input, "题目选得好，讲解清楚");
        edit.findViewById(R.id.submit).performClick();
        screens.await(() -> screens.top() == comments);
        ListView again = list(comments.getWindow().getDecorView(), R.id.list, 2);
        screens.await(() -> (label + "题目选得好，讲解清楚").equals(Student.text(again.getChildAt(1), R.id.summary)));
    }

    /** The result screen's menu (the star shows it) deletes the question, after a dialog with its words. */
    @Test
    public void theResultScreensMenuDeletesItsQuestion() throws Exception {
        QuestionDetailActivity detail = photograph(screens, student, new File(BANK, "q2.png"));
        answerPage(screens, detail, "q-102");
        student.backTo(home);
        ListView history = list(home.getWindow().getDecorView(), R.id.listview, 2);
        student.pause();
        history.getChildAt(1).performClick();
        final ResultActivity result = (ResultActivity) screens.next();
        result.findViewById(R.id.btnFav).performClick();
        result.findViewById(R.id.btnMenu).performClick();
        shadowOf((ListView) result.popup.getContentView()).performItemClick(1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(result.getString(R.string.result_delete_message), message(confirm));
        confirm.findViewById(R.id.confirm_button).performClick();
        screens.await(() -> result.isFinishing() || screens.top() != result);
        assertEquals(0, ApiServer.questions(MOBILE).size());
    }

    /**
     * A new photo of the question, opened from the history tab: the result screen, once its page is shown
     * the answers (as it asks for them on loading) with these words.
     */
    ResultActivity openResult(File picture, String shows) throws Exception {
        answerPage(screens, student, picture, shows);
        student.backTo(home);
        ListView history = list(home.getWindow().getDecorView(), R.id.listview, 2);
        student.pause();
        history.getChildAt(1).performClick();
        ResultActivity result = (ResultActivity) screens.next();
        ResultPage.exec(screens, result, "refreshProblem", "[]", "showAnswers(", shows);
        return result;
    }

    /** The server's explanations of the question as the user sees them (mediasV2). */
    JSONObject medias(String questionId) throws Exception {
        return Student.post("http://webapi.edu-app.example/api/question/mediasV2", "token", token, "question_id", questionId)
                .getJSONObject("result");
    }

    /**
     * Paying and playing on the result screen: the notification of the explanation made for the student's ask
     * opens the question's result, whose answers come with it (the page marks it); the page's
     * explanation button buys it, refused without gold and bought with the gold the test credited, and
     * the page plays it.
     */
    @Test
    public void theResultPageFromTheNotificationBuysAndPlaysTheExplanation() throws Exception {
        connectPush();
        askAnyTeacher(screens, student, new File(BANK, "q3.png"));
        String id = ApiServer.teacherExplains(MOBILE, "2003", VIDEO, 30);
        final NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        screens.await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        ResultActivity result = (ResultActivity) screens.next();
        ResultPage.exec(screens, result, "refreshProblem", "[]", "showAnswers(", id);
        ResultPage.exec(screens, result, "updateAudioFlag", "[]", "setAudioFlag(true)");
        ResultPage.exec(screens, result, "handleAudioClick", "[true]");
        screens.await(() -> "金币不足".equals(Student.toast()));
        ApiServer.creditGold(MOBILE, 40);
        ResultPage.exec(screens, result, "handleAudioClick", "[true]", "refreshAudio()");
        ResultPage.exec(screens, result, "trackPlayAudio", "[]");
        assertEquals(10, gold());
        assertTrue(ResultPage.exec(screens, result, "refreshProblem", "[]", "showAnswers(").contains("\"bought\":true"));
    }

    /**
     * The result screen of a photo that no bank question matches shows no answer; its explanation and
     * rate-explanation buttons have nothing to open, and the screen stays.
     */
    @Test
    public void theResultPageOfAQuestionWithoutAnswersOpensNoExplanation() throws Exception {
        Bitmap photo = Bitmap.createBitmap(360, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        new Canvas(photo).drawCircle(120, 100, 40, new Paint());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "circle.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final QuestionDetailActivity detail = photograph(screens, student, file);
        screens.await(() -> detail.noAnswerView.isShown());
        student.backTo(home);
        ListView history = list(home.getWindow().getDecorView(), R.id.listview, 2);
        student.pause();
        history.getChildAt(1).performClick();
        ResultActivity result = (ResultActivity) screens.next();
        ResultPage.exec(screens, result, "refreshProblem", "[]", "showProblem(");
        ResultPage.exec(screens, result, "handleAudioClick", "[true]");
        ResultPage.exec(screens, result, "evaluateAudio", "[]");
        assertEquals(result, screens.top());
    }

    /** Rating on the result screen: its rate button checks the session and rates the answer's explanation. */
    @Test
    public void theResultPageRatesTheExplanation() throws Exception {
        askAnyTeacher(screens, student, new File(BANK, "q3.png"));
        String id = ApiServer.teacherExplains(MOBILE, "2003", VIDEO, 0);
        student.back();
        final ResultActivity result = openResult(new File(BANK, "q3.png"), id);
        ResultPage.exec(screens, result, "requestEvaluate", "[]");
        EvaluateAudioActivity rate = (EvaluateAudioActivity) screens.next();
        rate.findViewById(R.id.evaluate_submit).performClick();
        screens.await(() -> screens.top() == result);
        assertEquals("谢谢您的评价！", Student.toast());
        assertTrue(medias("q-103").getJSONArray("audios").getJSONObject(0).getBoolean("hasCommentAudio"));
    }

    /** Asking from the result screen: a mismatch reported and confirmed asks a teacher to explain the answer's question. */
    @Test
    public void aMismatchReportedOnTheResultPageAsksATeacher() throws Exception {
        ResultActivity result = openResult(new File(BANK, "q2.png"), "q-102");
        assertEquals(false, medias("q-102").getBoolean("hasQuest"));
        ResultPage.exec(screens, result, "reportMismatch", "[]");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        awaitRequest("/api/audio/quest");
        assertEquals(true, medias("q-102").getBoolean("hasQuest"));
    }

    /** The result page's share button offers the share dialog, and its my-asks button opens the student's asks. */
    @Test
    public void theResultPageSharesAndOpensMyAsks() throws Exception {
        ResultActivity result = openResult(new File(BANK, "q1.png"), "q-101");
        ResultPage.exec(screens, result, "shareProblem", "[]");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        share.dismiss();
        ResultPage.exec(screens, result, "showStatus", "[]", "showIndexView(2)");
        ResultPage.exec(screens, result, "refreshHome", "[]");
        ResultPage.exec(screens, result, "openMyAsks", "[]");
        assertTrue(screens.next() instanceof MyAskListActivity);
    }
}
