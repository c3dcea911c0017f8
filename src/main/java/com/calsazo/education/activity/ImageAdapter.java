/*
 * Shows a dynamic's image URLs in rows that reuse an ImageViewHolder kept in the view tag. Each
 * row has both a grid view and a large view, and the adapter's item count decides which one is
 * visible. Tapping a row opens that row's image full screen.
 */
package com.calsazo.education.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsazo.education.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.util.BaseListAdapter;
import com.calsazo.education.util.CharSequenceUtils;

final class ImageAdapter extends BaseListAdapter<String>
{
	final DynamicTeacherDetailActivity activity;

	public ImageAdapter(DynamicTeacherDetailActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ImageViewHolder holder;
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.item_dynamic_image, null);
			holder = new ImageViewHolder(this);
			holder.gridImage = ((ImageView)convertView.findViewById(R.id.iv_dynamic_image));
			holder.singleImage = ((ImageView)convertView.findViewById(R.id.iv_dynamic_image_big));
			convertView.setTag(holder);
		}
		else
		{
			holder = (ImageViewHolder)convertView.getTag();
		}
		String url = getItem(position);
		// A count of 1 shows only singleImage and loads the URL with "v5" appended. A count of 3,
		// for example, shows only gridImage and loads the URL with "v1" appended.
		if (getCount() == 1)
		{
			holder.gridImage.setVisibility(View.GONE);
			holder.singleImage.setVisibility(View.VISIBLE);
			if (!CharSequenceUtils.isEmpty(url))
			{
				// Clearing the large view first keeps a recycled row from showing its previous
				// picture while the new one loads.
				holder.singleImage.setImageResource(0);
				ImageLoader.getInstance().displayImage(url + "v5", holder.singleImage, EDUApplication.imageOptions);
			}
		}
		else
		{
			holder.gridImage.setVisibility(View.VISIBLE);
			holder.singleImage.setVisibility(View.GONE);
			// A null or empty URL loads nothing into the grid view.
			if (!CharSequenceUtils.isEmpty(url))
			{
				ImageLoader.getInstance().displayImage(url + "v1", holder.gridImage, EDUApplication.imageOptions);
			}
		}
		// The click listener is replaced on each bind so it carries this row's URL.
		convertView.setOnClickListener(new ImageClickListener(this, url));
		return convertView;
	}
}
