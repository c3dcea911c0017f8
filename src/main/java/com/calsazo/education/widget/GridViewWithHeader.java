package com.calsazo.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The photo grid in a list header (layout dynamic_detail_list_header); its callers only set the
 * adapter and the number of columns, which GridView does.
 */
public class GridViewWithHeader extends GridView {

	/**
	 * Only the two-argument constructor exists, so the view can be inflated from a layout but not
	 * built with a context alone.
	 */
	public GridViewWithHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
