// Stand-in for the BLE smart pen SDK (broadcast names): the actions and extras of the pen link's broadcasts.
package yf.ble.smart.yfblesmartpen.service;

public final class BleActions {
    private BleActions() {
    }

    public static final String ACTION_GATT_CONNECTED = "yf.ble.smart.yfblesmartpen.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "yf.ble.smart.yfblesmartpen.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "yf.ble.smart.yfblesmartpen.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_READ = "yf.ble.smart.yfblesmartpen.ACTION_DATA_READ";
    public static final String ACTION_DATA_NOTIFY = "yf.ble.smart.yfblesmartpen.ACTION_DATA_NOTIFY";
    public static final String EXTRA_STATUS = "yf.ble.smart.yfblesmartpen.EXTRA_STATUS";
    public static final String EXTRA_DATA = "yf.ble.smart.yfblesmartpen.EXTRA_DATA";
}
