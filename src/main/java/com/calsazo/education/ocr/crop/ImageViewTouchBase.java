package com.calsazo.education.ocr.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view showing a BitmapHolder's bitmap, scaled to fit inside the view.
 */
public class ImageViewTouchBase extends ImageView {

    /**
     * Starts with an empty holder, so getHolder and the subclasses have one before the first
     * setHolder.
     */
    protected BitmapHolder holder = new BitmapHolder(null);

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows the holder's bitmap; fit is kept for callers (the view always fits the bitmap). */
    public void setHolder(BitmapHolder holder, boolean fit) {
        this.holder = holder;
        // This calls super, not this.setImageBitmap: the override would wrap the bitmap again and
        // come back here without end.
        super.setImageBitmap(holder.getBitmap());
    }

    public void setBitmap(Bitmap bitmap, boolean fit) {
        setHolder(new BitmapHolder(bitmap), fit);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap, true);
    }

    public BitmapHolder getHolder() {
        return holder;
    }
}
