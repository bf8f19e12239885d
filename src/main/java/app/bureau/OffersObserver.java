/*
 * Handles each ApiResult of an offers fetch. A success stores the cross-sell model in
 * BureauDataManager.crossSellLiveData when it differs from the held one. It then counts the
 * curated, pre-approved and insurance offers into refreshTrigger and UtmTracker.offerCount. An
 * error writes null to the profile LiveData only when no profile is held. With FetchMode.API, the
 * source is removed from mediator after any result that reaches that step.
 */
package app.bureau;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.mvvm.repos.FetchMode;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.melveTix.modules.bureau.utils.ProductOffer;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel;
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import ui.helpers2.UtmTracker;

/** Publishes fetched cross-sell offers and their total count. */
public final class OffersObserver implements Observer {

    public final FetchMode fetchMode;
    public final MediatorLiveData mediator;
    public final LiveData offerLiveData;

    public OffersObserver(FetchMode fetchMode, MediatorLiveData mediator, LiveData offerLiveData) {
        this.fetchMode = fetchMode;
        this.mediator = mediator;
        this.offerLiveData = offerLiveData;
    }

    @Override
    public final void onChanged(Object value) {
        FetchMode fetchMode = OffersObserver.this.fetchMode;
        MediatorLiveData mediator = OffersObserver.this.mediator;
        LiveData liveData = OffersObserver.this.offerLiveData;
        ApiResult result = (ApiResult) value;

        Intrinsics.checkNotNullParameter(fetchMode, "$fetchMode");
        Intrinsics.checkNotNullParameter(mediator, "$this_updateBureauOffers");
        Intrinsics.checkNotNullParameter(liveData, "$offerLiveData");

        if (result instanceof ApiResult.Success) {

            BaseResponse response = (BaseResponse) ((ApiResult.Success) result).getData();

            OffersResponseModel data = (OffersResponseModel) response.getResponse();
            // A success without data or without a cross-sell model returns here, before the
            // removeSource step. The source then stays registered even under FetchMode.API, and
            // neither count is touched.
            if (data == null) {
                return;
            }

            CrossellModel crossSellModel = data.getCrosssellable();
            if (crossSellModel == null) {
                return;
            }

            LiveData crossSellLD = BureauDataManager.crossSellLiveData;
            CrossellModel currentCrossSell = crossSellLD != null ? (CrossellModel) crossSellLD.getValue() : null;
            // The stored model is handed to k only when Intrinsics.areEqual returns false for the current and
            // fetched models.
            if (!Intrinsics.areEqual(currentCrossSell, crossSellModel)) {
                MutableLiveData mutableCrossSell = BureauDataManager.crossSellLiveData;
                if (mutableCrossSell != null) {
                    mutableCrossSell.setValue(crossSellModel);
                }
            }

            if (fetchMode == FetchMode.API) {
                mediator.removeSource(liveData);
            }

            BureauOffers bureauOffers = BureauOffers.from(crossSellModel);
            ArrayList<ProductOffer> curatedOffers = bureauOffers.getCuratedOffers();
            // The total is the sum of the three list sizes, with a null list counting as zero. For
            // example, 3 curated offers, no pre-approved list and 2 insurance offers give 5.
            int totalCount = (curatedOffers != null ? curatedOffers.size() : 0);

            ArrayList<ProductOffer> preApprovedOffers = bureauOffers.getPreApprovedOffers();
            if (preApprovedOffers != null) {
                totalCount += preApprovedOffers.size();
            }

            ArrayList<ProductOffer> insuranceOffers = bureauOffers.getInsuranceOffers();
            if (insuranceOffers != null) {
                totalCount += insuranceOffers.size();
            }

            Integer currentCount = BureauDataManager.refreshTrigger.getValue();
            // setValue notifies observers even for an equal value, so the trigger is written only
            // when the count changed or was never set. The tracker count below is written every
            // time.
            if (currentCount == null || currentCount != totalCount) {
                BureauDataManager.refreshTrigger.setValue(totalCount);
            }
            UtmTracker.offerCount = totalCount;
        } else if (result instanceof ApiResult.Error) {
            // A failed offer fetch touches the profile LiveData, not the cross-sell one. Null is
            // written only while no profile is held, and that write still notifies profile
            // observers.
            LiveData profileLD = BureauDataManager.profileLiveData;
            CreditProfileResponse profileData = profileLD != null ? (CreditProfileResponse) profileLD.getValue() : null;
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
