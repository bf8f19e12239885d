/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package dialogs2;

import android.content.DialogInterface;

public final class DismissDialogListener
        implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
