/*
 * A LinearLayout that draws its own divider drawable between visible children, reading the
 * divider, the show mode and the padding from the theme's styled attributes. hasDividerBefore
 * decides for each child index whether a divider belongs there. measureChildWithMargins turns that
 * into a margin as thick as the divider, so the space exists, and onDraw paints the drawable into
 * that margin. setDividerDrawable caches the drawable's intrinsic size, which both measuring and
 * drawing use, and enables drawing only while a divider is set.
 */
package ui.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public final class DividerLinearLayout extends LinearLayout {

    /**
     * The order of these attributes fixes the TypedArray indexes read in the constructor: 0 is the
     * divider, 1 is showDividers and 2 is dividerPadding.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.divider,
            android.R.attr.showDividers, android.R.attr.dividerPadding};
    public Drawable divider;
    public int dividerWidth;
    public int dividerHeight;
    public int dividerPadding;
    public int showDividers;

    public DividerLinearLayout(Context context) {
        super(context);
        TypedArray a = context.obtainStyledAttributes(null, ATTRS, 2130969899, 0);
        // Goes through the override below, so the intrinsic sizes are cached and drawing is
        // enabled when the theme supplies a divider.
        setDividerDrawable(a.getDrawable(0));
        dividerPadding = a.getDimensionPixelSize(2, 0);
        // A mode without bit 2 makes hasDividerBefore return false everywhere, so no divider is
        // spaced or drawn.
        showDividers = a.getInteger(1, 0);
        a.recycle();
    }

    public final void drawVertical(Canvas canvas, int top) {
        // Spans the width inside the padding, inset by dividerPadding on each side. Example: width
        // 300, padding 16 on each side and dividerPadding 8 give x from 24 to 276, with y running
        // from top to top plus dividerHeight.
        divider.setBounds(
                getPaddingLeft() + dividerPadding,
                top,
                getWidth() - getPaddingRight() - dividerPadding,
                top + dividerHeight
        );
        divider.draw(canvas);
    }

    public final void drawHorizontal(Canvas canvas, int left) {
        // The same inset applied vertically, with the divider dividerWidth wide and starting at
        // left.
        divider.setBounds(
                left,
                getPaddingTop() + dividerPadding,
                left + dividerWidth,
                getHeight() - getPaddingBottom() - dividerPadding
        );
        divider.draw(canvas);
    }

    // Only middle dividers (bit 2) are supported; true when a visible child precedes the index.
    public final boolean hasDividerBefore(int index) {
        if (index == 0 || index == getChildCount() || (showDividers & 2) == 0) {
            return false;
        }

        // Scans backwards so a divider appears only after at least one visible child. Example: for
        // children visible, gone, visible, this gives true for indexes 1 and 2 and false for 0.
        for (int i = index - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() != GONE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {

        int childIndex = indexOfChild(child);
        int orientation = getOrientation();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();

        if (hasDividerBefore(childIndex)) {
            if (orientation == LinearLayout.VERTICAL) {
                // Replaces any margin the child declared instead of adding to it, and reserves
                // exactly the divider's thickness ahead of the child.
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }
        if (childIndex == getChildCount() - 1 && hasDividerBefore(childIndex + 1)) {
            if (orientation == LinearLayout.VERTICAL) {
                params.bottomMargin = dividerHeight;
            } else {
                params.rightMargin = dividerWidth;
            }
        }
        // The margins have to be set before super measures, because measurement reads them from
        // the layout params.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (divider != null) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                int count = getChildCount();
                // Gone children are skipped even when hasDividerBefore is true, so a gone child
                // never gets a divider of its own.
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    if (child != null && child.getVisibility() != GONE &&
                            hasDividerBefore(i)) {

                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Subtracting the margin moves back to the start of the reserved space,
                        // where measureChildWithMargins left room for the divider.
                        int childTop = child.getTop() - lp.topMargin;
                        drawVertical(canvas, childTop);
                    }
                }

                if (hasDividerBefore(count)) {
                    View child = getChildAt(count - 1);
                    int childBottom;
                    if (child == null) {
                        childBottom = getHeight() - getPaddingBottom() - dividerHeight;
                    } else {
                        childBottom = child.getBottom();
                    }
                    drawVertical(canvas, childBottom);
                }
            } else {
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    if (child != null && child.getVisibility() != GONE &&
                            hasDividerBefore(i)) {

                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) child.getLayoutParams();
                        int childLeft = child.getLeft() - lp.leftMargin;
                        drawHorizontal(canvas, childLeft);
                    }
                }
                if (hasDividerBefore(count)) {
                    View child = getChildAt(count - 1);
                    int childRight;
                    if (child == null) {
                        childRight = getWidth() - getPaddingRight() - dividerWidth;
                    } else {
                        childRight = child.getRight();
                    }
                    drawHorizontal(canvas, childRight);
                }
            }
        }
        // The dividers are drawn first, and the parent's own drawing follows.
        super.onDraw(canvas);
    }

    @Override
    public final void setDividerDrawable(Drawable divider) {
        // Setting the same drawable again skips the relayout.
        if (divider == this.divider) {
            return;
        }
        this.divider = divider;
        if (divider != null) {
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        // With no divider the view skips onDraw, and the new sizes take effect at the next layout.
        setWillNotDraw(divider == null);
        requestLayout();
    }
}
