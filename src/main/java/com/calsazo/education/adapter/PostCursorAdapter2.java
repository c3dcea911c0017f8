/*
 * Binds circle post rows from a cursor and handles the network replies that its own dialogs
 * trigger. getView reads each row's columns, builds or reuses a view through newView and its
 * PostViewHolder2 tag, and sets visibility, text and images from both the row and the shared
 * circle model. The click listener classes read context, circle, callback, clickedUserId and
 * userCardHelper from this adapter directly. The adapter is also its own ApiListener and
 * SupportActionListener: onSupportClick starts a support request, and onSuccess receives the
 * replies and shows or updates the SupportDialog.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.CircleReloadCallback;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.RankListActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.FriendApiClient;
import com.calsazo.education.api.PostApiClient;
import com.calsazo.education.data.CircleData;
import com.calsazo.education.model.CircleModel;
import com.calsazo.education.model.DeletePostModel;
import com.calsazo.education.model.SupportAction;
import com.calsazo.education.model.SupportDetail;
import com.calsazo.education.model.SupportDetailV2;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.FriendSupportPresenter;
import com.calsazo.education.util.TimeFormatter;
import com.calsazo.education.widget.SupportActionListener;
import com.calsazo.education.widget.SupportDialog;
import com.calsazo.util.UiUtils;
import com.tencent.c.StringUtil;

import java.util.ArrayList;

public final class PostCursorAdapter2 extends SimpleCursorAdapter implements ApiListener, SupportActionListener {

	private LayoutInflater inflater;

	/**
	 * The circle whose owner and post content drive the owner badge, gender icon and content label
	 * on every row. The constructor overwrites this default instance with its argument, and
	 * setCircle replaces it later.
	 */
	CircleModel circle = new CircleModel();
	Context context;

	/**
	 * Each post id bound by getView is added once; the contains test is a linear scan of every id
	 * seen so far.
	 */
	private ArrayList<String> seenPostIds = new ArrayList<String>();

	/** The api presenter. */
	private FriendApiClient presenter;
	/** The support view. */
	private SupportDialog supportDialog;
	private SupportDetailV2 supportDetail;

	/**
	 * Read by LoginGuardClickListener, and null until setCallback is called.
	 */
	CircleReloadCallback callback;

	/**
	 * Written by CardOpenClickListener with the id it last acted on.
	 */
	String clickedUserId;
	/**
	 * Replaced with a new presenter on the non-friend path of each profile click listener.
	 */
	FriendSupportPresenter userCardHelper;

	/**
	 * Starts a PostApiClient request for one post id. The PostRequestListener holds this adapter
	 * and the id so it can handle the reply; the method is static, so the adapter is passed in.
	 */
	static void sendPostRequest(final PostCursorAdapter2 adapter, final String id) {
		PostApiClient client = new PostApiClient(adapter.context);
		client.setListener(new PostRequestListener(adapter, id));
		client.request(id);
	}

	/**
	 * The layout handed to super is the same one newView inflates. The from/to mapping goes to
	 * SimpleCursorAdapter, but the overridden getView fills every view itself.
	 */
	public PostCursorAdapter2(final Context context, final Cursor cursor, final String[] from, final int[] to, final CircleModel circleModel) {
		super(context, R.layout.listview_item_circle_post2, cursor, from, to);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		circle = circleModel;
	}

	public final void setCallback(final CircleReloadCallback callback) {
		this.callback = callback;
	}
	
	public final void setCircle(final CircleModel circle) {
		this.circle = circle;
	}
	
	@Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Because getView is overridden whole, these checks repeat the base class guards, and
        // moveToPosition places mCursor on the row before any column is read.
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        View v;
        if (convertView == null) {
            // newView is called directly and bindView is never used; all row binding happens
            // further down in this method.
            v = newView(mContext, mCursor, parent);
        } else {
            v = convertView;
        }
        final Cursor cursor = mCursor;

		// The tag is the PostViewHolder2 set in newView; a recycled view carries the holder from
		// its first inflation.
		final PostViewHolder2 holder = (PostViewHolder2) v.getTag();

		// Column indexes are looked up by name on every bind rather than cached once.
		final String userName = cursor.getString(cursor.getColumnIndex("userName"));
		final int userGender = cursor.getInt(cursor.getColumnIndex("userGender"));
		final String postContent = cursor.getString(cursor.getColumnIndex("postContent"));
		final String postPic = cursor.getString(cursor.getColumnIndex("postPic"));
		final String userAvatar = cursor.getString(cursor.getColumnIndex("userAvatar"));
		final long postCreateTime = cursor.getLong(cursor.getColumnIndex("postCreateTime"));
		final String postId = cursor.getString(cursor.getColumnIndex("postId"));
		cursor.getString(cursor.getColumnIndex("replyId"));
		final String userId = cursor.getString(cursor.getColumnIndex("userId"));
		final String isFriend = cursor.getString(cursor.getColumnIndex("is_friend"));
		cursor.getInt(cursor.getColumnIndex("topType"));
		
		// "true" shows friendBadgeTop on row 0 and friendBadgeOther on other rows, and "false"
		// hides the same badge. Null, empty or other values leave the badge as the recycled view
		// had it. The block below then sets friendBadgeTop again from the same flag on every row,
		// so its final state follows the flag whatever the position.
		if (!CharSequenceUtils.isEmpty(isFriend)) {
			if ("true".equals(isFriend)) {
				if (position == 0) {
					holder.friendBadgeTop.setVisibility(View.VISIBLE);
				} else {
					holder.friendBadgeOther.setVisibility(View.VISIBLE);
				}
			} else if ("false".equals(isFriend)) {
				if (position == 0) {
					holder.friendBadgeTop.setVisibility(View.GONE);
				} else {
					holder.friendBadgeOther.setVisibility(View.GONE);
				}
			}
		}
		
		if (!CharSequenceUtils.isEmpty(isFriend)) {
			if (isFriend.equals("true")) {
				holder.friendBadgeTop.setVisibility(View.VISIBLE);
			} else {
				holder.friendBadgeTop.setVisibility(View.GONE);
			}
		}
		
		// New listener objects are created on each bind, replacing those left by the view's
		// previous row.
		holder.supportLayout.setOnClickListener(new LoginGuardClickListener(this));
		// CardOpenClickListener reads the adapter's circle, not this row, so the avatar frame on
		// every row acts on the same user.
		holder.avatarLayout.setOnClickListener(new CardOpenClickListener(this));
		
		// 顶部提示栏，不用
		holder.headerLayout.setVisibility(View.GONE);
		if (TextUtils.isEmpty(postContent)) {
			holder.contentView.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
		}
		// The gender icon follows circle.userGender, not the row's value. 2 shows
		// img_card_icon_women and 1 shows friend_vip_male; any other value, or a null circle,
		// hides it.
		if (circle != null && circle.userGender == 2) {
			holder.genderIcon.setImageResource(R.drawable.img_card_icon_women);
			holder.genderIcon.setVisibility(View.VISIBLE);
		} else if (circle != null && circle.userGender == 1) {
			holder.genderIcon.setImageResource(R.drawable.friend_vip_male);
			holder.genderIcon.setVisibility(View.VISIBLE);
		} else {
			holder.genderIcon.setImageResource(R.drawable.friend_vip_male);
			holder.genderIcon.setVisibility(View.GONE);
		}
		
		if (!seenPostIds.contains(postId)) {
			seenPostIds.add(postId);
		}
		cursor.getPosition();
		// 去掉更多按钮的显示
		holder.moreLayout.setVisibility(View.GONE);
		// The badge shows only when the row's author id equals the circle owner's id. A null owner
		// id hides it on every row.
		if (circle.userId != null && circle.userId.equals(userId)) {
			holder.ownerBadge.setVisibility(View.VISIBLE);
		} else {
			holder.ownerBadge.setVisibility(View.GONE);
		}
		// This depends only on circle.postContent, so every row gets the same label visibility.
		if (TextUtils.isEmpty(circle.postContent)) { // 话题没帖子内容
			holder.contentLabel.setVisibility(View.GONE);
		} else {
			holder.contentLabel.setVisibility(View.VISIBLE);
		}
		
		// With no avatar URL, the row's gender picks the default: 1 gives the male drawable, 2 the
		// female one, and any other value the generic one.
		if (TextUtils.isEmpty(userAvatar)) {
			if (userGender == 1) {
				holder.avatarView.setImageResource(R.drawable.ic_avatar_default_male);
			} else if (userGender == 2) {
				holder.avatarView.setImageResource(R.drawable.ic_avatar_default_female);
			} else {
				holder.avatarView.setImageResource(R.drawable.ic_avatar_default);
			}
		} else {
			// The image loads asynchronously into avatarView with the shared authorAvatarOptions.
			ImageLoader.getInstance().displayImage(userAvatar, holder.avatarView, EDUApplication.authorAvatarOptions, null);
		}

		// Both listeners go on the avatar; the second one replaces the first.
		holder.avatarView.setOnClickListener(new AvatarClickListener(this, userId, isFriend));
		holder.avatarView.setOnClickListener(new NameClickListener(this, userId, isFriend));

		if (!TextUtils.isEmpty(postPic)) {
			holder.picView.setVisibility(View.VISIBLE);

			// The suffix is appended directly, so "…/a.jpg" is requested as "…/a.jpgv2". The click
			// listener below still receives the plain postPic.
			String imgUrl = postPic + "v2";
			ImageLoader.getInstance().displayImage(imgUrl, holder.picView, EDUApplication.postPhotoOptions, new PostImageLoadListener(this, holder));
			holder.picView.setOnClickListener(new PostImageClickListener(this, postPic));
		} else {
			holder.picView.setVisibility(View.GONE);
		}

		// Names longer than 8 characters are cut, so a 10-character name shows its first 8
		// followed by "..." while an 8-character name shows whole. The length is counted in UTF-16
		// units.
		if (!StringUtil.isEmpty(userName) && userName.length() > 8) {
			holder.nameView.setText(userName.substring(0, 8) + "...");
		} else {
			holder.nameView.setText(userName);
		}
		
		holder.contentView.setText(postContent);
		
		holder.timeView.setText(TimeFormatter.formatChatTime(mContext, postCreateTime, 1));
		// This badge follows the row's own gender, unlike genderIcon above. Any value other than 1
		// or 2 hides it without changing its image.
		if (userGender == 2) {
			holder.genderBadge.setImageResource(R.drawable.img_card_icon_women);
			holder.genderBadge.setVisibility(View.VISIBLE);
		} else if (userGender == 1) {
			holder.genderBadge.setImageResource(R.drawable.friend_vip_male);
			holder.genderBadge.setVisibility(View.VISIBLE);
		} else {
			holder.genderBadge.setVisibility(View.GONE);
		}
        return v;
    }

	@Override
	public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
		PostViewHolder2 holder = null;

		View view = inflater.inflate(R.layout.listview_item_circle_post2, null);

		holder = new PostViewHolder2(this);
		holder.headerLayout = (LinearLayout) view.findViewById(R.id.linearLayout_item_post_header_notice);
		holder.avatarLayout = (FrameLayout) view.findViewById(R.id.layout_avatar_circle_post_item);
		holder.shadowView = (ImageView) view.findViewById(R.id.imageView_shadow_avatar);
		holder.replyCountView = (TextView) view.findViewById(R.id.name);
		holder.sourceText = (TextView) view.findViewById(R.id.textView_item_post_source);
		holder.genderIcon = (ImageView) view.findViewById(R.id.imageView_item_post_gender);
		holder.contentLabel = (TextView) view.findViewById(R.id.textView_content_label);
		holder.levelIcon = (ImageView) view.findViewById(R.id.imageView_item_post_level);
		holder.favIcon = (ImageView) view.findViewById(R.id.imageView_item_post_fav);
		holder.topicLabel = (TextView) view.findViewById(R.id.textView_item_post_friends_circle_name);
		holder.supportCountView = (TextView) view.findViewById(R.id.up_count);
		holder.commentCountView = (TextView) view.findViewById(R.id.textView_reply_label);
		holder.tagIcon = (ImageView) view.findViewById(R.id.imageView_tag);
		holder.nameView = (TextView) view.findViewById(R.id.textView_item_post_name);
		holder.contentView = (TextView) view.findViewById(R.id.textView_item_post_content);
		holder.timeView = (TextView) view.findViewById(R.id.textView_item_post_time);
		holder.moreLayout = (RelativeLayout) view.findViewById(R.id.layout_more_circle_item);
		holder.picView = (ImageView) view.findViewById(R.id.imageView_item_post_content_pic);
		holder.avatarView = (ImageView) view.findViewById(R.id.imageView_avatar_circle_post_item);
		holder.praiseCountView = (TextView) view.findViewById(R.id.all);
		holder.praiseIcon = (ImageView) view.findViewById(R.id.imageView_item_post_support_icon);
		holder.replyView = (TextView) view.findViewById(R.id.textView_reply);
		holder.genderBadge = (ImageView) view.findViewById(R.id.imageView_gender_item_circle_post);
		holder.bottomLayout = (LinearLayout) view.findViewById(R.id.layout_operation_item_circle_post);
		holder.ownerBadge = (ImageView) view.findViewById(R.id.imageView_owner_item_circle_post);
		holder.statusView = (TextView) view.findViewById(R.id.title);
		holder.friendBadgeTop = (ImageView) view.findViewById(R.id.imageView_friend_item_circle_post);
		holder.friendBadgeOther = (ImageView) view.findViewById(R.id.imageView_friend_item_circle_post2);
		holder.imageGrid = (LinearLayout) view.findViewById(R.id.layout_item_content_pic);
		holder.gridImage1 = (ImageView) view.findViewById(R.id.imageView_item_content_pic_1);
		holder.gridImage2 = (ImageView) view.findViewById(R.id.imageView_item_content_pic_2);
		holder.gridImage3 = (ImageView) view.findViewById(R.id.imageView_item_content_pic_3);
		holder.gridImage4 = (ImageView) view.findViewById(R.id.imageView_item_content_pic_4);
		// The four grid images are kept in order 1 to 4, so index 0 of gridImages is gridImage1.
		holder.gridImages = new ArrayList<ImageView>();
		holder.gridImages.add(holder.gridImage1);
		holder.gridImages.add(holder.gridImage2);
		holder.gridImages.add(holder.gridImage3);
		holder.gridImages.add(holder.gridImage4);
		
		holder.likeView = (TextView) view.findViewById(R.id.textView_like_circle_post);
		holder.shareView = (TextView) view.findViewById(R.id.textView_share_circle_post);
		holder.replyLayout = (LinearLayout) view.findViewById(R.id.linearLayout_reply_circle_post);
		holder.supportLayout = (LinearLayout) view.findViewById(R.id.layout_suppot_circle_post);
		holder.overflowIcon = (ImageView) view.findViewById(R.id.imageView_actionbar_overflow);
		holder.bottomDivider = view.findViewById(R.id.layout_buttom_divider_item_circle_post);
		view.setTag(holder);
		return view;
	}

	@Override
	public void onSuccess(final Object result) {
		// A delete reply removes the post from local CircleData, finishes the hosting screen when
		// mContext is an Activity, and shows a success toast.
		if (result instanceof DeletePostModel) {
			DeletePostModel response = (DeletePostModel) result;
			String postId = response.topicId;
			CircleData.deletePost(mContext, postId);
			if (mContext instanceof Activity) {
				((Activity) mContext).finish();
			}
			UiUtils.showToast(mContext, "删除成功");
		}  else if (result instanceof SupportDetail) {
			// The reply is stored as SupportDetailV2 and shown in a new SupportDialog that reports
			// clicks back to this adapter. The dialog closes on an outside touch.
			supportDetail = (SupportDetailV2) result;
			supportDialog = new SupportDialog(mContext, supportDetail);
			supportDialog.setCanceledOnTouchOutside(true);
			supportDialog.setListener(this);
			supportDialog.show();
		} else if (result instanceof SupportAction) {
			// supportDialog is used without a null check, so a SupportDetail reply must have
			// created it before any SupportAction reply arrives.
			supportDialog.onSupported();
		}
		
	}

	/**
	 * Failures are ignored: no state changes and nothing is shown.
	 */
	@Override
	public void onFailure(final Object result) {
	}

	@Override
	public void onSupportClick(final String userId) {
		// A new FriendApiClient is made for each click, and its reply comes back through onSuccess
		// because this adapter is the listener.
		presenter = new FriendApiClient(mContext, 0);
		presenter.setListener(this);
		presenter.supportFriend(userId);
	}

	@Override
	public void onClose() {
        // mContext must be an Activity for this cast. The current screen is finished first, then
        // RankListActivity is started with the slide_up and stay transition.
        Activity activity = (Activity) mContext;
        activity.finish();
    	Intent intent = new Intent(activity, RankListActivity.class);
    	activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
	}

	@Override
	public void onFriendClick(final String text) {
	}
}
