/*
 * Drives a date field and a time field through picker dialogs. The constructor opens the date
 * picker at once, and onDateSet records the chosen date. Only after a date is chosen does a tap on
 * timeView open a time picker, whose result is checked against the current time before it is shown
 * and saved under "selected_time". The date picker starts from the stored date of birth when that
 * is valid, otherwise from the constructor's values. timeView is not assigned in this class, and
 * onClick reacts only to clicks on dateView or timeView.
 */
package app.autocomplete;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.jalsania.main.base.dateutil.DatePickerDialog;
import com.jalsania.main.base.dateutil.DayPickerView;
import com.jalsania.main.base.dateutil.TimePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import app.util4.CommonUtils;
import app.session.prefs.UserPrefs;
import ui.helpers.DrawableUtils;

public final class DateTimeField implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    /**
     * Gates the time picker. Only onDateSet sets it to true, and the constructor sets it back to
     * false after opening the date picker.
     */
    public boolean dateSelected = false;
    /**
     * Holds the chosen date as yyyy-MM-dd, or the empty string until a date is picked.
     */
    public String selectedDate = "";
    public final Context context;
    public final FragmentManager fragmentManager;
    public int year;
    public int month;
    public int day;
    public int maxYear;
    public TextView dateView, timeView;

    public DateTimeField(Context context, View view, int from, FragmentManager fragmentmanager, int y, int m, int d, int maxY) {
        this.context = context;
        fragmentManager = fragmentmanager;
        year = y;
        month = m;
        day = d;
        maxYear = maxY;
        dateView = (TextView) view;
        showDatePicker();
        dateSelected = false;
    }

    /**
     * Handles a time that is not later than the current time. It accepts the time only when the
     * selected date is strictly after today. Both dates are reduced to yyyy-MM-dd, so the time of
     * day does not affect the comparison. For example, a time before now is accepted when tomorrow
     * is selected and rejected when today is selected.
     */
    public void applyDate(String stringDate) {
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currentDate = dateFormatter.format(Calendar.getInstance().getTime());
            Date currentDateObj = dateFormatter.parse(currentDate);
            // While selectedDate is still empty, parsing throws. The catch then leaves the views
            // and preferences unchanged.
            Date selectedDateObj = dateFormatter.parse(selectedDate);
            boolean dateCompare = currentDateObj.before(selectedDateObj);
            if (dateCompare) {
                timeView.setText(stringDate);
                timeView.setTextColor(DrawableUtils.getColor(context, 2131100365));
                UserPrefs.putString(context, "selected_time", stringDate);
            } else {
                Toast.makeText(context, "Please select valid time", Toast.LENGTH_SHORT).show();
                timeView.setText("Select Time");
                timeView.setTextColor(Color.GRAY);
                UserPrefs.putString(context, "selected_time", "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a zero-padded HH:mm string; for example, hour 9 and minute 5 give "09:05". A later
     * hour, or the same hour with a later minute, is accepted at once. An earlier hour, or the
     * same hour and minute, goes through the date check in applyDate. The same hour with an
     * earlier minute is rejected without looking at the date.
     */
    public void applyTime(int selectedHour, int selectedMinute) {
        try {
            DateFormat sdfDate = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss", Locale.getDefault());
            Date date = sdfDate.parse(sdfDate.format(Calendar.getInstance().getTime()));
            SimpleDateFormat dt1 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            // Only the hour and minute of the current time are taken from this string, by
            // splitting it on ":".
            String dates = dt1.format(date);
            StringTokenizer st = new StringTokenizer(dates, ":");
            int curHour = Integer.parseInt(st.nextToken());
            int curMinute = Integer.parseInt(st.nextToken());
            String formate = selectedMinute < 10 ?
                    (selectedHour < 10 ? "0" + selectedHour + ":0" + selectedMinute : selectedHour + ":0" + selectedMinute) :
                    (selectedHour < 10 ? "0" + selectedHour + ":" + selectedMinute : selectedHour + ":" + selectedMinute);
            if (selectedHour < curHour) {
                applyDate(formate);
            } else if (selectedHour == curHour) {
                if (selectedMinute == curMinute) {
                    applyDate(formate);
                } else if (selectedMinute < curMinute) {
                    Toast.makeText(context, "Please select valid time", Toast.LENGTH_SHORT).show();
                    timeView.setText("Select Time");
                    timeView.setTextColor(Color.GRAY);
                    UserPrefs.putString(context, "selected_time", "");
                } else {
                    timeView.setText(formate);
                    timeView.setTextColor(DrawableUtils.getColor(context, 2131100365));
                    UserPrefs.putString(context, "selected_time", formate);
                }
            } else {
                timeView.setText(formate);
                timeView.setTextColor(DrawableUtils.getColor(context, 2131100365));
                UserPrefs.putString(context, "selected_time", formate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen date is shown day-month-year, kept as yyyy-MM-dd for the time check, and unlocks
     * the time picker.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int y, int monthOfYear, int dayOfMonth) {
        // The picker's month is 0-based, so 1 is added before storing it. For example, monthOfYear
        // 2 with day 5 shows "05-03-" followed by the year.
        year = y;
        month = monthOfYear + 1;
        day = dayOfMonth;
        dateView.setText(String.format(Locale.ENGLISH, "%02d-%02d-%04d", day, month, year));
        selectedDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
        dateSelected = true;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        applyTime(hourOfDay, minute);
    }

    @Override
    public void onClick(View v) {
        // The time picker opens at the current hour and minute in 12-hour mode. It stays blocked,
        // with a toast, until a date is chosen.
        if (v == dateView) {
            showDatePicker();
        } else if (v == timeView) {
            if (dateSelected) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog();
                timePickerDialog.onTimeSetListener = this;
                timePickerDialog.initialHour = hour;
                timePickerDialog.initialMinute = minute;
                timePickerDialog.is24HourMode = false;
                timePickerDialog.themeDark = false;
                timePickerDialog.vibrate = false;
                timePickerDialog.dismissOnPause = false;
                timePickerDialog.show(fragmentManager, "timepicker");
            } else {
                Toast.makeText(context, "Please select date first", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A valid stored date of birth is split on "-" as day-month-year. Those parts replace the
     * current fields, and maxYear is reloaded from "max_year". The year is raised to at least 1950
     * to match minYear. Without a valid date of birth, the picker opens at maxYear with the
     * current month and day. month is 1-based, hence the "- 1" when passed to the picker.
     */
    public void showDatePicker() {
        String dob = UserPrefs.getDob(context);
        DatePickerDialog dobPickerDialog;
        if (!TextUtils.isEmpty(dob) && CommonUtils.isValidDate(dob)) {
            String[] sa1;
            sa1 = dob.split("-");
            if (sa1.length > 2) {
                day = Integer.parseInt(sa1[0]);
                month = Integer.parseInt(sa1[1]);
                year = Integer.parseInt(sa1[2]);
                maxYear = UserPrefs.getInt(context, "max_year");
            }
            year = year < 1950 ? 1950 : year;
            dobPickerDialog = DatePickerDialog.newInstance(this, year, month - 1, day);
        } else {
            dobPickerDialog = DatePickerDialog.newInstance(this, maxYear, month - 1, day);
        }
        dobPickerDialog.themeDark = false;

        // These checks run after the dialog is created but before it is shown. A maxYear outside
        // 1950 to 2037 throws instead of opening the picker.
        if (maxYear < 1950)
            throw new IllegalArgumentException("Year end must be larger than year start");
        if (maxYear > 2037) throw new IllegalArgumentException("max year end must < 2037");
        dobPickerDialog.minYear = 1950;
        dobPickerDialog.maxYear = maxYear;
        DayPickerView dp = dobPickerDialog.dayPickerView;
        // The day picker view exists only once the dialog has built it. When it is present, its
        // adapter is rebuilt so that the new year range takes effect.
        if (dp != null) {
            dp.setUpAdapter();
            dp.setAdapter(dp.adapter);
        }

        dobPickerDialog.vibrate = false;
        dobPickerDialog.show(this.fragmentManager, "datepicker");
    }

}
