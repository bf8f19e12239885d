/*
 * Dialog button handler that opens the system app-details settings screen for the picker's own
 * package. It only acts while the weakly held module and its activity both still exist.
 */
package imagepicker.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.imagepicker.ImagePickerModule;
import com.imagepicker.ImagePickerModule$c;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Dialog click listener that sends the user to the app settings.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {

  public final PermissionDialogListener listener;
  public final WeakReference<ImagePickerModule> moduleRef;

  public SettingsClickListener(PermissionDialogListener listener, WeakReference<ImagePickerModule> moduleRef) {
    this.listener = listener;
    this.moduleRef = moduleRef;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The cast fails with ClassCastException for any other listener type, and with
    // NullPointerException for null, before anything else runs.
    Objects.requireNonNull((ImagePickerModule$c) listener);
    ImagePickerModule module = moduleRef.get();
    if (module != null) {
        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package-scheme URI built from the app's package name points the settings screen at
        // this app's details page.
        settingsIntent.setData(Uri.fromParts("package", module.getContext().getPackageName(), null));

        Activity activity = module.getActivity();
        if (activity != null) {
            // Request code 1 is handed back to the activity's result callback when the user
            // returns; with no activity attached, nothing is launched.
            activity.startActivityForResult(settingsIntent, 1);
        }
    }
  }
}
