package com.calsazo.education;

import static com.calsazo.education.Student.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calsazo.education.activity.FAQActivity;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldalor.whiteboard.Board;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** Finding and following teachers, a teacher's page and its tabs, the message board. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

    /**
     * Same number as Student.MOBILE.
     */
    static final String MOBILE = "13900000002";

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    /**
     * Set by each loggedIn call, for server calls made from outside the app.
     */
    static String token;

    /** Xiao Ming, registered on another phone, logs in here from the home screen. */
    static Student loggedIn(Screens screens) throws Exception {
        // Registered with a nickname on the server first, then logged in through the app.
        token = Student.register(MOBILE, "secret12", "Xiao Ming")[0];
        return new Student(screens).logIn(MOBILE, "secret12");
    }

    /** Waits until the list shows at least count rows (its header rows apart). */
    static ListView rows(Screens screens, Activity screen, int listId, final int count) throws Exception {
        View view = screen.findViewById(listId);
        // The id can name a plain ListView or a PullToRefreshListView, whose inner list holds the
        // adapter.
        final ListView list = view instanceof ListView ? (ListView) view : ((PullToRefreshListView) view).getRefreshableView();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits while there is no adapter yet. Header and footer rows are not counted,
                // e.g. an adapter count of 7 with one header and one footer is 5 rows.
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= count;
            }
        });
        return list;
    }

    /** The row view of an adapter position, laid out as the list would show it. */
    static View row(ListView list, int position) {
        // A new view is built on each call, so it shows the data as of that call and does not
        // update later.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    /** The view with this id (list headers included) shows the text. */
    static Callable<Boolean> text(final Activity screen, final int id, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return contains(screen.findViewById(id), text);
            }
        };
    }

    static Callable<Boolean> shows(final Activity screen, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return contains(screen.getWindow().getDecorView(), text);
            }
        };
    }

    /** Taps the visible view that shows the text. */
    static void clickShown(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        // The message is the text, so a failure names what was not found.
        assertTrue(text, view != null);
        view.performClick();
    }

    static View find(View view, String text) {
        // isShown also checks the ancestors, so a hidden subtree is skipped as a whole.
        if (!view.isShown()) {
            return null;
        }
        // The text must match exactly here; contains matches a part of it.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A visible text view under view (itself included) shows the text. */
    static boolean contains(View view, String text) {
        // Only the view's own visibility is checked, not isShown: rows built by row() are not
        // attached to a window, and isShown is false for them. INVISIBLE counts as hidden too.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void studentFollowsARecommendedTeacherAndLeavesAMessageOnTheTeachersPage() throws Exception {
        Student student = loggedIn(screens);
        Activity mine = screens.launch(MyTeacherActivity.class);
        screens.await(shows(mine, "找其他名师"));
        mine.findViewById(R.id.btn_action).performClick();
        Activity recommended = screens.next();
        ListView list = rows(screens, recommended, R.id.listview, 5);
        row(list, 0).findViewById(R.id.custom_button_teacher_follow).performClick();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return ApiServer.followedTeachers(MOBILE).contains("2001");
            }
        });
        student.back();
        ListView followed = rows(screens, mine, R.id.teacher_list, 1);
        assertTrue(contains(row(followed, 0), "王老师"));

        row(followed, 0).performClick();
        Activity page = screens.next();
        screens.await(shows(page, "12 年教龄"));
        assertTrue(contains(page.findViewById(R.id.tv_center_text), "王老师"));
        final android.support.v4.view.ViewPager tabs = (android.support.v4.view.ViewPager) page.findViewById(R.id.viewpagers);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getAdapter().getCount() == 4;
            }
        });
        page.findViewById(R.id.knowledge_tab).performClick();
        // With one follower, the summary is the string formatted with 1.
        screens.await(text(page, R.id.tv_summary_followed, page.getString(R.string.teacher_summary_followed, 1)));
        page.findViewById(R.id.archives_tab).performClick();
        screens.await(shows(page, page.getString(R.string.teacher_message_leave)));
        clickShown(page, page.getString(R.string.teacher_message_leave));
        Activity board = screens.next();
        type(board, R.id.teacher_message_input, "老师好，请问第三章什么时候讲？");
        board.findViewById(R.id.teacher_message_send).performClick();
        ListView messages = rows(screens, board, R.id.teacher_message_list, 1);
        assertTrue(contains(row(messages, 0), "老师好，请问第三章什么时候讲？"));
        assertEquals("", ((TextView) board.findViewById(R.id.teacher_message_input)).getText().toString());
    }

    /** A teacher's dynamic, tapped on the teacher page's first tab, gets an upvote and a comment. */
    @Test
    public void studentUpvotesAndCommentsOnATeachersDynamic() throws Exception {
        loggedIn(screens);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailNewActivity.class).putExtra("teacher_id", "2001");
        Activity page = screens.launch(TeacherDetailNewActivity.class, open);
        ListView dynamics = rows(screens, page, R.id.lv_course_article, 2);
        assertTrue(contains(row(dynamics, 0), "期中复习"));
        // A finger on the first row's text, below the page's header and its one-row tab bar.
        Board.tap(Board.find(dynamics, "期中复习：几何证明的五种常见辅助线。"));
        Activity dynamic = screens.next();
        screens.await(text(dynamic, R.id.content, "期中复习"));

        dynamic.findViewById(R.id.upvote_count_view).performClick();
        screens.await(text(dynamic, R.id.upvote_count, "1"));

        // The tap that focuses the field (Robolectric keeps the activity's focus itself).
        shadowOf(dynamic).setCurrentFocus(dynamic.findViewById(R.id.comment_input_text));
        type(dynamic, R.id.comment_input_text, "讲得很清楚");
        dynamic.findViewById(R.id.send_button).performClick();
        ListView comments = rows(screens, dynamic, R.id.list_view, 1);
        assertTrue(contains(row(comments, 0), "讲得很清楚"));
        assertEquals("", ((TextView) dynamic.findViewById(R.id.comment_input_text)).getText().toString());
    }

    /** The teacher page's exercise-set tab lists the teacher's sets, and a row opens its set. */
    @Test
    public void theTeacherPagesExerciseTabListsTheTeachersSets() throws Exception {
        loggedIn(screens);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailNewActivity.class).putExtra("teacher_id", "2001");
        Activity page = screens.launch(TeacherDetailNewActivity.class, open);
        final android.support.v4.view.ViewPager tabs = (android.support.v4.view.ViewPager) page.findViewById(R.id.viewpagers);
        screens.await(() -> tabs.getAdapter().getCount() == 4);
        page.findViewById(R.id.textbook_tab).performClick();
        // Position 1 is the textbook tab's page. Its list sits under the same id as the dynamics
        // list on the first tab.
        View tab = ((android.support.v4.app.Fragment) tabs.getAdapter().instantiateItem(tabs, 1)).getView();
        ListView sets = ((PullToRefreshListView) tab.findViewById(R.id.lv_course_article)).getRefreshableView();
        // Exactly two sets, not at least two.
        screens.await(() -> sets.getAdapter().getCount() - sets.getHeaderViewsCount() - sets.getFooterViewsCount() == 2);
        assertTrue(contains(row(sets, 0), "高三数学函数综合"));
        assertTrue(contains(row(sets, 1), "高三数学数列精讲"));
        row(sets, 0).findViewById(R.id.item_container).performClick();
        Activity set = screens.next();
        screens.await(text(set, R.id.exercise_title, "高三数学函数综合"));
    }

    /** Several teachers ticked and followed at once; one of them unfollowed on its page. */
    @Test
    public void studentFollowsTeachersAtOnceThenUnfollowsOneOnItsPage() throws Exception {
        loggedIn(screens);
        Intent batch = new Intent(RuntimeEnvironment.getApplication(), RecommendTeacherActivity.class).putExtra("teacher_batch_follow", true);
        Activity choose = screens.launch(RecommendTeacherActivity.class, batch);
        ListView list = rows(screens, choose, R.id.teacher_list, 5);
        // The batch button stays hidden until a teacher is ticked.
        assertEquals(View.GONE, choose.findViewById(R.id.teacher_batch_follow_button).getVisibility());
        row(list, 0).findViewById(R.id.teacher_favorite_icon).performClick();
        row(list, 1).findViewById(R.id.teacher_favorite_icon).performClick();
        choose.findViewById(R.id.teacher_batch_follow_button).performClick();
        // The chooser closes once the follow is done.
        screens.await(AccountJobsTest.finished(choose));
        // Followed in the order the rows were ticked.
        assertEquals(Arrays.asList("2001", "2002"), ApiServer.followedTeachers(MOBILE));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailNewActivity.class).putExtra("teacher_id", "2001");
        Activity page = screens.launch(TeacherDetailNewActivity.class, open);
        screens.await(text(page, R.id.tv_center_text, "王老师"));
        page.findViewById(R.id.iv_follow_status).performClick();
        // Unfollowing asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return ApiServer.followedTeachers(MOBILE).equals(Arrays.asList("2002"));
            }
        });
        Activity mine = screens.launch(MyTeacherActivity.class);
        ListView followed = rows(screens, mine, R.id.teacher_list, 1);
        // Exactly one followed teacher remains.
        assertEquals(1, followed.getAdapter().getCount() - followed.getHeaderViewsCount() - followed.getFooterViewsCount());
        assertTrue(contains(row(followed, 0), "李老师"));
    }

    /** The teachers near the location the AMap stand-in gives, nearest first; then only those not followed. */
    @Test
    public void nearbyTeachersAreListedNearestFirstFromTheLocation() throws Exception {
        loggedIn(screens);
        System.setProperty("amap.latitude", "39.9100");
        System.setProperty("amap.longitude", "116.4000");
        try {
            Activity nearby = screens.launch(NearbyTeacherActivity.class);
            nearby.findViewById(R.id.iv_locate_again).performClick();
            ListView list = rows(screens, nearby, R.id.nearby_teacher_list, 3);
            assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
            assertTrue(contains(row(list, 0), "王老师"));
            assertTrue(contains(row(list, 1), "李老师"));
            assertTrue(contains(row(list, 2), "刘老师"));

            // The follow is made on the server directly, not in the app, so the screen learns of
            // it only when the filter makes it reload.
            Student.post("http://webapi.tutor-app.example/teacher/api/follow/add", "token", token, "teacherId", "2001");
            ((CompoundButton) nearby.findViewById(R.id.nearby_teacher_filter)).setChecked(true);
            screens.await(new Callable<Boolean>() {
                public Boolean call() {
                    return !contains(row(list, 0), "王老师");
                }
            });
            assertTrue(contains(row(list, 0), "李老师"));
        } finally {
            System.clearProperty("amap.latitude");
            System.clearProperty("amap.longitude");
        }
    }

    /** Without a location nothing is asked for: the list stays empty, also after locating again. */
    @Test
    public void withoutALocationNoNearbyTeachersAreAskedFor() throws Exception {
        loggedIn(screens);
        Activity nearby = screens.launch(NearbyTeacherActivity.class);
        nearby.findViewById(R.id.iv_locate_again).performClick();
        // This condition holds at its first check, so the await adds nothing but what
        // Screens.await runs before that check.
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
        // The latest dialog is still up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((PullToRefreshListView) nearby.findViewById(R.id.nearby_teacher_list)).getRefreshableView();
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** A teacher found by name; following needs a login, so the logged-out student is sent to it. */
    @Test
    public void followingAFoundTeacherWhileLoggedOutGoesToLogin() throws Exception {
        // Nothing has logged in here, so the student is logged out.
        Activity search = screens.launch(SearchTeacherActivity.class);
        type(search, R.id.search_teacher_edit, "李");
        search.findViewById(R.id.id_tv_actionbar_revise).performClick();
        ListView found = rows(screens, search, R.id.search_teacher_result_list, 1);
        assertEquals(1, found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount());
        assertTrue(contains(row(found, 0), "李老师"));
        // The follow tap while logged out opens the number step of the login.
        row(found, 0).findViewById(R.id.teacher_follow_button).performClick();
        assertEquals(LoginActivity_InputMobile.class, screens.next().getClass());
    }

    /** A board without messages shows the FAQ link in their place, and the link opens the FAQ. */
    @Test
    public void anEmptyBoardsFaqLinkOpensTheFaq() throws Exception {
        loggedIn(screens);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailNewActivity.class).putExtra("teacher_id", "2001");
        Activity page = screens.launch(TeacherDetailNewActivity.class, open);
        final android.support.v4.view.ViewPager tabs = (android.support.v4.view.ViewPager) page.findViewById(R.id.viewpagers);
        screens.await(() -> tabs.getAdapter().getCount() == 4);
        page.findViewById(R.id.archives_tab).performClick();
        screens.await(shows(page, page.getString(R.string.teacher_message_leave)));
        clickShown(page, page.getString(R.string.teacher_message_leave));
        Activity board = screens.next();
        // The FAQ link shows only while the board has no messages.
        screens.await(shows(board, board.getString(R.string.teacher_message_faq)));
        clickShown(board, board.getString(R.string.teacher_message_faq));
        assertEquals(FAQActivity.class, screens.next().getClass());
    }

    /** An empty message is refused on the board before anything is sent. */
    @Test
    public void anEmptyMessageIsNotLeft() throws Exception {
        loggedIn(screens);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherMessageActivity.class).putExtra("teacher_id", "2001");
        Activity board = screens.launch(TeacherMessageActivity.class, open);
        // Spaces only count as empty. The toast is checked without waiting, so the refusal happens
        // within the click.
        type(board, R.id.teacher_message_input, "   ");
        board.findViewById(R.id.teacher_message_send).performClick();
        assertEquals(board.getString(R.string.teacher_message_empty), Student.toast());
    }
}
