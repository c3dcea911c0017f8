package com.melravan.whiteboard;

import android.view.View;

/**
 * Shows or hides the mask view, unless it is already invisible.
 */
final class MaskVisibilityRunnable implements Runnable {
    /** The reference to the outer class. */
    final DrawFragment2 fragment;

    /** If true, the mask is shown; if false, it is hidden. */
    private final boolean visible;

    /**
     * Class constructor.
     *
     * @param fragment the reference to the outer class.
     * @param visible true - visible, false - not visible.
     */
    MaskVisibilityRunnable(DrawFragment2 fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }
    @Override
    public final void run() {
        // An INVISIBLE mask is never changed, so once hidden this runnable cannot show it again.
        if ((fragment.maskView != null) && (fragment.maskView.getVisibility() != View.INVISIBLE)) {
            if (visible) {
                fragment.maskView.setVisibility(View.VISIBLE);
            } else {
                fragment.maskView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
