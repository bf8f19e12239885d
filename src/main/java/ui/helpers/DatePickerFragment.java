/*
 * Shows a date picker that starts from dates passed in the arguments or from today. When a date is
 * confirmed, it either shows a snackbar warning that the date lies in the future (only when
 * limitFuture is on) or sends the date as dd/MM/yyyy text to dateHandler along with anchorView.
 * selectedMillis is stored before that check, so it holds the picked day whether or not it was
 * accepted. dateHandler and anchorView are read in onDateSet, so both need to be set before the
 * user confirms.
 */
package ui.helpers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import app.ui3.ViewStringListener;

import com.jalsania.R;

import java.util.Calendar;

public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Defaults to true, so future dates are rejected unless the caller switches this off.
     */
    public boolean limitFuture = true;
    public ViewStringListener dateHandler;
    public long selectedMillis;
    public View anchorView;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        int year;
        int day;
        int month;

        // The sentinels 0, -1 and 0 mark missing keys. Month uses -1 because Calendar months are
        // zero-based, so 0 means January.
        final Bundle args = getArguments();
        if (args != null) {
            day = args.getInt("day_of_month_key", 0);
            month = args.getInt("month_key", -1);
            year = args.getInt("year_key", 0);
        } else {
            day = 0;
            month = -1;
            year = 0;
        }
        // If any one part is missing, all three fall back to today rather than mixing given and
        // current values.
        if (day == 0 || month == -1 || year == 0) {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        boolean future = false;
        Calendar currentDate = Calendar.getInstance();
        int currentYear = currentDate.get(Calendar.YEAR);
        int currentMonth = currentDate.get(Calendar.MONTH);
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);

        Calendar selectedDate = Calendar.getInstance();
        // Sets hour, minute and second of the picked day to zero.
        selectedDate.set(view.getYear(),
                view.getMonth(),
                view.getDayOfMonth(),
                0, 0, 0);

        selectedMillis = selectedDate.getTimeInMillis();
        // Compares year first, then month, then day. Example: today is month 2, day 15. Picking
        // month 2, day 16 of the same year trips the third branch. Picking month 11 of an earlier
        // year passes, because neither year nor same-year test holds.
        if (limitFuture) {
            if (year > currentYear) {
                future = true;
            } else if (month > currentMonth && year == currentYear) {
                future = true;
            } else if (day > currentDay && month == currentMonth && year == currentYear) {
                future = true;
            }
        }

        if (future) {
            com.google.android.material.snackbar.Snackbar.make(anchorView, getString(R.string.date_future), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        } else {
            StringBuilder dateBuilder = new StringBuilder();
            // Pads single-digit days, so day 5 becomes "05/". Months are zero-based and shifted by
            // one, so month 8 prints "09/" and month 9 prints "10/", which is why the month test
            // is < 9. For example, day 5, month 8, year Y gives 05/09/Y.
            if (day < 10) {
                dateBuilder.append("0").append(day).append("/");
            } else {
                dateBuilder.append("").append(day).append("/");
            }
            if (month < 9) {
                dateBuilder.append("0").append(month + 1).append("/");
            } else {
                dateBuilder.append("").append(month + 1).append("/");
            }
            dateBuilder.append(year);
            dateHandler.onStringViewEvent(dateBuilder.toString(), anchorView);


        }
    }
}
