package login;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.melveTix.modules.login.mvvm.vm.PbLoginVM;
import com.pb.core.network.ApiResult;
import com.pb.core.network.HostSetting;
import com.pb.core.sso.models.config.Configuration;
import com.pb.core.sso.models.request.AuthorizeRequest;
import com.pb.core.sso.models.response.AuthResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.sso.SsoAuthRepository;
import app.sso2.SsoPrefs;
import app.sync2.AccountSyncer;
import standin.StandInServer;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * SSO sign-in against the stand-in: an OTP login (a wrong OTP is refused, the issued one signs in
 * and its session token is kept), and the WhatsApp link's auth token, which the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(HostSetting.PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty(HostSetting.PROPERTY);
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void wrongOtpIsRefusedAndTheIssuedOneSignsIn() throws Exception {
        String mobile = "9876500002";
        issueOtp(mobile);
        String otp = server.otpFor(mobile);
        assertNotNull(otp);
        SsoAuthRepository repository = new SsoAuthRepository(app);
        Configuration config = (Configuration) AccountSyncer.getInstance().token;

        String wrong = otp.equals("0000") ? "1111" : "0000";
        ApiResult<AuthResponse> refused = await(repository.authorize(otpRequest(config, mobile, wrong), config, app, false));
        assertTrue(String.valueOf(refused), refused instanceof ApiResult.Error);
        assertEquals("", SsoPrefs.INSTANCE.getGlssToken());

        ApiResult<AuthResponse> signedIn = await(repository.authorize(otpRequest(config, mobile, otp), config, app, false));
        assertTrue(String.valueOf(signedIn), signedIn instanceof ApiResult.Success);
        String token = ((ApiResult.Success<AuthResponse>) signedIn).getData().response.getGlssToken();
        assertEquals(token, SsoPrefs.INSTANCE.getGlssToken());
    }

    @Test
    public void whatsAppTokenTheServerDidNotIssueIsRefused() throws Exception {
        PbLoginVM vm = new PbLoginVM(app, new SsoAuthRepository(app));
        vm.signInWithAuthToken(app, "wa-token-1");

        until(() -> ShadowToast.getTextOfLatestToast() != null, "a toast");
        assertEquals("Link has expired.", ShadowToast.getTextOfLatestToast());
        List<StandInServer.Recorded> calls = server.requestsTo("/SSOSP/api/v1/oauth/authorize");
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).body, calls.get(0).body.contains("\"auth_type\":\"auth_token\""));
        assertTrue(calls.get(0).body, calls.get(0).body.contains("wa-token-1"));
    }

    private static AuthorizeRequest otpRequest(Configuration config, String mobile, String otp) {
        AuthorizeRequest request = new AuthorizeRequest(config);
        request.setAuthType("otp");
        request.setMobileNo(mobile);
        request.setOtp(otp);
        request.setVisitId("visit-1");
        return request;
    }

    /** What the SMS would bring: the stand-in issues an OTP for the number. */
    private void issueOtp(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/SSOSP/api/v1/customer/otp").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"mobileNo\":\"" + mobile + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** Observes the call's LiveData until it holds a result (or 10 s pass). */
    private static <T> ApiResult<T> await(LiveData<ApiResult<T>> live) throws InterruptedException {
        live.observeForever(result -> { });
        until(() -> live.getValue() != null && !(live.getValue() instanceof ApiResult.Loading), "a result");
        return live.getValue();
    }
}
