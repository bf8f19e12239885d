package observers

import androidx.lifecycle.Observer
import com.pb.module.home.view.fragment.HomeFragment

/**
 * Observer shared by home screens; kind picks the branch and target must be the type that branch
 * casts to. Kind 1: the Duet credit line's eligibility (DashboardHomeViewModel.loadingState, set
 * for product 66) changed, so HomeFragment's top banners are rebuilt in their saved sequence.
 */
class DuetBannerObserver(private val target: Any, private val kind: Int) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        when (kind) {
            1 -> (target as HomeFragment).viewModel.updateBannerList()
        }
    }
}
