/*
 * Shows one bureau dashboard page per bureau of the credit profile, in a view pager under a tab
 * strip and a four-slot toolbar header. initViews first reads the arguments and gathers the
 * header's groups and labels, then observes the activity-scoped view model; the first profile it
 * receives builds the pages, tabs and listeners. After that, a page turn updates the header, the
 * tab and tabIndexLiveData, and a tab tap turns the pager. showTab and selectTab read cResponse
 * and the header arrays, so they only work once the first profile has arrived.
 */
package app.bureau2

import fragment.adapters.FragmentListPagerAdapter as CreditScorePagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.contract.BaseViewFragment
import com.calralia.paisabazar.calvafen.R
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import bureau.ui.BureauDashboardFragment
import app.databinding.CoordinatorTabsBinding
import androidx.viewpager.widget.ViewPager
import com.calralia.paisabazar.calvafen.creditScoreTab.fragment.CreditScoreTabSelectedListener
import calvafen.alerts.UserAlertsViewModel as CreditScoreViewModel

class CalvaFenFragment : BaseViewFragment() {
    private var _binding: CoordinatorTabsBinding? = null
    private val binding get() = _binding!!
    /**
     * These four arrays each hold four slots, and slot i belongs to bureau i, so only the first
     * four bureaus get a header slot.
     */
    private lateinit var selectedGroups: Array<Group>
    private lateinit var unselectedGroups: Array<Group>
    private lateinit var selectedTextViews: Array<TextView>
    private lateinit var unselectedTextViews: Array<TextView>
    private lateinit var cResponse: CreditProfileResponse
    private var adapter: CreditScorePagerAdapter? = null
    /**
     * Sets the page shown first; getInt gives 0 when the argument is missing.
     */
    private var bureauIndex: Int = 0
    private var userType:String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = CoordinatorTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        arguments?.let {
            // A missing userType becomes an empty string, which is still passed on to every
            // dashboard page.
            userType = it.getString("userType") ?: ""
            bureauIndex = it.getInt("BUREAU_INDEX")

        }

        selectedGroups = arrayOf(binding.toolbar.groupTitle, binding.toolbar.groupSubtitle, binding.toolbar.groupButton, binding.toolbar.groupIcon)
        unselectedGroups = arrayOf(binding.toolbar.groupImage, binding.toolbar.groupBadge, binding.toolbar.groupFooter, binding.toolbar.groupExtra)
        unselectedTextViews = arrayOf(binding.toolbar.buttonText, binding.toolbar.priceText, binding.toolbar.countText, binding.toolbar.statusText)
        selectedTextViews = arrayOf(binding.toolbar.titleText, binding.toolbar.subtitleText, binding.toolbar.bodyText, binding.toolbar.labelText)
        //Initialize viewmodel
        val viewModel = ViewModelProvider(requireActivity())[CreditScoreViewModel::class.java]
        // Every emission replaces cResponse, but pages are built only while adapter is null, so a
        // later profile with more bureaus adds no pages.
        viewModel.creditProfileLiveData.observe(this) { response ->
            cResponse = response
            // One dashboard page per bureau of the profile, built when the profile first arrives;
            // a page turn tells the screen which bureau is shown (tabIndexLiveData).
            if (adapter == null) {
                val pages = CreditScorePagerAdapter(childFragmentManager)
                // The strip's tabs tell the dashboard pages which bureau is picked (the first is picked as it is added).
                binding.tabLayout.addOnTabSelectedListener(CreditScoreTabSelectedListener(requireActivity(), response, viewModel))
                for (index in response.getBureauList().indices) {
                    pages.fragments.add(BureauDashboardFragment().apply {
                        arguments = Bundle().apply { putString("userType", userType); putInt("BUREAU_INDEX", index) }
                    })
                    binding.tabLayout.addTab(binding.tabLayout.newTab())
                    // Keeps the index inside the four header slots: with six bureaus, bureaus 4
                    // and 5 still get a page and a tab but no header label.
                    if (index < selectedGroups.size) showTab(index)
                }
                adapter = pages
                // The !! throws if the inflated layout has no view_pager.
                val viewPager = requireView().findViewById<ViewPager>(R.id.view_pager)!!
                viewPager.adapter = pages
                // A tap on a bureau's tab turns the pager to that bureau's page.
                binding.tabLayout.addOnTabSelectedListener(com.google.android.material.tabs.TabLayout.ViewPagerOnTabSelectedListener(viewPager))
                viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        if (position < selectedGroups.size) selectTab(position)
                        viewModel.tabIndexLiveData.value = position
                    }
                })
                // Moving to a nonzero page fires onPageSelected, which updates the header and the
                // tab.
                viewPager.currentItem = bureauIndex
                // Staying on page 0 raises no page change, so the first header is highlighted
                // here; with a single page, the header is left as showTab set it.
                if (viewPager.currentItem == 0 && pages.fragments.size > 1) selectTab(0)
            }
        }
    }

    /**
     * Returns the shown page, or null when there is no adapter, the current index is past the
     * list, or the page is not a BureauDashboardFragment.
     */
    fun getCurrentFragment(): Fragment?{
        val viewPager = requireView().findViewById<ViewPager>(R.id.view_pager)!!
        val fragments = (viewPager.adapter ?: return null) as CreditScorePagerAdapter
        if(fragments.fragments.size <= viewPager.currentItem) return null

        val fragment = fragments.fragments[viewPager.currentItem]
        if(fragment is BureauDashboardFragment) return fragment
        return null
    }

    fun showTab(index: Int) {
        // The selected and unselected labels both show the bureau's calvaFenType in upper case.
        selectedTextViews[index].text = cResponse.getBureauList()[index].calvaFenType.uppercase()
        unselectedTextViews[index].text = cResponse.getBureauList()[index].calvaFenType.uppercase()
        selectedGroups[index].visibility = View.VISIBLE
        unselectedGroups[index].visibility = View.VISIBLE
    }

    /**
     * Hides all four highlight groups and then shows only the one at index, so exactly one stays
     * highlighted; an index of four or more throws.
     */
    fun selectTab(index: Int) {
        for(i in selectedGroups.indices){
            selectedGroups[i].visibility = View.INVISIBLE
        }
        selectedGroups[index].visibility = View.VISIBLE
        // getTabAt gives null past the last tab, and the safe call then skips the selection.
        binding.tabLayout.getTabAt(index)?.select()
    }

    override fun getLayoutId(): Int {
        return R.layout.coordinator_tabs
    }

    companion object
}
