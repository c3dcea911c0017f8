/*
 * Records the Bluetooth device picked in DrawFragment2's device list so that
 * PenConnectClickListener, which needs bleDevice to be set, can connect to it.
 */
package com.melravan.whiteboard;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import yf.ble.smart.yfblesmartpen.config.PenConfig;

/**
 * 蓝牙设备列表候选项的点击事件处理类。
 */
final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    /** 外部类DrawFragment2的引用。 */
    final DrawFragment2 fragment;

    /**
     * 构造函数。
     * @param fragment 外部类DrawFragment2的引用。
     */
    DeviceItemClickListener(final DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * 保存所点击设备的地址和对应的值，并在列表中选中该项。
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        fragment.bleDevice = ((BluetoothDevice) fragment.deviceList.get(position)).getAddress();
        // deviceList and deviceCodes are read at the same position, so the two lists must stay
        // parallel; the code is stored on the fragment and in the static PenConfig.deviceCode.
        fragment.deviceCode = PenConfig.deviceCode = (Integer) fragment.deviceCodes.get(position);

        fragment.deviceAdapter.setSelectedPosition(position);
    }
}
