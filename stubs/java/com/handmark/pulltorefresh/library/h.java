// Stand-in for the pull-to-refresh library (list views refreshed by pulling past an end): obfuscated
// mode enum that the callers hand to a(h); it maps onto PullToRefreshBase.Mode by name.
package com.handmark.pulltorefresh.library;

public enum h {
    /**
     * Only BOTH is defined here; the library's mode enum also has DISABLED, PULL_FROM_START,
     * PULL_FROM_END and MANUAL_REFRESH_ONLY.
     */
    BOTH
}
