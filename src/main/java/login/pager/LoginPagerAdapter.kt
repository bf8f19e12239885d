/*
 * Supplies a ViewPager2 with three pages, each an AppOnBoardingFragment built from its page
 * position, held under the activity's fragment manager and lifecycle.
 */
package login.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import bureau.employment.AppOnBoardingFragment

class LoginPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    override fun getItemCount(): Int {
        return 3
    }

    /**
     * The position runs from 0 to 2, as set by getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        return AppOnBoardingFragment.newInstance(position)
    }
}
