package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.model.RankListItem;
import com.calsazo.education.util.CharSequenceUtils;

import java.util.ArrayList;

/**
 * 人气排行榜列表：one row per ranked user, in server order, numbered from 1.
 */
public final class RankListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;

	private ArrayList<RankListItem> rankItems;

	public RankListAdapter(Activity activity, ArrayList<RankListItem> rankItems) {
		this.activity = activity;
		this.rankItems = rankItems;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ArrayList<RankListItem> getRankItems() {
		return rankItems;
	}

	public void setRankItems(ArrayList<RankListItem> rankItems) {
		// Only swaps the reference. The caller calls notifyDataSetChanged to redraw.
		this.rankItems = rankItems;
	}

	@Override
	public int getCount() {
		// A null list shows no rows. getItem and getView have no null check, but the list only
		// asks them for positions below getCount.
		return rankItems == null ? 0 : rankItems.size();
	}

	@Override
	public Object getItem(int position) {
		return rankItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the views of one ranking row.
	 */
	static final class RankListHolder {
		TextView rankView;
		ImageView avatarView;
		TextView nameView;
		TextView schoolView;
		TextView popularityView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankListHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.popular_friend_item, null);
			holder = new RankListHolder();
			convertView.setTag(holder);

			holder.rankView = (TextView) convertView.findViewById(R.id.rank);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.popular_friend_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.popular_friend_name);
			holder.schoolView = (TextView) convertView.findViewById(R.id.popular_friend_school);
			holder.popularityView = (TextView) convertView.findViewById(R.id.popularity);
		} else {
			holder = (RankListHolder) convertView.getTag();
		}

		RankListItem item = rankItems.get(position);
		// A missing or empty school or grade falls back to fixed placeholder texts.
		String school = CharSequenceUtils.isEmpty(item.edu_school) ? "未知学校" : item.edu_school;
		String grade = CharSequenceUtils.isEmpty(item.edu_grade) ? "未知年级" : item.edu_grade;
		// The rank is the position plus one (row 0 shows 1), so the list must already be in rank
		// order.
		holder.rankView.setText(String.valueOf(position + 1));
		holder.nameView.setText(item.loginname);
		holder.schoolView.setText(school + " " + grade);
		// supports_count fills the format argument of rank_popularity.
		holder.popularityView.setText(activity.getString(R.string.rank_popularity, item.supports_count));
		// Loaded on every bind, so a recycled row gets this user's url.
		ImageLoader.getInstance().displayImage(item.profile_image_url, holder.avatarView, EDUApplication.standardImageOptions);
		return convertView;
	}

}
