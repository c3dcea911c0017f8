// Stand-in for the pull-to-refresh library (list views refreshed by pulling past an end): obfuscated
// last-item-visible listener, called when the list comes to rest with its last item shown.
package com.handmark.pulltorefresh.library;

public interface j {
    void a();
}
