package bureau4

import androidx.appcompat.app.AppCompatActivity
import app.credit.observers.FreedConsentFragment
import com.melveTix.modules.bureau.OffersClickManager
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel

/**
 * Replays the offer click for this sub-product once consent is accepted (the manager's click
 * handling runs the offer's action queue; it has no consent step of its own).
 */
class OffersClickListener(
    private val offersClickManager: OffersClickManager,
    private val activity: AppCompatActivity,
    private val subProductModel: SubProductModel

) : FreedConsentFragment.FreedConsentCallback {

    override fun onConsentAccepted() {
        offersClickManager.handleOfferClick(subProductModel, false, 0)
    }
}
