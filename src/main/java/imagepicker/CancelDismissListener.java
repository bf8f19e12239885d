/*
 * Handles a dialog cancelled by back press or an outside touch. It hands the weakly held image
 * picker module to the stored callback, which can receive null once the module is collected, then
 * dismisses the dialog.
 */
package imagepicker;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.imagepicker.ImagePickerModule;

import java.lang.ref.WeakReference;

public final class CancelDismissListener implements DialogInterface.OnCancelListener {

    public CancelDismissListener(MethodFilter callback, WeakReference moduleRef) {
        this.callback = callback;
        this.moduleRef = moduleRef;
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        ((ImagePickerModule.b) this.callback).a((ImagePickerModule) this.moduleRef.get());
        dialog.dismiss();
    }

    public final MethodFilter callback;
    public final WeakReference moduleRef;
}
