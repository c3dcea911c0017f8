package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsazo.education.activity.AdvertisementDetailActivity;
import com.calsazo.education.event.ListPayload;
import com.calsazo.education.widget.ShareDialog;
import com.calsazo.education.xmpp.PushService;

import de.greenrobot.event.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import apiserver.ApiServer;
import apiserver.ApiServerRule;
import apiserver.ProsodyRule;

/** Circle posts from the "me" page's circle row: the lists, a post with photos, its detail and replies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CirclePostsTest {

    static final String MOBILE = "13900000011";

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public ProsodyRule prosody = new ProsodyRule();
    @Rule
    public final Screens screens = new Screens();
    Student student;

    /** Catches the payload NewPostActivity hands on for the upload. */
    public static final class PayloadCatcher {
        ListPayload payload;

        public void onEventMainThread(ListPayload event) {
            payload = event;
        }
    }

    /** The circle, as the "me" page's menu row 1 opens it. */
    EnterCircleActivityNew openCircle() throws Exception {
        Activity me = student.tapMe();
        ListView menu = (ListView) me.findViewById(R.id.profile_menu_list);
        Users.rows(screens, menu, 2);
        Users.tapRow(menu, 1);
        return (EnterCircleActivityNew) screens.next();
    }

    /** The student starts the app, and registers on the register screen. */
    void register() throws Exception {
        student = new Student(screens);
        Users.register(screens, MOBILE, "secret12");
    }

    /** Taps the tab and gives the list of its page. */
    static PullToRefreshListView list(EnterCircleActivityNew circle, int tab) {
        circle.findViewById(new int[] { R.id.circle_tab1, R.id.circle_tab2, R.id.circle_tab3 }[tab]).performClick();
        ViewPager pager = (ViewPager) circle.findViewById(R.id.vPager);
        return ((CircleFragment) pager.getAdapter().instantiateItem(pager, tab)).listView;
    }

    /**
     * NewPostActivity as the circle opens it after photos are picked; types the text and sends; the
     * payload it hands on, which Home uploads (each photo in turn, then the topic with their urls).
     */
    ListPayload compose(Activity circle, ArrayList<String> photos, String text) throws Exception {
        final PayloadCatcher catcher = new PayloadCatcher();
        EventBus.getDefault().register(catcher);
        Intent intent = new Intent(circle, NewPostActivity.class).putExtra("tag_id", "2").putExtra("has_pic", true)
                .putStringArrayListExtra("imgpath", photos);
        NewPostActivity post = screens.launch(NewPostActivity.class, intent);
        Users.type(post, R.id.et_content, text);
        ShadowToast.reset();
        post.findViewById(R.id.btn_submit).performClick();
        assertTrue(post.isFinishing());
        screens.await(() -> catcher.payload != null);
        EventBus.getDefault().unregister(catcher);
        return catcher.payload;
    }

    @Test
    public void aPostWithTwoPhotosIsListedFirstAndGetsAReplyWithAnImage() throws Exception {
        register();
        EnterCircleActivityNew circle = openCircle();
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(Users.photo(circle, "a.jpg", 0xFF3366CC));
        photos.add(Users.photo(circle, "b.jpg", 0xFFCC6633));
        ListPayload payload = compose(circle, photos, "Two photos of my notes");
        assertEquals(2, payload.items.size());
        screens.await(() -> "发帖成功".equals(Users.toast()));

        PullToRefreshListView fresh = list(circle, 1);
        Users.pull(fresh, true);
        screens.await(() -> Users.rowText(fresh.i(), 1).contains("Two photos of my notes"));

        Users.tapRow(fresh.i(), 1);
        CircleDetailActivity detail = (CircleDetailActivity) screens.next();
        // The phone's pictures hold one photo, picked in the app's picture picker.
        Screens.provide(MediaStore.AUTHORITY, new String[] { MediaStore.Images.Media.DATA },
                new Object[] { Users.photo(detail, "c.jpg", 0xFF33CC66) });
        detail.findViewById(R.id.input_view_image).performClick();
        Activity picker = screens.next();
        GridView pictures = (GridView) picker.findViewById(R.id.grid);
        Users.rows(screens, pictures, 1);
        Users.tapRow(pictures, 0);
        picker.findViewById(R.id.commit).performClick();
        screens.await(() -> detail.inputView.imageUrl != null);
        Users.type(detail, R.id.input_view_edit, "Nice notes");
        detail.findViewById(R.id.input_view_send).performClick();
        screens.await(() -> Users.listText(detail.listView.i()).contains("Nice notes"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.text_view_reply_count)).getText().toString());
        // The sent reply left nothing in the input: a second tap sends nothing, not the picture again.
        ShadowToast.reset();
        detail.findViewById(R.id.input_view_send).performClick();
        assertEquals(detail.getString(R.string.input_view_empty), Users.toast());
    }

    /** A user's taps on a post's photo each show a praise at once, but the server counts the user once. */
    @Test
    public void photoTapsPraiseAPostOncePerUser() throws Exception {
        register();
        EnterCircleActivityNew circle = openCircle();
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(Users.photo(circle, "a.jpg", 0xFF3366CC));
        compose(circle, photos, "Praise me");
        screens.await(() -> "发帖成功".equals(Users.toast()));
        PullToRefreshListView fresh = list(circle, 1);
        Users.pull(fresh, true);
        screens.await(() -> Users.listText(fresh.i()).contains("Praise me"));
        View row = Users.row(screens, fresh.i(), "Praise me");
        TextView praises = (TextView) row.findViewById(R.id.textView_like_circle_post);
        Users.tap(row.findViewById(R.id.topic_photo));
        Users.tap(row.findViewById(R.id.topic_photo));
        assertEquals("2", praises.getText().toString());
        screens.await(() -> {
            Users.pull(fresh, true);
            return "1".equals(((TextView) Users.row(screens, fresh.i(), "Praise me").findViewById(R.id.textView_like_circle_post)).getText().toString());
        });
    }

    /** A post in the photo circle without a photo is refused by the server (status 1, which Home tells), and nothing is listed. */
    @Test
    public void aPhotoPostWithoutAPhotoIsRefused() throws Exception {
        register();
        EnterCircleActivityNew circle = openCircle();
        compose(circle, new ArrayList<String>(), "Only words");
        screens.await(() -> "萌图秀发帖必须有图片哦~".equals(Users.toast()));
        PullToRefreshListView fresh = list(circle, 1);
        Users.pull(fresh, true);
        screens.await(() -> Users.listText(fresh.i()).contains("阿杰"));
        assertEquals(false, Users.listText(fresh.i()).contains("Only words"));
    }

    /** An empty reply is not sent: the input asks for words and the post keeps no reply. */
    @Test
    public void anEmptyReplyIsNotSent() throws Exception {
        register();
        EnterCircleActivityNew circle = openCircle();
        PullToRefreshListView hot = list(circle, 0);
        screens.await(() -> Users.listText(hot.i()).contains("阿杰"));
        Users.tapRow(hot.i(), 1);
        CircleDetailActivity detail = (CircleDetailActivity) screens.next();
        Users.type(detail, R.id.input_view_edit, "   ");
        ShadowToast.reset();
        detail.findViewById(R.id.input_view_send).performClick();
        assertEquals(detail.getString(R.string.input_view_empty), Users.toast());
        assertTrue(detail.findViewById(R.id.input_view_send).isEnabled());
    }

    static final String CIRCLE = "http://api.example/api/";

    /** A post whose photo does not load offers a retry, which loads the post again: the reply written meanwhile counts. */
    @Test
    public void aPostWhosePhotoFailedIsLoadedAgainByItsRetry() throws Exception {
        register();
        String other = Student.register("13900000012", "secret12", "阿强")[0];
        String topic = Student.post(CIRCLE + "entertopic/create_v3", "token", other, "content", "Lost photo",
                "image_urls", "http://api.example/uploads/lost.png").getJSONObject("result").getString("topic_id");
        EnterCircleActivityNew circle = openCircle();
        PullToRefreshListView fresh = list(circle, 1);
        Users.pull(fresh, true);
        View retry = Users.row(screens, fresh.i(), "Lost photo\n" + circle.getString(R.string.topic_photo_retry)).findViewById(R.id.topic_photo_retry);
        Student.post(CIRCLE + "enterreply/create", "token", other, "topic_id", topic, "content", "Found it");
        retry.performClick();
        screens.await(() -> "1".equals(((TextView) Users.row(screens, fresh.i(), "Lost photo").findViewById(R.id.textView_reply)).getText().toString()));
    }

    /** A post's topic label opens the circle of its topic. */
    @Test
    public void aPostsTopicLabelOpensItsCircle() throws Exception {
        register();
        PullToRefreshListView hot = list(openCircle(), 0);
        Users.row(screens, hot.i(), "阿杰").findViewById(R.id.textView_item_post_friends_circle_name).performClick();
        Activity circle = screens.next();
        assertEquals(EnterCircleActivityNew.class, circle.getClass());
        assertEquals("2", circle.getIntent().getStringExtra("tag_id"));
    }

    /**
     * The student, registered on another phone where a photo post was made (its topic id), logs in
     * here with the push service connected and opens the circle.
     */
    String[] topicOfTheStudent(ServiceController<PushService>[] service) throws Exception {
        String token = Student.register(MOBILE, "secret12", "小明")[0];
        String topic = Student.post(CIRCLE + "entertopic/create_v3", "token", token, "content", "My notes",
                "image_urls", "http://api.example/uploads/notes.png").getJSONObject("result").getString("topic_id");
        student = new Student(screens).logIn(MOBILE, "secret12");
        service[0] = PushJobsTest.connectPushService(screens);
        return new String[] { token, topic };
    }

    @Test
    public void anotherUsersReplyToTheStudentsTopicIsANotificationThatOpensTheTopic() throws Exception {
        @SuppressWarnings("unchecked")
        ServiceController<PushService>[] service = new ServiceController[1];
        String topic = topicOfTheStudent(service)[1];
        EnterCircleActivityNew circle = openCircle();
        String other = Student.register("13900000012", "secret12", "阿强")[0];
        Student.post(CIRCLE + "enterreply/create", "token", other, "topic_id", topic, "content", "Nice notes");

        NotificationManager notifications = (NotificationManager) circle.getSystemService(Context.NOTIFICATION_SERVICE);
        screens.await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Nice notes", String.valueOf(shadowOf(notification).getContentText()));
        screens.await(() -> circle.messageCountView.getVisibility() == View.VISIBLE);

        CircleDetailActivity detail;
        // The server answers nothing while the test holds it (its requests take its lock), so the tap on Share comes
        // before the topic's answer; on the local server that answer would otherwise be in before the screen is up.
        // Share does nothing then, and offers the topic once it has loaded.
        synchronized (ApiServer.class) {
            notification.contentIntent.send();
            detail = (CircleDetailActivity) screens.next();
            assertEquals(null, detail.listView);
            detail.findViewById(R.id.share_btn).performClick();
        }
        assertEquals(false, ShadowDialog.getLatestDialog() instanceof ShareDialog);
        screens.await(() -> detail.listView != null && Users.listText(detail.listView.i()).contains("Nice notes"));
        assertTrue(Users.listText(detail.listView.i()).contains("My notes"));
        detail.findViewById(R.id.share_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        PushJobsTest.endPushService(service[0]);
    }

    /** Authors without an avatar (none set one) show the default avatar of their gender (1 male, 2 female) in the circle's rows. */
    @Test
    public void anAuthorWithoutAnAvatarShowsTheDefaultOfTheirGender() throws Exception {
        register();
        for (int gender = 1; gender <= 2; gender++) {
            String token = Student.register("1390000001" + (gender + 1), "secret12", "Author " + gender)[0];
            Student.post(Student.API + "updatePerInfo_v2_0", "token", token, "gender", String.valueOf(gender));
            Student.post(CIRCLE + "entertopic/create_v3", "token", token, "content", "Post of " + gender,
                    "image_urls", "http://api.example/uploads/p" + gender + ".png");
        }
        PullToRefreshListView fresh = list(openCircle(), 1);
        Users.pull(fresh, true);
        int[] avatars = { R.drawable.ic_avatar_default_male, R.drawable.ic_avatar_default_female };
        for (int gender = 1; gender <= 2; gender++) {
            ImageView avatar = (ImageView) Users.row(screens, fresh.i(), "Post of " + gender).findViewById(R.id.imageView_avatar_circle_post_item);
            assertEquals(avatars[gender - 1], shadowOf(avatar.getDrawable()).getCreatedFromResId());
        }
    }

    /** A reply to the student's reply, on a topic of someone else, shows on the circle's badge without a notification. */
    @Test
    public void aReplyToTheStudentsReplyShowsOnTheBadgeOnly() throws Exception {
        @SuppressWarnings("unchecked")
        ServiceController<PushService>[] service = new ServiceController[1];
        String token = topicOfTheStudent(service)[0];
        EnterCircleActivityNew circle = openCircle();
        String mine = Student.post(CIRCLE + "enterreply/create", "token", token, "topic_id", "1", "content", "Me too")
                .getJSONObject("result").getString("reply_id");
        String other = Student.register("13900000012", "secret12", "阿强")[0];
        Student.post(CIRCLE + "enterreply/create", "token", other, "topic_id", "1", "content", "Why?", "reply_id", mine);

        screens.await(() -> circle.messageCountView.getVisibility() == View.VISIBLE);
        NotificationManager notifications = (NotificationManager) circle.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        PushJobsTest.endPushService(service[0]);
    }

    /**
     * A notice the operations team published shows on the circle's badge as the circle opens, is listed in the hot
     * activities of the circle's menu, and its row opens its page.
     */
    @Test
    public void theCirclesHotActivitiesListTheNoticesAndOpenTheirPages() throws Exception {
        register();
        ApiServer.addNotice("期中复习周", "复习资料已经上传", "http://www.learning.example/ops/1.html");
        EnterCircleActivityNew circle = openCircle();
        screens.await(() -> circle.messageCountView.getVisibility() == View.VISIBLE);
        circle.findViewById(R.id.btn_tab_extra_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Users.tapRow((AbsListView) menu.getContentView().findViewById(R.id.action_lv), 0);
        OpsActivity ops = (OpsActivity) screens.next();
        ListView list = ops.listView.i();
        screens.await(() -> Users.listText(list).contains("期中复习周"));
        Users.tapRow(list, 1);
        Activity page = screens.next();
        assertEquals(AdvertisementDetailActivity.class, page.getClass());
        assertEquals("http://www.learning.example/ops/1.html", page.getIntent().getStringExtra("image_url"));
    }
}
