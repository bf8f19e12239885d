/*
 * Forwards an item selection from an adapter view to the employerSelectedListener of the wrapped
 * FilterAutoCompleteEditText. It does nothing when that listener is null or when the selection is
 * cleared. The listener is read on each selection and called with no arguments, so it learns only
 * that some item was chosen.
 */
package com.jalsania.main.base.ui.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * To handle Auto complete selection
 */

public final class FilterSelectionListener implements AdapterView.OnItemSelectedListener {

    public final FilterAutoCompleteEditText filterEditText;

    public FilterSelectionListener(FilterAutoCompleteEditText filterAutoCompleteEditText) {
        filterEditText = filterAutoCompleteEditText;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (null != filterEditText.employerSelectedListener) {
            Object SELECTED_SUGGESTION_ITEM = parent.getItemAtPosition(position);
            filterEditText.employerSelectedListener.onEmployerSelected();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
