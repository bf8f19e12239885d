// Stand-in for the MaterialDateTimePicker day list the app bundled under com.jalsania.main.base.dateutil
// (not in the tree, not served). The platform picker behind the DatePickerDialog stand-in reads its
// year range itself, so this view keeps only the adapter the callers rebuild and the selected position.
package com.jalsania.main.base.dateutil;

public class DayPickerView {
    public Object adapter;

    /** Rebuilds the adapter for the dialog's current year range. */
    public void setUpAdapter() {
        adapter = new Object();
    }

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
    }

    /** The day list's selected position (app.datepicker.DayPickerSelector moves it). */
    public int selection;

    public void setSelection(int position) {
        selection = position;
    }
}
