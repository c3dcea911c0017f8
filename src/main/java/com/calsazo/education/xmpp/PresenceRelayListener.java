package com.calsazo.education.xmpp;

/**
 * Status listener that PresenceSender registers with the roster manager.
 * 
 */
final class PresenceRelayListener extends StatusListener {

	final PresenceSender owner;

	PresenceRelayListener(PresenceSender sender) {
		owner = sender;
	}
}
