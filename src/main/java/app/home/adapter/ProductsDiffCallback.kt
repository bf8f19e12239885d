/*
 * Diff rules for dashboard home items, using plain equality for both item identity and contents.
 */
package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.pb.module.home.view.adapter.HomeProductsAdapter

class ProductsDiffCallback : DiffUtil.ItemCallback<HomeProductsAdapter.DashBoardHomeItem>() {
    override fun areItemsTheSame(
        oldHomeBottomBanner: HomeProductsAdapter.DashBoardHomeItem,
        newHomeBottomBanner: HomeProductsAdapter.DashBoardHomeItem
    ): Boolean {
        return oldHomeBottomBanner == newHomeBottomBanner
    }

    override fun areContentsTheSame(
        oldHomeBottomBanner: HomeProductsAdapter.DashBoardHomeItem,
        newHomeBottomBanner: HomeProductsAdapter.DashBoardHomeItem
    ): Boolean {
        // Reached only after areItemsTheSame returned true for the same pair, so this always
        // returns true here.
        return oldHomeBottomBanner == newHomeBottomBanner
    }
}
