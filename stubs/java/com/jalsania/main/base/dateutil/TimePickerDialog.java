// Stand-in for the MaterialDateTimePicker time dialog the app bundled under com.jalsania.main.base.dateutil
// (not in the tree, not served): a DialogFragment over the platform time picker with the fields the
// app sets; the chosen time goes to the listener (seconds are always 0).
package com.jalsania.main.base.dateutil;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class TimePickerDialog extends DialogFragment {
    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);
    }

    public OnTimeSetListener onTimeSetListener;
    public int initialHour, initialMinute;
    public boolean is24HourMode;
    public boolean themeDark;
    public boolean vibrate = true;
    public boolean dismissOnPause;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.TimePickerDialog(requireContext(), (picker, hour, minute) -> {
            if (onTimeSetListener != null) onTimeSetListener.onTimeSet(this, hour, minute, 0);
        }, initialHour, initialMinute, is24HourMode);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) dismiss();
    }
}
