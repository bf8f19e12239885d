/*
 * Shows a searchable list of salary banks and returns the one the user taps to the calling
 * activity. Once the binding is ready, the view model's bank list is sorted, given two marker
 * rows, and handed to SalaryBankAdapter, and a QueryListener passes each change of search text to
 * the adapter's filter. A tap puts the bank under "BANK_DATA" in a result Intent with RESULT_OK
 * and finishes the activity.
 */
package com.calralia.paisabazar.calvafen.offer.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapters.SalaryBankAdapter
import app.analytics.AnalyticsEvent
import app.databinding.SearchListBinding
import app.quote.BankListViewModel
import app.quote.PriorityComparator
import com.calralia.paisabazar.R
import com.melveTix.modules.base.ui.activity.AppBaseActivity
import com.calralia.paisabazar.calvafen.offer.model.SalaryBank

class BLBankSelectActivity : AppBaseActivity<BankListViewModel, SearchListBinding>(BankListViewModel::class) {

    override fun getAnalyticsEvent(): AnalyticsEvent? = null
    override fun getScreenName() = null

    override fun onBindingReady() {
        // These ids are the AppCompat SearchView's own close button and query field, and both are
        // tinted with the iron colour.
        val searchEditText = binding!!.searchView.findViewById<ImageView>(R.id.search_close_btn)
        searchEditText!!.setColorFilter(resources.getColor(R.color.iron))

        val searchSrcTextView = binding!!.searchView.findViewById<TextView>(R.id.search_src_text)
        searchSrcTextView!!.setTextColor(resources.getColor(R.color.iron))

        val bankViewModel = getViewModel() as BankListViewModel
        val banks = getViewModel().bankList

        // Sorting is skipped for a null list or one with fewer than two banks, where there is
        // nothing to order; otherwise the list is sorted in place.
        if (banks != null && banks.size > 1) {
            banks.sortWith(PriorityComparator())
        }

        var priorityBankCount = 0

        if (banks != null && banks.isNotEmpty()) {
            for (bank in banks) {
                if (bank.priority == 1) priorityBankCount++
            }
        }

        // Marker rows: one before the priority banks, one right after them
        banks?.add(
            0, SalaryBank(
                0,
                "",
                "",
                1,
                "",
                1,
                -1
            )
        )
        // The index counts the first marker, already at 0: with 3 priority banks among 10, the
        // markers land at 0 and 4, so rows 1 to 3 hold the priority banks when sorting has put
        // them first.
        banks?.add(
            priorityBankCount + 1, SalaryBank(
                0,
                "",
                "",
                1,
                "",
                1,
                -2
            )
        )

        // A null bank list yields no adapter, and then neither the recycler view nor the search
        // listener is set up.
        val adapter = banks?.let {
            SalaryBankAdapter(it, bankViewModel.bankIconBaseUrl.toString(),
                SalaryBankAdapter.BankClickListener { bank ->
                    val intent = Intent()
                    intent.putExtra("BANK_DATA", bank)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                })
        }

        if (adapter != null) {
            binding!!.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@BLBankSelectActivity)
                setHasFixedSize(true)
                setAdapter(adapter)
            }
            binding!!.searchView.setOnQueryTextListener(QueryListener(adapter))
        }

    }

    override fun createBinding(): SearchListBinding {
        return SearchListBinding.inflate(layoutInflater)
    }

    // Filters the bank list as the search text changes
    private class QueryListener(val adapter: SalaryBankAdapter) : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        /**
         * A new BankFilter is made for each change of text, and returning false leaves the
         * SearchView's default handling in place.
         */
        override fun onQueryTextChange(newText: String?): Boolean {
            adapter.BankFilter().filter(newText)
            return false
        }
    }
}
