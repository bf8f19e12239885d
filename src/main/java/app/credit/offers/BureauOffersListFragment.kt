/*
 * Shows two groups of offer cards built from a parcelled offers response: cross-sell cards in
 * offers_layout and inventory cards in offers_layout_1, each under its own header. newInstance
 * packs the response and user type into arguments, and initViews reads them back and calls
 * OfferManager.buildOffers for a pair of card fragment lists. It then decides each group from
 * OfferManager's crossSellSubProductOffersList and inventorySubProductOffersList and adds each
 * card as a child fragment unless its tag is already present. The two description strings sit in
 * Ref.ObjectRef holders shared with OfferStateObserver, which the shared view model's
 * selected-bureau value drives and which calls trackOffers back to log the shown list with score
 * bands.
 */
package app.credit.offers

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import analytics2.BureauAnalytics
import app.analytics.AnalyticsParams
import app.fragments.BaseScreenFragment
import app.offers.OfferCardFragment as OffersFragment
import app.ui.contract.BaseViewFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.myaccount.manager.OfferManager
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel
import calvafen.alerts.UserAlertsViewModel as CreditScoreViewModel
import kotlin.jvm.internal.Ref
import app.session.prefs.UserPrefs
import app.util4.CommonUtils

class BureauOffersListFragment : BaseViewFragment() {

    /**
     * Implemented by the host; initViews asks the activity first and only falls back to the parent
     * fragment, so when both implement it, only the activity gets the title.
     */
    interface OfferListListener {
        fun setTitle(title: String)
        fun onOffersEmpty()
    }

    companion object {
        /** The offers screen for this offers answer; userType goes to its analytics. */
        @JvmStatic
        fun newInstance(offers: OffersResponseModel, userType: String): BureauOffersListFragment =
            BureauOffersListFragment().apply {
                // These keys must match the ones read at the start of initViews, or the screen
                // finds no response and builds nothing.
                arguments = Bundle().apply {
                    putParcelable("keyOffersResponse", offers)
                    putString("keyUserType", userType)
                }
            }
    }

    /**
     * Assigned in initViews; trackOffers reads it, so calling trackOffers before initViews throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedCreditScoreViewModel: CreditScoreViewModel

    override fun getLayoutId() = R.layout.fragment_bureau_offers_1

    override fun clearViewCache() {
        super.clearViewCache()
    }

    override fun initViews(view: View) {
        if (activity != null && activity is OfferListListener) {
            (activity as OfferListListener).setTitle(getString(R.string.offers_title))
        } else if (parentFragment != null && parentFragment is OfferListListener) {
            (parentFragment as OfferListListener).setTitle(getString(R.string.offers_title))
        }
        // Scoped to the activity, so this fragment and the observer share one view model instance
        // with the activity and its other fragments; postVisibility(false) is sent on every view
        // setup.
        sharedCreditScoreViewModel = ViewModelProvider(requireActivity()).get(CreditScoreViewModel::class.java)
        sharedCreditScoreViewModel.postVisibility(false)
        // Mutable holders because the branches below may replace the default text, and the
        // observer receives the holders themselves, so it reads whatever value they hold when a
        // selection arrives.
        val description1 = Ref.ObjectRef<String>()
        description1.element = getString(R.string.offersDescription)
        val description2 = Ref.ObjectRef<String>()
        description2.element = getString(R.string.offersInventoryDescription)
        // A missing user type becomes an empty string, which is passed on to the observer for
        // analytics.
        val userType = arguments?.getString("keyUserType") ?: ""
        val offersResponseModel: OffersResponseModel? = arguments?.getParcelable("keyOffersResponse")
        // With no response in the arguments nothing below runs: no cards, no click listeners, no
        // observer and no postSelectedBureau(0).
        if (offersResponseModel != null) {
            // The pair's first list goes into offers_layout and its second into offers_layout_1;
            // the customer profile is force-unwrapped, so a missing stored profile throws here.
            val pair = OfferManager.buildOffers(
                offersResponseModel,
                UserPrefs.getCustomerProfile(requireContext())!!,
                "CIBIL",
                "new",
                offersResponseModel.crosssellable.products.hasPreApprovedOffers,
                "offersModuleOffersPage"
            )
            // With cross-sell offers, the inventory container is hidden so the cross-sell group is
            // the one shown first.
            if (OfferManager.crossSellSubProductOffersList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.offers_layout_1)!!.visibility = View.GONE
                val tvTitle = requireView().findViewById<View>(R.id.offers_header)!!
                    .findViewById<TextView>(R.id.offers_title)!!
                if (offersResponseModel.crosssellable.products.hasPreApprovedOffers) {
                    tvTitle.text = getString(R.string.journeyPreApproved)
                    // Only in the pre-approved case does description1 change, and that is the text
                    // the observer shows again in state 0.
                    description1.element = getString(R.string.security_free_preapprovedHighLights)
                } else {
                    tvTitle.text = getString(R.string.journeyLifeTimeLoan)
                }
                requireView().findViewById<TextView>(R.id.offers_description)!!
                    .setText(description1.element)
                tvTitle.setTextAppearance(activity, R.style.RegularBlackDark4)
                // Each card is tagged OfferFragment plus its index, and the lookup skips cards the
                // child manager already holds, such as ones restored after view recreation; only
                // OffersFragment cards get the compact layout, and a null entry fails at
                // fragment!!.
                pair?.first?.forEachIndexed { index: Int, fragment: BaseScreenFragment? ->
                    if (fragment is OffersFragment) {
                        fragment.isCompactLayout = true
                    }
                    if (childFragmentManager.findFragmentByTag("OfferFragment$index") == null) {
                        childFragmentManager.commit {
                            add(
                                R.id.offers_layout,
                                fragment!!,
                                "OfferFragment$index"
                            )
                        }
                    }
                }
                // The full list opens with AlertType.COMMERCIAL on root_view of the parent
                // manager, added on top and back-stacked so Back returns to this screen.
                tvTitle.setOnClickListener {
                    val transaction = parentFragmentManager.beginTransaction()
                    val listFragment1: BureauOfferListFragment =
                        BureauOfferListFragment.newInstance(
                            offersResponseModel.crosssellable.products.hasPreApprovedOffers,
                            AlertType.COMMERCIAL,
                            offersResponseModel
                        )
                    transaction.add(R.id.root_view, listFragment1)
                    transaction.addToBackStack("BureauOfferListFragment")
                    transaction.commit()
                }
            } else {
                // Without cross-sell offers, the cross-sell container, its header and the
                // tv_offers toggle are hidden and the inventory header is shown with the selected
                // text style.
                requireView().findViewById<LinearLayout>(R.id.offers_layout)!!.visibility = View.GONE
                requireView().findViewById<View>(R.id.offers_header)!!.visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!.visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.offers_header_1)!!.visibility = View.VISIBLE
                (requireView().findViewById<View>(R.id.offers_header_1)!!
                    .findViewById<View>(R.id.offers_title) as TextView)
                    .setTextAppearance(activity, R.style.RegularBlackDark4)
            }
            // With inventory offers the header title is chosen inversely: pre-approved gives
            // journeyLifeTimeLoan and sets description2 to offersDescription, otherwise
            // viewTelnoNix.
            if (OfferManager.inventorySubProductOffersList.isNotEmpty()) {
                val tvTitle = requireView().findViewById<View>(R.id.offers_header_1)!!
                    .findViewById<View>(R.id.offers_title) as TextView
                if (offersResponseModel.crosssellable.products.hasPreApprovedOffers) {
                    tvTitle.text = getString(R.string.journeyLifeTimeLoan)
                    description2.element = getString(R.string.offersDescription)
                } else {
                    tvTitle.text = getString(R.string.viewTelnoNix)
                }
                // description2 is shown at once only when there are no cross-sell offers;
                // otherwise the cross-sell description stays until the observer switches groups.
                if (!OfferManager.crossSellSubProductOffersList.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.offers_description)!!
                        .setText(description2.element)
                }
                pair?.second?.forEachIndexed { index: Int, fragment: BaseScreenFragment? ->
                    val offersFragment = fragment as OffersFragment
                    offersFragment.isCompactLayout = true
                    if (childFragmentManager.findFragmentByTag("OffersFragment$index") == null) {
                        childFragmentManager.commit {
                            add(
                                R.id.offers_layout_1,
                                offersFragment,
                                "OffersFragment$index"
                            )
                        }
                    }
                }
                // Same as the cross-sell header tap but with AlertType.INVENTORY.
                tvTitle.setOnClickListener {
                    val listFragment: BureauOfferListFragment =
                        BureauOfferListFragment.newInstance(
                            offersResponseModel.crosssellable.products.hasPreApprovedOffers,
                            AlertType.INVENTORY,
                            offersResponseModel
                        )
                    parentFragmentManager.beginTransaction().add(
                        R.id.root_view, listFragment
                    ).addToBackStack("BureauOfferListFragment").commit()
                }
            } else {
                // Without inventory offers the toggle is hidden too, so an empty list in either
                // group hides tv_offers.
                requireView().findViewById<View>(R.id.offers_header_1)!!.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.offers_layout_1)!!.visibility =
                    View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!.visibility =
                    View.GONE
            }
            // Neither else branch hides tv_offers only when both lists have entries, so the toggle
            // listener and the observer are set up at most in that case.
            if (requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!.visibility == View.VISIBLE) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_offers)!!
                    .setOnClickListener {
                        // Posts 1 when pre-approved and 0 otherwise; the observer shows cross-sell
                        // on 0 and inventory on any other value, so with hasPreApprovedOffers true
                        // a tap switches to the inventory group.
                        sharedCreditScoreViewModel.postSelectedBureau(
                            if (offersResponseModel.crosssellable.products.hasPreApprovedOffers) 1 else 0
                        )
                    }
                // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed
                // and is added again on the next initViews.
                sharedCreditScoreViewModel.selectedBureauLiveData.observe(
                    viewLifecycleOwner,
                    OfferStateObserver(
                        this,
                        offersResponseModel.crosssellable.products.hasPreApprovedOffers,
                        offersResponseModel,
                        description1,
                        userType,
                        description2
                    )
                )
            }
            // Posted last so that, once the observer is registered, the screen resets to the
            // cross-sell state; it is posted even when no toggle or observer was set up.
            sharedCreditScoreViewModel.postSelectedBureau(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns without logging when the view model holds no credit profile; each offer becomes a
     * Bundle with its segment as item name and its position as both item id and index, so the
     * third offer gets 2 for both.
     */
    fun trackOffers(page: String, userType: String, offerlist: ArrayList<SubProductModel>) {
        val response = sharedCreditScoreViewModel.creditProfileLiveData.value ?: return
        val scoreMap = Bundle()
        val offersList = ArrayList<Bundle>()
        offerlist.forEachIndexed { index, subProduct ->
            offersList.add(Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_NAME, subProduct.segment)
                putInt(FirebaseAnalytics.Param.ITEM_ID, index)
                putInt(FirebaseAnalytics.Param.INDEX, index)
            })
        }
        // For an empty bureau list this range is 0..-1 and runs no steps, leaving scoreMap empty.
        IntRange(0, response.getBureauList().size - 1).forEach {
            val res = response.getBureauList()[it].response
            val score = res?.creditReportInformation?.score?.current?.score ?: ""
            // A missing score is passed as an empty string; a band of -1 is not stored.
            val bureauBand = CommonUtils.getRangeIndex(score)
            // The band is stored as a string under a key built from the bureau type, so band 3
            // becomes "3".
            if (bureauBand != -1) scoreMap.putString(
                AnalyticsParams
                .bureauBand(response.getBureauList()[it].calvaFenType),
                "" + bureauBand
            )
        }
        // The event is sent only when at least one offer was passed; the page name, user type,
        // stored customer id, income bucket, employment type and score bands go with it.
        if (offersList.isNullOrEmpty().not()) BureauAnalytics.BureauTracker.trackViewSearchResults(
            requireContext(),
            AnalyticsParams.sessionId,
            AnalyticsParams.ownerId,
            offersList,
            page,
            userType,
            AppPrefs.bureauCustomerId.orEmpty(),
            AnalyticsParams.loanBucket(
                AppPrefs.monthlyIncomeWithoutCommas
            ),
            AnalyticsParams.employmentType(AppPrefs.employmentType),
            "offersPage",
            scoreMap
        )
    }
}
