// Stand-in for the MaterialDateTimePicker date dialog the app bundled under com.jalsania.main.base.dateutil
// (not in the tree, not served): a DialogFragment over the platform date picker, with the fields
// the app's forms set, limited to minYear..maxYear; the chosen date goes to the listener.
package com.jalsania.main.base.dateutil;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public OnDateSetListener onDateSetListener;
    public int initialYear, initialMonth, initialDay;
    public int minYear = 1900;
    public int maxYear = 2100;
    public boolean themeDark;
    public boolean vibrate = true;
    public DayPickerView dayPickerView;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.onDateSetListener = listener;
        dialog.initialYear = year;
        dialog.initialMonth = monthOfYear;
        dialog.initialDay = dayOfMonth;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(),
                (picker, year, month, day) -> {
                    if (onDateSetListener != null) onDateSetListener.onDateSet(this, year, month, day);
                }, initialYear, initialMonth, initialDay);
        Calendar min = Calendar.getInstance();
        min.set(minYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.set(maxYear, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        return dialog;
    }
}
