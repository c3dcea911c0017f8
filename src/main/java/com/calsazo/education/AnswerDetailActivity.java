/*
 * Shows one answer inside an AnswerDetailFragment and lets the user attach a single photo to a
 * reply, either from the camera (request 2) or from a picker (request 666). A later result for
 * request 222 can remove that photo. Each of these results updates the fragment's photo view, the
 * submit button's state and the hasPhoto flag. The ids read from the launching intent in onCreate
 * feed the reply posted by the right button. The fragment field must be set before any photo
 * result arrives, because every branch writes to its views.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.callback.PayCallback;
import com.calsazo.education.fragment.AnswerDetailFragment;
import com.calsazo.education.model.ReplyItemNew;
import com.calsazo.education.util.AnswerJsonBuilder;
import com.calsazo.education.util.ReplyPoster;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class AnswerDetailActivity extends BaseFragmentActivity implements PayCallback {

	public AnswerDetailFragment answerFragment;
	public String authorId;
	public String topicAuthorId;
	public String answerId;
	public String questionId;
	public String isAccept;
	public String postScore;
	public boolean hasPhoto = false;
	public boolean pending = false;
	public String imagePath = null;
	public ReplyItemNew reply;
	public String scoreText = "0";

	/**
	 * The capture goes to realimg.jpg, on external storage when it is mounted and in the app's
	 * files directory otherwise. The path is kept in imagePath so that onActivityResult for
	 * request 2 loads that same file.
	 */
	public final void openCamera() {
		Intent intent = new Intent();
		intent.setAction("android.media.action.IMAGE_CAPTURE");
		intent.addCategory("android.intent.category.DEFAULT");
		if (("mounted".equals(Environment.getExternalStorageState())))
			this.imagePath = (Environment.getExternalStorageDirectory() + "/realimg.jpg");
		else {
			this.imagePath = (getFilesDir() + "/realimg.jpg");
		}
		intent.putExtra("output", Uri.fromFile(new File(this.imagePath)));
		startActivityForResult(intent, 2);
	}

	public final void setFragment(AnswerDetailFragment fragment) {
		this.answerFragment = fragment;
	}

	@Override
	public final void onItemSelected(Object item) {
	}

	@Override
	public final void onItemCancelled(Object item) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Bitmap bitmap = null;
		Uri uri = null;
		super.onActivityResult(requestCode, resultCode, intent);
		// Request 2 is the camera capture that openCamera starts.
		if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				// On success the saved file is decoded into the preview, and the submit button is
				// enabled and turned blue.
				bitmap = AnswerJsonBuilder.loadBitmap(imagePath);
				answerFragment.photoImage.setImageBitmap(bitmap);
				answerFragment.submitButton.setClickable(true);
				answerFragment.submitButton.setEnabled(true);
				answerFragment.submitButton.setBackgroundResource(R.drawable.biz_btn_blue);
				hasPhoto = true;
			} else if (resultCode == 0) {
			    // A cancelled capture (result 0) only clears the path; hasPhoto and the button
			    // stay as they were.
			    imagePath = "";
			}
		} else if (requestCode == 666) {
			if ((intent != null) && (intent.getData() != null)) {
				uri = intent.getData();
				// The realimg.jpg path is passed to loadBitmapFromUri as its third argument.
				// imagePath is then replaced by the path resolved from the picked uri.
				if (("mounted".equals(Environment.getExternalStorageState())))
					this.imagePath = (Environment.getExternalStorageDirectory() + "/realimg.jpg");
				else {
					this.imagePath = (getFilesDir() + "/realimg.jpg");
				}
				bitmap = AnswerJsonBuilder.loadBitmapFromUri(this, uri, this.imagePath);
				this.imagePath = AnswerJsonBuilder.getPathFromUri(this, uri);
				this.answerFragment.photoImage.setImageBitmap(bitmap);
				this.answerFragment.submitButton.setClickable(true);
				this.answerFragment.submitButton.setEnabled(true);
				this.answerFragment.submitButton.setBackgroundResource(R.drawable.biz_btn_blue);
				hasPhoto = true;
			}
		} else if ((222 == requestCode) && (Activity.RESULT_OK == resultCode)) {
			// Result 222 carries a "result" extra. Only the value "delete" removes the photo.
			if ("delete".equals(intent.getExtras().getString("result"))) {
				this.imagePath = "";
				this.hasPhoto = false;
				// The button is disabled only when the text box is also empty, so an answer with
				// text alone stays submittable.
				if (this.answerFragment.contentEdit.getText().toString().length() == 0) {
					this.answerFragment.submitButton.setEnabled(false);
					this.answerFragment.submitButton.setClickable(false);
					this.answerFragment.submitButton.setBackgroundResource(R.drawable.biz_btn_gray);
				}
				this.answerFragment.photoImage.setImageResource(R.drawable.img);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		this.answerId = intent.getStringExtra("_id");
		this.authorId = intent.getStringExtra("author_id");
		this.topicAuthorId = intent.getStringExtra("topic_author_id");
		// The question id is the same "_id" extra as the answer id.
		this.questionId = this.answerId;
		this.isAccept = intent.getStringExtra("is_accept");
		this.postScore = intent.getStringExtra("post_score");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_detail_fragment);
		this.answerFragment = new AnswerDetailFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.answer_detail_fragment, this.answerFragment).commitAllowingStateLoss();
		this.reply = new ReplyItemNew();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// A "type" extra marks an entry from a push notification. It is removed after logging so
		// that later resumes of the same intent do not count the entry again.
		if (intent != null && intent.hasExtra("type")) {
			MobclickAgent.onEvent(this, "PushEnter_PreAnswer");
			TCAgent.onEvent(this, "PushEnter_PreAnswer");
			intent.removeExtra("type");
		}
	}

	public void onRightClicked() {
		// Repeated taps within the debounce window do not post a second reply.
		if (!AnswerJsonBuilder.isFastDoubleClick()){
		    new ReplyPoster(this, "1", this.questionId).post();
		}
	}

	public int rightBtnRes() {
		return 0;
	}

	public int titleRes() {
		return R.string.prised_answer;
	}
}
