package com.jalsania.main.base.ui.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * To handle Auto complete selection
 */

public final class CustomSelectionListener implements AdapterView.OnItemSelectedListener {

    public final CustomAutoCompleteEditText customEditText;

    public CustomSelectionListener(CustomAutoCompleteEditText customAutoCompleteEditText) {
        customEditText = customAutoCompleteEditText;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This does nothing unless the wrapped field's employerSelectionCallback is set. The
        // callback receives no position or selected item.
        if (null != customEditText.employerSelectionCallback) {
            Object SELECTED_SUGGESTION_ITEM = parent.getItemAtPosition(position);

            customEditText.employerSelectionCallback.onEmployerChosen();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
