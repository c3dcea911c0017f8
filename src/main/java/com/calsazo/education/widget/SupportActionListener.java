/*
 * Callbacks that SupportDialog fires for its support row, friend row and close row.
 */
package com.calsazo.education.widget;

public interface SupportActionListener {
    void onSupportClick(String userId);

    void onFriendClick(String id);

    void onClose();
}
