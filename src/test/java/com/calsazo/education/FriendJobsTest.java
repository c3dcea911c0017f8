package com.calsazo.education;

import static com.calsazo.education.TeacherJobsTest.contains;
import static com.calsazo.education.TeacherJobsTest.row;
import static com.calsazo.education.TeacherJobsTest.rows;
import static com.calsazo.education.TeacherJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** Friends found through the rankings, requests sent and accepted, a friend's page, invites. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    static final String FRIEND_API = "http://webapi.study-app.example/api/friend/";

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    /** The "me" menu's row (3: the rankings, 2: the friends). */
    Activity meMenu(Student student, int row) throws Exception {
        Activity personal = student.tapMe();
        shadowOf((ListView) personal.findViewById(R.id.profile_menu_list)).performItemClick(row);
        return screens.next();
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
        Student.register("13900000005", "secret12", "小兰");
        final String[] hong = Student.register("13900000003", "secret12", "小红");
        Student student = TeacherJobsTest.loggedIn(screens);
        String[] gang = Student.register("13900000004", "secret12", "小刚");
        String ming = Student.post(Student.API + "getPerInfo", "token", TeacherJobsTest.token).getJSONObject("result").getString("user_id");
        Student.post(FRIEND_API + "request", "token", gang[0], "friend_id", ming);

        // The rankings: the second is 小红 (registered after 小兰); her card sends the request.
        Activity ranks = meMenu(student, 3);
        ListView popular = rows(screens, ranks, R.id.popular_friend_lv, 4);
        assertTrue(contains(row(popular, 1), "小红"));
        shadowOf(popular).performItemClick(popular.getHeaderViewsCount() + 1);
        final Dialog card = ShadowDialog.getLatestDialog();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return contains(card.findViewById(R.id.tv_support_name), "小红");
            }
        });
        card.findViewById(R.id.rl_support_friend).performClick();
        screens.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Student.post(FRIEND_API + "getToMeRequestCount", "token", hong[0]).getJSONObject("result").getString("count").equals("1");
            }
        });
        Student.post(FRIEND_API + "receiveRequest", "token", hong[0], "request_id", ming);

        // My friends: 小红; who wants to add me: 小刚, accepted there.
        Activity friends = meMenu(student, 2);
        ListView mine = rows(screens, friends, R.id.listView, 1);
        assertTrue(contains(row(mine, 0), "小红"));
        friends.findViewById(R.id.textbook_tab).performClick();
        // The second page's list (the first page's is found first by id).
        final ListView requests = ((PullToRefreshListView) pages(friends.findViewById(R.id.viewpagers), R.id.listView).get(1)).getRefreshableView();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return requests.getAdapter() != null && requests.getAdapter().getCount() > requests.getHeaderViewsCount() + requests.getFooterViewsCount();
            }
        });
        assertTrue(contains(row(requests, 0), "小刚"));
        row(requests, 0).findViewById(R.id.tv_who_add_me_action).performClick();
        screens.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Student.post(FRIEND_API + "friendsCount", "token", TeacherJobsTest.token).getJSONObject("result").getInt("friends_count") == 2;
            }
        });
    }

    /** A friend's page gives the friend a support, then the friendship is ended. */
    @Test
    public void studentSupportsAFriendOnItsPageThenRemovesTheFriend() throws Exception {
        String[] hong = Student.register("13900000003", "secret12", "小红");
        Student student = TeacherJobsTest.loggedIn(screens);
        Student.post(FRIEND_API + "request", "token", hong[0], "friend_id", userId(TeacherJobsTest.token));
        Student.post(FRIEND_API + "receiveRequest", "token", TeacherJobsTest.token, "request_id", hong[1]);

        Activity friends = meMenu(student, 2);
        ListView mine = rows(screens, friends, R.id.listView, 1);
        shadowOf(mine).performItemClick(mine.getHeaderViewsCount());
        final Activity page = screens.next();
        screens.await(text(page, R.id.name_text, "小红"));
        page.findViewById(R.id.support_icon).performClick();
        screens.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return supportsOf(hong[0]) == 1;
            }
        });
        page.findViewById(R.id.more_button).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131428789);
        shadowOf(menu).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.secondButton).performClick();
        screens.await(AccountJobsTest.finished(page));
        assertEquals("0", Student.post(FRIEND_API + "friendsCount", "token", TeacherJobsTest.token).getJSONObject("result").getString("friends_count"));
    }

    static String userId(String token) throws Exception {
        return Student.post(Student.API + "getPerInfo", "token", token).getJSONObject("result").getString("user_id");
    }

    static int supportsOf(String token) throws Exception {
        return Student.post(FRIEND_API + "getSupportMeCount", "token", token).getJSONObject("result").getInt("count");
    }

    /** The invite code of another student, entered in the settings; a code no one has is refused first. */
    @Test
    public void studentEntersAnInviteCodeAfterAnUnknownOneIsRefused() throws Exception {
        String[] hong = Student.register("13900000003", "secret12", "小红");
        String code = Student.post(Student.API + "getPerInfo", "token", hong[0]).getJSONObject("result").getString("invite_code");
        Student student = TeacherJobsTest.loggedIn(screens);
        Activity settings = meMenu(student, 7);
        settings.findViewById(R.id.setting_invite).performClick();
        final Activity invite = screens.next();

        Student.type(invite, R.id.invite_code_input, "NOSUCH");
        invite.findViewById(R.id.submit_code).performClick();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return "邀请码不存在".equals(Student.toast());
            }
        });
        assertEquals(false, invite.isFinishing());

        Student.type(invite, R.id.invite_code_input, code);
        invite.findViewById(R.id.submit_code).performClick();
        screens.await(AccountJobsTest.finished(invite));
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        assertEquals(code, Student.post(Student.API + "getPerInfo", "token", TeacherJobsTest.token).getJSONObject("result").getString("invited_code"));
    }

    /** An invite code sent while the server cannot be reached: the screen says that there is no network. */
    @Test
    public void anInviteCodeSentWithoutTheServerSaysThereIsNoNetwork() throws Exception {
        Student student = TeacherJobsTest.loggedIn(screens);
        meMenu(student, 7).findViewById(R.id.setting_invite).performClick();
        Activity invite = screens.next();
        Student.type(invite, R.id.invite_code_input, "ABC123");
        ApiServer.stop();
        invite.findViewById(R.id.submit_code).performClick();
        screens.await(() -> "没有网络了，检查一下吧！".equals(Student.toast()));
    }

    /**
     * After the login the address book is matched with the users; a contact who uses the app
     * gets a request from its card, one who does not gets an invite by SMS.
     */
    @Test
    public void addressBookContactsAreMatchedWithUsersAfterTheLogin() throws Exception {
        final String[] hong = Student.register("13900000003", "secret12", "小红");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Screens.provide(ContactsContract.AUTHORITY, new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER,
                Phone.PHOTO_THUMBNAIL_URI, Phone.SORT_KEY_PRIMARY },
                new Object[] { 1L, "小红", "+86 139 0000 0003", null, "xiaohong" },
                new Object[] { 2L, "王阿姨", "138-0000-1111", null, "wangayi" });
        Student student = TeacherJobsTest.loggedIn(screens);

        final Activity friends = meMenu(student, 2);
        friends.findViewById(R.id.archives_tab).performClick();
        final ListView contacts = (ListView) pages(friends.findViewById(R.id.viewpagers), R.id.lv_contacts).get(0);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return contacts.getAdapter() != null && contacts.getAdapter().getCount() == 2
                        && contains(row(contacts, 1), "点击头像加好友");
            }
        });
        assertTrue(contains(row(contacts, 0), "王阿姨"));
        row(contacts, 1).findViewById(R.id.contact_portrait_iv).performClick();
        final Dialog card = ShadowDialog.getLatestDialog();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return contains(card.findViewById(R.id.tv_support_name), "小红");
            }
        });
        card.findViewById(R.id.rl_support_friend).performClick();
        screens.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Student.post(FRIEND_API + "getToMeRequestCount", "token", hong[0]).getJSONObject("result").getString("count").equals("1");
            }
        });

        row(contacts, 0).findViewById(R.id.contact_item_invite_button).performClick();
        Intent sms = shadowOf(friends).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800001111", sms.getData().toString());
    }

    /** The nearby screen, located where the AMap stand-in is set to say (39.9100, 116.4000 in 北京市), on its classmates tab. */
    Activity locatedNearby() throws Exception {
        System.setProperty("amap.latitude", "39.9100");
        System.setProperty("amap.longitude", "116.4000");
        System.setProperty("amap.city", "北京市");
        Activity nearby = screens.launch(NearbyPeopleActivity.class);
        nearby.findViewById(R.id.id_img_actionbar_info).performClick();
        final Dialog locating = ShadowDialog.getLatestDialog();
        locating.findViewById(R.id.btn_location_right).performClick();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return contains(locating.findViewById(R.id.tv_location_dialog_msg), "北京市");
            }
        });
        locating.findViewById(R.id.btn_location_left).performClick();
        nearby.findViewById(R.id.right_tab).performClick();
        return nearby;
    }

    @After
    public void forgetTheLocation() {
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        System.clearProperty("amap.city");
    }

    /** The classmates near the location the AMap stand-in gives, after locating on the nearby screen. */
    @Test
    public void nearbyClassmatesAreFoundAfterLocating() throws Exception {
        String[] hong = Student.register("13900000003", "secret12", "小红");
        Student.post("http://webapi.study-app.example/api/user/getNearUsers", "token", hong[0],
                "latitude", "39.9150", "longitude", "116.4000", "minDistance", "0", "maxDistance", "10000", "count", "10");
        TeacherJobsTest.loggedIn(screens);
        Activity nearby = locatedNearby();
        ListView classmates = rows(screens, nearby, R.id.listView, 1);
        assertTrue(contains(row(classmates, 0), "小红"));
    }

    /** A pull-up on the nearby people lists the next ones farther away, after the first 10. */
    @Test
    public void pullingUpTheNearbyPeopleListsTheNextOnesFartherAway() throws Exception {
        for (int i = 1; i <= 11; i++) {
            String[] other = Student.register(String.format("139000001%02d", i), "secret12", String.format("邻居%02d", i));
            Student.post("http://webapi.study-app.example/api/user/getNearUsers", "token", other[0],
                    "latitude", String.valueOf(39.9100 + i * 0.001), "longitude", "116.4000", "minDistance", "0", "maxDistance", "10000", "count", "10");
        }
        TeacherJobsTest.loggedIn(screens);
        Activity nearby = locatedNearby();
        final ListView people = rows(screens, nearby, R.id.listView, 10);
        people.setSelection(people.getCount() - 1);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return !people.canScrollVertically(1);
            }
        });
        Users.pull(nearby.findViewById(R.id.listView), false);
        rows(screens, nearby, R.id.listView, 11);
        assertEquals(11, people.getAdapter().getCount() - people.getHeaderViewsCount() - people.getFooterViewsCount());
        for (int i = 0; i < 11; i++) {
            assertTrue(contains(row(people, i), String.format("邻居%02d", i + 1)));
        }
    }
}
