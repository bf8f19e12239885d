/*
 * Dialog button handler that, when pressed, asks the image picker module to run its cancel path,
 * as long as the module is still reachable through its weak reference.
 */
package imagepicker.callbacks;

import android.content.DialogInterface;

import com.imagepicker.ImagePickerModule;
import com.imagepicker.ImagePickerModule$c;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Dialog click listener that cancels the ongoing image request.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialogListener listener;

    public final WeakReference<ImagePickerModule> moduleRef;

    public CancelClickListener(PermissionDialogListener listener, WeakReference<ImagePickerModule> moduleRef) {
        this.listener = listener;
        this.moduleRef = moduleRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast makes a listener of any other type fail with ClassCastException, and a null one
        // fail with NullPointerException, before the module is read.
        Objects.requireNonNull((ImagePickerModule$c) listener);
        ImagePickerModule module = moduleRef.get();
        // If the module has already been collected, the click has no effect.
        if (module != null) {
            module.doOnCancel();
        }
    }
}
