package com.calsazo.education.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Caches the views of a post in a dynamic row; imageViews starts empty and the adapter adds the
 * strip's images in order.
 */
public final class ImageGridViewHolder {
	public RelativeLayout headerLayout;
	public TextView headerText;
	public ImageView headerIcon;
	public LinearLayout photoStrip;
	/**
	 * The list is created up front, so adding never hits null. Index i is the strip's i-th image.
	 * Adding a strip's images twice leaves duplicates.
	 */
	public ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	public RelativeLayout contentLayout;
	public TextView contentText;
	public LinearLayout photoLayout;
	public ImageView photoIcon;
	public TextView photoTitle;
	public TextView photoCaption;
	public TextView photoCount;
}
