/*
 * Routes incoming chat and normal XMPP messages whose JSON body has a numeric "type" to
 * PushService. attach registers a ChatPacketListener under a filter for those two message types,
 * and detach removes that same listener. The listener calls handleChatMessage, which wraps the
 * body and type in a NOTIFICATION_COMMAND intent aimed at PushService. Type 10 goes through
 * dispatchNotification and a fixed set of other codes through dispatchCommand. Any other type, or
 * a body without "type", is silently dropped.
 */
package com.calsazo.education.xmpp;

import android.content.Context;
import android.content.Intent;

import com.calsazo.education.util.Logger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener handling incoming chat messages.
 */
public final class ChatMessageListener extends PushComponent {

	/**
	 * A message passes if its type is chat or normal. Other message types never reach the
	 * listener.
	 */
	private static final PacketFilter chatFilter = new OrFilter(
			new MessageTypeFilter(Message.Type.chat),
			new MessageTypeFilter(Message.Type.normal));

	private static final String filterName = PacketFilter.class.getName();

	private final PacketListener packetListener;

	/** Parent manager object. */
	private final XmppManager host;

	/** Persisted configuration. */
	private final XmppPreferences helper;


	/** Create a new packet listener. */
	public ChatMessageListener(XmppManager host) {
		this.host = host;
		this.helper = XmppPreferences.getInstance(host.getContext());
		// The single listener built here is the object removed in detach, so removal matches what
		// attach added.
		this.packetListener = new ChatPacketListener(this, host);
	}

	/** @{inheritDoc} */
	@Override
	public final void attach(XMPPConnection connection) {
		connection.addPacketListener(packetListener, chatFilter);
	}

	/** @{inheritDoc} */
	@Override
	public final void detach(XMPPConnection connection) {
		connection.removePacketListener(packetListener);
	}


	public static void handleChatMessage(Context context, Message packet) {

		String from = packet.getFrom();
		String body = packet.getBody();

		Logger.logDebug("handleChatPacketListener", "from =" + from + " body=" + body);

		// Messages with no sender or no body are dropped before parsing.
		if(from == null || body == null)
			return;
		JSONObject jsonObject;
		try {
			// A non-JSON body throws JSONException, which is caught below, so the message
			// is ignored.
			jsonObject = new JSONObject(body);
			if(jsonObject.has("type")) {
				// getInt throws JSONException when the value cannot be read as an int; the catch
				// below then ignores the message.
				int type  = jsonObject.getInt("type");
				switch (type) {
					// Only type 10 also carries the sender under "from". For example, {"type":10}
					// from a given JID is sent to dispatchNotification with that JID.
					case 10: {
						Intent start = new Intent("com.calsazo.education.xmpp.NOTIFICATION_COMMAND");
						start.setClass(context, PushService.class);
						start.putExtra("from", from);
						start.putExtra("body", body);
						start.putExtra("type", type);
						BasePushService.dispatchNotification(start);
						break;
					}
					case 30:
					case 1010:
					case 1020:
					case 1040:
					case 1050:
					case 1060:
					case 1070:
					case 2010:
					case 2020:
					case 2030:
					case 2040:
					case 3010:
					case 3020:
					case 3030:
					case 3040:
					// These codes carry only type and body, without the sender, and go to
					// dispatchCommand.
					case 4020: {
						Intent start = new Intent("com.calsazo.education.xmpp.NOTIFICATION_COMMAND");
						start.setClass(context, PushService.class);
						start.putExtra("type", type);
						start.putExtra("body", body);
						BasePushService.dispatchCommand(start);
						break;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


}
