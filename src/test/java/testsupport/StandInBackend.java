package testsupport;

import com.pb.core.network.HostSetting;

import org.junit.rules.ExternalResource;

import standin.StandInServer;

/** The stand-in backend on loopback for one test, with HostSetting pointing the app's clients at it. */
public class StandInBackend extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        System.setProperty(HostSetting.PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(HostSetting.PROPERTY);
        server.stop();
    }
}
