/*
 * Forwards an item selection from an adapter view to the EmployerSelectedListener that
 * setOnEmployerSelectedListener stored in a FilterAutoCompleteEditText2. It does nothing when none
 * is set or when the selection is cleared. The listener is read on each selection, so one
 * registered after this object is built still gets called.
 */
package com.jalsania.main.base.ui.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * To handle Auto complete selection
 */

public final class FilterTwoSelectionListener implements AdapterView.OnItemSelectedListener {

    public final FilterAutoCompleteEditText2 filterEditText2;

    public FilterTwoSelectionListener(FilterAutoCompleteEditText2 filterAutoCompleteEditText2) {
        filterEditText2 = filterAutoCompleteEditText2;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (null != filterEditText2.employerListener) {
            Object SELECTED_SUGGESTION_ITEM = parent.getItemAtPosition(position);

            filterEditText2.employerListener.onEmployerSelected();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
