package com.calsazo.education;

import static com.calsazo.education.Student.type;
import static com.calsazo.education.TeacherJobsTest.contains;
import static com.calsazo.education.TeacherJobsTest.row;
import static com.calsazo.education.TeacherJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.calsazo.education.activity.InteractionStudyDetailActivity;
import com.calsazo.education.activity.InteractionStudyListActivity;
import com.calsazo.education.xmpp.PushService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.ApiServerRule;
import apiserver.ProsodyRule;

/** A conversation a teacher began, from the "me" menu's first row or the push that tells of it, read and answered. */
@RunWith(RobolectricTestRunner.class)
public class TeacherChatTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public ProsodyRule prosody = new ProsodyRule();
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void studentReadsATeachersMessageAndReplies() throws Exception {
        Student student = TeacherJobsTest.loggedIn(screens);
        ApiServer.teacherSays(TeacherJobsTest.MOBILE, "2001", "7001", "二次函数的图像", "第二步看懂了吗？");

        Activity personal = student.tapMe();
        ListView menu = (ListView) personal.findViewById(R.id.profile_menu_list);
        // The first row of the "me" menu opens the conversations.
        shadowOf(menu).performItemClick(0);
        final Activity chats = screens.next();
        final ListView list = rows(screens, chats, R.id.fragment_list_listview_interaction_study_list, 1);
        assertTrue(contains(row(list, 0), "王老师 : 第二步看懂了吗？"));
        // One unread message from the teacher.
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.interaction_item_count_text)).getText().toString());

        // performItemClick takes a list position, header rows included, so the header count points
        // at the first conversation.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Activity chat = screens.next();
        assertEquals(InteractionStudyDetailActivity.class, chat.getClass());
        ListView messages = rows(screens, chat, R.id.interaction_detail_list, 1);
        assertTrue(contains(row(messages, 0), "第二步看懂了吗？"));

        type(chat, R.id.input_view_edit, "看懂了，谢谢老师");
        chat.findViewById(R.id.input_view_send).performClick();
        // Waits for the reply as a second row; messages is the same list, so row 1 is the reply.
        rows(screens, chat, R.id.interaction_detail_list, 2);
        assertTrue(contains(row(messages, 1), "看懂了，谢谢老师"));
        assertEquals("", ((TextView) chat.findViewById(R.id.input_view_edit)).getText().toString());

        // Back on the list, the conversation was read and shows the reply as its last message.
        student.back();
        // The list shows the reply only after it refreshes on return, so this waits instead of
        // asserting at once.
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return contains(row(list, 0), "看懂了，谢谢老师");
            }
        });
        // Reading the conversation hides the unread count.
        assertEquals(android.view.View.GONE, row(list, 0).findViewById(R.id.interaction_item_count_text).getVisibility());
    }

    /** The chat notification, once it carries this title (each push renews the one notification). */
    static Notification notified(Screens screens, ServiceController<PushService> service, final String title) throws Exception {
        final NotificationManager manager = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                List<Notification> all = shadowOf(manager).getAllNotifications();
                // Exactly one notification, because each push renews the same one. The title check
                // tells the renewed notification from the earlier one.
                return all.size() == 1 && title.equals(String.valueOf(shadowOf(all.get(0)).getContentTitle()));
            }
        });
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aTeachersMessageIsPushedAndItsNotificationOpensTheConversation() throws Exception {
        Student student = TeacherJobsTest.loggedIn(screens);
        ServiceController<PushService> service = PushJobsTest.connectPushService(screens);
        ApiServer.teacherSays(TeacherJobsTest.MOBILE, "2001", "7001", "二次函数的图像", "第二步看懂了吗？");
        Notification notification = notified(screens, service, "王老师");
        assertEquals("第二步看懂了吗？", String.valueOf(shadowOf(notification).getContentText()));
        // The push also lights the new-message dot on home.
        screens.await(() -> student.home.findViewById(R.id.home_new_msg_dot).getVisibility() == android.view.View.VISIBLE);

        notification.contentIntent.send();
        Activity chat = screens.next();
        assertEquals(InteractionStudyDetailActivity.class, chat.getClass());
        ListView messages = rows(screens, chat, R.id.interaction_detail_list, 1);
        assertTrue(contains(row(messages, 0), "第二步看懂了吗？"));
        PushJobsTest.endPushService(service);
    }

    /** From the second message on, the notification counts the messages and opens the list of conversations. */
    @Test
    public void aSecondMessageMakesTheNotificationOpenTheConversations() throws Exception {
        TeacherJobsTest.loggedIn(screens);
        ServiceController<PushService> service = PushJobsTest.connectPushService(screens);
        ApiServer.teacherSays(TeacherJobsTest.MOBILE, "2001", "7001", "二次函数的图像", "第二步看懂了吗？");
        notified(screens, service, "王老师");
        ApiServer.teacherSays(TeacherJobsTest.MOBILE, "2001", "7001", "二次函数的图像", "第三步呢？");
        // Used only to resolve the suffix string.
        Activity home = screens.top();
        // After the second message the title carries a count, e.g. "王老师" followed by the suffix
        // string formatted with 2.
        notified(screens, service, "王老师" + home.getString(R.string.push_chat_messages_suffix, 2)).contentIntent.send();
        Activity chats = screens.next();
        assertEquals(InteractionStudyListActivity.class, chats.getClass());
        ListView list = rows(screens, chats, R.id.fragment_list_listview_interaction_study_list, 1);
        assertTrue(contains(row(list, 0), "第三步呢？"));
        PushJobsTest.endPushService(service);
    }
}
