package com.viewpagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of tab views inside TabPageIndicator2's scroll view.
 */
final class d extends LinearLayout {

    d(Context context) {
        super(context);
        // Horizontal, so the tabs sit in one row that the scroll view moves sideways.
        setOrientation(HORIZONTAL);
    }
}
