/*
 * Shows one exercise set. It requests the set's detail and question list, fills the header views
 * (title, author, price, description, knowledge tags, whiteboard preview) and hosts a bridged web
 * page that renders the questions and the charging part. The page calls in through the handler
 * names registered in onCreate, and the activity calls the page with userInfoReady, closeBoard,
 * chargePaid and mediaPause. A whiteboard video plays inline in a VideoView whose controls are
 * hidden by delayed handler messages, or moves to a full-screen player whose return position comes
 * back as an EventBus event. Purchase, membership and review outcomes arrive through
 * onActivityResult and EventBus and update the charge bar, review button and page.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.AuthHelper;
import com.calsazo.education.api.MediaApi;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.api.TeacherCourseService;
import com.calsazo.education.event.IntentHolder;
import com.calsazo.education.event.NameHolder;
import com.calsazo.education.event.TextHolder;
import com.calsazo.education.event.TextModel;
import com.calsazo.education.fragment.MediaCallback;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.model.DownLoad;
import com.calsazo.education.model.ExerciseBookDetailModel;
import com.calsazo.education.model.ExercisesListMsg;
import com.calsazo.education.model.QuestionDetailUserInfo;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.Logger;
import com.calsazo.education.util.PlayerLauncher;
import com.calsazo.education.widget.DispatchTouchRl;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiListener so that replies from submitRecord and loadTeacherInfo, which set this
 * activity as listener, land in the empty onSuccess and onFailure.
 */
public class SpotQuestionDetailActivity extends BaseFragmentActivity implements View.OnClickListener, ApiListener {

    /**
     * Pixel width of the default display, measured once in onCreate.
     */
    int screenWidth;
    private DisplayMetrics displayMetrics;

    private ImageView controlToggleButton;
    SeekBar progressSeekBar;
    // 视频混合控制按钮界面
    LinearLayout videoControls;
    RelativeLayout videoControlBar;
    // 视频view & container
    private RelativeLayout videoContainer;
    VideoView videoView;
    private ImageView boardShareButton;
    // 白板预览图片 & 状态布局
    ImageView whiteboardPreviewImage;
    RelativeLayout whiteboardPreviewLayout;
    // 白板播发button
    ImageView whiteboardPlayButton;

    RelativeLayout videoLayout;

    // 当前播放状态
    boolean isPlaying;
    boolean hasWhiteboardVideo;
    // 视频播放控件覆盖view
    View videoOverlay;
    TextView videoTitleText;
    // 播放暂停按钮
    ImageView playPauseButton;

    RelativeLayout headerLayout;

    // 视频加载 progress
    ProgressBar loadingProgress;

    /**
     * Board playback bookkeeping; boardCurrentTime is the start position handed to the full-screen
     * player by the share button.
     */
    int boardIndex = 0;
    int boardCurrentTime;
    int boardType;

    String itemId;
    String wbId;
    String videoUrl;
    String screenUrl;
    /**
     * Question list and set detail filled in by the request callbacks; buildPageData runs only
     * when both are non-null.
     */
    ArrayList<ExercisesListMsg> questionList;
    ArrayList<ExerciseBookDetailModel.Knowledges> knowledges;
    ExerciseBookDetailModel.ExerciseAndCommentModel exerciseAndComment;
    String difficulty;
    String progress;
    String knowledgeSummary;
    /**
     * Starts empty rather than null so the expanded-tags branch of onClick has a string to parse
     * even before the detail arrives.
     */
    String knowledgeSummaryHtml = "";
    /**
     * 知识点显示“展开”展开缩略按钮
     */
    ImageView tagsExpandButton;
    /**
     * 知识点之后的分隔和tag
     */
    TextView tagsTextView;
    /**
     * 题目描述
     */
    TextView descriptionText;
    TextView titleText;
    /**
     * 题目描述展开按钮
     */
    ImageView descExpandButton;
    private LinearLayout descLayout;
    private LinearLayout tagsLayout;
    RelativeLayout detailLayout;

    LinearLayout authorDescLayout;
    TextView authorDescText;
    TextView authorText;

    Activity activity;

    RelativeLayout webContainer;
    BridgeWebView webView;
    JSONObject questionJson;
    LinearLayout chargeBar;
    TextView priceText;
    TextView originalPriceText;
    Button reviewButton;
    Button purchaseButton;
    Button downloadButton;

    /** Indicate if the user has already paid the charge. */
    boolean hasPaid = false;
    /** Indicate if the user has already reviewed the charged course.*/
    boolean hasReviewed = false;

    Context appContext;

    /**
     * Read in onCreate and refreshed when the membership screen returns with request code 10000; a
     * member never sees the charge bar.
     */
    boolean isMember = false;
    float playbackSpeed = 1.2f;
    /**
     * True while the tags line shows the multi-line HTML summary; reset to false whenever a new
     * summary is long enough to need the expand button.
     */
    boolean tagsExpanded;
    /**
     * What codes posted to handler: one hides the video controls after a delay, the other is sent
     * on each resume and removed on pause.
     */
    private final int MSG_HIDE_CONTROLS = 1;
    private final int MSG_UPDATE_PROGRESS = 2;

    /**
     * Readiness flags set by hideLoading and renderQuestions.
     */
    boolean listLoaded, detailLoaded, whiteboardLoaded;
    /** The header height the web area was last laid out below (0 before the first layout). */
    int playPosition;
    DispatchTouchRl touchLayout;
    /**
     *  从老师详情页进来的话，隐藏掉查看老师按钮。
     */
    private boolean isFromTeacherDetail;

    final Runnable progressRunnable = new PageReadyRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_question_detail);

        activity = this;
        appContext = getApplicationContext();

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // Without a network the screen toasts and finishes before any view or request is set up,
        // so the view fields stay null; this is why stopVideo, togglePlayback, onPause and
        // sendUserInfo check videoView or webView for null.
        if (!NetworkUtils.isNetworkConnected(this)) {
            UiUtils.showToast((Context) this, "没有网络了，检查一下吧~~");
            finish();
        } else {
            EventBus.getDefault().register(this);
            headerLayout = (RelativeLayout) findViewById(R.id.spot_question_header);
            downloadButton = (Button) findViewById(R.id.download_button);
            reviewButton = (Button) findViewById(R.id.total_review);
            reviewButton.setOnClickListener(new EvaluateButtonListener(this));

            purchaseButton = (Button) findViewById(R.id.purchase_button);
            chargeBar = (LinearLayout) findViewById(R.id.spot_question_charge);
            authorDescLayout = (LinearLayout) findViewById(R.id.ts_author_desc_layout);
            authorDescText = (TextView) findViewById(R.id.ts_author_desc);
            authorText = (TextView) findViewById(R.id.ts_author);
            priceText = (TextView) findViewById(R.id.deducted_points);
            originalPriceText = (TextView) findViewById(R.id.want_points);
            titleText = (TextView) findViewById(R.id.title);
            detailLayout = (RelativeLayout) findViewById(R.id.detail_info_layout);
            tagsLayout = (LinearLayout) findViewById(R.id.tag_include);
            tagsLayout.setOnClickListener(this);

            tagsTextView = (TextView)findViewById(R.id.tag);
            descLayout = (LinearLayout) findViewById(R.id.desc_include);
            descLayout.setOnClickListener(this);
            descriptionText = (TextView) findViewById(R.id.desc);
            whiteboardPreviewImage = (ImageView) findViewById(R.id.board_play_pic);
            whiteboardPlayButton = (ImageView) findViewById(R.id.board_play_btn);
            whiteboardPlayButton.setOnClickListener(this);
            whiteboardPreviewLayout = (RelativeLayout) findViewById(R.id.board_play_layout);
            videoLayout = (RelativeLayout) findViewById(R.id.spot_question_video_layout);
            descExpandButton = (ImageView) findViewById(R.id.desc_expand);
            tagsExpandButton = (ImageView) findViewById(R.id.tag_expand);
            progressSeekBar = (SeekBar) findViewById(R.id.spot_question_video_control_progress_seekbar);
            videoView = (VideoView) findViewById(R.id.spot_question_video_view);
            videoControls = (LinearLayout) findViewById(R.id.spot_question_video_control);
            videoControlBar = (RelativeLayout) findViewById(R.id.spot_question_video_control_bar);
            videoOverlay = findViewById(R.id.spot_question_video_overlay);
            videoTitleText = (TextView) findViewById(R.id.video_title);
            playPauseButton = (ImageView) findViewById(R.id.spot_question_video_control_play_button);
            playPauseButton.setOnClickListener(this);
            videoContainer = (RelativeLayout) findViewById(R.id.video_container);
            boardShareButton = (ImageView) findViewById(R.id.spot_board_videoview_share);
            boardShareButton.setOnClickListener(this);
            controlToggleButton = (ImageView) findViewById(R.id.spot_question_video_control_toggle_button);
            controlToggleButton.setOnClickListener(this);
            progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
            videoContainer.setOnClickListener(this);
            loadingProgress = (ProgressBar) findViewById(R.id.spot_question_video_view_progress_loading);

            // Members never see the charge bar; non-members keep it until onChargePaid hides it.
            isMember = CommonUtils.isMember(this);
            if (isMember)
                chargeBar.setVisibility(View.GONE);

            questionJson = new JSONObject();
            // Reads the extras that start() puts; item_id is the set id for both requests below.
            Bundle data = getIntent().getExtras();
            itemId = data.getString("item_id");
            isFromTeacherDetail = data.getBoolean("is_from_teacher_detail", false);
            // Hides the title bar's right button, which opens the teacher detail screen, when this
            // screen was itself opened from there.
            if(isFromTeacherDetail) {
                mRightBtn.setVisibility(View.GONE);
            }
            knowledges = new ArrayList<ExerciseBookDetailModel.Knowledges>();
            // The detail request and the question-list request are issued one after the other,
            // each with its own callback; they fill exerciseAndComment and questionList and set
            // the readiness flags.
            TeacherApi teacherApi = new TeacherApi(this);
            teacherApi.setListener(new ExerciseBookDetailCallback(this));
            teacherApi.getExerciseDetail(itemId);
            TeacherCourseService courseService = new TeacherCourseService(this);
            courseService.setListener(new ExerciseListCallback2(this));
            courseService.loadAudioBySetId(itemId);

            // Add webView for charging part
            webContainer = (RelativeLayout) findViewById(R.id.spot_question_web_container);
            webView = (BridgeWebView) findViewById(R.id.spot_question_web_content);
            // Loads the bundled charge page, then registers the names the page's script can call;
            // each name maps to a helper holding this activity.
            webView.loadUrl("file:///android_asset/www/html/question/charge.html");
            webView.registerHandler("getUserInfo", new ShowDetailHandler(this));
            webView.registerHandler("getPageData", new RefreshHandler(this));
            webView.registerHandler("requestMediaFail", new JsonCommandHandler(this));
            webView.registerHandler("showTeacher", new TeacherDetailHandler(this));
            webView.registerHandler("requestBoard", new ClipboardHandler(this));
            webView.registerHandler("payCharge", new BuyMemberHandler(this));
            webView.registerHandler("fullScreenBoard", new FullScreenBoardHandler(this));

            // Swipe-back is turned off, presumably because horizontal touches in the video and web
            // areas would otherwise close the screen.
            setSwipeBackEnable(false);

            touchLayout = (DispatchTouchRl) findViewById(R.id.touch_layout);
            // The touch layout is given the header, web container and web view.
            touchLayout.bindViews(headerLayout, webContainer, webView);
        }
    }

    /**
     * Posting to the decor view defers LayoutHeightRunnable until after the current layout pass,
     * so it sees the header's new height; it does nothing if onCreate returned early.
     */
    final void updateWebLayout() {
        if (webContainer != null) {
            getWindow().getDecorView().post(new LayoutHeightRunnable(this));
        }
    }

    /**
     * Non-members get onNotMember straight away, but only while the activity is still alive.
     * Members get a media request whose result goes to DialogResultListener. A rapid repeat tap,
     * as judged by isFastClick, sends no request.
     */
    static void requestMedia(SpotQuestionDetailActivity owner, Context context, String mediaId,
            MediaCallback callback) {
        MediaApi mediaApi = new MediaApi(context);
        if (!CommonUtils.isMember(context)) {
            if (owner.activity != null && !owner.activity.isFinishing()) {
                callback.onNotMember();
            }
        } else {
            mediaApi.setListener(new DialogResultListener(owner, callback));
            if (!CommonUtils.isFastClick()) {
                mediaApi.requestMedia(mediaId, 2, false);
            }
        }
    }

    /**
     * The purchase dialog of this set: a member is asked whether to take it on the membership, and
     * on yes requestMedia asks the server (callback onConfirm when granted, onCancel when not); a
     * non-member is not asked, requestMedia tells the callback onNotMember at once.
     */
    final void showPurchaseDialog(Activity activity, String id, MediaCallback callback) {
        if (!CommonUtils.isMember(activity)) {
            requestMedia(this, activity, id, callback);
        } else {
            new ConfirmDialog(activity, 1, "会员可查看全部题目，是否使用会员查看该习题集？", "取消", "查看",
                    new MemberViewConfirmListener(this, id, callback)).show();
        }
    }

    /** The set's detail has arrived: PageReadyRunnable may hand the page its data. */
    final void hideLoading() {
        detailLoaded = true;
    }

    /** The set's questions have arrived: PageReadyRunnable renders them into the page with the detail. */
    final void renderQuestions() {
        listLoaded = true;
    }

    /**
     * A null detail is only logged. A free set (isFree == 1) is started with amount 0; otherwise
     * with the stored price divided by 100. PurchaseSuccessCallback3 receives the outcome.
     */
    static void buyExercise(SpotQuestionDetailActivity owner, ExerciseBookDetailModel.ExerciseDetail detail) {
        if (detail == null) {
            Logger.logError(owner.TAG, "buy exerciseDetail null");
        } else {
            CommonUtils.startPurchase(owner, detail.isFree == 1 ? 0 : detail.price / 100, 3, new PurchaseSuccessCallback3(owner),
                    owner.itemId);
        }
    }

    /**
     * Records the set for the user; the reply goes to this activity's empty ApiListener methods.
     */
    static void submitRecord(SpotQuestionDetailActivity owner, String id) {
        TeacherApi teacherApi = new TeacherApi(owner);
        teacherApi.setListener(owner);
        teacherApi.submitRecord(id, 1);
    }

    /**
     * A response without an httpStatus key counts as 0. Only an explicit 401 hands the activity to
     * AuthHelper.handleUnauthorized; every other status is ignored here.
     */
    static void checkHttpStatus(SpotQuestionDetailActivity owner, JSONObject response) {
        int httpStatus;
        try {
            httpStatus = response.getInt("httpStatus");
        } catch (JSONException e) {
            e.printStackTrace();
            httpStatus = 0;
        }
        if (httpStatus == 401) {
            AuthHelper.handleUnauthorized(owner.activity);
        }
    }

    /**
     * Rebinds both bottom buttons each time it is called, so the download listener always holds
     * the latest model.
     */
    static void bindBottomButtons(SpotQuestionDetailActivity owner,
            ExerciseBookDetailModel.ExerciseAndCommentModel model) {
        owner.purchaseButton.setOnClickListener(new XxbMemberClickListener(owner));
        owner.downloadButton.setOnClickListener(new ExerciseClickListener(owner, model));
    }

    /**
     * Fills the header from the set detail. Author and author description are hidden when empty
     * rather than left blank. Price, description, knowledge tags and the whiteboard preview are
     * filled in the order below, and the summaries use difficulty, progress and knowledges copied
     * onto the activity first.
     */
    static void showExerciseDetail(SpotQuestionDetailActivity owner, ExerciseBookDetailModel.ExerciseDetail detail) {
        owner.titleText.setText(detail.name);
        if (!TextUtils.isEmpty(detail.author)) {
            owner.authorText.setText(detail.author);
        } else {
            owner.authorText.setText("");
            owner.authorText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.authorDesc)) {
            owner.authorDescText.setText(detail.authorDesc);
        } else {
            owner.authorDescText.setText("");
            owner.authorDescLayout.setVisibility(View.GONE);
        }
        // For example, with price 1990 the label reads "现价:￥" plus price / 100.
        String price = "现价:￥" + detail.price / 100;
        SpannableString priceSpan = new SpannableString(price);
        // "现价:￥" is 4 chars, so chars 0 to 4 get the label style and chars 4 to the end get the
        // amount style.
        priceSpan.setSpan(new TextAppearanceSpan(owner, R.style.price_label_text), 0, "现价:￥".length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new TextAppearanceSpan(owner, R.style.price_amount_text), "现价:￥".length(), price.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        owner.priceText.setText(priceSpan, TextView.BufferType.SPANNABLE);
        // showPrice 1 shows the struck-through original price, 2 hides it; any other value leaves
        // the view as it was and only logs the column's meaning.
        if (detail.showPrice == 1) {
            String originalPrice = "原价:￥" + detail.orginPrice / 100;
            owner.originalPriceText.setText(originalPrice);
            owner.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            owner.originalPriceText.setVisibility(View.VISIBLE);
        } else if (detail.showPrice == 2) {
            owner.originalPriceText.setVisibility(View.GONE);
        } else {
            Logger.logError("showPice", "show_price tinyint default 1 comment '1:显示所有价格 2：只显示现价';");
        }
        owner.detailLayout.setVisibility(View.VISIBLE);
        if (!com.tencent.c.q.e(detail.description)) {
            owner.descriptionText.setText(detail.description);
        } else {
            owner.descriptionText.setText("暂无简介");
        }
        // The expand arrow appears only for text longer than 22 chars; a 30-char description gets
        // the arrow, the 4-char fallback never does.
        if (owner.descriptionText.getText() != null && owner.descriptionText.getText().length() > 22) {
            owner.descExpandButton.setVisibility(View.VISIBLE);
        } else {
            owner.descExpandButton.setVisibility(View.GONE);
        }
        owner.difficulty = detail.difficulty;
        owner.progress = detail.progress;
        owner.knowledges = detail.knowledges;
        // Both summaries are built now and cached, so the tag toggle in onClick only swaps between
        // them.
        owner.knowledgeSummary = owner.buildKnowledgeSummary();
        owner.knowledgeSummaryHtml = owner.buildKnowledgeSummaryHtml();
        if (!com.tencent.c.q.e(owner.knowledgeSummary)) {
            owner.tagsTextView.setText(owner.knowledgeSummary);
        } else {
            owner.tagsTextView.setText("暂无标签");
        }
        // Same rule as the description with a 32-char threshold; a shorter summary hides the arrow
        // and leaves tagsExpanded unchanged.
        if (owner.tagsTextView.getText() != null && owner.tagsTextView.getText().length() > 32) {
            owner.tagsExpandButton.setVisibility(View.VISIBLE);
            owner.tagsExpanded = false;
        } else {
            owner.tagsExpandButton.setVisibility(View.GONE);
        }
        // findScreenUrl reads exerciseAndComment, not detail, so exerciseAndComment must already
        // hold this set with a whiteboard url list before this runs.
        if (detail.whiteboard != null) {
            owner.videoUrl = detail.whiteboard.videoUrl;
            owner.wbId = detail.whiteboard.wbId;
            owner.screenUrl = owner.findScreenUrl();
        }
        // Three cases: a video url makes the play button play inline; no video but a screen image
        // shows the preview and the button opens the course files instead; otherwise the preview
        // is hidden and the web area is re-laid out for the shorter header.
        if (detail.whiteboard != null && !com.tencent.c.q.e(owner.videoUrl)) {
            owner.hasWhiteboardVideo = true;
            owner.whiteboardPreviewLayout.setVisibility(View.VISIBLE);
            owner.loadImage(owner.screenUrl, owner.whiteboardPreviewImage, EDUApplication.imageOptions);
        } else if (detail.whiteboard != null && com.tencent.c.q.e(owner.videoUrl)
                && !com.tencent.c.q.e(owner.screenUrl)) {
            owner.hasWhiteboardVideo = false;
            owner.whiteboardPreviewLayout.setVisibility(View.VISIBLE);
            owner.loadImage(owner.screenUrl, owner.whiteboardPreviewImage, EDUApplication.imageOptions);
        } else {
            owner.hasWhiteboardVideo = false;
            owner.whiteboardPreviewLayout.setVisibility(View.GONE);
            owner.updateWebLayout();
        }
    }

    /**
     * Builds the page data handed to the web page.
     */
    static void buildPageData(SpotQuestionDetailActivity owner) {
        // Writes into the shared questionJson and does nothing until both the question list and
        // the set detail are present. For 3 questions it puts questionNumber 3 and a 3-element
        // questions array. hasPay is true for a payer or a member. Each media object copies the
        // set's teacher star, name and id.
        if (owner.questionList != null && owner.exerciseAndComment != null) {
            try {
                owner.questionJson.put("id", owner.itemId);
                owner.questionJson.put("questionNumber", owner.questionList.size());
                owner.questionJson.put("hasPay", owner.hasPaid || owner.isMember);
                JSONArray questions = new JSONArray();
                for (ExercisesListMsg msg : owner.questionList) {
                    JSONObject question = new JSONObject();
                    question.put("id", msg.questionId);
                    question.put("stem", msg.latex);
                    ExercisesListMsg.MediaModel media = msg.media;
                    if (media != null) {
                        JSONObject mediaJson = new JSONObject();
                        question.put("subject", media.subjectText);
                        mediaJson.put("id", media.id);
                        mediaJson.put("duration", media.duration);
                        mediaJson.put("url", media.url);
                        mediaJson.put("type", media.type);
                        mediaJson.put("wbType", media.wbType);
                        if (owner.exerciseAndComment.exercises != null) {
                            JSONObject teacher = new JSONObject();
                            teacher.put("star", owner.exerciseAndComment.exercises.teacher_star);
                            teacher.put("name", owner.exerciseAndComment.exercises.teacher_name);
                            teacher.put("id", owner.exerciseAndComment.exercises.teacher_id);
                            mediaJson.put("teacher", teacher);
                        }
                        question.put("media", mediaJson);
                    }
                    questions.put(question);
                }
                owner.questionJson.put("questions", questions);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the one-line tag summary. When the check on progress or on difficulty holds, the
     * first entry starts the string and later entries follow after " | ". Otherwise the string
     * starts "progress | difficulty" and every entry is appended after " | ". In each entry, grade
     * and knowledge are dropped when their check holds, and words are joined by single spaces.
     * With all fields kept, two entries read "G1 S1 K1 | G2 S2 K2".
     */
    final String buildKnowledgeSummary() {
        String time = "";
        if (com.tencent.c.q.e(progress) || com.tencent.c.q.e(difficulty)) {
            if (knowledges != null && knowledges.size() > 0) {
                for (int i = 0; i < knowledges.size(); i++) {
                    // Each Knowledges wrapper must hold a non-null knowlege.
                    ExerciseBookDetailModel.Knowlege k = knowledges.get(i).knowlege;
                    if (i == 0) {
                        if (com.tencent.c.q.e(k.knowledge)) {
                            if (com.tencent.c.q.e(k.gradeStr))
                                time = k.subjectStr;
                            else
                                time = k.gradeStr + wordSeparator + k.subjectStr;
                        } else {
                            if (com.tencent.c.q.e(k.gradeStr))
                                time = k.subjectStr + wordSeparator + k.knowledge;
                            else
                                time = k.gradeStr + wordSeparator + k.subjectStr + wordSeparator + k.knowledge;
                        }
                    } else {
                        if (com.tencent.c.q.e(k.knowledge)) {
                            if (com.tencent.c.q.e(k.gradeStr))
                                time = time + summarySeparator + k.subjectStr;
                            else
                                time = time + summarySeparator + k.gradeStr + wordSeparator + k.subjectStr;
                        } else {
                            if (com.tencent.c.q.e(k.gradeStr))
                                time = time + summarySeparator + k.subjectStr + wordSeparator + k.knowledge;
                            else
                                time = time + summarySeparator + k.gradeStr + wordSeparator + k.subjectStr + wordSeparator + k.knowledge;
                        }
                    }
                }
            }
        } else {
            time = progress + summarySeparator + difficulty;
            if (knowledges != null && knowledges.size() > 0) {
                for (int i = 0; i < knowledges.size(); i++) {
                    ExerciseBookDetailModel.Knowlege k = knowledges.get(i).knowlege;
                    if (com.tencent.c.q.e(k.knowledge)) {
                        if (com.tencent.c.q.e(k.gradeStr))
                            time = time + summarySeparator + k.subjectStr;
                        else
                            time = time + summarySeparator + k.gradeStr + wordSeparator + k.subjectStr;
                    } else {
                        if (com.tencent.c.q.e(k.gradeStr))
                            time = time + summarySeparator + k.subjectStr + wordSeparator + k.knowledge;
                        else
                            time = time + summarySeparator + k.gradeStr + wordSeparator + k.subjectStr + wordSeparator + k.knowledge;
                    }
                }
            }
        }
        return time;
    }

    /**
     * Same entries and same branches as buildKnowledgeSummary, except that entries are separated
     * by "<br>", so Html.fromHtml puts one entry per line. The progress and difficulty pair still
     * uses " | ". Two entries with all fields kept give "G1 S1 K1<br>G2 S2 K2".
     */
    final String buildKnowledgeSummaryHtml() {
        String time = "";
        if (com.tencent.c.q.e(progress) || com.tencent.c.q.e(difficulty)) {
            if (knowledges != null && knowledges.size() > 0) {
                for (int i = 0; i < knowledges.size(); i++) {
                    ExerciseBookDetailModel.Knowlege k = knowledges.get(i).knowlege;
                    if (i == 0) {
                        if (com.tencent.c.q.e(k.knowledge)) {
                            if (com.tencent.c.q.e(k.gradeStr))
                                time = k.subjectStr;
                            else
                                time = k.gradeStr + wordSeparator + k.subjectStr;
                        } else {
                            if (com.tencent.c.q.e(k.gradeStr))
                                time = k.subjectStr + wordSeparator + k.knowledge;
                            else
                                time = k.gradeStr + wordSeparator + k.subjectStr + wordSeparator + k.knowledge;
                        }
                    } else {
                        if (com.tencent.c.q.e(k.knowledge)) {
                            if (com.tencent.c.q.e(k.gradeStr))
                                time = time + lineBreak + k.subjectStr;
                            else
                                time = time + lineBreak + k.gradeStr + wordSeparator + k.subjectStr;
                        } else {
                            if (com.tencent.c.q.e(k.gradeStr))
                                time = time + lineBreak + k.subjectStr + wordSeparator + k.knowledge;
                            else
                                time = time + lineBreak + k.gradeStr + wordSeparator + k.subjectStr + wordSeparator + k.knowledge;
                        }
                    }
                }
            }
        } else {
            time = progress + summarySeparator + difficulty;
            if (knowledges != null && knowledges.size() > 0) {
                for (int i = 0; i < knowledges.size(); i++) {
                    ExerciseBookDetailModel.Knowlege k = knowledges.get(i).knowlege;
                    if (com.tencent.c.q.e(k.knowledge)) {
                        if (com.tencent.c.q.e(k.gradeStr))
                            time = time + lineBreak + k.subjectStr;
                        else
                            time = time + lineBreak + k.gradeStr + wordSeparator + k.subjectStr;
                    } else {
                        if (com.tencent.c.q.e(k.gradeStr))
                            time = time + lineBreak + k.subjectStr + wordSeparator + k.knowledge;
                        else
                            time = time + lineBreak + k.gradeStr + wordSeparator + k.subjectStr + wordSeparator + k.knowledge;
                    }
                }
            }
        }
        return time;
    }

    /**
     * Returns the url of the first whiteboard file whose fileType contains "screen", or "" if none
     * does. It needs exerciseAndComment.exercises.whiteboard and its url list to be non-null.
     */
    final String findScreenUrl() {
        String screenUrl = "";
        for (int i = 0; i < exerciseAndComment.exercises.whiteboard.wbUrls.size(); i++) {
            if (exerciseAndComment.exercises.whiteboard.wbUrls.get(i).fileType.contains("screen")) {
                screenUrl = exerciseAndComment.exercises.whiteboard.wbUrls.get(i).fileUrl;
                break;
            }
        }
        return screenUrl;
    }

    /**
     * Send user information such as login token and cookies
     * to the web page through the bridge.
     */
    public final void sendUserInfo() {

        // Membership is read fresh here rather than taken from the isMember field, so the page
        // sees a change made since onCreate.
        QuestionDetailUserInfo userInfo = new QuestionDetailUserInfo();
        String sysInfo = AppPreferences.getSysInfoJson(appContext);
        String token = AppPreferences.getHttpToken(appContext);
        String cookie = AppPreferences.getCookieTag(appContext);
        String phoneNumber = AppPreferences.getUserMobile(appContext);
        userInfo.userAgent = sysInfo;
        userInfo.token = token;
        userInfo.cookie = cookie;
        userInfo.mobile = phoneNumber;
        userInfo.isMember = CommonUtils.isMember(appContext);
        // The user info is serialized with Gson and passed to the page's userInfoReady handler;
        // UserInfoReadyCallback gets the page's reply. Nothing is sent if the web view was never
        // set up.
        if (webView != null)
            webView.callHandler("userInfoReady", new Gson().toJson(userInfo), new UserInfoReadyCallback(this));
    }

    @Override
    public int titleRes() {
        return R.string.spot_question_title;
    }

    @Override
    public void onRightClicked() {
        // Until the set detail has arrived there is no teacher id, so the right button does
        // nothing.
        if (exerciseAndComment == null || exerciseAndComment.exercises == null) {
            return;
        }
        String teacherId = exerciseAndComment.exercises.teacher_id;

        Intent intent = new Intent(this, TeacherDetailNewActivity.class);
        intent.putExtra("teacher_id", teacherId);
        startActivity(intent);
    }

    @Override
    public int rightBtnRes() {
        return R.drawable.teacher_ensure;
    }

    /**
     * Dispatched on the main thread by EventBus. A TextModel marks the set as paid. A TextHolder
     * carrying this set's id shows the review button once, only while neither paid nor reviewed. A
     * NameHolder comes back from a board and returns to the preview, then tells the page to close
     * that board. An IntentHolder carries the full-screen player's state and resumes inline
     * playback there.
     */
    public void onEventMainThread(Object argument) {
        if (argument instanceof TextModel) {
            hasPaid = true;
            reviewButton.setText("我要评价");
        }
        else if (argument instanceof TextHolder) {
            TextHolder message = (TextHolder) argument;
            if (message.text != null && message.text.equals(itemId) && !hasPaid && !hasReviewed) {
                hasReviewed = true;
                reviewButton.setVisibility(View.VISIBLE);
                reviewButton.setText("我要评价");
            }
        }
        else if (argument instanceof NameHolder) {
            NameHolder obj = (NameHolder) argument;
            String boardId = obj.name;
            showControls();
            if (boardId != null && webView != null) {
                // Notify web page to close the board
                JSONObject params = new JSONObject();
                try {
                    params.put("id", boardId);
                    if (webView != null)
                        webView.callHandler("closeBoard", params.toString(), null);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Logger.logError("closeBoard throwable", throwable.toString());
                }
            }
        }
        else if (argument instanceof IntentHolder) {
            IntentHolder holder = (IntentHolder) argument;
            isPlaying = !holder.intent.getBooleanExtra("paused", false);
            // board_current_time is in seconds while playVideoAt takes milliseconds; 75 resumes at
            // 75000 ms.
            playVideoAt(holder.intent.getIntExtra("board_current_time", 0) * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopVideo();
        // Drops pending hide and progress messages so none fires against a destroyed screen, then
        // leaves the event bus joined in onCreate.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 goes to the shared result handling. Request 10000 returns from the membership
        // screen, and the set unlocks if the user is now a member. Request 2 returns from
        // reviewing, where result codes 1, 2 and 3 mean a review exists and the button becomes
        // "view review"; any other code keeps "write a review".
        if (1 == requestCode) {

            CommonUtils.handleActivityResult(this, resultCode, data);

        } else if (requestCode == 10000) {
            isMember = CommonUtils.isMember(this);
            if (isMember) {
                onChargePaid();
            }
        }
        else if (2 == requestCode) {
            if (1 == resultCode
                    || 2 == resultCode
                    || 3 == resultCode) {
                reviewButton.setText("查看评价");
            } else {
                reviewButton.setText("我要评价");
            }
        }
    }

    /**
     * Unlike updateWebLayout this posts through handler, but it runs the same
     * LayoutHeightRunnable; each header size change below calls it so the web area follows the
     * header.
     */
    private void postUpdate() {
        handler.post(new LayoutHeightRunnable(this));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // Toggles the tags between the single-line plain summary and the multi-line HTML one
            // with an entry per line; a tap does nothing while no expand arrow is shown.
            case R.id.tag_include:
                if (tagsExpandButton.getVisibility() == View.VISIBLE) {
                    if (tagsExpanded) {
                        tagsTextView.setSingleLine(true);
                        tagsExpandButton.setBackgroundResource(R.drawable.expand_down);
                        tagsTextView.setText(knowledgeSummary);
                        tagsExpanded = false;
                        postUpdate();
                    } else {
                        tagsTextView.setSingleLine(false);
                        tagsExpandButton.setBackgroundResource(R.drawable.expand_up);
                        tagsTextView.setText(Html.fromHtml(knowledgeSummaryHtml));
                        tagsExpanded = true;
                        postUpdate();
                    }
                }
                break;
            case R.id.desc_include:
                if (descExpandButton.getVisibility() == View.VISIBLE) {
                    // A line count of 1 is taken as the collapsed state, so a tap on a one-line
                    // description expands it and any other count collapses it.
                    if (descriptionText.getLineCount() == 1) {
                        descriptionText.setSingleLine(false);
                        descExpandButton.setBackgroundResource(R.drawable.expand_up);
                        postUpdate();
                    } else {
                        descExpandButton.setBackgroundResource(R.drawable.expand_down);
                        descriptionText.setSingleLine(true);
                        postUpdate();
                    }
                }
                break;
            // Tapping the video toggles the controls. When they become visible during playback,
            // the pending hide message is removed and a new one is sent, so the controls hide 3000
            // ms after the latest tap.
            case R.id.video_container:
                if (videoControls.getVisibility() != View.VISIBLE) {
                    videoControls.setVisibility(View.VISIBLE);
                    videoControlBar.setVisibility(View.VISIBLE);
                } else {
                    videoControls.setVisibility(View.GONE);
                    videoControlBar.setVisibility(View.GONE);
                }
                if (videoControls.getVisibility() == View.VISIBLE && videoView != null) {
                    if (videoView.isPlaying()) {
                        if (handler.hasMessages(MSG_HIDE_CONTROLS)) {
                            handler.removeMessages(MSG_HIDE_CONTROLS);
                        }
                        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                    }
                }
                break;
            case R.id.board_play_btn:
                // 有白板视频时在本页播放，否则打开白板课件
                if (hasWhiteboardVideo) {
                    whiteboardPreviewLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.VISIBLE);
                    // Tags and description are collapsed back to one line before the video
                    // appears, keeping the header short; knowledgeSummary is restored because the
                    // expanded text was the HTML version.
                    if(tagsTextView.getLineCount() != 1) {
                        tagsTextView.setText(knowledgeSummary);
                        tagsExpandButton.setBackgroundResource(R.drawable.expand_down);
                        tagsTextView.setSingleLine(true);
                    }
                    if(descriptionText.getLineCount() != 1) {
                        descExpandButton.setBackgroundResource(R.drawable.expand_down);
                        descriptionText.setSingleLine(true);
                    }
                    // The video starts from 0 ms. The auto-hide message is sent even when the url
                    // is empty and only a toast is shown.
                    if (TextUtils.isEmpty(videoUrl)) {
                        UiUtils.showToast((Context) this, "白板网址为空");
                    } else {
                        playVideoAt(0);
                    }
                    postUpdate();
                    handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
                    break;
                } else {
                    // Without a video, every whiteboard file of the set is copied into a DownLoad
                    // entry with the set's wbId and handed to the course opener; this needs
                    // exerciseAndComment and its whiteboard url list.
                    ArrayList<DownLoad> downLoadList = new ArrayList<DownLoad>();
                    for (int i=0; i<exerciseAndComment.exercises.whiteboard.wbUrls.size(); i++) {
                        DownLoad downLoad = new DownLoad();
                        downLoad.wbId = wbId;
                        downLoad.fileType = exerciseAndComment.exercises.whiteboard.wbUrls.get(i).fileType;
                        downLoad.fileUrl = exerciseAndComment.exercises.whiteboard.wbUrls.get(i).fileUrl;
                        downLoadList.add(downLoad);
                    }
                    PlayerLauncher.openDownloadedCourse(this, downLoadList, null);
                }
                break;
            case R.id.spot_question_video_control_play_button:
                togglePlayback();
                break;
            case R.id.spot_board_videoview_share:
                // Inline playback stops before the full-screen player opens. The player starts
                // paused when isPlaying is false, at boardCurrentTime, and its position returns
                // later as an IntentHolder event.
                stopVideo();
                PlayerLauncher.startVideoPlayer(activity, videoUrl, wbId, !isPlaying, boardCurrentTime, 1);
                break;
            case R.id.spot_question_video_control_toggle_button:
                // Returns from the inline video to the preview image.
                showControls();
                break;
            default:
                break;
        }
    }

    /**
     * Stops the inline video, shows the whiteboard preview again, hides the video layout and
     * re-lays out the web area; the toggle button and a closing board use it.
     */
    public final void showControls() {
        stopVideo();
        whiteboardPreviewLayout.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.GONE);
        postUpdate();
    }

    /**
     * Called with the page's JSON. id, url, currentTime and paused must all be present; a missing
     * key throws JSONException, which is only logged, and no player opens.
     */
    public final void playWhiteboardVideo(JSONObject params) {
        try {
            String wId = params.getString("id");
            String url = params.getString("url");
            double currentTime = params.getDouble("currentTime");
            boolean paused = params.getBoolean("paused");
            PlayerLauncher.startVideoPlayer(activity, url, wId, paused, currentTime, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The first resume does not toggle, because nothing was paused. Later resumes toggle only
        // to undo a pause done in onPause.
        if (!firstResume) {
            if (resumePlayback)
                togglePlayback();
        } else
            firstResume = false;

        // Restarts the message that onPause removed.
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    /**
     * Sets the url and starts playback, then hands the requested offset in milliseconds to
     * MediaPreparedListener2, with completion and error listeners of their own.
     */
    protected final void playVideoAt(int milliSecond) {
        videoView.setVideoPath(videoUrl);
        videoView.start();
        // seek
        videoView.setOnPreparedListener(new MediaPreparedListener2(this, milliSecond));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setOnErrorListener(new PlaybackErrorListener(this));
    }

    /**
     * Acts only while the video is playing, so a paused video is not released here.
     */
    private void stopVideo() {
        if (videoView != null && videoView.isPlaying()) {
            // 停止播放
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onStop() {
        stopVideo();
        Logger.logDebug("zt", "onStop");
        super.onStop();
    }

    @Override
    public void onPause() {
        // Remembers whether the video was playing and pauses it, so the matching onResume can
        // restart it; the page is told to pause its own media too.
        resumePlayback = videoView != null && videoView.isPlaying();
        if (resumePlayback)
            togglePlayback();
        MobclickAgent.onPause(this);
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        if (webView != null)
            webView.callHandler("mediaPause", null, new MediaPauseCallback(this));
        super.onPause();
    }

    /**
     * After a purchase: the set's teacher, with the follow state, through the teacher-info request
     * (queryTeacherWithFollow); the reply goes to this screen's listener.
     */
    final void loadTeacherInfo(String teacherId) {
        TeacherCourseService service = new TeacherCourseService(this);
        service.setListener(this);
        service.loadFollowedTeachers(teacherId);
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onFailure(Object obj) {
    }

    /**
     * Pausing shows the play icon and cancels the pending hide, so the controls stay up while
     * paused. Starting shows the pause icon and schedules the controls to hide 3000 ms later. A
     * null video view does nothing.
     */
    private void togglePlayback() {
        if (videoView != null && videoView.isPlaying()) {
            playPauseButton.setBackgroundResource(R.drawable.yixiang_btn_play_small);
            videoView.pause();
            isPlaying = false;
            if (handler.hasMessages(MSG_HIDE_CONTROLS)) {
                handler.removeMessages(MSG_HIDE_CONTROLS);
            }
        } else if (videoView != null) {
            videoView.start();
            isPlaying = true;
            if (handler.hasMessages(MSG_HIDE_CONTROLS))
                handler.removeMessages(MSG_HIDE_CONTROLS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
            playPauseButton.setBackgroundResource(R.drawable.yixiang_btn_pause_small);
        }
    }

    /**
     * Hides the charge bar, tells the page the charge is paid and offers a review; used when the
     * user turns out to be a member after the membership screen.
     */
    final void onChargePaid() {
        chargeBar.setVisibility(View.GONE);
        if (webView != null)
            webView.callHandler("chargePaid", null, new ChargePaidCallback(this));
        reviewButton.setText("我要评价");
    }

    /**
     * Shows the whiteboard preview image; ImageLoadListener4 receives the load events.
     */
    private void loadImage(String url, ImageView imageView, com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        /** 加载图片 */
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options, new ImageLoadListener4(this));
    }

    /**
     * Receives the delayed messages posted throughout this class; created with the activity, so it
     * exists even when onCreate returns early.
     */
    Handler handler = new PlayerMessageHandler(this);

    //播放进度条
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);

    /**
     * firstResume keeps the first onResume from toggling playback; resumePlayback records whether
     * onPause paused a playing video.
     */
    private boolean firstResume = true;
    private boolean resumePlayback = false;
    /**
     * Joiners used by the two summary builders: between entries or the progress and difficulty
     * pair, between words of one entry, and between lines of the HTML version.
     */
    private String summarySeparator = " | ";
    private String wordSeparator = " ";
    private String lineBreak = "<br>";

    /**
     * Puts the two extras onCreate reads; item_id must be set, because it is the id for both
     * requests.
     */
    public static void start(Activity from, String itemId, boolean isFromTeacherDetail) {
        Intent intent = new Intent(from, SpotQuestionDetailActivity.class);
        intent.putExtra("item_id", itemId);
        intent.putExtra("is_from_teacher_detail", isFromTeacherDetail);
        from.startActivity(intent);
    }
}
