/*
 * Shows a message in a full-screen custom toast built from common_toast_layout; being a Runnable,
 * the work can be posted to the UI thread.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsazo.education.R;

final class ShowToastRunnable implements Runnable {

    final Activity activity;
    final String message;

    ShowToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        LayoutInflater li = activity.getLayoutInflater();
        final View toastView = li.inflate(R.layout.common_toast_layout, null);
        Toast toast = new Toast(activity);
        RelativeLayout toast_single_layout = (RelativeLayout) toastView
                .findViewById(R.id.toast_single_layout);
        RelativeLayout toast_double_layout = (RelativeLayout) toastView
                .findViewById(R.id.toast_double_layout);
        TextView toast_info_textview = (TextView) toastView
                .findViewById(R.id.toast_info_textview);
        TextView toast_info_textview2 = (TextView) toastView
                .findViewById(R.id.toast_info_textview2);
        // Both text views receive the same message, so whichever sits in the visible layout shows
        // it; the single layout is then hidden and the double layout shown.
        toast_info_textview.setText(message);
        toast_info_textview2.setText(message);
        toast_single_layout.setVisibility(View.GONE);
        toast_double_layout.setVisibility(View.VISIBLE);
        // Gravity.FILL with zero offsets makes the toast cover the screen, and LENGTH_SHORT keeps
        // it up only briefly.
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }
}
