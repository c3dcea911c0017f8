package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.EvaluateListItem;

import java.util.ArrayList;

/**
 * List of evaluation entries. The list must not be null, because getCount calls size() on it.
 */
public final class EvaluateAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private ArrayList<EvaluateListItem> items;

	public EvaluateAdapter(Context context, ArrayList<EvaluateListItem> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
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
		EvaluateHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_newevaluate, null);
			holder = new EvaluateHolder(this);
			convertView.setTag(holder);

			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
		} else {
			holder = (EvaluateHolder) convertView.getTag();
		}

		EvaluateListItem bean = items.get(position);
		String content = bean.content;
		String user_loginname = bean.user_loginname;
		String create_time = bean.create_time;
		// ratingBar is found but never set, so it keeps whatever the layout or an earlier row left
		// in it.
		holder.contentView.setText(content);
		holder.nameView.setText(user_loginname);
		holder.timeView.setText(create_time);
		return convertView;
	}

}
