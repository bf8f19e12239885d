/*
 * Responds to each banner list update: a null or empty list changes nothing; otherwise the tab row
 * and the side padding of the pager's first child, a RecyclerView, are set by banner count before
 * the list replaces the adapter's items.
 */
package app.home.view

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pb.core.utils.dipToPx
import com.pb.core.utils.show
import com.pb.module.home.view.adapter.HomeBannerAdapter
import com.pb.module.home.view.fragment.HomeFragment
import com.pb.module.home.view.model.HomePagerBannerItem

class BannerObserver(
    private val fragment: HomeFragment,
    private val itemWidth: Int,
    private val bannerAdapter: HomeBannerAdapter
) : Observer<Any?> {

    override fun onChanged(banners: Any?) {
        fragment.binding!!.apply {
            val banners = banners as ArrayList<HomePagerBannerItem>?
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            if (!banners.isNullOrEmpty()) {
                if (banners.size > 1) {
                    tabLayout.visibility = View.INVISIBLE
                    // With several banners the left padding is 8 dp and the right padding is a
                    // twelfth of itemWidth, e.g. 1080 gives 90 px; a single banner gets 8 dp on
                    // both sides.
                    recyclerView.setPadding(dipToPx(8f, fragment.requireContext()).toInt(), 0, itemWidth / 12, 0)

                } else {
                    tabLayout.show()
                    recyclerView.setPadding(dipToPx(8f, fragment.requireContext()).toInt(), 0, dipToPx(8f, fragment.requireContext()).toInt(), 0)
                }
                bannerAdapter.replaceList(banners)
            }
        }
    }
}
