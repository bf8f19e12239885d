package app.click2

import android.view.View
import androidx.fragment.app.DialogFragment
import app.alerts.CreditScoreDashboardFragment
import com.calralia.paisabazar.calvafen.creditScore.viewmodel.CreditScoreViewModel.Companion.ReportRefreshState
import balance.BalanceCardFragment
import com.pb.R

/**
 * One listener serves several screens, like ClickHandler and ActionClickListener: action picks the
 * branch, and owner must be the type that branch casts to.
 */
class ClickListener(
    val owner: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // The eye icon on the balance row: a masked amount is shown again from the view
            // model's score, a shown amount is masked.
            5 -> {
                val fragment = owner as BalanceCardFragment
                val scoreTitle = fragment.binding!!.disputeRow.thirdText
                if (scoreTitle.text.toString() == "₹ ****") {
                    val amount = fragment.viewModel.score.value ?: "0"
                    scoreTitle.text = if (amount == "0") fragment.getString(R.string.zeroAmount)
                    else fragment.getString(R.string.rowAmount, amount)
                } else {
                    fragment.showMaskedBalance()
                }
            }

            // "Update available" on the refresh strip: the bureau is asked for the on-demand
            // refresh ("refreshNow") and the strip shows it loading.
            6 -> {
                val fragment = owner as CreditScoreDashboardFragment
                fragment.requestOnDemandRefresh(false, 0)
                fragment.updateRefreshState(ReportRefreshState.LOADING)
            }

            // The close cross of a bottom sheet.
            else -> (owner as DialogFragment).dismiss()
        }
    }
}
