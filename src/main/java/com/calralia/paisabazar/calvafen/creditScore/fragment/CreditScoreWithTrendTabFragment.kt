/*
 * Shows a tab layout over a ViewPager2 of trend pages for one bureau card and links it to two
 * activity-scoped UserAlertsViewModel instances, one shared by the whole activity and one keyed by
 * this card's fragmentIndex. The shared instance must be fetched first, because it supplies the
 * credit profile and records whether a trend exists. Swipe messages on the shared instance are
 * copied into the keyed one, and tab selections write LEFT_SWIPE or RIGHT_SWIPE into it as well.
 * The keyed instance's progress toggles the spinner against the tab row.
 */
package com.calralia.paisabazar.calvafen.creditScore.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import bureau3.BureauScoreChangeViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pb.core.base.fragments.PbBaseFragment
import com.calralia.paisabazar.R
import calvafen.alerts.UserAlertsViewModel as SharedCreditScoreViewModel
import app.databinding.TabPagerBinding
import com.pb.core.utils.gone
import com.pb.core.utils.show
import pager.TrendPagerAdapter

class CreditScoreWithTrendTabFragment : PbBaseFragment<BureauScoreChangeViewModel, TabPagerBinding>(BureauScoreChangeViewModel::class) {

    val viewModel: BureauScoreChangeViewModel get() = getViewModel()

    /**
     * Fetched with fragmentIndex as its key, so each card index gets its own progress, message and
     * toast state, and fragments with the same index share one.
     */
    lateinit var sharedCreditScoreViewModelFragment: SharedCreditScoreViewModel

    /**
     * Unkeyed, so every fragment in the activity shares this instance.
     */
    lateinit var sharedCreditScoreViewModel: SharedCreditScoreViewModel

    companion object{
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun onViewReady(view: View) {
        sharedCreditScoreViewModel = ViewModelProvider(requireActivity()).get(SharedCreditScoreViewModel::class.java)
        activity?.let {
            // Reads the profile once at view creation, so later profile changes do not reach the
            // adapter.
            viewModel.creditProfile = sharedCreditScoreViewModel.creditProfileLiveData.value
            // Records, per card index, whether this card has a score trend.
            sharedCreditScoreViewModel.bureauStatusMap[viewModel.fragmentIndex] =
                viewModel.isScoreTrendAvailable
            sharedCreditScoreViewModelFragment = ViewModelProvider(requireActivity()).get(
                viewModel.fragmentIndex.toString(),
                SharedCreditScoreViewModel::class.java
            )
            sharedCreditScoreViewModelFragment.progressLiveData.observe(viewLifecycleOwner, ::handleLoading)
            val adapter =
                TrendPagerAdapter(
                    requireActivity(),
                    viewModel.bureauDetail,
                    viewModel.creditProfile,
                    viewModel.fragmentIndex,
                    viewModel.userType,
                    viewModel.showScoreChange
                    )
            binding!!.viewPager.adapter = adapter
            // Keeps up to two pages on each side of the current one alive.
            binding!!.viewPager.offscreenPageLimit = 2
            // The empty callback sets no tab text or icon; the mediator only creates one tab per
            // page and keeps selection in step.
            TabLayoutMediator(
                binding!!.tabLayout,
                requireView().findViewById(R.id.viewPager)!!
            ) { _, _ -> }.attach()
            // Starts with the score change hidden, matching tab 0 being selected by default.
            sharedCreditScoreViewModelFragment.toastMessageEvent.value = "HIDE_SCORE_CHANGE"
            // Copies every message on the shared instance into this index's own LiveData.
            sharedCreditScoreViewModel.messageLiveData.observe(viewLifecycleOwner){ swipeDirection ->
                sharedCreditScoreViewModelFragment.messageLiveData.value = swipeDirection
            }
            // This index's swipe messages turn the card to its score (LEFT_SWIPE) or trend (RIGHT_SWIPE) tab.
            sharedCreditScoreViewModelFragment.messageLiveData.observe(viewLifecycleOwner, app.bureau.DispatchingObserver(this, 2))

            binding!!.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab gives a null position, which is not 0, so it falls to the
                    // RIGHT_SWIPE branch just like positions 1, 2 and so on.
                    if(tab?.position == DEFAULT_TAB_INDEX){
                        sharedCreditScoreViewModelFragment.messageLiveData.value = "LEFT_SWIPE"
                        sharedCreditScoreViewModelFragment.toastMessageEvent.value = "HIDE_SCORE_CHANGE"
                    } else {
                        sharedCreditScoreViewModelFragment.messageLiveData.value = "RIGHT_SWIPE"
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
            // The owner here is the activity, not the view lifecycle, and a null value is passed
            // on as false.
            sharedCreditScoreViewModelFragment.loadingLiveData.observe(it){
                handleLoading2(it == true)
            }
        }
    }

    fun handleLoading2(isLoading: Boolean) {
    }

    /**
     * Both null and false hide the spinner and show the tabs.
     */
    private fun handleLoading(state: Boolean?) {
        when (state) {
            true -> {
                binding!!.cardListProgress.show()
                binding!!.tabLayout.gone()
            }
            else -> {
                binding!!.cardListProgress.gone()
                binding!!.tabLayout.show()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding {
        // The fragment host attaches the view, so it is not attached to the container here.
        return TabPagerBinding.inflate(inflater, container, false)
    }

    override fun releaseBinding() {}

}
