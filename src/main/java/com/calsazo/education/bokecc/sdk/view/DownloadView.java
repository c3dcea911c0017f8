/*
 * Declares an empty RelativeLayout subclass with only a protected constructor.
 */
package com.calsazo.education.bokecc.sdk.view;

import android.widget.RelativeLayout;

public class DownloadView extends RelativeLayout {

    protected DownloadView() {
        super(null);
    }
}
