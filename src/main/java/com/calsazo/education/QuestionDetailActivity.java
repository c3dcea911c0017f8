package com.calsazo.education;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.AnswerPagerAdapter;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.AnswerRepository;
import com.calsazo.education.data.UploadFilesDao;
import com.calsazo.education.fragment.AnswerFragment;
import com.calsazo.education.model.Answer;
import com.calsazo.education.model.MediaV2DataModel;
import com.calsazo.education.model.Problem;
import com.calsazo.education.model.UploadFiles;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.QuestionImageView;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * One question with its answers: the photo on top and a pager of answers below. Started with
 * from 5 (a cropped photo to upload: uuid, string = file path, rScreen) or from 3 (a question of
 * an exercise set: teacher_id, question_id, exercises_id, price, isFree).
 */
public class QuestionDetailActivity extends BaseFragmentActivity {

	final String TAG = "QuestionDetailActivity";

	Activity hostActivity;
	Activity activity;
	Context context;
	EDUApplication application;
	Handler handler;

	int from;
	String uuid;
	public String imageId;
	String imageUrl;
	String imagePath;
	int imageType;
	Bitmap bitmap;
	boolean uploading;
	String teacherId;
	String questionId;
	String exercisesId;
	public String answerId;
	public int price;
	public boolean isFree;
	public boolean purchased;
	JSONObject resultJson;

	View belowPicRl;
	QuestionImageView belowPicView;
	int belowPicScrollOffset;
	int statusBarTop;
	int headerHeight;
	boolean scrollBelowPic;
	int loadAttempts;

	ProgressBar progressBar;
	View loadingView;
	View retryView;
	View noAnswerView;

	ViewPager viewPager;
	AnswerPagerAdapter pagerAdapter;
	AnswerFragment currentFragment;
	int currentPage;
	float pageOffset;
	ArrayList<MediaV2DataModel> mediaModels = new ArrayList<MediaV2DataModel>();
	int mediaIndex;

	PopupWindow popupWindow;
	PopupWindow menuPopup;
	boolean canShare = true;

	boolean canFinish;
	boolean isSwiped;
	boolean confirmPending;
	boolean exitConfirmed;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_detail);
		// hostActivity, activity and context all refer to this same instance.
		hostActivity = this;
		activity = this;
		context = this;
		application = (EDUApplication) getApplication();
		handler = new DetailHandler(this);

		belowPicRl = findViewById(R.id.below_pic_rl);
		belowPicView = (QuestionImageView) findViewById(R.id.below_pic_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		loadingView = findViewById(R.id.loading_view);
		retryView = findViewById(R.id.retry_view);
		noAnswerView = findViewById(R.id.no_answer_view);
		viewPager = (ViewPager) findViewById(R.id.answer_pager);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.question_header_height);

		findViewById(R.id.btn_retry).setOnClickListener(new SubmitClickListener(this));
		findViewById(R.id.click_upload).setOnClickListener(new SendMessageClickListener(this));
		findViewById(R.id.btn_help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				askHelp();
			}
		});
		findViewById(R.id.btn_home).setOnClickListener(new OpenHomeClickListener(this));
		mRightBtn.setOnClickListener(new PopupShowClickListener(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		swipeBackLayout.setSwipeListener(new SwipeBackListener(this));

		Intent intent = getIntent();
		from = intent.getIntExtra("from", 0);
		// imageType holds the start mode, 3 or 5.
		imageType = from;
		if (from == 3) {
			// An exercise question: nothing to upload, share or delete; the detail is asked for at
			// once.
			canFinish = true;
			canShare = false;
			mRightBtn.setVisibility(View.GONE);
			teacherId = intent.getStringExtra("teacher_id");
			questionId = intent.getStringExtra("question_id");
			exercisesId = intent.getStringExtra("exercises_id");
			// For an exercise question the answer id is the question id.
			answerId = questionId;
			price = intent.getIntExtra("price", 0);
			isFree = intent.getBooleanExtra("isFree", false);
			startLoading();
			AnswerRepository api = new AnswerRepository(this);
			api.setListener(new QuestionInfoCallback(this));
			api.fetchExerciseDetail(teacherId, questionId, exercisesId);
		} else {
			uuid = intent.getStringExtra("uuid");
			imagePath = intent.getStringExtra("string");
			// The photo's upload record, which the upload reply, the answers and a failed search mark.
			UploadFiles upload = new UploadFiles();
			upload.imgLocalUuid = uuid;
			upload.imgOriginPath = imagePath;
			upload.timeStamp = System.currentTimeMillis();
			// The upload record is stored before any upload, with the current time as its
			// timestamp.
			UploadFilesDao.insertUploadFile(this, upload);
			if (!TextUtils.isEmpty(imagePath)) {
				imageUrl = "file://" + imagePath;
				reloadImage();
			}
			// The rest of the start goes through DetailHandler as message 5, after onCreate
			// returns.
			Message message = Message.obtain();
			message.what = 5;
			handler.sendMessage(message);
		}
	}

	@Override
	public String title() {
		return getString(R.string.question_detail_title);
	}

	@Override
	public int rightBtnRes() {
		return R.drawable.icon_more;
	}

	/**
	 * Uploads the photo; ImageUploadHandler takes the reply and calls onImageUploaded.
	 */
	void uploadImage(Bitmap image, String path, int type) {
		if (!NetworkUtils.isNetworkConnected(this)) {
			// The retry view offers the send button (SendMessageClickListener).
			showNetworkError();
			return;
		}
		// Stays true until stopLoading runs.
		uploading = true;
		RequestParams params = new RequestParams();
		try {
			if (image != null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// A bitmap in memory is sent as JPEG at quality 100; otherwise the file at path is
				// sent as it is.
				image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				params.put("userfile", new ByteArrayInputStream(bos.toByteArray()));
			} else {
				params.put("userfile", new java.io.File(path));
			}
		} catch (java.io.FileNotFoundException e) {
			stopLoading();
			UiUtils.showToast(this, "上传题目出错,请重拍");
			return;
		}
		params.put("token", AppPreferences.getHttpToken(this));
		// The type is sent as the "from" field.
		params.put("from", type);
		HttpUtil.addCookie(false, AppPreferences.getCookieTag(this));
		HttpUtil.post(this, false, "http://webapi.study-app.example/api/file/uploadupy_v2", params,
				new XXBHttpResponseHandler(this, new ImageUploadHandler(this, uuid)));
	}

	/**
	 * The photo is on the server: it becomes a question in the history and its answers are asked
	 * for.
	 */
	static void onImageUploaded(QuestionDetailActivity activity, String imageId) {
		activity.imageId = imageId;
		// From now on the retry view asks for the answers again instead of sending the photo.
		activity.findViewById(R.id.click_upload).setVisibility(View.GONE);
		activity.findViewById(R.id.btn_retry).setVisibility(View.VISIBLE);
		// The question enters the history as still being recognized, with an unknown-error status
		// code until the answers say otherwise.
		ContentValues values = new ContentValues();
		values.put(Problem.Columns.IMAGE_UUID, imageId);
		values.put(Problem.Columns.IMAGE_PATH, activity.imagePath);
		values.put(Problem.Columns.TIME_STAMP, System.currentTimeMillis());
		values.put(Problem.Columns.STATUS, Problem.Columns.STATE_RECOGNIZING);
		values.put(Problem.Columns.STATUS_CODE, Problem.Columns.STATE_UNKOWN_ERROR);
		activity.getContentResolver().insert(Problem.Columns.URI, values);
		Message message = Message.obtain();
		// DetailHandler takes message 3 with the image id.
		message.what = 3;
		message.obj = imageId;
		activity.handler.sendMessage(message);
	}

	void requestAnswer(String id) {
		AnswerRepository api = new AnswerRepository(this);
		api.setListener(new AnswerResultCallback(this, id));
		api.fetchAnswers(id);
	}

	void startLoading() {
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
		noAnswerView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	void stopLoading() {
		loadingView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		uploading = false;
	}

	void showNetworkError() {
		stopLoading();
		retryView.setVisibility(View.VISIBLE);
		UiUtils.showToast(this, getString(R.string.tips_no_network));
	}

	/**
	 * The retry button: asks for the answers of the uploaded photo again; LoadFailCallback marks
	 * the upload failed (status 5) when that fails too.
	 */
	void submit() {
		startLoading();
		AnswerRepository api = new AnswerRepository(this);
		api.setListener(new LoadFailCallback(this, imageId));
		api.fetchAnswers(imageId);
	}

	/**
	 * The help button: the login check, then the help request or the login (HelpClickCallback).
	 */
	void askHelp() {
		AccountApi api = new AccountApi(this);
		api.setListener(new HelpClickCallback(this));
		api.isLogin();
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * An answer page reports whether it is still loading; only the shown page drives the loading
	 * view.
	 */
	public void updatePageState(int page, boolean loading) {
		// Reports from other pages are ignored, so a page off screen cannot change the loading
		// view of the shown one.
		if (page == currentPage) {
			loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
		}
	}

	void reloadImage() {
		// Counts attempts for the current address; access$5000 sets it back to 0 for the server's
		// address.
		loadAttempts++;
		ImageLoader.getInstance().displayImage(imageUrl, belowPicView, null, new ImageLoadListener(this));
	}

	/**
	 * A swipe back while the question is still being searched asks before leaving.
	 */
	void onSwipeBack() {
		showExitConfirm();
		isSwiped = false;
	}

	@Override
	public void onBackPressed() {
		// canFinish becomes true once answers arrive, none are found, the upload times out or the
		// question is an exercise; before that, leaving asks first.
		if (canFinish) {
			super.onBackPressed();
		} else {
			showExitConfirm();
		}
	}

	private void showExitConfirm() {
		// Keeps a second dialog from opening while one is up; the flag must be cleared when the
		// dialog goes away, or the confirm never shows again.
		if (confirmPending) {
			return;
		}
		confirmPending = true;
		// Cleared so only this dialog's answer counts.
		exitConfirmed = false;
		ConfirmDialog dialog = new ConfirmDialog(this, 1, getString(R.string.question_exit_confirm), "取消", "确定",
				new ConfirmDialogListener(this));
		dialog.setOnDismissListener(new DialogDismissListener(this));
		dialog.show();
	}

	/**
	 * Opens (true) or closes (false) the menu of share and delete.
	 */
	static void togglePopup(QuestionDetailActivity activity, boolean show) {
		if (!show) {
			if (activity.menuPopup != null) {
				// Set to null after dismissing, so a second close does nothing.
				activity.menuPopup.dismiss();
				activity.menuPopup = null;
			}
			return;
		}
		View content = activity.getLayoutInflater().inflate(R.layout.result_popup_list, null);
		ListView list = (ListView) content.findViewById(R.id.action_lv);
		// Without sharing only the delete item is listed, at index 0.
		String[] items = activity.getResources().getStringArray(R.array.question_menu);
		if (!activity.canShare) {
			// Assumes question_menu has at least two entries.
			items = new String[] { items[1] };
		}
		list.setAdapter(new ArrayAdapter<String>(activity, R.layout.result_popup, R.id.action_tv, items));
		list.setOnItemClickListener(new ShareMenuItemClickListener(activity));
		content.setOnClickListener(new PopupDismissClickListener(activity));
		// Focusable (true) together with outside touches lets a tap outside close the popup.
		PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		// Both fields hold the same popup.
		activity.popupWindow = popup;
		activity.menuPopup = popup;
		popup.showAsDropDown(activity.mRightBtn);
	}

	/**
	 * Once laid out, moves the view so the photo shows and records the offsets.
	 */
	static void logScrollState(QuestionDetailActivity activity, View view, String label) {
		// Posted so the view has its size when the task runs.
		view.post(new DecorScrollTask(activity, view, label));
	}

	/**
	 * True when no answer is stored for the image.
	 */
	static boolean access$3700(QuestionDetailActivity activity, String imageId) {
		Cursor cursor = activity.getContentResolver().query(Answer.Columns.URI, null, "image_id = ?",
				new String[] { imageId }, null);
		// A null cursor counts as no answer.
		boolean empty = cursor == null || cursor.getCount() == 0;
		if (cursor != null) {
			cursor.close();
		}
		return empty;
	}

	/**
	 * Media of the current answer arrived: its page shows it.
	 */
	static void access$3500(QuestionDetailActivity activity, MediaV2DataModel model, Answer answer) {
		if (activity.currentFragment != null) {
			// The media goes to the shown page at mediaIndex; with no current page it is dropped.
			activity.currentFragment.setMedia(activity.mediaIndex, model);
		}
	}

	/**
	 * The answer request failed: the retry view is offered.
	 */
	static void access$4000(QuestionDetailActivity activity, String questionId) {
		Logger.logError(activity.TAG, "answers failed for " + questionId);
		// A pending message 6 is dropped so it cannot act after this failure.
		activity.handler.removeMessages(6);
		activity.stopLoading();
		activity.retryView.setVisibility(View.VISIBLE);
	}

	/**
	 * The server's image address replaces the local file.
	 */
	static void access$5000(QuestionDetailActivity activity) {
		// Reset so the server's address gets its own full count of attempts.
		activity.loadAttempts = 0;
		activity.reloadImage();
	}

	/**
	 * No answer was found.
	 */
	static void access$5300(QuestionDetailActivity activity) {
		activity.stopLoading();
		// From here on, leaving no longer asks.
		activity.canFinish = true;
		activity.noAnswerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the stored answers of the image, one page each, and asks for each one's media.
	 */
	static void access$5400(QuestionDetailActivity activity) {
		ArrayList<JSONObject> answers = new ArrayList<JSONObject>();
		Cursor cursor = activity.getContentResolver().query(Answer.Columns.URI, null, "image_id = ?",
				new String[] { activity.imageId }, null);
		// A null cursor yields an empty list, and showAnswers then shows the no-answer view.
		while (cursor != null && cursor.moveToNext()) {
			JSONObject answer = new JSONObject();
			try {
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					// Every column is copied as a string under its column name.
					answer.put(cursor.getColumnName(i), cursor.getString(i));
				}
				// The texts are kept compressed.
				for (String column : new String[] { "questionBody", "questionHtml", "questionTags", "questionAnswer",
						"questionAnalysis" }) {
					answer.put(column, CommonUtils.decompress(answer.optString(column)));
				}
			} catch (JSONException e) {
				// The answer is still added with the fields read before the failure.
				Logger.logError(activity.TAG, e.toString());
			}
			answers.add(answer);
		}
		if (cursor != null) {
			cursor.close();
		}
		activity.showAnswers(answers);
		AnswerRepository api;
		for (int i = 0; i < answers.size(); i++) {
			// Uses questionId, falling back to question_id; an answer with neither gets no media
			// request.
			String id = answers.get(i).optString("questionId", answers.get(i).optString("question_id"));
			if (!TextUtils.isEmpty(id)) {
				api = new AnswerRepository(activity);
				// The index ties the reply to its page.
				api.setListener(new MediaLoadCallback(activity, i));
				api.fetchMedia(id, false);
			}
		}
	}

	void showAnswers(ArrayList<JSONObject> answers) {
		stopLoading();
		canFinish = true;
		progressBar.setProgress(100);
		mediaModels.clear();
		// One empty slot per answer, filled as media arrives.
		for (int i = 0; i < answers.size(); i++) {
			mediaModels.add(null);
		}
		pagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), answers.size(), answers);
		// Every page is made now, so media arriving for any page finds its fragment.
		for (int i = 0; i < answers.size(); i++) {
			pagerAdapter.getItem(i);
		}
		viewPager.setAdapter(pagerAdapter);
		// The pager starts on the first page.
		currentPage = 0;
		mediaIndex = 0;
		// An empty list shows the no-answer view and leaves no current page.
		if (answers.size() > 0) {
			currentFragment = (AnswerFragment) pagerAdapter.getItem(0);
		} else {
			noAnswerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A screen the teacher request dialog opened closed (the other explanations, 21; the followed
	 * teachers; the teacher request): what was bought or asked for there shows on the answer's page. A
	 * help request sent from the help screen (2) is told to the page.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked: closing any of these screens asks for the current page's
		// media again.
		if ((requestCode == 21 || requestCode == MoreMediasActivity.requestCode
				|| requestCode == AnswerFragment.REQUEST_TEACHER_CHOICE) && currentFragment != null) {
			AnswerRepository api = new AnswerRepository(this);
			api.setListener(new MediaLoadCallback(this, currentPage));
			api.fetchMedia(currentFragment.getQuestionNo(), false);
		}
		// The help screen counts only when it returned RESULT_OK.
		if (requestCode == 2 && resultCode == RESULT_OK && currentFragment != null) {
			currentFragment.onHelpSent();
		}
	}

	/**
	 * Upload timed out: the question stays in the history as not searched.
	 */
	static void access$5700(QuestionDetailActivity activity) {
		activity.canFinish = true;
		activity.progressBar.setProgress(0);
	}

	/**
	 * The exercise question detail arrived: its result is shown as the answers.
	 */
	static void access$6100(QuestionDetailActivity activity) {
		ArrayList<JSONObject> answers = new ArrayList<JSONObject>();
		JSONArray array = activity.resultJson.optJSONArray("result");
		// The result may be an array or a single object; anything else gives an empty list and the
		// no-answer view.
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				answers.add(array.optJSONObject(i));
			}
		} else if (activity.resultJson.optJSONObject("result") != null) {
			answers.add(activity.resultJson.optJSONObject("result"));
		}
		activity.showAnswers(answers);
	}

	/**
	 * Asks for the explanations of the exercise question.
	 */
	static void access$6200(QuestionDetailActivity activity) {
		// Empty means no answer page was built, so there is nothing to show media on.
		if (activity.mediaModels.isEmpty()) {
			return;
		}
		AnswerRepository api = new AnswerRepository(activity);
		// Index 0: an exercise question's media goes to the first page.
		api.setListener(new MediaLoadCallback(activity, 0));
		api.fetchMedia(activity.questionId, false);
	}

	/**
	 * Asks whether to delete the question; ConfirmCallback deletes it on the server, then here, and
	 * closes the screen.
	 */
	static void access$6500(final QuestionDetailActivity activity) {
		// Without an image id no dialog is shown, as for an exercise question or a photo not yet
		// uploaded.
		if (TextUtils.isEmpty(activity.imageId)) {
			return;
		}
		new ConfirmDialog(activity, 1, activity.getString(R.string.question_delete_confirm), "取消", "删除",
				new ConfirmCallback(activity)).show();
	}
}
