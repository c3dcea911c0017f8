/*
 * An ImageView that zooms by moving its own frame edges outward or inward. zoom with type 3 grows
 * the view and type 4 shrinks it, each side moving by percent of the current width or height.
 * Growth stops at a size cap, and shrinking stops at two thirds of the original size recorded by
 * setOriginalSize2. The static sTooLarge flag, shared by every instance, is set when growth hits
 * the cap and cleared when shrinking hits its floor.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.calsazo.education.util.Logger;

public class CSImage extends ImageView {
    public CSImage(Context contex, int width, int height) {
        super(contex);
    }

    public CSImage(Context context) {
        super(context);
    }

    public CSImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static Boolean sTooLarge = false;
    /**
     * Copy of the last bounds applied by zoom.
     */
    Rect frame = new Rect();
    int left, right, top, bottom;
    private int originalWidth = 0;
    private int originalHeight = 0;


    public final void setOriginalSize2(int width, int height) {
        originalWidth = width;
        originalHeight = height;
    }

    public final void zoom(float percent, int type) {
        if (type == 3) {
            if (getWidth() < 6000 && getHeight() < 5000) {
                // Each edge moves by percent of the current size, so the width grows by twice
                // that. At width 500 and percent 0.04, each side moves 20 and the width becomes
                // 540.
                left = getLeft() - (int) (getWidth() * percent);
                top = getTop() - (int) (getHeight() * percent);
                right = getRight() + (int) (getWidth() * percent);
                bottom = getBottom() + (int) (getHeight() * percent);

                Logger.logDebug("before setFrame", "left:" + getLeft() + " top:" + getTop() + " right:" + getRight() + " bottom:" + getBottom());

                this.setFrame(left, top, right, bottom);
                frame.set(left, top, right, bottom);

                Logger.logDebug("after setFrame", "left:" + getLeft() + " top:" + getTop() + " right:" + getRight() + " bottom:" + getBottom());


            } else {
                // force to set sTooLarge  to true
                sTooLarge = true;
            }
        } else if (type == 4) {
            // Scale down
            if (originalWidth == 0 || originalHeight == 0) {
                Logger.logError("image", "originalPic width or height is zero, call method setOriginalSize() first");
                // Zero sizes fall back to 100 so the two-thirds floor below has a value.
                originalWidth = (originalWidth == 0) ? 100 : originalWidth;
                originalHeight = (originalHeight == 0) ? 100 : originalHeight;
            }
            // Integer math sets the floor: an original width of 900 gives 600, so shrinking stops
            // once the width is 600 or less.
            if (getWidth() > originalWidth * 2 / 3 && getHeight() > originalHeight * 2 / 3) {
                left = getLeft() + (int) (getWidth() * percent);
                top = getTop() + (int) (getHeight() * percent);
                right = getRight() - (int) (getWidth() * percent);
                bottom = getBottom() - (int) (getHeight() * percent);

                this.setFrame(left, top, right, bottom);
                frame.set(left, top, right, bottom);

            } else {
                sTooLarge = false;
            }
        }
    }
}
