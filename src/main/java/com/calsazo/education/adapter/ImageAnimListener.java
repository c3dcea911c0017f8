package com.calsazo.education.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * When the animation ends, removes the view from its container and returns it to the adapter's
 * recycler for reuse.
 */
final class ImageAnimListener implements com.d.a.b {
    private RelativeLayout container;
    final CircleAdapter owner;
    private ImageView imageView;

    public ImageAnimListener(CircleAdapter adapter, ImageView view, RelativeLayout layout) {
        owner = adapter;
        imageView = view;
        container = layout;
    }

    @Override
    public final void a(com.d.a.a_2 animation) {
    }

    @Override
    public final void b(com.d.a.a_2 animation) {
        container.removeView(imageView);
        owner.imageRecycler.release(imageView);
    }
}
