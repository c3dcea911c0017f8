package com.calsazo.education;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.widget.CSTouchImage;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A picture (extra image_url) on the whole screen, to pan and zoom; a spinner shows until it has loaded.
 */
public class CWSeeImageActivity extends BaseFragmentActivity {

    CSTouchImage touchImage;
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cw_see_image);
        touchImage = (CSTouchImage) findViewById(R.id.see_image_touch);
        progressBar = (ProgressBar) findViewById(R.id.see_image_progress);
        // Hidden while the spinner shows; the load listener is what brings it back.
        touchImage.setVisibility(View.GONE);
        // loadImage gives the bitmap to the listener instead of binding it to a view, so the
        // listener decides what shows.
        ImageLoader.getInstance().loadImage(getIntent().getStringExtra("image_url"), new ImageLoadListener3(this));
    }
}
