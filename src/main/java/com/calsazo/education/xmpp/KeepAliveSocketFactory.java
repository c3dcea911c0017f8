/*
 * Wraps the platform default socket factory so that every socket made through any of the four
 * createSocket overloads gets the same options before it is returned. A single shared instance
 * comes from getInstance, and XmppPreferences installs it into the XMPP connection configuration.
 */
package com.calsazo.education.xmpp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

/**
 * Factory that applies fixed socket options to every socket it creates.
 * 
 */
public final class KeepAliveSocketFactory extends SocketFactory {

    private static KeepAliveSocketFactory instance;
    /**
     * The platform default factory is captured once, when the class loads, and does the actual
     * socket creation; this class only adjusts the sockets afterwards.
     */
    private static SocketFactory defaultFactory = SocketFactory.getDefault();
    /**
     * Each createSocket call overwrites this, so it holds only the most recently created socket.
     */
    private Socket lastSocket;

    public static KeepAliveSocketFactory getInstance() {
        if (instance == null) {
            instance = new KeepAliveSocketFactory();
        }
        return instance;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        lastSocket = defaultFactory.createSocket(host, port);
        configureSocket(lastSocket);
        return lastSocket;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        lastSocket = defaultFactory.createSocket(host, port);
        configureSocket(lastSocket);
        return lastSocket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        lastSocket = defaultFactory.createSocket(host, port, localHost, localPort);
        configureSocket(lastSocket);
        return lastSocket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress,
            int localPort) throws IOException {
        lastSocket = defaultFactory.createSocket(address, port, localAddress, localPort);
        configureSocket(lastSocket);
        return lastSocket;
    }

    /**
     * Runs before the socket is returned, so callers only get sockets with these options; a
     * SocketException from any setter propagates out of createSocket.
     */
    private static void configureSocket(Socket socket) throws SocketException {
        socket.setKeepAlive(false);
        // 630000 ms is 630 seconds, or 10.5 minutes; a blocking read that waits longer throws
        // SocketTimeoutException.
        socket.setSoTimeout(630000); // read timeout in milliseconds
        socket.setTcpNoDelay(false);
    }
}
