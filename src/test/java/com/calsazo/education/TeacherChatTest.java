package com.calsazo.education;

import static com.calsazo.education.Student.type;
import static com.calsazo.education.TeacherJobsTest.contains;
import static com.calsazo.education.TeacherJobsTest.row;
import static com.calsazo.education.TeacherJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.calsazo.education.activity.InteractionStudyDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** J16: a conversation a teacher began, from the "me" menu's first row, read and answered. */
@RunWith(RobolectricTestRunner.class)
public class TeacherChatTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void studentReadsATeachersMessageAndReplies() throws Exception {
        Student student = TeacherJobsTest.loggedIn(screens);
        ApiServer.teacherSays(TeacherJobsTest.MOBILE, "2001", "7001", "二次函数的图像", "第二步看懂了吗？");

        Activity personal = student.tapMe();
        ListView menu = (ListView) personal.findViewById(R.id.profile_menu_list);
        shadowOf(menu).performItemClick(0);
        final Activity chats = screens.next();
        final ListView list = rows(screens, chats, R.id.fragment_list_listview_interaction_study_list, 1);
        assertTrue(contains(row(list, 0), "王老师 : 第二步看懂了吗？"));
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.interaction_item_count_text)).getText().toString());

        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Activity chat = screens.next();
        assertEquals(InteractionStudyDetailActivity.class, chat.getClass());
        ListView messages = rows(screens, chat, R.id.interaction_detail_list, 1);
        assertTrue(contains(row(messages, 0), "第二步看懂了吗？"));

        type(chat, R.id.input_view_edit, "看懂了，谢谢老师");
        chat.findViewById(R.id.input_view_send).performClick();
        rows(screens, chat, R.id.interaction_detail_list, 2);
        assertTrue(contains(row(messages, 1), "看懂了，谢谢老师"));
        assertEquals("", ((TextView) chat.findViewById(R.id.input_view_edit)).getText().toString());

        // Back on the list, the conversation was read and shows the reply as its last message.
        student.back();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return contains(row(list, 0), "看懂了，谢谢老师");
            }
        });
        assertEquals(android.view.View.GONE, row(list, 0).findViewById(R.id.interaction_item_count_text).getVisibility());
    }
}
