package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melravan.whiteboard.PlayerFragment2;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** Exercise sets from the subjects of a grade, buying one, and the member rules on them. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseSetsTest {

    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86400000.
     */
    static final long DAY = 86400000L;

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    /**
     * The exercise screen, started by its intent (no screen of the app opens it): picks the first
     * grade (高三) and subject (数学), and opens the set at that row of the subject's list.
     */
    static Activity openSet(Student student, int row) throws Exception {
        FragmentActivity exercises = student.screens.launch(KnowledgePointActivity.class);
        // The grade grid appears only after the grades load; clicking earlier finds no item.
        student.screens.await(() -> exercises.findViewById(R.id.grade_grid) != null && exercises.findViewById(R.id.grade_grid).isShown());
        shadowOf((GridView) exercises.findViewById(R.id.grade_grid)).performItemClick(0);
        final GridView subjects = (GridView) exercises.findViewById(R.id.subject_grid);
        // A grade's subjects load after the click. Four means they have arrived.
        student.screens.await(() -> subjects.getAdapter().getCount() == 4);
        shadowOf(subjects).performItemClick(0);

        Activity list = student.screens.next();
        assertEquals("高三 数学", ((BaseFragmentActivity) list).mTitleTv.getText().toString());
        return tapSet(student, row);
    }

    /** A visitor who has not logged in picks a grade on the exercise screen and gets its subjects. */
    @Test
    public void aVisitorPicksAGradeAndGetsItsSubjects() throws Exception {
        FragmentActivity exercises = screens.launch(KnowledgePointActivity.class);
        screens.await(() -> exercises.findViewById(R.id.grade_grid) != null && exercises.findViewById(R.id.grade_grid).isShown());
        shadowOf((GridView) exercises.findViewById(R.id.grade_grid)).performItemClick(0);
        final GridView subjects = (GridView) exercises.findViewById(R.id.subject_grid);
        screens.await(() -> subjects.getAdapter().getCount() == 4);
    }

    /** Taps the set at that row of the subject's list on top, and opens it. */
    static Activity tapSet(Student student, int row) throws Exception {
        final ListView sets = ((PullToRefreshListView) student.screens.top().findViewById(R.id.exercise_book_list)).getRefreshableView();
        // Counts only set rows; the refreshable list adds header and footer views. The subject has
        // 2 sets.
        student.screens.await(() -> sets.getAdapter().getCount() - sets.getHeaderViewsCount() - sets.getFooterViewsCount() == 2);
        // Positions include header views, so row 1 with one header is position 2.
        shadowOf(sets).performItemClick(sets.getHeaderViewsCount() + row);
        return student.screens.next();
    }

    /** The spot question page of the member-free set (es1202, ¥29), once its detail is shown. */
    static SpotQuestionDetailActivity openSpotSet(Student student) throws Exception {
        return detailShown(student, (SpotQuestionDetailActivity) openSet(student, 1));
    }

    /** A while later, back from the set's page to the subject's list and into the set again. */
    static SpotQuestionDetailActivity openSpotSetAgain(Student student) throws Exception {
        student.back();
        student.pause();
        return detailShown(student, (SpotQuestionDetailActivity) tapSet(student, 1));
    }

    static SpotQuestionDetailActivity detailShown(Student student, SpotQuestionDetailActivity spot) throws Exception {
        // The price appears once the detail has loaded; the tests wait on it before touching the
        // page.
        student.screens.await(() -> Student.text(spot, R.id.deducted_points).equals("现价:￥29"));
        return spot;
    }

    /**
     * Checks only the view's own visibility, not its parents'.
     */
    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** What the page gets when it asks for its data (as charge.html calls getPageData). */
    static String pageData(Student student, SpotQuestionDetailActivity spot) throws Exception {
        BridgeWebView web = (BridgeWebView) spot.findViewById(R.id.spot_question_web_content);
        ((BridgeWebView.PageBridge) shadowOf(web).getJavascriptInterface("AppBridge")).call("getPageData", "", null);
        student.screens.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("pageDataReady"));
        // Only the last evaluated script counts, so this is read before anything else runs
        // JavaScript on the page.
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** A student without a grade picks one, then a subject, a set and its questions. */
    @Test
    public void studentBrowsesAGradesSubjectsToASetAndItsQuestions() throws Exception {
        Student student = new Student(screens).signUp();
        Activity detail = openSet(student, 0);
        student.screens.await(() -> "3道题".equals(Student.text(detail, R.id.comment_label)));
        assertEquals("高三数学函数综合", Student.text(detail, R.id.exercise_title));
        assertEquals(3, ((ListView) detail.findViewById(R.id.comment_list)).getAdapter().getCount());
        assertEquals("¥19 购买", Student.text(detail, R.id.comment_button));
    }

    /** With gold the test credited, the set is bought from its page; the gold is spent and the set stays bought. */
    @Test
    public void aSetIsBoughtWithTheGoldATestCredited() throws Exception {
        Student student = new Student(screens).signUp();
        ApiServer.creditGold(Student.MOBILE, 500);
        SpotQuestionDetailActivity spot = openSpotSet(student);
        // The page data is JSON inside a JavaScript string, so its quotes arrive escaped as \".
        assertTrue(pageData(student, spot).contains("\\\"hasPay\\\":false"));
        spot.findViewById(R.id.download_button).performClick();
        // Both must hold: the charge bar hidden and the stored gold at 20.
        student.screens.await(() -> !shown(spot, R.id.spot_question_charge) && AppPreferences.getTotalGold(spot) == 20);
        assertTrue(String.valueOf(shadowOf(spot.webView).getLastEvaluatedJavascript()).contains("chargePaid"));

        SpotQuestionDetailActivity again = openSpotSetAgain(student);
        // total_review shows once the page has loaded, so the check below runs on loaded data.
        student.screens.await(() -> shown(again, R.id.total_review));
        assertEquals(false, shown(again, R.id.spot_question_charge));
    }

    /**
     * A question of a set bought with gold the test credited opens with its explanation,
     * which downloads and opens on the v2 board.
     */
    @Test
    public void aBoughtSetsQuestionOpensWithItsExplanation() throws Exception {
        // The explanation is written under external storage, which must be mounted for the file
        // checked at the end.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ExplanationPlaybackTest.gles2();
        Student student = new Student(screens).signUp();
        ApiServer.creditGold(Student.MOBILE, 500);
        Activity set = openSet(student, 0);
        final TextView buy = (TextView) set.findViewById(R.id.comment_button);
        student.screens.await(() -> "¥19 购买".equals(buy.getText().toString()));
        buy.performClick();
        // The button's text changes once the purchase has gone through; opening a question earlier
        // opens it unbought.
        student.screens.await(() -> "我要评价".equals(buy.getText().toString()));
        student.pause();
        shadowOf((ListView) set.findViewById(R.id.comment_list)).performItemClick(0);
        QuestionDetailActivity question = (QuestionDetailActivity) student.screens.next();
        BridgeWebView page = ExplanationJobsTest.answerPage(screens, question, "f(x)=x^3-3x", "m120101", "\\\"is_pay\\\":true");
        ExplanationJobsTest.tap(page, "showBoard", "{\"id\":\"m120101\",\"type\":1}");
        assertTrue(student.screens.next() instanceof PlayerFragment2);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "eduWB/m120101/index.wbf2").isFile());
    }

    /**
     * The member page the charge bar's "成为会员" opens, with the state the server gives; back on the set
     * page (the result of request 10000), a membership counts as paid.
     */
    static String memberState(Student student, SpotQuestionDetailActivity spot) throws Exception {
        spot.findViewById(R.id.purchase_button).performClick();
        Activity member = student.screens.next();
        student.screens.await(() -> Student.text(member, R.id.tv_user_member_fragment_status).startsWith("会员身份"));
        String state = Student.text(member, R.id.tv_user_member_fragment_status);
        // Back on the set page, which takes the member page's result.
        student.back();
        return state;
    }

    /**
     * A member-free set: a price for others; a member (by the test's own call) gets it, takes it on the
     * membership when the set's page asks, and then finds it in the sets used as a member.
     */
    @Test
    public void aMemberTakesTheMemberFreeSetOthersPayFor() throws Exception {
        Student student = new Student(screens).signUp();
        SpotQuestionDetailActivity spot = openSpotSet(student);
        assertTrue(shown(spot, R.id.spot_question_charge));
        assertTrue(pageData(student, spot).contains("\\\"hasPay\\\":false"));

        // A membership running 30 days from now.
        ApiServer.setMemberUntil(Student.MOBILE, System.currentTimeMillis() + 30 * DAY);
        assertEquals(false, memberState(student, spot).endsWith("已过期"));
        assertEquals(false, shown(spot, R.id.spot_question_charge));
        assertTrue(pageData(student, spot).contains("\\\"hasPay\\\":true"));

        SpotQuestionDetailActivity again = openSpotSetAgain(student);
        // The latest dialog may be an earlier one; a confirm_button marks the dialog that asks
        // about taking the set on the membership.
        student.screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.message)).getText().toString().contains("会员"));
        ask.findViewById(R.id.confirm_button).performClick();
        student.screens.await(() -> String.valueOf(shadowOf(again.webView).getLastEvaluatedJavascript()).contains("chargePaid"));

        // Two steps back: the set page, then the subject's list, leaving the exercise screen on
        // top.
        student.back();
        student.back();
        Activity exercises = student.screens.top();
        student.screens.await(() -> exercises.findViewById(R.id.btn_my_exercise) != null && exercises.findViewById(R.id.btn_my_exercise).isShown());
        exercises.findViewById(R.id.btn_my_exercise).performClick();
        Activity mine = student.screens.next();
        final ListView used = ((PullToRefreshListView) mine.findViewById(R.id.exercise_book_list)).getRefreshableView();
        // One set: the one taken on the membership.
        student.screens.await(() -> used.getAdapter().getCount() - used.getHeaderViewsCount() - used.getFooterViewsCount() == 1);
    }

    /**
     * A question of a set, opened from the set's page: the member's submit of its answer fails while the
     * phone is offline and the retry dialog offers it again; online, the retry submits it and the page opens it.
     */
    @Test
    public void aFailedSubmitOfAnAnswerIsRetried() throws Exception {
        // Registered and made a member on the server before the login, so the login sees the
        // membership.
        Student.register(Student.MOBILE, "secret12");
        ApiServer.setMemberUntil(Student.MOBILE, System.currentTimeMillis() + DAY);
        Student student = new Student(screens).logIn(Student.MOBILE, "secret12");
        Activity set = openSet(student, 0);
        ListView questions = (ListView) set.findViewById(R.id.comment_list);
        student.screens.await(() -> questions.getAdapter().getCount() == 3);
        shadowOf(questions).performItemClick(0);
        QuestionDetailActivity detail = (QuestionDetailActivity) student.screens.next();
        BridgeWebView page = ExplanationJobsTest.answerPage(screens, detail, "q120101", "\\\"audios\\\"");

        ConnectivityManager network = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the phone can go back online; a null active network means offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ExplanationJobsTest.tap(page, "submitAnswer", null);
        // The submit fails at once while offline, so the retry dialog is already there without
        // waiting.
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("提交失败", Student.text(retry.getWindow().getDecorView(), R.id.message));
        shadowOf(network).setActiveNetworkInfo(online);
        retry.findViewById(R.id.confirm_button).performClick();
        student.screens.await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("updateMedia"));
        assertTrue(ApiServer.requests().contains("/teacher/api/student/submitRecord"));
    }

    /** A membership that has run out: the member page says so, and the set has its price again. */
    @Test
    public void anExpiredMembershipPaysAgain() throws Exception {
        Student student = new Student(screens).signUp();
        // Ended a day ago.
        ApiServer.setMemberUntil(Student.MOBILE, System.currentTimeMillis() - DAY);
        SpotQuestionDetailActivity spot = openSpotSet(student);
        assertTrue(memberState(student, spot).endsWith("已过期"));
        assertTrue(shown(spot, R.id.spot_question_charge));
        assertTrue(pageData(student, spot).contains("\\\"hasPay\\\":false"));
    }
}
