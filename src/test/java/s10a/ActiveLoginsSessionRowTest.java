package s10a;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Active logins, a row without details: in a class of its own, as the app's preference stores keep
 * the first Application they see (ActiveLoginsTest's sign-out reads them in a fresh one).
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveLoginsSessionRowTest {

    private static final String SESSIONS = "/MSP/api/v1/myAccount/session";

    @Rule public final StandInBackend backend = new StandInBackend();

    private static String session(String token, String device, String os, String browser, boolean current) {
        return "{\"glssToken\":\"" + token + "\",\"createdAt\":\"2026-12-01T10:15:00Z\",\"currentSession\":" + current
                + ",\"details\":{\"remoteAddress\":\"10.0.0.1\",\"hardwareDetails\":{\"device\":{\"name\":\"" + device
                + "\",\"version\":\"\"},\"browser\":{\"name\":\"" + browser + "\",\"version\":\"\"},\"operatingSystem\":{\"name\":\""
                + os + "\",\"version\":\"\"}}}}";
    }

    /** A device whose session came without its details or sign-in time is still listed, with its log-out button. */
    @Test
    public void aSessionWithoutDetailsIsStillListed() throws Exception {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        UserPrefs.INSTANCE.setUserMobile("9876500088");
        backend.server.answer(SESSIONS, "{\"status\":true,\"statusCode\":200,\"statusMessage\":\"\",\"response\":["
                + session("tok-phone", "Pixel 7", "Android", "okhttp", true) + ",{\"glssToken\":\"tok-old\",\"currentSession\":false}]}");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActiveLoginsFragment screen = new ActiveLoginsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        RecyclerView list = ((ScrollContentBinding) screen.binding).recyclerView;
        Await.until(() -> list.getAdapter().getItemCount() == 1, "the other device listed");
        Lists.layOut(list, 2000);

        SessionBinding row = (SessionBinding) ((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals("Logout", row.actionButton.getText().toString());
    }
}
