/*
 * Shows a one-button result dialog with an icon, title and message, and reports the OK tap to a
 * ConfirmListener. showDialog must run before any click arrives, because onClick dismisses the
 * dialog that showDialog stored.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ResultDialog implements View.OnClickListener {
    public Activity activity;
    public Dialog dialog;
    public ConfirmListener listener;

    public ResultDialog(Activity activity, ConfirmListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public final void showDialog(Drawable iconDrawable, String title, String msg) {
        try {
            // Each call builds a fresh Dialog and replaces the field, so onClick only dismisses
            // the most recent one.
            dialog = new Dialog(this.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.result_dialog);
            AppCompatImageView icon = dialog.findViewById(R.id.icon);
            AppCompatTextView titleTv = dialog.findViewById(R.id.title);
            AppCompatTextView msgTv = dialog.findViewById(R.id.msg);
            AppCompatButton button = dialog.findViewById(R.id.ok);

            icon.setBackgroundDrawable(iconDrawable);
            titleTv.setText(title);
            msgTv.setText(msg);
            button.setOnClickListener(this);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog, such as a view missing from the
            // layout, is logged and swallowed. The caller then gets no dialog and no error.
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {

        if (v.getId() == R.id.ok) {
            this.listener.onConfirm();
        }
        // Dismissal comes after the listener call. It happens for any view that routes clicks
        // here, not only the OK button.
        this.dialog.dismiss();
    }
}
