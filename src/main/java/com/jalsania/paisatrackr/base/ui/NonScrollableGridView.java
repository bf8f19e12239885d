package com.jalsania.paisatrackr.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Grid meant to sit inside a scrolling parent. When expanded, it measures tall enough to show
 * every row instead of scrolling.
 */
public class NonScrollableGridView extends GridView {

    /**
     * Defaults to false, which behaves like a normal GridView.
     */
    public boolean expanded = false;



    public NonScrollableGridView(Context context) {
        super(context);
    }

    public NonScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollableGridView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }

    /**

     * Set the expanded/collapsed mode.

     * @param value {@code true} allows you to expand all the items and prevent scrolling. {@code false} for the opposite

     */

    public void setExpanded(boolean value)

    {

        // No requestLayout is made here, so the new mode only applies at the next measure pass.
        expanded=value;

    }



    @Override

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)

    {

        // Writes the measured height into the layout params so later layouts keep the full height.
        // This needs layout params to be set, as they are once the view has a parent.
        if (expanded)

        {

            // The largest possible size, with AT MOST specification. (to approximate WRAP)

            int largestSizePossible = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);

            // Set Adapter view to this size (approximate WRAP)

            super.onMeasure(widthMeasureSpec, largestSizePossible);

            // Set our size to the size that Adapter view expand to.

            getLayoutParams().height = getMeasuredHeight();

        }

        else

        {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }

    }


}
