/*
 * Attaches the inherited emptyView beside a ListView and registers it with setEmptyView, so the
 * list shows it whenever its adapter has no rows. A null list attaches nothing.
 */
package com.calsazo.education.util;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class ListViewEmptyView extends EmptyView {
    private ListView listView2;

    public ListViewEmptyView(ListView listView, Context context, int emptyType) {
        super(null, context, emptyType);
        this.listView2 = listView;
        if (this.listView2 != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            params.gravity = Gravity.CENTER;

            ((ViewGroup) this.listView2.getParent()).addView(emptyView, params);
            this.listView2.setEmptyView(emptyView);
        }
    }
}
