/*
 * Orders sub-products by ascending offerPriority. compareValues puts a null priority before any
 * non-null one.
 */
package myaccount.offers

import com.calralia.paisabazar.myaccount.model.offers.SubProductModel

class OfferPriorityComparator : Comparator<SubProductModel> {
    override fun compare(subProductModelA: SubProductModel, subProductModelB: SubProductModel): Int {
        return compareValues(subProductModelA.offerPriority, subProductModelB.offerPriority)
    }
}
