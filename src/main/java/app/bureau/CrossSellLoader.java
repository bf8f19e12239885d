/*
 * Reacts to each new credit profile by starting an offers fetch for its user. The results are
 * routed into BureauDataManager.crossSellLiveData through an OffersObserver. Nothing happens when
 * the profile, the shared mediator or the profile's user id is null. The class holds no state, so
 * the single INSTANCE can serve every registration.
 */
package app.bureau;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.mvvm.repos.FetchMode;
import com.pb.module.bureau.repository.BureauRepository;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel;

import java.util.ArrayList;

/** Loads cross-sell offers for the user of a received credit profile. */
public final class CrossSellLoader implements Observer {

    public static final CrossSellLoader INSTANCE = new CrossSellLoader();

    @Override
    public final void onChanged(Object value) {

        CreditProfileResponse creditProfile = (CreditProfileResponse) value;
        BureauDataManager manager = BureauDataManager.instance;

        if (creditProfile != null) {

            MediatorLiveData<CrossellModel> crossSellLD = BureauDataManager.crossSellLiveData;

            if (crossSellLD != null) {

                // Cached offers are requested as well as a network call, so the OffersObserver
                // built below stays attached for more than one result.
                FetchMode fetchMode = FetchMode.CACHE_AND_API;
                CreditProfileResponse profileResponse = creditProfile;
                MediatorLiveData mediatorLiveData = crossSellLD;

                BuCustomerProfile customerProfile = profileResponse.getCustomerProfile();
                String userId = null;
                if (customerProfile != null) {
                    userId = customerProfile.getUserId();
                }

                ArrayList<BureauDetail> bureauDetailList = profileResponse.getBureauList();
                if(!(userId != null)) {
                    return;
                }

                LiveData offerLiveData = BureauRepository.INSTANCE.getBureauOffers(userId, bureauDetailList, false, fetchMode);
                // MediatorLiveData.addSource throws if the same source is already registered with
                // a different observer, so any earlier registration of the returned LiveData is
                // dropped first. With CACHE_AND_API this branch always runs.
                if (fetchMode != FetchMode.API) {
                    mediatorLiveData.removeSource(offerLiveData);
                }

                mediatorLiveData.addSource(offerLiveData, new OffersObserver(fetchMode, mediatorLiveData, offerLiveData));
            }
        }
    }
}
