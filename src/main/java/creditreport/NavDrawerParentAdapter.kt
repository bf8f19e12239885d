/*
 * Adapter for the middle drawer tier, binding each item into a recycler_section row. Rows with
 * children host a nested NavDrawerChildAdapter over the visible children, and the arrow and
 * nested-list visibility follow the stored isExpanded. Leaf rows hide both. Each row's click
 * handler receives the item, its holder and 1.
 */
package creditreport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.R
import app.calvafen.sort.CreditReportClickListener
import app.databinding.RecyclerSectionBinding

import com.melveTix.modules.customNavDrawer.CustomNavDrawer

import java.util.ArrayList

class NavDrawerParentAdapter(
    private val context: Context?,
    private var items: ArrayList<CustomNavDrawerItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: NavDrawerListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as NavDrawerParentViewHolder
        // The context must be non-null here, because the !! throws otherwise; it is also passed
        // into the nested child adapter.
        val context = this.context!!
        val item = items?.get(position)
        if (item != null) {
            if (item.childItems.isEmpty()) {
                vh.binding.imageView.visibility = View.GONE
                vh.binding.recyclerView.visibility = View.GONE

            } else {

                val adapter = NavDrawerChildAdapter(
                    context,
                    CustomNavDrawer.filterVisible(item.childItems)
                )

                // Passing on the holder's listener lets rows in the innermost tier report to the
                // same listener that was set on the top adapter.
                adapter.listener = vh.listener
                vh.binding.recyclerView.setAdapter(adapter)

                // Each bind draws the stored isExpanded without changing it; only a tap toggles
                // the row.
                if (!item.isExpanded) {
                    vh.binding.recyclerView.visibility = View.GONE
                    vh.binding.imageView.setImageResource(R.drawable.expand_more)
                } else {
                    vh.binding.recyclerView.visibility = View.VISIBLE
                    vh.binding.imageView.setImageResource(R.drawable.arrow_up)
                }
            }

            vh.binding.titleView.text = item.title
            // The 1 passed here differs from the 0 that the innermost tier passes to its own
            // handler.
            vh.binding.rootView.setOnClickListener(CreditReportClickListener(item, vh, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val inflateView = inflater.inflate(R.layout.recycler_section, parent, false)
        val binding = RecyclerSectionBinding.bind(inflateView)
        return NavDrawerParentViewHolder(binding, listener)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    class NavDrawerParentViewHolder(
        val binding: RecyclerSectionBinding,
        val listener: NavDrawerListener?
    ) : RecyclerView.ViewHolder(binding.rootView) {
        companion object {
            @JvmField
            val DEFAULT = 0
        }
    }

}
