package account;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melveTix.modules.app.ui.activity.SplashActivity;
import com.pb.util.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ScrollContentBinding;
import app.databinding.SessionBinding;
import app.devices.logout.ActiveLoginsFragment;
import app.session.prefs.UserPrefs;
import binding.BindingViewHolder;
import testsupport.Await;
import testsupport.Lists;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Active logins, direct (nothing in the tree opens this screen): the signed-in user's
 * sessions come from the account service; this device is the title, each other device a row whose
 * button logs that session out; "this device" signs the user out and restarts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveLoginsTest {

    static final String SESSIONS = "/MSP/api/v1/myAccount/session";
    private static final String LOGOUT = "/MSP/api/v1/myAccount/session/logout";

    @Rule public final StandInBackend backend = new StandInBackend();

    static String session(String token, String device, String os, String browser, boolean current) {
        return "{\"glssToken\":\"" + token + "\",\"createdAt\":\"2026-12-01T10:15:00Z\",\"currentSession\":" + current
                + ",\"details\":{\"remoteAddress\":\"10.0.0.1\",\"hardwareDetails\":{\"device\":{\"name\":\"" + device
                + "\",\"version\":\"\"},\"browser\":{\"name\":\"" + browser + "\",\"version\":\"\"},\"operatingSystem\":{\"name\":\""
                + os + "\",\"version\":\"\"}}}}";
    }

    /** The screen added to host, once it lists the one other device, laid out. */
    static ScrollContentBinding showsOneOtherDevice(AppCompatActivity host) throws Exception {
        ActiveLoginsFragment screen = new ActiveLoginsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ScrollContentBinding view = (ScrollContentBinding) screen.binding;
        Await.until(() -> view.recyclerView.getAdapter().getItemCount() == 1, "the other device listed");
        Lists.layOut(view.recyclerView, 2000);
        return view;
    }

    @Test
    public void sessionsListedOtherDeviceLoggedOutAndThisDeviceSignsOut() throws Exception {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        UserPrefs.INSTANCE.setUserMobile("9876500088");
        backend.server.answer(SESSIONS, "{\"status\":true,\"statusCode\":200,\"statusMessage\":\"\",\"response\":["
                + session("tok-phone", "Pixel 7", "Android", "okhttp", true) + ","
                + session("tok-web", "Other", "Windows", "Chrome", false) + "]}");
        backend.server.answer(LOGOUT, "{\"status\":true,\"statusCode\":200,\"statusMessage\":\"\",\"response\":{\"tok-web\":true}}");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScrollContentBinding view = showsOneOtherDevice(host);
        RecyclerView list = view.recyclerView;

        assertEquals("Pixel 7", view.titleText.getText().toString());
        SessionBinding row = (SessionBinding) ((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals("Chrome Browser (Windows)", row.deviceNameView.getText().toString());
        // each log-out button says what it does
        assertEquals("Logout", row.actionButton.getText().toString());
        assertEquals("Logout all other devices", view.primaryButton.getText().toString());
        assertEquals("Logout from this device", view.secondaryButton.getText().toString());

        backend.server.answer(SESSIONS, "{\"status\":true,\"statusCode\":200,\"statusMessage\":\"\",\"response\":["
                + session("tok-phone", "Pixel 7", "Android", "okhttp", true) + "]}");
        row.actionButton.performClick();
        Await.until(() -> backend.server.requestsTo(SESSIONS).size() == 2, "the sessions read again after the logout");
        assertEquals("{\"glssToken\":[\"tok-web\"]}", backend.server.requestsTo(LOGOUT).get(0).body);
        Await.until(() -> !row.getRoot().isShown(), "the logged-out device's row hidden");

        view.secondaryButton.performClick();
        Intent restart = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue("signed out", TextUtils.isEmpty(UserPrefs.INSTANCE.getUserMobile()));
    }
}
