package com.calsazo.education.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * The result screen's menu popup: its content view, whose list items report to the listener; index
 * is the answer the menu was opened for.
 */
public final class ActionPopup extends PopupWindow {

    /**
     * Zero until setIndex is called. The popup only stores it for whoever handles the item click.
     */
    private int index;

    public ActionPopup(View content, Context context, AdapterView.OnItemClickListener listener) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only an AdapterView content can report item clicks. Any other content view gets no
        // listener.
        if (content instanceof AdapterView) {
            ((AdapterView<?>) content).setOnItemClickListener(listener);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
