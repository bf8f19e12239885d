/*
 * Feeds employer entries to a dropdown from the employers list given to the constructor, not from
 * ArrayAdapter's own storage, so getCount and getItem both read that list. getView reuses a
 * recycled row when one is offered, else inflates one, then writes the employer's name into its
 * dropdown_name text.
 */
package app.bureau.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.calralia.paisabazar.calvafen.model.v1.EmployerResponseV1

class EmployerDropdownAdapter(
    context: Context,
    val employers: ArrayList<EmployerResponseV1.EmployerV1>
) : ArrayAdapter<EmployerResponseV1.EmployerV1>(context, R.layout.dropdown_item_employer) {
    override fun getCount(): Int {
        return employers.size
    }

    override fun getItem(position: Int): EmployerResponseV1.EmployerV1? {
        // An index outside employers throws rather than returning null.
        return employers[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mInflater.inflate(R.layout.dropdown_text_view, null)
        }

        val cityNameTV = view!!.findViewById<TextView>(R.id.dropdown_name)
        cityNameTV?.text = getItem(position)?.name
        return view
    }
}
