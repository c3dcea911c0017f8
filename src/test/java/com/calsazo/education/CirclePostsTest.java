package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.event.ListPayload;
import com.calsazo.education.model.BindModel;
import com.calsazo.education.model.CreatePostModel;

import de.greenrobot.event.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServerRule;

/** J18: circle posts from the "me" page's circle row: the lists, a post with photos, its detail and replies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CirclePostsTest {

    static final String MOBILE = "13900000011";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /** Catches the payload NewPostActivity hands on for the upload. */
    public static final class PayloadCatcher {
        ListPayload payload;

        public void onEventMainThread(ListPayload event) {
            payload = event;
        }
    }

    /** Results of the test's own upload and create calls. */
    static final class Results implements ApiListener {
        final List<Object> successes = new ArrayList<Object>();
        final List<Object> failures = new ArrayList<Object>();

        public void onSuccess(Object result) {
            successes.add(result);
        }

        public void onFailure(Object result) {
            failures.add(result);
        }
    }

    /** The circle, as the "me" page's menu row 1 opens it. */
    static EnterCircleActivityNew openCircle() throws Exception {
        Activity me = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        ListView menu = (ListView) me.findViewById(R.id.profile_menu_list);
        Users.rows(menu, 2);
        Users.tapRow(menu, 1);
        return (EnterCircleActivityNew) Users.next(me);
    }

    /** Taps the tab and gives the list of its page. */
    static PullToRefreshListView list(EnterCircleActivityNew circle, int tab) {
        circle.findViewById(new int[] { R.id.circle_tab1, R.id.circle_tab2, R.id.circle_tab3 }[tab]).performClick();
        ViewPager pager = (ViewPager) circle.findViewById(R.id.vPager);
        return ((CircleFragment) pager.getAdapter().instantiateItem(pager, tab)).listView;
    }

    /** NewPostActivity as the circle opens it after photos are picked; types the text and sends; the payload. */
    static ListPayload compose(Activity circle, ArrayList<String> photos, String text) throws Exception {
        PayloadCatcher catcher = new PayloadCatcher();
        EventBus.getDefault().register(catcher);
        Intent intent = new Intent(circle, NewPostActivity.class).putExtra("tag_id", "2").putExtra("has_pic", true)
                .putStringArrayListExtra("imgpath", photos);
        NewPostActivity post = Robolectric.buildActivity(NewPostActivity.class, intent).setup().get();
        Users.type(post, R.id.et_content, text);
        post.findViewById(R.id.btn_submit).performClick();
        EventBus.getDefault().unregister(catcher);
        assertTrue(post.isFinishing());
        return catcher.payload;
    }

    /** What Home does with the payload: each photo uploaded in turn, then the topic created with their urls. */
    static Results upload(Activity screen, ListPayload payload) throws Exception {
        Results uploads = new Results();
        StringBuilder urls = new StringBuilder();
        for (String path : payload.items) {
            TopicApi api = new TopicApi(screen);
            api.setListener(uploads);
            int before = uploads.successes.size();
            api.uploadFile(path, "2");
            Screens.await(() -> uploads.successes.size() > before || !uploads.failures.isEmpty());
            urls.append(urls.length() == 0 ? "" : ",").append(((BindModel) uploads.successes.get(before)).result.url);
        }
        Results created = new Results();
        TopicApi api = new TopicApi(screen);
        api.setListener(created);
        api.createTopic(payload.title, "0", urls.toString(), "0");
        Screens.await(() -> created.successes.size() + created.failures.size() > 0);
        return created;
    }

    @Test
    public void aPostWithTwoPhotosIsListedFirstAndGetsAReplyWithAnImage() throws Exception {
        Users.register(MOBILE, "secret12");
        EnterCircleActivityNew circle = openCircle();
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(Users.photo(circle, "a.jpg", 0xFF3366CC));
        photos.add(Users.photo(circle, "b.jpg", 0xFFCC6633));
        ListPayload payload = compose(circle, photos, "Two photos of my notes");
        assertEquals(2, payload.items.size());
        assertEquals(1, upload(circle, payload).successes.size());

        PullToRefreshListView fresh = list(circle, 1);
        Users.pull(fresh, true);
        Screens.await(() -> Users.rowText(fresh.i(), 1).contains("Two photos of my notes"));

        Users.tapRow(fresh.i(), 1);
        CircleDetailActivity detail = (CircleDetailActivity) Users.next(circle);
        detail.findViewById(R.id.input_view_image).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(Users.photo(detail, "c.jpg", 0xFF33CC66));
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Screens.await(() -> detail.inputView.imageUrl != null);
        Users.type(detail, R.id.input_view_edit, "Nice notes");
        detail.findViewById(R.id.input_view_send).performClick();
        Screens.await(() -> Users.listText(detail.listView.i()).contains("Nice notes"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.text_view_reply_count)).getText().toString());
    }

    /** A user's taps on a post's photo each show a praise at once, but the server counts the user once. */
    @Test
    public void photoTapsPraiseAPostOncePerUser() throws Exception {
        Users.register(MOBILE, "secret12");
        EnterCircleActivityNew circle = openCircle();
        ArrayList<String> photos = new ArrayList<String>();
        photos.add(Users.photo(circle, "a.jpg", 0xFF3366CC));
        upload(circle, compose(circle, photos, "Praise me"));
        PullToRefreshListView fresh = list(circle, 1);
        Users.pull(fresh, true);
        Screens.await(() -> Users.listText(fresh.i()).contains("Praise me"));
        View row = Users.row(fresh.i(), "Praise me");
        TextView praises = (TextView) row.findViewById(R.id.textView_like_circle_post);
        Users.tap(row.findViewById(R.id.topic_photo));
        Users.tap(row.findViewById(R.id.topic_photo));
        assertEquals("2", praises.getText().toString());
        Screens.await(() -> {
            Users.pull(fresh, true);
            return "1".equals(((TextView) Users.row(fresh.i(), "Praise me").findViewById(R.id.textView_like_circle_post)).getText().toString());
        });
    }

    /** A post in the photo circle without a photo is refused by the server (status 1), and nothing is listed. */
    @Test
    public void aPhotoPostWithoutAPhotoIsRefused() throws Exception {
        Users.register(MOBILE, "secret12");
        EnterCircleActivityNew circle = openCircle();
        Results created = upload(circle, compose(circle, new ArrayList<String>(), "Only words"));
        assertEquals(1, ((CreatePostModel) created.failures.get(0)).status);
        PullToRefreshListView fresh = list(circle, 1);
        Users.pull(fresh, true);
        Screens.await(() -> Users.listText(fresh.i()).contains("阿杰"));
        assertEquals(false, Users.listText(fresh.i()).contains("Only words"));
    }

    /** An empty reply is not sent: the input asks for words and the post keeps no reply. */
    @Test
    public void anEmptyReplyIsNotSent() throws Exception {
        Users.register(MOBILE, "secret12");
        EnterCircleActivityNew circle = openCircle();
        PullToRefreshListView hot = list(circle, 0);
        Screens.await(() -> Users.listText(hot.i()).contains("阿杰"));
        Users.tapRow(hot.i(), 1);
        CircleDetailActivity detail = (CircleDetailActivity) Users.next(circle);
        Users.type(detail, R.id.input_view_edit, "   ");
        ShadowToast.reset();
        detail.findViewById(R.id.input_view_send).performClick();
        assertEquals(detail.getString(R.string.input_view_empty), Users.toast());
        assertTrue(detail.findViewById(R.id.input_view_send).isEnabled());
    }
}
