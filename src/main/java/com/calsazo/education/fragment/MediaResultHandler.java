package com.calsazo.education.fragment;

/**
 * Outcome of getting a media (an explanation) for the user: onConfirm when the server hands it
 * over, onCancel when it does not.
 */
public interface MediaResultHandler {
    void onConfirm();

    void onCancel();
}
