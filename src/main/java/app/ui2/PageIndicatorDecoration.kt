/*
 * Draws a page indicator beneath a horizontal list. getItemOffsets reserves a band under every
 * item, and onDrawOver draws one inactive dot per adapter item, centred across the parent in that
 * band. It then redraws the dot for the current page in the active colour with a thicker stroke.
 * The current page is the first fully visible item, or the last one seen when no item is fully
 * visible. The adapter must be set and the layout manager must be a LinearLayoutManager, otherwise
 * the forced unwrap or the cast throws.
 */
package app.ui2

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageIndicatorDecoration :
    RecyclerView.ItemDecoration() {

    private val activeColor = Color.parseColor("#1B1DC7")
    private val inactiveColor = Color.parseColor("#D0D0FF")

    /**
     * Stays at -1, so nothing is highlighted, until some item has been seen fully visible.
     */
    private var currentPosition: Int = -1

    /**
     * 32dp converted to pixels using the system display density.
     */
    private val indicatorHeight = (32 * DENSITY).toInt()
    private val activeStrokeWidth = 8 * DENSITY
    private val strokeWidth = 6 * DENSITY

    /**
     * The line is almost zero-length, so with round caps each dot looks like a circle whose
     * diameter is the stroke width.
     */
    private val dotLength = .25f * DENSITY
    private val dotGap = 11 * DENSITY

    private val paint = Paint()

    private val interpolator = AccelerateDecelerateInterpolator()

    companion object {
        val DENSITY = Resources.getSystem().displayMetrics.density
    }

    init {
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE

        paint.isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets this bottom space, and the dots are drawn in the band it leaves at the
        // bottom of the parent.
        outRect.bottom = indicatorHeight
    }

    // Draws one dot per item, then highlights the first completely visible item.
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount

        // For example, with 3 items and density 2, dotLength is 0.5 and dotGap is 22, so the width
        // is 1.5 + 44 = 45.5 px.
        val width = dotLength * itemCount +
                dotGap * Math.max(0, itemCount - 1)

        val left = (parent.width - width) / 2f

        // Vertical centre of the reserved bottom band.
        val y = parent.height - (indicatorHeight / 2f)
        var x = left

        paint.color = inactiveColor
        // Resets the stroke width, because the previous frame ended with activeStrokeWidth set.
        paint.strokeWidth = strokeWidth

        val xOffset = dotLength + dotGap

        for (i in 0 until itemCount) {
            c.drawLine(x, y, x + dotLength, y, paint)
            x += xOffset
        }

        val lm = parent.layoutManager as LinearLayoutManager

        // If no item is fully visible, the position is -1 and findViewByPosition returns null,
        // which leads to pos -1 below.
        val firstViewCenter = lm.findViewByPosition(lm.findFirstCompletelyVisibleItemPosition())

        val pos = if (firstViewCenter == null) {
            -1
        } else {
            lm.getPosition(firstViewCenter)
        }

        if (currentPosition != pos && pos != -1) {
            currentPosition = pos
        }

        val p = if (pos == -1)
            currentPosition
        else pos

        // Skips the highlight when no page is known yet, or when a remembered position lies past a
        // shrunken item count.
        if (p < 0 || p >= itemCount) return

        // With xOffset 22.5 and p = 2, the active dot starts 45 px right of left.
        x = left + (xOffset * p)

        paint.color = activeColor
        paint.strokeWidth = activeStrokeWidth
        c.drawLine(x, y, x + dotLength, y, paint)
    }
}
