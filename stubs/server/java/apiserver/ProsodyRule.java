// Stand-in for the app's push server: a JUnit rule that has prosody running, without accounts, for each test.
package apiserver;

import org.junit.rules.ExternalResource;

/**
 * {@code @Rule public ProsodyRule push = new ProsodyRule();} starts prosody on first use (it then stays
 * up for the rest of the run) and clears its accounts before every test, as ApiServerRule resets the users;
 * after the test the push sender's connection closes (a test that connects the app stops its push service).
 */
public final class ProsodyRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        Prosody.start();
        Prosody.clearAccounts();
    }

    @Override
    protected void after() {
        try {
            Pusher.disconnect();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
