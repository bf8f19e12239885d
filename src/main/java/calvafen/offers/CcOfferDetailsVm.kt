/*
 * Supplies credit card details to an offer detail screen. It loads them from the repository when a
 * partner product id was passed in, and otherwise uses a card object passed in the bundle.
 */
package calvafen.offers

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MediatorLiveData

import app.observers.LiveDataObserver
import com.pb.core.mvvm.viewModels.BaseVM
import com.melveTix.modules.bureau.models.CCDetails
import com.calralia.paisabazar.creditcard.network.CCRepository
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel

class CcOfferDetailsVm(context:Application, private val cardRepository: CCRepository): BaseVM(context) {

    var partnerProductId: String? = null
    var cardDetails: CCDetails? = null
    var cardImage : String? = null
    var cardDetailsLiveData = MediatorLiveData<CCDetails>()
    var subProductModel: SubProductModel? = null
    var order: Int? = null
    var productType:String? = ""
    var moduleName :String = ""
    var isCardHolder = true

    override fun onRestoreState(state: Bundle?) {
        state?.apply {
            // Each optional value is assigned only when present, so absent keys keep the field
            // defaults, such as an empty moduleName.
            getString("PARTNER_PRODUCT_ID")?.let { partnerProductId = it }
            getString("CC_IMAGE")?.let { cardImage = it }
            getParcelable<CCDetails>("CC_CARD_DETAILS")?.let { cardDetails = it }
            getParcelable<SubProductModel>("SUB_PRODUCT_MODEL")?.let { subProductModel = it }
            getString("PRODUCT_TYPE")?.let { productType = it }
            getString("MODULE_NAME")?.let { moduleName = it }
            // getInt and getBoolean return 0 and false for absent keys. So order becomes 0 rather
            // than null, and isCardHolder turns false unless the key is present.
            order = getInt("ORDER")
            isCardHolder = getBoolean("IS_USER_CARD_HOLDER")
        }
    }

    /**
     * Runs on every state change, active or not. With a product id, the repository's live data
     * feeds cardDetailsLiveData through LiveDataObserver. Without one, a passed card is posted
     * directly, and with neither, nothing is emitted.
     */
    override fun onStateChanged(active: Boolean, firstUse: Boolean) {
        val productId = partnerProductId
        if(productId != null){
            cardDetailsLiveData.addSource(
                cardRepository.getCreditCardDetails(productId), LiveDataObserver(this, LiveDataObserver.Kind.CC_DETAILS))
        }else{
            cardDetails?.let {
                cardDetailsLiveData.value = it
            }
        }
    }
}
