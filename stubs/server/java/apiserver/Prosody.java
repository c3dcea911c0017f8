// Stand-in for the app's push server: runs Debian's prosody with stubs/xmpp/prosody.cfg.lua (from the
// project directory, so its data, pid and log go under target/prosody), unless a server already listens on
// 127.0.0.1:5222 (.ci/run or stubs/xmpp/run started one). Used by ProsodyRule and the start.
package apiserver;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class Prosody {

    static final File DATA = new File("target/prosody/data");

    private Prosody() {
    }

    public static synchronized void start() throws IOException, InterruptedException {
        if (listening()) {
            return;
        }
        // A server of its own starts without the accounts of earlier runs.
        clearAccounts();
        DATA.mkdirs();
        Process process = new ProcessBuilder("prosody", "-F", "--config", "stubs/xmpp/prosody.cfg.lua")
                .redirectErrorStream(true).redirectOutput(new File(DATA.getParentFile(), "stdout.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            throw new IOException("prosody did not start; see target/prosody/prosody.log");
        }
    }

    /**
     * Forgets every account: the app registers its user's account again, the push sender its own. (A user
     * still connected counts as existing, so the clients of the last test must have disconnected.)
     */
    public static void clearAccounts() {
        File[] accounts = new File(DATA, "push%2elearning%2eexample/accounts").listFiles();
        if (accounts != null) {
            for (File account : accounts) {
                account.delete();
            }
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 5222), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
