package part2;

import android.content.Intent;
import android.widget.TextView;

import com.calralia.paisabazar.calvafen.activity.CibilCrqActivity;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;
import com.calralia.paisabazar.calvafen.activity.ThirdPartyTc;
import com.calralia.paisabazar.R;
import com.melveTix.reactNative.PbReactNativeEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.session.prefs.UserPrefs;
import p5.rn.RnScreensTest;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Part 2 from the app's start: a bureau application only STARTED sends home's credit-report tile to
 * the React Native apply flow, which calls back into the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, ShadowArguments.class},
        instrumentedPackages = "com.facebook.react")
public class BureauFromRnTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    private PbReactNativeEntryActivity applyFlow() throws Exception {
        Intent apply = BureauRouteTest.tapCreditReportOnHome(backend, BureauRouteTest.ok(BureauRouteTest.profile("STARTED", "{}")));
        assertEquals(PbReactNativeEntryActivity.class.getName(), apply.getComponent().getClassName());
        return BureauRouteTest.launch(PbReactNativeEntryActivity.class, apply);
    }

    /** Job 1: the apply's answer from JS opens the sign-up wizard (MyAccountActivity), which stores the profile and routes by the first bureau's status. */
    @Test
    public void applyAnswerFromJsOpensTheWizardWhichRoutesByTheFirstBureauStatus() throws Exception {
        PbReactNativeEntryActivity rn = applyFlow();
        RnScreensTest.js().js.call("Screen", "onApplyBureauSuccess", BureauRouteTest.ok(BureauRouteTest.profile("CRQ",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"question\":[{\"questionId\":\"Q1\","
                        + "\"question\":\"Which bank gave your home loan?\",\"answer\":{\"A\":\"Bank A\",\"B\":\"Bank B\"}}]}")));
        Intent wizard = shadowOf(rn).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), wizard.getComponent().getClassName());
        assertTrue(rn.isFinishing());

        MyAccountActivity account = BureauRouteTest.launch(MyAccountActivity.class, wizard);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals("a CIBIL application waiting on questions goes to them", CibilCrqActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(account.isFinishing());
        assertEquals("U-9", UserPrefs.getCustomerProfile(RuntimeEnvironment.getApplication()).getUserId());
    }

    /** Job 7: the apply flow's bureau terms link opens the terms page with the generic terms remote config holds. */
    @Test
    public void bureauTermsFromJsShowTheGenericTerms() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("bureau_consent_popup", "<b>Generic bureau terms</b> v2");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        PbReactNativeEntryActivity rn = applyFlow();
        RnScreensTest.js().js.call("Screen", "openWebView", "bureau terms");
        Intent terms = shadowOf(rn).getNextStartedActivity();
        assertEquals(ThirdPartyTc.class.getName(), terms.getComponent().getClassName());
        ThirdPartyTc page = BureauRouteTest.launch(ThirdPartyTc.class, terms);
        assertEquals("Generic bureau terms v2", ((TextView) page.findViewById(R.id.text_view_bureau_tnc_content)).getText().toString());
    }
}
