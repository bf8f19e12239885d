/*
 * Adapter for the innermost drawer tier: it inflates title_divider for each row, shows the item's
 * title and attaches a click handler built from the item, its holder and 0. The listener is copied
 * into each holder when the holder is created, so it must be set before rows are created.
 */
package creditreport

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.R
import app.databinding.TitleDividerBinding

import java.util.ArrayList

class NavDrawerChildAdapter(
    private val context: Context?,
    private var items: ArrayList<CustomNavDrawerItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: NavDrawerListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as NavDrawerChildViewHolder
        val item = items?.get(position)
        if (item != null) {

            vh.binding.titleView.text = item.title
            // A new handler is built on every bind, so a recycled holder never keeps the previous
            // item's click target.
            vh.binding.rootView.setOnClickListener(DispatchClickListener(item, vh, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val inflateView = inflater.inflate(R.layout.title_divider, parent, false)
        val binding = TitleDividerBinding.bind(inflateView)
        return NavDrawerChildViewHolder(binding, listener)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    class NavDrawerChildViewHolder(val binding: TitleDividerBinding, val listener: NavDrawerListener?) :
        RecyclerView.ViewHolder(binding.rootView)
}
