/*
 * Shows one exercise set's detail screen: title, description, a tag line, a whiteboard video or
 * cover image, and the review or purchase state. onCreate checks the network, binds views and
 * sends two requests keyed by the item id; callback objects pass the replies to the static
 * helpers, which fill views and fields on the activity instance passed in. EventBus events and
 * results from started screens then change the review text and the embedded playback. Playback
 * state lives in videoView, the playing flag and uiHandler, and the lifecycle methods pause,
 * resume or stop it.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.adapter.ExercisesListAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.api.TeacherCourseService;
import com.calsazo.education.event.IntentHolder;
import com.calsazo.education.event.NameHolder;
import com.calsazo.education.event.StatusInfo;
import com.calsazo.education.event.TextHolder;
import com.calsazo.education.event.TextModel;
import com.calsazo.education.model.DownLoad;
import com.calsazo.education.model.ExerciseBookDetailModel;
import com.calsazo.education.model.ExercisesListMsg;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.Logger;
import com.calsazo.education.util.PlayerLauncher;
import com.calsazo.education.widget.NoScrollListView;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.tencent.c.q;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Acts as the click listener for its own views and as the ApiListener for requests it starts
 * itself.
 */
public class ExerciseBookDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener, ApiListener {

	private RelativeLayout videoRoot; // 视频视图根节点
	VideoView videoView;
	RelativeLayout videoBar;

	/**
	 * Makes onResume skip togglePlay on the first resume after creation, when nothing has played
	 * yet.
	 */
	private boolean firstResume = true;

	/**
	 * Built during field initialisation, before onCreate, and attached to progressSeekBar there.
	 */
	private SeekBar.OnSeekBarChangeListener seekListener = new PlaybackSeekBarListener(this);

	NoScrollListView commentList;
	TextView commentButton;

	TextView goodCountText;
	TextView midCountText;
	TextView badCountText;
	LinearLayout goodLayout;
	LinearLayout midLayout;
	LinearLayout badLayout;
	TextView commentStatusText;
	ProgressBar loadingBar;
	TextView commentLabel;
	private ImageView exitButton;
	View videoContainer;

	ImageView descExpandButton;
	ImageView tagExpandButton;
	private ImageView shareButton;
	RelativeLayout coverLayout;
	private LinearLayout descLayout;
	private LinearLayout tagLayout;
	private DisplayMetrics displayMetrics;
	TextView descriptionText;
	ImageView videoCover;
	ImageView playToggleButton;
	TextView titleText;
	RelativeLayout videoAreaLayout;
	TextView tagsText;

	ImageView playButton;
	TextView videoTimeText;
	SeekBar progressSeekBar;

	ScrollView scrollView;
	RelativeLayout detailLayout;
	private boolean isFromTeacherDetail;
	/**
	 * Read once in onCreate from CommonUtils.isCommentEnabled; with hasCommented and hasReviewed
	 * it decides the comment button's visibility and text.
	 */
	boolean canComment = false;

	private final int typeGood = 1;
	private final int typeMid = 2;
	private final int typeBad = 3;

	/**
	 * Set when a TextModel event arrives; after that a TextHolder event no longer resets the
	 * review area.
	 */
	boolean hasCommented = false;
	/**
	 * Set at most once, by the first TextHolder event whose text equals itemId.
	 */
	boolean hasReviewed = false;

	/**
	 * Joins entries on the single-line tag text, e.g. "P | D".
	 */
	String tagSeparator = " | ";
	String spaceSeparator = " ";
	/**
	 * Joins entries on the expanded tag text; Html.fromHtml turns it into a real line break.
	 */
	private String lineBreak = "<br>";
	/**
	 * HTML form of the tags from buildTagsText, shown only while tagsExpanded is true.
	 */
	String htmlTagsText ="";

	int screenWidth;
	/**
	 * Holds the whole server reply; findScreenUrl, onRightClicked and the play_toggle branch in
	 * onClick read the whiteboard and teacher data from it.
	 */
	ExerciseBookDetailModel.ExerciseAndCommentModel model;
	String whiteboardId;// 白板id
	ArrayList<ExercisesListMsg> exerciseList; // 习题列表
	String videoUrl;
	ArrayList<ExerciseBookDetailModel.Knowledges> knowledgeList; // 知识点列表
	String itemId;
	String screenUrl;
	/**
	 * Collapsed single-line tag text, restored when the tags are folded or when playback starts.
	 */
	String plainTagsText;
	String progress;
	String difficulty;
	ExercisesListAdapter commentAdapter;

	/**
	 * True only when the whiteboard has a non-empty video URL; play_toggle then plays inline
	 * instead of opening the downloaded course.
	 */
	boolean hasVideo;
	float scaleRatio = 1.2f;
	/**
	 * Updated by togglePlay and by IntentHolder events, and passed negated as the paused flag when
	 * playback moves to the full player.
	 */
	boolean playing;
	/**
	 * Passed as the start position to the full player on share; the IntentHolder handler uses a
	 * local variable of the same name, so it does not change this field.
	 */
	int currentTime;
	int duration;

	/**
	 * Static helper that writes a detail reply into the given activity's views and fields, then
	 * derives both tag texts and chooses between video, cover image or no cover.
	 */
	static void showExerciseDetail(ExerciseBookDetailActivity activity,
			ExerciseBookDetailModel.ExerciseDetail detail) {
		activity.titleText.setText(detail.name);
		activity.detailLayout.setVisibility(View.VISIBLE);
		// A placeholder text is shown when q.e reports true for the description.
		if (!q.e(detail.description)) {
			activity.descriptionText.setText(detail.description);
		} else {
			activity.descriptionText.setText("暂无简介");
		}
		// Descriptions longer than 22 characters get the expand arrow; shorter ones stay on one
		// line with no toggle.
		if (activity.descriptionText.getText() != null
				&& activity.descriptionText.getText().length() > 22) {
			activity.descExpandButton.setVisibility(View.VISIBLE);
		} else {
			activity.descExpandButton.setVisibility(View.GONE);
		}
		activity.difficulty = detail.difficulty;
		activity.progress = detail.progress;
		activity.knowledgeList = detail.knowledges;
		// 单行显示的标签文本，以分隔符连接
		String tagsText = "";
		// With both progress and difficulty present, they lead the line and every knowledge entry
		// is appended after a separator. For example, progress "P", difficulty "D" and one entry
		// with grade "G", subject "S" and knowledge "K" give "P | D | G S K".
		if (!q.e(activity.progress) && !q.e(activity.difficulty)) {
			tagsText = activity.progress + activity.tagSeparator + activity.difficulty;
			if (activity.knowledgeList != null && activity.knowledgeList.size() > 0) {
				for (int i = 0; i < activity.knowledgeList.size(); i++) {
					ExerciseBookDetailModel.Knowlege knowlege = activity.knowledgeList
							.get(i).knowlege;
					// Each entry is built from subject alone, grade plus subject, subject plus
					// knowledge, or all three, depending on which fields q.e reports true for.
					if (q.e(knowlege.knowledge)) {
						if (q.e(knowlege.gradeStr)) {
							tagsText = tagsText + activity.tagSeparator
									+ knowlege.subjectStr;
						} else {
							tagsText = tagsText + activity.tagSeparator
									+ knowlege.gradeStr + activity.spaceSeparator
									+ knowlege.subjectStr;
						}
					} else {
						if (q.e(knowlege.gradeStr)) {
							tagsText = tagsText + activity.tagSeparator
									+ knowlege.subjectStr + activity.spaceSeparator
									+ knowlege.knowledge;
						} else {
							tagsText = tagsText + activity.tagSeparator
									+ knowlege.gradeStr + activity.spaceSeparator
									+ knowlege.subjectStr + activity.spaceSeparator
									+ knowlege.knowledge;
						}
					}
				}
			}
		} else {
			// Without progress and difficulty, the first entry starts the text with no leading
			// separator; entries "G S" and "S2 K2" give "G S | S2 K2".
			if (activity.knowledgeList != null && activity.knowledgeList.size() > 0) {
				tagsText = "";
				for (int i = 0; i < activity.knowledgeList.size(); i++) {
					ExerciseBookDetailModel.Knowlege knowlege = activity.knowledgeList
							.get(i).knowlege;
					if (i == 0) {
						if (q.e(knowlege.knowledge)) {
							if (q.e(knowlege.gradeStr)) {
								tagsText = knowlege.subjectStr;
							} else {
								tagsText = knowlege.gradeStr + activity.spaceSeparator
										+ knowlege.subjectStr;
							}
						} else {
							if (q.e(knowlege.gradeStr)) {
								tagsText = knowlege.subjectStr + activity.spaceSeparator
										+ knowlege.knowledge;
							} else {
								tagsText = knowlege.gradeStr + activity.spaceSeparator
										+ knowlege.subjectStr + activity.spaceSeparator
										+ knowlege.knowledge;
							}
						}
					} else {
						if (q.e(knowlege.knowledge)) {
							if (q.e(knowlege.gradeStr)) {
								tagsText = tagsText + activity.tagSeparator
										+ knowlege.subjectStr;
							} else {
								tagsText = tagsText + activity.tagSeparator
										+ knowlege.gradeStr + activity.spaceSeparator
										+ knowlege.subjectStr;
							}
						} else {
							if (q.e(knowlege.gradeStr)) {
								tagsText = tagsText + activity.tagSeparator
										+ knowlege.subjectStr + activity.spaceSeparator
										+ knowlege.knowledge;
							} else {
								tagsText = tagsText + activity.tagSeparator
										+ knowlege.gradeStr + activity.spaceSeparator
										+ knowlege.subjectStr + activity.spaceSeparator
										+ knowlege.knowledge;
							}
						}
					}
				}
			}
		}
		// The plain and HTML texts use the same branches and differ only in the separator before
		// each entry, so the expand toggle just swaps between them.
		activity.plainTagsText = tagsText;
		// buildTagsText reads progress, difficulty and knowledgeList, so they must be assigned
		// first, as done just above.
		activity.htmlTagsText = activity.buildTagsText();
		if (!q.e(activity.plainTagsText)) {
			activity.tagsText.setText(activity.plainTagsText);
		} else {
			activity.tagsText.setText("暂无标签");
		}
		// Tags longer than 32 characters get the expand arrow and start collapsed.
		if (activity.tagsText.getText() != null
				&& activity.tagsText.getText().length() > 32) {
			activity.tagExpandButton.setVisibility(View.VISIBLE);
			activity.tagsExpanded = false;
		} else {
			activity.tagExpandButton.setVisibility(View.GONE);
		}
		// screenUrl is taken from the first whiteboard file whose type contains "screen", or left
		// empty.
		if (detail.whiteboard != null) {
			activity.videoUrl = detail.whiteboard.videoUrl;
			activity.whiteboardId = detail.whiteboard.wbId;
			activity.screenUrl = activity.findScreenUrl();
		}
		// A video URL makes the cover a play button; with no video but a screen image the cover is
		// still shown, and with neither the cover area is hidden.
		if (detail.whiteboard != null && !q.e(activity.videoUrl)) {
			activity.hasVideo = true;
			activity.coverLayout.setVisibility(View.VISIBLE);
			activity.loadImage(activity.screenUrl, activity.videoCover,
					EDUApplication.imageOptions);
		} else if (detail.whiteboard != null && q.e(activity.videoUrl)
				&& !q.e(activity.screenUrl)) {
			// A false hasVideo here sends a tap on the cover to the download-list path in onClick.
			activity.hasVideo = false;
			activity.coverLayout.setVisibility(View.VISIBLE);
			activity.loadImage(activity.screenUrl, activity.videoCover,
					EDUApplication.imageOptions);
		} else {
			activity.hasVideo = false;
			activity.coverLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests exercise data for the id with 1 as the second argument; replies go to the
	 * activity's own onSuccess and onFailure.
	 */
	static void sendExerciseRequest(ExerciseBookDetailActivity activity, String id) {
		TeacherApi teacherApi = new TeacherApi(activity);
		teacherApi.setListener(activity);
		teacherApi.requestExercise(id, 1);
	}

	/**
	 * Sets the comment button and the review summary from the reply's comment data; nothing below
	 * the visibility check changes when model.comment is null.
	 */
	static void showCommentInfo(ExerciseBookDetailActivity activity,
			ExerciseBookDetailModel.ExerciseAndCommentModel model) {
		// The button is hidden only while the user may comment, has not commented and has not
		// reviewed; any other combination shows it.
		if (!activity.hasCommented && activity.canComment && !activity.hasReviewed) {
			activity.commentButton.setVisibility(View.GONE);
		} else {
			activity.commentButton.setVisibility(View.VISIBLE);
		}
		ExerciseBookDetailModel.CommentModel comment = model.comment;
		if (comment != null) {
			// Unpaid sets, unless the user may comment and has reviewed, show an action label and
			// the total good, mid and bad counts; otherwise the user's own review state is shown.
			if (!model.isPay && (!activity.canComment || !activity.hasReviewed)) {
				if (activity.canComment) {
					activity.commentButton.setText("我要评价");
				} else if (model.exercises.isFree == 1) {
					activity.commentButton.setText(R.string.exercise_free_get);
				} else {
					// Shows the price divided by 100 after the currency sign, followed by the buy
					// label.
					activity.commentButton.setText("¥" + model.exercises.price / 100 + " 购买");
				}
				// When all three counts are zero, one status text replaces the three count rows.
				if (comment.goodCounts + comment.badCounts + comment.midCounts == 0) {
					activity.commentStatusText.setVisibility(View.VISIBLE);
					activity.commentStatusText.setText(R.string.exercise_no_comment);
					activity.goodLayout.setVisibility(View.GONE);
					activity.midLayout.setVisibility(View.GONE);
					activity.badLayout.setVisibility(View.GONE);
				} else {
					activity.goodLayout.setVisibility(View.VISIBLE);
					activity.goodCountText.setText(activity.getString(R.string.exercise_good_count, comment.goodCounts));
					activity.midLayout.setVisibility(View.VISIBLE);
					activity.midCountText.setText(activity.getString(R.string.exercise_mid_count, comment.midCounts));
					activity.badLayout.setVisibility(View.VISIBLE);
					activity.badCountText.setText(activity.getString(R.string.exercise_bad_count, comment.badCounts));
					activity.commentStatusText.setVisibility(View.GONE);
				}
				// Only in this branch is the status text clickable, opening the evaluate flow.
				activity.commentStatusText.setClickable(true);
				activity.commentStatusText.setOnClickListener(new ExerciseEvaluateClickListener(activity));
			} else {
				// Paid or reviewed branch: shows the user's own review type, or a "none" text when
				// there is no review or its id is empty.
				ExerciseBookDetailModel.MyComment myComment = model.myComment;
				String statusText = activity.getResources().getString(R.string.exercise_my_comment_none);
				activity.commentStatusText.setClickable(false);
				// An empty _id counts as no review, so the button keeps the "我要评价" label.
				if (myComment != null && !TextUtils.isEmpty(myComment._id)) {
					activity.commentButton.setText("查看评价");
					statusText = CommonUtils.getCommentTypeText(activity, myComment.type);
				} else {
					activity.commentButton.setText("我要评价");
				}
				activity.goodLayout.setVisibility(View.GONE);
				activity.midLayout.setVisibility(View.GONE);
				activity.badLayout.setVisibility(View.GONE);
				activity.commentStatusText.setVisibility(View.VISIBLE);
				activity.commentLabel.setTextColor(Color.parseColor("#c1c1c1"));
				activity.commentStatusText.setTextColor(Color.parseColor("#3689d5"));
				activity.commentStatusText.setText(statusText);
			}
		}
	}

	/**
	 * Turns the comment button into an active button whose click runs the action listener for this
	 * model.
	 */
	static void enableCommentButton(ExerciseBookDetailActivity activity,
			ExerciseBookDetailModel.ExerciseAndCommentModel model) {
		activity.commentButton.setClickable(true);
		ColorStateList colorStateList = activity.getResources().getColorStateList(R.color.button_enabled_text_selector);
		activity.commentButton.setTextColor(colorStateList);
		activity.commentButton.setBackgroundResource(R.drawable.button_enabled_bg);
		activity.commentButton.setOnClickListener(new ExerciseActionClickListener(activity, model));
	}

	/**
	 * Starts the screen with the two extras that onCreate reads back under the same keys.
	 */
	public static void launch(Activity activity, String itemId, boolean isFromTeacherDetail ) {
		Intent intent = new Intent(activity, ExerciseBookDetailActivity.class);
		intent.putExtra("item_id", itemId);
		intent.putExtra("is_from_teacher_detail", isFromTeacherDetail);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_book);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		// Without a network the screen closes at once; in that case the views, including
		// videoView, are never bound, which is why the playback helpers check for null.
		canComment = CommonUtils.isCommentEnabled(this);
		if (!NetworkUtils.isNetworkConnected(this)) {
			UiUtils.showToast(this, "没有网络了，检查一下吧~~");
			finish();
		} else {
			// Registration happens only when the screen stays open; onEventMainThread then
			// receives events on the main thread.
			EventBus.getDefault().register(this);
			commentButton = (TextView) findViewById(R.id.comment_button);
			titleText = (TextView) findViewById(R.id.exercise_title);
			detailLayout = (RelativeLayout) findViewById(R.id.detail_layout);
			tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
			tagLayout.setOnClickListener(this);
			tagsText = (TextView) findViewById(R.id.tags_text);
			descLayout = (LinearLayout) findViewById(R.id.desc_layout);
			descLayout.setOnClickListener(this);
			descriptionText = (TextView) findViewById(R.id.desc_text);
			videoCover = (ImageView) findViewById(R.id.video_cover);
			playToggleButton = (ImageView) findViewById(R.id.play_toggle);
			playToggleButton.setOnClickListener(this);
			coverLayout = (RelativeLayout) findViewById(R.id.cover_layout);
			videoAreaLayout = (RelativeLayout) findViewById(R.id.video_area_layout);
			commentLabel = (TextView) findViewById(R.id.comment_label);
			badCountText = (TextView) findViewById(R.id.bad_layout_text);
			midCountText = (TextView) findViewById(R.id.mid_layout_text);
			goodCountText = (TextView) findViewById(R.id.good_layout_text);
			goodLayout = (LinearLayout) findViewById(R.id.good_layout);
			midLayout = (LinearLayout) findViewById(R.id.mid_layout);
			badLayout = (LinearLayout) findViewById(R.id.bad_layout);
			commentStatusText = (TextView) findViewById(R.id.comment_status_text);

			// The review rows and labels start hidden until the comment data arrives.
			goodLayout.setVisibility(View.GONE);
			midLayout.setVisibility(View.GONE);
			badLayout.setVisibility(View.GONE);
			commentStatusText.setVisibility(View.GONE);
			commentLabel.setVisibility(View.GONE);
			descExpandButton = (ImageView) findViewById(R.id.desc_expand_button);
			tagExpandButton = (ImageView) findViewById(R.id.tag_expand_button);
			commentList = (NoScrollListView) findViewById(R.id.comment_list);
			commentList.setFocusable(false);
			scrollView = (ScrollView) findViewById(R.id.detail_scroller);
			progressSeekBar = (SeekBar) findViewById(R.id.video_progress);
			videoView = (VideoView) findViewById(R.id.vedio_view);
			controlsLayout = (LinearLayout) findViewById(R.id.video_controls);
			videoBar = (RelativeLayout) findViewById(R.id.video_bar);
			videoContainer = findViewById(R.id.video_padding);
			videoTimeText = (TextView) findViewById(R.id.player_time_label);
			playButton = (ImageView) findViewById(R.id.btn_state);
			playButton.setOnClickListener(this);
			videoRoot = (RelativeLayout) findViewById(R.id.activity_videoplayer1);
			shareButton = (ImageView) findViewById(R.id.player_share1);
			shareButton.setOnClickListener(this);
			exitButton = (ImageView) findViewById(R.id.player_back1);
			exitButton.setOnClickListener(this);

			progressSeekBar.setOnSeekBarChangeListener(seekListener);
			videoRoot.setOnClickListener(this);


			loadingBar = (ProgressBar) findViewById(R.id.loading_view);
			// Assumes the extras exist, as launch always sets them; getExtras returns null without
			// them.
			Bundle bundle = getIntent().getExtras();
			itemId = bundle.getString("item_id");
			isFromTeacherDetail = bundle.getBoolean("is_from_teacher_detail", false);
			// When opened from a teacher's detail screen, the right button, which would open
			// teacher detail again through onRightClicked, is hidden.
			if (isFromTeacherDetail) {
				mRightBtn.setVisibility(View.GONE);
			}
			// Starts as an empty list so tag building never meets null before the detail reply
			// arrives.
			knowledgeList = new ArrayList<ExerciseBookDetailModel.Knowledges>();
			// Detail request: the reply goes to ExerciseDetailCallback, not to this activity's
			// listener methods.
			TeacherApi teacherApi = new TeacherApi(this);
			teacherApi.setListener(new ExerciseDetailCallback(this));
			teacherApi.getExerciseDetail(itemId);
			// Second request for the same item id, handled by ExerciseListCallback.
			TeacherCourseService service = new TeacherCourseService(this);
			service.setListener(new ExerciseListCallback(this));

			service.loadAudioBySetId(itemId);
			// Hidden until the replies decide its state.
			commentButton.setVisibility(View.GONE);
			commentList.setOnItemClickListener(new ExerciseBookItemClickListener(this));
		}

	}

	@Override
	public int titleRes() {
		return R.string.grade_homework_list;
	}


	/**
	 * Does nothing until the detail reply has filled model and its exercises.
	 */
	@Override
	public void onRightClicked() {
		if (model != null && model.exercises != null){
			String teacher_id = model.exercises.teacher_id;
			Intent intent = new Intent(this, TeacherDetailNewActivity.class);
			intent.putExtra("teacher_id", teacher_id);
			startActivity(intent);
		}
	}

	@Override
	public int rightBtnRes() {
		return R.drawable.ic_share_default;
	}

	/**
	 * Dispatches on the event's runtime type; each branch handles one event class and ignores the
	 * rest.
	 */
	public void onEventMainThread(Object event) {
		StatusInfo tempStatus;
		TextHolder model;
		IntentHolder holder;
		if (event instanceof StatusInfo) {
			tempStatus = (StatusInfo) event;
			// Marks an item in the comment list only for enabled events with code 1 and once the
			// adapter exists.
			if (tempStatus.enabled && tempStatus.code == 1
					&& commentAdapter != null) {
				commentAdapter.markGood(tempStatus.message);
			}
		} else if (event instanceof TextModel) {
			// Puts the review area back to the "未评价" state with a non-clickable status text.
			hasCommented = true;
			commentButton.setText("我要评价");
			commentStatusText.setVisibility(View.VISIBLE);
			goodLayout.setVisibility(View.GONE);
			midLayout.setVisibility(View.GONE);
			badLayout.setVisibility(View.GONE);
			commentStatusText.setText("未评价");
			commentStatusText.setClickable(false);
		} else if (event instanceof TextHolder) {
			model = (TextHolder) event;
			// Applies only to events for this item id, and only the first time while nothing has
			// been commented or reviewed.
			if (null != model.text && model.text.equals(itemId)) {
				if (!hasCommented && !hasReviewed) {
					hasReviewed = true;
					commentButton.setVisibility(View.VISIBLE);
					commentButton.setText("我要评价");
					commentStatusText.setVisibility(View.VISIBLE);
					goodLayout.setVisibility(View.GONE);
					midLayout.setVisibility(View.GONE);
					badLayout.setVisibility(View.GONE);
					commentStatusText.setText("未评价");
					commentStatusText.setClickable(false);
				}
			}
		} else if (event instanceof NameHolder) {
			showCover();
		} else if (event instanceof IntentHolder) {
			holder = (IntentHolder) event;
			// A missing "paused" extra counts as not paused, so playing becomes true.
			boolean currentPlayState = !holder.intent.getBooleanExtra(
					"paused", false);
			playing = currentPlayState;

			// The extra is in seconds and playVideo takes milliseconds: 12 becomes 12000.
			int currentTime = holder.intent.getIntExtra("board_current_time",
					0);

			playVideo(currentTime * 1000);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops playback before unregistering; stopVideo also checks for a null view, which covers
		// the early-finish path of onCreate.
		stopVideo();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 returns from the review screen: result codes 1, 2 and 3 show good, mid
		// and bad reviewed texts.
		if (2 == requestCode) {
			commentButton.setText("查看评价");
			if (1 == resultCode || 2 == resultCode || 3 == resultCode) {
				goodLayout.setVisibility(View.GONE);
				midLayout.setVisibility(View.GONE);
				badLayout.setVisibility(View.GONE);
				commentStatusText.setVisibility(View.VISIBLE);
				if (1 == resultCode) {
					commentStatusText.setText("已好评");
				} else if (2 == resultCode) {
					commentStatusText.setText("已中评");
				} else if (3 == resultCode) {
					commentStatusText.setText("已差评");
				}
			} else {

				// Any other result, including a cancel, puts back the label for writing a review.
				commentButton.setText("我要评价");
			}
		} else if (1 == requestCode) {
			// Request code 1 is handled by CommonUtils.handleActivityResult.
			CommonUtils.handleActivityResult(this, resultCode, data);
		}

	}

	@Override
	public void onClick(View v) {
		ArrayList<DownLoad> downList;
		DownLoad down;
		switch (v.getId()) {
		case R.id.tag_layout:
			// Tags toggle only when the expand arrow is visible, swapping the single-line plain
			// text for the multi-line HTML text and back.
			if (tagExpandButton.getVisibility() == View.VISIBLE) {
				if (tagsExpanded) {
					tagsText.setSingleLine(true);
					tagExpandButton
							.setBackgroundResource(R.drawable.ic_triangle_xia_default);
					tagsText.setText(plainTagsText);
					tagsExpanded = false;
				} else {
					tagsText.setSingleLine(false);
					tagExpandButton
							.setBackgroundResource(R.drawable.ic_triangle_shang_default);
					tagsText.setText(Html.fromHtml(htmlTagsText));
					tagsExpanded = true;
				}
			}
			break;
		case R.id.desc_layout:
			if (descExpandButton.getVisibility() == View.VISIBLE) {
				// The current line count decides the direction: one line expands, more lines
				// collapse.
				if (descriptionText.getLineCount() == 1) {
					descriptionText.setSingleLine(false);
					descExpandButton
							.setBackgroundResource(R.drawable.ic_triangle_shang_default);
				} else {
					descExpandButton
							.setBackgroundResource(R.drawable.ic_triangle_xia_default);
					descriptionText.setSingleLine(true);
				}
			}
			break;
		case R.id.activity_videoplayer1:
			// A tap on the player shows or hides the controls and the top bar together.
			if (controlsLayout.getVisibility() != View.VISIBLE) {
				controlsLayout.setVisibility(View.VISIBLE);
				videoBar.setVisibility(View.VISIBLE);
			} else {
				controlsLayout.setVisibility(View.GONE);
				videoBar.setVisibility(View.GONE);
			}
			// While the controls are visible and the video plays, any pending message 1 is dropped
			// and a new one is sent 3000 ms later, so only one stays pending.
			if (controlsLayout.getVisibility() == View.VISIBLE) {
				if (null != videoView) {
					if (videoView.isPlaying()) {
						if (uiHandler.hasMessages(1)) {
							uiHandler.removeMessages(1);
						}
						uiHandler.sendEmptyMessageDelayed(1, 3000);
					}
				}
			}
			break;
		case R.id.btn_state:
			togglePlay();
			break;
		case R.id.player_back1:
			showCover();
			break;
		case R.id.player_share1:
			// Stops inline playback and hands the URL, whiteboard id, paused state and current
			// position to the full player.
			stopVideo();
			PlayerLauncher.startVideoPlayer(this,videoUrl,whiteboardId,!playing,currentTime,1);
			break;
		case R.id.play_toggle: // 播放按钮
			// Before playing inline, expanded tags and description fold back to one line and their
			// arrows point down.
			if (hasVideo) {
				coverLayout.setVisibility(View.GONE);
				videoAreaLayout.setVisibility(View.VISIBLE);
				if (tagsText.getLineCount() != 1) {
					tagsText.setText(plainTagsText);
					tagExpandButton
							.setBackgroundResource(R.drawable.ic_triangle_xia_default);
					tagsText.setSingleLine(true);
				}
				if (descriptionText.getLineCount() != 1) {
					descExpandButton
							.setBackgroundResource(R.drawable.ic_triangle_xia_default);
					descriptionText.setSingleLine(true);
				}
				// Playback always starts at position 0 here.
				if (TextUtils.isEmpty(videoUrl)) {
					UiUtils.showToast(this, "白板网址为空");
				} else {
					playVideo(0);
				}
				// Schedules message 1 for 3000 ms later, even when the URL was empty.
				uiHandler.sendEmptyMessageDelayed(1, 3000);
			} else {
				// Without a video, every whiteboard file becomes a DownLoad entry carrying the
				// whiteboard id.
				downList = new ArrayList<DownLoad>();
				for (int i = 0; i < model.exercises.whiteboard.wbUrls.size(); i++) {
					down = new DownLoad();
					down.wbId = whiteboardId;
					down.fileType = model.exercises.whiteboard.wbUrls.get(i).fileType;
					down.fileUrl = model.exercises.whiteboard.wbUrls.get(i).fileUrl;
					downList.add(down);
				}
				// The downloaded course opens only with at least two files; otherwise nothing
				// happens.
				if (downList.size() >= 2) {
					PlayerLauncher.openDownloadedCourse(this, downList, null);
				}
			}
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// From the second resume on, togglePlay flips the playback state.
		if (!firstResume) {
			togglePlay();
		} else {
			firstResume = false;
		}
		// Message 2 is sent on each resume, and onPause removes any still queued.
		uiHandler.sendEmptyMessage(2);

		Logger.logInfo("VideoView", "onResume");
	}

	/**
	 * Start time is in milliseconds and passed to MediaPreparedListener; completion and error
	 * listeners are replaced on every call.
	 */
	protected final void playVideo(int time) {
		videoView.setVideoPath(videoUrl);
		videoView.start();
		videoView.setOnPreparedListener(new MediaPreparedListener(this,time));
		videoView.setOnCompletionListener(new MediaCompletionListener(this));
		videoView.setOnErrorListener(new ExerciseBookErrorListener(this));
	}

	protected final void stopVideo() {
		// stopPlayback runs only while the view is playing.
		if (null != videoView && videoView.isPlaying()) {
			videoView.stopPlayback();
		}
	}

	@Override
	protected void onStop() {
		// Stops playback before super.onStop, so the video halts whenever the screen is no longer
		// visible.
		stopVideo();
		Logger.logInfo("zt", "onStop");
		super.onStop();
	}

	@Override
	public void onPause() {
		// togglePlay pauses if playing and otherwise calls start, so onPause always flips the
		// state.
		togglePlay();
		MobclickAgent.onPause(this);
		// Removes the queued message 2 sent by onResume.
		uiHandler.removeMessages(2);

		Logger.logInfo("zt", "onPause");
		super.onPause();
	}

	// 切换播放暂停，显示暂停和播放图标
	private void togglePlay() {
		// Pausing shows the play icon and cancels message 1; starting shows the pause icon and
		// reschedules message 1 for 3000 ms.
		if (null != videoView && videoView.isPlaying()) {
			playButton.setBackgroundResource(R.drawable.playbutton);
			videoView.pause();
			playing = false;
			if (uiHandler.hasMessages(1)) {
				uiHandler.removeMessages(1);
			}
		} else {
			if (null != videoView) {
				videoView.start();
				playing = true;
				if (uiHandler.hasMessages(1)) {
					uiHandler.removeMessages(1);
				}
				uiHandler.sendEmptyMessageDelayed(1, 3000);
				playButton.setBackgroundResource(R.drawable.pausebutton);
			}
		}
	}

	/**
	 * Stops playback and shows the cover again in place of the video area.
	 */
	public final void showCover() {
		stopVideo();
		coverLayout.setVisibility(View.VISIBLE);
		videoAreaLayout.setVisibility(View.GONE);
	}


	/**
	 * Images load through the shared ImageLoader instance; ExerciseBookImageListener gets the load
	 * callbacks.
	 */
	private void loadImage(String url, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options, new ExerciseBookImageListener(this));
	}

	/**
	 * After a purchase: the set's teacher, with the follow state, through the teacher-info request
	 * (queryTeacherWithFollow); the reply goes to this screen's listener.
	 */
	final void loadTeacherInfo(String teacherId) {
		// Replies go to this activity's own onSuccess and onFailure.
		TeacherCourseService service = new TeacherCourseService(this);
		service.setListener(this);
		service.loadFollowedTeachers(teacherId);
	}

	@Override
	public final void onSuccess(Object object) {
	}

	@Override
	public final void onFailure(Object object) {
	}

	/**
	 * @return 返回知识点标签文本
	 */
	final String buildTagsText() {
		// Builds the same entries as the tag line in showExerciseDetail, but starts each entry
		// after the first visible part with "<br>" instead of " | ".
		String tagsText = "";

		// Progress and difficulty stay on the first line with " | "; the example "P", "D" with "G
		// S K" gives "P | D<br>G S K".
		if (!q.e(progress) && !q.e(difficulty)) {
			tagsText = progress + tagSeparator + difficulty;
			if (knowledgeList != null) {
				if (knowledgeList.size() > 0) {

					for (int i = 0; i < knowledgeList.size(); i++) {
						ExerciseBookDetailModel.Knowlege knowlege = knowledgeList
								.get(i).knowlege;
						if (q.e(knowlege.knowledge)) {
							if (q.e(knowlege.gradeStr)) {
								tagsText = tagsText + lineBreak
										+ knowlege.subjectStr;
							} else {
								tagsText = tagsText + lineBreak
										+ knowlege.gradeStr + spaceSeparator
										+ knowlege.subjectStr;
							}
						} else {
							if (q.e(knowlege.gradeStr)) {
								tagsText = tagsText + lineBreak
										+ knowlege.subjectStr + spaceSeparator
										+ knowlege.knowledge;
							} else {
								tagsText = tagsText + lineBreak
										+ knowlege.gradeStr + spaceSeparator
										+ knowlege.subjectStr + spaceSeparator
										+ knowlege.knowledge;
							}
						}
					}
				}
			}
		} else {
			// Without progress or difficulty, the first entry has no leading break and
			// knowledgeList's order sets the line order.
			if (knowledgeList != null && knowledgeList.size() > 0) {
				tagsText = "";
				for (int i = 0; i < knowledgeList.size(); i++) {
					ExerciseBookDetailModel.Knowlege knowlege = knowledgeList
							.get(i).knowlege;
					// Index 0 starts the text; every later entry is appended after lineBreak.
					if (i == 0) {
						if (q.e(knowlege.knowledge)) {
							if (q.e(knowlege.gradeStr)) {
								tagsText = knowlege.subjectStr;
							} else {
								tagsText = knowlege.gradeStr + spaceSeparator
										+ knowlege.subjectStr;
							}

						} else {
							if (q.e(knowlege.gradeStr)) {
								tagsText = knowlege.subjectStr + spaceSeparator
										+ knowlege.knowledge;
							} else {
								tagsText = knowlege.gradeStr + spaceSeparator
										+ knowlege.subjectStr + spaceSeparator
										+ knowlege.knowledge;
							}
						}
					} else {
						if (q.e(knowlege.knowledge)) {
							if (q.e(knowlege.gradeStr)) {
								tagsText = tagsText + lineBreak
										+ knowlege.subjectStr;
							} else {
								tagsText = tagsText + lineBreak
										+ knowlege.gradeStr + spaceSeparator
										+ knowlege.subjectStr;
							}
						} else {
							if (q.e(knowlege.gradeStr)) {
								tagsText = tagsText + lineBreak
										+ knowlege.subjectStr + spaceSeparator
										+ knowlege.knowledge;
							} else {
								tagsText = tagsText + lineBreak
										+ knowlege.gradeStr + spaceSeparator
										+ knowlege.subjectStr + spaceSeparator
										+ knowlege.knowledge;
							}
						}
					}
				}
			}
		}
		// Returns "" when there is no progress or difficulty pair and the list is null or empty.
		return tagsText;
	}

	/**
	 * Scans the whiteboard files in order and returns the URL of the first whose type contains
	 * "screen", or "" when none does.
	 */
	final String findScreenUrl() {
		String url = "";
		for (int i = 0; i < model.exercises.whiteboard.wbUrls.size(); i++) {
			if (model.exercises.whiteboard.wbUrls.get(i).fileType
					.contains("screen")) {
				url = model.exercises.whiteboard.wbUrls.get(i).fileUrl;
				return url;
			}
		}
		return url;
	}
	/*********************************     视频   *********************************/
	/**
	 * 视频控制栏
	 */
	LinearLayout controlsLayout;
	/**
	 * Handler shared by playback code: message 1 is sent with a 3000 ms delay and message 2 on
	 * each resume.
	 */
	Handler uiHandler = new PlaybackProgressHandler(this);

	/**
	 * Only the tag toggle reads this flag; showExerciseDetail resets it to false whenever the tag
	 * arrow appears.
	 */
	boolean tagsExpanded;

}
