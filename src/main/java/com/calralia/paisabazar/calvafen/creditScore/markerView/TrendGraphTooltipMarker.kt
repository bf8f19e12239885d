/*
 * Chart tooltip that shows the formatted x label and the whole-number score of the highlighted
 * entry. It is drawn centred above the point, and its text views are cached by id.
 */
package com.calralia.paisabazar.calvafen.creditScore.markerView

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.chart.ArrayAxisFormatter
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.calralia.paisabazar.R

class TrendGraphTooltipMarker(context: Context?, private val formatter: ArrayAxisFormatter) :
    MarkerView(context, R.layout.tooltip_layout) {
    private val viewCache = mutableMapOf<Int, View>()

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // X-axis value
        (findCachedView(R.id.labelTextView) as AppCompatTextView).text = formatter.getFormattedValue(e.x, null)

        // Y-axis value (Score)
        (findCachedView(R.id.scoreTextView) as AppCompatTextView).text = "Score: ${e.y.toInt()}"

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // For a width of 200 and a height of 80 the offset is (-100, -80), which puts the bottom
        // centre of the tooltip on the point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    /**
     * A missing view is not cached, so it is looked up again on each call.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { view ->
            viewCache[id] = view
        }
    }
}
