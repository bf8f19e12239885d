/*
 * Takes each ApiResult emitted into a mediator and forwards it to that mediator, with side effects
 * chosen by kind. Kind 0 caches a successful bureau profile in the BureauRepository singleton
 * before it forwards the result. Every other kind forwards first and then pushes a changed credit
 * profile into the shared BureauDataManager.profileLiveData. The branch is fixed by the int given
 * to the constructor.
 */
package bureau;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.module.bureau.repository.BureauRepository;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

import app.bureau.BureauDataManager;

import kotlin.jvm.internal.Intrinsics;

public final class BureauResultObserver implements Observer {
    public final MediatorLiveData source;
    public final int kind;

    @Override
    public final void onChanged(Object value) {
        // Only 0 is matched, so any other value, negatives included, runs the default branch.
        switch (this.kind) {
            case 0: {
                MutableLiveData mediatorLongAuthData = this.source;
                ApiResult mediatoLongAuthDataResult = (ApiResult) value;
                Intrinsics.checkNotNullParameter(mediatorLongAuthData, "$mediatorLongAuthData");
                // Caching comes before setValue, and LiveData notifies active observers
                // synchronously inside setValue, so those observers already see the cached
                // profile. Non-success results are forwarded without touching the cache.
                if (mediatoLongAuthDataResult instanceof ApiResult.Success) {
                    BureauRepository.instance.cacheProfileResponse((BureauProfileResponse) ((ApiResult.Success) mediatoLongAuthDataResult).getData());
                }

                mediatorLongAuthData.setValue(mediatoLongAuthDataResult);
                return;
            }
            default: {
                MutableLiveData resultLiveData = this.source;
                ApiResult result = (ApiResult) value;
                BureauDataManager manager = BureauDataManager.instance;
                Intrinsics.checkNotNullParameter(resultLiveData, "$resultLiveData");
                // The result is published before the shared profile is updated, so observers of
                // source run while profileLiveData still holds the old value.
                resultLiveData.setValue(result);
                if (result instanceof ApiResult.Success) {
                    LiveData profileData = BureauDataManager.profileLiveData;
                    // currentProfile is null when profileLiveData is unset or holds nothing.
                    // areEqual treats two nulls as equal, so a null response against a null
                    // current profile publishes nothing.
                    CreditProfileResponse currentProfile = profileData != null ? (CreditProfileResponse) profileData.getValue() : null;
                    BaseResponse baseResponse = (BaseResponse) ((ApiResult.Success) result).getData();
                    // Only publish the profile when it differs from the one already held
                    if (!Intrinsics.areEqual(currentProfile, baseResponse.getResponse())) {
                        MutableLiveData profileLiveData = BureauDataManager.profileLiveData;
                        if (profileLiveData != null) {
                            baseResponse = (BaseResponse) ((ApiResult.Success) result).getData();
                            Object newProfile = baseResponse.getResponse();
                            // checkNotNull throws if a changed response is null, which can only
                            // happen when currentProfile was non-null.
                            Intrinsics.checkNotNull(newProfile);
                            profileLiveData.setValue(newProfile);
                        }
                    }
                }
                return;
            }
        }
    }

    public BureauResultObserver(MediatorLiveData source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
