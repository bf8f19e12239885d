/*
 * Shows a searchable list of cities and returns the one the user taps. The list is parsed from the
 * bundled asset city_master_bl.txt. Five fixed popular cities, framed by two marker rows, are put
 * in front of it before it goes to CityAdapter. A QueryListener feeds search text to the adapter's
 * filter, and onCitySelect hands the chosen city back.
 */
package com.calralia.paisabazar.calvafen.offer.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapters.CityAdapter
import app.databinding.SearchListBinding
import app.quote.PlaceholderViewModel
import com.calralia.paisabazar.R
import com.melveTix.modules.base.ui.activity.AppBaseActivity
import com.calralia.base.util.CityListUtil
import java.util.ArrayList
import org.json.JSONException

class BLCitySelectActivity : AppBaseActivity<PlaceholderViewModel, SearchListBinding>(PlaceholderViewModel::class) {

    override fun getAnalyticsEvent() = null
    override fun getScreenName() = null

    override fun onBindingReady() {
        // Tints the AppCompat SearchView close button and query text with the iron colour.
        val searchEditText = binding!!.searchView.findViewById<ImageView>(R.id.search_close_btn)
        searchEditText!!.setColorFilter(resources.getColor(R.color.iron))

        val searchSrcTextView = binding!!.searchView.findViewById<TextView>(R.id.search_src_text)
        searchSrcTextView!!.setTextColor(resources.getColor(R.color.iron))

        val cityIdByName = CityListUtil.cityIdByName
        var cities: ArrayList<CityListUtil.CityDetial>? = null

        // The whole asset is read into one string, and use closes the reader even if reading
        // fails.
        var resopnseString = assets.open("city_master_bl.txt").bufferedReader().use { it.readText() }
        try {
            cities = CityListUtil.parseCities(resopnseString)

            // Popular cities on top, framed by two marker rows
            val cityList = ArrayList<CityListUtil.CityDetial>()
            cityList.add(0, CityListUtil.CityDetial(-1, "", -1, ""))
            cityList.add(1, CityListUtil.CityDetial(555, "Gurgaon", 36, "Delhi-NCR"))
            cityList.add(2, CityListUtil.CityDetial(302, "Mumbai", 20, "Maharashtra"))
            cityList.add(3, CityListUtil.CityDetial(309, "Pune", 20, "Maharashtra"))
            cityList.add(4, CityListUtil.CityDetial(551, "Delhi", 36, "Delhi-NCR"))
            cityList.add(5, CityListUtil.CityDetial(207, "Bengaluru", 16, "Karnataka"))
            cityList.add(6, CityListUtil.CityDetial(-2, "", -2, ""))
            cities.addAll(0, cityList)

        } catch (e: JSONException) {
            e.printStackTrace()
        }


        val adapter =
            CityAdapter(cities!!, CityAdapter.CityClickListener { city -> onCitySelect(city) })

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BLCitySelectActivity)
            setHasFixedSize(true)
            setAdapter(adapter)
        }

        binding!!.searchView.setOnQueryTextListener(QueryListener(adapter))


    }

    override fun createBinding(): SearchListBinding {
        return SearchListBinding.inflate(layoutInflater)
    }

    private fun onCitySelect(city: CityListUtil.CityDetial) {
        // The city travels under "CITY_DATA" with RESULT_OK, and finish returns control to the
        // activity that started this one.
        val intent = Intent()
        intent.putExtra("CITY_DATA", city)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private class QueryListener(val adapter: CityAdapter) : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        /**
         * A new CityFilter is made for each change of text, and returning false leaves the
         * SearchView's default handling in place.
         */
        override fun onQueryTextChange(newText: String?): Boolean {
            adapter.CityFilter().filter(newText)
            return false
        }
    }
}
