/*
 * Builds one comment row per DynamicTeacherMessageMo for the dynamic detail screen. getView reuses
 * rows through a CommentViewHolder stored as the row's tag. On each bind it fills the time,
 * content, nickname, avatar and gender icon, and shows the delete button only for deletable
 * comments. It then attaches reply, long-click and delete listeners, each of which captures this
 * row's comment. The activity itself handles avatar clicks and reads the row position from the
 * avatar's tag.
 */
package com.calsazo.education.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsazo.education.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.model.DynamicTeacherMessageMo;
import com.calsazo.education.util.BaseListAdapter;
import com.calsazo.education.util.CharSequenceUtils;

final class CommentAdapter extends BaseListAdapter<DynamicTeacherMessageMo>
{
	final DynamicTeacherDetailActivity activity;

	public CommentAdapter(DynamicTeacherDetailActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		CommentViewHolder holder;
		if (convertView == null)
		{
			// New rows are inflated without a parent. The holder caches the child views so that
			// recycled rows skip findViewById.
			convertView = this.inflater.inflate(R.layout.item_dynamic_detail_comment, null);
			holder = new CommentViewHolder(this);
			holder.avatarView = ((ImageView)convertView.findViewById(R.id.iv_dynamic_detail_user_icon));
			holder.nicknameView = ((TextView)convertView.findViewById(R.id.tv_dynamic_detail_nickname));
			holder.contentView = ((TextView)convertView.findViewById(R.id.tv_dynamic_detail_comment_content));
			holder.timeView = ((TextView)convertView.findViewById(R.id.tv_dynamic_detail_create_time));
			holder.genderIcon = ((ImageView)convertView.findViewById(R.id.iv_dynamic_detail_gender));
			holder.badgeView = ((ImageView)convertView.findViewById(R.id.iv_dynamic_detail_comment_content));
			holder.deleteContainer = ((LinearLayout)convertView.findViewById(R.id.ll_dynamic_detail_delete));
			convertView.setTag(holder);
		}
		else
		{
			holder = (CommentViewHolder)convertView.getTag();
		}
		DynamicTeacherMessageMo comment = getItem(position);
		holder.timeView.setText(comment.data.createTimeDetailStr);
		String content;
		// A reply gets the reply prefix, the replied user's name and a colon before the content,
		// e.g. name "A" and content "hi" give the prefix, "A:" and then "hi".
		if (comment.data.repliedUserName != null)
			content = "回复" + comment.data.repliedUserName + ":" + comment.data.content;
		else
			content = comment.data.content;
		holder.contentView.setText(content);
		holder.avatarView.setOnClickListener(this.activity);
		// The position tag is reset on every bind, so a recycled row never carries the position of
		// the comment it showed before.
		holder.avatarView.setTag(Integer.valueOf(position));
		// A non-empty avatar URL is loaded remotely with "v6" appended. Otherwise a local image is
		// picked: type 1 authors get a teacher image, female for gender 2 and male for anything
		// else. Other authors get the female image for gender 2 and the default image for anything
		// else.
		if (!CharSequenceUtils.isEmpty(comment.author.avatarUrl))
		{
			ImageLoader.getInstance().displayImage(comment.author.avatarUrl + "v6", holder.avatarView, EDUApplication.avatarOptions, null);
		}
		else if (comment.type == 1)
		{
			if (comment.author.gender == 2)
				holder.avatarView.setImageResource(R.drawable.teacher_avatar_female);
			else
				holder.avatarView.setImageResource(R.drawable.teacher_avatar_male);
		}
		else if (comment.author.gender == 2)
		{
			holder.avatarView.setImageResource(R.drawable.avatar_female_local);
		}
		else
		{
			holder.avatarView.setImageResource(R.drawable.avatar_default_local);
		}
		holder.nicknameView.setText(comment.author.nickname != null ? comment.author.nickname : "");
		// Gender 1 and 2 show their icon. Any other value hides the icon, so a recycled row never
		// keeps a stale one.
		if (1 == comment.author.gender)
		{
			holder.genderIcon.setVisibility(View.VISIBLE);
			holder.genderIcon.setBackgroundResource(R.drawable.gender_male_icon);
		}
		else if (2 == comment.author.gender)
		{
			holder.genderIcon.setVisibility(View.VISIBLE);
			holder.genderIcon.setBackgroundResource(R.drawable.gender_female_icon);
		}
		else
		{
			holder.genderIcon.setVisibility(View.GONE);
		}
		// The badge is hidden on every row, whatever the comment.
		holder.badgeView.setVisibility(View.GONE);
		// When a comment can't be deleted, the delete container is hidden but its old listener
		// stays attached.
		if (comment.data.canDelete)
		{
			holder.deleteContainer.setVisibility(View.VISIBLE);
			holder.deleteContainer.setOnClickListener(new DeleteCommentClickListener(this, comment, position));
		}
		else
		{
			holder.deleteContainer.setVisibility(View.GONE);
		}
		// New listeners are attached on each bind so they refer to this comment, not to the one a
		// recycled row showed before.
		convertView.setOnClickListener(new ReplyClickListener(this, comment));
		convertView.setOnLongClickListener(new CommentLongClickListener(this));
		return convertView;
	}
}
