/*
 * Shows one teacher's dynamic (a post with up to four images, or an audio set) above a
 * pull-to-refresh list of its comments, and lets the user comment, vote, share and text a contact.
 * onCreate reads the dynamic id and user id, then starts two requests at once: one for the dynamic
 * and one for the first comment page. Both, and the comment send and delete requests, report back
 * to onSuccess and onFailure, which tell results apart by their type. The String results fill or
 * reload the screen. Votes go to separate callback objects instead. The send button's tag stops a
 * second comment being sent while one is still in flight.
 */
package com.calsazo.education.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.education.model.DynamicData;
import com.calsazo.education.model.DynamicHost;
import com.calsazo.education.model.DynamicMode;
import com.calsazo.education.model.DynamicTeacherDetailMo;
import com.calsazo.education.model.DynamicTeacherMessageArrMo;
import com.calsazo.education.model.DynamicTeacherMessageMo;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.DateFormatter;
import com.calsazo.education.util.ShareManager;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.GridViewWithHeader;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DynamicTeacherDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener, com.handmark.pulltorefresh.library.m, ApiListener {

	/**
	 * Resolved once in onCreate and sent with every request. It stays empty when no user is
	 * stored, and falls back to the preference id when the stored user has none.
	 */
	String userId = "";
	private PullToRefreshListView listView;
	private CommentAdapter adapter;

	// header view
	private ImageView avatar;
	private GridViewWithHeader photoGrid;
	private TextView nicknameView;
	private TextView courseYearView;
	private ImageView starView;
	private ImageView genderView;
	private TextView descriptionView;
	private TextView createTimeView;
	private TextView gradeView;
	ImageView upVoteIcon;
	private RelativeLayout audioLayout;
	private RelativeLayout imageLayout;
	private TextView goodCountView;
	private TextView audioNameView;
	private TextView priceView;
	TextView upVoteCountView;
	private TextView commentCountView;
	private ImageView footerIcon;
	private ImageAdapter photoAdapter;
	// footer view
	private Button sendButton;
	EditText commentInput;

	/**
	 * Read in onActivityResult as the text for both the share handler and the SMS body.
	 */
	String smsBody;

	// dynamic id
	String dynamicId;

	private String teacherId;

	private String nickname;
	String siteUrl = "http://www.edu-portal.example";

	/**
	 * Sends the delete with this activity as listener, so the outcome arrives as the
	 * "RemoveSuccess" or "RemoveFail" strings handled in onSuccess and onFailure.
	 */
	static void removeMessage(DynamicTeacherDetailActivity activity, long messageId) {
		DynamicApi loader = new DynamicApi(activity, 1);
		loader.setListener(activity);
		loader.removeMessage(String.valueOf(messageId), activity.userId);
	}

	/**
	 * Only shows the dialog; no request is made here. The message id and list position go to
	 * DeleteConfirmListener.
	 */
	static void confirmRemoveMessage(DynamicTeacherDetailActivity activity, long messageId, int position) {
		new ConfirmDialog(activity, 1, "是否删除该条信息?", "取消", "删除",
				new DeleteConfirmListener(activity, messageId, position)).show();
	}

	/**
	 * Unlike the other requests, the result goes to an UpVoteCallback rather than to onSuccess.
	 * That callback is given the detail model and the count and icon views of the header.
	 */
	static void upVote(DynamicTeacherDetailActivity activity, DynamicTeacherDetailMo detail, TextView countView,
			ImageView iconView) {
		DynamicApi loader = new DynamicApi(activity, 1);
		loader.setListener(new UpVoteCallback(activity, detail, countView, iconView));
		loader.addUpvote(activity.dynamicId, activity.userId);
	}

	/**
	 * Mirror of upVote, reporting to a DownVoteCallback with the same detail and views.
	 */
	static void cancelUpVote(DynamicTeacherDetailActivity activity, DynamicTeacherDetailMo detail, TextView countView,
			ImageView iconView) {
		DynamicApi loader = new DynamicApi(activity, 1);
		loader.setListener(new DownVoteCallback(activity, detail, countView, iconView));
		loader.removeUpvote(activity.dynamicId, activity.userId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleTv.setText("动态详情");
		setContentView(R.layout.activity_detail_dynamic);

		// The caller must put the dynamic id in the "dynamic_id" extra; both loads and every vote
		// and message request use it.
		dynamicId = getIntent().getStringExtra("dynamic_id");

		if (TextUtils.isEmpty(dynamicId)) {
			Toast.makeText(this, "dynamicId为空", Toast.LENGTH_SHORT).show();
			finish();
		}

		// A local is filled first and copied to the field once. With no stored user the id stays
		// empty rather than null.
		UserInfo userInfo = AppPreferences.getUser(this);
		String userId = "";
		if (userInfo != null) {
			userId = userInfo.getUser_id();
			if (CharSequenceUtils.isEmpty(userId)) {
				userId = AppPreferences.getUserId(this);
			}
		}
		this.userId = userId;

		listView = (PullToRefreshListView) this.findViewById(R.id.list_view);
		// The header holds the dynamic's details and is added before the adapter is set, so it
		// scrolls above the comments.
		View header = View.inflate(this, R.layout.dynamic_detail_list_header, null);
		listView.i().addHeaderView(header);
		adapter = new CommentAdapter(this, this);
		listView.a(this);
		listView.a(adapter);
		listView.a(com.handmark.pulltorefresh.library.h.BOTH);
		listView.setOnClickListener(this);

		this.photoGrid = (GridViewWithHeader) header.findViewById(R.id.grid_view);
		nicknameView = (TextView) header.findViewById(R.id.course_name);
		courseYearView = (TextView) header.findViewById(R.id.course_year);
		starView = (ImageView) header.findViewById(R.id.star);
		genderView = (ImageView) header.findViewById(R.id.gender);
		descriptionView = (TextView) header.findViewById(R.id.content);
		createTimeView = (TextView) header.findViewById(R.id.course_time);
		gradeView = (TextView) header.findViewById(R.id.grade);
		avatar = (ImageView) header.findViewById(R.id.avatar);
		upVoteIcon = (ImageView) header.findViewById(R.id.upvote_icon);
		audioLayout = (RelativeLayout) header.findViewById(R.id.audio_info_layout);
		audioLayout.setVisibility(View.GONE);
		imageLayout = (RelativeLayout) header.findViewById(R.id.image_layout);
		priceView = (TextView) header.findViewById(R.id.price);
		audioNameView = (TextView) header.findViewById(R.id.audio_name);
		goodCountView = (TextView) header.findViewById(R.id.good_count);
		upVoteCountView = (TextView) header.findViewById(R.id.upvote_count);
		commentCountView = (TextView) header.findViewById(R.id.comment_count);

		footerIcon = (ImageView) header.findViewById(R.id.cover);

		// comment
		findViewById(R.id.reply_layout).setVisibility(View.GONE);
		// The comment bar replaces the reply bar, and the input takes focus at once.
		findViewById(R.id.commet_input_layout).setVisibility(View.VISIBLE);
		sendButton = (Button) this.findViewById(R.id.send_button);
		sendButton.setOnClickListener(this);
		commentInput = (EditText) this.findViewById(R.id.comment_input_text);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		avatar.setOnClickListener(this);

		commentInput.addTextChangedListener(new DynamicTeacherDetailTextWatcher(this));

		// loadpage
		loadDynamic(dynamicId);
		loadPage(0L);
	}

	/**
	 * Enables and turns the button green only when the input holds at least one character. An
	 * empty input disables it and turns it gray.
	 */
	final void updateSendButton() {
		if (commentInput.getText().length() > 0) {
			sendButton.setEnabled(true);
			sendButton.setBackgroundResource(R.drawable.btn_green);
		} else {
			sendButton.setEnabled(false);
			sendButton.setBackgroundResource(R.drawable.btn_gray);
		}
	}

	/**
	 * @param from
	 *            获取留言的起始id
	 */
	private void loadPage(final long from) {
		// from is the id of the last comment shown, and 0 means the first page. The list is
		// cleared right after the request is issued, before any answer, so onSuccess can always
		// append.
		DynamicApi loader = new DynamicApi(this, 1);
		loader.setListener(this);
		loader.listMessage(dynamicId, userId, String.valueOf(from));
		if (from == 0) {
			adapter.clearItems();
		}
	}

	/**
	 * @param dynamicId
	 *            动态id
	 */
	private void loadDynamic(String dynamicId) {
		DynamicApi loader = new DynamicApi(this, 1);
		loader.setListener(this);
		loader.listDynamicByIds(dynamicId, userId);
	}

	// pull down: reload the dynamic and the first page of messages
	@Override
	public final void a() {
		// Shared by the pull gesture and by onSuccess after a comment is added or deleted, so the
		// counts and the list are both rebuilt.
		loadDynamic(dynamicId);
		loadPage(0L);
	}

	// pull up: load the messages after the last one shown
	@Override
	public final void b() {
		// The last comment's id is the paging cursor. With no comments, or a null last item, no
		// request is sent.
		if (adapter.getCount() > 0) {
			final DynamicTeacherMessageMo message = adapter.getItem(adapter.getCount() - 1);
			if (message != null) {
				loadPage(message.id);
			} else {
				listView.n();
			}
		} else {
			listView.n();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_button:
			// The tag serves as an in-flight flag: it is set to true before addMessage, and reset
			// to false on "AddSuccess" or "AddFail" (and also on "RemoveFail"). A tap in between
			// only shows a toast.
			final Object tag = sendButton.getTag();
			if (tag != null && (Boolean) tag) {
				Toast.makeText(this, "正在发送中...", Toast.LENGTH_SHORT).show();
			} else {
				sendButton.setTag(true);
				final String comment = commentInput.getText().toString();
				final String dynamicId = this.dynamicId;
				final String value = commentInput.getText().toString();
				final Long replyId = this.replyId;

				final DynamicApi dynamicApi = new DynamicApi(this, 1);
				dynamicApi.setListener(this);
				dynamicApi.addMessage(dynamicId, userId, replyId, value);
			}
			break;
		case R.id.avatar:
			// teacherId is set only once the dynamic has loaded, so a tap before that passes null.
			TeacherDetailNewActivity.start(this, teacherId);

			break;
		default:
			break;
		}
	}

	Long replyId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share result is forwarded only while the global upload flag is set and the dynamic
		// has loaded (nickname set). The flag is then cleared so the same result is not handled
		// twice.
		if (AppConstants.isUploading && nickname != null) {
			final String comment = smsBody;
			ShareManager.getInstance(this).handleActivityResult(requestCode, resultCode, data, comment);
			AppConstants.isUploading = false;
		}

		// a contact was picked: send the share text to its phone number by SMS
		if (requestCode == 90) {
			final String body = smsBody;
			String phone = null;
			if (resultCode == RESULT_OK) {
				if (data == null || data.getData() == null) {
					Toast.makeText(this, "未获取到用户数据", Toast.LENGTH_LONG).show();
					return;
				}
				// The picked contact is read, and its phone rows are queried only when its first
				// row reports a phone number.
				Cursor contactCursor = managedQuery(data.getData(), null, null, null, null);
				if (contactCursor != null && contactCursor.moveToFirst()
						&& Boolean.parseBoolean(contactCursor.getString(contactCursor.getColumnIndex("has_phone_number"))
								.equalsIgnoreCase("1") ? "true" : "false")) {
					String contactId = contactCursor.getString(contactCursor.getColumnIndex("_id"));
					Cursor phoneCursor = null;
					try {
						phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null, "contact_id = ?", new String[] { contactId }, null);
						if (phoneCursor != null) {
							// Each row overwrites phone, so a contact with two numbers ends with
							// the second. An exception keeps whatever was read before it, and the
							// cursor is closed either way.
							while (phoneCursor.moveToNext()) {
								phone = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
							}
						}
					} catch (Throwable e) {
						// keep the number read so far
					} finally {
						if (phoneCursor != null) {
							phoneCursor.close();
						}
					}
				}
			}

			// With a cancelled pick, no data or no number, nothing is sent. Otherwise an "smsto:"
			// intent opens a message to that number prefilled with the body.
			if (phone != null) {
				Intent intent = new Intent();
				intent.setData(Uri.parse("smsto:" + phone));
				intent.putExtra("sms_body", body);
				startActivity(intent);
			}
		}
	}

	@Override
	public final void onSuccess(final Object object) {
		// Dispatch by result type: DynamicMode is the dynamic itself, a message Result is one
		// comment page, and a String names the outcome of a send or delete.
		if (object instanceof DynamicMode) {
			DynamicMode mode = (DynamicMode) object;
			// Only the first entry of the list is used. An empty or missing list leaves the header
			// and the progress bar as they are.
			if (mode != null && mode.getDynamicList() != null && mode.getDynamicList().size() > 0) {

				DynamicTeacherDetailMo result = new DynamicTeacherDetailMo();

				DynamicHost dynamicHost = mode.getDynamicList().get(0).getDynamicHost();
				DynamicData dynamicData = mode.getDynamicList().get(0).getDynamicData();

				result.teacherNickname = dynamicHost.getDynamicTeacher().getNickname();
				result.teacherStar = dynamicHost.getDynamicTeacher().getStar();
				result.teacherAvatarUrl = dynamicHost.getDynamicTeacher().getAvatarUrl();
				teacherId = dynamicHost.getDynamicTeacher().getId();
				// Unparsable values fall back to defaults: course years to 0 and gender to 1,
				// which later shows as male.
				try {
					result.teacherCourseYear = Integer.parseInt(dynamicHost.getDynamicTeacher().getCourseYear());
				} catch (Exception e) {
					result.teacherCourseYear = 0;
				}
				try {
					result.teacherGender = Integer.parseInt(dynamicHost.getDynamicTeacher().getGender());
				} catch (Exception e) {
					result.teacherGender = 1;
				}

				result.gradeStr = mode.getDynamicList().get(0).getDynamicItemCommon().getTitle();
				String type = mode.getDynamicList().get(0).getDynamicItemCommon().getType();

				// Type "1" is a post and type "2" an audio set. Any other type leaves description,
				// time and images unset, which falls through to the image branch with an empty
				// grid.
				if ("1".equals(type)) {
					result.description = dynamicData.getDynamicPost().getContent();
					ArrayList<String> imagsUrls = dynamicData.getDynamicPost().getImageUrls();
					// Only the first four URLs are kept. For example, a list of six fills
					// imageUrl1 to imageUrl4 and drops the other two.
					if (imagsUrls != null && imagsUrls.size() > 0) {
						result.imageUrl1 = imagsUrls.get(0);
					}
					if (imagsUrls != null && imagsUrls.size() >= 2) {
						result.imageUrl2 = imagsUrls.get(1);
					}
					if (imagsUrls != null && imagsUrls.size() >= 3) {
						result.imageUrl3 = imagsUrls.get(2);
					}
					if (imagsUrls != null && imagsUrls.size() >= 4) {
						result.imageUrl4 = imagsUrls.get(3);
					}
					result.createTimeDetailStr = dynamicData.getDynamicPost().createTimeDetailStr;
					result.countComment = dynamicData.getDynamicPost().countComment;
					result.countUpVote = dynamicData.getDynamicPost().countUpVote;
					result.canUpVote = dynamicData.getDynamicPost().canUpVote;
				} else if ("2".equals(type)) {
					result.description = dynamicData.getAudioSet().description;
					// The item time is parsed as a long for DateFormatter; if it cannot be parsed,
					// the time text is left blank.
					try {
						result.createTimeDetailStr = DateFormatter.formatSmartDate(Long.parseLong(mode
								.getDynamicList().get(0).getDynamicItemCommon().getTime()));
					} catch (Exception e) {
						result.createTimeDetailStr = "";
					}
					result.setId = dynamicData.getAudioSet().getId();
					result.audioSet = new DynamicTeacherDetailMo.AudioSet();
					result.audioSet.id = dynamicData.getAudioSet().getId();
					result.audioSet.type = dynamicData.getAudioSet().type;
					result.audioSet.price = dynamicData.getAudioSet().getPrice();
					result.audioSet.name = dynamicData.getAudioSet().getName();
					try {
						result.audioSet.goodCounts = Integer.parseInt(dynamicData.getAudioSet().getGoodCounts());
					} catch (Exception e) {
						result.audioSet.goodCounts = 0;
					}
					try {
						result.audioSet.midCounts = Integer.parseInt(dynamicData.getAudioSet().getMidCounts());
					} catch (Exception e) {
						result.audioSet.midCounts = 0;
					}
					try {
						result.audioSet.badCounts = Integer.parseInt(dynamicData.getAudioSet().getBadCounts());
					} catch (Exception e) {
						result.audioSet.badCounts = 0;
					}
				}

				nickname = result.teacherNickname;
				if (!TextUtils.isEmpty(result.teacherAvatarUrl))
					ImageLoader.getInstance().displayImage(result.teacherAvatarUrl + "v6", avatar, EDUApplication.avatarOptions, null);
				nicknameView.setText(result.teacherNickname);
				courseYearView.setText(result.teacherCourseYear + "年教龄");
				if (result.teacherStar != null) {
					starView.setBackgroundResource(CommonUtils.getStarDrawable(result.teacherStar, true));
				}

				// Gender 1 is male and 2 female. Any other value hides the gender icon and keeps
				// the male default avatar.
				if (1 == result.teacherGender) {
					genderView.setBackgroundResource(R.drawable.male);
					avatar.setBackgroundResource(R.drawable.male_avatar);
				} else if (2 == result.teacherGender) {
					genderView.setBackgroundResource(R.drawable.female);
					avatar.setBackgroundResource(R.drawable.female_avatar);
				} else {
					genderView.setVisibility(View.GONE);
					avatar.setBackgroundResource(R.drawable.male_avatar);
				}

				descriptionView.setText(result.description);
				createTimeView.setText(result.createTimeDetailStr);
				gradeView.setText(result.gradeStr);

				// audioSet is built only for type "2", so it picks the audio layout. In that
				// branch the vote and share listeners are not attached.
				if (result.audioSet != null) {
					imageLayout.setVisibility(View.GONE);
					audioLayout.setVisibility(View.VISIBLE);

					audioLayout.setOnClickListener(new DynamicTeacherDetailOpenListener(DynamicTeacherDetailActivity.this, result));

					priceView.setText(formatPrice(result.audioSet.price));
					audioNameView.setText(result.audioSet.name);
					goodCountView.setText(result.audioSet.goodCounts + "");
				} else {
					imageLayout.setVisibility(View.VISIBLE);
					audioLayout.setVisibility(View.GONE);

					photoAdapter = new ImageAdapter(DynamicTeacherDetailActivity.this, DynamicTeacherDetailActivity.this);
					photoGrid.setAdapter(photoAdapter);

					if (!CharSequenceUtils.isEmpty(result.imageUrl1)) {
						photoAdapter.addItem(result.imageUrl1);
					}
					if (!CharSequenceUtils.isEmpty(result.imageUrl2)) {
						photoAdapter.addItem(result.imageUrl2);
					}
					if (!CharSequenceUtils.isEmpty(result.imageUrl3)) {
						photoAdapter.addItem(result.imageUrl3);
					}
					if (!CharSequenceUtils.isEmpty(result.imageUrl4)) {
						photoAdapter.addItem(result.imageUrl4);
					}
					// A single image gets one full-width column, and any other count, zero
					// included, uses four columns.
					if(photoAdapter.getCount() == 1){
						photoGrid.setNumColumns(1);
						photoAdapter.notifyDataSetChanged();
					}else {
						photoGrid.setNumColumns(4);
						photoAdapter.notifyDataSetChanged();
					}

					if (result.canUpVote) {
						upVoteIcon.setImageResource(R.drawable.green_voted);
					} else {
						upVoteIcon.setImageResource(R.drawable.green_unvote);
					}

					// A null or zero count shows nothing. Otherwise a leading space is added, so a
					// count of 3 shows as " 3".
					upVoteCountView.setText(result.countUpVote == null || result.countUpVote == 0 ? "" : " " + result.countUpVote);
					commentCountView.setText(result.countComment == null || result.countComment == 0 ? "" : " " + result.countComment);
					findViewById(R.id.upvote_count_view).setOnClickListener(new DynamicTeacherDetailVoteListener(this, result));
					findViewById(R.id.share).setOnClickListener(new ShareClickListener(this, result));
				}
				findViewById(R.id.progress_bar).setVisibility(View.GONE);
			}
		} else if (object instanceof DynamicTeacherMessageArrMo.Result) {
			final DynamicTeacherMessageArrMo.Result result = (DynamicTeacherMessageArrMo.Result) object;
			// A non-empty page is appended to the adapter; an empty one leaves the list unchanged.
			// The refresh state ends either way.
			if (result != null && result.size() > 0) {
				adapter.addItems(result);
			}
			listView.n();
		} else if (object instanceof String) {
			final String action = (String) object;
			if ("RemoveSuccess".equals(action)) {
				// After a delete the whole screen reloads, so the header comment count and the
				// list stay in step.
				a();
			} else if ("AddSuccess".equals(action)) { // add
				// The in-flight flag is cleared first, then the keyboard is hidden and the input
				// emptied. The button is greyed again and the screen reloads to show the new
				// comment.
				sendButton.setTag(false);

				UiUtils.hideKeyboard(this, getCurrentFocus());
				commentInput.setText("");
				updateSendButton();
				a();
			}
		}
	}

	@Override
	public final void onFailure(final Object object) {
		// Only String outcomes are handled. A failed dynamic or page load changes nothing here, so
		// the progress bar stays visible.
		if (object instanceof String) {
			final String action = (String) object;
			if ("AddFail".equals(action)) {
				sendButton.setTag(false);
				Toast.makeText(this, "发送失败", Toast.LENGTH_LONG).show();
			} else if ("RemoveFail".equals(action)) {
				sendButton.setTag(false);
				Toast.makeText(this, "删除失败", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * The builder is shared across calls and emptied at the start of each, so formatPrice must not
	 * be used from two threads.
	 */
	private String decimalSeparator = ".";
	StringBuilder priceBuilder = new StringBuilder();

	/**
	 * Reads the price as hundredths. It pads to at least three digits, then puts the separator
	 * before the last two: 5 becomes "005" then "0.05", 50 becomes "0.50", and 1999 becomes
	 * "19.99".
	 */
	private String formatPrice(int pricePos) {
		priceBuilder.delete(0, priceBuilder.length());
		if (pricePos < 100) {
			if (pricePos < 10) {
				priceBuilder.append("00");
			} else {
				priceBuilder.append("0");
			}
		}

		// append runs before insert's argument is evaluated, so length() already includes the
		// appended digits.
		return priceBuilder.append(Integer.toString(pricePos))
				.insert(priceBuilder.length() - 2, decimalSeparator).toString();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking: every onResume is paired with the onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
