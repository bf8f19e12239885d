/*
 * Shows a two-button confirmation dialog. Cancel only closes it. OK closes it too, but when a
 * listener has been set it first writes 0 to a stored user preference and then calls the
 * listener's onConfirm. The caller must assign the public listener field before the user taps OK.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import app.session.prefs.UserPrefs;

public class ConfirmDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * Set by the caller after the fragment is created; while it is null, OK only dismisses the
     * dialog.
     */
    public ConfirmDialogFragment.ConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog without a title bar, default theme
        int style = 1;
        int theme = 0;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pt_pop_confirmation, container, false);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView done = view.findViewById(R.id.ok);
        cancel.setOnClickListener(this);
        done.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                if (listener != null){
                    // The preference is written before onConfirm runs, so the callback already
                    // sees the reset value.
                    UserPrefs.putInt(getActivity(), "do_not_call_ststus", 0);
                    listener.onConfirm();
                }
                dismiss();
                break;
            default:
        }
    }

    public interface ConfirmListener{
        void onConfirm();
    }
}
