/*
 * Click handler that submits a fixed evaluation through EvaluateFragment.evaluate with constant
 * arguments.
 */
package com.calsazo.education.fragment;

import android.view.View;

final class EvaluateClickListener implements View.OnClickListener {
    final EvaluateFragment fragment;

    EvaluateClickListener(EvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.evaluate("1", "3", "可以的啊....");
    }
}
