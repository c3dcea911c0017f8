/*
 * Pops a list menu near an anchor view, built by the static show() factory because the constructor
 * is private. The factory inflates the layout, wires a MenuAdapter that reads this window's
 * package-visible fields, and shows the window at once. setBadge and showRedDot only store values
 * per row, which the adapter draws on the next bind, so call refresh() after changing them on an
 * open menu.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calsazo.education.R;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuPopupWindow extends PopupWindow {
    HashMap<Integer, Boolean> dotVisible;
    HashMap<Integer, Integer> badgeCounts;
    AdapterView.OnItemClickListener listener = null;
    int selectedIndex = 0;
    Context context;
    private LinearLayout container;
    private ListView listView;
    private ArrayList<String> labels;
    private ArrayList<Integer> icons;
    private MenuAdapter adapter;

    private MenuPopupWindow(View view, Context context, AdapterView.OnItemClickListener listen, ArrayList<String> labels, ArrayList<Integer> icons, int selectedIndex, int pop_menu_bg) {
        super(view, -2, -2);

        this.badgeCounts = new HashMap();
        this.dotVisible = new HashMap();


        this.context = context;
        this.labels = labels;
        this.icons = icons;
        this.selectedIndex = selectedIndex;


        this.adapter = new MenuAdapter(this, this.labels, this.icons);


        this.container = ((LinearLayout)view.findViewById(R.id.popup_view));
        this.container.setBackgroundResource(pop_menu_bg);

        this.listView = ((ListView)view.findViewById(R.id.action_lv));
        this.listView.setAdapter(this.adapter);
        // The adapter doubles as the click listener and relays taps to listener, which is assigned
        // just below.
        this.listView.setOnItemClickListener(this.adapter);

        this.listener = listen;
    }

    public static MenuPopupWindow show(Context context, AdapterView.OnItemClickListener listener, ArrayList<String> labels, ArrayList<Integer> icons, int selected, View parent, int res, boolean scored){
        View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.result_popup_list_education, null);

        MenuPopupWindow popupWindow = new MenuPopupWindow(view, context, listener, labels, icons, selected, res);
        // Focusable, with a background drawable and outside touches enabled, so a tap outside can
        // close the window.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        int x = 0;
        int y = 0;
        // The horizontal offset is 8dp for a scored screen and 5dp otherwise. The vertical offset
        // sits 25dp below the anchor's bottom: if 25dp converts to 50 px and the anchor's bottom
        // is 100, y is 150.
        if (!scored)
            x = UiUtils.dpToPx(context, 5.0F);
        else {
            x = UiUtils.dpToPx(context, 8.0F);
        }
        y = UiUtils.dpToPx(context, 25.0F) + parent.getBottom();
        popupWindow.showAtLocation(parent, 53, x, y);
        return popupWindow;
    }

    public final void setBadge(int index, int count) {
        if (this.badgeCounts == null) {
            this.badgeCounts = new HashMap();
        }
        // Negative indexes are ignored. A repeated index replaces its count, and the adapter shows
        // only counts above zero.
        if (index >= 0)
            this.badgeCounts.put(Integer.valueOf(index), Integer.valueOf(count));
    }

    public final void showRedDot(int index){
        if (this.dotVisible == null) {
            this.dotVisible = new HashMap();
        }
        // Negative indexes are ignored, and no method here turns a dot off again.
        if (index >= 0)
            this.dotVisible.put(Integer.valueOf(index), Boolean.valueOf(true));
    }

    public final void refresh(){
        this.adapter.setLabels(this.labels);
        this.adapter.notifyDataSetChanged();
    }


}
