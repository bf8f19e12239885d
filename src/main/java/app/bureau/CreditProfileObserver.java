/*
 * Handles each ApiResult from a credit profile fetch and copies it into the shared
 * BureauDataManager.profileLiveData. A success replaces the held profile only when the two are not
 * equal. An error writes null only when no profile is held yet, so an earlier good profile
 * survives a failed refresh. For a FetchMode.API fetch the observed source is removed from the
 * mediator after its first success or error; other modes stay attached for later results. Any
 * other result type is ignored.
 */
package app.bureau;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.mvvm.repos.FetchMode;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

import kotlin.jvm.internal.Intrinsics;

/** Publishes a fetched credit profile when it differs from the current one. */
public final class CreditProfileObserver implements Observer {

    /**
     * Decides whether the source is detached after a result; only FetchMode.API detaches.
     */
    public final FetchMode fetchMode;
    public final MediatorLiveData mediator;
    /**
     * The source this observer was registered on, kept so the observer can remove it from
     * mediator.
     */
    public final LiveData liveData;

    public CreditProfileObserver(FetchMode fetchMode, MediatorLiveData mediator, LiveData liveData) {
        this.fetchMode = fetchMode;
        this.mediator = mediator;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object value) {
        FetchMode fetchMode = this.fetchMode;
        MediatorLiveData mediator = this.mediator;
        LiveData liveData = this.liveData;
        ApiResult result = (ApiResult) value;

        Intrinsics.checkNotNullParameter(fetchMode, "$fetchMode");
        Intrinsics.checkNotNullParameter(mediator, "$this_updateCalvaFenProfile");
        Intrinsics.checkNotNullParameter(liveData, "$liveData");

        if (result instanceof ApiResult.Success) {

            LiveData liveData2 = BureauDataManager.profileLiveData;
            CreditProfileResponse creditProfile = liveData2 != null ? (CreditProfileResponse) liveData2.getValue() : null;

            ApiResult.Success success = (ApiResult.Success) result;
            BaseResponse baseResponse = (BaseResponse) success.getData();

            // The fetched response is passed to k only when Intrinsics.areEqual returns false against the held
            // profile.
            if (!Intrinsics.areEqual(creditProfile, baseResponse.getResponse())) {
                MutableLiveData mutableProfile = BureauDataManager.profileLiveData;
                if (mutableProfile != null) {
                    Object response = ((BaseResponse) success.getData()).getResponse();
                    // Reaching this point means the response differs from the held profile;
                    // checkNotNull throws if that response is null.
                    Intrinsics.checkNotNull(response);
                    mutableProfile.setValue(response);
                }
            }

            if (fetchMode == FetchMode.API) {
                mediator.removeSource(liveData);
            }
        } else if (result instanceof ApiResult.Error) {
            LiveData profileLD = BureauDataManager.profileLiveData;
            CreditProfileResponse profileData = profileLD != null ? (CreditProfileResponse) profileLD.getValue() : null;

            // LiveData.setValue notifies observers even when the value is already null, so profile
            // observers still learn the fetch ended without data.
            if (profileData == null) {
                MutableLiveData mutableProfile = BureauDataManager.profileLiveData;
                if (mutableProfile != null) {
                    mutableProfile.setValue(null);
                }
            }

            if (fetchMode == FetchMode.API) {
                mediator.removeSource(liveData);
            }
        }
    }
}
