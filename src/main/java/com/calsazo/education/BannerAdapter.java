/*
 * Builds the views for an image banner in an Activity: one full-size image page per URL, plus a
 * row of dot indicators. Every page image shares one click listener that reads imageUrls and
 * selectedIndex from this adapter. Callers must call initImageViews with the page count before any
 * createIndicator call. They must also keep selectedIndex current through setSelectedIndex,
 * because the click handler opens whichever URL that index points at.
 */
package com.calsazo.education;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 活动banner
 */
public final class BannerAdapter {
    Activity activity = null;

    private String titles[] = null;
    /**
     * Indexed by page position in createBannerView and by selectedIndex in BannerClickListener, so
     * every index used must be within this array.
     */
    String imageUrls[] = null;

    private ImageView[] imageViews = null;

    private ImageView currentImageView = null;

    /**
     * Read by BannerClickListener when a banner is tapped; it starts at 0, the first page.
     */
    int selectedIndex = 0;

    public BannerAdapter(Activity activity, String[] titles, String[] imageUrls) {
        this.activity = activity;
        this.titles = titles;
        this.imageUrls = imageUrls;
    }

    /**
     * Each page is a LinearLayout holding one centre-cropped ImageView that fills it. The image is
     * loaded asynchronously, and BannerImageLoadListener sets the bitmap once loading completes.
     */
    public final View createBannerView(int position) {
        LinearLayout adContainer = new LinearLayout(activity);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1.0f);

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new BannerClickListener(this, (byte) 0));
        adContainer.addView(imageView, layoutparams);

        // 加载网络图片
        ImageLoader.getInstance().displayImage(imageUrls[position],
                imageView, EDUApplication.displayOptions,
                new BannerImageLoadListener(this, imageView));
        return adContainer;
    }

    /**
     * Places the given view at a fixed 20 by 20 size inside a container with 10 pixels of
     * horizontal padding on each side.
     */
    public final View wrapWithPadding(View view) {
        LinearLayout content = new LinearLayout(activity);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                20,
                20, 1.0f);
        content.setPadding(10, 0, 10, 0);
        content.addView(view, contentLayoutParams);
        return content;
    }

    /**
     * 创建指示器数组
     *
     * @param position 指示器数量
     */
    public final void initImageViews(int position) {
        imageViews = new ImageView[position];
    }

    /**
     * Stores the new 20 by 20 dot in imageViews[position], so the array must exist and position
     * must be below its length. Only position 0 starts with the selected drawable, matching the
     * initial selectedIndex of 0.
     */
    public final ImageView createIndicator(int position) {
        currentImageView = new ImageView(activity);
        currentImageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageViews[position] = currentImageView;
        if (position == 0) {
            imageViews[position].setBackgroundResource(R.drawable.banner_dot_selected);
        } else {
            imageViews[position].setBackgroundResource(R.drawable.banner_dot_normal);
        }
        return imageViews[position];
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
