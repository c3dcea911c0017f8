// Stand-in for the BLE smart pen SDK (pen settings): the pen model settings the whiteboard sets and reads.
package yf.ble.smart.yfblesmartpen.config;

public final class PenConfig {
    private PenConfig() {
    }

    public static int bleVersion;
    public static int deviceCode;
    /** 0: each notification starts with its payload length; 1: a plain stream of 6-byte records */
    public static int frameMode;
}
