package bureau4

import androidx.appcompat.app.AppCompatActivity
import app.credit.observers.FreedConsentFragment
import com.melveTix.modules.bureau.OffersClickManager
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel

/**
 * Replays the offer click for this sub-product once consent is accepted. isFromConsent is set so
 * the manager can tell it apart from a direct click.
 */
class OffersClickListener(
    private val offersClickManager: OffersClickManager,
    private val activity: AppCompatActivity,
    private val subProductModel: SubProductModel

) : FreedConsentFragment.FreedConsentCallback {

    override fun onConsentAccepted() {
        offersClickManager.handleOfferClick(
            activity = activity, subProduct = subProductModel,
            isFromConsent = true
        )
    }
}
