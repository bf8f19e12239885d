package p3;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calralia.paisabazar.R;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.fragments.LegalLinksFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About's legal links page (LegalLinksFragment): the links open the in-app web page with their address. */
@RunWith(RobolectricTestRunner.class)
public class LegalLinksTest {

    @Test
    public void disclaimerAndPrivacyPolicyOpenTheirPagesAndTheCopyrightShowsThisYear() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LegalLinksFragment page = new LegalLinksFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        assertTrue(((TextView) page.getView().findViewById(R.id.copyright_view)).getText().toString().contains(year));

        page.getView().findViewById(R.id.disclaimer_view).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.loanportal.example/disclaimer", next.getStringExtra("URL"));

        page.getView().findViewById(R.id.privacy_policy_view).performClick();
        assertEquals("https://www.loanportal.example/privacy-policy", shadowOf(activity).getNextStartedActivity().getStringExtra("URL"));
    }
}
