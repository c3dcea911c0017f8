// Stand-in for the pull-to-refresh library (list views refreshed by pulling past an end): obfuscated
// pull-state listener, told each time the view's refresh state changes.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface k<V extends View> {
    void a(q state);
}
