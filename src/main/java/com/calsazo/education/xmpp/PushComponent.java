package com.calsazo.education.xmpp;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Generic API for a component in an Push service.
 *
 * 此组件API是一种监听链接消息的API
 *
 */
public class PushComponent {

	/** Called to prepare a new XMPP connection. */
	public void prepare(XMPPConnection connection) {
	}

	/** 添加一个消息监听，客户端处理信息的方法.*/
	public void attach(XMPPConnection connection) {
	}

	/** 注销消息监听，客户端处理消息的方法.*/
	public void detach(XMPPConnection connection) {
	}

	/** 处理命令.*/
	public void handleCommand(String action) {
	}

	/**
	 * Like the methods above, this is a no-op hook for subclasses to override.
	 */
	public void onStart() {
	}

	public void start() {
	}

	public void stop() {
	}

	public void restart() {
	}

}
