// Stand-in for the app's push server: a JUnit rule that has prosody running, without accounts, for each test.
package apiserver;

import org.junit.rules.ExternalResource;

/**
 * {@code @Rule public ProsodyRule push = new ProsodyRule();} starts prosody on first use (it then stays
 * up for the rest of the run) and clears its accounts before every test, as ApiServerRule resets the users.
 */
public final class ProsodyRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        Prosody.start();
        Prosody.clearAccounts();
    }
}
