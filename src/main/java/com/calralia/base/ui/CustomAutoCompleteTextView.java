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

    /** Its suggestions are rows of maps (SimpleAdapter) with the shown text under "txt": a pick puts that text in the box. */
    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        return selectedItem instanceof java.util.Map ? (CharSequence) ((java.util.Map<?, ?>) selectedItem).get("txt") : super.convertSelectionToString(selectedItem);
    }

    /** Caps the typed length (the loan forms' six-digit pincode). */
    public void setMaxLength(int maxLength) {
        setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
    }
}
