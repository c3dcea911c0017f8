/*
 * Hooks into a connection's roster and collects status listeners. prepare must run first: it
 * stores the connection, takes its roster and registers this object as roster listener, so that
 * presence changes reach presenceChanged. attach, detach and presenceChanged each reset
 * rosterDirty to false, and the three entry callbacks do nothing.
 */
package com.calsazo.education.xmpp;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

public final class RosterManager extends PushComponent implements RosterListener {

	private static final String TAG = PushComponent.class.getName();

	/**
	 * Listeners are kept in insertion order, and adding the same one twice stores it twice.
	 */
	private final List<StatusListener> listeners = new LinkedList<StatusListener>();
	private XmppPreferences preferences;
	private XMPPConnection connection;
	private Roster roster;

	private boolean rosterDirty;

	public RosterManager(XmppPreferences prefs) {
		this.preferences = prefs;
	}

	@Override
	public final void prepare(XMPPConnection connection) {
		this.connection = connection;
		roster = connection.getRoster();
		roster.addRosterListener(this);
	}

	@Override
	public final void attach(XMPPConnection connection) {
		rosterDirty = false;
	}

	@Override
	public final void detach(XMPPConnection connection) {
		rosterDirty = false;
	}

	@Override
	public final void entriesAdded(Collection<String> addresses) {
	}

	@Override
	public final void entriesDeleted(Collection<String> addresses) {
	}

	@Override
	public final void entriesUpdated(Collection<String> addresses) {
	}

	@Override
	public final void presenceChanged(Presence presence) {
		rosterDirty = false;
	}

	protected final void addListener(StatusListener listener) {
		listeners.add(listener);
	}
}
