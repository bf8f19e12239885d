package pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.alerts.CreditScoreDashboardFragment
import com.calralia.paisabazar.calvafen.creditScore.fragment.CreditScoreTrendFragment
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse

/**
 * The two tabs of a bureau's score card: tab 0 the score (with its change), tab 1 the score
 * trend chart. Each page gets the arguments its view model reads in onRestoreState.
 */
class TrendPagerAdapter(
    activity: FragmentActivity,
    private val bureauDetail: BureauDetail?,
    private val creditProfile: CreditProfileResponse?,
    private val fragmentIndex: Int,
    private val userType: String?,
    private val showScoreChange: Boolean
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        if (position == 0) {
            bundle.putParcelable("BUREAU_SCORE_DATA", bureauDetail)
            bundle.putInt("FRAGMENT_INDEX", fragmentIndex)
            bundle.putString("USER_TYPE", userType)
            bundle.putBoolean("SHOW_SCORE_CHANGE", showScoreChange)
            return CreditScoreDashboardFragment().apply { arguments = bundle }
        }
        bundle.putString("BUREAU_TYPE", bureauDetail?.calvaFenType)
        bundle.putString("USER_ID", creditProfile?.customerProfile?.userId)
        return CreditScoreTrendFragment().apply { arguments = bundle }
    }
}
