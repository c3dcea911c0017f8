package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.calsazo.education.CircleDetailActivity;
import com.calsazo.education.CircleFragment;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.EnterCircleActivityNew;
import com.calsazo.education.R;
import com.calsazo.education.ShareRequestCallback;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.data.CircleData;
import com.calsazo.education.model.CircleModel;
import com.calsazo.education.model.DeletePostModel;
import com.calsazo.education.model.PraiseRequest;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.FriendSupportPresenter;
import com.calsazo.education.util.TimeFormatter;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.util.SynchronizedObjectPool;
import com.calsazo.util.UiUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Timer;

/**
 * Cursor-backed list of circle topics. It is also the list's item-click listener and receives the
 * delete results; photo taps are counted as praises and sent in batches by a timer.
 */
public final class CircleAdapter extends SimpleCursorAdapter implements AdapterView.OnItemClickListener, ApiListener {

	/** Rows with more characters than this show clipped until expanded. */
	private static final int CLIP_LENGTH = 120;

	Context mContext;
	Activity activity;
	private LayoutInflater inflater;
	/** Holds the flying hearts of the praise animation. */
	private RelativeLayout effectLayer;
	/** Passed to TopicApi as its refresh flag. */
	boolean refresh;
	private int mineType;
	private ShareRequestCallback shareCallback;

	/** Praise taps per topic id not yet sent. */
	HashMap<String, Integer> pendingPraises = new HashMap<String, Integer>();
	ArrayList<PraiseRequest> praiseRequests = new ArrayList<PraiseRequest>();
	PraiseHandler praiseHandler = new PraiseHandler(this);
	/** One daemon timer thread serves every adapter; each adapter has its own task on it. */
	private static final Timer praiseTimer = new Timer(true);
	private PraiseSyncTask praiseSyncTask = new PraiseSyncTask(this);
	boolean touchPending;
	long touchDownTime;
	long touchUpTime;
	SynchronizedObjectPool<ImageView> imageRecycler = new SynchronizedObjectPool<ImageView>();

	String friendUserId;
	FriendSupportPresenter supportPresenter;

	/** Ids of topics whose full text is shown. */
	private HashSet<String> expandedIds = new HashSet<String>();

	private int[] heartImages = new int[] { R.drawable.heart_blue_big, R.drawable.heart_brown_big, R.drawable.heart_green_big,
			R.drawable.heart_orange_big, R.drawable.heart_oright_big, R.drawable.heart_pink_big, R.drawable.heart_pinkred_big,
			R.drawable.heart_red_big, R.drawable.heart_wradish_big, R.drawable.heart_yellow_big };

	public CircleAdapter(Activity activity, CircleFragment fragment, Cursor cursor, String[] from, int[] to,
			boolean isMine, RelativeLayout effectLayer, boolean refresh) {
		super(activity, R.layout.listview_item_circle_topic, cursor, from, to);
		this.mContext = activity;
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.effectLayer = effectLayer;
		this.refresh = refresh;
		// Pending praises are sent every 3 s.
		praiseTimer.schedule(praiseSyncTask, 3000, 3000);
	}

	/**
	 * 1 lists the user's own topics, which are the only ones with a delete action.
	 */
	public final void setMineType(int mineType) {
		this.mineType = mineType;
	}

	public final void setShareCallback(ShareRequestCallback callback) {
		this.shareCallback = callback;
	}

	/** Stops the praise timer; praises not yet sent are dropped. */
	public final void destroy() {
		praiseSyncTask.cancel();
		praiseHandler.removeMessages(1);
		praiseHandler.removeMessages(2);
	}

	/** Shows every topic clipped again. */
	public final void reset() {
		expandedIds.clear();
		notifyDataSetChanged();
	}

	final void setTextExpanded(String postId, boolean expanded) {
		if (expanded) {
			expandedIds.add(postId);
		} else {
			expandedIds.remove(postId);
		}
		notifyDataSetChanged();
	}

	final void openTag(Bundle bundle) {
		Intent intent = new Intent(mContext, EnterCircleActivityNew.class);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	static void replyTo(CircleAdapter adapter, String postId) {
		openDetail(adapter, postId, true);
	}

	/** Loads the topic again; its stored row is updated from the reply. */
	static void retryLoad(CircleAdapter adapter, String postId, int position) {
		TopicApi api = new TopicApi(adapter.mContext, adapter.refresh);
		api.setListener(adapter);
		api.loadReplies(postId, true, 0);
	}

	static void syncPraises(CircleAdapter adapter, Context context, ArrayList<PraiseRequest> requests) {
		TopicApi api = new TopicApi(context, adapter.refresh);
		api.setListener(adapter);
		api.praiseTopics(requests);
	}

	static void saveImage(CircleAdapter adapter, Bitmap bitmap) {
		String uri = MediaStore.Images.Media.insertImage(adapter.mContext.getContentResolver(), bitmap, "", "");
		UiUtils.showToast(adapter.mContext, uri != null ? "已保存到相册" : "保存失败");
	}

	/** A heart pops up at the raw touch point and floats upwards. */
	static void showPraiseAnimation(CircleAdapter adapter, float x, float y) {
		if (adapter.effectLayer == null) {
			return;
		}
		int size = (int) (60.0f * adapter.mContext.getResources().getDisplayMetrics().density);
		int[] origin = new int[2];
		adapter.effectLayer.getLocationOnScreen(origin);
		ImageView heart = adapter.imageRecycler.acquire();
		if (heart == null) {
			heart = new ImageView(adapter.mContext);
		}
		Random random = new Random();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.leftMargin = (int) x - origin[0] - size / 2;
		params.topMargin = (int) y - origin[1] - size / 2;
		heart.setLayoutParams(params);
		heart.setImageResource(adapter.heartImages[random.nextInt(adapter.heartImages.length)]);
		adapter.effectLayer.addView(heart);
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(heart, "alpha", new float[] { 0f, 0.8f }).setDuration(500L);
		ObjectAnimator rise = ObjectAnimator.ofFloat(heart, "translationY", new float[] { 0f, -params.topMargin / 2f - size }).setDuration(1500L);
		rise.setInterpolator(new AccelerateInterpolator());
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(heart, "alpha", new float[] { 0.8f, 0f }).setDuration(300L);
		AnimatorSet set = new AnimatorSet();
		set.play(fadeIn).with(rise);
		set.play(fadeOut).after(rise);
		set.addListener(new ImageAnimListener(adapter, heart, adapter.effectLayer));
		set.start();
	}

	private static void openDetail(CircleAdapter adapter, String postId, boolean keyboard) {
		CircleModel circleModel = new CircleModel();
		circleModel.postId = postId;
		Bundle data = new Bundle();
		data.putParcelable("object", circleModel);
		data.putBoolean("keyboard", keyboard);
		Intent intent = new Intent(adapter.mContext, CircleDetailActivity.class);
		intent.putExtras(data);
		adapter.mContext.startActivity(intent);
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(R.layout.listview_item_circle_topic, parent, false);
		ViewHolder holder = new ViewHolder(this);
		holder.avatar = (ImageView) view.findViewById(R.id.imageView_avatar_circle_post_item);
		holder.nameText = (TextView) view.findViewById(R.id.textView_item_post_name);
		holder.genderIcon = (ImageView) view.findViewById(R.id.imageView_gender_item_circle_post);
		holder.timeText = (TextView) view.findViewById(R.id.textView_item_post_time);
		holder.titleText = (TextView) view.findViewById(R.id.textView_item_post_friends_circle_name);
		holder.contentText = (TextView) view.findViewById(R.id.textView_item_post_content);
		holder.photoView = (ImageView) view.findViewById(R.id.topic_photo);
		holder.statusText = (TextView) view.findViewById(R.id.topic_photo_retry);
		holder.praiseCountText = (TextView) view.findViewById(R.id.textView_like_circle_post);
		holder.replyText = (TextView) view.findViewById(R.id.textView_reply);
		holder.shareText = (TextView) view.findViewById(R.id.textView_share_circle_post);
		holder.deleteText = (TextView) view.findViewById(R.id.contextmenu_delete);
		// The topic's tag, kept on the name view by bindView, opens from the topic label.
		holder.titleText.setOnClickListener(new TagClickListener(this, holder));
		view.setTag(holder);
		return view;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		ViewHolder holder = (ViewHolder) view.getTag();
		final String postId = cursor.getString(cursor.getColumnIndex("postId"));
		String title = cursor.getString(cursor.getColumnIndex("postTitle"));
		final String content = cursor.getString(cursor.getColumnIndex("postContent"));
		final String postPic = cursor.getString(cursor.getColumnIndex("postPic"));
		long createTime = cursor.getLong(cursor.getColumnIndex("postCreateTime"));
		long commentCount = cursor.getLong(cursor.getColumnIndex("postCommentCount"));
		long praiseCount = cursor.getLong(cursor.getColumnIndex("postPraiseCount"));
		String userId = cursor.getString(cursor.getColumnIndex("userId"));
		String userName = cursor.getString(cursor.getColumnIndex("userName"));
		String userAvatar = cursor.getString(cursor.getColumnIndex("userAvatar"));
		int userGender = cursor.getInt(cursor.getColumnIndex("userGender"));
		String isFriend = cursor.getString(cursor.getColumnIndex("is_friend"));

		// Without an avatar URL a default image is picked from the gender, as in PostCursorAdapter2.
		if (TextUtils.isEmpty(userAvatar)) {
			if (userGender == 1) {
				holder.avatar.setImageResource(R.drawable.ic_avatar_default_male);
			} else if (userGender == 2) {
				holder.avatar.setImageResource(R.drawable.ic_avatar_default_female);
			} else {
				holder.avatar.setImageResource(R.drawable.ic_avatar_default);
			}
		} else {
			ImageLoader.getInstance().displayImage(userAvatar, holder.avatar, EDUApplication.authorAvatarOptions, null);
		}
		holder.avatar.setOnClickListener(new FriendCardClickListener(this, userId, isFriend));
		holder.nameText.setText(userName);
		Bundle tag = new Bundle();
		tag.putString("tag_id", cursor.getString(cursor.getColumnIndex("circle_tag_id")));
		holder.nameText.setTag(tag);
		if (userGender == 2) {
			holder.genderIcon.setImageResource(R.drawable.img_card_icon_women);
			holder.genderIcon.setVisibility(View.VISIBLE);
		} else if (userGender == 1) {
			holder.genderIcon.setImageResource(R.drawable.friend_vip_male);
			holder.genderIcon.setVisibility(View.VISIBLE);
		} else {
			holder.genderIcon.setVisibility(View.GONE);
		}
		holder.timeText.setText(TimeFormatter.formatChatTime(context, createTime, 1));
		holder.titleText.setText(title);
		holder.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

		// Long text is clipped; a tap on it expands or collapses it.
		if (content != null && content.length() > CLIP_LENGTH && !expandedIds.contains(postId)) {
			holder.contentText.setText(content.substring(0, CLIP_LENGTH) + "...");
			holder.contentText.setOnClickListener(new ExpandClickListener(this, postId));
		} else if (content != null && content.length() > CLIP_LENGTH) {
			holder.contentText.setText(content);
			holder.contentText.setOnClickListener(new CollapseClickListener(this, postId));
		} else {
			holder.contentText.setText(content);
			holder.contentText.setOnClickListener(null);
		}
		holder.contentText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

		if (TextUtils.isEmpty(postPic)) {
			holder.photoView.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.GONE);
			holder.photoView.setOnTouchListener(null);
		} else {
			holder.photoView.setVisibility(View.VISIBLE);
			// A photo that does not load offers to load the topic again.
			final TextView retry = holder.statusText;
			retry.setVisibility(View.GONE);
			retry.setOnClickListener(new RetryClickListener(this, postId, cursor.getPosition()));
			ImageLoader.getInstance().displayImage(postPic, holder.photoView, EDUApplication.postPhotoOptions, new ImageLoadingListener() {
				public void onLoadingStarted(String imageUri, View view) {
				}

				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					retry.setVisibility(View.VISIBLE);
				}

				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				}

				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
			// A short tap praises the topic, a long press offers to save the picture.
			holder.photoView.setOnTouchListener(new PraiseTouchListener(this, holder, postId, context, (byte) 0));
		}
		holder.praiseCountText.setText(CommonUtils.formatCount(praiseCount));
		holder.replyText.setText(CommonUtils.formatCount(commentCount));
		holder.replyText.setOnClickListener(new ReplyClickListener(this, postId));

		holder.shareText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareCallback != null) {
					Bundle bundle = new Bundle();
					bundle.putString("image_url", postPic);
					bundle.putString("content", content);
					bundle.putString("topic_id", postId);
					shareCallback.onShareRequested(bundle);
				}
			}
		});

		if (mineType == 1) {
			holder.deleteText.setVisibility(View.VISIBLE);
			holder.deleteText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new ConfirmDialog(mContext, 1, "确定要删除该帖子吗？", "取消", "确认",
							new AcceptConfirmListener(CircleAdapter.this, postId)).show();
				}
			});
		} else {
			holder.deleteText.setVisibility(View.GONE);
		}
	}

	/**
	 * Positions come from the list, which may have header rows; the list maps them to the cursor.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Cursor) {
			Cursor cursor = (Cursor) item;
			openDetail(this, cursor.getString(cursor.getColumnIndex("postId")), false);
		}
	}

	@Override
	public final void onSuccess(Object result) {
		if (result instanceof DeletePostModel) {
			CircleData.deletePost(mContext, ((DeletePostModel) result).topicId);
			UiUtils.showToast(mContext, "删除成功");
		}
	}

	@Override
	public final void onFailure(Object result) {
	}
}
