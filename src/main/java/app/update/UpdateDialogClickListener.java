/*
 * Hands a dialog button press to the update controller together with the activity captured at
 * construction.
 */
package app.update;

import android.app.Activity;
import android.content.DialogInterface;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final UpdateController updateController;
    public final Activity activity;

    public UpdateDialogClickListener(UpdateController updateController, Activity activity) {
        this.updateController = updateController;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        UpdateController updateController = this.updateController;
        Activity activity = this.activity;
        // The button index in which is ignored, so every button wired to this listener confirms.
        updateController.onDialogConfirmed(activity);
    }
}
