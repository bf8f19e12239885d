package support;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.desboard.activity.AboutActivity;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fragments.LegalLinksFragment;
import testsupport.StandInBackend;
import home.AppHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * About (AboutActivity) from the home drawer's "ABOUT" item: the legal links page (LegalLinksFragment)
 * with the app's version and this year's copyright; its links open the in-app web page with their address.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void theDrawersAboutItemShowsTheLegalLinksWithTheAppVersionAndTheLinksOpenTheirPages() throws Exception {
        AboutActivity about = AppHome.launch(AppHome.drawerItem(AppHome.open(), "ABOUT"), AboutActivity.class);
        Fragment page = about.getSupportFragmentManager().findFragmentByTag("about_fragment");
        assertTrue(page instanceof LegalLinksFragment);
        assertTrue(page.isAdded() && page.getView() != null);
        String version = ((TextView) page.getView().findViewById(R.id.legal_links_text_view)).getText().toString();
        assertTrue(version, version.endsWith(" 5.0.2"));
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        assertTrue(((TextView) page.getView().findViewById(R.id.copyright_view)).getText().toString().contains(year));

        page.getView().findViewById(R.id.disclaimer_view).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.loanportal.example/disclaimer", next.getStringExtra("URL"));

        page.getView().findViewById(R.id.privacy_policy_view).performClick();
        assertEquals("https://www.loanportal.example/privacy-policy", shadowOf(about).getNextStartedActivity().getStringExtra("URL"));
    }
}
