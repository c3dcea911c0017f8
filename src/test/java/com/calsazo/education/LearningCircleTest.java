package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.LearnCircleActivity;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.activity.VideoCommentActivity;
import com.calsazo.education.widget.PublishDialog;
import com.calsazo.education.widget.ShareDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldalor.whiteboard.Board;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServerRule;

/**
 * The learning circle's recommended specials: chosen by grade, filtered by the grade's subjects and knowledge
 * points, praised and commented; the dynamics of the followed teachers and of the friends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearningCircleTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    static ListView list(Activity circle, int id) {
        return ((PullToRefreshListView) circle.findViewById(id)).i();
    }

    void tap(ListView list, String text) throws Exception {
        screens.await(() -> Users.listText(list).contains(text));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Users.rowText(list, i).contains(text)) {
                Users.tapRow(list, i);
                return;
            }
        }
    }

    String praises(ListView specials, String title) throws Exception {
        return ((TextView) Users.row(screens, specials, title).findViewById(R.id.text_action)).getText().toString();
    }

    @Test
    public void specialsAreFilteredPraisedOnceAndCommented() throws Exception {
        Users.register(screens, "13900000041", "secret12");
        Activity circle = screens.launch(LearnCircleActivity.class);
        screens.await(() -> circle.findViewById(R.id.btnGrade7) != null && circle.findViewById(R.id.btnGrade7).isShown());
        circle.findViewById(R.id.btnGrade7).performClick();
        ListView specials = list(circle, R.id.listRecommend);
        screens.await(() -> Users.listText(specials).contains("同号相加") && Users.listText(specials).contains("动词加 s"));

        circle.findViewById(R.id.tabSubject).performClick();
        ListView subjects = list(circle, R.id.listFilter);
        screens.await(() -> Users.listText(subjects).contains("英语"));
        assertFalse(Users.listText(subjects).contains("物理"));
        tap(subjects, "英语");
        tap(list(circle, R.id.listFilter), "时态");
        screens.await(() -> Users.listText(specials).contains("动词加 s") && !Users.listText(specials).contains("同号相加"));

        assertEquals("4", praises(specials, "动词加 s"));
        Users.row(screens, specials, "动词加 s").findViewById(R.id.layout_actions).performClick();
        screens.await(() -> "5".equals(praises(specials, "动词加 s")));
        Users.pull((View) specials.getParent().getParent(), true);
        screens.await(() -> "5".equals(praises(specials, "动词加 s")) && !Users.listText(specials).isEmpty());

        Users.row(screens, specials, "动词加 s").findViewById(R.id.layout_extra).performClick();
        VideoCommentActivity comments = (VideoCommentActivity) screens.next();
        Users.type(comments, R.id.video_comment_input, "记住了");
        comments.findViewById(R.id.video_comment_send).performClick();
        ListView commentList = list(comments, R.id.lv_fragment_video_content);
        screens.await(() -> Users.listText(commentList).contains("记住了"));
        screens.await(() -> "1".equals(((TextView) Users.row(screens, specials, "动词加 s").findViewById(R.id.text_extra)).getText().toString()));
    }

    /** With no user stored, the circle asks for a grade first; a grade tapped lists its specials. */
    @Test
    public void withNoUserStoredAGradeTappedListsItsSpecials() throws Exception {
        Activity circle = screens.launch(LearnCircleActivity.class);
        screens.await(() -> circle.findViewById(R.id.btnGrade7) != null && circle.findViewById(R.id.btnGrade7).isShown());
        circle.findViewById(R.id.btnGrade7).performClick();
        ListView specials = list(circle, R.id.listRecommend);
        screens.await(() -> Users.listText(specials).contains("同号相加"));
    }

    /** The grade tab tapped twice opens and closes the grade list; a recommendation tapped then opens its special. */
    @Test
    public void aSpecialOpensAfterTheGradeListIsOpenedAndClosed() throws Exception {
        Users.register(screens, "13900000041", "secret12");
        Activity circle = screens.launch(LearnCircleActivity.class);
        screens.await(() -> circle.findViewById(R.id.btnGrade7) != null && circle.findViewById(R.id.btnGrade7).isShown());
        circle.findViewById(R.id.btnGrade7).performClick();
        ListView specials = list(circle, R.id.listRecommend);
        screens.await(() -> Users.listText(specials).contains("动词加 s"));
        circle.findViewById(R.id.tabGrade).performClick();
        screens.await(() -> Users.listText(list(circle, R.id.listFilter)).contains("初一") && !specials.isShown());
        circle.findViewById(R.id.tabGrade).performClick();
        tap(specials, "动词加 s");
        assertEquals(JsBridgeActivity.class, screens.next().getClass());
    }

    /**
     * A student whose account has a grade first gets the grade's default subject alone (no knowledge point);
     * another subject chosen lists its own specials from the first page.
     */
    @Test
    public void aSubjectChosenWithoutAKnowledgePointListsItsSpecials() throws Exception {
        String[] me = Student.register("13900000041", "secret12");
        Student.post("http://api.example/api/user/modifyUserGrade", "token", me[0], "edu_grade_id", "7");
        new Student(screens).logIn("13900000041", "secret12");
        Activity circle = screens.launch(LearnCircleActivity.class);
        ListView specials = list(circle, R.id.listRecommend);
        screens.await(() -> Users.listText(specials).contains("同号相加"));
        circle.findViewById(R.id.tabSubject).performClick();
        tap(list(circle, R.id.listFilter), "英语");
        screens.await(() -> Users.listText(specials).contains("动词加 s") && !Users.listText(specials).contains("同号相加"));
    }

    /** The list of the circle's dynamics page (1 my teachers, 2 friends), once the page is made. */
    ListView dynamics(Activity circle, int page) throws Exception {
        ViewPager pager = (ViewPager) circle.findViewById(R.id.viewpagers);
        screens.await(() -> pager.getAdapter().getCount() > page);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        screens.await(() -> fragment.getView() != null);
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_learn_circle_dynamic)).i();
    }

    /** Xiao Ming follows a teacher and has a friend who published a dynamic: each tab lists its own. */
    @Test
    public void theTeachersTabListsTheFollowedTeachersDynamicsAndTheFriendsTabAFriends() throws Exception {
        String[] me = Student.register("13900000042", "secret12", "小明");
        String[] friend = Student.register("13900000043", "secret12", "阿强");
        Student.post("http://webapi.tutor-app.example/teacher/api/follow/add", "token", me[0], "teacherId", "2001");
        Student.post("http://webapi.study.example/api/friend/request", "token", friend[0], "friend_id", me[1]);
        Student.post("http://webapi.study.example/api/friend/receiveRequest", "token", me[0], "request_id", friend[1]);
        Student.post("http://webapi.study.example/api/trend/publish", "token", friend[0], "type", "51", "content", "今天背了三十个单词");
        new Student(screens).logIn("13900000042", "secret12");
        Activity circle = screens.launch(LearnCircleActivity.class);

        circle.findViewById(R.id.textbook_tab).performClick();
        ListView teachers = dynamics(circle, 1);
        screens.await(() -> Users.listText(teachers).contains("二次函数的图像"));
        assertFalse(Users.listText(teachers).contains("三十个单词"));
        circle.findViewById(R.id.knowledge_tab).performClick();
        ListView friends = dynamics(circle, 2);
        screens.await(() -> Users.listText(friends).contains("三十个单词") && Users.listText(friends).contains("阿强"));
    }

    /** A teacher followed on the teacher's page; the "关注成功" dialog's ticked row and button publish it to the circle. */
    @Test
    public void followingATeacherIsPublishedFromTheDialog() throws Exception {
        Users.register(screens, "13900000042", "secret12");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailNewActivity.class).putExtra("teacher_id", "2001");
        Activity page = screens.launch(TeacherDetailNewActivity.class, open);
        screens.await(TeacherJobsTest.text(page, R.id.tv_center_text, "王老师"));
        page.findViewById(R.id.iv_follow_status).performClick();
        screens.await(() -> ShadowDialog.getLatestDialog() instanceof PublishDialog);
        Dialog saved = ShadowDialog.getLatestDialog();
        Board.tap(saved.findViewById(R.id.select_publish));
        Board.tap(saved.findViewById(R.id.btn_sure));
        screens.await(() -> !saved.isShowing() && "发布成功".equals(Student.toast()));
    }

    /** A special shared from its page (here by SMS) may go to the learning circle: the dialog's ticked row and button publish it as the student's dynamic. */
    @Test
    public void aSharedSpecialIsPublishedToTheLearningCircle() throws Exception {
        Users.register(screens, "13900000041", "secret12");
        Activity circle = screens.launch(LearnCircleActivity.class);
        screens.await(() -> circle.findViewById(R.id.btnGrade7) != null && circle.findViewById(R.id.btnGrade7).isShown());
        circle.findViewById(R.id.btnGrade7).performClick();
        tap(list(circle, R.id.listRecommend), "动词加 s");
        JsBridgeActivity special = (JsBridgeActivity) screens.next();
        special.mRightBtn.performClick();
        screens.await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Users.tapRow((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share), 5);
        screens.answer(Intent.ACTION_PICK, Activity.RESULT_CANCELED, null);
        screens.await(() -> ShadowDialog.getLatestDialog() instanceof PublishDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        screens.await(() -> "发布成功".equals(Users.toast()));
        JSONObject trend = Student.post("http://webapi.study.example/api/trend/categoryTrendList", "list_type", "4", "user_id",
                AppPreferences.getUser(special).getUser_id()).getJSONArray("result").getJSONObject(0);
        assertEquals("55", trend.getString("type"));
        assertEquals("303", trend.getJSONObject("data").getString("id"));
    }
}
