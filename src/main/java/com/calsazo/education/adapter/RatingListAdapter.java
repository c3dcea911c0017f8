/*
 * Gives a list of six rating rows from item_ratinglist with no data behind it, so getItem returns
 * null and every id is 0.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calsazo.education.R;

public final class RatingListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	public RatingListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return 6;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RatingListHolder holder = null;
		// A fresh row has its icon, texts, rating bar, count and score views found into a holder,
		// but none of them is filled. The holder is not read back when a row is recycled, so each
		// row shows what the layout itself holds.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ratinglist, null);
			holder = new RatingListHolder(this);
			convertView.setTag(holder);

			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_detail);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_rating_subtitle);

			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_list_bar);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
			holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
		}
		return convertView;
	}

}
