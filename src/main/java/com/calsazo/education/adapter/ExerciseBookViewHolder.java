/*
 * Holds the views of one exercise book row, together with its adapter. BuyClickListener reads
 * buyButton from this holder so BuyCallback can stop the button taking clicks once a purchase
 * succeeds.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ExerciseBookViewHolder {
    TextView titleText;
    ImageView iconImage;
    TextView nameText;
    TextView buyButton;
    View separator, noCover, separatorHorizontal;
    TextView bookNameText, questionCountText, evaluateStatusText;
    TextView countText, goodCountText, midCountText, badCountText;
    LinearLayout goodLayout, midLayout, badLayout;
    TextView noCommentText;
    RelativeLayout itemContainer;
    final ExerciseBookAdapter adapter;

    ExerciseBookViewHolder(ExerciseBookAdapter adap) {
        adapter = adap;
    }
}
