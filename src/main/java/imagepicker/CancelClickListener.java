/*
 * Dialog button listener for cancelling the image picker. It passes the weakly held module to the
 * stored callback and then closes the dialog. If the module has been collected, the callback
 * receives null.
 */
package imagepicker;

import android.content.DialogInterface;

import com.imagepicker.ImagePickerModule;

import java.lang.ref.WeakReference;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(MethodFilter callback, WeakReference moduleRef) {
        this.callback = callback;
        this.moduleRef = moduleRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((ImagePickerModule.b) this.callback).a((ImagePickerModule) this.moduleRef.get());
        // The dialog is closed only after the callback returns.
        dialog.dismiss();
    }

    public final MethodFilter callback;
    public final WeakReference moduleRef;
}
