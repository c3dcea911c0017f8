/*
 * Runnable that pulls the given view up by the picture view's scroll height, but only when the
 * view is at scrollY 0. It then records that height on the activity and stores the window's
 * visible top as statusBarTop.
 */
package com.calsazo.education;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.calsazo.education.util.Logger;

final class DecorScrollTask implements Runnable {
    final String label;
    final View view;
    final QuestionDetailActivity owner;

    DecorScrollTask(QuestionDetailActivity activity, View view, String str) {
        this.owner = activity;
        this.view = view;
        this.label = str;
    }

    @Override
    public final void run() {
        int scrollOffset = owner.belowPicView.getScrollHeight();
        // The scroll is skipped and only logged when the view is missing, is already scrolled, or
        // the height is zero or negative.
        if (view == null || view.getScrollY() != 0 || scrollOffset <= 0) {
            Logger.logInfo(owner.TAG, label + " is null or scrollY is not 0 and height : " + scrollOffset);
        } else {
            view.scrollBy(0, -scrollOffset);
        }

        // A zero height leaves the last stored offset in place, so a later zero reading does not
        // wipe it.
        if (scrollOffset != 0) {
            owner.belowPicScrollOffset = scrollOffset;
        }

        Rect rect = new Rect();
        Window window = owner.getWindow();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        owner.statusBarTop = rect.top;
    }
}
