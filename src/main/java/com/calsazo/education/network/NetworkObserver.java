/*
 * Receives the network type, a status code and whether a connection exists.
 */
package com.calsazo.education.network;

public interface NetworkObserver {

    public void observeNetWork(String networkType, int status, boolean isConnected);
}
