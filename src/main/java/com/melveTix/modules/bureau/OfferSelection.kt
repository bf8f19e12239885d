package com.melveTix.modules.bureau

/** A choice handed back by an offer selection sheet (OffersClickManager.showPlOfferSheet). */
abstract class AnyObj

/** The loan offers the selection sheet can hand back. */
sealed class SelectedOffer : AnyObj() {
    object PERSONALLOAN : SelectedOffer()
    object BUSINESSLOAN : SelectedOffer()
    object BUSINESSLOANBT : SelectedOffer()
    object LAP : SelectedOffer()
    object ALLOFFERS : SelectedOffer()
}

/** The selected offer with the sub-product type its quotes are fetched for. */
class SelectData(val data: AnyObj) {
    val subProdModel = SubProduct()

    class SubProduct(var subProductType: String? = null)
}

/** Product codes NavigationUtils.redirectToProductType routes (2001-2003 open the personal loan journey). */
object PostBaseData {
    const val PERSONAL_LOAN_TYPE = "2001"
}
