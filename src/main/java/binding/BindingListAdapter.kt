/*
 * RecyclerView list adapter that inflates each row with data binding, treating the view type as
 * the layout resource id. It builds holders that carry the shared click listener, then binds each
 * item and that listener into fixed binding variable ids. The diff callback lets submitted lists
 * update through item diffs.
 */
package binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BindingListAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>,
    clickListener: ItemClickListener<T>,
) : ListAdapter<T, BindingViewHolder<T>>(diffCallback) {

    private val clickListener: ItemClickListener<T> = clickListener

    final override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        val item = getItem(position)
        // 2 and 1 are the generated binding variable ids for the item and the click listener
        holder.binding.setVariable(2, item)
        // Applies the new item now rather than on the next frame, so a recycled row never shows
        // the old item's data.
        holder.binding.executePendingBindings()
        holder.binding.setVariable(1, holder.onItemClickListener)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
        // Because viewType is inflated directly, getItemViewType must return a valid layout id
        // whose binding declares both variables.
        val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false, null
        )

        return BindingViewHolder(itemBinding, clickListener)
    }
}
