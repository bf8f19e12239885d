/*
 * Feeds a ViewPager2 with one offer card fragment per product offer in the list, so the page count
 * is the list size. createFragment reads the offer at the page position and combines it with the
 * first bureau entry and the user id of the shared credit profile. It passes all of this to
 * OfferCardFragment.newInstance.
 */
package app.bureau.rectify2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.offers.OfferCardFragment
import com.melveTix.modules.bureau.utils.OfferType
import com.melveTix.modules.bureau.utils.ProductOffer
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.myaccount.model.offers.ProductModel
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel

class OfferPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private var productOffersList: ArrayList<ProductOffer>, private val creditProfile: CreditProfileResponse?, private val origin: String?, private var productPosition: Int, private val source: String?) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        val productModel = productOffersList[position]
        val flag = productModel.offerType == OfferType.PRE_APPROVED
        // Pre-approved offers are passed as 0 and every other offer type as 1.
        val isPreApprovedOffer: Int = if (flag) 0 else 1
        // Needs a non-null credit profile with at least one bureau entry whenever a page is
        // created. Only the first entry is read.
        val calvaFenDetailsWithId = creditProfile!!.getBureauList()[0]
        // The score is 0 when any link in the report chain is null.
        val cibilScore = calvaFenDetailsWithId.response?.creditReportInformation?.score?.current?.intScore ?: 0
        val calvaFenType = calvaFenDetailsWithId.calvaFenType
        // Wraps this single offer in a new product model whose sub-product list holds just that
        // offer.
        val productModelPl = ProductModel(productModel.productType, productModel.quoteModel, ArrayList<SubProductModel>())
        productModelPl.subProductList.add(productModel.offer)
        val isOfferModuleFromWidget = source == "offersModuleMyAccount"
        val userId = creditProfile.customerProfile?.userId ?: ""
        return OfferCardFragment.newInstance(isPreApprovedOffer, userId, cibilScore, productModelPl, calvaFenType, position, isOfferModuleFromWidget, 0, productPosition, origin, source)
    }

    override fun getItemCount(): Int {
        return productOffersList.size
    }
}
