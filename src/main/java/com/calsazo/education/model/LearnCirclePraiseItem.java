package com.calsazo.education.model;

import com.calsazo.education.viewholder.ExpandableItemViewHolder;

/**
 * The tag of a recommended special's praise button: the row's position and its views, so that the
 * praise result can redraw that row.
 */
public class LearnCirclePraiseItem {
    /**
     * This is the row index at the time the tag was set.
     */
    private int position;
    private ExpandableItemViewHolder learnCircleRecommendViewHolder;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ExpandableItemViewHolder getLearnCircleRecommendViewHolder() {
        return learnCircleRecommendViewHolder;
    }

    public void setLearnCircleRecommendViewHolder(ExpandableItemViewHolder holder) {
        this.learnCircleRecommendViewHolder = holder;
    }
}
