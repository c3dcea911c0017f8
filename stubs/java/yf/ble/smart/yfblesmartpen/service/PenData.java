// Stand-in for the BLE smart pen SDK (pen data state): when pen data last arrived.
package yf.ble.smart.yfblesmartpen.service;

public final class PenData {
    private PenData() {
    }

    /** System.currentTimeMillis() of the last data received */
    public static long lastReceivedTime;
}
