/*
 * Shows a short toast with the given message on DrawFragment2; TextUtils.isEmpty covers both null
 * and empty, so neither shows anything.
 */
package com.melravan.whiteboard;

import android.text.TextUtils;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final DrawFragment2 fragment;
    private final String message;

    ToastRunnable(final DrawFragment2 fragment, final String message) {
        this.fragment = fragment;
        this.message = message;
    }
    @Override
    public final void run() {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(fragment, message, Toast.LENGTH_SHORT).show();
        }
    }
}
