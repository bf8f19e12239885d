package app.credit.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.session.prefs.UserPrefs
import com.calralia.paisabazar.myaccount.manager.OfferManager
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel

/**
 * The full list of one section of the bureau offers screen (its title opens this over root_view):
 * every offer card of that section, in full size, built by OfferManager from the same response.
 */
class BureauOfferListFragment : Fragment() {

    private var containerId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        list.id = savedInstanceState?.getInt("offerListContainerId", View.NO_ID)
            ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        containerId = list.id
        val scroll = ScrollView(inflater.context)
        // Opaque, since it is added over the offers screen.
        scroll.setBackgroundColor(android.graphics.Color.WHITE)
        scroll.isClickable = true
        scroll.addView(list)
        return scroll
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("offerListContainerId", containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val response: OffersResponseModel = args.getParcelable("keyOffersResponse") ?: return
        val profile = UserPrefs.getCustomerProfile(requireContext()) ?: return
        val pair = OfferManager.buildOffers(
            response, profile, "CIBIL", "new",
            args.getBoolean("hasPreApprovedOffers"), "offersModuleOffersPage"
        ) ?: return
        val cards = if (args.getSerializable("alertType") == AlertType.INVENTORY) pair.second else pair.first
        // Only the first view creation adds the cards; the child fragment manager restores them.
        if (savedInstanceState == null) {
            cards.forEachIndexed { index, card ->
                childFragmentManager.commit { add(containerId, card, "OfferListCard$index") }
            }
        }
    }

    companion object {
        fun newInstance(hasPreApprovedOffers: Boolean, type: AlertType, response: OffersResponseModel): BureauOfferListFragment =
            BureauOfferListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("hasPreApprovedOffers", hasPreApprovedOffers)
                    putSerializable("alertType", type)
                    putParcelable("keyOffersResponse", response)
                }
            }
    }
}
