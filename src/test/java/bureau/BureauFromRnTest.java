package bureau;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calralia.paisabazar.calvafen.activity.CibilCrqActivity;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;
import com.calralia.paisabazar.calvafen.activity.ThirdPartyTc;
import com.calralia.paisabazar.calvafen.activity.TryAgainActivity;
import com.calralia.paisabazar.R;
import com.melveTix.reactNative.PbReactNativeEntryActivity;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.session.prefs.UserPrefs;
import bureau.ui.BureauApplyFragment;
import bureau.ui.BureauProfileFormFragment;
import rn.RnScreensTest;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start: a bureau application only STARTED sends home's credit-report tile to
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

    /** The apply's answer from JS opens the sign-up wizard (MyAccountActivity), which stores the profile and routes by the first bureau's status. */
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

    /** The apply flow's bureau terms link opens the terms page with the generic terms remote config holds. */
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

    /** The apply answer with this profile and a status no screen takes ends on try again, whose button opens the wizard. */
    private MyAccountActivity wizardFromTryAgain(String profile) throws Exception {
        PbReactNativeEntryActivity rn = applyFlow();
        RnScreensTest.js().js.call("Screen", "onApplyBureauSuccess", BureauRouteTest.ok("{\"customerId\":\"C-9\",\"status\":\"FAILED\","
                + "\"customerProfile\":" + profile + ",\"bureauList\":[{\"calvaFenType\":\"EXPERIAN\",\"status\":\"FAILED\",\"response\":{}}]}"));
        MyAccountActivity answer = BureauRouteTest.launch(MyAccountActivity.class, shadowOf(rn).getNextStartedActivity());
        Intent next = shadowOf(answer).getNextStartedActivity();
        assertEquals(TryAgainActivity.class.getName(), next.getComponent().getClassName());
        TryAgainActivity tryAgain = BureauRouteTest.launch(TryAgainActivity.class, next);
        tryAgain.findViewById(R.id.btnOkay).performClick();
        return BureauRouteTest.launch(MyAccountActivity.class, shadowOf(tryAgain).getNextStartedActivity());
    }

    /**
     * The wizard's two steps: the form shows the stored profile's name, takes the gender tapped and the
     * city its pin code finds; the apply step sends them with the PAN and email typed, and the answer's first
     * bureau status routes on (CIBIL questions).
     */
    @Test
    public void wizardSendsTheFormAndApplyStepAndRoutesByTheAnswer() throws Exception {
        MyAccountActivity wizard = applyStepSent("{\"valid\":true,\"mobileNumber\":\"\",\"mobileNumberToken\":\"\"}");
        Intent next = BureauRouteTest.awaitStarted(wizard);
        assertEquals(CibilCrqActivity.class.getName(), next.getComponent().getClassName());
        String sent = backend.server.requestsTo(APPLY).get(0).body;
        assertTrue(sent, sent.contains("\"genderId\":\"2\"") && sent.contains("\"fullName\":\"Asha Rao\"")
                && sent.contains("\"cityId\":\"7\"") && sent.contains("ABCPE1234F"));
    }

    /** A PAN tied to another number shows the duplicate-PAN sheet; continuing with the old number sends the application. */
    @Test
    public void continuingWithThePansOldNumberSendsTheApplication() throws Exception {
        MyAccountActivity wizard = applyStepSent("{\"valid\":false,\"mobileNumber\":\"98XXXXXX10\",\"mobileNumberToken\":\"T-1\"}");
        until(() -> wizard.getSupportFragmentManager().findFragmentByTag("PanAlreadyExistFragment") != null, "the duplicate-PAN sheet opens");
        ShadowLooper.idleMainLooper();
        Fragment sheet = wizard.getSupportFragmentManager().findFragmentByTag("PanAlreadyExistFragment");
        sheet.getView().findViewById(R.id.tertiary_button).performClick();
        assertEquals(CibilCrqActivity.class.getName(), BureauRouteTest.awaitStarted(wizard).getComponent().getClassName());
    }

    private static final String APPLY = "/BSP/api/v1/bureauApplication/apply";

    /** The wizard's form and apply step filled and sent, with this answer to the PAN check. */
    private MyAccountActivity applyStepSent(String panCheck) throws Exception {
        backend.server.answer("/BSP/api/v1/utility/city", BureauRouteTest.ok("[{\"label\":\"Mumbai\",\"value\":7,\"stateId\":3}]"));
        backend.server.answer("/BSP/api/v1/utility/city/pincode/400001", BureauRouteTest.ok("[{\"cityId\":7,\"stateId\":3,\"city\":\"Mumbai\"}]"));
        backend.server.answer("/BSP/api/v1/bureauApplication/validatePan", BureauRouteTest.ok(panCheck));
        backend.server.answer(APPLY, BureauRouteTest.ok(BureauRouteTest.profile("CRQ", "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\","
                + "\"question\":[{\"questionId\":\"Q1\",\"question\":\"Which bank gave your home loan?\",\"answer\":{\"A\":\"Bank A\"}}]}")));
        MyAccountActivity wizard = wizardFromTryAgain("{\"customerId\":\"C-9\",\"firstName\":\"Asha\",\"lastName\":\"Rao\","
                + "\"fullName\":\"Asha Rao\",\"dob\":\"1990-05-07\",\"pincode\":\"400001\",\"employmentTypeId\":\"1\"}");
        BureauProfileFormFragment form = (BureauProfileFormFragment) wizard.fragments.get(0);
        assertEquals("Asha Rao", form.nameInput.getText());
        until(() -> "Mumbai".equals(form.cityInput.getText()), "the pin code's city is filled in");
        form.femaleRadio.performClick();
        wizard.findViewById(R.id.btnContinue).performClick();
        assertEquals("the apply step", 1, wizard.viewPager.getCurrentItem());
        assertTrue("its button shows", wizard.findViewById(R.id.btnContinue).isShown());

        BureauApplyFragment step = (BureauApplyFragment) wizard.fragments.get(1);
        assertFalse("outside a campaign no mobile, OTP or send-OTP control in the form (the campaign's section)",
                inTheForm(step, R.id.bureau_mobile) || inTheForm(step, R.id.tvSendOtp));
        step.panField.setText("ABCPE1234F");
        step.emailField.setText("asha@mail.com");
        step.setLoading(true); // the consent contract ticked
        wizard.findViewById(R.id.btnContinue).performClick();
        return wizard;
    }

    /** Whether the step's view with this id shows in the step's form column (the PAN field's parent): it and each parent up to there are visible. */
    private static boolean inTheForm(Fragment step, int id) {
        android.view.View form = (android.view.View) step.requireView().findViewById(R.id.bureau_pan).getParent();
        for (android.view.View v = step.requireView().findViewById(id); v != form; v = (android.view.View) v.getParent()) {
            if (v.getVisibility() != android.view.View.VISIBLE) return false;
        }
        return true;
    }

    /**
     * An apply answer whose status has no screen of its own ends on try again, whose
     * button opens the bureau form with the stored profile; picking a city there asks for its pin
     * codes (GetCityPin) and the pin field offers them.
     */
    @Test
    public void unroutedApplyAnswerLeadsToTheFormWhoseCityPickAsksForItsPinCodes() throws Exception {
        String pins = "/slim_services/service.php/getPincodeByCity";
        backend.server.answer(pins, "{\"pincodeDetails\":[{\"pincode_number\":\"400001\"},{\"pincode_number\":\"400002\"}]}");
        backend.server.answer("/BSP/api/v1/utility/city", BureauRouteTest.ok("[{\"label\":\"Mumbai\",\"value\":7,\"stateId\":3}]"));
        MyAccountActivity wizard = wizardFromTryAgain("{\"customerId\":\"C-9\",\"fullName\":\"Asha Rao\",\"firstName\":\"Asha\",\"dob\":\"1990-05-07\",\"employmentTypeId\":\"1\"}");
        BureauProfileFormFragment form = null;
        for (Fragment f : wizard.getSupportFragmentManager().getFragments()) {
            if (f instanceof BureauProfileFormFragment) form = (BureauProfileFormFragment) f;
        }
        assertEquals("the form holds the stored profile", "1990", form.yearInput.getText().toString());
        BureauProfileFormFragment shown = form;
        until(() -> !shown.cityList.isEmpty(), "the form's cities arrive");

        ListView cities = new ListView(wizard);
        cities.setAdapter(form.cityInput.editText.getAdapter());
        form.cityInput.onItemClick(cities, null, 0, 0);
        until(() -> shown.pinCodeList != null && !shown.pinCodeList.isEmpty(), "the city's pin codes arrive");
        assertTrue(backend.server.requestsTo(pins).get(0).query.contains("city_id=7"));
        assertEquals(Arrays.<Object>asList("400001", "400002"), form.pinCodeList);
        assertEquals(2, form.pinCodeInput.editText.getAdapter().getCount());
        // the year's Next moves on to the pin code
        testsupport.Keyboard.pressAction(form.yearInput);
        assertTrue(form.pinCodeInput.editText.hasFocus());
    }
}
