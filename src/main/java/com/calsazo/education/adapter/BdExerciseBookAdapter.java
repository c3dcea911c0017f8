package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.model.BdExerciseBookModel.ExerciseBookItem;
import com.calsazo.education.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Exercise book list showing a teacher's details and a price label. vip is read at construction
 * and read again in getItems.
 */
public final class BdExerciseBookAdapter extends BaseAdapter {

	Context context;

	private LayoutInflater inflater = null;
	private boolean vip = false;

	private ArrayList<ExerciseBookItem> items;

	/**
	 * The list is held by reference, not copied, so markBought changes the caller's items too.
	 */
	public BdExerciseBookAdapter(Context context, ArrayList<ExerciseBookItem> items) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.vip = CommonUtils.isMember(this.context);
		this.items = items;
	}

	public ArrayList<ExerciseBookItem> getItems() {
		// The VIP flag is refreshed here so the price labels bound next use the current
		// membership.
		this.vip = CommonUtils.isMember(this.context);
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position as an Integer, not the ExerciseBookItem; use getItems to read
		// rows.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExerciseBookHolder holder = null;

		// A holder is built once per inflated row and kept as its tag; recycled rows reuse it.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_exers, null);
			holder = new ExerciseBookHolder(this);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar_view);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.nickname_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_view);
			holder.priceView = (TextView) convertView.findViewById(R.id.btn_buy);
			holder.badView = (TextView) convertView.findViewById(R.id.bad_view);
			holder.midView = (TextView) convertView.findViewById(R.id.mid_view);
			holder.goodView = (TextView) convertView.findViewById(R.id.good_view);

			holder.goodLayout = (LinearLayout) convertView.findViewById(R.id.good_layout);
			holder.midLayout = (LinearLayout) convertView.findViewById(R.id.mid_layout);
			holder.badLayout = (LinearLayout) convertView.findViewById(R.id.bad_layout);

			holder.noCommentView = (TextView) convertView.findViewById(R.id.no_comment);
			holder.genderView = (ImageView) convertView.findViewById(R.id.gender_view);
			holder.starView = (ImageView) convertView.findViewById(R.id.star_view);
			holder.followView = (TextView) convertView.findViewById(R.id.follow_view);
			holder.commentContainer = convertView.findViewById(R.id.online_bar_container);
			convertView.setTag(holder);
		} else {
			holder = (ExerciseBookHolder) convertView.getTag();
		}

		// 根据position获取数据
		ExerciseBookItem item = items.get(position);

		ImageLoader.getInstance().displayImage(item.avatarUrl, holder.avatarView, EDUApplication.avatarOptions, null);
		holder.avatarView.setOnClickListener(new TeacherClickListener(this, item));
		holder.nicknameView.setText(item.nickname);
		holder.nameView.setText(item.name);

		// A star value of 0 hides the icon; any other value picks a drawable through CommonUtils.
		if (item.star == 0) {
			holder.starView.setVisibility(View.GONE);
		} else {
			int starDrawable = CommonUtils.getStarDrawable(item.star, true);
			holder.starView.setVisibility(View.VISIBLE);
			holder.starView.setImageResource(starDrawable);
		}

		int gender = item.gender;
		if (1 == gender) {
			holder.genderView.setImageResource(R.drawable.msg_boy);
			holder.avatarView.setBackgroundResource(R.drawable.sex_man);
			holder.genderView.setVisibility(View.VISIBLE);
		} else if (2 == gender) {
			holder.genderView.setVisibility(View.VISIBLE);
			holder.genderView.setImageResource(R.drawable.msg_girl);
			holder.avatarView.setBackgroundResource(R.drawable.sex_woman);
		} else {
			holder.genderView.setVisibility(View.GONE);
			holder.genderView.setImageResource(R.drawable.teacher_no_sex);
		}
		// Visibility is set in both cases, because a recycled row may still show the previous
		// teacher's follow mark.
		if (item.followed) {
			holder.followView.setVisibility(View.VISIBLE);
		} else {
			holder.followView.setVisibility(View.GONE);
		}

		// The three counts are summed only to tell whether any rating exists. A sum of 0 shows the
		// rating label instead of the counts.
		int totalCount = item.goodCounts + item.badCounts + item.midCounts;
		if (totalCount == 0) {
			holder.noCommentView.setVisibility(View.VISIBLE);
			holder.noCommentView.setText(R.string.rating_label);
			holder.goodLayout.setVisibility(View.GONE);
			holder.midLayout.setVisibility(View.GONE);
			holder.badLayout.setVisibility(View.GONE);
		} else {
			// The counts are set, but lines 877–878 hide the mid and bad layouts again, so only
			// "good" shows.
			holder.goodLayout.setVisibility(View.VISIBLE);
			holder.goodView.setText(item.goodCounts + "");
			/*
			 * 中评列表
			 */
			holder.midLayout.setVisibility(View.VISIBLE);
			holder.midView.setText(item.midCounts + "");
			/*
			 * 差评列表
			 */
			holder.badLayout.setVisibility(View.VISIBLE);
			holder.badView.setText(item.badCounts + "");
			holder.noCommentView.setVisibility(View.GONE);
		}
		// 去掉中评、差评
		holder.midLayout.setVisibility(View.GONE);
		holder.badLayout.setVisibility(View.GONE);
		// The comment bar is shown for every row, with or without ratings.
		holder.commentContainer.setVisibility(View.VISIBLE);
		// Label priority: bought, then VIP free, then free, then price.
		if (item.buyStatus) {
			holder.priceView.setText("已购买");
		} else if (vip) {
			holder.priceView.setText("会员免费");
		} else if (item.isFree == 1 || item.price == 0) {
			// Either flag is enough: isFree == 1, or a price of 0.
			holder.priceView.setText(R.string.free);
		} else {
			// Prices are stored in fen. For example, 1250 becomes 12.50 and 50 becomes .50,
			// because the pattern has no leading digit.
			DecimalFormat df = new DecimalFormat("#####.00");
			double yuan = item.price / 100.0;
			
			holder.priceView.setText("\u00A5 " + df.format(yuan));
		}

		return convertView;
	}

	/**
	 * Every item with a matching id is marked bought, with one notify per match. A null bookId
	 * throws.
	 */
	public void markBought(String bookId) {
		for (int i = 0; i < items.size(); i++) {
			String id = items.get(i).id;
			if (bookId.equals(id)) {
				items.get(i).buyStatus = true;
				BdExerciseBookAdapter.this.notifyDataSetChanged();
			}

		}
	}

}
