/*
 * Lists user comments, with each row showing a nickname, avatar, text, gender icon and relative
 * reply time. The list can be replaced with setComments or extended with addComments, and a null
 * list counts as empty. getView inflates a new row on every call and fills it from the comment at
 * that position. When the list or the comment is null, the row gets empty texts and unknown
 * gender.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.model.SpecialCommentItem;
import com.calsazo.education.util.TimeFormatter;

import java.util.ArrayList;

public final class SpecialCommentAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList<SpecialCommentItem> comments = null;

	public SpecialCommentAdapter(Context context) {

		this.context = context;
		// The context is kept for relative time formatting in getView.
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Stores the caller's list itself and does not refresh the view.
	 */
	public void setComments(ArrayList<SpecialCommentItem> comments) {
		this.comments = comments;
	}
	
	/**
	 * Appends to the current list, which after setComments is the caller's own list, so that list
	 * grows too; with no list yet, the given one is adopted as is.
	 */
	public void addComments(ArrayList<SpecialCommentItem> comments) {
		if (this.comments != null) {
			this.comments.addAll(comments);
		} else {
			this.comments = comments;
		}
	}

	@Override
	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list is set.
		return comments != null ? comments.get(position) : null;
	}

	@Override
	public long getItemId(int id) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		// The recycled view passed in is not reused; every call inflates a fresh row and builds
		// its holder.
		view = inflater.inflate(R.layout.special_comment_list_item, null);
		SpecialCommentViewHolder holder = new SpecialCommentViewHolder(this);
		holder.avatar = (ImageView) view.findViewById(R.id.comment_avatar);
		holder.nickname = (TextView) view.findViewById(R.id.comment_nickname);
		holder.content = (TextView) view.findViewById(R.id.comment_content);
		holder.genderIcon = (ImageView) view.findViewById(R.id.comment_gender_icon);
		holder.time = (TextView) view.findViewById(R.id.comment_time);
		view.setTag(holder);
		// Reads back the holder just stored, the same object as holder.
		final SpecialCommentViewHolder viewHolder = (SpecialCommentViewHolder) view.getTag();
		String nickname = "";
		String avatarUrl = "";
		String commentContent = "";
		int gender = -1;
		String replyTime = "";
		SpecialCommentItem comment = null;
		// A null list or null comment leaves the defaults: empty strings and gender -1.
		if (comments != null && (comment = comments.get(position)) != null) {
			nickname = comment.loginname;
			avatarUrl = comment.profileImageUrl;
			commentContent = comment.content;
			gender = comment.gender;
			replyTime = comment.replyTime;
		}

		viewHolder.nickname.setText(nickname);
		// Without an avatar URL, gender 2 gets the female placeholder and 1 the male one. Any
		// other value, including the default -1, gets the unknown one.
		if (TextUtils.isEmpty(avatarUrl)) {
			if (2 == gender) {
				viewHolder.avatar.setImageResource(R.drawable.user_female);
			} else if (1 == gender){
				viewHolder.avatar.setImageResource(R.drawable.user_male);
			} else {
				viewHolder.avatar.setImageResource(R.drawable.user_unknow);
			}
		} else {
			ImageLoader.getInstance().displayImage(avatarUrl, viewHolder.avatar, EDUApplication.userAvatarOptions, null);
		}
		viewHolder.content.setText(commentContent);
		// The small gender icon appears only for gender 1 or 2 and is removed from layout
		// otherwise.
		if (2 == gender) {
			viewHolder.genderIcon.setVisibility(View.VISIBLE);
			viewHolder.genderIcon.setImageResource(R.drawable.name_info_show_female_small);
		} else if (1 == gender){
			viewHolder.genderIcon.setVisibility(View.VISIBLE);
			viewHolder.genderIcon.setImageResource(R.drawable.name_info_show_male_small);
		} else {
			viewHolder.genderIcon.setVisibility(View.GONE);
		}
		// replyTime is parsed as a long and passed with the context to TimeFormatter for relative
		// display.
		viewHolder.time.setText(TimeFormatter.formatRelativeTime(Long.parseLong(replyTime), context));
		return view;
	}

}
