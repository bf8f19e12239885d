/*
 * Entry step for the credit card promo chain; each setter returns this same step, so calls can
 * repeat in any order before building.
 */
package app.bundle

import app.credit.observers.CreditPromoFragment
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel
import fragments.builder.FragmentBuilder

interface CardBundleStep : FragmentBuilder<CreditPromoFragment> {
    fun setModuleName(moduleName: String): CardBundleStep
    fun setSubProductModel(subProductModel: SubProductModel?): CardBundleStep
    fun setProductType(productType: String): CardBundleStep
}
