package com.calralia.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** The app's suggestion input (city, country, employer, pincode and branch-finder pickers). */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Caps the typed length (the loan forms' six-digit pincode). */
    public void setMaxLength(int maxLength) {
        setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
    }
}
