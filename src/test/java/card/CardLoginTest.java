package card;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import app.telladex.LogoutHost;

import com.melveren.helper.common.AppPreferences;
import com.melveren.helper.common.DataHelper;
import com.melveren.helper.common.BaseMVPView;
import com.melveren.models.response.cardcontrol.MPinChangeResponse;
import com.melveren.models.request.registration.CardAuthPanPlainRequest;
import com.melveren.models.request.registration.CustomerAuthPlainRequest;
import com.google.gson.Gson;
import com.melveren.models.request.creditline.CLOnusDebitRequest;
import com.melveren.models.response.creditline.CLTranCheckResponse;
import com.melveren.models.response.dashboard.DashboardResponse;
import com.melveren.models.response.dashboard.UCICAllCardsResponse;
import com.melveren.models.response.cardcontrol.GetCustomerDetailsResponse;
import com.melveren.models.response.dashboard.DashboardAvailableLimitAndAmountResponse;
import com.melveren.models.response.dashboard.DashboardResponseEntity;
import com.melveren.presenter.ChangeMPinPresenter;
import com.melveren.presenter.ChangeCardPinPresenter;
import com.melveren.view.ChangeCardPinView;
import com.melveren.presenter.DashboardPresenter;
import com.melveren.presenter.CreditLinePresenter;
import com.melveren.presenter.MyDalroRex;
import com.melveren.presenter.MyCardRegistrationPresenter;
import com.melveren.presenter.LoginPresenter;
import com.melveren.utils.MyCardApplication;
import com.melveren.utils.constants.IConstants;
import com.melveren.view.ChangeMPinView;
import com.melveren.view.CreditLineView;
import com.melveren.view.DashboardView;
import com.melveren.view.MyCardRegistrationView;
import com.melveren.view.LoginView;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.stream.Collectors;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSubscriptionManager;

import cardmiddleware.MiddlewareStandIn;

/**
 * Card SDK login by MPIN: the request passes the SDK's root/Frida/proxy checks (a clean test
 * device), reaches the stand-in middleware with the MPIN encrypted, and the answer reaches the
 * view; a wrong MPIN is refused.
 */
@RunWith(RobolectricTestRunner.class)
// The plain Application hosts the test, not MainApplication.
@Config(application = Application.class)
public class CardLoginTest {
    private static final String ICCID = "8991000000000000001";
    private final List<String> seen = new ArrayList<>();
    private MiddlewareStandIn middleware;

    @Before
    public void setUp() throws Exception {
        registeredUserOnBoundSim();

        middleware = new MiddlewareStandIn().on("ValidateMPINPartners", r -> {
            String mpin = new String(Base64.decode(r.clear("ValidateMPINPartnersRequestBody", "MPIN"), Base64.NO_WRAP), StandardCharsets.UTF_8);
            if (!"2580".equals(mpin)) {
                return MiddlewareStandIn.fail("LGIN0001", "Incorrect MPIN. 2 attempts left");
            }
            try {
                return new JSONObject().put("ValidateMPINPartnersResponseBody",
                        new JSONObject().put("STATUS", "SUCCESS").put("CIF", "CIF-4711").put("Token", "DEVICE-TOKEN-2"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).install();
    }

    private LoginView view() {
        return recordingView(seen);
    }

    /** The card SDK started, with a registered user whose device is bound to the phone's SIM. */
    public static void registeredUserOnBoundSim() {
        Application app = RuntimeEnvironment.getApplication();
        MyCardApplication.getInstance().onCreate(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setIccId(ICCID).buildSubscriptionInfo());
        AppPreferences.setToken(app, "DEVICE-TOKEN-1");
        AppPreferences.setAppDeviceBinding(app, ICCID);
    }

    /** A login screen that writes each call it gets into seen. */
    public static LoginView recordingView(List<String> seen) {
        return new LoginView() {
            public void alreadyLoggedIn(String message, String extra) { seen.add("already:" + message); }
            public void loginFailure(String errorMessage) { seen.add("failure:" + errorMessage); }
            public void loginSuccess() { seen.add("success"); }
            public void proceedToDeviceVerification() { seen.add("verify"); }
            public void showRegistrationScreen(String displayText) { seen.add("register:" + displayText); }
            public WeakReference<Context> getViewContext() { return new WeakReference<>(RuntimeEnvironment.getApplication()); }
            public void showProgress() { }
            public void hideProgress() { }
            public void genericError(IConstants.GenericError error) { seen.add("generic:" + error); }
            public void onSSLPinningFailed() { seen.add("ssl"); }
            public void onSessionExpired(String message) { seen.add("expired:" + message); }
            public void isRooted() { seen.add("rooted"); }
            public void showError(String message) { seen.add("error:" + message); }
        };
    }

    private void awaitAnswer() throws InterruptedException {
        until(() -> !seen.isEmpty(), "the presenter is answered");
    }

    @Test
    public void rightMpinLogsInAndKeepsTheCustomerId() throws Exception {
        new LoginPresenter(view()).loginWithMPin("2580", false, "JS-SESSION");
        awaitAnswer();

        assertEquals("[success]", seen.toString());
        assertEquals(1, middleware.received.size());
        assertEquals("https://middleware.example/Partner/Middleware/API", middleware.received.get(0).url);
        assertEquals("N", middleware.received.get(0).body.getJSONObject("ValidateMPINPartnersRequestBody").getString("ForceToLogin"));
        assertEquals("CIF-4711", AppPreferences.getCustomerId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wrongMpinIsRefused() throws Exception {
        new LoginPresenter(view()).loginWithMPin("1111", false, "JS-SESSION");
        awaitAnswer();

        assertEquals("[failure:Incorrect MPIN. 2 attempts left]", seen.toString());
        assertTrue(AppPreferences.getCustomerId(RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        middleware.on("LOGOUT", r -> new JSONObject());
        DataHelper.getInstance().setCustomerDeviceToken("DEVICE-TOKEN-1");
        LogoutHost.INSTANCE.setListener(new LogoutHost.LogoutListener() {
            public void onLogoutSuccess() { seen.add("logout"); }
            public void onLogoutFail(String error) { seen.add("logoutFail:" + error); }
            public void onSessionExtendSuccess() { seen.add("extended"); }
            public void onSessionExtendFail(String error) { seen.add("extendFail:" + error); }
        });
        LogoutHost.INSTANCE.getPresenter().logoutUser();
        awaitAnswer();

        assertEquals("[logout]", seen.toString());
        assertEquals("LOGOUT", middleware.received.get(0).service);
        assertNull(DataHelper.getInstance().getCustomerDeviceToken());
    }

    @Test
    public void mpinChangeSendsBothPinsAndASequenceIsRefused() throws Exception {
        middleware.on("ChangeMPIN", r -> {
            try {
                return new JSONObject().put("ChangeMPINResponseBody", new JSONObject().put("STATUS", "SUCCESS"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        ChangeMPinPresenter presenter = new ChangeMPinPresenter(new MPinView());
        presenter.changeCardMPin("258013", "123456", "123456");
        assertEquals("[error:Your new mPIN should not be a sequence.]", seen.toString());

        seen.clear();
        presenter.changeCardMPin("258013", "731946", "731946");
        awaitAnswer();

        assertEquals("[changed:SUCCESS]", seen.toString());
        String newPin = middleware.received.get(0).clear("ChangeMPINRequestBody", "NewMPIN");
        assertEquals("731946", new String(Base64.decode(newPin, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }

    @Test
    public void registrationOtpResendCarriesTheStoredCard() throws Exception {
        // (registerWithCardDetails and forceRegistration first drop the SDK's request queue, and the
        // queue the SDK then builds needs org.apache.http, absent from android-all: they are not run here)
        CardAuthPanPlainRequest stored = new CardAuthPanPlainRequest();
        stored.setCardNumber("4111222233334444");
        stored.setCardNumberPlain("4111222233334444");
        stored.setDob("12-05-1990");
        stored.setExpMonth("09");
        stored.setExpYear("29");
        MyDalroRex.setCardAuthPanPlainRequest(stored);
        middleware.on("RegistrationPartners", r -> {
            try {
                return new JSONObject().put("RegistrationPartnersResponseBody", new JSONObject());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        new MyCardRegistrationPresenter(new RegistrationView()).resendRegistrationOTP(false);
        awaitAnswer();

        assertEquals("[otpResent]", seen.toString());
        assertEquals("0004111222233334444", middleware.received.get(0).clear("RegistrationPartnersRequestBody", "CardNumber"));
        assertEquals("Y", middleware.received.get(0).body.getJSONObject("RegistrationPartnersRequestBody").getString("OtpTriggerFlag"));
    }

    @Test
    public void customerNumberOtpResendSignalsTheResend() throws Exception {
        // (registerWithCustomerNo drops the SDK's request queue first, as above: the request it keeps is stored here)
        CustomerAuthPlainRequest stored = new CustomerAuthPlainRequest();
        stored.setCustomerNumber("CIF-4711");
        stored.setDeviceID("DEVICE-1");
        stored.setDeviceLimitCheck("Y");
        MyDalroRex.setCustomerAuthPlainRequest(stored);
        middleware.on("RegisterByCIF", r -> {
            try {
                return new JSONObject().put("RegisterByCIFResponseBody", new JSONObject());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        new MyCardRegistrationPresenter(new RegistrationView()).resendRegistrationOTP(true);
        awaitAnswer();

        assertEquals("[otpResent]", seen.toString());
        assertEquals("Y", middleware.received.get(0).body.getJSONObject("RegisterByCIFRequestBody").getString("OtpTriggerFlag"));
    }

    private final class RegistrationView extends NotingView implements MyCardRegistrationView {
        public void proceedToDeviceVerification() { seen.add("verify"); }
        public void resendOtpSuccess() { seen.add("otpResent"); }
        public void deviceLimitExceed(String message) { seen.add("limit:" + message); }
    }

    @Test
    public void creditLineDebitCarriesTheReferencesOfTheValidatedUser() throws Exception {
        // the dashboard has loaded the user's card and its credit-card info
        new Gson().fromJson("{\"UCICAllCardsResponseDetail\":{\"UCICcardsArray\":{\"cardArray\":[{\"CardNumber\":\"4111222233334444\","
                + "\"customerID\":\"C1\",\"cardHolderName\":\"A B\",\"totalCreditLimit\":\"90000\"}]}}}", UCICAllCardsResponse.class);
        MyDalroRex.setDashboardResponse(new Gson().fromJson("{\"ResponsegetCCInfoDMBody\":{\"AvailableCreditLimit\":\"60000\"}}", DashboardResponse.class));
        middleware.on("CC_POD_userVal", r -> {
            try {
                return new JSONObject().put("CreditLineValidateUserResponseBody", new JSONObject().put("OtpReferenceNo", "OTP-51").put("RefId", "REF-7"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).on("CC_POD_Debit", r -> new JSONObject());
        CreditLinePresenter presenter = new CreditLinePresenter(new CreditView());

        presenter.creditLineValidateUser(0, "25000", "3", "PB");
        awaitAnswer();
        assertEquals("[validated]", seen.toString());

        seen.clear();
        presenter.creditLineOnusDebit(0, new CLOnusDebitRequest());
        awaitAnswer();
        assertEquals("[debited:REF-7]", seen.toString());
        assertEquals("OTP-51", middleware.received.get(1).clear("rblCC_PartnerOnusDebit_RequestBody", "OtpRefNum"));
        assertEquals("REF-7", middleware.received.get(1).body.getJSONObject("rblCC_PartnerOnusDebit_RequestBody").getString("ReferenceID"));
    }

    private final class CreditView extends NotingView implements CreditLineView {
        public void validateUserSuccess() { seen.add("validated"); }
        public void validateOnusDebitSuccess(String refId) { seen.add("debited:" + refId); }
        public void validateTransactionCheckSuccess(CLTranCheckResponse response) { seen.add("checked"); }
    }

    @Test
    public void dashboardShowsTheMaskedCardsThenTheCustomer() throws Exception {
        DataHelper.getInstance().clearSessionData();
        middleware.on("GETUCICALLCARDS", r -> {
            try {
                return new JSONObject().put("UCICAllCardsResponseDetail", new JSONObject().put("UCICcardsArray", new JSONObject()
                        .put("cardArray", new org.json.JSONArray().put(new JSONObject().put("CardNumber", "4111222233334444")
                                .put("customerID", "C1").put("cardHolderName", "A B").put("totalCreditLimit", "90000")))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).on("GETCUSTOMERDETAIL", r -> {
            try {
                return new JSONObject().put("ResponseCustomerDetailBody", new JSONObject().put("Result", new JSONObject()
                        .put("CustomerDemographics", new JSONObject().put("CustomerMobileNumber", "9800012345"))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        new DashboardPresenter(new CardsView()).getCardData();
        until(() -> seen.size() >= 2, "both answers");

        assertEquals("[cards:**************44, customer:9800012345]", seen.toString());
        assertEquals("4111222233334444", middleware.received.get(1).clear("GetCustomerDetailRequestBody", "CardNumber"));
    }

    @Test
    public void theSecondCardsDescriptionIsAskedForThatCard() throws Exception {
        DataHelper.getInstance().clearSessionData();
        // the dashboard has loaded the user's two cards
        new Gson().fromJson("{\"UCICAllCardsResponseDetail\":{\"UCICcardsArray\":{\"cardArray\":[{\"CardNumber\":\"4111222233334444\"},"
                + "{\"CardNumber\":\"5555666677778888\"}]}}}", UCICAllCardsResponse.class);
        middleware.on("GETCCINFODM", r -> {
            try {
                return new JSONObject().put("ResponsegetCCInfoDMBody", new JSONObject()
                        .put("CardNumber", r.clear("RequestgetCCInfoDMBody", "cardNumber").substring(3)).put("LogoDescription", "Card"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        DashboardPresenter presenter = new DashboardPresenter(new CardsView());
        presenter.getCardDescription(0);
        awaitAnswer();
        presenter.getCardDescription(1);
        until(() -> seen.size() >= 2, "the second description");

        assertEquals(2, middleware.received.size());
        assertEquals("0005555666677778888", middleware.received.get(1).clear("RequestgetCCInfoDMBody", "cardNumber"));
    }

    private final class CardsView extends NotingView implements DashboardView {
        public void cardDataSuccess(List<UCICAllCardsResponse.CardArray> cards) {
            seen.add("cards:" + cards.stream().map(UCICAllCardsResponse.CardArray::getCardNumber).collect(Collectors.joining(",")));
        }
        public void getSuccessCustomerDetails(GetCustomerDetailsResponse details) {
            seen.add("customer:" + details.getResponseCustomerDetailBody().getResult().getCustomerDemographics().getCustomerMobileNumber());
        }
        public void cvvSuccess(DashboardResponseEntity entity) { seen.add("cvv"); }
        public void cardDescriptionSuccess(DashboardResponseEntity entity) { seen.add("description"); }
        public void cardDataFailure(String errorMessage) { seen.add("cardsFailed:" + errorMessage); }
        public void availableLimitAndAmountSuccess(DashboardAvailableLimitAndAmountResponse limits) { seen.add("limits"); }
    }

    static final String CARD = "{\"UCICAllCardsResponseDetail\":{\"UCICcardsArray\":{\"cardArray\":[{\"CardNumber\":\"4111222233334444\","
            + "\"customerID\":\"C1\",\"cardHolderName\":\"A B\",\"totalCreditLimit\":\"90000\",\"cardExpiry\":\"08/27\",\"Portfolio\":\"RBL\"}]}}}";
    static final String CUSTOMER = "{\"ResponseCustomerDetailBody\":{\"Result\":{\"CustomerDemographics\":{\"CustomerMobileNumber\":\"9800012345\","
            + "\"CustomerEmailID\":\"a@b.example\",\"DateofBirth\":\"1990-07-15\"},\"CustomerCardList\":{\"CardNumber\":\"4111222233334444\"}}}}";

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void cardPinChangeGoesThroughTheOtpAndAShortPinIsRefused() throws Exception {
        MyDalroRex.setUcicAllCardsResponse(new Gson().fromJson(CARD, UCICAllCardsResponse.class));
        MyDalroRex.setGetCustomerDetailsResponse(new Gson().fromJson(CUSTOMER, GetCustomerDetailsResponse.class));
        middleware.on("CCPINCHANGE_VALIDATION", r -> json("{\"CCPinChngGenResponseBody\":{\"Validation\":{\"STATUS\":\"S\",\"OTPREFNO\":\"REF-88\"}}}"))
                .on("CCPINCHANGE_GENERATION", r -> new JSONObject());
        ChangeCardPinPresenter presenter = new ChangeCardPinPresenter(new PinView());

        presenter.changeCardPin("482", 0);
        assertEquals("[pinError:INVALID_CARD_PIN]", seen.toString());

        seen.clear();
        presenter.changeCardPin("4826", 0);
        awaitAnswer();
        assertEquals("[otpStep]", seen.toString());
        MiddlewareStandIn.Received validation = middleware.received.get(0);
        assertEquals("15-07-90 08/27", validation.clearAt("CCPinChngGenRequestBody", "Validation", "DOB") + " "
                + validation.clearAt("CCPinChngGenRequestBody", "Validation", "CardExpiry", "ExpMonth") + "/"
                + validation.clearAt("CCPinChngGenRequestBody", "Validation", "CardExpiry", "ExpYear"));

        seen.clear();
        presenter.otpValidationForCardPin("654321");
        awaitAnswer();
        assertEquals("[pinChanged]", seen.toString());
        assertEquals("654321", middleware.received.get(1).body.getJSONObject("CCPinChngGenRequestBody").getJSONObject("Generation").getString("OTP"));
    }

    private final class PinView extends NotingView implements ChangeCardPinView {
        public void changePinError(IConstants.CardPinError error) { seen.add("pinError:" + error); }
        public void changePinSuccess() { seen.add("pinChanged"); }
        public void proceedToOtpVerification() { seen.add("otpStep"); }
        public void resendOtpSuccessForCardPin() { seen.add("pinOtpResent"); }
    }

    /** A screen that notes what the card SDK reports. */
    private abstract class NotingView implements BaseMVPView {
        public WeakReference<Context> getViewContext() { return new WeakReference<>(RuntimeEnvironment.getApplication()); }
        public void showProgress() { }
        public void hideProgress() { }
        public void genericError(IConstants.GenericError error) { seen.add("generic:" + error); }
        public void onSSLPinningFailed() { seen.add("ssl"); }
        public void onSessionExpired(String message) { seen.add("expired:" + message); }
        public void isRooted() { seen.add("rooted"); }
        public void showError(String message) { seen.add("error:" + message); }
    }

    private final class MPinView extends NotingView implements ChangeMPinView {
        public void onMPinChanged(MPinChangeResponse response) { seen.add("changed:" + response.getChangeMPINRes().getStatus()); }
        public void changeMPinError(IConstants.MPinError error) { seen.add("mpinError:" + error); }
    }
}
