package obvidex;

import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

import com.pb.core.network.ApiResult;
import com.pb.core.network.Result;
import com.pb.core.sso.models.response.AuthResponse;
import com.pb.core.sso.models.response.Authorization;
import com.pb.util.prefs.AppPrefs;
import com.calralia.paisabazar.calvafen.model.consent.ConsentCommunicationResponseModel;

import app.helpers.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * One observer class for two sources, picked by kind: 0 handles a consent-message Result, and any
 * other value handles an ApiResult login response.
 */
public final class ResultObserver
        implements y_2 {

    public final int kind;
    public final v_2 liveData;

    public ResultObserver(v_2 liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void a(Object o) {
        switch (kind) {
            case 0: {
                x_2 it = liveData;
                Result result = (Result) o;
                Intrinsics.checkNotNullParameter(it, "$apiResult");
                // A null result, a non-SUCCESS status, null data or a null response string posts
                // nothing, so observers of the target never see failures from this branch.
                if (result != null) {
                    switch ((Result.Status) result.status) {
                        case SUCCESS:
                            Object data = result.data;
                            if (data != null) {
                                ConsentCommunicationResponseModel responseModel =
                                        (ConsentCommunicationResponseModel) data;
                                String str = responseModel.response;
                                if (str != null) {
                                    boolean messageSent =
                                            Intrinsics.areEqual("MESSAGE_SENT", str);
                                    // The consent preference is stored as the text "true" or
                                    // "false", and the same flag is then posted as a SUCCESS
                                    // Result.
                                    AppPrefs.Companion.setConsentStatus(
                                            messageSent ? "true" : "false"
                                    );
                                    Boolean bool = messageSent;
                                    it.k(new Result(Result.Status.SUCCESS, bool, null));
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
                x_2 mediatorLiveData = liveData;
                ApiResult value =
                        (ApiResult) o;
                Intrinsics.checkNotNullParameter(mediatorLiveData, "$mediatorLiveData");
                if (value instanceof ApiResult.Success) {
                    Object data = ((ApiResult.Success) value).getData();
                    // Success data is cast to AuthResponse; any other payload type throws
                    // ClassCastException here.
                    AuthResponse object = (AuthResponse) data;
                    if (Intrinsics.areEqual(
                            object.statusCode, "success")) {
                        Authorization it = object.response;
                        Intrinsics.checkNotNullExpressionValue(it, "value.data.response");
                        AppHelpers.saveLoginSession("", "", it);
                    }
                }
                // Every ApiResult is forwarded, failures included; the session is saved above only
                // for the success status code.
                mediatorLiveData.k(value);
                break;
            }
        }
    }
}
