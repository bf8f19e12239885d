/*
 * Paints the given drawable as a horizontal line under each attached child, spanning from the
 * parent's left padding to its right padding. It draws over the items and adds no item offsets, so
 * each line overlaps whatever lies below that child.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class DrawableDividerDecoration(
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    // Draws the divider below every child except the last one.
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // Stops one short so the last child gets no line; with zero or one child nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The line starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val top: Int = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
