package dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;

import java.util.Calendar;
import java.util.Locale;

import app.remoteconfig.PrefsHelper;

/**
 * Asks the date of birth the savings-account flow needs; once picked it is stored as "dob" and the
 * tracker's MainActivity goes on with the flow (MainActivity.onPair) for the same place.
 */
public class DobDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public double salary;
    public String latitude;
    public String longitude;

    public void show(FragmentManager manager, DobDialogFragment fragment, String tag) {
        fragment.show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        PrefsHelper.setPref(getContext(), "dob", String.format(Locale.ENGLISH, "%02d/%02d/%04d", dayOfMonth, month + 1, year));
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onPair(latitude, longitude);
        }
    }
}
