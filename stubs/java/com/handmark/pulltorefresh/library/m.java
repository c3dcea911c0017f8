// Stand-in for the pull-to-refresh library (list views refreshed by pulling past an end): obfuscated
// two-way refresh listener; a() for a pull from the start, b() for a pull from the end.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface m<V extends View> {
    void a();

    void b();
}
