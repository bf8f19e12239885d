/*
 * Shows a view model's credit factors as a clickable list, with one factor pulled out into a
 * separate card. onViewReady first settles which factor goes in the card. It then fills the card's
 * texts and sets its tap to open plans. Last, it binds the factor list to an ItemListHost whose
 * item clicks go to selectFactor. Both the factor list and cardFactor live in the view model, so
 * the fragment itself keeps no state besides the binding.
 */
package app.lorraro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.lorraro.viewmodel.CreditFactorsViewModel
import app.databinding.RecyclerListBinding
import app.listeners.ItemListHost
import app.ui2.DrawableDividerDecoration
import com.pb.core.base.fragments.PbBaseFragment
import com.pb.util.remoteConfig.AppRemoteConfig

class CreditFactorsFragment : PbBaseFragment<CreditFactorsViewModel, RecyclerListBinding>(
    CreditFactorsViewModel::class
) {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RecyclerListBinding =
        RecyclerListBinding.inflate(inflater, parent, false)

    override fun onViewReady(view: View) {
        val viewmodel = getViewModel()
        val factors = viewmodel.factors()
        // The sixth factor is shown in its own card instead of the list. It is taken out of the
        // list once per view model, so a recreated view shows the same card and list.
        if (viewmodel.cardFactor == null && factors.size > HARD_CODE_INDEX) viewmodel.cardFactor = factors.removeAt(HARD_CODE_INDEX)
        // Card setup runs whenever the view model holds a card factor, whether it was pulled out
        // just now or on an earlier view.
        if(viewmodel.cardFactor != null){
            binding!!.emptyState.root.visibility = View.VISIBLE
            binding!!.emptyState.valueText.text = viewmodel.cardFactor!!.getStringFactorName()
           // The trial texts are set only when the remote flag is on and trial data exists;
           // otherwise the title and subtitle are left as they are.
           if (AppRemoteConfig.isChrFreePlanEnabled && viewmodel.chrFreeTrial != null) {
                binding!!.emptyState.titleText.text = getString(2131886629, viewmodel.chrFreeTrial!!.chrFreeTrialValidityInDays)
                // A subscribed trial hides the title and, on the next line, selects a different
                // subtitle string.
                binding!!.emptyState.titleText.visibility = if(viewmodel.chrFreeTrial!!.subscribedCHRFreeTrial) View.GONE else View.VISIBLE
                binding!!.emptyState.subtitleText.text = getString(if(viewmodel.chrFreeTrial!!.subscribedCHRFreeTrial) 2131887729 else 2131887451)
            }
            // Tapping the card goes to plans through the view model, while list items go to
            // selectFactor instead.
            binding!!.emptyState.root.setOnClickListener {
                getViewModel().openPlans()
            }
        }
        binding!!.recyclerView.apply {
            adapter = ItemListHost(
                viewmodel.factors(),
                object : ItemListHost.ItemClickListener {
                    override fun onItemClick(index: Int) {
                        getViewModel().selectFactor(index)
                    }
                }
            )
            // If the divider drawable can't be loaded, return@apply skips the decoration, but the
            // adapter set above stays in place.
            addItemDecoration(
                ContextCompat.getDrawable(
                    context,
                    2131232323
                )?.let { divider ->
                    DrawableDividerDecoration(divider)
                } ?: return@apply
            )
        }
    }

    /** The dashboard observes the picked factor through this view model. */
    fun getEvreRoViewModel(): CreditFactorsViewModel = getViewModel()

    override fun releaseBinding() {}

    companion object {
        /**
         * The index is zero-based, so 5 is the sixth factor, and lists of five or fewer items get
         * no card.
         */
        private const val HARD_CODE_INDEX = 5
    }
}
