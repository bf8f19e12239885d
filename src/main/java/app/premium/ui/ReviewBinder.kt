package app.premium.ui

import binding.ItemClickListener
import com.pb.module.advisory.model.CustomerReview

/**
 * Click listener for customer review items
 */
class ReviewBinder : ItemClickListener<CustomerReview> {
    override fun onItemClick(item: CustomerReview) {
        // no action on review click
    }
}
