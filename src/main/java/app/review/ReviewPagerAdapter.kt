/*
 * Shows customer reviews as pages, building one review fragment per position. The page count comes
 * from count, not reviews.size, so count must not exceed the list size, because createFragment
 * indexes the list directly.
 */
package app.review

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pb.module.advisory.model.CustomerReview
import review.CustomerReviewFragment

class ReviewPagerAdapter(
    fragment: Fragment,
    private val reviews : List<CustomerReview>,
    private val count: Int
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment {
       return CustomerReviewFragment.newInstance(reviews[position])
    }
}
