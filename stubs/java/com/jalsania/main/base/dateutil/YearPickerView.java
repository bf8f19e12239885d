// Stand-in for the MaterialDateTimePicker year list the app bundled under com.jalsania.main.base.dateutil
// (not in the tree, not served): a list of years, scrolled by app.datepicker.YearPickerSelector.
package com.jalsania.main.base.dateutil;

import android.content.Context;
import android.widget.ListView;

public class YearPickerView extends ListView {
    public YearPickerView(Context context) {
        super(context);
    }
}
