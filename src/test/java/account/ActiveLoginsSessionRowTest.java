package account;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pb.util.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.SessionBinding;
import app.session.prefs.UserPrefs;
import binding.BindingViewHolder;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;

/**
 * Active logins, a row without details: in a class of its own, as the app's preference stores keep
 * the first Application they see (ActiveLoginsTest's sign-out reads them in a fresh one).
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveLoginsSessionRowTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    /** A device whose session came without its details or sign-in time is still listed, with its log-out button. */
    @Test
    public void aSessionWithoutDetailsIsStillListed() throws Exception {
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        UserPrefs.INSTANCE.setUserMobile("9876500088");
        backend.server.answer(ActiveLoginsTest.SESSIONS, "{\"status\":true,\"statusCode\":200,\"statusMessage\":\"\",\"response\":["
                + ActiveLoginsTest.session("tok-phone", "Pixel 7", "Android", "okhttp", true) + ",{\"glssToken\":\"tok-old\",\"currentSession\":false}]}");

        RecyclerView list = ActiveLoginsTest.showsOneOtherDevice(Robolectric.buildActivity(AppCompatActivity.class).setup().get()).recyclerView;

        SessionBinding row = (SessionBinding) ((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals("Logout", row.actionButton.getText().toString());
    }
}
