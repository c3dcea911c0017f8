/*
 * Feeds a list view with the Bluetooth devices held in the DrawFragment2 screen's deviceList, one
 * row per device. getCount, getItem and getView all read deviceList directly, so the rows follow
 * that list as it changes. getView either reuses the ViewHolder stored in a recycled row's tag or
 * inflates a new row and stores one. It then fills in the device name, the colours and the
 * connection text. The row at selectedPosition swaps foreground and background colours;
 * setSelectedPosition moves it and asks the list to redraw.
 */
package com.melravan.whiteboard;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalor.whiteboard.R;

public final class BleDeviceAdapter extends BaseAdapter {

    public BleDeviceAdapter(DrawFragment2 drawfragment2) {
        super();
        selectedPosition = -1;
        activity = drawfragment2;
    }

    @Override
    public final int getCount() {
        return activity.deviceList.size();
    }

    @Override
    public final Object getItem(int i) {
        return activity.deviceList.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // A holder is built on every call, but it is replaced by the row's stored holder when the
        // view is recycled.
        ViewHolder viewholder = new ViewHolder(this);
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.ble_listitem, null);
            viewholder.name = (TextView)view.findViewById(R.id.textname);
            viewholder.background = (RelativeLayout)view.findViewById(R.id.bg);
            viewholder.status = (TextView)view.findViewById(R.id.status);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder)view.getTag();
        }
        BluetoothDevice device = (BluetoothDevice)activity.deviceList.get(i);
        // A device with a null or empty advertised name gets a fixed fallback label.
        if (TextUtils.isEmpty(device.getName())) {
            viewholder.name.setText("YFPEN");
        } else {
            viewholder.name.setText(device.getName());
        }
        if (selectedPosition == i) {
            viewholder.background.setBackgroundResource(R.color.ble_fg_color);
            viewholder.name.setTextColor(activity.getResources().getColor(R.color.ble_bg_color));
            viewholder.status.setTextColor(activity.getResources().getColor(R.color.ble_bg_color));
        } else {
            viewholder.background.setBackgroundResource(R.color.ble_bg_color);
            viewholder.name.setTextColor(activity.getResources().getColor(R.color.ble_fg_color));
            viewholder.status.setTextColor(activity.getResources().getColor(R.color.ble_fg_color));
        }
        // A row shows the second status text only when its address matches the helper's current
        // address and the helper reports a connection; any other device shows the first.
        if (device == null || !device.getAddress().equals(activity.bleHelper.getAddress()) || !activity.bleHelper.isConnected()) {
            viewholder.status.setText("\u672A\u8FDE\u63A5");
            return view;
        } else {
            viewholder.status.setText("\u5DF2\u8FDE\u63A5");
            return view;
        }
    }

    public final void setSelectedPosition(int i) {
        selectedPosition = i;
        notifyDataSetChanged();
    }

    final DrawFragment2 activity;
    /**
     * Index of the highlighted row. The constructor sets it to -1, which matches no row, so
     * nothing is highlighted at first.
     */
    int selectedPosition;
}
