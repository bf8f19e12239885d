package testsupport;

import com.pb.core.network.HostSetting;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;

import standin.StandInServer;

/** The stand-in backend on loopback for one test, with HostSetting pointing the app's clients at it; Koin is stopped after the test. */
public class StandInBackend extends ExternalResource {

    public StandInServer server;

    /**
     * One port for the whole run: the app's repositories are objects that keep the service built
     * on their first call (its host included), and Robolectric keeps them from test to test.
     */
    private static int port;

    @Override
    protected void before() throws Throwable {
        try {
            server = StandInServer.start(port);
        } catch (java.io.IOException taken) {
            server = StandInServer.start(0);
        }
        port = java.net.URI.create(server.url()).getPort();
        System.setProperty(HostSetting.PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(HostSetting.PROPERTY);
        server.stop();
        // each test's MainApplication starts Koin again
        GlobalContext.INSTANCE.stopKoin();
    }
}
