package app.datepicker;

import com.jalsania.main.base.dateutil.YearPickerView;

/**
 * When run, scrolls the picker so position sits offset from the top, then requests a new layout
 * pass.
 */
public final class YearPickerSelector implements Runnable {

    public final YearPickerView picker;
    public final int offset;
    public final int position;

    @Override
    public final void run() {
        picker.setSelectionFromTop(position, offset);
        picker.requestLayout();
    }

    /**
     * Argument order is position, then offset, which is the reverse of the call inside run.
     */
    public YearPickerSelector(YearPickerView picker, int position, int offset) {
        this.picker = picker;
        this.position = position;
        this.offset = offset;
    }
}
