/*
 * Binds post-list cursor rows to question list item views in one of two styles chosen by the
 * top_type column. Top rows (1 to 3) show a label and title with a click handler, and normal rows
 * (0) show author, time, grade and subject, content, image and a status line. getView stores the
 * row position and item count before calling bindView, because bindView has no position argument
 * and needs them to decide on the footer. Columns are read by index into
 * PostListLoader.PROJECTION, so that array's order is part of this class's contract.
 */
package com.calsazo.education.data;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.TimeFormatter;

public class PostListAdapter extends SimpleCursorAdapter {
	private String TAG = PostListAdapter.class.getName();

	/**
	 * Package-visible so AnswerEarnClickListener can start an activity from it.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Set by getView just before bindView, so it holds the position of the row currently being
	 * bound.
	 */
	private int position = 0;
	private int itemCount;

	/**
	 * Mode 1 shows reply counts and reward score and makes top rows open a web view. Any other
	 * mode shows the answer status line instead.
	 */
	int mode;

	public PostListAdapter(int mode, Context context, Cursor c, String[] from, int[] to) {
		super(context, R.layout.question_list_item, c, from, to);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.context = context;
		this.mode = mode;
	}

	@Override
	public Cursor getCursor() {
		return this.mCursor;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recorded on every getView call so that bindView can recognize the last row.
		itemCount = mCursor.getCount();

		if (!mDataValid) {
			throw new IllegalStateException("this should only be called when the cursor is valid");
		}
		if (!mCursor.moveToPosition(position)) {
			throw new IllegalStateException("couldn't move cursor to position " + position);
		}

		View v;
		if (convertView == null) {
			v = newView(context, mCursor, parent);
		} else {
			v = convertView;
		}

		// Must come before bindView, which reads this field to place the footer.
		this.position = position;
		bindView(v, context, mCursor);
		return v;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		PostViewHolder viewHolder = (PostViewHolder) view.getTag();

		// PROJECTION[13] is top_type, read as text and parsed as an integer.
		String topTypeIndex = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[13]));
		if (!topTypeIndex.isEmpty()) {

			// Only the values 0 to 3 are handled. Any other value leaves a recycled view showing
			// whatever it showed before.
			switch (Integer.parseInt(topTypeIndex)) {
			case 1:
			case 2:
			case 3:
				// The footer appears only on the last row of the list. With 5 rows, that is
				// position 4.
				if (position == itemCount - 1) {
					viewHolder.footerLayout.setVisibility(View.VISIBLE);
				} else {
					viewHolder.footerLayout.setVisibility(View.GONE);
				}

				switch (Integer.parseInt(topTypeIndex)) {
				case 1:
					viewHolder.topTypeLabel.setText("置顶");
					break;

				case 2:
					viewHolder.topTypeLabel.setText("精华");
					break;

				case 3:
					viewHolder.topTypeLabel.setText("活动");
					break;

				default:
					break;
				}

				viewHolder.topLayout.setVisibility(View.VISIBLE);
				viewHolder.normalLayout.setVisibility(View.GONE);

				// PROJECTION[7] is content, used as the title, and PROJECTION[5] is url.
				String title = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[7]));
				String url = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[5]));

				viewHolder.titleText.setText(title);
				
				// A fresh listener is set on each bind, so a recycled view always opens the link
				// of the row it now shows.
				AnswerEarnClickListener answerEarnClickListener = new AnswerEarnClickListener(this, url, title);
				viewHolder.topLayout.setOnClickListener(answerEarnClickListener);
				break;

			case 0:
				viewHolder.topLayout.setVisibility(View.GONE);
				viewHolder.normalLayout.setVisibility(View.VISIBLE);
				viewHolder.footerLayout.setVisibility(View.GONE);
				// Indices into PROJECTION: 18 is author_profile_image_url, 17 is
				// author_login_name, 1 is createtime, 3 is grade, 6 is subject, 7 is content, 0 is
				// score, 4 is image_url, 12 is reply_user_count, 10 is is_accept, 15 is
				// best_reply_userid, and 16 is author_gender.
				String authorIcon = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[18]));
				String authorName = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[17]));
				String createtime = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[1]));
				String gradeIndex = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[3]));

				String subjectIndex = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[6]));
				String questionTitle = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[7]));
				String score = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[0]));
				String imageUrl = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[4]));
				String replyUserCount = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[12]));
				String isAccept = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[10]));
				String bestReplyUserId = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[15]));
				cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[8]));
				String authorGender = cursor.getString(cursor.getColumnIndex(PostListLoader.PROJECTION[16]));

				// Without an avatar URL, the icon is picked by gender: "2" gives the female icon,
				// "1" the male icon, and any other value the default.
				if (TextUtils.isEmpty(authorIcon)) {
					if ("2".equals(authorGender)) {
						viewHolder.avatarImage.setImageResource(R.drawable.gender_grils);// 女的
					} else if ("1".equals(authorGender)) {
						viewHolder.avatarImage.setImageResource(R.drawable.gender_boy);// 男的
					} else {
						viewHolder.avatarImage.setImageResource(R.drawable.default_icon);// 缺省图
					}
				} else {
					ImageLoader.getInstance().displayImage(authorIcon, viewHolder.avatarImage, EDUApplication.avatarDisplayOptions, null);
				}

				viewHolder.authorName.setText(authorName);

				// A non-empty createtime is parsed as a long and shown as a relative time, while
				// an empty one is shown as is.
				if (!createtime.isEmpty()) {
					Long updated = Long.parseLong(createtime);
					viewHolder.timeText.setText(TimeFormatter.formatRelativeTime(updated, context));
				} else {
					viewHolder.timeText.setText(createtime);
				}

				String gradeString = "";
				// Grade and subject codes are looked up in the application's maps. A null map or a
				// missing key shows as an empty string, so the text can be just " ".
				if (EDUApplication.gradeMap != null) {
					gradeString = EDUApplication.gradeMap.get(gradeIndex);
				}
				String subjectString = "";
				if (EDUApplication.subjectMap != null) {
					subjectString = EDUApplication.subjectMap.get(subjectIndex);
				}
				if (CharSequenceUtils.isEmpty(gradeString))
					gradeString = "";
				if (CharSequenceUtils.isEmpty(subjectString))
					subjectString = "";
				viewHolder.gradeSubjectText.setText(gradeString + " " + subjectString);

				if (CharSequenceUtils.isEmpty(questionTitle)) {
					viewHolder.contentText.setVisibility(View.GONE);
				} else {
					viewHolder.contentText.setVisibility(View.VISIBLE);
					viewHolder.contentText.setText(questionTitle);
				}

				if (CharSequenceUtils.isEmpty(imageUrl)) {
					viewHolder.contentImage.setVisibility(View.GONE);
				} else {
					viewHolder.contentImage.setVisibility(View.VISIBLE);

					ImageLoader.getInstance().displayImage(imageUrl + "v3", viewHolder.contentImage, EDUApplication.postImageDisplayOptions, null);
				}

				// Mode 1 shows the reply count and reward score and hides the answer status.
				if (1 == mode) {
					viewHolder.replyCountText.setVisibility(View.VISIBLE);
					viewHolder.answerStatusText.setVisibility(View.GONE);

					// The count is compared as text, so only exactly "0" shows the no-reply
					// message in the lighter gray.
					if ("0".equals(replyUserCount)) {
						viewHolder.replyCountText.setText(context.getString(R.string.ask_no_reply));
						viewHolder.replyCountText.setTextColor(context.getResources().getColor(R.color.TextColor_GRAY3));
					} else {
						viewHolder.replyCountText.setText(context.getString(R.string.ask_reply_count, replyUserCount));
						viewHolder.replyCountText.setTextColor(context.getResources().getColor(R.color.TextColor_GRAY2));
					}

					viewHolder.scoreText.setVisibility(View.VISIBLE);
					viewHolder.scoreText.setText(context.getString(R.string.ask_reward_score, score));
				} else {
					viewHolder.scoreText.setText("");
					viewHolder.replyCountText.setVisibility(View.GONE);
					viewHolder.answerStatusText.setVisibility(View.VISIBLE);

					// is_accept is stored as text, so only the exact string "true" counts as
					// accepted.
					if ("true".equals(isAccept)) {
						// The current user's id comes from the stored user object, or from the
						// separately stored user id when that is empty.
						String bestId = AppPreferences.getUser(context).getUser_id();
						if (CharSequenceUtils.isEmpty(bestId)) {
							bestId = AppPreferences.getUserId(context);
						}
						
						// When the best reply belongs to the current user, the accepted-with-score
						// text is shown. Otherwise, red text says someone else's answer was
						// accepted.
						if (bestReplyUserId.equals(bestId)) {
							viewHolder.answerStatusText.setText(context.getString(R.string.ask_reward_status_accept, score));
							viewHolder.answerStatusText.setTextColor(context.getResources().getColor(R.color.TextColor_GRAY3));
						} else {
							viewHolder.answerStatusText.setTextColor(context.getResources().getColor(R.color.TextColor_RED));
							viewHolder.answerStatusText.setText(R.string.ask_reward_status_others_accept);
						}
					} else {
						viewHolder.answerStatusText.setTextColor(context.getResources().getColor(R.color.TextColor_GRAY2));
						viewHolder.answerStatusText.setText(context.getString(R.string.ask_reward_status_no_accept, replyUserCount));
					}
				}

				break;
			}

		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated without a parent, so the root layout's own layout parameters are not applied.
		final View view = inflater.inflate(R.layout.question_list_item, null);

		// The holder is stored as the view's tag, and bindView depends on it being there for every
		// view this adapter binds.
		PostViewHolder holder = new PostViewHolder(this);
		view.setTag(holder);

		holder.footerLayout = (RelativeLayout) view.findViewById(R.id.postFooterRelative);
		holder.topLayout = (LinearLayout) view.findViewById(R.id.topTypeLayout);
		holder.topTypeLabel = (TextView) view.findViewById(R.id.topTypeLabel);
		holder.titleText = (TextView) view.findViewById(R.id.topTypeTitleText);

		holder.normalLayout = (RelativeLayout) view.findViewById(R.id.normalTypeLayout);
		holder.avatarImage = (ImageView) view.findViewById(R.id.user_icon_image);
		holder.authorName = (TextView) view.findViewById(R.id.author_name_text);
		holder.timeText = (TextView) view.findViewById(R.id.time_item_item);
		holder.gradeSubjectText = (TextView) view.findViewById(R.id.grade_subject);
		holder.contentText = (TextView) view.findViewById(R.id.postContentText);
		holder.scoreText = (TextView) view.findViewById(R.id.question_price);
		holder.contentImage = (ImageView) view.findViewById(R.id.image_icon);
		holder.replyCountText = (TextView) view.findViewById(R.id.reply_count_text);
		holder.answerStatusText = (TextView) view.findViewById(R.id.answer_status_text);

		return view;
	}

}
