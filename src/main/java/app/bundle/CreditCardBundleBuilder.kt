/*
 * Collects credit card promo options into the builder's args under fixed keys and creates a
 * CreditPromoFragment typed as DialogFragmentCompat. Each setter writes one key and returns this,
 * narrowed to the next step's interface: card details, then the card holder flag, then the
 * CardBundleStep setters.
 */
package app.bundle

import app.credit.observers.CreditPromoFragment
import appcompat.helpers.DialogFragmentCompat
import com.melveTix.modules.bureau.models.CCDetails
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel
import fragments.builder.BaseFragmentBuilder

class CreditCardBundleBuilder : BaseFragmentBuilder<DialogFragmentCompat>(), CardBundleStep, UserCardHolderStep, CardDetailsStep {

    override fun setModuleName(moduleName: String): CardBundleStep {
        args.putString("MODULE_NAME", moduleName)
        return this
    }

    override fun setSubProductModel(subProductModel: SubProductModel?): CardBundleStep {
        args.putParcelable("SUB_PRODUCT_MODEL", subProductModel)
        return this
    }

    override fun setProductType(productType: String): CardBundleStep {
        args.putString("PRODUCT_TYPE", productType)
        return this
    }

    override fun setIsUserCardHolder(isUserCardHolder: Boolean): CardBundleStep {
        args.putBoolean("IS_USER_CARD_HOLDER", isUserCardHolder)
        return this
    }

    override fun setCardDetails(ccDetails: CCDetails): UserCardHolderStep {
        args.putParcelable("CC_CARD_DETAILS", ccDetails)
        return this
    }

    /**
     * Belongs to no step interface, so it can be called only on a CreditCardBundleBuilder
     * reference, not after a chained step call.
     */
    fun setOrder(order: Int): CardBundleStep {
        args.putInt("ORDER", order)
        return this
    }

    override fun createFragment(): DialogFragmentCompat {
        return CreditPromoFragment()
    }
}
