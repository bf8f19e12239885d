package card;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactApplication;
import com.google.gson.Gson;
import com.jalsania.rentaria.di.RentaRiaDi;
import com.jalsania.rentaria.ui.RentaRiaActivity;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.melveTix.modules.rentaRia.ui.activity.RentariaDownloadActivity;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.melveren.helper.common.AppPreferences;
import com.melveren.helper.common.DataHelper;
import com.melveren.models.request.registration.CardAuthPanPlainRequest;
import com.melveren.models.response.cardcontrol.GetCustomerDetailsResponse;
import com.melveren.models.response.dashboard.DashboardResponse;
import com.melveren.models.response.dashboard.UCICAllCardsResponse;
import com.melveren.presenter.MyDalroRex;
import com.melveren.presenter.CardControlPresenter;
import com.melveren.models.response.CardManageOption;
import app.telladex.CardControlBridge;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.NavigationUtils;
import com.pb.util.prefs.AppPrefs;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.session.prefs.UserPrefs;
import autologout.AutoLogoutManager;
import cardmiddleware.MiddlewareStandIn;
import rnhost.JsHostStandIn;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

/**
 * The card SDK from the app's start: signed-in home, a product's RN screen, whose JS opens the card
 * module's download screen and, once installed, the card screen (RentaRiaActivity); its JS then calls the card bridge (RblPODRNModule) as the card journeys
 * do, each call goes through the app's rbl handler to the SDK presenter and the stand-in bank
 * middleware, and the answer comes back to JS as the card screen's event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class},
        instrumentedPackages = "com.facebook.react")
public class CardScreenJourneysTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    private MiddlewareStandIn middleware;

    private static JsHostStandIn js() {
        return ((ShadowReactInstanceManager) Shadow.extract(((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager())).js;
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signed-in home -> personal-loan RN screen -> its JS opens the card screen; the user's phone holds a bound SIM. */
    private RentaRiaActivity cardScreen() {
        PbReactNativeEntryActivity rn = productRnScreen();
        js().call("Screen", "onCodePushInstalled");
        RentariaDownloadActivity download = Robolectric.buildActivity(RentariaDownloadActivity.class,
                shadowOf(rn).getNextStartedActivity()).setup().get();
        download.installListener.onStateUpdate(state(download, SplitInstallSessionStatus.INSTALLED, 0, 0));
        Intent card = shadowOf(download).getNextStartedActivity();
        assertEquals(RentaRiaActivity.class.getName(), card.getComponent().getClassName());
        // the card feature's Koin modules load once per class loader (RentaRiaDi's lazy loader); each test starts a new Koin
        GlobalContext.INSTANCE.loadKoinModules(Arrays.asList(RentaRiaDi.INSTANCE.getRentaRiaVMModule(), RentaRiaDi.INSTANCE.getImplModules()));
        RentaRiaActivity screen = Robolectric.buildActivity(RentaRiaActivity.class, card).setup().get();
        ShadowLooper.idleMainLooper();
        CardLoginTest.registeredUserOnBoundSim();
        middleware = new MiddlewareStandIn().install();
        return screen;
    }

    /** Signed-in home -> the personal-loan product's RN screen. */
    private static PbReactNativeEntryActivity productRnScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        UserPrefs.putString(app, "user_mobile", "9876500001");
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationUtils.INSTANCE.navigateToProduct(home, "PL", new Bundle());
        PbReactNativeEntryActivity rn = Robolectric.buildActivity(PbReactNativeEntryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return rn;
    }

    /** What Play's split install service reports for the card module's install session. */
    private static SplitInstallSessionState state(RentariaDownloadActivity download, int status, long done, long total) {
        return SplitInstallSessionState.create(download.currentStep, status, 0, done, total,
                Collections.singletonList(RentariaDownloadActivity.MODULE), Collections.emptyList());
    }

    /** JS's code-push install opens the card module's download screen; it shows the install's progress and opens the card screen once installed. */
    @Test
    public void theDownloadScreenShowsTheModulesProgressAndOpensTheCardScreenOnceInstalled() {
        PbReactNativeEntryActivity rn = productRnScreen();
        js().call("Screen", "onCodePushInstalled");
        Intent started = shadowOf(rn).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("isCodePushUpdate", false));
        RentariaDownloadActivity download = Robolectric.buildActivity(RentariaDownloadActivity.class, started).setup().get();
        download.installListener.onStateUpdate(state(download, SplitInstallSessionStatus.DOWNLOADING, 50, 200));
        assertEquals("Downloading...  25%", download.binding.progressText.getText().toString());
        assertEquals(null, shadowOf(download).getNextStartedActivity());

        download.installListener.onStateUpdate(state(download, SplitInstallSessionStatus.INSTALLED, 200, 200));
        assertEquals(RentaRiaActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
        assertTrue(download.isFinishing());
    }

    /** JS's code-push install on the card screen comes back to that screen (its onNewIntent takes the update), not a second one over it. */
    @Test
    public void aCodePushInstallOnTheCardScreenReturnsToThatScreen() {
        RentaRiaActivity screen = cardScreen();
        js().call("Screen", "onCodePushInstalled");
        RentariaDownloadActivity download = Robolectric.buildActivity(RentariaDownloadActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        download.installListener.onStateUpdate(state(download, SplitInstallSessionStatus.INSTALLED, 0, 0));
        Intent card = shadowOf(download).getNextStartedActivity();
        assertTrue(card.getBooleanExtra("isCodePushUpdate", false));
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(reuse, card.getFlags() & reuse);
    }

    /** What the card screen sent to JS under the event name, once the middleware has answered. */
    private static List<Object> awaitEvent(String name) throws InterruptedException {
        return awaitEvents(name, 1);
    }

    private static List<Object> awaitEvents(String name, int count) throws InterruptedException {
        until(() -> js().events(name).size() >= count, name);
        return js().events(name);
    }

    @Test
    public void cardScreenIsTheJsHostAndAWrongMpinIsRefusedBeforeTheRightOneLogsIn() throws Exception {
        RentaRiaActivity screen = cardScreen();
        assertEquals("native_rbl_key", screen.reactRootView.getAppProperties().getString("COMPONENT_TYPE"));
        middleware.on("ValidateMPINPartners", r -> "2580".equals(new String(android.util.Base64.decode(
                r.clear("ValidateMPINPartnersRequestBody", "MPIN"), android.util.Base64.NO_WRAP)))
                ? json("{\"ValidateMPINPartnersResponseBody\":{\"STATUS\":\"SUCCESS\",\"CIF\":\"CIF-4711\",\"Token\":\"DEVICE-TOKEN-2\"}}")
                : MiddlewareStandIn.fail("LGIN0001", "Incorrect MPIN. 2 attempts left"));

        js().call("RblPODRNModule", "loginRblWithMpin", "1111", false, "JS-SESSION");
        assertEquals(Arrays.asList("Incorrect MPIN. 2 attempts left"), awaitEvent("rblLoginFailure"));
        assertTrue(js().events("rblLoginSuccess").isEmpty());

        js().call("RblPODRNModule", "loginRblWithMpin", "2580", false, "JS-SESSION");
        assertEquals(Arrays.asList(""), awaitEvent("rblLoginSuccess"));
        assertEquals("CIF-4711", AppPreferences.getCustomerId(screen));
    }

    @Test
    public void registrationOtpThenCreateMpinRegistersTheUser() throws Exception {
        cardScreen();
        // the card details JS registered with (registerRblWithCardDetails) are kept by the SDK
        CardAuthPanPlainRequest card = new CardAuthPanPlainRequest();
        card.setCardNumber("4111222233334444");
        card.setCardNumberPlain("4111222233334444");
        card.setDob("12-05-1990");
        card.setExpMonth("09");
        card.setExpYear("29");
        card.setDeviceLimitCheck("Y");
        MyDalroRex.setCardAuthPanPlainRequest(card);
        middleware.on("RegistrationPartners", r -> json("{\"RegistrationPartnersResponseBody\":{}}"))
                .on("CreateMPINPartner", r -> json("{\"CreateMPINRes\":{\"Result\":{\"Token\":\"\"}}}"));

        js().call("RblPODRNModule", "resendRblRegistrationOTP", false);
        assertEquals(1, awaitEvent("rblResendOtpSuccess").size());

        js().call("RblPODRNModule", "proceedToRblCreateMPin", false, "482913", "2580");
        assertEquals(1, awaitEvent("rblCreateMpinSuccess").size());
        MiddlewareStandIn.Received create = middleware.received.get(1);
        assertEquals("482913", create.clear("CreateMPINRequestBody", "OTP"));
        assertEquals("2580", new String(android.util.Base64.decode(create.clear("CreateMPINRequestBody", "MPIN"), android.util.Base64.NO_WRAP)));
        assertEquals(null, MyDalroRex.getCardAuthPanPlainRequest());
        assertEquals(true, js().callForPromise("RblPODRNModule", "isRblUserRegistered").value);
    }

    @Test
    public void deviceBindingSendsTheSmsTextThenBindsTheSim() throws Exception {
        RentaRiaActivity screen = cardScreen();
        AppPreferences.setVmnNumber(screen, "9220092200");
        AppPreferences.setAppDeviceBinding(screen, "");
        middleware.on("DeviceBindCheck", r -> json("{\"DeviceBindCheckResponseBody\":{\"STATUS\":\"SUCCESS\"}}"));

        js().call("RblPODRNModule", "initializeRblDeviceBinding");
        assertEquals(Arrays.asList("[\"android.permission.SEND_SMS\"]"), js().events("rblOnInsufficientPermissions"));
        // JS asks for it through the card screen in front (PermissionsAndroid); the user allows it
        js().resume(screen);
        JsHostStandIn.PromiseResult asked = js().callForPromise("PermissionsAndroid", "requestPermission", Manifest.permission.SEND_SMS);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.SEND_SMS, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals("granted", asked.value);
        js().call("RblPODRNModule", "initializeRblDeviceBinding");
        js().call("RblPODRNModule", "triggerOtpForDeviceBinding", true);
        JSONObject sms = json((String) js().events("rblSendSMSText").get(0));
        assertEquals("9220092200", sms.getString("vmnNumber"));

        js().call("RblPODRNModule", "proceedToDeviceBinding");
        assertEquals(1, awaitEvent("rblDeviceBindCheckSuccess").size());
        assertEquals(sms.getString("messageText"), middleware.received.get(0).clear("DeviceBindCheckRequestBody", "SMSBody"));
        assertEquals("8991000000000000001", AppPreferences.getAppDeviceBinding(screen));
    }

    @Test
    public void dashboardSendsTheMaskedCardsTheCustomerAndTheBalanceToJs() throws Exception {
        cardScreen();
        DataHelper.getInstance().clearSessionData();
        middleware.on("GETUCICALLCARDS", r -> json("{\"UCICAllCardsResponseDetail\":{\"UCICcardsArray\":{\"cardArray\":[{\"CardNumber\":\"4111222233334444\","
                        + "\"customerID\":\"C1\",\"cardHolderName\":\"A B\",\"totalCreditLimit\":\"90000\"}]}}}"))
                .on("GETCUSTOMERDETAIL", r -> json("{\"ResponseCustomerDetailBody\":{\"Result\":{\"CustomerDemographics\":{\"CustomerMobileNumber\":\"9800012345\"}}}}"))
                .on("GETBALANCE", r -> json(BALANCE));

        js().call("RblPODRNModule", "getCardData");
        JSONObject card = new org.json.JSONArray((String) awaitEvent("rblOnCardDataSuccess").get(0)).getJSONObject(0);
        assertEquals("**************44", card.getString("CardNumber"));
        JSONObject customer = json((String) awaitEvent("rblGetSuccessCustomerDetails").get(0));
        assertEquals("9800012345", customer.getJSONObject("CustomerDemographics").getString("CustomerMobileNumber"));

        js().call("RblPODRNModule", "getCardBalance");
        assertEquals("90000", json((String) awaitEvent("rblGetBalanceSuccess").get(0)).getString("crlim"));
        assertEquals("0004111222233334444", middleware.received.get(2).clear("getBalanceInqRequestBody", "CardNo"));
    }

    /** JS asks for the unbilled transactions; the middleware's last page (no pageIndex) reaches JS grouped by date. */
    @Test
    public void theLastPageOfUnbilledTransactionsReachesJs() throws Exception {
        cardScreen();
        DataHelper.getInstance().setUcicAllCardsResponse(new Gson().fromJson(CARD, UCICAllCardsResponse.class));
        middleware.on("GETTRANSACTIONS", r -> json("{\"gettransactionsResponseBody\":{\"Transactions\":[{\"TxnDate\":\"2024-03-01\",\"TxnAmt\":\"500\"}]}}"));

        js().call("RblPODRNModule", "getUnbilledTransactions", true, "");
        JSONObject page = json((String) awaitEvent("rblTransactionReceived").get(0));
        assertEquals("500", page.getJSONObject("sortedTransactions").getJSONArray("2024-03-01").getJSONObject(0).getString("TxnAmt"));
    }

    /**
     * JS asks for the latest statement (the user allowed storage): the middleware's document is saved to
     * Downloads, its stream closed, and opens in a viewer the intent lets read it.
     */
    @Test
    public void theLatestStatementsDocumentIsSavedWholeAndOpensInAViewerAllowedToReadIt() throws Exception {
        cardScreen();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        resolver.setNextDatabaseIdForInserts(0);
        boolean[] closed = {false};
        ByteArrayOutputStream saved = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        resolver.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), saved);
        middleware.on("SETSTATEMENTPREFERENCE", r -> new JSONObject())
                .on("VIEWDOCUMENTS", r -> json("{\"piKey\":\"\",\"ViewDocumentsResponseBody\":{\"document\":\"UEsFBgAAAAAAAAAAAAAAAAAAAAAAAA==\"}}"));

        js().call("RblPODRNModule", "getLatestStatement", "ACC-1", "E", "2024-03-01");
        awaitEvent("rblViewDocsSuccessResponse");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, "the document opened");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1", view.getData().toString());
        assertTrue("the viewer may read the document", (view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(22, saved.size());
        assertTrue("the document's stream is closed", closed[0]);
    }

    /** The middleware's balance answer for the card (credit limit 90000, cash 20000). */
    static final String BALANCE = "{\"GetBalanceInqResponseBody\":{\"crlim\":\"90000\",\"cashCrlim\":\"20000\"}}";
    private static final String CARD = CardLoginTest.CARD;
    private static final String CUSTOMER = CardLoginTest.CUSTOMER;

    @Test
    public void cardPinChangeGoesThroughTheOtp() throws Exception {
        cardScreen();
        MyDalroRex.setUcicAllCardsResponse(new Gson().fromJson(CARD, UCICAllCardsResponse.class));
        MyDalroRex.setGetCustomerDetailsResponse(new Gson().fromJson(CUSTOMER, GetCustomerDetailsResponse.class));
        middleware.on("CCPINCHANGE_VALIDATION", r -> json("{\"CCPinChngGenResponseBody\":{\"Validation\":{\"STATUS\":\"S\",\"OTPREFNO\":\"REF-88\"}}}"))
                .on("CCPINCHANGE_GENERATION", r -> new JSONObject());

        js().call("RblPODRNModule", "changeCardPin", "4826");
        assertEquals(1, awaitEvent("rblProceedToOtpVerification").size());
        js().call("RblPODRNModule", "otpValidationForCardPinChange", "654321");
        assertEquals(1, awaitEvent("rblChangePinSuccess").size());
        assertEquals("654321", middleware.received.get(1).body.getJSONObject("CCPinChngGenRequestBody").getJSONObject("Generation").getString("OTP"));
    }

    @Test
    public void mpinChangeReachesTheMiddlewareAndJsHearsTheResult() throws Exception {
        cardScreen();
        middleware.on("ChangeMPIN", r -> json("{\"ChangeMPINResponseBody\":{\"STATUS\":\"SUCCESS\"}}"));

        js().call("RblPODRNModule", "changeMPin", "258013", "731946", "731946");
        assertEquals("SUCCESS", json((String) awaitEvent("rblOnMPinChanged").get(0)).getString("STATUS"));
        assertEquals("731946", new String(android.util.Base64.decode(middleware.received.get(0).clear("ChangeMPINRequestBody", "NewMPIN"),
                android.util.Base64.NO_WRAP)));
    }

    @Test
    public void creditLineValidatesTheUserThenDebitsWithItsReference() throws Exception {
        cardScreen();
        DataHelper.getInstance().setUcicAllCardsResponse(new Gson().fromJson(CARD, UCICAllCardsResponse.class));
        DataHelper.getInstance().setGetCustomerDetailsResponse(new Gson().fromJson(CUSTOMER, GetCustomerDetailsResponse.class));
        MyDalroRex.setGetCustomerDetailsResponse(new Gson().fromJson(CUSTOMER, GetCustomerDetailsResponse.class));
        MyDalroRex.setDashboardResponse(new Gson().fromJson("{\"ResponsegetCCInfoDMBody\":{\"AvailableCreditLimit\":\"60000\"}}", DashboardResponse.class));
        middleware.on("CC_POD_userVal", r -> json("{\"CreditLineValidateUserResponseBody\":{\"OtpReferenceNo\":\"OTP-51\",\"RefId\":\"REF-7\"}}"))
                .on("CC_POD_Debit", r -> new JSONObject());

        js().call("RblPODRNModule", "creditLineValidateUser", "{\"position\":0,\"loanAmount\":\"25000\",\"authenticationType\":\"3\",\"partnerId\":\"PB\"}");
        assertEquals(1, awaitEvent("rblCreditLineValidateUserSuccess").size());
        js().call("RblPODRNModule", "creditLineOnusDebit", "{\"position\":0,\"OTP\":\"112233\"}");
        assertEquals(Arrays.asList("REF-7"), awaitEvent("rblCreditLineOnusDebitSuccessRefId"));
        assertEquals("OTP-51", middleware.received.get(1).clear("rblCC_PartnerOnusDebit_RequestBody", "OtpRefNum"));
    }

    /**
     * Card controls: JS asks for the card's switches and limits (getCardControlSwitchStatus) and they reach it; a
     * limit update (no bridge method calls it, so the card screen's presenter is driven directly) over the card's
     * credit limit is refused and one within it sent, which asks for the OTP; then JS asks for the CVV and for the
     * card's cash and credit limits.
     */
    @Test
    public void cardControlsSendTheSwitchesToJsRefuseALimitOverTheCreditLimitAndAskTheOtpForOneWithinIt() throws Exception {
        cardScreen();
        DataHelper.getInstance().setUcicAllCardsResponse(new Gson().fromJson(CARD, UCICAllCardsResponse.class));
        MyDalroRex.setUcicAllCardsResponse(new Gson().fromJson(CARD, UCICAllCardsResponse.class));
        DataHelper.getInstance().setGetCustomerDetailsResponse(new Gson().fromJson(CUSTOMER, GetCustomerDetailsResponse.class));
        MyDalroRex.setCardManageOptions(null, null, null, null);
        middleware.on("GETBALANCE", r -> json(BALANCE))
                .on("EMBOSSERRESTSPENDENQUIRY", r -> json("{\"EmbosserRestSpendEnquiryResponseBody\":{"
                        + "\"CardCntlFields\":{\"EcommRestriction\":\"2\",\"PosRestriction\":\"0\",\"CntlsRestriction\":\"1\",\"AtmRestriction\":\"3\",\"MotoRestriction\":\"1\",\"OvrsRestriction\":\"N\"},"
                        + "\"SpendLimitFields\":{\"TotalTxnAmt\":\"40000\",\"EcommAmt\":\"15000\",\"RtlPurchAmt\":\"25000\",\"CtlsAmt\":\"2000\",\"AtmCashAmt\":\"10000\",\"MotoAmt\":\"0\","
                        + "\"IntEcommAmt\":\"5000\",\"IntRtlPurchAmt\":\"5000\",\"IntCtlsAmt\":\"0\",\"IntAtmCashAmt\":\"0\",\"IntMotoAmt\":\"0\"},"
                        + "\"FreqFields\":{\"AuthAtmOtcRtlFrq\":\"2\"}}}"))
                .on("EMBOSSERRESTSPENDUPDATE_NODEJS", r -> json("{\"EmbosserRestSpendUpdateResponseBody\":{\"OtpKey\":\"OTPK-5\"}}"));
        CardControlPresenter controls = CardControlBridge.INSTANCE.getPresenter();

        js().call("RblPODRNModule", "getCardControlSwitchStatus", "**************44");
        JSONObject shown = json((String) awaitEvent("rblOnEmbosserRestSpendEnquirySuccess").get(0));
        assertEquals("0004111222233334444", middleware.received.get(1).clear("EmbosserRestSpendEnquiryRequestBody", "Card_No"));
        // online abroad only, POS both, contactless none, cash at home only
        String[] switches = {"domesticOnlineTransaction", "internationalOnlineTransaction", "domesticPOSTransaction", "internationalPOSTransaction",
                "domesticContactlessTransaction", "internationalContactlessTransaction", "domesticCashWithdrawal", "internationalCashWithdrawal"};
        StringBuilder onOff = new StringBuilder();
        for (String name : switches) {
            onOff.append(shown.getBoolean(name) ? '1' : '0');
        }
        assertEquals("01110010", onOff.toString());
        assertEquals(90000, shown.getInt("maxCreditLimit"));
        assertEquals(40000, shown.getInt("availableLimit"));

        CardManageOption options = MyDalroRex.getCardManageOptions();
        options.setAvailableLimit(95000);
        controls.setCardSwitch(0, options);
        assertEquals(Arrays.asList("Please Enter Amount Below Your Max Limit"), js().events("rblShowError"));

        options.setAvailableLimit(50000);
        controls.setCardSwitch(0, options);
        assertEquals(1, awaitEvent("rblShowOtpScreen").size());
        assertEquals("OTPK-5", MyDalroRex.getRegistrationOtpRefNumber());
        JSONObject update = middleware.received.get(2).body.getJSONObject("EmbosserRestSpendUpdateRequestBody");
        assertEquals("2 3 Y 50000.0 RBLUPDTE", update.getString("EcommRestrictFlag") + " " + update.getString("AtmRestrictFlag") + " "
                + update.getString("OtpFlag") + " " + update.getString("AuthTotalTxnAmt") + " " + update.getString("OTPChannelId"));

        middleware.on("fetchCardSpecifics_FetchCVV", r -> json("{\"rblCC_fetchCardSpecifics_ResponseBody\":{\"CVV\":\"737\"}}"));
        js().call("RblPODRNModule", "getCardCvv", "**************44");
        assertEquals("737", json((String) awaitEvent("rblOnCvvSuccess").get(0)).getString("cvv"));
        js().call("RblPODRNModule", "getCardCashCreditLimit", "**************44");
        JSONObject limits = json((String) awaitEvents("rblOnEmbosserRestSpendEnquirySuccess", 2).get(1));
        assertEquals("90000 20000", limits.getInt("maxCreditLimit") + " " + limits.getInt("maxCashLimit"));
        assertEquals("GETBALANCE", middleware.received.get(4).service);
    }

    /**
     * The card's master switch from JS: switching it off reads the card's on/off state, asks for the OTP, refuses a
     * wrong OTP, sends a new one on request and, with the right one, turns all four switches off.
     */
    @Test
    public void masterSwitchOffAsksTheOtpRefusesAWrongOneAndSwitchesTheCardOffWithTheResentOne() throws Exception {
        cardScreen();
        DataHelper.getInstance().setUcicAllCardsResponse(new Gson().fromJson(CARD, UCICAllCardsResponse.class));
        MyDalroRex.setUcicAllCardsResponse(new Gson().fromJson(CARD, UCICAllCardsResponse.class));
        MyDalroRex.setGetCustomerDetailsResponse(new Gson().fromJson(CUSTOMER, GetCustomerDetailsResponse.class));
        MyDalroRex.setEmbosserEnquiryResponse(null);
        String[] otpKey = {"OTPK-1"};
        middleware.on("EMBOSSERRESTSPENDENQUIRY", r -> json("{\"EmbosserEnquiryResponseBody\":{\"CARD\":\"4111222233334444\",\"INTERNATIONAL_ONOFF_FLAG\":\"Y\","
                        + "\"POS_ONOFF_FLAG\":\"Y\",\"ONLINE_ONOFF_FLAG\":\"Y\",\"ATM_ONOFF_FLAG\":\"N\",\"TOT_XN_AMT\":\"40000\",\"ATM_CASH_AMT\":\"10000\",\"ATM_OTC_RTL_FREQ\":\"2\"}}"))
                .on("GENOTP", r -> json("{\"OTPGenerationResponseBody\":{\"status\":\"S\",\"otpKey\":\"" + otpKey[0] + "\"}}"))
                .on("VALOTP", r -> "654321".equals(r.clear("OTPValidationRequestBody", "otp")) && "OTPK-2".equals(r.clear("OTPValidationRequestBody", "requestId"))
                        ? json("{\"OTPValidationResponseBody\":{\"status\":\"S\"}}") : MiddlewareStandIn.fail("OTP001", "Invalid OTP"))
                .on("SETCARDLIMIT", r -> json("{\"setCardLimitResponseBody\":{}}"));

        js().call("RblPODRNModule", "setCardMasterSwitch", "**************44", false);
        awaitEvent("rblShowOTPScreen");
        assertEquals("0004111222233334444", middleware.received.get(0).clear("EmbosserRestSpendEnquiryRequestBody", "Card_No"));

        js().call("RblPODRNModule", "otpValidationForCardControlFlow", "111111");
        assertEquals(Arrays.asList("OTP_VALIDATION_FAILED"), awaitEvent("rblCardControlError"));
        otpKey[0] = "OTPK-2";
        js().call("RblPODRNModule", "resendOtpForCardControlFlow");
        awaitEvent("rblResendOTPSuccess");
        js().call("RblPODRNModule", "otpValidationForCardControlFlow", "654321");
        awaitEvent("rblSwitchChangeSuccess");
        JSONObject off = middleware.received.get(middleware.received.size() - 1).body.getJSONObject("setCardLimitRequestBody");
        assertEquals("N N N N", off.getString("INTERNATIONAL_ONOFF_FLAG") + " " + off.getString("POS_ONOFF_FLAG") + " "
                + off.getString("ONLINE_ONOFF_FLAG") + " " + off.getString("ATM_ONOFF_FLAG"));
    }

    /** The card screen asks the middleware to extend an idle session once, until the middleware has answered. */
    @Test
    public void anIdleSessionIsExtendedOnceUntilTheMiddlewareAnswers() throws Exception {
        RentaRiaActivity screen = cardScreen();
        middleware.on("REFRESHSESSION", r -> new JSONObject());
        screen.registerSessionListener();

        AutoLogoutManager.getInstance().getSessionCallback().onExtendRequested();
        AutoLogoutManager.getInstance().getSessionCallback().onExtendRequested();
        awaitEvent("rblOnSessionExtendSuccess");
        assertEquals(1, middleware.received.size());

        AutoLogoutManager.getInstance().getSessionCallback().onExtendRequested();
        awaitEvents("rblOnSessionExtendSuccess", 2);
        assertEquals(2, middleware.received.size());
    }

    @Test
    public void sessionRefreshThenLogoutEndTheCardSession() throws Exception {
        cardScreen();
        DataHelper.getInstance().setCustomerDeviceToken("DEVICE-TOKEN-1");
        middleware.on("REFRESHSESSION", r -> new JSONObject()).on("LOGOUT", r -> new JSONObject());

        js().call("RblPODRNModule", "rblExtendSession");
        assertEquals(1, awaitEvent("rblOnSessionExtendSuccess").size());
        js().call("RblPODRNModule", "rblLogoutUser");
        assertEquals(1, awaitEvent("rblOnLogoutSuccess").size());
        assertEquals(Arrays.asList("REFRESHSESSION", "LOGOUT"), Arrays.asList(middleware.received.get(0).service, middleware.received.get(1).service));
        assertEquals(null, DataHelper.getInstance().getCustomerDeviceToken());
    }
}
