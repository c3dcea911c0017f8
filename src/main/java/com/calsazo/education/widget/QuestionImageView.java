package com.calsazo.education.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The question photo above the answers; its scroll height is the photo's height at the view's
 * width.
 */
public class QuestionImageView extends ImageView {

	public QuestionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Height of the shown photo scaled to the view width; 0 while nothing is shown or before
	 * layout.
	 */
	public final int getScrollHeight() {
		Drawable drawable = getDrawable();
		// A width of zero or less, as a drawable without a size reports, returns 0 instead of
		// dividing by it.
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) {
			return 0;
		}
		// Multiplies before dividing, so integer truncation happens once. For example, a 400x300
		// photo in an 800-wide view gives 300*800/400 = 600.
		return drawable.getIntrinsicHeight() * getWidth() / drawable.getIntrinsicWidth();
	}

	/**
	 * Shows a blank grey area where the photo could not be loaded.
	 */
	public final void showEmptyImage() {
		setImageDrawable(null);
		setBackgroundColor(Color.LTGRAY);
	}
}
