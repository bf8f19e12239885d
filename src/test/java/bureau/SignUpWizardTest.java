package bureau;

import android.content.Intent;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.BureauCampaignActivity;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.prefs.UserPrefs;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bureau sign-up wizard (MyAccountActivity) and the campaign landing that opens it. */
@RunWith(RobolectricTestRunner.class)
public class SignUpWizardTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    /** The campaign landing (opened as the manifest allows; only the wizard's campaign menu starts it): continue opens the wizard as a campaign entry, whose menu item leads back. */
    @Test
    public void campaignLandingOpensTheWizardAsACampaignEntry() throws Exception {
        BureauCampaignActivity landing = Robolectric.buildActivity(BureauCampaignActivity.class).setup().get();
        landing.findViewById(R.id.continue_button).performClick();
        Intent wizard = shadowOf(landing).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), wizard.getComponent().getClassName());
        assertTrue(landing.isFinishing());
        assertTrue(UserPrefs.getBoolean(RuntimeEnvironment.getApplication(), "is_from_bu_campaign"));

        MyAccountActivity account = BureauRouteTest.launch(MyAccountActivity.class, wizard);
        assertTrue("the wizard knows it came from the campaign", account.isFromCampaign);
        // its apply step asks for the mobile number and OTP, with a worded send control
        bureau.ui.BureauApplyFragment step = (bureau.ui.BureauApplyFragment) account.fragments.get(1);
        assertEquals(android.view.View.VISIBLE, step.requireView().findViewById(R.id.rlOtpSection).getVisibility());
        assertEquals("Send OTP", step.sendOtpButton.getText().toString());
        shadowOf(account).clickMenuItem(R.id.action_how_it_help);
        assertEquals(BureauCampaignActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }
}
