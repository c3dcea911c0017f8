/*
 * Contract for the two animations that bring a view into sight and take it out of sight.
 */
package com.calsazo.education.widget;

import android.view.View;

public interface ViewAnimator {

    void animateIn(View target);

    void animateOut(View target);
}
