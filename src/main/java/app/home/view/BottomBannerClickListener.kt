/*
 * Handles a tap on a home bottom banner by passing it, with an empty Bundle, to the fragment's
 * navigation listener, then logging a carousel click named by GaLabel or, when null, product.
 */
package app.home.view

import android.os.Bundle
import app.helpers.AppHelpers
import binding.ItemClickListener
import com.pb.module.home.view.fragment.HomeFragment
import com.pb.module.home.view.model.HomeBottomBanner

class BottomBannerClickListener(private val fragment: HomeFragment) : ItemClickListener<HomeBottomBanner> {
    override fun onItemClick(item: HomeBottomBanner) {
        fragment.navigationListener.onBottomBannerClick(item, Bundle())
        AppHelpers.trackHomepageClick(
            productName = item.GaLabel ?: item.product,
            componentName = "carousel"
        )
    }
}
