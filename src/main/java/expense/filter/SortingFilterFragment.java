package expense.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.expensedetail.enumClass.SortingType;

import java.util.HashMap;

import app.callback.LegacyMapListener;
import app.dialog.FullWidthDialogFragment;

/**
 * The top-spending page's sort picker: one choice per SortingType, handed back to listener as that
 * type's value under the R.string.sort_by key.
 */
public class SortingFilterFragment extends FullWidthDialogFragment implements RadioGroup.OnCheckedChangeListener {
    public LegacyMapListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RadioGroup group = new RadioGroup(getActivity());
        for (SortingType type : SortingType.values()) {
            RadioButton button = new RadioButton(getActivity());
            // Ids 1..4 follow SortingType's order.
            button.setId(type.ordinal() + 1);
            button.setText(type.getValue());
            group.addView(button);
        }
        group.setOnCheckedChangeListener(this);
        return group;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        HashMap<String, String> data = new HashMap<>();
        data.put(getString(R.string.sort_by), SortingType.values()[checkedId - 1].getValue());
        listener.onDataReceived(data);
        dismiss();
    }
}
