/*
 * Holds state shared by the offers host screen: the credit profile, selected product, quotes,
 * entry flags, and the fragment index that picks the current bureau.
 */
package calvafen.offers

import android.app.Application
import android.os.Bundle

import com.pb.core.mvvm.viewModels.BaseVM
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.myaccount.model.offers.ProductModel
import com.calralia.paisabazar.myaccount.model.offers.QuoteModel
import app.bureau.rectify2.AccountQuoteAdapter

class OffersHostVm(application: Application): BaseVM(application) {

    /**
     * Being lateinit, reading offerRepository before it is assigned throws.
     */
    lateinit var offerRepository: AccountQuoteAdapter
    var isLoading: Boolean = false
    var creditProfile: CreditProfileResponse? = null
    var selectedProduct: ProductModel? = null
    var quotes: List<QuoteModel>? = null
    var isFromNotificationClick:Boolean = false
    var isFromDeeplink:Boolean = false
    var fragmentIndex:Int = 0
    /** Set when the user leaves for the dispute screen (CreditRectificationFragment). */
    var isFromDisputeScreen: Boolean = false
    /** The bureau of this page (index fragmentIndex in the profile's bureau list), or null. */
    val recentBureau: BureauDetail?
        get() = creditProfile?.getBureauList()?.getOrNull(fragmentIndex)

    override fun onRestoreState(state: Bundle?) {
        if (state != null) {
            isFromNotificationClick =  state.getBoolean("isFromNotificationClick")
            isFromDeeplink =  state.getBoolean("isFromDeeplink")
            // A bundle without fragmentIndex gives -1, for which recentBureau is null. A null
            // bundle keeps 0, and the two entry flags default to false.
            fragmentIndex =  state.getInt("fragmentIndex",-1)
        }
    }

}
