package app.bureau;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.y_2;

import com.pb.core.mvvm.repos.FetchMode;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

import kotlin.jvm.internal.Intrinsics;

/** Publishes a fetched credit profile when it differs from the current one. */
public final class CreditProfileObserver implements y_2 {

    public final FetchMode fetchMode;
    public final v_2 mediator;
    public final LiveData liveData;

    public CreditProfileObserver(FetchMode fetchMode, v_2 mediator, LiveData liveData) {
        this.fetchMode = fetchMode;
        this.mediator = mediator;
        this.liveData = liveData;
    }

    @Override
    public final void a(Object value) {
        FetchMode fetchMode = this.fetchMode;
        v_2 mediator = this.mediator;
        LiveData liveData = this.liveData;
        ApiResult result = (ApiResult) value;

        Intrinsics.checkNotNullParameter(fetchMode, "$fetchMode");
        Intrinsics.checkNotNullParameter(mediator, "$this_updateCalvaFenProfile");
        Intrinsics.checkNotNullParameter(liveData, "$liveData");

        if (result instanceof ApiResult.Success) {

            LiveData liveData2 = BureauDataManager.profileLiveData;
            CreditProfileResponse creditProfile = liveData2 != null ? (CreditProfileResponse) liveData2.d() : null;

            ApiResult.Success success = (ApiResult.Success) result;
            BaseResponse baseResponse = (BaseResponse) success.getData();

            // The fetched response is passed to k only when Intrinsics.areEqual returns false against the held
            // profile.
            if (!Intrinsics.areEqual(creditProfile, baseResponse.getResponse())) {
                x_2 mutableProfile = BureauDataManager.profileLiveData;
                if (mutableProfile != null) {
                    Object response = ((BaseResponse) success.getData()).getResponse();
                    Intrinsics.checkNotNull(response);
                    mutableProfile.k(response);
                }
            }

            // mediator.n runs only in API mode, on success and on error alike.
            if (fetchMode == FetchMode.API) {
                mediator.n(liveData);
            }
        } else if (result instanceof ApiResult.Error) {
            LiveData profileLD = BureauDataManager.profileLiveData;
            CreditProfileResponse profileData = profileLD != null ? (CreditProfileResponse) profileLD.d() : null;

            // On error a held profile stays. k(null) runs only when d() returns null.
            if (profileData == null) {
                x_2 mutableProfile = BureauDataManager.profileLiveData;
                if (mutableProfile != null) {
                    mutableProfile.k(null);
                }
            }

            if (fetchMode == FetchMode.API) {
                mediator.n(liveData);
            }
        }
    }
}
