package api;

import com.calralia.base.controler.MultipartService;
import com.calralia.paisabazar.calvafen.model.v1.UploadDocResponse;
import com.google.gson.Gson;
import com.pb.core.network.HostSetting;
import com.pb.core.sso.models.request.AuthorizeRequest;
import com.pb.core.sso.models.request.OtpRequest;
import com.pb.core.sso.models.response.AuthResponse;
import com.pb.core.sso.network.SsoApiService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.StandInServer;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's clients reach the stand-in backend through HostSetting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInBackendTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void docUploadServiceReachesStandInAndItsAnswerIsRead() throws Exception {
        backend.server.answer("/BSP/api/v1/asset/create", "{\"status\":true,\"response\":{\"assetId\":\"A-77\"}}");

        MediaType form = MediaType.parse("multipart/form-data");
        Call<ResponseBody> call = MultipartService.createDocUploadService().uploadDocument(
                RequestBody.create("u-1", form), RequestBody.create("3", form),
                MultipartBody.Part.createFormData("document", "pan.jpg",
                        RequestBody.create(new byte[] {1, 2, 3}, MediaType.parse("image/jpeg"))));
        Response<ResponseBody> response = call.execute();

        UploadDocResponse parsed = new Gson().fromJson(response.body().string(), UploadDocResponse.class);
        assertEquals("A-77", parsed.response.assetId);
        StandInServer.Recorded rec = backend.server.requestsTo("/BSP/api/v1/asset/create").get(0);
        assertEquals("POST", rec.method);
        assertTrue(rec.body.contains("u-1"));
        assertTrue(rec.body.contains("pan.jpg"));
    }

    @Test
    public void withoutTheSettingTheCodesOwnHostStays() {
        System.clearProperty(HostSetting.PROPERTY);
        assertEquals("https://riskmanager.apis.example/v6/", HostSetting.url("https://riskmanager.apis.example/v6/"));
        System.setProperty(HostSetting.PROPERTY, "http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/v6/", HostSetting.url("https://riskmanager.apis.example/v6/"));
    }

    @Test
    public void ssoAcceptsOnlyTheIssuedOtp() throws Exception {
        SsoApiService sso = new Retrofit.Builder()
                .baseUrl(HostSetting.url("https://accounts.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(SsoApiService.class);
        OtpRequest otpRequest = new OtpRequest();
        otpRequest.mobileNo = "9876543210";
        assertTrue(sso.createOtp(new HashMap<>(), otpRequest).execute().isSuccessful());
        String otp = backend.server.otpFor("9876543210");
        assertNotNull(otp);

        AuthorizeRequest wrong = new AuthorizeRequest("client", "app://sso", "openid", "app_android",
                "code", "s1", "otp", null, otp.equals("0000") ? "1111" : "0000", "9876543210",
                null, null, null, null, null, null);
        Response<AuthResponse> refused = sso.createSSOAuthorizationCode(wrong).execute();
        assertFalse(refused.isSuccessful());
        assertEquals(401, refused.code());

        wrong.setOtp(otp);
        AuthResponse accepted = sso.createSSOAuthorizationCode(wrong).execute().body();
        assertEquals("success", accepted.statusCode);
        assertEquals("9876543210", accepted.response.getMobileNo());
        // the glss token it returned is accepted for a fresh code until it expires
        AuthorizeRequest again = new AuthorizeRequest("client", "app://sso", "openid", "app_android",
                "code", "s2", "glss_token", accepted.response.getGlssToken(), null, "9876543210",
                null, null, null, null, null, null);
        assertTrue(sso.createSSOAuthorizationCode(again).execute().isSuccessful());
        // a token past its expiry is refused
        backend.server.setTokenLifetime(java.time.Duration.ZERO);
        assertTrue(sso.createOtp(new HashMap<>(), otpRequest).execute().isSuccessful());
        wrong.setOtp(backend.server.otpFor("9876543210"));
        String shortLived = sso.createSSOAuthorizationCode(wrong).execute().body().response.getGlssToken();
        again.setGlssToken(shortLived);
        assertEquals(401, sso.createSSOAuthorizationCode(again).execute().code());
    }
}
