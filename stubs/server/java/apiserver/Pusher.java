// Stand-in for the app's servers: their push sender. An XMPP client (Smack) of the push server on this
// machine (stubs/xmpp), logged in as the push account; it sends each push as a chat message whose body is
// the JSON PushService reads ({"type": ..., ...}) to the user's JID (user id@push.learning.example).
package apiserver;

import com.google.gson.JsonObject;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Pusher {

    static final String ACCOUNT = "push";
    static final String PASSWORD = "push-sender";

    /**
     * The user's switch (MessageNotifyActivity, UserInfo field) each push type obeys; types not listed
     * (10 a search result, 1030 a badge, 1060 a new version) always go out.
     */
    private static final Map<Integer, String> SWITCHES = Map.ofEntries(
            Map.entry(30, "question_answer_voice_config"),
            Map.entry(1010, "my_entertopic_msg_config"), Map.entry(1020, "my_entertopic_msg_config"),
            Map.entry(1040, "operation_push_config"), Map.entry(2010, "operation_push_config"),
            Map.entry(2020, "operation_push_config"), Map.entry(2030, "operation_push_config"),
            Map.entry(2040, "operation_push_config"), Map.entry(1050, "hottopic_push_config"),
            Map.entry(1070, "hotspecial_push_config"), Map.entry(3010, "my_ask_msg_config"),
            Map.entry(3020, "my_ask_msg_config"), Map.entry(3030, "my_answer_msg_config"),
            Map.entry(3040, "my_answer_msg_config"), Map.entry(4020, "communication_msg_config"));

    /** Pushes go out one at a time, after the request that caused them has been answered. */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Pusher");
        t.setDaemon(true);
        return t;
    });
    private static XMPPTCPConnection connection;

    private Pusher() {
    }

    /**
     * Sends a push of this type to the user (body: the fields the type carries), unless the user
     * switched that kind of push off. For other areas' endpoints: a circle reply is 1010, a chat
     * message 4020 (as PushService handles it).
     */
    static void send(Accounts.User user, int type, JsonObject body) {
        String setting = SWITCHES.get(type);
        if (setting != null && !user.profile.get(setting).getAsBoolean()) {
            return;
        }
        JsonObject push = body.deepCopy();
        push.addProperty("type", type);
        String to = user.userId + "@" + Accounts.PUSH_HOST;
        String text = push.toString();
        sender.execute(() -> deliver(to, text));
    }

    /** Sends over the kept connection, made again once if it broke. */
    private static synchronized void deliver(String to, String body) {
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                if (connection == null || !connection.isAuthenticated()) {
                    connection = connect();
                }
                Message message = new Message(to, Message.Type.chat);
                message.setBody(body);
                connection.sendPacket(message);
                return;
            } catch (Exception e) {
                System.err.println("Pusher: " + e);
                connection = null;
            }
        }
    }

    /**
     * Closes the connection once the pushes sent so far are out, so that no session stays behind (the
     * XMPP server takes a connected user for an existing one).
     */
    static void disconnect() throws Exception {
        sender.submit(() -> {
            synchronized (Pusher.class) {
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
            return null;
        }).get();
    }

    /** Logs in as the push account, registering it in-band the first time. */
    private static XMPPTCPConnection connect() throws Exception {
        ConnectionConfiguration config = new ConnectionConfiguration(Accounts.PUSH_HOST, Accounts.PUSH_PORT, Accounts.PUSH_HOST);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setReconnectionAllowed(false);
        XMPPTCPConnection conn = new XMPPTCPConnection(config);
        conn.connect();
        try {
            conn.login(ACCOUNT, PASSWORD, "sender");
        } catch (Exception notRegistered) {
            conn.disconnect();
            conn = new XMPPTCPConnection(config);
            conn.connect();
            AccountManager.getInstance(conn).createAccount(ACCOUNT, PASSWORD);
            conn.login(ACCOUNT, PASSWORD, "sender");
        }
        return conn;
    }
}
