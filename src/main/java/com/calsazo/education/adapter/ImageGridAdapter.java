/*
 * Feeds a grid of up to four picked image paths followed by an add tile, or in show mode loads
 * each path as an image address. The constructor always starts in upload mode. In that mode
 * getCount and getView agree that the add tile sits right after the last path while fewer than
 * four paths exist.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {

	private static final int UPLOAD_IMG = 1000;
	private static final int SHOW_IMG = 1001;

	private LayoutInflater inflater = null;
	private ArrayList<String> paths;
	int mode = 0;

	public ImageGridAdapter(Context context, ArrayList<String> paths) {
		inflater = LayoutInflater.from(context);
		this.paths = paths;

		mode = UPLOAD_IMG;
	}

	@Override
	public int getCount() {
		// Upload mode adds one cell for the add tile until four paths exist. For example, null or
		// zero paths give 1 cell, 3 paths give 4, and 4 paths give 4 with no tile.
		if (mode == UPLOAD_IMG) {
			if (paths == null) {
				return 1;
			} else if (paths != null && paths.size() <= 0) {
				return paths.size() + 1;
			} else {
				return paths.size() < 4 ? paths.size() + 1 : paths.size();
			}
		} else {
			// Show mode needs a non-null list.
			return paths.size();
		}

	}

	@Override
	public Object getItem(int position) {
		// The add tile has no path, so asking for its position returns null.
		return paths != null && position < paths.size() ? paths.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		if (convertView == null) {
			holder = new CardViewHolder();
			convertView = inflater.inflate(R.layout.item_imagepublish, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_image);

			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}
		if (mode == UPLOAD_IMG) {
			// Null paths, or the cell just past the last path while there are fewer than four,
			// show the add icon.
			if (paths == null || paths.size() < 4 && position == paths.size()) {
				holder.icon.setBackgroundResource(R.drawable.icon_add);
			} else {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// An inSampleSize of 2 decodes at half the width and half the height, a quarter of
				// the pixels.
				opt.inSampleSize = 2;
				Bitmap bmp = BitmapFactory.decodeFile(paths.get(position), opt);// 生成压缩的图片

				Bitmap bitmap = CommonUtils.processBitmap(bmp);

				holder.icon.setImageBitmap(bitmap);
			}
		} else if (mode == SHOW_IMG) {
			UiUtils.loadImage(paths.get(position) + "v1", holder.icon, EDUApplication.defaultImageOptions);
		}

		return convertView;
	}

}
