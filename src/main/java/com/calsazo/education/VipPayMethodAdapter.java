package com.calsazo.education;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The pay steps of the VIP pay screen, the selected one checked. */
final class VipPayMethodAdapter extends BaseAdapter {
    final VipPayActivity activity;

    VipPayMethodAdapter(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list can be shown before the pay steps load.
        return activity.evaluateItems == null ? 0 : activity.evaluateItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.evaluateItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout params on the row's XML root
            // are not applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.ui_recharge_option_layout, null);
        }
        ((TextView) convertView.findViewById(R.id.id_title)).setText(activity.evaluateItems.get(position).description);
        // INVISIBLE rather than GONE keeps the icon's space, so titles line up whether a row is
        // checked or not.
        convertView.findViewById(R.id.id_icon_select)
                .setVisibility(position == activity.selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
