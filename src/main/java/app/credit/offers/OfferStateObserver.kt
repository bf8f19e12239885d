/*
 * Switches which offer group BureauOffersListFragment shows whenever the selected-bureau value
 * changes: 0 shows the cross-sell cards in offers_layout, and null or any other value shows the
 * inventory cards in offers_layout_1. For the chosen group it updates the toggle text and icons,
 * the header image, each header's divider and text style, and the description, then calls the
 * fragment's trackOffers with that group's list from OfferManager. The descriptions come from Ref
 * holders shared with the fragment, so they carry whatever initViews stored there.
 */
package app.credit.offers

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.calralia.paisabazar.myaccount.manager.OfferManager
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import kotlin.jvm.internal.Ref

/**
 * Holds the fragment and reads its view on each change, so it must only observe while that view
 * exists, as the viewLifecycleOwner registration ensures.
 */
class OfferStateObserver(
    private val fragment: BureauOffersListFragment,
    private val hasPreApprovedOffers: Boolean,
    private val offersResponseModel: OffersResponseModel,
    private val description1Ref: Ref.ObjectRef<String>,
    private val userType: String,
    private val description2Ref: Ref.ObjectRef<String>
): Observer<Int?> {

    /**
     * Each switch first scrolls the offers scroll view back to the top, so the newly shown group
     * starts at its first card.
     */
    override fun onChanged(state: Int?) {
        fragment.requireView().findViewById<ScrollView>(R.id.nsv_offers)!!.scrollTo(
            0, 0
        )
        // Null matches no number and falls into else, so an empty value shows the inventory group
        // just as 1 does.
        when (state) {
            0 -> {
                // In the pre-approved case the toggle reads viewPreApprovedOffers with the
                // category icon on the left and a down arrow on the right.
                if (hasPreApprovedOffers) {
                    fragment.requireView().findViewById<ImageView>(R.id.iv_credit_profile)!!
                        .setImageResource(R.drawable.bu_offer_selected_header)
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!.text =
                        fragment.getString(R.string.viewPreApprovedOffers)
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!
                        .setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.res_bureau_category_image
                            ), null, ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.ic_arrow_down
                            ), null
                        )
                } else {
                    // Otherwise the store header image is used and the toggle gets the red status
                    // icon on the left.
                    fragment.requireView().findViewById<ImageView>(R.id.iv_credit_profile)!!
                        .setImageResource(R.drawable.bu_offer_store_offer_selected_header)
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!
                        .setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.res_bureau_offer_status_red_wrong_v1
                            ), null, ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.ic_arrow_down
                            ), null
                        )
                    if (offersResponseModel.crosssellable.products.hasPreApprovedOffers) {
                        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!.text =
                            fragment.getString(R.string.viewPreApprovedOffers)
                    } else {
                        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!.text =
                            fragment.getString(R.string.viewTelnoNix)
                    }
                }
                // Read at event time, so a pre-approved response with cross-sell offers shows
                // security_free_preapprovedHighLights here.
                val description1: String = description1Ref.element
                fragment.requireView().findViewById<LinearLayout>(R.id.offers_layout)!!
                    .setVisibility(View.VISIBLE)
                fragment.requireView().findViewById<LinearLayout>(R.id.offers_layout_1)!!
                    .setVisibility(View.GONE)
                // The divider shows under the active header only, and the active title gets
                // RegularBlackDark4 while the other gets RegularBlackLight10; the else branch
                // mirrors this.
                fragment.requireView().findViewById<View>(R.id.offers_header)!!
                    .findViewById<View>(R.id.divider2)!!.setVisibility(View.VISIBLE)
                fragment.requireView().findViewById<View>(R.id.offers_header_1)!!
                    .findViewById<View>(R.id.divider2)!!.setVisibility(View.GONE)
                fragment.requireView().findViewById<View>(R.id.offers_header)!!
                    .findViewById<TextView>(R.id.offers_title)!!.setTextAppearance(
                        fragment.activity,
                        R.style.RegularBlackDark4
                    )
                fragment.requireView().findViewById<View>(R.id.offers_header_1)!!
                    .findViewById<TextView>(R.id.offers_title)!!
                    .setTextAppearance(fragment.activity, R.style.RegularBlackLight10)
                fragment.requireView().findViewById<TextView>(R.id.offers_description)!!
                    .setText(description1)
                val crossSellSubProductOffersList = OfferManager.crossSellSubProductOffersList
                // Logged under the page name buOffersPagePCO with the cross-sell list.
                fragment.trackOffers(
                    "buOffersPagePCO",
                    userType,
                    crossSellSubProductOffersList
                )
            }
            else -> {
                // The toggle text names the other group: viewSecuredLoanOffer when pre-approved,
                // viewPreApprovedOffers otherwise, and the icons are the same in both cases.
                if (hasPreApprovedOffers) {
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!.text =
                        fragment.getString(R.string.viewSecuredLoanOffer)
                } else {
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!.text =
                        fragment.getString(R.string.viewPreApprovedOffers)
                }
                fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!
                    .setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.res_bureau_offer_status_red_wrong_v1
                        ), null, ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_arrow_down
                        ), null
                    )
                fragment.requireView().findViewById<ImageView>(R.id.iv_credit_profile)!!
                    .setImageResource(R.drawable.bu_offer_store_offer_selected_header)
                // Holds offersInventoryDescription by default, or offersDescription when the
                // fragment saw pre-approved inventory offers.
                val description2 = description2Ref.element
                fragment.requireView().findViewById<LinearLayout>(R.id.offers_layout)!!
                    .setVisibility(View.GONE)
                fragment.requireView().findViewById<LinearLayout>(R.id.offers_layout_1)!!
                    .setVisibility(View.VISIBLE)
                fragment.requireView().findViewById<View>(R.id.offers_header)!!
                    .findViewById<View>(R.id.divider2)!!.setVisibility(View.GONE)
                fragment.requireView().findViewById<View>(R.id.offers_header_1)!!
                    .findViewById<View>(R.id.divider2)!!.setVisibility(View.VISIBLE)
                fragment.requireView().findViewById<View>(R.id.offers_header)!!
                    .findViewById<TextView>(R.id.offers_title)!!.setTextAppearance(
                        fragment.activity,
                        R.style.RegularBlackLight10
                    )
                fragment.requireView().findViewById<View>(R.id.offers_header_1)!!
                    .findViewById<TextView>(R.id.offers_title)!!.setTextAppearance(
                        fragment.activity,
                        R.style.RegularBlackDark4
                    )
                fragment.requireView().findViewById<TextView>(R.id.offers_description)!!
                    .setText(description2)
                val inventorySubProductOffersList = OfferManager.inventorySubProductOffersList
                // Logged under the page name buOffersPageCurated with the inventory list.
                fragment.trackOffers(
                    "buOffersPageCurated",
                    userType,
                    inventorySubProductOffersList
                )
            }
        }
    }

}
