/*
 * Shows a searchable RecyclerView list of cities that mixes section-header rows with clickable
 * city rows. getItemViewType gives type 1 when cityId is -1 or -2 and type 0 otherwise,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from
 * filteredCities. The CityFilter returned by getFilter matches city names over the full cities
 * list, then replaces filteredCities and redraws every row. Every position lookup goes through
 * filteredCities, which getItemCount also reports, so the two stay in step.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import app.R
import app.databinding.SectionHeaderBinding
import app.databinding.TextItemBinding3

import com.calralia.base.util.CityListUtil

class CityAdapter(private var cities: java.util.ArrayList<CityListUtil.CityDetial>,val listener: CityClickListener):RecyclerView.Adapter<RecyclerView.ViewHolder>() ,Filterable{

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        when(vh){

            is CityViewHolder->{
                // Positions index filteredCities, not cities, so after a search position 2 is the
                // third matching entry.
                val item=filteredCities[position]
                val actualListItem=listener
                vh.binding.headerText.text=item.cityName

                // The lambda captures this bind's item, so a tap reports the city most recently
                // bound to this recycled view.
                vh.binding.root.setOnClickListener {
                    actualListItem.onClick(item)
                }


            }
            is CityHeaderViewHolder->{
                val item=filteredCities[position]
                val binding=vh.binding
                // Only header rows reach this branch; id -1 labels the top section and the other
                // header id, -2, labels the full list.
                if (item.cityId ==-1) {
                    binding.infoItem.text="Top City"
                }else{
                    binding.infoItem.text="All City"
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            // Type 0 is a city row, shown with the section_header layout; header rows use
            // TextItemBinding3 instead.
            0 ->{
                val view= LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.section_header, parent, false)
                val binding=SectionHeaderBinding.bind(view)
                CityViewHolder(
                    binding
                )
            }
            else->{
                CityHeaderViewHolder(
                    TextItemBinding3.inflate(
                        LayoutInflater.from(parent.context),parent
                    )
                )
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        val item=filteredCities[position]
        // City ids -2 and -1 mark section headers
        return when(item.cityId){
            -2->{
                1
            }
            -1->{
                1
            }
            else->{
                0
            }
        }
    }

    override fun getItemCount(): Int {
       return filteredCities.size
    }
    class CityClickListener(val onClick: (CityListUtil.CityDetial) -> Unit)
    inner class CityViewHolder(val binding: SectionHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    inner class  CityHeaderViewHolder(val binding: TextItemBinding3) : RecyclerView.ViewHolder(binding.root)
    inner class CityFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filtered = constraint.toString()
            // An empty query hands back the cities list itself, bringing back every row, both
            // headers included.
            val resultCities = if (filtered.isEmpty()) cities else {
                val resultList = ArrayList<CityListUtil.CityDetial>()
                for (bankUtil in cities) {
                    // Headers are matched by cityName like any other row, so a query keeps a
                    // header only if its name contains the text, ignoring case.
                    if (bankUtil.cityName.contains(filtered, true)) {
                        resultList.add(bankUtil)
                    }
                }
                resultList
            }
            val filteredResults = FilterResults()
            filteredResults.values = resultCities
            return filteredResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The cast relies on performFiltering always storing an ArrayList, and the full redraw
            // covers any change in row count.
            this@CityAdapter.filteredCities = results?.values as ArrayList<CityListUtil.CityDetial>
            notifyDataSetChanged()
        }
    }


    /**
     * In the init block this is set to the cities list itself, so both names refer to one list
     * until a non-empty search swaps in a new one.
     */
    var filteredCities =ArrayList<CityListUtil.CityDetial>()
    init {
        filteredCities=cities
    }
    override fun getFilter(): Filter {
        return CityFilter()
    }
}
