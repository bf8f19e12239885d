/*
 * Shows a searchable RecyclerView list of salary banks, split by header rows into selected and
 * other banks. getItemViewType gives BANK_VIEW_TYPE (0) to ordinary banks and 1 to entries whose
 * priority is -1 or -2, and onCreateViewHolder builds a ProductCardBinding or TextItemBinding3
 * holder to match. Bank rows show the name and an icon that Glide loads from baseUrl, and a tap
 * passes the SalaryBank to clickListener. BankFilter, from getFilter, narrows the full banks list
 * by name into filteredBanks, which every position lookup and getItemCount read.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import app.R
import com.bumptech.glide.Glide
import app.databinding.ProductCardBinding
import app.databinding.TextItemBinding3

import com.calralia.paisabazar.calvafen.offer.model.SalaryBank

import com.bumptech.glide.request.RequestOptions

class SalaryBankAdapter(private var banks: ArrayList<SalaryBank>,var baseUrl:String,val clickListener: BankClickListener):RecyclerView.Adapter<RecyclerView.ViewHolder>() ,Filterable{

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        when(vh){

            is BankViewHolder->{
                // Reads filteredBanks, so positions refer to the current search result rather than
                // the full list.
                val item=filteredBanks[position]
                val actualListItem=clickListener
              vh.binding.cardTitle.text=item.name
                val image= vh.binding.icon
                // Built from baseUrl and the bank's institutionId: a baseUrl of "cdn" and id 12
                // give "cdn/12.png".
                val imageUrl="$baseUrl/${item.institutionId}.png"
                if (imageUrl.isNullOrBlank()) {
                    image.visibility = View.GONE

                }else {
                    // Glide shows ic_user_profile while the icon loads and again if the load
                    // fails.
                    Glide.with(vh.binding.icon.context)
                        .load(imageUrl)
                        .apply(RequestOptions().placeholder(R.drawable.ic_user_profile).error(R.drawable.ic_user_profile))
                        .into(vh.binding.icon)
                }

                // Captures this bind's item, so the callback receives the bank currently shown in
                // the recycled view.
                vh.binding.root.setOnClickListener {
                    actualListItem.onClick(item)
                }


            }
            is HeaderViewHolder->{
                val item=filteredBanks[position]
                val binding=vh.binding
                // Header rows carry their role in priority: -1 gets the other_bank text, and -2,
                // the other header value, gets selected_bank.
                if (item.priority ==-1) {
                    binding.infoItem.text=binding.root.context.getString(R.string.other_bank)
                }else{
                    binding.infoItem.text=binding.root.context.getString(R.string.selected_bank)
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            // Any type other than BANK_VIEW_TYPE builds a header, which covers the 1 returned for
            // header priorities.
            BankViewHolder.BANK_VIEW_TYPE-> {
               val view= LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.product_card, parent, false)
                val binding=ProductCardBinding.bind(view)
                 BankViewHolder(
                    binding
                )
            }
            else->{
                HeaderViewHolder(
                    TextItemBinding3.inflate(
                        LayoutInflater.from(parent.context),parent
                    )
                )
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        val item=filteredBanks[position]
        // Priorities -2 and -1 mark section headers
        return when(item.priority){
            -2->{
                1
            }
            -1->{
                1
            }
            else->{
                BankViewHolder.BANK_VIEW_TYPE
            }
        }
    }

    override fun getItemCount(): Int {
       return filteredBanks.size
    }
    class BankClickListener(val onClick: (SalaryBank) -> Unit)
    /**
     * Nested rather than inner, so its companion can hold BANK_VIEW_TYPE for use in
     * getItemViewType and onCreateViewHolder.
     */
    class BankViewHolder(val binding: ProductCardBinding) : RecyclerView.ViewHolder(binding.root){
        companion object{
            const val BANK_VIEW_TYPE=0
        }
    }
    inner class  HeaderViewHolder(val binding: TextItemBinding3) : RecyclerView.ViewHolder(binding.root)
    inner class BankFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filtered = constraint.toString()
            // An empty query returns the banks list itself; otherwise a new list keeps each bank
            // whose name contains the query, ignoring case.
            val resultBanks = if (filtered.isEmpty()) banks else {
                val resultList = ArrayList<SalaryBank>()
                for (bankUtil in banks) {
                    // Header entries are matched on their name too, so a search can drop a header
                    // while keeping banks under it.
                    if (bankUtil.name.contains(filtered, true)) {
                        resultList.add(bankUtil)
                    }
                }
                resultList
            }
            val filteredResults = FilterResults()
            filteredResults.values = resultBanks
            return filteredResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Assumes results holds the ArrayList that performFiltering stored; the full redraw
            // handles any change in row count.
            this@SalaryBankAdapter.filteredBanks = results?.values as ArrayList<SalaryBank>
            notifyDataSetChanged()
        }
    }


    /**
     * In the init block this is set to the banks list itself, so no copy exists until a non-empty
     * search makes one.
     */
    var filteredBanks =ArrayList<SalaryBank>()
    init {
        filteredBanks=banks
    }
    override fun getFilter(): Filter {
        return BankFilter()
    }
}
