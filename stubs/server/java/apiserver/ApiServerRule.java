// Stand-in for the app's servers: a JUnit rule that has the server running, with fresh state, for each test.
package apiserver;

import org.junit.rules.ExternalResource;

/**
 * {@code @Rule public ApiServerRule server = new ApiServerRule();} starts the server on first use
 * (it then stays up for the rest of the run) and resets its state before every test; after it, the push
 * sender's connection closes (a session left behind loses the pushes of later tests).
 */
public final class ApiServerRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        ApiServer.start();
        ApiServer.reset();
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
