/*
 * Callback interface with cancel and confirm hooks for an area selection.
 */
package com.calsazo.education.fragment;

public interface AreaSelectListener {
    void onCancel();

    void onConfirm();
}
