package login;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The app's start initialises the default FirebaseApp (init provider + the libraries' registrars). */
@RunWith(RobolectricTestRunner.class)
public class FirebaseStartTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void appStartInitialisesFirebaseFromTheAppsResources() {
        assertEquals("com.melveTix.MainApplication", RuntimeEnvironment.getApplication().getClass().getName());
        FirebaseApp app = FirebaseApp.getInstance();
        assertEquals("placeholder-project", app.getOptions().getProjectId());
        assertNotNull(FirebaseMessaging.getInstance());
        assertNotNull(com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance());
    }
}
