/*
 * Shows a cursor of posts or replies, choosing layout and binding by an int mode set from outside.
 * Mode 3 inflates the post layout with an image and tag; other modes use the reply layout.
 * bindView also gathers the contentid of each type-3030 row into contentIds, and onItemClick uses
 * that set to tell AnswerDetailActivity whether the tapped post is accepted. In mode 3 a click
 * goes through a TopicApi request whose PostActionCallback opens the circle detail. Other modes
 * open AnswerDetailActivity directly, with author ids chosen by mode.
 */
package com.calsazo.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.AnswerDetailActivity;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.util.TimeFormatter;
import com.calsazo.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class PostCursorAdapter extends SimpleCursorAdapter implements AdapterView.OnItemClickListener {
	Context context;
	/**
	 * Grows without duplicates as rows are bound and is emptied only by clearContentIds. A post
	 * counts as accepted only if one of its type-3030 rows was bound since the last clear.
	 */
	private ArrayList<String> contentIds = new ArrayList<String>();
	/**
	 * Read by newView, bindView and onItemClick. A view already created keeps the layout of the
	 * mode that was in force when it was inflated.
	 */
	private int mode;

	public final void clearContentIds() {
		this.contentIds.clear();
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * 类初始化
	 */
	public PostCursorAdapter(Context context, Cursor c, String[] from, int[] to) {
		super(context, R.layout.list_item_reply, c, from, to);
		this.context = context;
	}

	/**
	 * 设置View
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// bindView reads from mCursor directly, so it must sit on this row before binding; a
		// position past the end throws.
		if (!mCursor.moveToPosition(position)) {
			throw new IllegalStateException("couldn't move mCursor to position " + position);
		}

		View v;
		if (convertView == null) {
			v = newView(context, mCursor, parent);
		} else {
			v = convertView;
		}

		bindView(v, context, mCursor);
		return v;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		PostViewHolder holder = (PostViewHolder) view.getTag();

		// Columns are read from mCursor, the cursor getView just positioned, not from the cursor
		// parameter.
		String imageUrl = mCursor.getString(mCursor.getColumnIndex("image_url"));
		String loginName = mCursor.getString(mCursor.getColumnIndex("loginname"));
		String text = mCursor.getString(mCursor.getColumnIndex("text"));
		String replyText = mCursor.getString(mCursor.getColumnIndex("reply_text"));
		String createTime = mCursor.getString(mCursor.getColumnIndex("createtime"));
		// An empty or null createtime leaves time at 0, and that 0 is still passed to the
		// relative-time formatter below.
		long time = 0;
		if (!TextUtils.isEmpty(createTime)) {
			time = Long.parseLong(createTime);
		}
		String profile_image_url = mCursor.getString(mCursor.getColumnIndex("profile_image_url"));
		String tag_id = mCursor.getString(mCursor.getColumnIndex("tag_id"));
		String contentid = mCursor.getString(mCursor.getColumnIndex("contentid"));

		// The type column must hold an integer string, or NumberFormatException is thrown while
		// binding.
		int type = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("type")));

		// Example: two type-3030 rows with contentid "42" add "42" once, and a type-1030 row with
		// the same id adds nothing.
		if (type == 3030 && !contentIds.contains(contentid)) {
			contentIds.add(contentid);
		}

		if (mode == 3) {
			// Image visibility and tag text are reset on every mode-3 bind, so a recycled row does
			// not keep another post's picture or tag.
			if (imageUrl != null) {
				holder.imageView.setVisibility(View.VISIBLE);
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
			// Any other tag_id clears the tag text.
			if (tag_id != null && tag_id.equals("1")) {
				holder.tagView.setText("萌图秀");
			} else if (tag_id != null && tag_id.equals("2")) {
				holder.tagView.setText("明星粉");
			} else {
				holder.tagView.setText("");
			}
			if (imageUrl != null) {
				ImageLoader.getInstance().displayImage(imageUrl, holder.imageView, EDUApplication.options_circle, null);
			}
		}
		if (type == 1030 || type == 3020 || type == 3030) {
			holder.nameView.setVisibility(View.VISIBLE);
			holder.replyView.setTextColor(this.context.getResources().getColor(R.color.color_8e8e8e));
		} else {
			holder.nameView.setVisibility(View.VISIBLE);
			holder.replyView.setTextColor(this.context.getResources().getColor(R.color.color_8e8e8e));
		}

		holder.nameView.setText(loginName + "  ");
		holder.replyView.setText(replyText);

		// In mode 3 a post without text shows a fixed placeholder saying an image was posted.
		// Other modes show the text as it is, even when empty.
		if (mode == 3) {
			if (TextUtils.isEmpty(text)) {
				holder.textView.setText("发布了一张图片");
			} else {
				holder.textView.setText(text);
			}
		} else {
			holder.textView.setText(text);
		}

		holder.timeView.setText(TimeFormatter.formatRelativeTime(time, this.context));
		ImageLoader.getInstance().displayImage(profile_image_url, holder.avatarView, EDUApplication.options_avatar, null);
		holder.replyView.setText(replyText);

	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {

		LayoutInflater layoutInflater;
		View v;
		// image_view and txt_tag are only used by bindView in mode 3, so the reply layout is not
		// relied on for them.
		if (mode == 3) {
			layoutInflater = LayoutInflater.from(this.context);
			v = layoutInflater.inflate(R.layout.list_item_post, null);
		} else {
			layoutInflater = LayoutInflater.from(this.context);
			v = layoutInflater.inflate(R.layout.list_item_reply, null);
		}

		PostViewHolder holder = new PostViewHolder(this);
		holder.avatarView = (ImageView) v.findViewById(R.id.image_avatar);

		holder.nameView = (TextView) v.findViewById(R.id.txt_name);
		holder.imageView = (ImageView) v.findViewById(R.id.image_view);
		holder.replyView = (TextView) v.findViewById(R.id.txt_answer);
		holder.textView = (TextView) v.findViewById(R.id.txt_content);
		holder.tagView = (TextView) v.findViewById(R.id.txt_tag);
		holder.timeView = (TextView) v.findViewById(R.id.txt_time);

		holder.avatarView = (ImageView) v.findViewById(R.id.image_avatar);

		v.setTag(holder);

		return v;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The click position is taken as one more than the cursor row; for pos 1 the cursor moves
		// to row 0.
		mCursor.moveToPosition(pos - 1);

		String status = mCursor.getString(mCursor.getColumnIndex("status"));

		// status must parse as an integer. A value of -1 stops here with a toast saying the post
		// was deleted.
		if (-1 == Integer.parseInt(status)) {
			UiUtils.showToast(context, "此帖已被删除");
			return;
		}

		int type = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("type")));
		String authorId = mCursor.getString(mCursor.getColumnIndex("from_user_id")); // 回复者id
		String postId = mCursor.getString(mCursor.getColumnIndex("contentid")); // 回复所对应的contentid

		// An empty or null score becomes 0 before it is passed on as text.
		String strPostScore = mCursor.getString(mCursor.getColumnIndex("score"));
		int postScore = 0;
		if (!TextUtils.isEmpty(strPostScore)) {
			postScore = Integer.parseInt(strPostScore);
		}


		// Mode 3 does not navigate directly: it requests the post's replies, and
		// PostActionCallback opens the detail only when the reply status is 0.
		if (mode == 3) {
			TopicApi topicApi = new TopicApi(context);
			topicApi.setListener(new PostActionCallback(PostCursorAdapter.this, postId));
			topicApi.loadReplies(postId, true, 0);

		} else {

			// Outside mode 3, a type-3020 row shows the same deleted-post toast instead of opening
			// anything.
			if (type == 3020) {
				UiUtils.showToast(context, "此帖已被删除");
			} else {
				String topicAuthorId;
				// This is true only if a type-3030 row with this contentid was bound earlier; an
				// id that was never bound, or was cleared, gives false.
				boolean isAccepted = contentIds.contains(postId);
				Intent intent = new Intent(context, AnswerDetailActivity.class);
				Bundle arg0 = new Bundle();

				arg0.putString("_id", postId);

				String myId = AppPreferences.getUserId(context);
				// In mode 1 the current user is the topic author, and author_id stays the row's
				// from_user_id. In mode 2 the row's author becomes the topic author and the
				// current user is sent as author_id; for example, from_user_id "7" and my id "9"
				// give author_id "9" and topic_author_id "7". Any other mode sends both ids as
				// empty strings.
				if (mode == 1) {
					topicAuthorId = myId;
				} else if (mode == 2) {
					topicAuthorId = authorId;
					authorId = myId;
				} else {
					topicAuthorId = "";
					authorId = "";
				}
				arg0.putString("author_id", authorId);
				arg0.putString("topic_author_id", topicAuthorId);
				arg0.putString("is_accept", String.valueOf(isAccepted));
				arg0.putString("post_score", String.valueOf(postScore));
				intent.putExtras(arg0);
				context.startActivity(intent);

			}
		}
	}
}
