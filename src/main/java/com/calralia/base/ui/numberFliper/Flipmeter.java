/*
 * Shows a number as three spinner views inflated from a layout, one per decimal place, and keeps a
 * running counter of digit updates. The attribute constructor takes the digit width and height
 * from resource defaults and lets styled attributes override them. It passes them to
 * FlipmeterSpinner through a static setter before inflating, so the size is set before the
 * spinners exist. setValue splits the number into digits, hands each digit to its spinner and
 * steps the counter once per digit.
 */
package com.calralia.base.ui.numberFliper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalsania.R;

public class Flipmeter extends LinearLayout {

    /**
     * current value
     */
    public int value;
    /**
     * Changed only through stepCounter; each setValue call moves it by three, up when animated and
     * down otherwise.
     */
    public int counter = 0;

    /**
     * view of number spinner
     */
    public FlipmeterSpinner[] spinners;
    /**
     * Pixel sizes for one digit, taken from resources and overridable by styled attribute index 1
     * (width) and 0 (height).
     */
    public int digitWidth;
    public int digitHeight;

    public Flipmeter(Context context) {
        super(context);
        initViews();
    }

    public Flipmeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Flipmeter, 0, 0);
        digitWidth = (int) context.getResources().getDimension(2131165346);
        digitHeight = (int) context.getResources().getDimension(2131165345);

        if (a != null) {
            digitWidth = a.getDimensionPixelSize(1, digitWidth);
            digitHeight = a.getDimensionPixelSize(0, digitHeight);
            a.recycle();
        }
        FlipmeterSpinner.setMeterTextDimension(digitWidth, digitHeight);
        initViews();
    }

    /**
     * Synchronized so concurrent callers each see their increment or decrement applied once; a
     * null argument only reads the counter.
     */
    public final synchronized int stepCounter(Boolean increments) {
        if (increments == null) {
            return counter;
        } else if (increments) {
            counter += 1;
        } else {
            counter -= 1;
        }
        return counter;
    }

    public final void initViews() {
        spinners = new FlipmeterSpinner[3];
        LayoutInflater inflater;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, so the lookups below search its new children; the
        // array order is units, tens, hundreds.
        inflater.inflate(2131559004, this, true);
        spinners[0] = ((FlipmeterSpinner) findViewById(2131364879));
        spinners[1] = ((FlipmeterSpinner) findViewById(2131364880));
        spinners[2] = ((FlipmeterSpinner) findViewById(2131364881));
    }

    public void setValue(int value, boolean animated) {
        // The field keeps the full value while the parameter is reduced to a remainder as digits
        // are taken off.
        this.value = value;
        int k;
        // Works down from the hundreds place: for 347, i = 2 gives k = 100, digit 3 to spinners[2]
        // and remainder 47; i = 1 gives digit 4 to spinners[1] and remainder 7 for spinners[0].
        // For 1234, spinners[2] receives 12.
        for (int i = 2; i > 0; i--) {
            k = (int) Math.pow(10, i);
            final int v = (int) Math.floor(value / k);
            value -= ((int) Math.floor(value / k)) * k;
            spinners[i].setDigit(v, animated);
            // The boolean autoboxes, so it is never null here and the counter always moves.
            stepCounter(animated);
        }
        spinners[0].setDigit(value, animated);
        stepCounter(animated);
    }

    public int getValue() {
        return value;
    }
}
