package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.AnswerRequest;
import com.calsazo.education.api.PostListRequest;
import com.calsazo.education.api.StudyTopicRequest;
import com.calsazo.education.fragment.SubjectDetailFragment;
import com.calsazo.education.model.PostItemNew;
import com.calsazo.education.model.PostWhole;
import com.calsazo.education.widget.InputView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServerRule;

/** Peer help: a question's photo sent for help, answered by another student, and the answer accepted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeerHelpTest {

    /**
     * Two accounts, one asking and one answering; the tests switch between them by registering or
     * logging in.
     */
    static final String ASKER = "13900000031";
    static final String ANSWERER = "13900000032";

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();
    /** The student who starts the app (home) and registers or logs in as each user in turn. */
    Student student;

    /** Results of the test's own requests. */
    static final class Results implements ApiListener {
        /**
         * Each callback only records its result, and tests poll the list sizes to learn that a
         * request has finished.
         */
        final List<Object> successes = new ArrayList<Object>();
        final List<Object> failures = new ArrayList<Object>();

        public void onSuccess(Object result) {
            successes.add(result);
        }

        public void onFailure(Object result) {
            failures.add(result);
        }
    }

    /** SendHelpActivity as the answer page starts it for a photo not uploaded yet; text, grade, subject, send. */
    void askForHelp(String text) throws Exception {
        Intent intent = new Intent(student.home, SendHelpActivity.class)
                .putExtra("image_url", Users.photo(student.home, "question.jpg", 0xFF8888FF)).putExtra("image_id", "1");
        send(screens, screens.launch(SendHelpActivity.class, intent), text);
    }

    /** On the help screen: text, grade (初一), subject (数学), send; it closes with its result. */
    static void send(Screens screens, SendHelpActivity ask, String text) throws Exception {
        // The screen's grade and subject lists arrive later, and picking before both are filled
        // would find no rows.
        screens.await(() -> !ask.grades.isEmpty() && !ask.otherGradeSubjects.isEmpty());
        Users.type(ask, R.id.send_help_content, text);
        ask.findViewById(R.id.send_help_grade_subject).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        tap((AbsListView) picker.findViewById(R.id.send_help_grades), "初一");
        tap((AbsListView) picker.findViewById(R.id.send_help_subjects), "数学");
        picker.findViewById(R.id.send_help_confirm).performClick();
        // The label joins the grade and the subject with a space.
        assertEquals("初一 数学", ((TextView) ask.findViewById(R.id.send_help_grade_subject)).getText().toString());
        ask.findViewById(R.id.send_help_submit).performClick();
        // A send closes the screen, and RESULT_OK is what its caller gets back.
        screens.await(ask::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
    }

    /**
     * Unlike the waiting helpers, this taps at once and fails if no row holds the text.
     */
    static void tap(AbsListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Users.rowText(list, i).contains(text)) {
                Users.tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The questions to answer, from the "me" page's menu row 5. */
    Activity openQuestions() throws Exception {
        Activity me = student.tapMe();
        ListView menu = (ListView) me.findViewById(R.id.profile_menu_list);
        // Row 5 is tapped only after the menu shows 6 rows.
        Users.rows(screens, menu, 6);
        Users.tapRow(menu, 5);
        return screens.next();
    }

    /** Waits for the row with the text in the screen's post list and opens it. */
    Activity openPost(Activity screen, String text) throws Exception {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.postList)).i();
        screens.await(() -> Users.listText(list).contains(text));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Users.rowText(list, i).contains(text)) {
                Users.tapRow(list, i);
                break;
            }
        }
        return screens.next();
    }

    @Test
    public void helpIsAnsweredByAnotherStudentAndAccepted() throws Exception {
        student = new Student(screens);
        Users.register(screens, ASKER, "secret12");
        askForHelp("这道方程怎么解？");

        Users.register(screens, ANSWERER, "secret12");
        Activity subject = openPost(openQuestions(), "这道方程怎么解？");
        // The answer carries a picture of the working, picked in the app's picture picker.
        Screens.provide(MediaStore.AUTHORITY, new String[] { MediaStore.Images.Media.DATA },
                new Object[] { Users.photo(subject, "working.jpg", 0xFF33CC66) });
        // The media store is stubbed before the image button is tapped, so the picker lists
        // exactly that one picture.
        subject.findViewById(R.id.input_view_image).performClick();
        Activity picker = screens.next();
        GridView pictures = (GridView) picker.findViewById(R.id.grid);
        Users.rows(screens, pictures, 1);
        Users.tapRow(pictures, 0);
        picker.findViewById(R.id.commit).performClick();
        InputView input = ((SubjectDetailFragment) ((FragmentActivity) subject).getSupportFragmentManager()
                .findFragmentById(R.id.details_fragment_container)).inputView;
        // The answer is sent only once the input's imageUrl is set after the picture has been
        // picked, so the answer carries the picture.
        screens.await(() -> input.imageUrl != null);
        Users.type(subject, R.id.input_view_edit, "先移项再合并同类项");
        subject.findViewById(R.id.input_view_send).performClick();
        // The send starts a new screen, which is taken here before the asker logs back in.
        screens.next();

        Users.login(screens, ASKER, "secret12");
        Activity questions = openQuestions();
        ((com.calsazo.base.BaseFragmentActivity) questions).mRightBtn.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Users.tapRow((AbsListView) menu.getContentView().findViewById(R.id.action_lv), 1);
        Activity mine = screens.next();
        Activity detail = openPost(mine, "这道方程怎么解？");
        ListView answers = ((PullToRefreshListView) detail.findViewById(R.id.pull_refresh_list_view)).i();
        screens.await(() -> Users.listText(answers).contains("先移项再合并同类项"));
        View answer = Users.row(screens, answers, "先移项再合并同类项");
        answer.findViewById(R.id.accept_answer_button).performClick();
        // Toasts are reset so that the wait sees only the toast from this accept.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        screens.await(() -> "采纳成功".equals(Users.toast()));
        screens.await(() -> Users.row(screens, answers, "先移项再合并同类项").findViewById(R.id.answer_accepted).isShown());
    }

    /** Accepting pays the topic's points: with the points of one answer spent, a second accept is refused. */
    @Test
    public void acceptingWithoutEnoughPointsIsRefused() throws Exception {
        student = new Student(screens);
        Users.register(screens, ASKER, "secret12");
        Activity screen = student.home;
        // Two topics are created through the request classes rather than the UI, each awaited
        // before the next.
        for (String question : new String[] { "第一题", "第二题" }) {
            Results created = new Results();
            StudyTopicRequest ask = new StudyTopicRequest(screen);
            ask.setListener(created);
            ask.createTopic(question, "", "1", "7", "1");
            screens.await(() -> created.successes.size() == 1);
        }
        Users.register(screens, ANSWERER, "secret12");
        String answerer = AppPreferences.getUserId(screen);
        Results listed = new Results();
        PostListRequest list = new PostListRequest(screen);
        list.setListener(listed);
        // Loads the first page of topics, which must hold both new topics for both to be answered.
        list.loadTopics(1, "0", "0", "0", 0L);
        screens.await(() -> listed.successes.size() == 1);
        PostWhole topics = (PostWhole) listed.successes.get(0);
        for (PostItemNew topic : topics.result.topics) {
            Results answered = new Results();
            AnswerRequest answer = new AnswerRequest("subject", screen);
            answer.setListener(answered);
            // Each answer is addressed to the topic and to the topic's author.
            answer.createPost(topic.topic._id, "答案", "", topic.author._id, "1");
            screens.await(() -> answered.successes.size() == 1);
        }

        Users.login(screens, ASKER, "secret12");
        Results accepted = new Results();
        // The asker accepts an answer on each topic. The first accept spends the points and the
        // second must be refused.
        for (PostItemNew topic : topics.result.topics) {
            // Reset so that each wait reads this request's toast, not the previous one.
            ShadowToast.reset();
            StudyTopicRequest accept = new StudyTopicRequest(screen);
            accept.setListener(accepted);
            accept.acceptTopic(answerer, topic.topic._id);
            screens.await(() -> Users.toast() != null);
        }
        // Only one accept succeeds, and the toast left is the refusal of the second.
        assertEquals(1, accepted.successes.size());
        assertEquals("积分不足，不能采纳", Users.toast());
    }

    /**
     * Peer help from the answer page of a photographed question: its help button opens the help request for
     * the logged-in student, and the page hears once it is sent; once the session has ended on the
     * server, the login.
     */
    @Test
    public void theAnswerPageAsksForHelpOnlyWhileLoggedIn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Student.register(ASKER, "secret12");
        student = new Student(screens).logIn(ASKER, "secret12");
        QuestionDetailActivity detail = ExplanationJobsTest.photograph(screens, student, new File(ExplanationJobsTest.BANK, "q1.png"));
        BridgeWebView page = ExplanationJobsTest.answerPage(screens, detail, "x = 5");
        // The page's help button is tapped through its requestHelp handler.
        ExplanationJobsTest.tap(page, "requestHelp", null);
        SendHelpActivity help = (SendHelpActivity) screens.next();
        // The help screen must get the same image url and id as the answer page.
        assertEquals(detail.getImageUrl(), help.imageUrl);
        assertEquals(detail.imageId, help.imageId);
        send(screens, help, "这道题怎么解？");
        // Back on the answer page, the page learns of the sent help through evaluated JavaScript
        // containing helpSuccess.
        screens.await(() -> screens.top() == detail && String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("helpSuccess"));
        // Logging out on the server ends the session without the app knowing, so the next help tap
        // must lead to the login screen.
        Student.post(Student.API + "logout", "token", AppPreferences.getHttpToken(detail));
        ExplanationJobsTest.tap(page, "requestHelp", null);
        assertTrue(screens.next() instanceof LoginActivity_InputPwd);
    }

    /**
     * SendPostActivity, the older help request screen, started by its intent (nothing in the app opens
     * it) for a question on the server: grade and subject picked on their own screen, the help sent,
     * the student's asks shown; closing them closes the screen with the question's image id.
     */
    @Test
    public void theOlderHelpScreenSendsTheQuestionWithItsGradeAndSubject() throws Exception {
        Student.register(ASKER, "secret12");
        student = new Student(screens).logIn(ASKER, "secret12");
        // The image is given as a server url with its id, so no photo is taken here.
        Intent intent = new Intent(student.home, SendPostActivity.class)
                .putExtra("image_url", "http://webapi.study-app.example/uploads/1.png").putExtra("image_id", "img-1");
        SendPostActivity ask = screens.launch(SendPostActivity.class, intent);
        // The grade and subject dictionaries arrive.
        screens.await(() -> EDUApplication.gradeMap != null && EDUApplication.subjectMap != null);
        ask.findViewById(R.id.text_ask_header).performClick();
        Activity choice = screens.next();
        tap((AbsListView) choice.findViewById(R.id.select_grade_grid), "初一");
        tap((AbsListView) choice.findViewById(R.id.subject_button_grid), "数学");
        choice.findViewById(R.id.subject_confirm_button).performClick();
        // Confirming closes the choice screen and returns to the help screen.
        screens.await(() -> screens.top() == ask);
        assertEquals("初一 数学", ((TextView) ask.findViewById(R.id.id_content_gradesub)).getText().toString());

        Users.type(ask, R.id.ask_more_content, "这道方程怎么解？");
        ask.findViewById(R.id.post_button).performClick();
        Activity asks = screens.next();
        // Sending opens the student's asks list and shows the success toast.
        assertEquals(MyAskListActivity.class, asks.getClass());
        assertEquals("求助成功", Users.toast());
        ListView list = ((PullToRefreshListView) asks.findViewById(R.id.postList)).i();
        screens.await(() -> Users.listText(list).contains("这道方程怎么解？"));
        student.back();
        // Backing out of the asks list closes the help screen as well.
        screens.await(ask::isFinishing);
        // The caller receives result code 90 and the image id it passed in, unchanged.
        assertEquals(90, shadowOf(ask).getResultCode());
        assertEquals("img-1", shadowOf(ask).getResultIntent().getStringExtra("image_id"));
    }
}
