package com.calsazo.education.fragment;

/**
 * Outcome of taking a set on the user's membership: onConfirm when the server grants it, onCancel
 * when it refuses, and onNotMember when the user is no member, so nothing is asked of the server.
 */
public interface MediaCallback extends AreaSelectListener {
    /**
     * Called instead of asking the server when the user has no membership.
     */
    void onNotMember();
}
