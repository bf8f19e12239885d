package p3;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.desboard.activity.AboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fragments.LegalLinksFragment;
import testsupport.StandInBackend;

import static org.junit.Assert.assertTrue;

/** About (AboutActivity) from the home drawer's "ABOUT" item: the legal links page with the app's version. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void theDrawersAboutItemShowsTheLegalLinksWithTheAppVersion() throws Exception {
        AboutActivity about = AppHome.launch(AppHome.drawerItem(AppHome.open(), "ABOUT"), AboutActivity.class);
        Fragment page = about.getSupportFragmentManager().findFragmentByTag("about_fragment");
        assertTrue(page instanceof LegalLinksFragment);
        assertTrue(page.isAdded() && page.getView() != null);
        String version = ((TextView) page.getView().findViewById(R.id.legal_links_text_view)).getText().toString();
        assertTrue(version, version.endsWith(" 5.0.2"));
    }
}
