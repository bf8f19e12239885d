package app.settings;

import android.content.DialogInterface;

/**
 * This listener is for a dialog button that needs one but performs no action.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No implementation. The method is left empty.
    }

}
