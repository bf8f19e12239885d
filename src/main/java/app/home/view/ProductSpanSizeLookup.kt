package app.home.view

import androidx.recyclerview.widget.GridLayoutManager
import com.pb.module.home.view.adapter.HomeProductsAdapter

/**
 * Every other view type takes one span, so up to four fit in a row.
 */
class ProductSpanSizeLookup(private val adapter: HomeProductsAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // View type 0 takes the full row of four spans
        return when (adapter.getItemViewType(position)) {
            0 -> 4
            else -> 1
        }
    }
}
