/*
 * List adapter for home bottom banners. Every item uses the item_home_banner layout, and list
 * changes are diffed by BannerDiffCallback.
 */
package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import binding.BindingListAdapter
import binding.ItemClickListener
import com.calralia.paisabazar.R
import com.pb.module.home.view.model.HomeBottomBanner

class HomeBottomBannerAdapter(clickListener: ItemClickListener<HomeBottomBanner>) :
    BindingListAdapter<HomeBottomBanner>(BannerDiffCallback(), clickListener) {

    /**
     * Every position reports the same view type, the item_home_banner layout id.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_home_banner
    }

    class BannerDiffCallback : DiffUtil.ItemCallback<HomeBottomBanner>() {
        override fun areItemsTheSame(
            oldHomeBottomBanner: HomeBottomBanner,
            newHomeBottomBanner: HomeBottomBanner
        ): Boolean {
            // Full equality, so changing any field that equality compares makes the item count as
            // removed and inserted rather than changed.
            return oldHomeBottomBanner == newHomeBottomBanner
        }

        override fun areContentsTheSame(
            oldHomeBottomBanner: HomeBottomBanner,
            newHomeBottomBanner: HomeBottomBanner
        ): Boolean {
            // DiffUtil consults this only for pairs where areItemsTheSame returned true.
            return oldHomeBottomBanner.product == newHomeBottomBanner.product
        }
    }
}
