package bureau;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calralia.paisabazar.R;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.module.home.view.model.HomeProduct;
import com.pb.util.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import login.LoginFromStartTest;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Routing from the app's start: a signed-in user on home taps the credit-report tile, the
 * app asks the bureau backend (the stand-in) for the report status and opens the screen that
 * status names; each screen is then started with the intent the app built.
 */
@RunWith(RobolectricTestRunner.class)
public class BureauRouteTest {

    static final String STATUS = "/BSP/api/v1/bureauApplication/reportStatus";
    static final String VISITOR = "/BSP/api/v1/visitor";
    static final String PROCESS = "/BSP/api/v1/bureauApplication/process/APP-1";

    @Rule public final StandInBackend backend = new StandInBackend();

    /**
     * The device: Retrofit picks its platform by the VM name, and on the phone (Dalvik) it hands
     * call results to the main thread, where the app's callbacks (ApiCallback) expect them.
     */
    public static void callbacksOnTheMainThreadAsOnThePhone() throws Exception {
        // Remote config sends the route-signing setup that every ApiClient request is signed with
        // (AuthStrategyInterceptor -> RouteAuthSigner); the shield itself stays off.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        config.setValue("api_shield_config", "{\"siteId\":\"app_android\",\"secretKey\":\"stand-in-secret1\","
                + "\"includeSubdomain\":false,\"allowedSite\":{},\"allowedRoute\":{}}");
        config.fetchAndActivate();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class<?> platform = Class.forName("retrofit2.Platform", true, BureauRouteTest.class.getClassLoader());
            java.lang.reflect.Field field = platform.getDeclaredField("PLATFORM");
            field.setAccessible(true);
            assertEquals("retrofit2.Platform$Android", field.get(null).getClass().getName());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @org.junit.Before
    public void device() throws Exception {
        callbacksOnTheMainThreadAsOnThePhone();
    }

    public static String ok(String response) {
        return "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\",\"response\":" + response + "}";
    }

    /** One bureau entry of the report status, in the shape BureauDetail reads. */
    public static String profile(String status, String bureauResponse) {
        return "{\"customerId\":\"C-9\",\"status\":\"" + status + "\","
                + "\"customerProfile\":{\"customerId\":\"C-9\",\"userId\":\"U-9\",\"fullName\":\"Asha Rao\"},"
                + "\"bureauList\":[{\"calvaFenType\":\"CIBIL\",\"applicationId\":\"APP-1\",\"status\":\"" + status + "\","
                + "\"response\":" + bureauResponse + "}]}";
    }

    /** Signed in (a bureau customer id kept), home shown, the credit report tile tapped: the screen started. */
    public static Intent tapCreditReportOnHome(StandInBackend backend, String statusAnswer) throws Exception {
        backend.server.answer("/MSP/api/v1/visit", ok("{}"));
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        backend.server.answer(STATUS, statusAnswer);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) { }
        // A changed profile makes the tap ask the backend rather than the cached status.
        AppPrefs.INSTANCE.setBureauProfileUpdated(true);

        home.onProductClick(new HomeProduct("BUREAU", "Credit Report", 0, 0, null, null, null, null, null, null, true, null), new Bundle());
        Intent[] next = new Intent[1];
        until(() -> (next[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null, "the tap opens a bureau screen");
        assertFalse(backend.server.requestsTo(STATUS).isEmpty());
        return next[0];
    }

    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null, "a next screen is started");
        return next[0];
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void reportReceivedOpensTheCreditReport() throws Exception {
        Intent next = tapCreditReportOnHome(backend, ok(profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                        + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}")));
        assertEquals(com.calralia.paisabazar.calvafen.activity.CreditReportActivity.class.getName(), next.getComponent().getClassName());
        // The profile travels under the key the report screen reads, with its score.
        com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse carried = next.getParcelableExtra(
                org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.credit_response));
        assertNotNull(carried);
        assertEquals(742, com.pb.module.bureau.BureauUtils.getCurrentScore(carried, 0));
        assertEquals("new", next.getStringExtra("userType"));
        assertEquals("C-9", AppPrefs.INSTANCE.getBureauCustomerId());
    }

    @Test
    public void loaderShownForTheTapIsClosedOnceTheReportOpens() throws Exception {
        tapCreditReportOnHome(backend, ok(profile("REPORT_RECEIVED",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"creditReportInformation\":{\"score\":{\"current\":"
                        + "{\"score\":\"742\",\"scoreBand\":\"4\",\"lastUpdated\":\"01-06-2024\"}}}}")));
        ShadowLooper.idleMainLooper();
        assertTrue("the loader is closed", app.ui.loading.LoadingDialog.dialog == null
                || !app.ui.loading.LoadingDialog.dialog.isShowing());
    }

    @Test
    public void noHitOpensTryAgainWithTheNoHitPage() throws Exception {
        Intent next = tapCreditReportOnHome(backend, ok(profile("NO_HIT", "{\"applicationId\":\"APP-1\"}").replaceFirst("\\{", "{\"nohitPartnerUserStatus\":\"NTC\",")));
        assertEquals(com.calralia.paisabazar.calvafen.activity.TryAgainActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity tryAgain = launch(com.calralia.paisabazar.calvafen.activity.TryAgainActivity.class, next);
        androidx.fragment.app.Fragment noHit = tryAgain.getSupportFragmentManager().findFragmentByTag("NoHitBureauFragment");
        assertNotNull("the no-hit page is shown", noHit);

        // the help mail link opens the mail app to the help desk
        TextView help = noHit.requireView().findViewById(R.id.title);
        android.text.Spanned text = (android.text.Spanned) help.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(help);
        Intent mail = Shadows.shadowOf(tryAgain).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + help.getText(), mail.getData().toString());

        // a no-hit (NTC) user sees the advisory card, whose tap opens the advisory
        android.view.ViewGroup advisory = noHit.requireView().findViewById(R.id.content);
        assertTrue(advisory.isShown());
        assertEquals("Credit advisor", ((TextView) advisory.getChildAt(0)).getText().toString());
        advisory.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = Shadows.shadowOf(tryAgain).getNextStartedActivityForResult();
        assertEquals(10071, opened.requestCode);
        assertEquals("advisory", opened.intent.getStringExtra("REACT_NATIVE_STACK_NAME"));
    }

    @Test
    public void preCrqAsksForTheMobileMatchingTheMask() throws Exception {
        Intent next = tapCreditReportOnHome(backend, ok(profile("PRE_CRQ",
                "{\"applicationId\":\"APP-1\",\"question\":[{\"questionId\":\"1\","
                        + "\"question\":\"Enter your registered mobile number 98XXXXX321\"}]}")));
        assertEquals(com.calralia.paisabazar.calvafen.activity.PreCrqActivity.class.getName(), next.getComponent().getClassName());
        Activity preCrq = launch(com.calralia.paisabazar.calvafen.activity.PreCrqActivity.class, next);
        assertEquals("98XXXXX321", ((TextView) preCrq.findViewById(R.id.textView2)).getText().toString());
        assertEquals("no OTP box before the OTP is sent", View.GONE, preCrq.findViewById(R.id.otp_edittext).getVisibility());
        EditText mobile = preCrq.findViewById(R.id.mobile_edittext);
        mobile.setText("9912345321");
        assertEquals("Mobile Number not matched", String.valueOf(mobile.getError()));
        assertTrue(backend.server.requestsTo(VISITOR).isEmpty());
        assertEquals("no (blank) action before the OTP is sent", View.GONE, preCrq.findViewById(R.id.button).getVisibility());

        // The number matching the mask asks for the OTP, and the OTP step opens.
        backend.server.answer(VISITOR, "{\"status\":true,\"response\":{\"visitorId\":\"V-77\"}}");
        mobile.setText("9812345321");
        android.widget.Button action = preCrq.findViewById(R.id.button);
        until(() -> "LOGIN".equals(action.getTag()), "the OTP step opens");
        assertTrue(backend.server.requestsTo(VISITOR).get(0).body.contains("9812345321"));
        assertEquals("Get Report", action.getText().toString());
        assertEquals(View.VISIBLE, preCrq.findViewById(R.id.otp_edittext).getVisibility());
        EditText otp = preCrq.findViewById(R.id.otp_edittext);
        otp.setText("12");
        action.performClick();
        assertEquals(preCrq.getString(R.string.enter_valid_otp), String.valueOf(otp.getError()));
    }

    /** The pre-check opened from [next], its registered mobile number typed: the screen once it asks for the OTP. */
    private Activity preCrqAtOtpStep(Intent next) throws Exception {
        Activity preCrq = launch(com.calralia.paisabazar.calvafen.activity.PreCrqActivity.class, next);
        backend.server.answer(VISITOR, "{\"status\":true,\"response\":{\"visitorId\":\"V-77\"}}");
        ((EditText) preCrq.findViewById(R.id.mobile_edittext)).setText("9812345321");
        android.widget.Button action = preCrq.findViewById(R.id.button);
        until(() -> "LOGIN".equals(action.getTag()), "the OTP step opens");
        return preCrq;
    }

    /**
     * The pre-check's OTP verified: the application it sends carries the stored profile's first and last name,
     * and the report it brings opens though its score is not a number yet.
     */
    @Test
    public void preCrqAppliesWithTheStoredFirstAndLastName() throws Exception {
        Intent next = tapCreditReportOnHome(backend, ok(profile("PRE_CRQ",
                "{\"applicationId\":\"APP-1\",\"question\":[{\"questionId\":\"1\","
                        + "\"question\":\"Enter your registered mobile number 98XXXXX321\"}]}")));
        app.session.prefs.UserPrefs.setCustomerProfile(org.robolectric.RuntimeEnvironment.getApplication(),
                "{\"userId\":\"U-9\",\"firstName\":\"Asha\",\"lastName\":\"Rao\",\"mobileNumber\":\"9812345321\"}");
        Activity preCrq = preCrqAtOtpStep(next);
        android.widget.Button action = preCrq.findViewById(R.id.button);
        backend.server.answer("/SSOSP/api/v1/oauth/authorize", "{\"status\":true,\"statusCode\":\"success\",\"response\":"
                + "{\"customerId\":\"C-1\",\"pbCustomerId\":\"PB-1\",\"glssToken\":\"g\",\"mobileNo\":\"9812345321\",\"authorizationCode\":\"c-1\",\"state\":\"s\","
                + "\"expireAt\":\"2099-01-01 00:00:00\",\"glssTokenExpireAt\":\"2099-01-01 00:00:00\",\"ssoPbKeyExpireAt\":\"2099-01-01 00:00:00\"}}");
        String apply = "/BSP/api/v1/bureauApplication/apply";
        backend.server.answer(apply, ok(profile("REPORT_RECEIVED", "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\","
                + "\"creditReportInformation\":{\"score\":{\"current\":{\"score\":\"\",\"lastUpdated\":\"01-06-2024\"}}}}")));
        ((EditText) preCrq.findViewById(R.id.otp_edittext)).setText("1234");
        action.performClick();
        until(() -> !backend.server.requestsTo(apply).isEmpty(), "the application is sent; asked: " + backend.server.requests());
        String sent = backend.server.requestsTo(apply).get(0).body;
        assertTrue(sent, sent.contains("\"fullName\":\"Asha Rao\""));
        assertEquals(com.calralia.paisabazar.calvafen.activity.CreditReportActivity.class.getName(), awaitStarted(preCrq).getComponent().getClassName());
    }

    /** The OTP step's sign-in answer cannot be read: the user is told, as for a refused OTP. */
    @Test
    public void preCrqSignInAnswerThatCannotBeReadShowsTheError() throws Exception {
        Intent next = tapCreditReportOnHome(backend, ok(profile("PRE_CRQ",
                "{\"applicationId\":\"APP-1\",\"question\":[{\"questionId\":\"1\","
                        + "\"question\":\"Enter your registered mobile number 98XXXXX321\"}]}")));
        Activity preCrq = preCrqAtOtpStep(next);
        android.widget.Button action = preCrq.findViewById(R.id.button);
        backend.server.answer("/SSOSP/api/v1/oauth/authorize", "{\"status\":true,\"statusCode\":\"success\",\"response\":\"c-1\"}");
        ((EditText) preCrq.findViewById(R.id.otp_edittext)).setText("1234");
        action.performClick();
        until(() -> preCrq.getString(R.string.otp_send_error).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), "the error toast");
    }

    @Test
    public void preCrqGoesOnToTheQuestionsShownOneAtATime() throws Exception {
        Intent next = tapCreditReportOnHome(backend, ok(profile("PRE_CRQ",
                "{\"applicationId\":\"APP-1\",\"question\":[{\"questionId\":\"1\","
                        + "\"question\":\"Enter your registered mobile number 98XXXXX321\"}]}")));
        Activity preCrq = launch(com.calralia.paisabazar.calvafen.activity.PreCrqActivity.class, next);
        backend.server.answer(PROCESS, ok(profile("CRQ",
                "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"question\":["
                        + "{\"questionId\":\"Q1\",\"question\":\"Which city is your loan from?\",\"answer\":{\"A\":\"Pune\",\"B\":\"Delhi\"}},"
                        + "{\"questionId\":\"Q2\",\"question\":\"Which year did it start?\",\"answer\":{\"A\":\"2019\",\"B\":\"2021\"}}]}")));

        preCrq.findViewById(R.id.imageView3).performClick();
        Intent questions = awaitStarted(preCrq);
        assertEquals(com.calralia.paisabazar.calvafen.activity.QuestionToCustomerActivity.class.getName(), questions.getComponent().getClassName());

        FragmentActivity qtc = launch(com.calralia.paisabazar.calvafen.activity.QuestionToCustomerActivity.class, questions);
        java.util.List<androidx.fragment.app.Fragment> shown = qtc.getSupportFragmentManager().getFragments();
        assertEquals("one question at a time", 1, shown.size());
        assertEquals("Which city is your loan from?",
                ((TextView) shown.get(0).requireView().findViewById(R.id.question_text)).getText().toString());
        // the shared layout's header offers icon is TryAgainActivity's; here it opens nothing
        qtc.findViewById(R.id.load_offers).performClick();
        assertNull(Shadows.shadowOf(qtc).getNextStartedActivity());
    }

    @Test
    public void documentsPendingOpensTheUpload() throws Exception {
        Intent next = tapCreditReportOnHome(backend, ok(profile("DOCUMENTS_PENDING", "{\"applicationId\":\"APP-1\"}")));
        assertEquals(com.calralia.paisabazar.calvafen.activity.UploadDocActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U-9", next.getStringExtra("userId"));
        Activity upload = launch(com.calralia.paisabazar.calvafen.activity.UploadDocActivity.class, next);
        assertFalse(upload.isFinishing());
    }

    /** The bureau asks for the OTP it sent: the step shows its submit, which sends the typed OTP and routes by the answer. */
    @Test
    public void otpValidationSendsTheTypedOtpAndRoutesByTheAnswer() throws Exception {
        Intent next = tapCreditReportOnHome(backend, ok(profile("OTP_VALIDATION", "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\","
                + "\"question\":[{\"questionId\":\"Q1\",\"question\":\"Enter the OTP sent to your mobile\",\"props\":{\"resendOTP\":false}}]}")));
        Activity crq = launch(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class, next);
        assertEquals("Enter the OTP sent to your mobile", ((TextView) crq.findViewById(R.id.tv_otp_request_head)).getText().toString());
        assertFalse("no resend unless the bureau allows it", crq.findViewById(R.id.tv_resendotp).isShown());
        TextView submit = crq.findViewById(R.id.btn_submit_otp);
        assertTrue(submit.isShown());
        assertEquals("Submit", submit.getText().toString());

        backend.server.answer(PROCESS, ok(profile("DOCUMENTS_PENDING", "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\"}")));
        ((EditText) crq.findViewById(R.id.edt_otp)).setText("123456");
        submit.performClick();
        assertEquals(com.calralia.paisabazar.calvafen.activity.UploadDocActivity.class.getName(), awaitStarted(crq).getComponent().getClassName());
        assertTrue(backend.server.requestsTo(PROCESS).get(0).body.contains("123456"));
    }

    /** The bureau asks its questions but sends none: the questions screen closes rather than stopping the app. */
    @Test
    public void questionsStepWithoutQuestionsClosesTheScreen() throws Exception {
        Intent next = tapCreditReportOnHome(backend, ok(profile("CRQ", "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\"}")));
        assertEquals(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class, next).isFinishing());
        // nor the bureau's answer with them
        next = tapCreditReportOnHome(backend, ok(profile("CRQ", "null")));
        assertTrue(launch(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class, next).isFinishing());
    }

    /** Signed in with a CIBIL application waiting on its questions: sign-in opens them. */
    @Test
    public void signInWithCibilQuestionsPendingOpensThem() throws Exception {
        backend.server.answer(STATUS, ok(profile("CRQ", "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"question\":[{\"questionId\":\"Q1\","
                + "\"question\":\"Which bank gave your home loan?\",\"answer\":{\"A\":\"Bank A\",\"B\":\"Bank B\"}}]}")));
        com.melveTix.modules.login.ui.activity.PbLoginModuleActivity login = LoginFromStartTest.signInFromTheLauncher();
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) { }
        login.onLoginSuccess();
        Intent next = awaitStarted(login);
        assertEquals(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class.getName(), next.getComponent().getClassName());
        Activity crq = launch(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class, next);
        android.view.ViewGroup questions = crq.findViewById(R.id.llQuestionContainer);
        assertEquals("Which bank gave your home loan?", ((TextView) questions.getChildAt(0).findViewById(R.id.question_txt)).getText().toString());
        // two answers: two choices, no empty third or fourth
        assertTrue(questions.getChildAt(0).findViewById(R.id.radio_button2).isShown());
        assertFalse(questions.getChildAt(0).findViewById(R.id.radio_button3).isShown());
        assertFalse("no OTP step beside the questions", crq.findViewById(R.id.edt_otp).isShown());
        // Heading and note name the application's bureau.
        assertTrue(((TextView) crq.findViewById(R.id.tv_crq_heading)).getText().toString().contains("CIBIL"));
        assertTrue(((TextView) crq.findViewById(R.id.tv_set_pinediclaimer)).getText().toString().contains("CIBIL"));
    }

    /** Another bureau's two questions: each chosen option is sent as "text:key" from its own question's options. */
    @Test
    public void otherBureausQuestionsSendEachChosenOptionWithItsKey() throws Exception {
        Intent next = tapCreditReportOnHome(backend, ok(profile("CRQ", "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\",\"question\":["
                + "{\"questionId\":\"Q1\",\"question\":\"Which city is your loan from?\",\"answer\":{\"A\":\"Pune\",\"B\":\"Delhi\"}},"
                + "{\"questionId\":\"Q2\",\"question\":\"Which year did it start?\",\"answer\":{\"A\":\"2019\",\"B\":\"2021\"}}]}")
                .replace("\"calvaFenType\":\"CIBIL\"", "\"calvaFenType\":\"EXPERIAN\"")));
        Activity crq = launch(com.calralia.paisabazar.calvafen.activity.CibilCrqActivity.class, next);
        android.view.ViewGroup questions = crq.findViewById(R.id.llQuestionContainer);
        assertEquals(2, questions.getChildCount());
        ((android.widget.RadioButton) questions.getChildAt(0).findViewById(R.id.radio_button1)).setChecked(true);
        ((android.widget.RadioButton) questions.getChildAt(1).findViewById(R.id.radio_button2)).setChecked(true);

        backend.server.answer(PROCESS, ok(profile("DOCUMENTS_PENDING", "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\"}")));
        crq.findViewById(R.id.btn_submit).performClick();
        awaitStarted(crq);
        String sent = backend.server.requestsTo(PROCESS).get(0).body;
        assertTrue(sent, sent.contains("Pune:A") && sent.contains("2021:B"));
    }
}
