/*
 * Sorts a cross-sell model's sub-products into three offer lists and an optional pop-up offer.
 * from starts with the no-argument constructor's empty lists and puts each sub-product into
 * exactly one list. It then sorts each list with ProductOfferComparator and takes the pop-up from
 * the model's pop-up details.
 */
package app.bureau

import com.melveTix.modules.bureau.utils.OfferType
import com.melveTix.modules.bureau.utils.ProductOffer
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel

data class BureauOffers(
    var preApprovedOffers: ArrayList<ProductOffer>,
    var curatedOffers: ArrayList<ProductOffer>,
    var insuranceOffers: ArrayList<ProductOffer>,
    var bureauPopup: ProductOffer? = null,
) {
    constructor() : this(
        ArrayList<ProductOffer>(), ArrayList(),
        ArrayList()
    )

    companion object {
        /**
         * Splits a cross-sell model's sub-products as OfferManager does: pre-approved ones, those
         * of the investment grid's sub-product types (insurance/investments), and the curated rest,
         * each ordered by offer priority; the first pop-up detail becomes the pop-up.
         */
        @JvmStatic
        fun from(model: CrossellModel): BureauOffers {
            val offers = BureauOffers()
            val products = model.products
            // The when takes the first matching case, so a pre-approved sub-product goes to
            // preApprovedOffers even if its type is in the investment-grid list.
            for (product in products.product.values) {
                for (sub in product.subProductList) {
                    when {
                        sub.isPreApprovedOffer -> offers.preApprovedOffers.add(
                            ProductOffer(sub, product.productType, OfferType.PRE_APPROVED, product.quoteDetails))
                        products.investmentGridSubProductTypeList.contains(sub.subProductType) -> offers.insuranceOffers.add(
                            ProductOffer(sub, product.productType, OfferType.INVESTMENT, product.quoteDetails))
                        else -> offers.curatedOffers.add(
                            ProductOffer(sub, product.productType, OfferType.CURATED, product.quoteDetails))
                    }
                }
            }
            // Sorting happens after all appends, so the final order comes from
            // ProductOfferComparator and not from the order the product map is walked.
            offers.preApprovedOffers.sortWith(ProductOfferComparator.INSTANCE)
            offers.curatedOffers.sortWith(ProductOfferComparator.INSTANCE)
            offers.insuranceOffers.sortWith(ProductOfferComparator.INSTANCE)
            // Only the first pop-up detail is used, and a null or empty list leaves bureauPopup
            // null. A missing productType becomes "", and the pop-up is tagged CURATED without
            // quote details.
            offers.bureauPopup = model.popupDetails?.firstOrNull()?.let {
                ProductOffer(it, it.productType ?: "", OfferType.CURATED)
            }
            return offers
        }
    }
}
