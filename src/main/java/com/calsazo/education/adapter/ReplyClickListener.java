/*
 * Click handler that passes its stored text to CircleAdapter.replyTo for the owning adapter.
 */
package com.calsazo.education.adapter;

import android.view.View;

final class ReplyClickListener implements View.OnClickListener {
    final CircleAdapter owner;
    final String text;

    ReplyClickListener(CircleAdapter circleAdapter, String text2) {
        owner = circleAdapter;
        text = text2;
    }

    @Override
    public final void onClick(View v) {
        CircleAdapter.replyTo(owner, text);
    }
}
