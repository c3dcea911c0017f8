// Stand-in for the pull-to-refresh library (list views refreshed by pulling past an end): obfuscated
// refresh state enum reported to k listeners.
package com.handmark.pulltorefresh.library;

public enum q {
    /**
     * The library's refresh state enum also has MANUAL_REFRESHING and OVERSCROLLING, which this
     * stub leaves out.
     */
    RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}
