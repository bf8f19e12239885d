package rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.jalsania.util.PbSMSBroadcastReceiver;
import com.melveTix.reactNative.rnmodules.AnalyticsModule;
import com.melveTix.reactNative.rnmodules.BiometricModule;
import com.melveTix.reactNative.rnmodules.SmsRetrieverModule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import testsupport.LoggedEvents;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;
import rnhost.JsHostStandIn;
import app.reactnative2.MainReactHost;
import com.melveTix.MainApplication;
import tracker.AnalyticsTracker;
import app.update.UpdateController;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

/**
 * The app's native modules as JS calls them from an RN screen of the app's start (home's personal-loan
 * product): biometric token store, SMS OTP reader, analytics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, ShadowArguments.class, LoggedEvents.class},
        instrumentedPackages = {"com.facebook.react", "com.google.firebase.analytics"})
public class RnModulesTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    private JsHostStandIn host;

    @Before
    public void setUp() {
        // the JS side of the app's React instance, over the packages MainReactHost lists
        RnScreensTest.personalLoanEntry();
        host = RnScreensTest.js().js;
    }

    @After
    public void tearDown() {
        UpdateController.Companion.setInstance(null);
    }

    /** ActivityModule ("Screen"): JS's update button starts the Play update and tells JS through its event. */
    @Test
    public void appUpdateTappedInJsStartsTheUpdateAndSendsJsTheStatusEvent() {
        Application app = RuntimeEnvironment.getApplication();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(app);
        fake.setUpdateAvailable(600);
        UpdateController controller = new UpdateController(app);
        controller.appUpdateManager = fake;
        UpdateController.Companion.setInstance(controller);

        host.call("Screen", "onAppUpdateClick");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the immediate update flow runs", fake.isImmediateFlowVisible());
        assertEquals("1", ((com.facebook.react.bridge.ReadableMap) host.events("EventReminder").get(0)).getString("status"));
    }

    /** JS's update check is answered when Play offers no update. */
    @Test
    public void updateCheckIsAnsweredWhenPlayOffersNoUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        UpdateController controller = new UpdateController(app);
        controller.appUpdateManager = new FakeAppUpdateManager(app);
        UpdateController.Companion.setInstance(controller);
        JsHostStandIn.PromiseResult check = host.callForPromise("Screen", "checkUpdateAvailable");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(check.resolved);
    }

    /** The SMS reader can't start (no Play services here): JS's promise is rejected with Play services' answer. */
    @Test
    public void otpReaderThatCannotStartTellsJs() throws Exception {
        JsHostStandIn.PromiseResult otp = host.callForPromise("SmsRetrieverModule", "startSmsRetriever");
        testsupport.Await.until(() -> otp.settled, "the OTP reader answered");
        assertFalse(otp.resolved);
        // the library asked the device for Play services (a phone's would start the reader); without the app's
        // com.google.android.gms.version entry it refuses the app before asking, on a phone too
        assertTrue("the reader's failure: " + otp.error, otp.error instanceof ApiException);
    }

    @Test
    public void withoutEnrolledBiometricNoTokenIsSavedOrRead() {
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);

        assertEquals(false, host.callForPromise("BiometricModule", "isBiometricAvailable").value);
        JsHostStandIn.PromiseResult save = host.callForPromise("BiometricModule", "showPromptAndEncryptToken", "pbToken", "SECRET");
        assertFalse(save.resolved);
        assertEquals("biometricNotAvailable", save.errorMessage);
        JsHostStandIn.PromiseResult read = host.callForPromise("BiometricModule", "showPromptAndGetDecryptedToken", "pbToken");
        assertEquals("biometricNotAvailable", read.errorMessage);
        assertEquals(false, host.callForPromise("BiometricModule", "checkIfTokenSaved", "pbToken").value);
    }

    @Test
    public void otpFromTheRetrievedSmsSettlesThePromise() throws Exception {
        JsHostStandIn.PromiseResult otp = host.callForPromise("SmsRetrieverModule", "startSmsRetriever");
        shadowOf(Looper.getMainLooper()).idle();

        sms(new Status(CommonStatusCodes.SUCCESS), "<#> 4821 is your OTP. Do not share it.");
        assertTrue(otp.resolved);
        assertEquals("4821", otp.value);

        JsHostStandIn.PromiseResult late = host.callForPromise("SmsRetrieverModule", "startSmsRetriever");
        sms(new Status(CommonStatusCodes.TIMEOUT), null);
        assertFalse(late.resolved);
        assertEquals("Timeout", late.errorMessage);
    }

    @Test
    public void jsEventIsLoggedByTheAppWithDefaultProperties() {
        LoggedEvents.logged.clear();
        AnalyticsTracker.instance.defaultProperties.put("platform", "android");

        host.call("AnalyticsManager", "sendEvent",
                JavaOnlyMap.of("eventName", "goldBuyClicked", "properties", JavaOnlyMap.of("grams", "0.5")));

        assertEquals(1, LoggedEvents.logged.size());
        assertEquals("goldBuyClicked", LoggedEvents.logged.get(0)[0]);
        android.os.Bundle params = (android.os.Bundle) LoggedEvents.logged.get(0)[1];
        assertEquals("0.5", params.getString("grams"));
        assertEquals("android", params.getString("platform"));
    }

    /** JS's AsyncStorage (in MainReactHost's packages) over the app's store: a merge joins nested JSON objects, a plain value replaces. */
    @Test
    public void asyncStorageMergesNestedJsonAndReadsItBack() {
        JsHostStandIn storage = host;
        List<Object[]> done = new ArrayList<>();
        storage.call("RNCAsyncStorage", "multiSet",
                JavaOnlyArray.of(JavaOnlyArray.of("profile", "{\"name\":\"Asha\",\"city\":{\"id\":1}}")), JsHostStandIn.callback(done));
        storage.call("RNCAsyncStorage", "multiMerge",
                JavaOnlyArray.of(JavaOnlyArray.of("profile", "{\"city\":{\"pin\":\"110001\"},\"name\":\"Asha K\"}")), JsHostStandIn.callback(done));

        List<Object[]> got = new ArrayList<>();
        storage.call("RNCAsyncStorage", "multiGet", JavaOnlyArray.of("profile", "missing"), JsHostStandIn.callback(got));
        com.facebook.react.bridge.ReadableArray rows = (com.facebook.react.bridge.ReadableArray) got.get(0)[1];
        assertEquals("{\"name\":\"Asha K\",\"city\":{\"id\":1,\"pin\":\"110001\"}}", rows.getArray(0).getString(1));
        assertTrue(rows.getArray(1).isNull(1));
    }

    /** JS saves a token behind the fingerprint and reads it back (its key kept in the test-side key store). */
    @Test
    public void tokenSavedBehindTheFingerprintIsReadBackAsJsAsksForIt() throws Exception {
        AndroidKeyStoreStandIn.install();
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG);

        JsHostStandIn.PromiseResult save = host.callForPromise("BiometricModule", "showPromptAndEncryptToken", "pbToken", "SECRET-42");
        fingerprintAccepted();
        assertEquals("success", save.value);
        assertEquals(true, host.callForPromise("BiometricModule", "checkIfTokenSaved", "pbToken").value);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("paisa_bazaar_file_name", 0).getString("pbToken", "").contains("SECRET-42"));

        JsHostStandIn.PromiseResult read = host.callForPromise("BiometricModule", "showPromptAndGetDecryptedToken", "pbToken");
        fingerprintAccepted();
        assertEquals("SECRET-42", read.value);
    }

    /** The user's fingerprint accepted: the prompt hands the module's callback the cipher it was shown with. */
    private void fingerprintAccepted() throws Exception {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        androidx.biometric.BiometricViewModel prompt = new androidx.lifecycle.ViewModelProvider(
                (androidx.fragment.app.FragmentActivity) host.context.getCurrentActivity()).get(androidx.biometric.BiometricViewModel.class);
        java.lang.reflect.Method callback = androidx.biometric.BiometricViewModel.class.getDeclaredMethod("getClientCallback");
        java.lang.reflect.Method crypto = androidx.biometric.BiometricViewModel.class.getDeclaredMethod("getCryptoObject");
        java.lang.reflect.Constructor<androidx.biometric.BiometricPrompt.AuthenticationResult> result = androidx.biometric.BiometricPrompt.AuthenticationResult.class
                .getDeclaredConstructor(androidx.biometric.BiometricPrompt.CryptoObject.class, int.class);
        callback.setAccessible(true);
        crypto.setAccessible(true);
        result.setAccessible(true);
        ((androidx.biometric.BiometricPrompt.AuthenticationCallback) callback.invoke(prompt)).onAuthenticationSucceeded(
                result.newInstance(crypto.invoke(prompt), androidx.biometric.BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
    }

    /** ActivityModule's loan opener: the personal loan opens its quote screen, the gold loan its page, an unknown loan name opens nothing, the business loan carries its UTM title; redirection ids JS asks about. */
    @Test
    public void jsOpensTheLoanItNamesAndNothingForAnUnknownName() {
        android.app.Activity rn = host.context.getCurrentActivity();
        LoggedEvents.logged.clear();
        host.call("Screen", "openLoan", "car_loan");
        assertEquals(null, shadowOf(rn).getNextStartedActivity());
        host.call("Screen", "openLoan", "personal_loan");
        Intent quote = shadowOf(rn).getNextStartedActivity();
        assertEquals(com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote.class.getName(), quote.getComponent().getClassName());
        assertFalse(quote.getBooleanExtra("from_bl", true));
        // the gold loan's page opens in the app's web view with its sign-in placeholders filled
        host.call("Screen", "openLoan", "gold_loan");
        String gold = shadowOf(rn).getNextStartedActivity().getStringExtra("URL");
        assertTrue(gold, gold.endsWith("&siteId=YOUR_SITE_ID") && !gold.contains("{"));
        host.call("Screen", "navigateToBL");
        Intent bl = shadowOf(rn).getNextStartedActivity();
        assertEquals("LAPJourney", bl.getStringExtra(rn.getString(com.calralia.paisabazar.R.string.flag_utm_title)));
        // the business-loan form opens with its own turnover list
        com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote blForm = org.robolectric.Robolectric.buildActivity(
                com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote.class, bl).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        app.personalloan.quote.PersonalLoanFormFragment form = (app.personalloan.quote.PersonalLoanFormFragment) blForm.getSupportFragmentManager()
                .findFragmentByTag(app.personalloan.quote.PersonalLoanFormFragment.class.getSimpleName());
        assertEquals(3, form.turnoverSpinner.getAdapter().getCount());
        form.employmentHintField.spinner.setSelection(2); // Self Employed Professional: its business-loan profession list
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, form.professionSpinner.getAdapter().getCount());
        // the loans' events and their parameters reach Firebase Analytics under names it takes: a letter, then letters, digits or _, 40 at most
        assertFalse(LoggedEvents.logged.isEmpty());
        for (Object[] event : LoggedEvents.logged) {
            assertTrue((String) event[0], ((String) event[0]).matches("[A-Za-z]\\w{0,39}"));
            if (event[1] != null) for (String key : ((android.os.Bundle) event[1]).keySet()) assertTrue(key, key.matches("[A-Za-z]\\w{0,39}"));
        }

        assertEquals(true, host.callForPromise("Screen", "isRedirectionSupported", "6002").value);
        assertEquals(false, host.callForPromise("Screen", "isRedirectionSupported", "7002").value);
    }

    /** JS saves the refer-and-earn amounts and reads them, and the WhatsApp consent, back through its synchronous getters. */
    @Test
    public void referRewardsJsSavedAreReadBackSynchronously() {
        host.call("Screen", "saveReferRewards", "150", "400", "");
        assertEquals("150", host.call("Screen", "getReferRewardBalance"));
        assertEquals("400", host.call("Screen", "getReferRewardEarning"));
        assertEquals("0", host.call("Screen", "getReferRewardUtilize"));
        assertEquals(false, host.call("Screen", "getWhatsAppConsentStatus"));
    }

    /** JS opens the card details sheet with the card's JSON and a resource id: the sheet gets the card. */
    @Test
    public void cardDetailsSheetJsOpensShowsTheCardItWasGiven() {
        androidx.fragment.app.FragmentActivity rn = (androidx.fragment.app.FragmentActivity) host.context.getCurrentActivity();
        host.call("Screen", "showCCDetailsDialog", "{\"title\":\"Millennia Card\",\"firstYearFee\":\"1000\"}", "2131231234");
        shadowOf(Looper.getMainLooper()).idle();
        app.credit.observers.CreditPromoFragment sheet = null;
        for (androidx.fragment.app.Fragment f : rn.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.credit.observers.CreditPromoFragment) sheet = (app.credit.observers.CreditPromoFragment) f;
        }
        com.melveTix.modules.bureau.models.CCDetails card = sheet.requireArguments().getParcelable("CC_CARD_DETAILS");
        assertEquals("Millennia Card", card.getTitle());
        assertEquals("1000", card.getFirstYearFee());
    }

    /** JS's file download (ActivityModule downloadFile): the file at its backend URL comes through the host setting with JS's headers and opens in the viewer. */
    @Test
    public void fileJsDownloadsComesFromTheBackendWithItsHeadersAndOpens() throws Exception {
        backend.server.answer("/docs/statement.pdf", "%PDF-1.4 statement");
        android.app.Activity rn = host.context.getCurrentActivity();
        host.call("Screen", "downloadFile", "https://api.service.example/docs/statement.pdf", "statement.pdf", "{\"x-doc-key\":\"K-1\"}");

        Intent[] viewer = new Intent[1];
        testsupport.Await.until(() -> (viewer[0] = shadowOf(rn).getNextStartedActivity()) != null, "the downloaded file opened");
        assertEquals("K-1", backend.server.requestsTo("/docs/statement.pdf").get(0).header("x-doc-key"));
        assertEquals("application/pdf", viewer[0].getType());
    }

    /** The SMS Retriever's broadcast, delivered to the receiver the module made. */
    private void sms(Status status, String message) throws Exception {
        Field f = SmsRetrieverModule.class.getDeclaredField("mSMSBroadcastReceiver");
        f.setAccessible(true);
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, status);
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        ((PbSMSBroadcastReceiver) f.get(host.modules.get("SmsRetrieverModule")))
                .onReceive(RuntimeEnvironment.getApplication(), new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
    }
}
