/*
 * Maps a tapped dialog item to an image picker action by reading the item's label. "photo" and
 * "library" launch the camera or the gallery, "cancel" goes to the stored callback, and any other
 * label is passed on as a custom button. The module is held weakly, so every launch path skips the
 * call once the module is collected.
 */
package imagepicker;

import android.content.DialogInterface;

import com.imagepicker.ImagePickerModule;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PickerOptionListener implements DialogInterface.OnClickListener {

    public PickerOptionListener(List options, MethodFilter callback, WeakReference moduleRef) {
        this.options = options;
        this.callback = callback;
        this.moduleRef = moduleRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The tapped index must line up with the order of the labels in the list, or the wrong
        // action runs.
        String option = (String) this.options.get(which);
        switch (option) {
            case "photo": {
                ImagePickerModule module = (ImagePickerModule) this.moduleRef.get();
                if (module != null) {
                    module.launchCamera();
                }
                break;
            }
            case "library": {
                ImagePickerModule module = (ImagePickerModule) this.moduleRef.get();
                if (module != null) {
                    module.launchImageLibrary();
                }
                break;
            }
            // Unlike the other cases, this one does not check for null, so the callback may
            // receive a null module.
            case "cancel":
                ((ImagePickerModule.b) this.callback).a((ImagePickerModule) this.moduleRef.get());
                break;
            default: {
                ImagePickerModule module = (ImagePickerModule) this.moduleRef.get();
                if (module != null) {
                    module.invokeCustomButton(option);
                }
            }
        }

    }

    public final List options;
    public final MethodFilter callback;
    public final WeakReference moduleRef;
}
