package dropdown;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * A multi-choice list dialog over items. OK reports the checked items to the listener, "Clear"
 * reports onCleared and a cancel reports onCancel. requestCode tells the caller's dialogs apart.
 */
public class SelectionDialogFragment extends DialogFragment {
    /** Receives the outcome: the chosen items, a clear, or a cancel. */
    public interface FormDataListener {
        void onListSelected(ArrayList<String> items);

        void onCleared();

        void onCancel();
    }

    public FormDataListener listener;
    public int requestCode;
    public ArrayList<String> items = new ArrayList<>();

    public void showDialog(FragmentManager fragmentManager, DialogFragment fragment, String tag) {
        fragment.show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean[] checked = new boolean[items.size()];
        return new AlertDialog.Builder(requireContext())
                .setMultiChoiceItems(items.toArray(new CharSequence[0]), checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    ArrayList<String> selected = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) if (checked[i]) selected.add(items.get(i));
                    if (listener != null) listener.onListSelected(selected);
                })
                .setNeutralButton("Clear", (d, w) -> {
                    if (listener != null) listener.onCleared();
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }
}
