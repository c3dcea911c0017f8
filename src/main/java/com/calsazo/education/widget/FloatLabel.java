package com.calsazo.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field whose hint floats up as a label above it once something is typed, and goes away
 * when the field is emptied again (FloatLabelWatcher drives the label through the animator).
 */
public class FloatLabel extends LinearLayout {

    /** Shows and hides the label. */
    public interface LabelAnimator {
        void animateIn(View label);

        void animateOut(View label);
    }

    TextView labelView;
    private EditText editText;
    /**
     * Starts false, matching the label's INVISIBLE state.
     */
    boolean labelShown;
    /**
     * Package-visible and replaceable to change how the label appears. The default fades.
     */
    LabelAnimator animator = new FadeAnimator();

    public FloatLabel(Context context) {
        this(context, null);
    }

    public FloatLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        // INVISIBLE, not GONE, so the label keeps its space and the field does not jump down when
        // it appears.
        labelView.setVisibility(INVISIBLE);
        editText = new EditText(context);
        if (attrs != null) {
            // A hint given as a resource wins. Otherwise the literal attribute is used, which may
            // be null.
            int hintRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            editText.setHint(hintRes != 0 ? context.getText(hintRes)
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
        }
        // The label copies the hint, so this must run after the hint is read.
        labelView.setText(editText.getHint());
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new FloatLabelWatcher(this, (byte) 0));
    }

    public EditText getEditText() {
        return editText;
    }

    /** Fades the label in and out. */
    static final class FadeAnimator implements LabelAnimator {
        @Override
        public void animateIn(View label) {
            // Restarts from transparent, so the fade runs in full even if a fade-out stopped
            // midway.
            label.setAlpha(0f);
            label.setVisibility(VISIBLE);
            label.animate().alpha(1f);
        }

        @Override
        public void animateOut(View label) {
            // Visibility changes only at the end, so the label stays drawn while it fades.
            label.animate().alpha(0f).withEndAction(new HideRunnable(label));
        }
    }

    static final class HideRunnable implements Runnable {
        final View label;

        HideRunnable(View label) {
            this.label = label;
        }

        @Override
        public void run() {
            label.setVisibility(INVISIBLE);
        }
    }
}
