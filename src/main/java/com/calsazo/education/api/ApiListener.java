package com.calsazo.education.api;

/**
 * Callbacks carry untyped values. Each handler decides what it passes, including null.
 */
public interface ApiListener {
    void onSuccess(Object model);
    void onFailure(Object reason);

    /** The rows the listener reports on changed (AllHistoryFragment's, while they are picked). */
    default void onRefreshComplete(Object model) {
    }
}
