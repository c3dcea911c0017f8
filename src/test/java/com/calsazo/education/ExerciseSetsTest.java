package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** J12 and J10: exercise sets from the subjects of a grade, buying one, and the member rules on them. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseSetsTest {

    static final long DAY = 86400000L;

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /** From the exercise screen: picks the first grade (高三) and subject (数学), and opens the set at that row. */
    static Activity openSet(int row) throws Exception {
        FragmentActivity exercises = Robolectric.buildActivity(KnowledgePointActivity.class).setup().get();
        Screens.await(() -> exercises.findViewById(R.id.grade_grid) != null && exercises.findViewById(R.id.grade_grid).isShown());
        shadowOf((GridView) exercises.findViewById(R.id.grade_grid)).performItemClick(0);
        final GridView subjects = (GridView) exercises.findViewById(R.id.subject_grid);
        Screens.await(() -> subjects.getAdapter().getCount() == 4);
        shadowOf(subjects).performItemClick(0);

        Activity list = Student.next(exercises);
        assertEquals("高三 数学", ((BaseFragmentActivity) list).mTitleTv.getText().toString());
        final ListView sets = ((PullToRefreshListView) list.findViewById(R.id.exercise_book_list)).getRefreshableView();
        Screens.await(() -> sets.getAdapter().getCount() - sets.getHeaderViewsCount() - sets.getFooterViewsCount() == 2);
        shadowOf(sets).performItemClick(sets.getHeaderViewsCount() + row);
        return Student.next(list);
    }

    /** The spot question page of the member-free set (es1202, ¥29), once its detail is shown. */
    static SpotQuestionDetailActivity openSpotSet() throws Exception {
        SpotQuestionDetailActivity spot = (SpotQuestionDetailActivity) openSet(1);
        Screens.await(() -> Student.text(spot.getWindow().getDecorView(), R.id.deducted_points).equals("现价:￥29"));
        return spot;
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** What the page gets when it asks for its data (as charge.html calls getPageData). */
    static String pageData(SpotQuestionDetailActivity spot) throws Exception {
        BridgeWebView web = (BridgeWebView) spot.findViewById(R.id.spot_question_web_content);
        ((BridgeWebView.PageBridge) shadowOf(web).getJavascriptInterface("AppBridge")).call("getPageData", "", null);
        Screens.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("pageDataReady"));
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** J12: a student without a grade picks one, then a subject, a set and its questions. */
    @Test
    public void studentBrowsesAGradesSubjectsToASetAndItsQuestions() throws Exception {
        new Student().signUp();
        Activity detail = openSet(0);
        Screens.await(() -> "3道题".equals(Student.text(detail.getWindow().getDecorView(), R.id.comment_label)));
        assertEquals("高三数学函数综合", Student.text(detail.getWindow().getDecorView(), R.id.exercise_title));
        assertEquals(3, ((ListView) detail.findViewById(R.id.comment_list)).getAdapter().getCount());
        assertEquals("¥19 购买", Student.text(detail.getWindow().getDecorView(), R.id.comment_button));
    }

    /** J10: with gold the test credited, the set is bought from its page; the gold is spent and the set stays bought. */
    @Test
    public void aSetIsBoughtWithTheGoldATestCredited() throws Exception {
        new Student().signUp();
        ApiServer.creditGold(Student.MOBILE, 500);
        SpotQuestionDetailActivity spot = openSpotSet();
        assertTrue(pageData(spot).contains("\\\"hasPay\\\":false"));
        spot.findViewById(R.id.download_button).performClick();
        Screens.await(() -> !shown(spot, R.id.spot_question_charge) && AppPreferences.getTotalGold(spot) == 20);
        assertTrue(String.valueOf(shadowOf(spot.webView).getLastEvaluatedJavascript()).contains("chargePaid"));

        SpotQuestionDetailActivity again = (SpotQuestionDetailActivity) Student.open(spot.getIntent());
        Screens.await(() -> shown(again, R.id.total_review));
        assertEquals(false, shown(again, R.id.spot_question_charge));
    }

    /**
     * The member page the charge bar's "成为会员" opens, with the state the server gives; back on the set
     * page (the result of request 10000), a membership counts as paid.
     */
    static String memberState(SpotQuestionDetailActivity spot) throws Exception {
        spot.findViewById(R.id.purchase_button).performClick();
        Activity member = Student.next(spot);
        Screens.await(() -> Student.text(member.getWindow().getDecorView(), R.id.tv_user_member_fragment_status).startsWith("会员身份"));
        String state = Student.text(member.getWindow().getDecorView(), R.id.tv_user_member_fragment_status);
        member.onBackPressed();
        shadowOf(spot).receiveResult(member.getIntent(), shadowOf(member).getResultCode(), shadowOf(member).getResultIntent());
        return state;
    }

    /** A member-free set: a price for others; a member (by the test's own call) gets it and then finds it in the sets used as a member. */
    @Test
    public void aMemberTakesTheMemberFreeSetOthersPayFor() throws Exception {
        new Student().signUp();
        SpotQuestionDetailActivity spot = openSpotSet();
        assertTrue(shown(spot, R.id.spot_question_charge));
        assertTrue(pageData(spot).contains("\\\"hasPay\\\":false"));

        ApiServer.setMemberUntil(Student.MOBILE, System.currentTimeMillis() + 30 * DAY);
        assertEquals(false, memberState(spot).endsWith("已过期"));
        assertEquals(false, shown(spot, R.id.spot_question_charge));
        assertTrue(pageData(spot).contains("\\\"hasPay\\\":true"));

        // The student opens the set again a while later (taps within 800 ms count as one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Student.open(spot.getIntent());
        FragmentActivity exercises = Robolectric.buildActivity(KnowledgePointActivity.class).setup().get();
        Screens.await(() -> exercises.findViewById(R.id.btn_my_exercise) != null && exercises.findViewById(R.id.btn_my_exercise).isShown());
        exercises.findViewById(R.id.btn_my_exercise).performClick();
        Activity mine = Student.next(exercises);
        final ListView used = ((PullToRefreshListView) mine.findViewById(R.id.exercise_book_list)).getRefreshableView();
        Screens.await(() -> used.getAdapter().getCount() - used.getHeaderViewsCount() - used.getFooterViewsCount() == 1);
    }

    /** A membership that has run out: the member page says so, and the set has its price again. */
    @Test
    public void anExpiredMembershipPaysAgain() throws Exception {
        new Student().signUp();
        ApiServer.setMemberUntil(Student.MOBILE, System.currentTimeMillis() - DAY);
        SpotQuestionDetailActivity spot = openSpotSet();
        assertTrue(memberState(spot).endsWith("已过期"));
        assertTrue(shown(spot, R.id.spot_question_charge));
        assertTrue(pageData(spot).contains("\\\"hasPay\\\":false"));
    }
}
