package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.adapter.MediaListAdapter;
import com.calsazo.education.api.AnswerRepository;
import com.calsazo.education.api.AudioApi;
import com.calsazo.education.fragment.AreaSelectListener;
import com.calsazo.education.widget.ConfirmDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 请老师讲解: for one question ("question_id", "image_id", the media ids already shown in "json"),
 * the explanations other teachers have made (paged, bought with gold; a purchase ends the screen
 * with RESULT_PURCHASED), a row that opens the followed teachers to ask one of them (with their
 * number), and a button that, once confirmed, sends the question to be explained.
 */
public class RequestTeacherChoiceActivity extends BaseFragmentActivity {

    /** The result when one of the listed explanations was bought. */
    public static final int RESULT_PURCHASED = 2;

    Context context;
    PullToRefreshListView refreshList;
    MediaListAdapter mediaAdapter;
    TextView countText;
    TextView followLabel;
    int followCount;
    boolean loading;
    /**
     * Pages are counted from 1.
     */
    int pageIndex = 1;
    String questionId;
    String imageId;
    /** The media ids already shown with the answer, comma separated. */
    String mediaType;
    String mediaId;
    int goldAmount;
    String mediaText;

    /**
     * One page request at a time. While one is out, the call goes to DelayedLoadRunnable after 100
     * ms instead of sending a second request.
     */
    static void loadMore(RequestTeacherChoiceActivity activity) {
        if (activity.loading) {
            activity.refreshList.postDelayed(new DelayedLoadRunnable(activity), 100L);
            return;
        }
        // Set before the request goes out, so a pull in the meantime waits.
        activity.loading = true;
        activity.loadMedias(activity.questionId, activity.mediaType, activity.pageIndex);
    }

    /** Buys the explanation with gold; the callback hears whether the purchase went through. */
    static void purchaseMedia(RequestTeacherChoiceActivity activity, Context context, String mediaId,
            AreaSelectListener callback) {
        AudioApi api = new AudioApi(context);
        api.setListener(new FragmentResultCallback(activity, callback));
        api.buyAudio(mediaId);
    }

    /**
     * Sends the question and its photo id to be explained. RequestSentCallback hears the result.
     */
    static void sendRequest(RequestTeacherChoiceActivity activity) {
        AudioApi api = new AudioApi(activity.context);
        api.setListener(new RequestSentCallback(activity));
        api.submitQuest(activity.questionId, activity.imageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_teacher_choice);
        context = this;
        Intent intent = getIntent();
        questionId = intent.getStringExtra("question_id");
        imageId = intent.getStringExtra("image_id");
        mediaType = intent.getStringExtra("json");
        countText = (TextView) findViewById(R.id.request_media_count);
        followLabel = (TextView) findViewById(R.id.request_followed_teachers);
        followLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent followed = new Intent(context, RequestTeacherActivity.class);
                followed.putExtra("image_id", imageId);
                followed.putExtra("question_id", questionId);
                startActivity(followed);
            }
        });
        findViewById(R.id.request_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(context, 1, getString(R.string.request_teacher_confirm), "取消", "确定",
                        new ConfirmDialogListener2(RequestTeacherChoiceActivity.this)).show();
            }
        });
        refreshList = (PullToRefreshListView) findViewById(R.id.request_media_list);
        // BOTH: pulling down and pulling up are each handled, by the two listeners added below.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.a(new PullRefreshListener(this));
        refreshList.a(new PullRefreshLoadMoreListener(this));

        // The number of followed teachers is fetched for the followed row
        // (TeacherFollowCountCallback).
        AnswerRepository repository = new AnswerRepository(this);
        repository.setListener(new TeacherFollowCountCallback(this));
        repository.fetchTotalFollowed();
        // Marked as loading before the first page, so a pull during it waits too.
        loading = true;
        loadMedias(questionId, mediaType, pageIndex);
    }

    /**
     * Pages of 20. mediaIds are the ids already shown, passed on as they came in "json". The
     * callback is told which page it answers.
     */
    final void loadMedias(String questionId, String mediaIds, int page) {
        AudioApi api = new AudioApi(context);
        api.setListener(new MediaListResponseCallback(this, page));
        api.getMoreMedias(questionId, mediaIds, page, 20);
    }

    @Override
    public int titleRes() {
        return R.string.request_teacher_title;
    }
}
