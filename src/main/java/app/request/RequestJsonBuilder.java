/*
 * Wraps a request body in the envelope sent to the service: a RequestHeader with the message key,
 * a timestamp, a security token, device details and session info, beside a RequestBody parsed from
 * the request text. The header reads shared state from the AppSessionInfo, SessionManager and
 * DeviceUtils singletons, so those must be set up before a call. The MessageHashKey is a SHA-256
 * hash of the request text and is computed before the body is parsed.
 */
package app.request;

import com.melveren.utils.MyCardApplication;
import com.melveren.utils.utils.DeviceUtils;
import com.brabelor.securitydroid.AESEncryptionDecryption;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import session.AppSessionInfo;
import security.pin.PinEncryptor;
import app.session2.SessionManager;

public final class RequestJsonBuilder {

    /**
     * request must be JSON object text; invalid text makes the RequestBody parse throw
     * JSONException, which is rethrown (declared for the callers that catch it).
     */
    public static JSONObject buildRequestJson(String request, String strReqID, String strAppVersion, String strChannelID) throws JSONException {
        String strMessageHashKey = "";


        MyCardApplication.getAppContext();
        JSONObject objReqHdr = new JSONObject();

        JSONObject objRequestMessageKey = new JSONObject();
        try {
            objRequestMessageKey.put("RequestUUID", AppSessionInfo.getInstance().requestUuid);
            objRequestMessageKey.put("ServiceRequestId", strReqID);

            // Only this request id, in any letter case, is sent with version 2.0; every other id
            // gets 1.0.
            if (strReqID.equalsIgnoreCase("GETCCINFODM"))
            {
                objRequestMessageKey.put("ServiceRequestVersion", "2.0");
            }
            else
            {
                objRequestMessageKey.put("ServiceRequestVersion", "1.0");
            }

            objRequestMessageKey.put("ChannelId", strChannelID);
            JSONObject objRequestMessageInfo = new JSONObject();

            objRequestMessageInfo.put("BankId", "");
            objRequestMessageInfo.put("TimeZone", "");


            Calendar calendar = Calendar.getInstance();
            // SSSS pads the milliseconds to four digits, so 7 ms after 12:30:05 is written as
            // 12:30:05:0007.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSSS", Locale.ENGLISH);

            String dateTime = simpleDateFormat.format(calendar.getTime());
            objRequestMessageInfo.put("MessageDateTime", dateTime);

            JSONObject objSecurity = new JSONObject();
            JSONObject objToken = new JSONObject();
            objToken.put("Certificate", "");

            PinEncryptor pinEncryptor = PinEncryptor.getInstance();
            // Every backslash is removed before hashing, so the hash covers the text without
            // escape slashes while RequestBody is still parsed from the original string.
            String hashInput = request.replaceAll("\\\\", "");
            Objects.requireNonNull(pinEncryptor);
            strMessageHashKey = AESEncryptionDecryption.generateSHA256HashValue(hashInput);

            objToken.put("MessageHashKey", strMessageHashKey);
            objToken.put("MessageIndex", "");
            JSONObject objPasswordToken = new JSONObject();
            objPasswordToken.put("UserId", "");
            objPasswordToken.put("Password", "");
            objToken.put("PasswordToken", objPasswordToken);
            objSecurity.put("Token", objToken);

            JSONObject objDeviceInfo = new JSONObject();
            objDeviceInfo.put("DeviceFamily", DeviceUtils.getInstance().getDeviceName());
            objDeviceInfo.put("DeviceFormat", DeviceUtils.getInstance().getDeviceName());
            objDeviceInfo.put("DeviceType", "Android");
            objDeviceInfo.put("DeviceName", DeviceUtils.getInstance().getDeviceName());
            objDeviceInfo.put("DeviceIMEI", "");
            objDeviceInfo.put("DeviceID", AppSessionInfo.getInstance().deviceId);
            objDeviceInfo.put("DeviceVersion", DeviceUtils.getInstance().getAndroidOS());
            objDeviceInfo.put("AppVersion", strAppVersion);
            objDeviceInfo.put("DeviceOS", "Android");
            objDeviceInfo.put("DeviceIp", DeviceUtils.getInstance().getIPAddress(true));


            JSONObject objAdditionalInfo = new JSONObject();
            objAdditionalInfo.put("SessionId", SessionManager.getInstance().sessionId);
            objAdditionalInfo.put("JourneyId", "");
            objAdditionalInfo.put("LanguageId", "1");
            // The two seeds are joined with a dot; for example, seeds 4 and 9 give 4.9.
            objAdditionalInfo.put("SVersion", AppSessionInfo.getInstance().passwordSeed + "." + AppSessionInfo.getInstance().randomSeed);

            objReqHdr.put("MessageKey", objRequestMessageKey);
            objReqHdr.put("RequestMessageInfo", objRequestMessageInfo);
            objReqHdr.put("Security", objSecurity);
            objReqHdr.put("DeviceInfo", objDeviceInfo);
            objReqHdr.put("AdditionalInfo", objAdditionalInfo);


        } catch (JSONException e) {
            // JSONException is checked; sneakyThrow rethrows the same object without wrapping it.
            throw sneakyThrow(e);
        }
        JSONObject object = new JSONObject();

        try {
            // These reads throw JSONException when the request UUID or the device id was null,
            // because org.json's put with a null value stores no key; the exception then
            // propagates unwrapped.
            objReqHdr.getJSONObject("MessageKey").getString("RequestUUID");
            objReqHdr.getJSONObject("DeviceInfo").getString("DeviceID");
            Objects.requireNonNull(AppSessionInfo.getInstance());

            object.put("RequestHeader", objReqHdr);
            // The body is parsed only here, after the header and its hash are built, so request
            // text that is not JSON fails at this point.
            object.put("RequestBody", new JSONObject(request));

        } catch (JSONException e) {
            throw sneakyThrow(e);
        }


        return object;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged;
        // callers write throw sneakyThrow(e) only so that the compiler sees the branch end.
        throw (T) thrown;
    }
}
