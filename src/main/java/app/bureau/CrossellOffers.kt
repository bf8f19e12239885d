@file:JvmName("CrossellOffers")

package app.bureau

import com.calralia.paisabazar.myaccount.model.offers.CrossellModel
import com.melveTix.modules.bureau.utils.OfferType
import com.melveTix.modules.bureau.utils.ProductOffer

/**
 * Sorts the cross-sell response into the three offer lists the screens show: offers marked
 * pre-approved, offers whose sub-product type is in the investment grid, and the other (curated)
 * offers, in the order the response lists them. The first popup detail becomes the bureau popup.
 */
fun toBureauOffers(model: CrossellModel): BureauOffers {
    val offers = BureauOffers()
    val investmentTypes = model.products.investmentGridSubProductTypeList
    model.products.product.values.forEach { product ->
        product.subProductList.forEach { sub ->
            when {
                sub.isPreApprovedOffer -> offers.preApprovedOffers.add(
                    ProductOffer(sub, product.productType, OfferType.PRE_APPROVED, product.quoteDetails))
                sub.subProductType in investmentTypes -> offers.insuranceOffers.add(
                    ProductOffer(sub, product.productType, OfferType.INVESTMENT, product.quoteDetails))
                else -> offers.curatedOffers.add(
                    ProductOffer(sub, product.productType, OfferType.CURATED, product.quoteDetails))
            }
        }
    }
    offers.bureauPopup = model.popupDetails?.firstOrNull()?.let { popup ->
        ProductOffer(popup, popup.productType ?: "",
            if (popup.isPreApprovedOffer) OfferType.PRE_APPROVED else OfferType.CURATED, popup.quoteDetails)
    }
    return offers
}
