/*
 * Scrolls the fragment's scrollView fully to the bottom for what 0 or to the top for what 1.
 * Because dispatchMessage itself is overridden without calling the base method, Runnables posted
 * to this handler never run.
 */
package com.calsazo.education.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ScrollHandler extends Handler {
    final SelectKnowledgePointFragment fragment;

    ScrollHandler(SelectKnowledgePointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void dispatchMessage(Message message) {
        switch(message.what) {
            case 0:
                fragment.scrollView.fullScroll(View.FOCUS_DOWN);
                break;

            case 1:
                fragment.scrollView.fullScroll(View.FOCUS_UP);
                break;

            default:
                break;
        }
    }
}
