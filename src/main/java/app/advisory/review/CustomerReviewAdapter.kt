/*
 * Shows CustomerReview items through BindingListAdapter, with one row layout and a diff callback
 * built on equality.
 */
package app.advisory.review

import androidx.recyclerview.widget.DiffUtil
import binding.BindingListAdapter
import binding.ItemClickListener
import com.pb.module.advisory.model.CustomerReview

class CustomerReviewAdapter(clickListener: ItemClickListener<CustomerReview>) :
    BindingListAdapter<CustomerReview>(CustomerReviewDiffCallback(), clickListener) {

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same layout id, so all rows share one view type.
        return R.layout.item_customer_review
    }

    class CustomerReviewDiffCallback : DiffUtil.ItemCallback<CustomerReview>() {
        override fun areItemsTheSame(oldItem: CustomerReview, newItem: CustomerReview): Boolean {
            // Because identity also uses ==, a changed review is treated as a new item rather than
            // an update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CustomerReview, newItem: CustomerReview): Boolean {
            return oldItem == newItem
        }
    }
}
