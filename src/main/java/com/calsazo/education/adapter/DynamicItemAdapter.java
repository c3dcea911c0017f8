/*
 * Feeds a ListView with rows for a list of DynamicItem records, each row drawn from one of nine
 * layouts picked by the numeric type string in the item's common part. getView first inflates a
 * layout and fills a composite of view holders, stored in an ItemViewState tag, when there is no
 * reusable row of the same type. It then binds the item through bindCommon plus the teacher,
 * student, audio-set or post binders that type needs, and sets this adapter as click listener with
 * the row position as tag. onClick reads those tags back to open detail screens, confirm a delete
 * or send an up-vote request. onSuccess then updates the stored post and the clicked row using the
 * fields the last up-vote click filled in.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmera.network.NetworkUtils;
import com.calsazo.education.CircleDetailActivity;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.ExerciseBookDetailActivity;
import com.calsazo.education.JsBridgeActivity;
import com.calsazo.education.R;
import com.calsazo.education.SpotQuestionDetailActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.DynamicTeacherDetailActivity;
import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.education.model.AudioSet;
import com.calsazo.education.model.DynamicData;
import com.calsazo.education.model.DynamicHost;
import com.calsazo.education.model.DynamicItem;
import com.calsazo.education.model.DynamicItemCommon;
import com.calsazo.education.model.DynamicPost;
import com.calsazo.education.model.DynamicSpecialCollection;
import com.calsazo.education.model.DynamicStudent;
import com.calsazo.education.model.DynamicTeacher;
import com.calsazo.education.model.FriendDetailModel;
import com.calsazo.education.model.ReceiveFriendRequestModel;
import com.calsazo.education.model.SimpleResp;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.DateFormatter;
import com.calsazo.education.util.FriendSupportPresenter;
import com.calsazo.education.util.ImageOptionsHelper;
import com.calsazo.education.util.Logger;
import com.calsazo.education.viewholder.ContactViewHolder;
import com.calsazo.education.viewholder.FriendViewHolder;
import com.calsazo.education.viewholder.HeaderBodyFriendHolders;
import com.calsazo.education.viewholder.HeaderBodyGridHolders;
import com.calsazo.education.viewholder.HeaderBodyIconHolders;
import com.calsazo.education.viewholder.HeaderDualHolders;
import com.calsazo.education.viewholder.HeaderFilterFriendHolders;
import com.calsazo.education.viewholder.HeaderFilterGridHolders;
import com.calsazo.education.viewholder.HeaderLeftRightHolders;
import com.calsazo.education.viewholder.ImageGridViewHolder;
import com.calsazo.education.viewholder.InviteViewHolder;
import com.calsazo.education.viewholder.ItemState;
import com.calsazo.education.viewholder.ItemViewState;
import com.calsazo.education.viewholder.SectionFilterHolders;
import com.calsazo.education.viewholder.SectionFriendHolders;
import com.calsazo.education.viewholder.SectionViewHolder;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as the list adapter, the click listener for views inside its rows, and the callback for
 * the up-vote requests it sends. The click and callback roles share state through the fields
 * declared after onClick.
 */
public final class DynamicItemAdapter extends BaseAdapter implements View.OnClickListener, ApiListener {
	/**
	 * Used to inflate layouts, build API objects, show toasts and dialogs, and start activities.
	 * Several click paths cast it to Activity, so those paths need an Activity context.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Set only by the two-argument constructor. bindStudent compares it with 7 to decide whether
	 * the left-hand student comes from friendDetail instead of from the item.
	 */
	private int viewType;
	/**
	 * May be null until setItems is called. getCount then reports 0, so the list asks for no rows.
	 */
	ArrayList<DynamicItem> items;
	/**
	 * When true, tapping the teacher avatar in type 0 and type 1 rows does nothing. No other click
	 * path reads this flag.
	 */
	private boolean readOnly;
	StringBuilder builder = new StringBuilder();
	/**
	 * Supplies the left-hand student's profile and counts when viewType is 7. Null, or missing
	 * result, user_info or user_count, makes bindStudent fall back to empty values.
	 */
	private FriendDetailModel friendDetail;
	private String separator = ".";

	/**
	 * Deletes a dynamic item on the server, after checking network and login state.
	 */
	void deleteDynamic(String dynamicId, int position) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			UiUtils.showToast(context, "没有网络了，检查一下吧！");
		} else if (AppPreferences.isLoggedIn(context)) {
			DynamicApi deleteApi = new DynamicApi(context, 1);
			deleteApi.setListener(new RemoveDynamicCallback(this, position));
			deleteApi.deleteTrend(dynamicId);
		} else if (!AppPreferences.isLoggedIn(context)) {
			UiUtils.showLoginDialog(context);
		}
	}

	/**
	 * Leaves viewType at 0 and readOnly false, so bindStudent never uses friendDetail and teacher
	 * avatars stay clickable.
	 */
	public DynamicItemAdapter(Context ctx) {
		this.context = ctx;
		this.readOnly = false;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The type passed here is what bindStudent tests against 7.
	 */
	public DynamicItemAdapter(Context ctx, int type) {
		this.context = ctx;
		this.viewType = type;
		this.readOnly = false;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Choosing this overload is what makes the adapter read-only. The byte value itself is not
	 * stored.
	 */
	public DynamicItemAdapter(Context ctx, byte flag) {
		this.context = ctx;
		this.readOnly = true;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Stores the given list itself, not a copy, so later changes to that list show up here and the
	 * reverse. Call notifyDataSetChanged afterwards for the ListView to redraw.
	 */
	public final void setItems(ArrayList<DynamicItem> itemsnew) {
		this.items = itemsnew;
	}

	/**
	 * Read only while binding type 5 rows when viewType is 7, so set it before the list is drawn
	 * or refreshed.
	 */
	public final void setFriendDetail(FriendDetailModel item) {
		this.friendDetail = item;
	}

	public final ArrayList<DynamicItem> getItems() {
		return items;
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public final long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Bind common values for all types
	 * 
	 * @param sectionViewHolder
	 * @param dynamicItemCommon
	 */
	private static void bindCommon(SectionViewHolder sectionViewHolder, DynamicItemCommon dynamicItemCommon) {
		String title = dynamicItemCommon.getTitle();
		String type = dynamicItemCommon.getType();
		String time = dynamicItemCommon.getTime();
		String content = dynamicItemCommon.getContent();
		boolean canDelete = dynamicItemCommon.isCanDelete();

		sectionViewHolder.titleText.setText(title);
		if (!TextUtils.isEmpty(content)) {
			// Not every layout binds countText; the type 8 layout leaves it null. So the null
			// check keeps those rows working whether or not the item has content.
			if (sectionViewHolder.countText != null) {
				sectionViewHolder.countText.setVisibility(View.VISIBLE);
				sectionViewHolder.countText.setText(content);
			}
		} else {
			if (sectionViewHolder.countText != null) {
				sectionViewHolder.countText.setVisibility(View.GONE);
			}
		}

		// An empty time leaves moreText as it was, which on a recycled row is the previous item's
		// time.
		if (!CharSequenceUtils.isEmpty(time)) {
			Date date = new Date(Long.parseLong(time));
			String formatSmartDate = DateFormatter.formatSmartDate(date);
			sectionViewHolder.moreText.setText(formatSmartDate);
		}
		// rootLayout is the delete control. It is shown only for items that allow deletion, and
		// onClick opens the delete dialog for rows of types 2 to 5 when it is tapped.
		sectionViewHolder.rootLayout.setVisibility(canDelete ? View.VISIBLE : View.GONE);
	}

	/**
	 * Fills the teacher card: name with a fixed suffix, gender icon and default avatar, teaching
	 * years, grade and subject line, message count, follow label and star rating. typeName only
	 * decides whether the footer and status line are shown.
	 */
	private static void bindTeacher(ContactViewHolder contactViewHolder, DynamicTeacher dynamicTeacher,
	    int typeName) {
		String avatarUrl = dynamicTeacher.getAvatarUrl();
		String nickName = dynamicTeacher.getNickname();
		String gender = dynamicTeacher.getGender();
		String courseYears = dynamicTeacher.getCourseYear();
		int star = dynamicTeacher.getStar();
		String grades = dynamicTeacher.getGrades();
		String subjects = dynamicTeacher.getSubjects();
		int counts = dynamicTeacher.getMessageNum();
		String ifFollow = dynamicTeacher.getIsFollowed();

		// Types 0 and 1 hide the footer and status line, types 2 and 6 show them, and any other
		// value leaves them as the recycled view had them.
		switch (typeName) {
			case 0: {
				contactViewHolder.footerLayout.setVisibility(View.GONE);
				contactViewHolder.statusText.setVisibility(View.GONE);
				break;
			}
			case 1: {
				contactViewHolder.footerLayout.setVisibility(View.GONE);
				contactViewHolder.statusText.setVisibility(View.GONE);
				break;
			}
			case 2: {
				contactViewHolder.footerLayout.setVisibility(View.VISIBLE);
				contactViewHolder.statusText.setVisibility(View.VISIBLE);
				break;
			}
			case 6: {
				contactViewHolder.footerLayout.setVisibility(View.VISIBLE);
				contactViewHolder.statusText.setVisibility(View.VISIBLE);
				break;
			}
		}
		contactViewHolder.nameText.setText(nickName + "老师");

		// Gender "1" and "2" choose the matching default avatar and loader options. Any other
		// value, including null, hides the gender icon and falls back to the "1" avatar options.
		if ("1".equals(gender)) {
			contactViewHolder.iconImage.setBackgroundResource(R.drawable.answer_reward_male);
			contactViewHolder.avatarImage.setBackgroundResource(R.drawable.cbg_default_photo_male_b);
			ImageLoader.getInstance().displayImage(avatarUrl, contactViewHolder.avatarImage,
			    EDUApplication.maleAvatarOptions, null);
		} else if ("2".equals(gender)) {
			contactViewHolder.iconImage.setBackgroundResource(R.drawable.answer_reward_female);
			contactViewHolder.avatarImage.setBackgroundResource(R.drawable.cbg_default_photo_female_b);
			ImageLoader.getInstance().displayImage(avatarUrl, contactViewHolder.avatarImage,
			    EDUApplication.femaleAvatarOptions, null);
		} else {
			contactViewHolder.iconImage.setVisibility(View.GONE);
			contactViewHolder.avatarImage.setBackgroundResource(R.drawable.cbg_default_photo_male_b);
			ImageLoader.getInstance().displayImage(avatarUrl, contactViewHolder.avatarImage,
			    EDUApplication.maleAvatarOptions, null);
		}

		contactViewHolder.numberText.setText(courseYears + " 年教龄");
		contactViewHolder.statusText.setText(grades + "  " + subjects);
		// On type 1 rows this TextView is also the post's comment counter, and bindPost runs later
		// and overwrites this message count.
		contactViewHolder.titleText.setText(counts + "条留言");
		String followText = "未关注";
		// The label turns to the followed text only when the value parses as true, ignoring case.
		// Anything else, including an empty value, keeps the unfollowed text.
		if (!CharSequenceUtils.isEmpty(ifFollow) && Boolean.parseBoolean(ifFollow)) {
			followText = "已关注";
		}
		// The type 1 layout leaves detailText unbound, so without this check type 1 rows would
		// throw here.
		if (contactViewHolder.detailText != null) {
			contactViewHolder.detailText.setText(followText);
		}
		// The star count is turned into a drawable resource by CommonUtils, with the second
		// argument fixed to true for every teacher card.
		int starDrawable = CommonUtils.getStarDrawable(star, true);
		contactViewHolder.statusIcon.setImageResource(starDrawable);
	}

	/**
	 * Bind student values
	 * 
	 * @param inviteViewHolder
	 * @param dynamicStudent
	 * @param typeName
	 */
	private void bindStudent(InviteViewHolder inviteViewHolder, DynamicStudent dynamicStudent,
	    int typeName, boolean left) {

		String profileImageUrl;
		String name;
		String gender;
		String eduSchool;
		String eduGrade;
		String friendCount;
		String supportCount;
		String isFriend;
		// In the friendDetail path, missing parts give empty strings and gender "0". That gender
		// falls to the neutral avatar branch below and hides the gender icon.
		if (viewType == 7 && left) {
			if (friendDetail != null && friendDetail.result != null
			    && friendDetail.result.user_info != null && friendDetail.result.user_count != null) {
				profileImageUrl = friendDetail.result.user_info.profile_image_url;
				name = friendDetail.result.user_info.loginname;
				gender = friendDetail.result.user_info.gender;
				eduSchool = friendDetail.result.user_info.edu_school;
				eduGrade = friendDetail.result.user_info.edu_grade;
				friendCount = friendDetail.result.user_count.friends_count;
				supportCount = friendDetail.result.user_count.supports_count;
				isFriend = "true";
			} else {
				profileImageUrl = "";
				name = "";
				gender = "0";
				eduSchool = "";
				eduGrade = "";
				friendCount = "";
				supportCount = "";
				isFriend = "";
			}
		} else {
			profileImageUrl = dynamicStudent.getProfileImageUrl();
			name = dynamicStudent.getLoginName();
			gender = dynamicStudent.getGender();
			eduSchool = dynamicStudent.getEduSchool();
			eduGrade = dynamicStudent.getEduGrade();
			friendCount = dynamicStudent.getFriendCount();
			supportCount = dynamicStudent.getSupportCount();
			isFriend = dynamicStudent.getIsFriend();
		}

		// The footer is hidden for types 2, 3, 4 and 8. In type 5 it is hidden on the left card
		// and shown on the right. Any other type leaves it as it was.
		switch (typeName) {
			case 2:
				inviteViewHolder.footerLayout.setVisibility(View.GONE);
				break;
			case 3:
				inviteViewHolder.footerLayout.setVisibility(View.GONE);
				break;
			case 4: {
				inviteViewHolder.footerLayout.setVisibility(View.GONE);
				break;
			}
			case 5: {
				if (left) {
					inviteViewHolder.footerLayout.setVisibility(View.GONE);
				} else {
					inviteViewHolder.footerLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
			case 8: {
				inviteViewHolder.footerLayout.setVisibility(View.GONE);
				break;
			}
		}
		inviteViewHolder.nameText.setText(name);

		if ("1".equals(gender)) {
			inviteViewHolder.arrowImage.setBackgroundResource(R.drawable.answer_reward_male);
			inviteViewHolder.avatarImage.setBackgroundResource(R.drawable.cbg_default_photo_male);
		} else if ("2".equals(gender)) {
			inviteViewHolder.arrowImage.setBackgroundResource(R.drawable.answer_reward_female);
			inviteViewHolder.avatarImage.setBackgroundResource(R.drawable.cbg_default_photo_female);
		} else {
			inviteViewHolder.arrowImage.setVisibility(View.GONE);
			inviteViewHolder.avatarImage.setBackgroundResource(R.drawable.dynamic_head_circle);
		}
		// Empty school or grade is replaced with placeholder labels before joining. For example an
		// empty grade with school "A" shows "A" followed by a space and the grade placeholder.
		if (CharSequenceUtils.isEmpty(eduSchool)) {
			eduSchool = "未知学校";
		}
		if (CharSequenceUtils.isEmpty(eduGrade)) {
			eduGrade = "未知年级";
		}
		inviteViewHolder.statusText.setText(eduSchool + " " + eduGrade);
		// Counts are shown as given, so an empty count shows just the fixed suffix.
		inviteViewHolder.titleText.setText(friendCount + "个好友");
		inviteViewHolder.subtitleText.setText("获得" + supportCount + "个人气");
		// The badge is hidden for every student card, whatever the friend flag.
		inviteViewHolder.badgeImage.setVisibility(View.GONE);
		if (!left) {
			// Only the exact lowercase string "true" counts as friends here, unlike the teacher
			// follow flag, which is parsed ignoring case.
			if (!CharSequenceUtils.isEmpty(isFriend) && "true".equals(isFriend)) {
				inviteViewHolder.detailText.setText("已加好友");
			} else {
				inviteViewHolder.detailText.setText("未加好友");
			}
		}

		// The avatar request uses loader options picked by ImageOptionsHelper from the same gender
		// string used for the default background above.
		ImageLoader.getInstance().displayImage(profileImageUrl, inviteViewHolder.avatarImage,
		    ImageOptionsHelper.getImageOptions(gender), null);
	}

	/**
	 * Bind Audio Set values
	 * 
	 * @param friendViewHolder
	 * @param audioSet
	 */
	private void bindAudio(FriendViewHolder friendViewHolder, AudioSet audioSet) {
		String name = audioSet.getName();
		audioSet.getPrice();
		String good = audioSet.getGoodCounts();
		String middle = audioSet.getMidCounts();
		String bad = audioSet.getBadCounts();
		int question = audioSet.getAudioCounts();
		boolean free = audioSet.getIsFree();
		boolean isBuy = audioSet.getBuyStatus();
		// The badge checks run in order: bought wins, then type 2, then free. With none of these
		// the badge is made INVISIBLE, so it keeps its space in the layout.
		if (isBuy) {// purchased
			friendViewHolder.badgeImage.setVisibility(View.VISIBLE);
			friendViewHolder.badgeImage.setBackgroundResource(R.drawable.cbg_hint_sign_purchased);
		} else if (audioSet.type == 2) {
			friendViewHolder.badgeImage.setVisibility(View.VISIBLE);
			friendViewHolder.badgeImage.setBackgroundResource(R.drawable.cbg_hint_sign_bought);
		} else if (free) {// free
			friendViewHolder.badgeImage.setVisibility(View.VISIBLE);
			friendViewHolder.badgeImage.setBackgroundResource(R.drawable.cbg_hint_sign_free);
		} else {
			friendViewHolder.badgeImage.setVisibility(View.INVISIBLE);
		}
		friendViewHolder.nameText.setText(name);
		friendViewHolder.numberText.setText(question + "道题");
		// The ratings are compared as strings, so all three must be exactly "0" to show the
		// no-ratings label. An empty or null count counts as having ratings, and the good count is
		// then formatted into the like-count string.
		if ("0".equals(good) && "0".equals(middle) && "0".equals(bad)) {
			friendViewHolder.subtitleText.setVisibility(View.VISIBLE);
			friendViewHolder.inviteText.setVisibility(View.GONE);
			friendViewHolder.avatarImage.setVisibility(View.GONE);
		} else {
			friendViewHolder.subtitleText.setVisibility(View.GONE);
			friendViewHolder.inviteText.setVisibility(View.VISIBLE);
			friendViewHolder.avatarImage.setVisibility(View.VISIBLE);
			friendViewHolder.inviteText.setText(context.getResources().getString(R.string.common_like_count,
			    good));
		}
	}

	/**
	 * Bind post content
	 * 
	 * @param imageGridViewHolder
	 * @param dynamicPost
	 * @param typeName
	 */
	private void bindPost(ImageGridViewHolder imageGridViewHolder, DynamicPost dynamicPost,
	    int typeName, int pos) {
		String content = dynamicPost.getContent();
		ArrayList<String> imageUrls = new ArrayList<String>();
		if (dynamicPost.getImageUrls() != null) {
			imageUrls.addAll(dynamicPost.getImageUrls());
		}
    // In type 1 and type 3 layouts headerText is the same TextView as the header's countText, and
    // bindPost runs after bindCommon, so the post text replaces the common content or hides that
    // view.
    if (CharSequenceUtils.isEmpty(content)) {
	    imageGridViewHolder.headerText.setVisibility(View.GONE);
    } else {
	    imageGridViewHolder.headerText.setText(content);
	    imageGridViewHolder.headerText.setVisibility(View.VISIBLE);
    }
		imageGridViewHolder.contentText.setText("" + dynamicPost.reply_count);
		imageGridViewHolder.photoTitle.setText("" + dynamicPost.support_count);

		// Zero or one image hides the strip. For example three URLs show the strip and fill its
		// first three views, while the fourth keeps whatever it showed before.
		int size = imageUrls.size();
		if (size == 0 || size == 1) {
			imageGridViewHolder.photoStrip.setVisibility(View.GONE);
		} else {
			imageGridViewHolder.photoStrip.setVisibility(View.VISIBLE);
		}

	  if (size == 1) {
	    imageGridViewHolder.headerIcon.setVisibility(View.VISIBLE);
	    ImageLoader.getInstance().displayImage(dynamicPost.getImageUrls().get(0)+"v5", imageGridViewHolder.headerIcon,
	        EDUApplication.defaultImageOptions);
	  } else {
	    imageGridViewHolder.headerIcon.setVisibility(View.GONE);
	    // One image goes to the large header icon with a "v5" suffix. Two or more go to the strip
	    // with a "v1" suffix. Only four strip views are registered per row, so URLs beyond the
	    // registered views are not shown.
	    for (int i = 0; i < size && i < imageGridViewHolder.imageViews.size(); i++) {
		    ImageLoader.getInstance().displayImage(dynamicPost.getImageUrls().get(i)+"v1",
			    imageGridViewHolder.imageViews.get(i), EDUApplication.defaultImageOptions);
	    }
	  }

		// canUpVote true shows the "up" flower, meaning the user has not voted yet. onSuccess
		// swaps the icon after each vote change. The type 3 layout binds no photoIcon, hence the
		// null checks.
		if (dynamicPost != null && dynamicPost.canUpVote) {
			if (imageGridViewHolder.photoIcon != null) {
				imageGridViewHolder.photoIcon
				    .setImageResource(R.drawable.cbg_ictask_circle_redflower_up);
			}
		} else {
			if (imageGridViewHolder.photoIcon != null) {
				imageGridViewHolder.photoIcon
				    .setImageResource(R.drawable.cbg_ictask_circle_redflower_down);
			}
		}
		// Only the type 1 layout binds photoLayout, so only teacher posts get an up-vote click
		// target. Its ItemState tag carries both position and holder so onSuccess can update this
		// row later.
		if (imageGridViewHolder.photoLayout != null) {
			imageGridViewHolder.photoLayout.setOnClickListener(this);
			ItemState itemState = new ItemState();
			itemState.setPosition(pos);
			itemState.setHolder(imageGridViewHolder);
			imageGridViewHolder.photoLayout.setTag(itemState);
		}
		// Type 1 replaces the counts set above with countComment and countUpVote, then falls
		// through to show contentLayout. That layout is also the teacher footer that bindTeacher
		// hid for type 1, so this order is what makes the counts visible. Type 3 only shows
		// contentLayout.
		switch (typeName) {
			case 1:
				imageGridViewHolder.contentText.setText("" + dynamicPost.countComment);
				imageGridViewHolder.photoTitle.setText("" + dynamicPost.countUpVote);
			case 3:
				imageGridViewHolder.contentLayout.setVisibility(View.VISIBLE);
			default:
				break;
		}
	}

	@Override
	public final int getItemViewType(int position) {
		if (items != null && position < items.size()) {
			return Integer.parseInt(items.get(position).getDynamicItemCommon().getType());
		} else {
			return super.getItemViewType(position);
		}
	}

	@Override
	public final int getViewTypeCount() {
		// Must stay at least one above the largest type value in use. The ListView keeps a
		// separate recycle pool for each value from 0 up to this count minus one.
		return 9;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DynamicItem item = items.get(position);
		int type = getItemViewType(position);
		View rowView = convertView;
		// Each row made here carries an ItemViewState tag with its type, so a recycled row is kept
		// only when its type matches. Otherwise a new layout of the right type is inflated.
		if (rowView == null || type != ((ItemViewState) rowView.getTag()).getViewType()) {
			ItemViewState itemViewState = new ItemViewState();
			items.get(position).getDynamicItemCommon().getType();
			itemViewState.setViewType(type);
			switch (type) {
				case 0: {
					rowView = inflater.inflate(R.layout.dynamic_item_style0, null);
					break;
				}
				case 1: {
					rowView = inflater.inflate(R.layout.dynamic_item_style1, null);
					break;
				}
				case 2: {
					rowView = inflater.inflate(R.layout.dynamic_item_style2, null);
					break;
				}
				case 3: {
					rowView = inflater.inflate(R.layout.dynamic_item_style3, null);
					break;
				}
				case 4: {
					rowView = inflater.inflate(R.layout.dynamic_item_style4, null);
					break;
				}
				case 5: {
					rowView = inflater.inflate(R.layout.dynamic_item_style5, null);
					break;
				}
				case 6: {
					rowView = inflater.inflate(R.layout.dynamic_item_style6, null);
					break;
				}
				case 7: {
					rowView = inflater.inflate(R.layout.dynamic_item_style7, null);
					break;
				}
				case 8: {
					rowView = inflater.inflate(R.layout.dynamic_item_style8, null);
					break;
				}
				default: {
					rowView = null;
					break;
				}
			}

			// The tag is set before the holders are filled. The same ItemViewState object is read
			// back after this block to get the holder composite for binding.
			rowView.setTag(itemViewState);
			switch (type) {
				case 0: {
					// Type 0: header, teacher card and audio-set card. The holders are stored
					// through setHeaderState, which the type 0 bind path reads with
					// getHeaderState.
					HeaderFilterFriendHolders holders = new HeaderFilterFriendHolders();
					SectionViewHolder sectionViewHolder = new SectionViewHolder();
					ContactViewHolder contactViewHolder = new ContactViewHolder();
					FriendViewHolder friendViewHolder = new FriendViewHolder();
					holders.setHeaderHolder(sectionViewHolder);
					holders.setBodyHolder(contactViewHolder);
					holders.setFriendHolder(friendViewHolder);

					sectionViewHolder = holders.getHeaderHolder();
					contactViewHolder = holders.getBodyHolder();
					friendViewHolder = holders.getFriendHolder();

					sectionViewHolder.countText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_content);
					sectionViewHolder.titleText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_title);
					sectionViewHolder.moreText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_invide_time);
					sectionViewHolder.rootLayout = (LinearLayout) rowView.findViewById(R.id.teacher_sell_exercises_delete);

					contactViewHolder.bodyLayout = (RelativeLayout) rowView.findViewById(R.id.teacher_sell_exercises_teacher_body_layout);
					contactViewHolder.avatarImage = (ImageView) rowView.findViewById(R.id.teacher_sell_exercises_photo);
					contactViewHolder.nameText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_name);
					contactViewHolder.iconImage = (ImageView) rowView.findViewById(R.id.teacher_sell_exercises_gender);
					contactViewHolder.numberText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_work_years);
					contactViewHolder.statusIcon = (ImageView) rowView.findViewById(R.id.teacher_sell_exercises_teacher_star);
					contactViewHolder.statusText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_school_grade);
					contactViewHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.teacher_sell_exercises_teacher_other_layout);
					contactViewHolder.titleText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_comment_amount);
					contactViewHolder.detailText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_friend_hint);

					friendViewHolder.container = (RelativeLayout) rowView.findViewById(R.id.teacher_sell_exercises_exercise);
					friendViewHolder.nameText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_exercise_name);
					friendViewHolder.numberText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_price);
					friendViewHolder.inviteText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_excellent_amount);
					friendViewHolder.avatarImage = (ImageView) rowView.findViewById(R.id.teacher_sell_exercises_excellent_logo);
					friendViewHolder.subtitleText = (TextView) rowView.findViewById(R.id.teacher_sell_exercises_whithout_comment);
					friendViewHolder.badgeImage = (ImageView) rowView.findViewById(R.id.teacher_sell_exercises_has_buy_logo);

					itemViewState.setHeaderState(holders);
					break;
				}
				case 1: {
					// Type 1: header, teacher card and post grid. Several views are shared by two
					// holders: the comment TextView, the comment and upvote counters, and the post
					// footer layout. The later bindPost call therefore wins on each of them.
					HeaderFilterGridHolders bodyGridHolders = new HeaderFilterGridHolders();
					SectionViewHolder sectionViewHolder = new SectionViewHolder();
					ContactViewHolder contactViewHolder = new ContactViewHolder();
					ImageGridViewHolder imageGridViewHolder = new ImageGridViewHolder();
					bodyGridHolders.setHeaderHolder(sectionViewHolder);
					bodyGridHolders.setBodyHolder(contactViewHolder);
					bodyGridHolders.setImageGridHolder(imageGridViewHolder);

					sectionViewHolder = bodyGridHolders.getHeaderHolder();
					contactViewHolder = bodyGridHolders.getBodyHolder();
					imageGridViewHolder = bodyGridHolders.getImageGridHolder();

					sectionViewHolder.countText = (TextView) rowView.findViewById(R.id.teacher_share_post_comment);
					sectionViewHolder.titleText = (TextView) rowView.findViewById(R.id.teacher_share_post_title);
					sectionViewHolder.moreText = (TextView) rowView.findViewById(R.id.teacher_share_post_invide_time);
					sectionViewHolder.rootLayout = (LinearLayout) rowView.findViewById(R.id.teacher_share_post_delete);

					contactViewHolder.bodyLayout = (RelativeLayout) rowView.findViewById(R.id.teacher_share_post_teacher_body_layout);
					contactViewHolder.avatarImage = (ImageView) rowView.findViewById(R.id.teacher_share_post_photo);
					contactViewHolder.nameText = (TextView) rowView.findViewById(R.id.teacher_share_post_name);
					contactViewHolder.iconImage = (ImageView) rowView.findViewById(R.id.teacher_share_post_gender);
					contactViewHolder.numberText = (TextView) rowView.findViewById(R.id.teacher_share_post_work_years);
					contactViewHolder.statusIcon = (ImageView) rowView.findViewById(R.id.teacher_share_post_teacher_star);
					contactViewHolder.statusText = (TextView) rowView.findViewById(R.id.teacher_share_post_school_grade);
					contactViewHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.teacher_share_post_post_other_layout);
					contactViewHolder.titleText = (TextView) rowView.findViewById(R.id.teacher_share_post_comment_amount);
					contactViewHolder.subtitleText = (TextView) rowView.findViewById(R.id.teacher_share_post_upvote_amount);

					// The header layout id is the one onClick maps to the teacher post detail
					// screen.
					imageGridViewHolder.headerLayout = (RelativeLayout) rowView.findViewById(R.id.teacher_post);
					imageGridViewHolder.headerText = (TextView) rowView.findViewById(R.id.teacher_share_post_comment);
					imageGridViewHolder.photoStrip = (LinearLayout) rowView.findViewById(R.id.teacher_share_post_images_ll);
					imageGridViewHolder.headerIcon = (ImageView) rowView.findViewById(R.id.teacher_share_post_image_onlyone);
					// Exactly four strip views are registered, which caps the images bindPost can
					// show in the strip at four.
					imageGridViewHolder.imageViews.add((ImageView) rowView.findViewById(R.id.teacher_share_post_first));
					imageGridViewHolder.imageViews.add((ImageView) rowView.findViewById(R.id.teacher_share_post_second));
					imageGridViewHolder.imageViews.add((ImageView) rowView.findViewById(R.id.teacher_share_post_third));
					imageGridViewHolder.imageViews.add((ImageView) rowView.findViewById(R.id.teacher_share_post_fourth));
					imageGridViewHolder.contentLayout = (RelativeLayout) rowView.findViewById(R.id.teacher_share_post_post_other_layout);
					imageGridViewHolder.photoLayout = (LinearLayout) rowView.findViewById(R.id.ll_up_vote);
					imageGridViewHolder.contentText = (TextView) rowView.findViewById(R.id.teacher_share_post_comment_amount);
					imageGridViewHolder.photoTitle = (TextView) rowView.findViewById(R.id.teacher_share_post_upvote_amount);
					imageGridViewHolder.photoIcon = (ImageView) rowView.findViewById(R.id.teacher_share_post_add_friend_logo);
					imageGridViewHolder.photoCount = (TextView) rowView.findViewById(R.id.teacher_share_post_friend_hint_followed);
					itemViewState.setBodyState(bodyGridHolders);
					break;
				}
				case 2: {
					// Type 2: header, student card on the left and teacher card on the right. The
					// teacher card's headerLayout is the click target for the teacher detail
					// screen.
					HeaderLeftRightHolders avatarHolders = new HeaderLeftRightHolders();
					SectionViewHolder sectionViewHolder = new SectionViewHolder();
					InviteViewHolder inviteViewHolder = new InviteViewHolder();
					ContactViewHolder contactViewHolder = new ContactViewHolder();
					avatarHolders.setHeaderHolder(sectionViewHolder);
					avatarHolders.setLeftHolder(inviteViewHolder);
					avatarHolders.setRightHolder(contactViewHolder);

					sectionViewHolder = avatarHolders.getHeaderHolder();
					inviteViewHolder = avatarHolders.getLeftHolder();
					contactViewHolder = avatarHolders.getRightHolder();

					sectionViewHolder.countText = (TextView) rowView.findViewById(R.id.student_follow_teacher_comment);
					sectionViewHolder.titleText = (TextView) rowView.findViewById(R.id.student_follow_teacher_title);
					sectionViewHolder.moreText = (TextView) rowView.findViewById(R.id.student_follow_teacher_invide_time_student);
					sectionViewHolder.rootLayout = (LinearLayout) rowView.findViewById(R.id.student_follow_teacher_delete_student);

					inviteViewHolder.bodyLayout = (RelativeLayout) rowView.findViewById(R.id.student_follow_teacher_body_layout_student);
					inviteViewHolder.avatarImage = (ImageView) rowView.findViewById(R.id.student_follow_teacher_photo_student);
					inviteViewHolder.badgeImage = (ImageView) rowView.findViewById(R.id.student_follow_teacher_is_friend_student);
					inviteViewHolder.nameText = (TextView) rowView.findViewById(R.id.student_follow_teacher_name_student);
					inviteViewHolder.arrowImage = (ImageView) rowView.findViewById(R.id.student_follow_teacher_gender_student);
					inviteViewHolder.statusText = (TextView) rowView.findViewById(R.id.student_follow_teacher_school_grade_student);
					inviteViewHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.student_follow_teacher_student_other_layout_student);
					inviteViewHolder.titleText = (TextView) rowView.findViewById(R.id.student_follow_teacher_friend_amount_student);
					inviteViewHolder.subtitleText = (TextView) rowView.findViewById(R.id.student_follow_teacher_support_amount_student);

					contactViewHolder.headerLayout = (RelativeLayout) rowView.findViewById(R.id.student_follow_teacher_teacher);
					contactViewHolder.bodyLayout = (RelativeLayout) rowView.findViewById(R.id.student_follow_teacher_teacher_body_layout);
					contactViewHolder.avatarImage = (ImageView) rowView.findViewById(R.id.student_follow_teacher_photo);
					contactViewHolder.nameText = (TextView) rowView.findViewById(R.id.student_follow_teacher_name);
					contactViewHolder.iconImage = (ImageView) rowView.findViewById(R.id.student_follow_teacher_gender);
					contactViewHolder.numberText = (TextView) rowView.findViewById(R.id.student_follow_teacher_work_years);
					contactViewHolder.statusIcon = (ImageView) rowView.findViewById(R.id.student_follow_teacher_teacher_star);
					contactViewHolder.statusText = (TextView) rowView.findViewById(R.id.student_follow_teacher_school_grade);
					contactViewHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.student_follow_teacher_teacher_other_layout);
					contactViewHolder.titleText = (TextView) rowView.findViewById(R.id.student_follow_teacher_comment_amount);
					contactViewHolder.detailText = (TextView) rowView.findViewById(R.id.student_follow_teacher_friend_hint);
					itemViewState.setLeftRightState(avatarHolders);
					break;
				}
				case 3: {
					// Type 3: header, student card and post grid. The post text shares a TextView
					// with the header content, and no up-vote views are bound, so these posts get
					// no up-vote click target.
					HeaderBodyGridHolders bodyGridHolders = new HeaderBodyGridHolders();
					SectionViewHolder sectionViewHolder = new SectionViewHolder();
					InviteViewHolder contactViewHolder = new InviteViewHolder();
					ImageGridViewHolder imageGridViewHolder = new ImageGridViewHolder();
					bodyGridHolders.setHeaderHolder(sectionViewHolder);
					bodyGridHolders.setBodyHolder(contactViewHolder);
					bodyGridHolders.setImageGridHolder(imageGridViewHolder);

					sectionViewHolder = bodyGridHolders.getHeaderHolder();
					contactViewHolder = bodyGridHolders.getBodyHolder();
					imageGridViewHolder = bodyGridHolders.getImageGridHolder();

					sectionViewHolder.countText = (TextView) rowView.findViewById(R.id.student_share_post_comment);
					sectionViewHolder.titleText = (TextView) rowView.findViewById(R.id.student_share_post_title);
					sectionViewHolder.moreText = (TextView) rowView.findViewById(R.id.student_share_post_invide_time);
					sectionViewHolder.rootLayout = (LinearLayout) rowView.findViewById(R.id.student_share_post_delete);

					contactViewHolder.bodyLayout = (RelativeLayout) rowView.findViewById(R.id.student_share_post_body_layout);
					contactViewHolder.avatarImage = (ImageView) rowView.findViewById(R.id.student_share_post_photo);
					contactViewHolder.badgeImage = (ImageView) rowView.findViewById(R.id.student_share_post_is_friend);
					contactViewHolder.nameText = (TextView) rowView.findViewById(R.id.student_share_post_name);
					contactViewHolder.arrowImage = (ImageView) rowView.findViewById(R.id.student_share_post_gender);
					contactViewHolder.statusText = (TextView) rowView.findViewById(R.id.student_share_post_school_grade);
					contactViewHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.student_share_post_student_other_layout);
					contactViewHolder.titleText = (TextView) rowView.findViewById(R.id.student_share_post_friend_amount);
					contactViewHolder.subtitleText = (TextView) rowView.findViewById(R.id.student_share_post_support_amount);

					imageGridViewHolder.headerLayout = (RelativeLayout) rowView.findViewById(R.id.student_share_post_teacher_post);
					imageGridViewHolder.headerText = (TextView) rowView.findViewById(R.id.student_share_post_comment);
					imageGridViewHolder.photoStrip = (LinearLayout) rowView.findViewById(R.id.student_share_post_images_ll);
					imageGridViewHolder.headerIcon = (ImageView) rowView.findViewById(R.id.student_share_post_image_onlyone);
					imageGridViewHolder.imageViews.add((ImageView) rowView.findViewById(R.id.student_share_post_first));
					imageGridViewHolder.imageViews.add((ImageView) rowView.findViewById(R.id.student_share_post_second));
					imageGridViewHolder.imageViews.add((ImageView) rowView.findViewById(R.id.student_share_post_third));
					imageGridViewHolder.imageViews.add((ImageView) rowView.findViewById(R.id.student_share_post_fourth));
					imageGridViewHolder.contentLayout = (RelativeLayout) rowView.findViewById(R.id.student_share_post_post_other_layout);
					imageGridViewHolder.contentText = (TextView) rowView.findViewById(R.id.student_share_post_comment_amount);
					imageGridViewHolder.photoTitle = (TextView) rowView.findViewById(R.id.student_share_post_upvote_amount);
					imageGridViewHolder.photoCaption = (TextView) rowView.findViewById(R.id.student_share_post_friend_hint);
					imageGridViewHolder.photoCount = (TextView) rowView.findViewById(R.id.student_share_post_add_friend_isfriend_text);
					// This listener is also set during binding. The position tag it needs is only
					// set there.
					contactViewHolder.avatarImage.setOnClickListener(this);
					itemViewState.setNameState(bodyGridHolders);
					break;
				}
				case 4: {
					// Type 4: header, student card and audio-set card. The audio container is the
					// click target that opens the detail screen with fromDynamic false.
					HeaderBodyFriendHolders bodyFriendHolders = new HeaderBodyFriendHolders();
					SectionViewHolder sectionViewHolder = new SectionViewHolder();
					InviteViewHolder contactViewHolder = new InviteViewHolder();
					FriendViewHolder friendViewHolder = new FriendViewHolder();
					bodyFriendHolders.setHeaderHolder(sectionViewHolder);
					bodyFriendHolders.setBodyHolder(contactViewHolder);
					bodyFriendHolders.setFriendHolder(friendViewHolder);

					sectionViewHolder = bodyFriendHolders.getHeaderHolder();
					contactViewHolder = bodyFriendHolders.getBodyHolder();
					friendViewHolder = bodyFriendHolders.getFriendHolder();

					sectionViewHolder.countText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_comment);
					sectionViewHolder.titleText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_title);
					sectionViewHolder.moreText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_invide_time);
					sectionViewHolder.rootLayout = (LinearLayout) rowView.findViewById(R.id.student_share_buy_exercise_delete);

					contactViewHolder.bodyLayout = (RelativeLayout) rowView.findViewById(R.id.student_share_buy_exercise_body_layout);
					contactViewHolder.avatarImage = (ImageView) rowView.findViewById(R.id.student_share_buy_exercise_photo);
					contactViewHolder.badgeImage = (ImageView) rowView.findViewById(R.id.student_share_buy_exercise_is_friend);
					contactViewHolder.nameText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_name);
					contactViewHolder.arrowImage = (ImageView) rowView.findViewById(R.id.student_share_buy_exercise_gender);
					contactViewHolder.statusText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_school_grade);
					contactViewHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.student_share_buy_exercise_student_other_layout);
					contactViewHolder.titleText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_friend_amount);
					contactViewHolder.subtitleText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_support_amount);

					friendViewHolder.container = (RelativeLayout) rowView.findViewById(R.id.student_share_buy_exercise_exercise_common);
					friendViewHolder.nameText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_exercise_name);
					friendViewHolder.numberText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_price);
					friendViewHolder.inviteText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_excellent_amount);
					friendViewHolder.avatarImage = (ImageView) rowView.findViewById(R.id.student_share_buy_exercise_excellent_logo);
					friendViewHolder.subtitleText = (TextView) rowView.findViewById(R.id.student_share_buy_exercise_whithout_comment);
					friendViewHolder.badgeImage = (ImageView) rowView.findViewById(R.id.student_share_buy_exercise_has_buy_logo);
					contactViewHolder.avatarImage.setOnClickListener(this);
					itemViewState.setFriendState(bodyFriendHolders);
					break;
				}
				case 5: {
					// Type 5: header and two student cards. The right card's headerLayout is the
					// click target that either sends a friend request or opens the friend's
					// detail.
					HeaderDualHolders dualHolders = new HeaderDualHolders();
					SectionViewHolder sectionViewHolder = new SectionViewHolder();
					InviteViewHolder leftHolder = new InviteViewHolder();
					InviteViewHolder rightHolder = new InviteViewHolder();
					dualHolders.setHeaderHolder(sectionViewHolder);
					dualHolders.setLeftHolder(leftHolder);
					dualHolders.setRightHolder(rightHolder);

					sectionViewHolder = dualHolders.getHeaderHolder();
					leftHolder = dualHolders.getLeftHolder();
					rightHolder = dualHolders.getRightHolder();

					sectionViewHolder.countText = (TextView) rowView.findViewById(R.id.student_add_friend_comment);
					sectionViewHolder.titleText = (TextView) rowView.findViewById(R.id.student_add_friend_title);
					sectionViewHolder.moreText = (TextView) rowView.findViewById(R.id.student_add_friend_host_invide_time);
					sectionViewHolder.rootLayout = (LinearLayout) rowView.findViewById(R.id.student_add_friend_host_delete);

					leftHolder.headerLayout = (RelativeLayout) rowView.findViewById(R.id.student_add_friend_host);
					leftHolder.bodyLayout = (RelativeLayout) rowView.findViewById(R.id.student_add_friend_host_body_layout);
					leftHolder.avatarImage = (ImageView) rowView.findViewById(R.id.student_add_friend_host_photo);
					leftHolder.badgeImage = (ImageView) rowView.findViewById(R.id.student_add_friend_host_is_friend);
					leftHolder.nameText = (TextView) rowView.findViewById(R.id.student_add_friend_host_name);
					leftHolder.arrowImage = (ImageView) rowView.findViewById(R.id.student_add_friend_host_gender);
					leftHolder.statusText = (TextView) rowView.findViewById(R.id.student_add_friend_host_school_grade);
					leftHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.student_add_friend_host_student_other_layout);
					leftHolder.titleText = (TextView) rowView.findViewById(R.id.student_add_friend_host_friend_amount);
					leftHolder.subtitleText = (TextView) rowView.findViewById(R.id.student_add_friend_host_support_amount);

					rightHolder.headerLayout = (RelativeLayout) rowView.findViewById(R.id.student_add_friend_friend);
					rightHolder.bodyLayout = (RelativeLayout) rowView.findViewById(R.id.student_add_friend_data_body_layout);
					rightHolder.avatarImage = (ImageView) rowView.findViewById(R.id.student_add_friend_data_photo);
					rightHolder.badgeImage = (ImageView) rowView.findViewById(R.id.student_add_friend_data_is_friend);
					rightHolder.nameText = (TextView) rowView.findViewById(R.id.student_add_friend_data_name);
					rightHolder.arrowImage = (ImageView) rowView.findViewById(R.id.student_add_friend_data_gender);
					rightHolder.statusText = (TextView) rowView.findViewById(R.id.student_add_friend_data_school_grade);
					rightHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.student_add_friend_data_student_other_layout);
					rightHolder.titleText = (TextView) rowView.findViewById(R.id.student_add_friend_data_friend_amount);
					rightHolder.subtitleText = (TextView) rowView.findViewById(R.id.student_add_friend_data_support_amount);
					rightHolder.detailText = (TextView) rowView.findViewById(R.id.student_add_friend_data_friend_hint);
					leftHolder.avatarImage.setOnClickListener(this);
					// This position is the one at creation time. Binding resets the tag for the
					// row's current position, so a recycled row does not keep it.
					leftHolder.avatarImage.setTag(Integer.valueOf(position));
					itemViewState.setAvatarState(dualHolders);
					break;
				}
				case 6: {
					// Type 6: header and a teacher card only. The teacher here comes from the
					// item's data, not its host.
					SectionFilterHolders sectionFilterHolders = new SectionFilterHolders();
					SectionViewHolder sectionViewHolder = new SectionViewHolder();
					ContactViewHolder contactViewHolder = new ContactViewHolder();
					sectionFilterHolders.setSectionHolder(sectionViewHolder);
					sectionFilterHolders.setBodyHolder(contactViewHolder);

					sectionViewHolder = sectionFilterHolders.getSectionHolder();
					contactViewHolder = sectionFilterHolders.getBodyHolder();

					sectionViewHolder.countText = (TextView) rowView.findViewById(R.id.recommend_teacher_comment);
					sectionViewHolder.titleText = (TextView) rowView.findViewById(R.id.recommend_teacher_title);
					sectionViewHolder.moreText = (TextView) rowView.findViewById(R.id.recommend_teacher_invide_time);
					sectionViewHolder.rootLayout = (LinearLayout) rowView.findViewById(R.id.recommend_teacher_delete);

					contactViewHolder.headerLayout = (RelativeLayout) rowView.findViewById(R.id.recommend_teacher_teacher);
					contactViewHolder.bodyLayout = (RelativeLayout) rowView.findViewById(R.id.recommend_teacher_teacher_body_layout);
					contactViewHolder.avatarImage = (ImageView) rowView.findViewById(R.id.recommend_teacher_photo);
					contactViewHolder.nameText = (TextView) rowView.findViewById(R.id.recommend_teacher_name);
					contactViewHolder.iconImage = (ImageView) rowView.findViewById(R.id.recommend_teacher_gender);
					contactViewHolder.numberText = (TextView) rowView.findViewById(R.id.recommend_teacher_work_years);
					contactViewHolder.statusIcon = (ImageView) rowView.findViewById(R.id.recommend_teacher_teacher_star);
					contactViewHolder.statusText = (TextView) rowView.findViewById(R.id.recommend_teacher_school_grade);
					contactViewHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.recommend_teacher_teacher_other_layout);
					contactViewHolder.titleText = (TextView) rowView.findViewById(R.id.recommend_teacher_comment_amount);
					contactViewHolder.detailText = (TextView) rowView.findViewById(R.id.recommend_teacher_friend_hint);
					itemViewState.setDetailState(sectionFilterHolders);
					break;
				}
				case 7: {
					// Type 7: header and an audio-set card with the extra rating counters bound as
					// actionText and tagText.
					SectionFriendHolders sectionFriendHolders = new SectionFriendHolders();
					SectionViewHolder sectionViewHolder = new SectionViewHolder();
					FriendViewHolder friendViewHolder = new FriendViewHolder();
					sectionFriendHolders.setSectionHolder(sectionViewHolder);
					sectionFriendHolders.setFriendHolder(friendViewHolder);

					sectionViewHolder = sectionFriendHolders.getSectionHolder();
					friendViewHolder = sectionFriendHolders.getFriendHolder();

					sectionViewHolder.countText = (TextView) rowView.findViewById(R.id.recommend_exercise_comment);
					sectionViewHolder.titleText = (TextView) rowView.findViewById(R.id.recommend_exercise_title);
					sectionViewHolder.moreText = (TextView) rowView.findViewById(R.id.recommend_exercise_invide_time);
					sectionViewHolder.rootLayout = (LinearLayout) rowView.findViewById(R.id.recommend_exercise_delete);

					friendViewHolder.container = (RelativeLayout) rowView.findViewById(R.id.recommend_exercise_exercise);
					friendViewHolder.nameText = (TextView) rowView.findViewById(R.id.recommend_exercise_exercise_name);
					friendViewHolder.numberText = (TextView) rowView.findViewById(R.id.recommend_exercise_price);
					friendViewHolder.inviteText = (TextView) rowView.findViewById(R.id.recommend_exercise_excellent_amount);
					friendViewHolder.actionText = (TextView) rowView.findViewById(R.id.recommend_exercise_moderate_amount);
					friendViewHolder.tagText = (TextView) rowView.findViewById(R.id.recommend_exercise_negative_amount);
					friendViewHolder.subtitleText = (TextView) rowView.findViewById(R.id.recommend_exercise_whithout_comment);
					friendViewHolder.badgeImage = (ImageView) rowView.findViewById(R.id.recommend_exercise_has_buy_logo);
					itemViewState.setTitleState(sectionFriendHolders);
					break;
				}
				case 8: {
					// Type 8: header, student card and a poster image. No countText is bound, so
					// bindCommon's null check skips the content line for these rows.
					HeaderBodyIconHolders iconHolders = new HeaderBodyIconHolders();
					SectionViewHolder sectionViewHolder = new SectionViewHolder();
					InviteViewHolder inviteViewHolder = new InviteViewHolder();
					iconHolders.setHeaderHolder(sectionViewHolder);
					iconHolders.setBodyHolder(inviteViewHolder);

					sectionViewHolder = iconHolders.getHeaderHolder();
					inviteViewHolder = iconHolders.getBodyHolder();

					sectionViewHolder.titleText = (TextView) rowView.findViewById(R.id.student_share_special_collection_title);
					sectionViewHolder.moreText = (TextView) rowView.findViewById(R.id.student_share_special_collection_invide_time);
					sectionViewHolder.rootLayout = (LinearLayout) rowView.findViewById(R.id.student_share_special_collection_delete);

					inviteViewHolder.bodyLayout = (RelativeLayout) rowView.findViewById(R.id.student_share_special_collection_body_layout);
					inviteViewHolder.avatarImage = (ImageView) rowView.findViewById(R.id.student_share_special_collection_photo);
					inviteViewHolder.badgeImage = (ImageView) rowView.findViewById(R.id.student_share_special_collection_is_friend);
					inviteViewHolder.nameText = (TextView) rowView.findViewById(R.id.student_share_special_collection_name);
					inviteViewHolder.arrowImage = (ImageView) rowView.findViewById(R.id.student_share_special_collection_gender);
					inviteViewHolder.statusText = (TextView) rowView.findViewById(R.id.student_share_special_collection_school_grade);
					inviteViewHolder.footerLayout = (RelativeLayout) rowView.findViewById(R.id.student_share_special_collection_student_other_layout);
					inviteViewHolder.titleText = (TextView) rowView.findViewById(R.id.student_share_special_collection_friend_amount);
					inviteViewHolder.subtitleText = (TextView) rowView.findViewById(R.id.student_share_special_collection_support_amount);
					iconHolders.setIconImage((ImageView) rowView.findViewById(R.id.special_poster));
					itemViewState.setActionState(iconHolders);
					break;
				}
			}
		}

		// At this point rowView always has the ItemViewState tag from this adapter, either just
		// made or kept from a recycled row of the same type.
		ItemViewState itemViewState = (ItemViewState) rowView.getTag();

		DynamicItemCommon dynamicItemCommon = item.getDynamicItemCommon();
		DynamicHost dynamicHost = item.getDynamicHost();
		DynamicData dynamicData = item.getDynamicData();
		String typeString = item.getDynamicItemCommon().getType();
		int typeName;
		// This parse treats an empty type as 0, separate from getItemViewType. typeName therefore
		// picks both the holder composite and the show/hide rules in the bind helpers.
		if (!CharSequenceUtils.isEmpty(typeString)) {
			typeName = Integer.parseInt(typeString);
		} else {
			typeName = 0;
		}
		switch (typeName) {
			case 0: {
				HeaderFilterFriendHolders filterFriendHolders = itemViewState.getHeaderState();
				DynamicTeacher dynamicTeacher = dynamicHost.getDynamicTeacher();
				AudioSet audioSet = dynamicData.getAudioSet();

				SectionViewHolder sectionViewHolder = filterFriendHolders.getHeaderHolder();
				ContactViewHolder contactViewHolder = filterFriendHolders.getBodyHolder();
				FriendViewHolder friendViewHolder = filterFriendHolders.getFriendHolder();
				// Type 0 binding: the teacher avatar and audio container get this listener and the
				// position tag. The container's id makes onClick open the detail screen with
				// fromDynamic true.
				contactViewHolder.avatarImage.setOnClickListener(this);
				contactViewHolder.avatarImage.setTag(Integer.valueOf(position));
				friendViewHolder.container.setOnClickListener(this);
				friendViewHolder.container.setTag(position);
				bindCommon(sectionViewHolder, dynamicItemCommon);
				bindTeacher(contactViewHolder, dynamicTeacher, typeName);
				bindAudio(friendViewHolder, audioSet);
				break;
			}
			case 1: {
				// Type 1 binding: bindTeacher runs before bindPost so the post's counts and footer
				// visibility override the teacher values on the shared views.
				HeaderFilterGridHolders bodyGridHolders = itemViewState.getBodyState();
				DynamicTeacher dynamicTeacher = dynamicHost.getDynamicTeacher();
				DynamicPost dynamicPost = dynamicData.getDynamicPost();

				SectionViewHolder sectionViewHolder = bodyGridHolders.getHeaderHolder();
				ContactViewHolder contactViewHolder = bodyGridHolders.getBodyHolder();
				ImageGridViewHolder imageGridViewHolder = bodyGridHolders.getImageGridHolder();
				contactViewHolder.avatarImage.setOnClickListener(this);
				contactViewHolder.avatarImage.setTag(Integer.valueOf(position));
				imageGridViewHolder.headerLayout.setOnClickListener(this);
				imageGridViewHolder.headerLayout.setTag(Integer.valueOf(position));
				bindCommon(sectionViewHolder, dynamicItemCommon);
				bindTeacher(contactViewHolder, dynamicTeacher, typeName);
				bindPost(imageGridViewHolder, dynamicPost, typeName, position);
				break;
			}
			case 2: {
				// Type 2 binding: the host is a student and the data holds the followed teacher.
				// The delete control, student avatar and teacher card all carry the position tag
				// for onClick.
				HeaderLeftRightHolders avatarHolders = itemViewState.getLeftRightState();
				DynamicStudent dynamicStudent = dynamicHost.getDynamicStudent();
				DynamicTeacher dynamicTeacher = dynamicData.getDynamicTeacher();

				SectionViewHolder sectionViewHolder = avatarHolders.getHeaderHolder();
				InviteViewHolder inviteViewHolder = avatarHolders.getLeftHolder();
				ContactViewHolder contactViewHolder = avatarHolders.getRightHolder();
				sectionViewHolder.rootLayout.setOnClickListener(this);
				sectionViewHolder.rootLayout.setTag(Integer.valueOf(position));
				inviteViewHolder.avatarImage.setOnClickListener(this);
				inviteViewHolder.avatarImage.setTag(Integer.valueOf(position));
				contactViewHolder.headerLayout.setOnClickListener(this);
				contactViewHolder.headerLayout.setTag(Integer.valueOf(position));
				bindCommon(sectionViewHolder, dynamicItemCommon);
				bindStudent(inviteViewHolder, dynamicStudent, typeName, true);
				bindTeacher(contactViewHolder, dynamicTeacher, typeName);
				break;
			}
			case 3: {
				// Type 3 binding: bindStudent runs before bindPost, and both run after bindCommon,
				// so the post text is what the shared content view ends up showing.
				HeaderBodyGridHolders bodyGridHolders = itemViewState.getNameState();
				DynamicStudent dynamicStudent = dynamicHost.getDynamicStudent();
				DynamicPost dynamicPost = dynamicData.getDynamicPost();

				SectionViewHolder sectionViewHolder = bodyGridHolders.getHeaderHolder();
				InviteViewHolder inviteViewHolder = bodyGridHolders.getBodyHolder();
				ImageGridViewHolder imageGridViewHolder = bodyGridHolders.getImageGridHolder();
				sectionViewHolder.rootLayout.setOnClickListener(this);
				sectionViewHolder.rootLayout.setTag(Integer.valueOf(position));
				inviteViewHolder.avatarImage.setOnClickListener(this);
				inviteViewHolder.avatarImage.setTag(Integer.valueOf(position));
				imageGridViewHolder.headerLayout.setOnClickListener(this);
				imageGridViewHolder.headerLayout.setTag(Integer.valueOf(position));
				bindCommon(sectionViewHolder, dynamicItemCommon);
				bindStudent(inviteViewHolder, dynamicStudent, typeName, true);
				bindPost(imageGridViewHolder, dynamicPost, typeName, position);
				break;
			}
			case 4: {
				// Type 4 binding: the student binder runs before bindCommon here. They write to
				// separate views, so the order does not change the result.
				HeaderBodyFriendHolders bodyFriendHolders = itemViewState.getFriendState();
				DynamicStudent dynamicStudent = dynamicHost.getDynamicStudent();
				AudioSet audioSet = dynamicData.getAudioSet();

				SectionViewHolder sectionViewHolder = bodyFriendHolders.getHeaderHolder();
				InviteViewHolder inviteViewHolder = bodyFriendHolders.getBodyHolder();
				FriendViewHolder friendViewHolder = bodyFriendHolders.getFriendHolder();
				sectionViewHolder.rootLayout.setOnClickListener(this);
				sectionViewHolder.rootLayout.setTag(Integer.valueOf(position));
				inviteViewHolder.avatarImage.setOnClickListener(this);
				inviteViewHolder.avatarImage.setTag(Integer.valueOf(position));
				friendViewHolder.container.setOnClickListener(this);
				friendViewHolder.container.setTag(position);
				bindStudent(inviteViewHolder, dynamicStudent, typeName, true);
				bindCommon(sectionViewHolder, dynamicItemCommon);
				bindAudio(friendViewHolder, audioSet);
				break;
			}
			case 5: {
				// Type 5 binding: the host student is drawn on the left and the data student on
				// the right. With viewType 7 the left card shows friendDetail instead.
				HeaderDualHolders avatarHolders = itemViewState.getAvatarState();
				DynamicStudent dynamicStudentLeft = dynamicHost.getDynamicStudent();
				DynamicStudent dynamicStudentRight = dynamicData.getDynamicStudent();

				SectionViewHolder sectionViewHolder = avatarHolders.getHeaderHolder();
				InviteViewHolder leftInViteViewHolder = avatarHolders.getLeftHolder();
				InviteViewHolder rightInviteViewHolder = avatarHolders.getRightHolder();

				sectionViewHolder.rootLayout.setOnClickListener(this);
				sectionViewHolder.rootLayout.setTag(Integer.valueOf(position));
				leftInViteViewHolder.avatarImage.setOnClickListener(this);
				leftInViteViewHolder.avatarImage.setTag(Integer.valueOf(position));
				rightInviteViewHolder.headerLayout.setOnClickListener(this);
				rightInviteViewHolder.headerLayout.setTag(Integer.valueOf(position));
				bindCommon(sectionViewHolder, dynamicItemCommon);
				bindStudent(leftInViteViewHolder, dynamicStudentLeft, typeName, true);
				bindStudent(rightInviteViewHolder, dynamicStudentRight, typeName, false);
				break;
			}
			case 6: {
				// Type 6 binding: no delete or avatar listener is set, only the teacher card click
				// that opens the teacher detail screen.
				SectionFilterHolders sectionFilterHolders = itemViewState.getDetailState();
				DynamicTeacher dynamicTeacher = dynamicData.getDynamicTeacher();

				SectionViewHolder sectionViewHolder = sectionFilterHolders.getSectionHolder();
				ContactViewHolder contactViewHolder = sectionFilterHolders.getBodyHolder();
				contactViewHolder.headerLayout.setOnClickListener(this);
				contactViewHolder.headerLayout.setTag(Integer.valueOf(position));
				bindCommon(sectionViewHolder, dynamicItemCommon);
				bindTeacher(contactViewHolder, dynamicTeacher, typeName);
				break;
			}
			case 7: {
				// Type 7 binding: the container gets this listener and position tag, then header
				// and audio card are filled.
				SectionFriendHolders sectionFriendHolders = itemViewState.getTitleState();
				AudioSet audioSet = dynamicData.getAudioSet();
				SectionViewHolder sectionViewHolder = sectionFriendHolders.getSectionHolder();
				FriendViewHolder friendViewHolder = sectionFriendHolders.getFriendHolder();
				friendViewHolder.container.setOnClickListener(this);
				friendViewHolder.container.setTag(position);
				bindCommon(sectionViewHolder, dynamicItemCommon);
				bindAudio(friendViewHolder, audioSet);
				break;
			}
			case 8: {
				// Type 8 binding: the student avatar and the poster both carry the position. The
				// poster opens the special collection screen and loads the collection's title
				// image.
				HeaderBodyIconHolders iconHolders = itemViewState.getActionState();
				SectionViewHolder sectionViewHolder = iconHolders.getHeaderHolder();
				InviteViewHolder inviteViewHolder = iconHolders.getBodyHolder();
				DynamicStudent dynamicStudent = dynamicHost.getDynamicStudent();
				inviteViewHolder.avatarImage.setTag(position);
				inviteViewHolder.avatarImage.setOnClickListener(this);
				iconHolders.getIconImage().setOnClickListener(this);
				iconHolders.getIconImage().setTag(position);
				bindCommon(sectionViewHolder, dynamicItemCommon);
				bindStudent(inviteViewHolder, dynamicStudent, typeName, true);
				ImageView imageView = iconHolders.getIconImage();
				DynamicSpecialCollection specialCollection = dynamicData.getSpecialCollection();
				String imgUrl = specialCollection.getTitleUrl();
				ImageLoader.getInstance().displayImage(imgUrl, imageView, EDUApplication.defaultImageOptions,
				    null);
				break;
			}
		}
		return rowView;
	}

	/** click event bind */
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_up_vote: {
				// The up-vote branch stores the tag, item, vote direction, post id and user id in
				// fields, because onSuccess reads them when the request returns. A second up-vote
				// click before the response replaces them, and onSuccess then applies to the newer
				// click.
				clickedTag = (ItemState) view.getTag();
				int position = clickedTag.getPosition();
				if (items != null && items.get(position) != null
				    && items.get(position).getDynamicData() != null) {
					currentItem = items.get(position);
					canUpVote = items.get(position).getDynamicData().getDynamicPost().canUpVote;
					postId = items.get(position).getDynamicData().getDynamicPost().id;
					UserInfo userInfo = AppPreferences.getUser(context);
					// The user id comes from the stored user, falling back to the separately
					// stored id when that is empty. With no stored user the id from an earlier
					// click, or null, is sent.
					if (userInfo != null) {
						userId = userInfo.getUser_id();
						if (CharSequenceUtils.isEmpty(userId)) {
							userId = AppPreferences.getUserId(context);
						}
					}
					// canUpVote true sends an add request, otherwise a remove request. onSuccess
					// uses the same stored flag to decide which way to change the count.
					if (canUpVote) {
						DynamicApi formApi = new DynamicApi(context, 1);
						formApi.setListener(this);
						formApi.addUpvote(postId, userId);
					} else {
						DynamicApi formApi = new DynamicApi(context, 1);
						formApi.setListener(this);
						formApi.removeUpvote(postId, userId);
					}
				}
				break;
			}
			// Teacher cards in type 2 and type 6 rows open the teacher detail screen for the data
			// teacher, passing its id as "teacher_id".
			case R.id.recommend_teacher_teacher:
			case R.id.student_follow_teacher_teacher: {
				int position = (Integer) view.getTag();
				if (items != null && items.get(position) != null
				    && items.get(position).getDynamicData() != null
				    && items.get(position).getDynamicData().getDynamicTeacher() != null) {
					String teacherId = items.get(position).getDynamicData().getDynamicTeacher().getId();
					Intent intent = new Intent(context, TeacherDetailNewActivity.class);
					intent.putExtra("teacher_id", teacherId);
					context.startActivity(intent);
				}
				break;
			}
			// Teacher avatars in type 0 and type 1 rows open the host teacher's detail, unless the
			// adapter was made read-only.
			case R.id.teacher_sell_exercises_photo:
			case R.id.teacher_share_post_photo: {
				int position = (Integer) view.getTag();
				if (!readOnly && items != null && items.get(position) != null
				    && items.get(position).getDynamicHost() != null
				    && items.get(position).getDynamicHost().getDynamicTeacher() != null) {
					String userId = items.get(position).getDynamicHost().getDynamicTeacher().getId();
					TeacherDetailNewActivity.start((Activity) context, userId);
				}
				break;
			}
			// For the right-hand student of a type 5 row: if the friend flag does not parse as
			// true, including when it is null, a friend request goes through
			// FriendSupportPresenter. Otherwise the friend's detail screen opens.
			case R.id.student_add_friend_friend: {
				int position = (Integer) view.getTag();
				if (items != null && items.get(position) != null
				    && items.get(position).getDynamicData() != null
				    && items.get(position).getDynamicData().getDynamicStudent() != null) {
					String isFriend = items.get(position).getDynamicData().getDynamicStudent().getIsFriend();
					String friendId = items.get(position).getDynamicData().getDynamicStudent().getId();
					if (!Boolean.parseBoolean(isFriend)) {// no new friend
						FriendSupportPresenter presenter = new FriendSupportPresenter(context, 1);
						presenter.askQuestion(friendId);
					} else {
						FriendDetailNewActivity.start((Activity) context, friendId, 1);
					}
				}
				break;
			}
			// The audio container of a type 4 row opens the detail screen with fromDynamic false.
			// The type 0 container below passes true.
			case R.id.student_share_buy_exercise_exercise_common: {
				openAudioDetail((Integer) view.getTag(), false);
				break;
			}
			case R.id.teacher_sell_exercises_exercise: {
				openAudioDetail((Integer) view.getTag(), true);
				break;
			}
			// Tapping a student's post in a type 3 row opens the circle detail screen for the post
			// id, with a flag marking it as coming from a notification.
			case R.id.student_share_post_teacher_post: {
				int position = (Integer) view.getTag();
				if (items != null && items.get(position) != null
				    && items.get(position).getDynamicData() != null
				    && items.get(position).getDynamicData().getDynamicPost() != null) {
					String topicId = items.get(position).getDynamicData().getDynamicPost().id;
					Intent intent = new Intent(context, CircleDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("topic_id", topicId);
					bundle.putBoolean("fromNotification", true);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
				break;
			}
			// Tapping a teacher's post in a type 1 row opens the teacher dynamic detail screen for
			// the post id.
			case R.id.teacher_post: {
				int position = (Integer) view.getTag();
				if (items != null && items.get(position) != null
				    && items.get(position).getDynamicData() != null
				    && items.get(position).getDynamicData().getDynamicPost() != null) {
					String dynamicId = items.get(position).getDynamicData().getDynamicPost().id;
					Intent intent = new Intent(context, DynamicTeacherDetailActivity.class);
					intent.putExtra("dynamic_id", dynamicId);
					context.startActivity(intent);
				}
				break;
			}
			// The delete controls of types 2 to 5 open a confirm dialog. The item's common id and
			// position go to a DeleteDynamicConfirmListener, which receives this adapter.
			case R.id.student_add_friend_host_delete:
			case R.id.student_follow_teacher_delete_student:
			case R.id.student_share_buy_exercise_delete:
			case R.id.student_share_post_delete: {
				int position = (Integer) view.getTag();
				if (items != null && items.get(position) != null
				    && items.get(position).getDynamicItemCommon() != null
				    && items.get(position).getDynamicItemCommon() != null) {
					String dynamicTopicId = items.get(position).getDynamicItemCommon().getId();
					ConfirmDialog dialog = new ConfirmDialog(context,
					    1, "是否删除该动态?", "取消", "删除",
					    new DeleteDynamicConfirmListener(this, dynamicTopicId, position));
					dialog.show();
				}
				break;
			}
			// Student avatars open the host student's friend detail only when the host's friend
			// flag is exactly "true". For a non-friend the tap does nothing.
			case R.id.student_add_friend_host_photo:
			case R.id.student_follow_teacher_photo_student:
			case R.id.student_follow_teacher_photo:
			case R.id.student_share_buy_exercise_photo:
			case R.id.student_share_post_photo:
			case R.id.student_share_special_collection_photo: {
				int position = (Integer) view.getTag();
				if (items != null && items.get(position) != null
				    && items.get(position).getDynamicHost() != null
				    && items.get(position).getDynamicHost().getDynamicStudent() != null
				    && "true".equals(items.get(position).getDynamicHost().getDynamicStudent().getIsFriend())) {
					String friendId = items.get(position).getDynamicHost().getDynamicStudent().getId();
					FriendDetailNewActivity.start((Activity) context, friendId, 1);
				}
				break;
			}
			// The type 8 poster opens the special collection page, passing the collection's id,
			// content, title and banner URL along with the row position.
			case R.id.special_poster: {
				int position = (Integer) view.getTag();
				if (items != null && items.get(position) != null) {
					DynamicSpecialCollection specialCollection = items.get(position).getDynamicData()
					    .getSpecialCollection();
					if (specialCollection != null) {
						Intent intent = new Intent(context, JsBridgeActivity.class);
						intent.putExtra("specialId", specialCollection.getId());
						intent.putExtra("otherId", "");
						intent.putExtra("specialListPos", position);
						intent.putExtra("description", specialCollection.getContent());
						intent.putExtra("title", specialCollection.getTitle());
						intent.putExtra("banner", specialCollection.getTitleUrl());
						context.startActivity(intent);
					}
				}
				break;
			}
		}

	}

	/**
	 * These five fields carry one up-vote click from onClick to onSuccess. They are empty until
	 * the first up-vote click, so onSuccess must not see a SimpleResp before then.
	 */
	private ItemState clickedTag;
	private boolean canUpVote;
	private String postId;
	private String userId;
	private DynamicItem currentItem;

	@Override
	public final void onSuccess(Object result) {
		if (result instanceof ReceiveFriendRequestModel) {
			Logger.logError("", "");
		} else if (result instanceof SimpleResp) {
			if (canUpVote) {
				currentItem.getDynamicData().getDynamicPost().canUpVote = false;
				int upVoteCount = currentItem.getDynamicData().getDynamicPost().countUpVote;
				upVoteCount += 1;
				currentItem.getDynamicData().getDynamicPost().countUpVote = upVoteCount;
				clickedTag.getHolder().photoTitle.setText(String.valueOf(upVoteCount));
				clickedTag.getHolder().photoIcon
				    .setImageResource(R.drawable.cbg_ictask_circle_redflower_down);
			} else {
				currentItem.getDynamicData().getDynamicPost().canUpVote = true;
				int upVoteCount = currentItem.getDynamicData().getDynamicPost().countUpVote;
				upVoteCount -= 1;
				currentItem.getDynamicData().getDynamicPost().countUpVote = upVoteCount;
				clickedTag.getHolder().photoTitle.setText(String.valueOf(upVoteCount));
				clickedTag.getHolder().photoIcon
				    .setImageResource(R.drawable.cbg_ictask_circle_redflower_up);
			}
		}

	}

	@Override
	public final void onFailure(Object error) {
	}

	/**
	 * Opens the detail screen for a row's audio set, passing the set id and the fromDynamic flag.
	 * Sets of type 2 open the spot-question screen, all others the exercise-book screen, mirroring
	 * the type 2 badge in bindAudio.
	 */
	private void openAudioDetail(int position, boolean fromDynamic) {
		if (items != null && items.get(position) != null
		    && items.get(position).getDynamicData() != null
		    && items.get(position).getDynamicData().getAudioSet() != null) {
			AudioSet audioSet = items.get(position).getDynamicData().getAudioSet();
			String itemId = audioSet.getId();
			if (audioSet.type == 2) {
				SpotQuestionDetailActivity.start((Activity) context, itemId, fromDynamic);
			} else {//audio set
				ExerciseBookDetailActivity.launch((Activity) context, itemId, fromDynamic);
			}
		}
	}
}
