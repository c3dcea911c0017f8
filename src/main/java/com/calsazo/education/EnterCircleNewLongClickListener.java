/*
 * A long press opens NewPostActivity with tag_id "2" and has_pic false, for a result under request
 * code 222, using a fade transition.
 */
package com.calsazo.education;

import android.content.Intent;
import android.view.View;

/**
 * 长按事件监听
 */
final class EnterCircleNewLongClickListener implements View.OnLongClickListener {
    final EnterCircleActivityNew activity;

    EnterCircleNewLongClickListener(EnterCircleActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intent intent = new Intent(activity, NewPostActivity.class);
        intent.putExtra("tag_id", "2");
        intent.putExtra("has_pic", false);
        activity.startActivityForResult(intent, 222);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }
}
