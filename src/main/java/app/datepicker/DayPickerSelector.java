package app.datepicker;

import com.jalsania.main.base.dateutil.DayPickerView;

/**
 * Moves the day picker to position when run. Nothing changes at construction time.
 */
public final class DayPickerSelector implements Runnable {

    public final DayPickerView picker;
    public final int position;

    public DayPickerSelector(DayPickerView picker, int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public final void run() {
        picker.setSelection(position);
    }
}
