/*
 * Observer that turns one upstream LiveData result into a value on the given MediatorLiveData,
 * with the handling chosen by kind. Kind 0 reads a consent-communication result, saves whether the
 * message was sent as the consent preference, and posts a Boolean success. Every other kind
 * forwards an ApiResult unchanged after saving the login session from a successful auth response.
 */
package obvidex;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.Result;
import com.pb.core.sso.models.response.AuthResponse;
import com.pb.core.sso.models.response.Authorization;
import com.pb.util.prefs.AppPrefs;
import com.calralia.paisabazar.calvafen.model.consent.ConsentCommunicationResponseModel;

import app.helpers.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver
        implements Observer {

    /**
     * Selects the branch in onChanged: 0 for consent results, any other value for auth results.
     */
    public final int kind;
    public final MediatorLiveData liveData;

    public ResultObserver(MediatorLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                MutableLiveData it = liveData;
                Result result = (Result) o;
                Intrinsics.checkNotNullParameter(it, "$apiResult");
                // A null result, a non-success status, or missing data or response text posts
                // nothing, so observers keep their previous value.
                if (result != null) {
                    switch (result.getStatus()) {
                        case SUCCESS:
                            Object data = result.getData();
                            if (data != null) {
                                ConsentCommunicationResponseModel responseModel =
                                        (ConsentCommunicationResponseModel) data;
                                String str = responseModel.response;
                                if (str != null) {
                                    // Only the exact text MESSAGE_SENT counts as sent; for
                                    // example, "FAILED" stores "false" and posts false.
                                    boolean messageSent =
                                            Intrinsics.areEqual("MESSAGE_SENT", str);
                                    AppPrefs.INSTANCE.setConsentStatus(
                                            messageSent ? "true" : "false"
                                    );
                                    Boolean bool = messageSent;
                                    it.setValue(new Result(Result.Status.SUCCESS, bool, null, null));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            default: {
                MutableLiveData mediatorLiveData = liveData;
                ApiResult value =
                        (ApiResult) o;
                Intrinsics.checkNotNullParameter(mediatorLiveData, "$mediatorLiveData");
                if (value instanceof ApiResult.Success) {
                    Object data = ((ApiResult.Success) value).getData();
                    AuthResponse object = (AuthResponse) data;
                    if (Intrinsics.areEqual(
                            object.statusCode, "success")) {
                        Authorization it = object.response;
                        Intrinsics.checkNotNullExpressionValue(it, "value.data.response");
                        // The session is saved with two empty strings and the authorization taken
                        // from the response.
                        AppHelpers.saveLoginSession("", "", it);
                    }
                }
                // Posted whether or not the result was a success, so failures reach observers too;
                // any session save happens before this.
                mediatorLiveData.setValue(value);
                break;
            }
        }
    }
}
