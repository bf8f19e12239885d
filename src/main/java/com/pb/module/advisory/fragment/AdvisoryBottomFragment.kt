/*
 * Builds an advisory screen: testimonials parsed by Gson from a bundled JSON asset feed a
 * ViewPager2 linked to a TabLayout, four header rows expand or collapse their descriptions, and a
 * contact button opens an email composer. Every view is reached through findCachedViewById, whose
 * remembered lookups must be dropped whenever the view hierarchy is destroyed.
 */
package com.pb.module.advisory.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.contract.BaseViewFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.pb.module.advisory.R
import com.pb.module.advisory.model.Testimonials
import app.review.ReviewPagerAdapter

class AdvisoryBottomFragment : BaseViewFragment() {
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Passed to the pager adapter and also used to size the tab strip, so changing it affects
     * both.
     */
    val tabWidthFactor = 5

    override fun initViews(view: View) {
        // Reads the whole asset into one string; when the fragment is detached, activity is null
        // and the chain yields null.
        val testimonialsData = activity?.assets?.open("advisory_testimonials_file.json")?.bufferedReader().use{it?.readText()}

        val gson = Gson()
        val testimonials = gson.fromJson(testimonialsData, Testimonials::class.java)
        val customerReviewsList = testimonials.testimonials

        val adapter = ReviewPagerAdapter(this, customerReviewsList,tabWidthFactor)
        (findCachedViewById(R.id.pager) as ViewPager2).adapter = adapter

        // The empty configuration lambda leaves each tab without text, while attach keeps the tabs
        // in step with the pager's pages.
        TabLayoutMediator(findCachedViewById(R.id.tabLayout) as TabLayout, findCachedViewById(R.id.pager) as ViewPager2) { _, _ -> }.attach()

        val layoutParams = (findCachedViewById(R.id.tabLayout) as TabLayout).layoutParams as ConstraintLayout.LayoutParams
        // Layout widths are in pixels, so a factor of 5 gives a strip 5 * 30 = 150 px wide.
        layoutParams.width = tabWidthFactor*30
        (findCachedViewById(R.id.tabLayout) as TabLayout).layoutParams = layoutParams

        (findCachedViewById(R.id.introductionHeader) as AppCompatTextView).setOnClickListener {
            toggleVisibility(requireView().findViewById<View>(R.id.introductionDescription)!!, requireView().findViewById<TextView>(R.id.introductionToggle)!!)
        }
        (findCachedViewById(R.id.missionHeader) as AppCompatTextView).setOnClickListener {
            toggleVisibility(requireView().findViewById<View>(R.id.missionDescription)!!, requireView().findViewById<TextView>(R.id.missionToggle)!!)
        }
        (findCachedViewById(R.id.platformEssentialsHeader) as AppCompatTextView).setOnClickListener {
            toggleVisibility(requireView().findViewById<View>(R.id.platformEssentialsDescription)!!, requireView().findViewById<TextView>(R.id.platformEssentialsToggle)!!)
        }
        (findCachedViewById(R.id.ProductStoreEssentialsHeader) as AppCompatTextView).setOnClickListener {
            toggleVisibility(requireView().findViewById<View>(R.id.productStoreEssentialsDescription)!!, requireView().findViewById<TextView>(R.id.productStoreEssentialToggle)!!)
        }

        (findCachedViewById(R.id.contactUsButton) as AppCompatTextView).setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@advisory.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Reach out for advisory")
                putExtra(Intent.EXTRA_TEXT, "Hello advisory team, I need help with Supply Chain.")
            }
            // Without an app that handles mailto, resolveActivity returns null and the click does
            // nothing instead of startActivity throwing.
            if (emailIntent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(emailIntent)
            }
        }
    }

    /**
     * Any visibility other than GONE, including INVISIBLE, counts as expanded and is collapsed;
     * the toggle shows minus when expanded and plus when collapsed.
     */
    fun toggleVisibility(description: View, toggle: TextView) {
        if (description.visibility == View.GONE) {
            description.visibility = View.VISIBLE
            toggle.text = "-"
        } else {
            description.visibility = View.GONE
            toggle.text = "+"
        }
    }


    override fun clearViewCache() {
        viewCache.clear()
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_advisory_bottom
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so the cache is emptied to keep a
        // recreated view from receiving old instances.
        viewCache.clear()
    }

    // Looks a view up in the fragment's root once and remembers it until the cache is cleared.
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        // With no fragment view yet, null is returned and nothing is cached, so a later call
        // retries the lookup.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

}
