/*
 * Adapter for the top drawer tier, binding each item into a list_header row. A row with children
 * hosts a nested list driven by NavDrawerParentAdapter over the visible children, and that adapter
 * in turn nests NavDrawerChildAdapter. The listener set here passes down through each holder to
 * the lower tiers. Binding only reads isExpanded to choose the arrow, background, divider and
 * nested-list visibility.
 */
package creditreport

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.R
import app.databinding.ListHeaderBinding

import com.melveTix.modules.customNavDrawer.CustomNavDrawer

import java.util.ArrayList

class NavDrawerItemAdapter(
    private val context: Context,
    var items: ArrayList<CustomNavDrawerItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: NavDrawerListener? = null
    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as NavDrawerItemViewHolder
        val context = context
        val item = items!![position]
        if (item != null) {
            // Leaf rows hide both the expand arrow and the nested list, so a recycled view that
            // last showed a parent row loses them.
            if (item.childItems.isEmpty()) {
                vh.binding.leftIconView.visibility = View.GONE
                vh.binding.recyclerView.visibility = View.GONE
            } else {
                vh.binding.leftIconView.visibility = View.VISIBLE
                vh.binding.recyclerView.visibility = View.VISIBLE
                // A fresh nested adapter is made on each bind from the filtered children, so
                // changes to childItems appear only after the row is rebound.
                val adapter = NavDrawerParentAdapter(
                    context,
                    CustomNavDrawer.filterVisible(item.childItems)
                )
                adapter.listener = vh.listener
                vh.binding.recyclerView.setAdapter(adapter)
                // Like the middle tier, this reads isExpanded without changing it.
                if (item.isExpanded) {
                    vh.binding.container.setBackgroundResource(R.drawable.sub_report_bg)
                    vh.binding.leftIconView.setImageResource(R.drawable.arrow_up)
                    vh.binding.divider.visibility = View.GONE
                    vh.binding.recyclerView.visibility = View.VISIBLE
                } else {
                    vh.binding.leftIconView.setImageResource(R.drawable.expand_more)
                    vh.binding.container.setBackgroundColor(Color.WHITE)
                    vh.binding.divider.visibility = View.VISIBLE
                    vh.binding.recyclerView.visibility = View.GONE
                }
            }
            // Hidden first because holders are recycled: a view that showed counter 5 would
            // otherwise keep it for an item whose counter is 0.
            vh.binding.subtitleView.visibility = View.GONE
            if (item.counter != 0) {
                vh.binding.subtitleView.visibility = View.VISIBLE
                // Concatenating with an empty string turns a count of 3 into the text "3".
                vh.binding.subtitleView.text = "" + item.counter
            }
            // icon holds a drawable resource name, not an id, and getIdentifier resolves it in
            // this app's package on each bind.
            if (!item.icon.isNullOrEmpty()) {
                vh.binding.rightIconView.setImageResource(
                    context.resources.getIdentifier(
                        item.icon,
                        "drawable",
                        context.packageName
                    )
                )
            }
            vh.binding.titleView.text = item.title
            vh.binding.rootView.setOnClickListener(ExpandToggleListener(item, vh, context))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val inflateView = inflater.inflate(R.layout.list_header, parent, false)
        val binding = ListHeaderBinding.bind(inflateView)
        return NavDrawerItemViewHolder(binding, listener)
    }

    class NavDrawerItemViewHolder(val binding: ListHeaderBinding, val listener: NavDrawerListener?) :
        RecyclerView.ViewHolder(binding.getRoot())

}
