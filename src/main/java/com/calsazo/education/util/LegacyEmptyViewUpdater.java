/*
 * Runnable posted by EmptyView.showSubState, handling states 0, 1, 2 and 4 for the outer
 * EmptyView. It has no social callout, recommend layout or action button, and it draws the text
 * stored by showSubState. Other state values only clear any view animation.
 */
package com.calsazo.education.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import com.calsazo.education.R;

final class LegacyEmptyViewUpdater implements Runnable {
    final EmptyView outer;
    final int state;

    LegacyEmptyViewUpdater(EmptyView emptyView, int i1) {
        outer = emptyView;
        state = i1;
    }

    @Override
    public final void run() {
        if(outer.emptyIcon.getAnimation() != null)
            outer.emptyIcon.clearAnimation();
        switch(state) {
            default:
                return;
                
            case 1: // '\001'
                // The network error screen here uses the no-data icon.
                outer.emptyIcon.setImageResource(R.drawable.empty_no_data);
                outer.emptyTitleView.setText("\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5");
                outer.emptyMessageView.setVisibility(View.GONE);
                return;
                
            case 0: // '\0'
                outer.emptyIcon.setImageResource(0);
                outer.emptyTitleView.setText("");
                outer.emptyMessageView.setText("");
                return;
                
            case 2: // '\002'
                outer.emptyMessageView.setVisibility(View.VISIBLE);
                outer.emptyIcon.setImageResource(R.drawable.empty_no_data);
                if(outer.emptyType == EmptyView.STATE_NO_FILTER_MATCH)
                    outer.emptyIcon.setImageResource(R.drawable.empty_no_data);
                else
                if(outer.emptyType == EmptyView.STATE_NO_COMMENTS)
                    outer.emptyIcon.setImageResource(R.drawable.empty_no_comment);
                else
                if(outer.emptyType == EmptyView.STATE_NO_MATCHING_TEACHER_FILTER)
                    outer.emptyIcon.setImageResource(R.drawable.empty_no_data);
                else
                if(outer.emptyType == EmptyView.STATE_NO_MATCHING_TEACHER)
                    outer.emptyIcon.setImageResource(R.drawable.empty_no_comment);
                else
                if(outer.emptyType == EmptyView.STATE_NO_FOLLOWED_TEACHER)
                    outer.emptyIcon.setVisibility(View.VISIBLE);
                // Shows whatever showSubState (or an earlier onResult) last stored in the text
                // fields.
                outer.emptyTitleView.setText(outer.emptyTitleText);
                outer.emptyMessageView.setText(outer.emptyMessageText);
                return;
                
            case 4: // '\004'
                // Reuses whatever drawable the icon already holds, so that drawable must be an
                // AnimationDrawable for the cast to succeed; it is stored in
                // outer.loadingAnimation and then started.
                outer.loadingAnimation = (AnimationDrawable)outer.emptyIcon.getDrawable();
                outer.loadingAnimation.start();
                outer.emptyTitleView.setText("\u6B63\u5728\u52A0\u8F7D...");
                outer.emptyMessageView.setVisibility(View.GONE);
                return;
        }
    }
}
