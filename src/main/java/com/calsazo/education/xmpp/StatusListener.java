/*
 * Empty base class for the listeners RosterManager stores; PresenceRelayListener extends it.
 */
package com.calsazo.education.xmpp;

public class StatusListener {
}
