/*
 * Builds and shows a title-less dialog that cannot be cancelled, with a cancel button and an OK
 * button. Taps are forwarded to a DialogActionListener together with the dialog. The click handler
 * never dismisses the dialog, so the listener must do it.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public final class MessageDialog implements View.OnClickListener {
    public Context context;
    public DialogActionListener listener;
    public Dialog dialog;
    /**
     * When true, show hides the cancel button and left-aligns the text.
     */
    public boolean alignLeft = false;

    public MessageDialog(Context context, DialogActionListener listener, boolean alignLeft) {
        this.context = context;
        this.listener = listener;
        this.alignLeft = alignLeft;
    }

    /**
     * Each call creates a new Dialog and replaces the stored one, so onClick passes along the most
     * recently shown dialog.
     */
    public void show(String message, String cancel) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pt_popup_message);

        TextView title = dialog.findViewById(R.id.title);
        TextView msg = dialog.findViewById(R.id.msg);
        TextView cnlBtn = dialog.findViewById(R.id.cancel);
        TextView okBtn = dialog.findViewById(R.id.ok);

        title.setText(message);
        if (alignLeft) {
            msg.setVisibility(View.GONE);
            cnlBtn.setVisibility(View.GONE);
            title.setGravity(Gravity.LEFT);
        }
        // The secondary message view is hidden in both modes; the text passed in appears in the
        // title view.
        msg.setVisibility(View.GONE);
        msg.setText("");
        cnlBtn.setText(cancel);
        okBtn.setText("OK");

        cnlBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        // Back presses and outside taps cannot close it, so the listener has to dismiss it from a
        // button callback.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                listener.onCancel(dialog);
                break;
            case R.id.ok:
                listener.onOk(dialog);
                break;
        }
    }
}
