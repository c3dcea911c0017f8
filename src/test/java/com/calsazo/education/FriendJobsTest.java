package com.calsazo.education;

import static com.calsazo.education.AccountJobsTest.next;
import static com.calsazo.education.AccountJobsTest.until;
import static com.calsazo.education.TeacherJobsTest.contains;
import static com.calsazo.education.TeacherJobsTest.row;
import static com.calsazo.education.TeacherJobsTest.rows;
import static com.calsazo.education.TeacherJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServerRule;

/** J20: friends found through the rankings, requests sent and accepted, a friend's page, invites. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    static final String FRIEND_API = "http://webapi.study-app.example/api/friend/";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /** The "me" menu's row (3: the rankings, 2: the friends). */
    static Activity meMenu(Activity home, int row) throws Exception {
        home.findViewById(R.id.home_tab_me).performClick();
        Activity personal = next(home);
        shadowOf((ListView) personal.findViewById(R.id.profile_menu_list)).performItemClick(row);
        return next(personal);
    }

    /** The views with this id in the pager's pages, in the pages' order. */
    static List<View> pages(View pager, int id) {
        List<View> found = new ArrayList<View>();
        ViewGroup group = (ViewGroup) pager;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                found.add(view);
            }
        }
        return found;
    }

    @Test
    public void studentAddsAPopularStudentAndAcceptsAnotherOnesRequest() throws Exception {
        final String[] hong = Students.register("13900000003", "secret12", "小红");
        Activity home = TeacherJobsTest.loggedIn();
        String[] gang = Students.register("13900000004", "secret12", "小刚");
        String ming = Students.post(Students.API + "getPerInfo", "token", TeacherJobsTest.token).getJSONObject("result").getString("user_id");
        Students.post(FRIEND_API + "request", "token", gang[0], "friend_id", ming);

        // The rankings: the first is 小红 (registered first); her card sends the request.
        Activity ranks = meMenu(home, 3);
        ListView popular = rows(ranks, R.id.popular_friend_lv, 3);
        assertTrue(contains(row(popular, 0), "小红"));
        shadowOf(popular).performItemClick(popular.getHeaderViewsCount());
        final Dialog card = ShadowDialog.getLatestDialog();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return contains(card.findViewById(R.id.tv_support_name), "小红");
            }
        });
        card.findViewById(R.id.rl_support_friend).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Students.post(FRIEND_API + "getToMeRequestCount", "token", hong[0]).getJSONObject("result").getString("count").equals("1");
            }
        });
        Students.post(FRIEND_API + "receiveRequest", "token", hong[0], "request_id", ming);

        // My friends: 小红; who wants to add me: 小刚, accepted there.
        Activity friends = meMenu(home, 2);
        ListView mine = rows(friends, R.id.listView, 1);
        assertTrue(contains(row(mine, 0), "小红"));
        friends.findViewById(R.id.textbook_tab).performClick();
        // The second page's list (the first page's is found first by id).
        final ListView requests = ((PullToRefreshListView) pages(friends.findViewById(R.id.viewpagers), R.id.listView).get(1)).getRefreshableView();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return requests.getAdapter() != null && requests.getAdapter().getCount() > requests.getHeaderViewsCount() + requests.getFooterViewsCount();
            }
        });
        assertTrue(contains(row(requests, 0), "小刚"));
        row(requests, 0).findViewById(R.id.tv_who_add_me_action).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Students.post(FRIEND_API + "friendsCount", "token", TeacherJobsTest.token).getJSONObject("result").getInt("friends_count") == 2;
            }
        });
    }

    /** J20: a friend's page gives the friend a support, then the friendship is ended. */
    @Test
    public void studentSupportsAFriendOnItsPageThenRemovesTheFriend() throws Exception {
        String[] hong = Students.register("13900000003", "secret12", "小红");
        Activity home = TeacherJobsTest.loggedIn();
        Students.post(FRIEND_API + "request", "token", hong[0], "friend_id", userId(TeacherJobsTest.token));
        Students.post(FRIEND_API + "receiveRequest", "token", TeacherJobsTest.token, "request_id", hong[1]);

        Activity friends = meMenu(home, 2);
        ListView mine = rows(friends, R.id.listView, 1);
        shadowOf(mine).performItemClick(mine.getHeaderViewsCount());
        final Activity page = next(friends);
        until(text(page, R.id.name_text, "小红"));
        page.findViewById(R.id.support_icon).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return supportsOf(hong[0]) == 1;
            }
        });
        page.findViewById(R.id.more_button).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131428789);
        shadowOf(menu).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.secondButton).performClick();
        until(AccountJobsTest.finished(page));
        assertEquals("0", Students.post(FRIEND_API + "friendsCount", "token", TeacherJobsTest.token).getJSONObject("result").getString("friends_count"));
    }

    static String userId(String token) throws Exception {
        return Students.post(Students.API + "getPerInfo", "token", token).getJSONObject("result").getString("user_id");
    }

    static int supportsOf(String token) throws Exception {
        return Students.post(FRIEND_API + "getSupportMeCount", "token", token).getJSONObject("result").getInt("count");
    }

    /** J20: the invite code of another student, entered in the settings; a code no one has is refused first. */
    @Test
    public void studentEntersAnInviteCodeAfterAnUnknownOneIsRefused() throws Exception {
        String[] hong = Students.register("13900000003", "secret12", "小红");
        String code = Students.post(Students.API + "getPerInfo", "token", hong[0]).getJSONObject("result").getString("invite_code");
        Activity home = TeacherJobsTest.loggedIn();
        Activity settings = meMenu(home, 7);
        settings.findViewById(R.id.setting_invite).performClick();
        final Activity invite = next(settings);

        AccountJobsTest.type(invite, R.id.invite_code_input, "NOSUCH");
        invite.findViewById(R.id.submit_code).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "邀请码不存在".equals(AccountJobsTest.toast());
            }
        });
        assertEquals(false, invite.isFinishing());

        AccountJobsTest.type(invite, R.id.invite_code_input, code);
        invite.findViewById(R.id.submit_code).performClick();
        until(AccountJobsTest.finished(invite));
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        assertEquals(code, Students.post(Students.API + "getPerInfo", "token", TeacherJobsTest.token).getJSONObject("result").getString("invited_code"));
    }
}
