package com.calsazo.education.xmpp;

/**
 * Represents the Xmpp connection state.
 * 
 */
public enum ConnectionState {

	/**
	 * Possible states of the XMPP connection; the two Waiting states are distinct from a plain
	 * Disconnected.
	 */
	Connected, Connecting, Disconnecting, Disconnected, WaitingForNetwork, WaitingForRetry
}
