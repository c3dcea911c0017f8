/*
 * Adapts Smack's packet callback to ChatMessageListener.handleChatMessage, supplying the manager's
 * Context.
 */
package com.calsazo.education.xmpp;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * Handler class for incoming chat packets.
 */
final class ChatPacketListener implements PacketListener {

	final ChatMessageListener owner;
	final XmppManager host;

	/** Create a new packet listener. */
	ChatPacketListener(ChatMessageListener owner, XmppManager host) {
		this.owner = owner;
		this.host = host;
	}

	/** {@inheritDoc} */
	@Override
	public final void processPacket(Packet packet) {
		// The cast relies on the registration filter, which only admits Message packets of chat or
		// normal type.
		Message message = (Message) packet;
		ChatMessageListener.handleChatMessage(host.getContext(), message);
	}

}
