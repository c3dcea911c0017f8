package com.calsazo.education.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.CircleDetailActivity;
import com.calsazo.education.CircleReloadCallback;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.CircleModel;
import com.calsazo.education.util.TimeFormatter;
import com.calsazo.util.UiUtils;

/**
 * Replies of one circle post, read from the circle table rows whose replyId is the post id. Rows
 * written by the post's author get the owner badge; a row's reply button moves to the input.
 */
public final class CircleCommentAdapter extends SimpleCursorAdapter implements View.OnClickListener {

	private CircleDetailActivity activity;
	private CircleModel circle;
	private CircleReloadCallback swapListener;

	/**
	 * circle may be null; in that case no row gets the owner badge until setCircleModel supplies
	 * one and rows are bound again.
	 */
	public CircleCommentAdapter(CircleDetailActivity activity, Cursor cursor, String[] from, int[] to, CircleModel circle) {
		super(activity, R.layout.listview_item_circle_post2, cursor, from, to);
		this.activity = activity;
		this.circle = circle;
	}

	public final void setSwapListener(CircleReloadCallback swapListener) {
		this.swapListener = swapListener;
	}

	public final void setCircleModel(CircleModel circle) {
		this.circle = circle;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		String userName = cursor.getString(cursor.getColumnIndex("userName"));
		String userId = cursor.getString(cursor.getColumnIndex("userId"));
		String userAvatar = cursor.getString(cursor.getColumnIndex("userAvatar"));
		int userGender = cursor.getInt(cursor.getColumnIndex("userGender"));
		String postContent = cursor.getString(cursor.getColumnIndex("postContent"));
		String postPic = cursor.getString(cursor.getColumnIndex("postPic"));
		long postCreateTime = cursor.getLong(cursor.getColumnIndex("postCreateTime"));

		((TextView) view.findViewById(R.id.textView_item_post_name)).setText(userName);
		TextView contentView = (TextView) view.findViewById(R.id.textView_item_post_content);
		contentView.setText(postContent);
		contentView.setVisibility(TextUtils.isEmpty(postContent) ? View.GONE : View.VISIBLE);
		((TextView) view.findViewById(R.id.textView_item_post_time))
				.setText(TimeFormatter.formatChatTime(context, postCreateTime, 1));

		ImageView avatarView = (ImageView) view.findViewById(R.id.imageView_avatar_circle_post_item);
		// Without an avatar URL the default picture is chosen by gender: 2, 1, or any other value.
		if (TextUtils.isEmpty(userAvatar)) {
			if (userGender == 2) {
				avatarView.setImageResource(R.drawable.avatar_bg_green);
			} else if (userGender == 1) {
				avatarView.setImageResource(R.drawable.avatar_bg_blue);
			} else {
				avatarView.setImageResource(R.drawable.avatar_unknown);
			}
		} else {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(userAvatar, avatarView, EDUApplication.avatarOptions, null);
		}

		ImageView picView = (ImageView) view.findViewById(R.id.imageView_item_post_content_pic);
		if (TextUtils.isEmpty(postPic)) {
			picView.setVisibility(View.GONE);
		} else {
			picView.setVisibility(View.VISIBLE);
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(postPic, picView, EDUApplication.imageOptions, null);
		}

		// 楼主的回复带标记
		View ownerBadge = view.findViewById(R.id.imageView_owner_item_circle_post);
		// The badge needs a known author id; a null model or a null userId hides it on every row.
		if (circle != null && circle.userId != null && circle.userId.equals(userId)) {
			ownerBadge.setVisibility(View.VISIBLE);
		} else {
			ownerBadge.setVisibility(View.GONE);
		}

		// Every row shares this one listener, and onClick ignores the view, so a tap does not tell
		// which reply was chosen.
		view.findViewById(R.id.linearLayout_reply_circle_post).setOnClickListener(this);
	}

	// 点回复：未登录先去登录，否则转到输入框
	@Override
	public final void onClick(View view) {
		// A user who is not logged in is sent to login. When logged in but with no swap listener
		// set, the tap does nothing.
		if (!AppPreferences.isLoggedIn(activity)) {
			UiUtils.gotoLogin(activity);
		} else if (swapListener != null) {
			swapListener.onReload();
		}
	}
}
