/*
 * Text watcher that shows a FloatLabel's label view when its text becomes non-empty and hides it
 * when the text becomes empty. It drives the label's animator and keeps the labelShown flag in
 * step with what is visible.
 */
package com.calsazo.education.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class FloatLabelWatcher implements TextWatcher {

    final FloatLabel label;

    private FloatLabelWatcher(FloatLabel label) {
        this.label = label;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    FloatLabelWatcher(FloatLabel label, byte b) {
        this(label);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public final void afterTextChanged(Editable s) {
        // labelShown guards both branches, so typing more into non-empty text, or deleting while
        // the text is already empty, starts no new animation.
        if (s.length() == 0) {
            if (label.labelShown) {
                label.animator.animateOut(label.labelView);
                label.labelShown = false;
            }
        } else {
            if (!label.labelShown) {
                label.labelShown = true;
                label.animator.animateIn(label.labelView);
            }
        }
    }
}
