/*
 * Shows a full-screen toast announcing a reward of 5 points, built from the
 * lesson_inside_ask_addscort layout; being a Runnable it can be posted to the UI thread, which
 * inflation and toasts require.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calsazo.education.R;

final class RewardToastRunnable implements Runnable {

    final Activity activity;

    RewardToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.lesson_inside_ask_addscort, null);
        TextView mScroeTV = (TextView)layout.findViewById(R.id.lesson_inside_new_addscroe);
        // Html.fromHtml renders the 5 in red inside the reward text.
        mScroeTV.setText(Html.fromHtml("奖励" + "<font color='#f86161'>" +  5 + "</font>" + "积分!"));
        Toast toast = new Toast(activity);
        // Gravity.FILL stretches the toast over the whole screen.
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
