/*
 * Shows a paged credit-score trend as a dot-only line chart, along with a greeting and two arrow
 * buttons. onViewReady styles the chart, fills the greeting, requests the current page from the
 * view model, observes scoreTrendLiveData and wires the arrows. Each emitted ScoreTrendData
 * updates pageSize and pageCount and replots the chart. Arrow clicks change currentPage and
 * request another load, but they are ignored while the view model reports isLoading.
 */
package com.calralia.paisabazar.calvafen.creditScore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import bureau3.BureauScoreTrendViewModel
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrend
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrendData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.pb.core.base.fragments.PbBaseFragment
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.R
import databinding.CreditScoreTrendBinding
import ui.helpers.DrawableUtils
import java.text.DecimalFormat

/**
 * A simple [Fragment] subclass.
 */
class CreditScoreTrendFragment :
    PbBaseFragment<BureauScoreTrendViewModel, CreditScoreTrendBinding>(BureauScoreTrendViewModel::class) {
    val cache = LinkedHashMap<Any, Any>()
    val viewModel: BureauScoreTrendViewModel get() = getViewModel()

    companion object

    // Pagination variables
    var currentPage = 1
    /**
     * Starts at 0, so the first load sends month = 0. After that it takes score.count from each
     * state and keeps its previous value when count is null.
     */
    var pageSize = 0
    /**
     * Stays 0 until the first state arrives, and drops back to 0 whenever score or
     * totalNumberOfPage is null.
     */
    var pageCount = 0

    override fun onViewReady(view: View) {
        setupChartStyle()
        setupUserName()
        loadCreditScoreData()
        observeCreditScoreData()
        setupScrollButtons()
    }

    /**
     * Only styles the chart. plotGraph later replaces just the chart's data, so these axis and
     * touch settings carry over to every replot.
     */
    private fun setupChartStyle() {
        binding!!.lineChart.apply {
            description = null
            axisRight.isEnabled = false
            isClickable = true
            setTouchEnabled(true)
            setPinchZoom(false)
            isDoubleTapToZoomEnabled = false
            animateX(200)

            setExtraOffsets(10f, 20f, 20f, 10f)
            axisRight.axisMinimum = 0f
            axisLeft.apply {
                setDrawGridLines(true)
                gridColor = ContextCompat.getColor(requireContext(), R.color.line_color)
                setBorderWidth(20.0F)
                isEnabled = true
                granularity = 1f
                textSize = 10f
                typeface = Typeface.DEFAULT_BOLD
                textColor = DrawableUtils.getColor(activity, R.color.line_color)
            }

            legend.isEnabled = false
            val showLabelsAndValues = true
            axisLeft.setDrawLabels(showLabelsAndValues)
        }
    }


    /**
     * The last-page test runs first. So with currentPage = 1 and pageCount = 1, or 0 before any
     * data, the left arrow is disabled and the right one enabled, instead of taking the first-page
     * branch.
     */
    fun updateScrollArrows() {
        if (currentPage >= pageCount) {
            // Last page — disable left arrow, enable right arrow
            setArrowEnabled(false, binding!!.leftScroll)
            setArrowEnabled(true, binding!!.rightScroll)
        } else if (currentPage == 1) {
            // First page — disable right arrow, enable left arrow
            setArrowEnabled(false, binding!!.rightScroll)
            setArrowEnabled(
                true,
                binding!!.leftScroll
            )
        } else {
            // Middle pages — enable both
            setArrowEnabled(true, binding!!.rightScroll)
            setArrowEnabled(true, binding!!.leftScroll)
        }

    }

    fun setArrowEnabled(
        enabled: Boolean,
        arrow: ImageView
    ) {
        // The enabled tint uses the single-argument setColorFilter (SRC_ATOP) and the disabled
        // tint uses SRC_IN. Setting isEnabled to false also stops the arrow from receiving clicks.
        if (enabled) {
            arrow.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.gray)
            )
            arrow.isEnabled = true
        } else {
            arrow.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.deep_shade_grey_89),
                PorterDuff.Mode.SRC_IN
            )
            arrow.isEnabled = false
        }
    }

    private fun loadCreditScoreData() {
        // currentPage is sent as period and pageSize as month.
        viewModel.loadScoreTrend(period = currentPage, month = pageSize)
    }

    private fun setupUserName() {
        val profile = AppPrefs.bureauCustomerProfile
        // With no profile, or an empty first name, the userName view keeps its layout text.
        if (profile != null && !TextUtils.isEmpty(profile.firstName)) {
            val nameLeftText: String = getString(R.string.hi_user, profile.firstName)
            binding!!.userName.text = nameLeftText
        }
    }

    private fun observeCreditScoreData() {
        // The observer is tied to the fragment's view lifecycle.
        viewModel.scoreTrendLiveData.observe(viewLifecycleOwner, Observer { state ->
            pageSize = state.score?.count ?: pageSize
            pageCount = state.score?.totalNumberOfPage ?: 0
            plotGraph(state)
        })
    }

    private fun plotGraph(state: ScoreTrendData) {
        val entries = ArrayList<Entry>()
        val labels = ArrayList<String>()

         // The current trend goes first at x = 0, then each previous entry in iteration order,
         // with its key becoming lastUpdated. For example, current plus two previous entries gives
         // x = 0, 1, 2.
         val scoreTrendData = ArrayList<ScoreTrend>()
         state.score?.current?.let { scoreTrendData.add(it) }
         state.score?.previous?.forEach { (month, trend) -> scoreTrendData.add(ScoreTrend(trend.applicationId, trend.score, month)) }
         scoreTrendData.forEachIndexed { index, data ->
            entries.add(Entry(index.toFloat(), data.score.toFloat()))
            labels.add(data.lastUpdated)
            // Overwritten on every pass, so listItem ends up showing the last entry's lastUpdated.
            // When the list is empty it keeps its old text.
            binding!!.listItem.text = scoreTrendData[index].lastUpdated
        }

        val dataSet = LineDataSet(entries, "").apply {
            color = DrawableUtils.getColor(activity, R.color.line_color) // line color (if line is visible)
            valueTextColor = DrawableUtils.getColor(activity, R.color.white) // text color
            lineWidth = 0f // no line, dots only
            setDrawCircles(true) // show circles (dots) on data points
            setDrawCircleHole(true)
            valueTextSize = 0.1f
            circleRadius = 4.5f // radius of the dot
            circleHoleRadius = 2.0f
            circleHoleColor = Color.WHITE
            circleColors = listOf(DrawableUtils.getColor(activity, R.color.gray))
            setDrawCircles(true)
            circleHoleColor = Color.WHITE
            setDrawValues(true)
            valueFormatter = DecimalValueFormatter()
            setDrawHorizontalHighlightIndicator(false)
            highLightColor = Color.TRANSPARENT
            // This later call overrides the earlier setDrawValues(true), so point values, and with
            // them DecimalValueFormatter, are not drawn.
            setDrawValues(false)
        }
        binding!!.lineChart.data = LineData(dataSet) // Set updated data
        // Must come after the data is set. With index-based x values, at most 4 x-units (about
        // five dots) are visible, and moveViewToX(0f) scrolls back to the current score on every
        // replot.
        binding!!.lineChart.setVisibleXRangeMaximum(4f)
        binding!!.lineChart.moveViewToX(0f)  // show first 4 from safe start
        binding!!.lineChart.invalidate()
    }



    /**
     * Formats values with at most one decimal in the default locale. For example, 742.0 becomes
     * 742 and 742.5 stays 742.5.
     */
    class DecimalValueFormatter : IValueFormatter {
        @SuppressLint("DefaultLocale")
        override fun getFormattedValue(
            value: Float,
            entry: Entry,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler
        ): String {
            val decimalFormat = DecimalFormat("#.#")
            return decimalFormat.format(value.toDouble())
        }
    }

    /**
     * The left arrow raises currentPage up to pageCount and the right arrow lowers it down to 1.
     * updateScrollArrows then uses pageCount from the last received state, not from the load just
     * requested.
     */
    private fun setupScrollButtons() {
        binding!!.leftScroll.setOnClickListener {
            // Clicks during a load are dropped and leave currentPage unchanged.
            if (viewModel.isLoading) return@setOnClickListener
            if (currentPage < pageCount) {
                currentPage++
                loadCreditScoreData()
                updateScrollArrows()
            }
        }



        binding!!.rightScroll.setOnClickListener {
            if (viewModel.isLoading) return@setOnClickListener
            if (currentPage > 1) {
                currentPage--
                loadCreditScoreData()
                updateScrollArrows()
            }
        }

        // Since currentPage starts at 1, only the right arrow is disabled up front. The left arrow
        // keeps its layout state until updateScrollArrows runs.
        setArrowEnabled(false, binding!!.rightScroll)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return CreditScoreTrendBinding.inflate(inflater, parent, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseBinding()
    }

    /**
     * Runs from onDestroyView after super and clears only the cache map.
     */
    override fun releaseBinding() {
        cache.clear()
    }
}
