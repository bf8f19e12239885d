/*
 * Publishes the offers through the owning view model once the first non-null credit profile
 * arrives. The constructor captures the view model, the offers and the source LiveData. onChanged
 * stores the profile on the view model, converts and tracks the offers, posts them, and then
 * detaches the source.
 */
package calvafen.offers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.bureau.BureauOffers;

import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel;

import kotlin.jvm.internal.Intrinsics;

public final class CreditProfileObserver implements Observer {
    public final BureauOffersVm owner;
    public final CrossellModel offers;
    public final LiveData bureauProfileSource;

    public CreditProfileObserver(BureauOffersVm owner, CrossellModel offers, LiveData bureauProfileSource) {
        this.owner = owner;
        this.offers = offers;
        this.bureauProfileSource = bureauProfileSource;
    }

    @Override
    public final void onChanged(Object obj) {
        BureauOffersVm owner = this.owner;
        CrossellModel offers = this.offers;
        LiveData bureauProfileSource = this.bureauProfileSource;
        CreditProfileResponse it = (CreditProfileResponse) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(offers, "$offers");
        Intrinsics.checkNotNullParameter(bureauProfileSource, "$bureauProfileSource");
        // A null emission does nothing and leaves the source attached, so the observer keeps
        // waiting for a real profile.
        if (it != null) {
            owner.creditProfile = it;
            BureauOffers convert = BureauOffers.from(offers);
            owner.trackOffers(convert);
            owner.getOffersLiveData().setValue(convert);
            // Removing the source after posting stops later profile emissions from converting and
            // tracking the same offers again.
            owner.getOffersLiveData().removeSource(bureauProfileSource);
        }
    }
}
