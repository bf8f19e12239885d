/*
 * Callbacks through which the home screen hands a tapped pager banner, product or bottom banner on
 * to navigation, each along with a Bundle of extras.
 */
package app.home.view

import android.os.Bundle
import com.pb.module.home.view.model.HomeBottomBanner
import com.pb.module.home.view.model.HomePagerBannerItem
import com.pb.module.home.view.model.HomeProduct

interface HomeNavigationListener {
    fun onPagerBannerClick(item: HomePagerBannerItem, extras: Bundle)
    fun onProductClick(product: HomeProduct, extras: Bundle)
    fun onBottomBannerClick(item: HomeBottomBanner, extras: Bundle)
}
