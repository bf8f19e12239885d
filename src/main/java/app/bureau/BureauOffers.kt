package app.bureau

import com.melveTix.modules.bureau.utils.ProductOffer

data class BureauOffers(
    var preApprovedOffers: ArrayList<ProductOffer>,
    var curatedOffers: ArrayList<ProductOffer>,
    var insuranceOffers: ArrayList<ProductOffer>,
    var bureauPopup: ProductOffer? = null,
) {
    /**
     * Starts with three empty lists and no bureauPopup.
     */
    constructor() : this(
        ArrayList<ProductOffer>(), ArrayList(),
        ArrayList()
    )
}
