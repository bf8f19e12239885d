package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.paisatrackr.R;

import app.dialog.FullWidthDialogFragment;

/** Tip shown on the tracker dashboard while no transaction is stored yet; OK closes it. */
public class NoTransactionsDialog extends FullWidthDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pt_no_transactions_dialog, container, false);
        view.findViewById(R.id.pt_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
