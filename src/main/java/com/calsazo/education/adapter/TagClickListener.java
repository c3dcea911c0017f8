/*
 * Click handler that reads the Bundle stored as the tag of the row's name text and passes it to
 * the adapter's openTag. The tag must be a Bundle or null, or the cast throws ClassCastException.
 */
package com.calsazo.education.adapter;

import android.os.Bundle;
import android.view.View;

final class TagClickListener implements View.OnClickListener {
    final CircleAdapter owner;
    final ViewHolder holder;

    TagClickListener(CircleAdapter circleAdapter, ViewHolder holder2) {
        owner = circleAdapter;
        holder = holder2;
    }

    @Override
    public final void onClick(View v) {
        Bundle b = (Bundle) holder.nameText.getTag();
        owner.openTag(b);
    }
}
