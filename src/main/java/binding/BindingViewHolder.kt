/*
 * Holds a row's binding, whose root is the item view, plus the click listener the adapter binds
 * into it.
 */
package binding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T>(
    val binding: ViewDataBinding,
    onItemClickListener: ItemClickListener<T>,
) :
    RecyclerView.ViewHolder(binding.root) {
        val onItemClickListener = onItemClickListener
}
