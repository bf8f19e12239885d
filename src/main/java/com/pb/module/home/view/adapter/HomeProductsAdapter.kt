/*
 * Shows a RecyclerView list that mixes text headers and product cards, built from a sealed item
 * type with two cases. getItemViewType maps each case to 0 or 1, onCreateViewHolder turns that
 * number into the matching holder, and onBindViewHolder casts the item back to the case its holder
 * expects, so these three must stay in step. refreshList hands a new list to ListAdapter, which
 * diffs it with ProductsDiffCallback. Product rows receive the shared ProductClickListener through
 * data binding.
 */
package com.pb.module.home.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pb.module.home.view.model.HomeProduct
import app.databinding.ProductBaseBinding
import app.databinding.TextBaseBinding
import app.home.adapter.ProductsDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeProductsAdapter(
    private val clickListener: ProductClickListener,
) : ListAdapter<HomeProductsAdapter.DashBoardHomeItem, RecyclerView.ViewHolder>(ProductsDiffCallback()) {

    /**
     * refreshList launches on this scope but overrides its IO dispatcher with Main for each
     * launch.
     */
    val scope = CoroutineScope(Dispatchers.IO) as CoroutineScope

    // The list is always submitted from the main thread.
    fun refreshList(list: ArrayList<DashBoardHomeItem>) =
        scope.launch(Dispatchers.Main) {
            // This runs asynchronously: refreshList returns the launched Job, so the new list may
            // not be applied yet when the caller continues.
            submitList(list)
        }

    /**
     * The when is exhaustive over the sealed class, so adding a case forces a branch here, and
     * onCreateViewHolder must then accept the new number.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DashBoardHomeItem.Header -> 0
        is DashBoardHomeItem.HomeProductItem -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below hold because RecyclerView binds a holder only at positions whose view
        // type created it, e.g. a HeaderViewHolder only where getItemViewType returned 0.
        when (holder) {
            is ProductViewHolder -> {
                val homeProduct = (getItem(position) as DashBoardHomeItem.HomeProductItem).homeProduct
                holder.bind(homeProduct, clickListener)
            }
            is HeaderViewHolder -> {
                holder.bind((getItem(position) as DashBoardHomeItem.Header).string)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any number other than 0 or 1 throws, and getItemViewType returns only these two.
        return when (viewType) {
            0 -> HeaderViewHolder.from(parent)
            1 -> ProductViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    class ProductViewHolder private constructor(val binding: ProductBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HomeProduct, clickListener: ProductClickListener) {
            binding.setItem(item)
            binding.setListener(clickListener)
            // This applies the bound values now rather than on the next frame, so a recycled row
            // does not briefly show its previous item.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ProductViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row view itself.
                val binding = ProductBaseBinding.inflate(layoutInflater, parent, false)
                return ProductViewHolder(binding)
            }
        }
    }

    class HeaderViewHolder private constructor(val binding: TextBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.setText(item)
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): HeaderViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = TextBaseBinding.inflate(layoutInflater, parent, false)
                return HeaderViewHolder(binding)
            }
        }
    }

    /**
     * Passed to every product row's binding, and onClick forwards the tapped product to callback.
     */
    class ProductClickListener(val callback: (homeProduct: HomeProduct) -> Unit) {
        fun onClick(homeProduct: HomeProduct) = callback(homeProduct)
    }

    sealed class DashBoardHomeItem {
        data class HomeProductItem(val homeProduct: HomeProduct) : DashBoardHomeItem() {
            /**
             * Declared in the body, so it is not part of the data class's equals, hashCode or
             * copy.
             */
            val title = homeProduct.title
        }

        data class Header(val string: String) : DashBoardHomeItem()
    }
}
