package com.jalsania.paisatrackr;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The tracker screens' tests: signed-in user 77 on a fresh database, backends on a stand-in server (TrackerData). */
public abstract class SignedInTracker {

    protected Application app;
    protected StandInServer server;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TrackerData.signedInWithStandIn(app);
    }

    @After
    public void signOut() {
        TrackerData.stop(server);
    }
}
