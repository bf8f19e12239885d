/*
 * Diff rules for pager banners: identity is full equality, and contents are compared only by
 * bannerType.
 */
package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.pb.module.home.view.model.HomePagerBannerItem

class PagerBannerDiffCallback : DiffUtil.ItemCallback<HomePagerBannerItem>() {
    override fun areItemsTheSame(
        oldHomeBottomBanner: HomePagerBannerItem,
        newHomeBottomBanner: HomePagerBannerItem
    ): Boolean {
        return oldHomeBottomBanner == newHomeBottomBanner
    }

    override fun areContentsTheSame(
        oldHomeBottomBanner: HomePagerBannerItem,
        newHomeBottomBanner: HomePagerBannerItem
    ): Boolean {
        // This is reached only for pairs that areItemsTheSame already found equal.
        return oldHomeBottomBanner.bannerType == newHomeBottomBanner.bannerType
    }
}
