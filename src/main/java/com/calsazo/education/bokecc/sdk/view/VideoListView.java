/*
 * An empty RelativeLayout subclass exposing only a protected no-argument constructor.
 */
package com.calsazo.education.bokecc.sdk.view;

import android.widget.RelativeLayout;

public class VideoListView extends RelativeLayout {
    protected VideoListView() {
        super(null);
    }
}
