package imagepicker.callbacks;

import androidx.annotation.NonNull;

import permissions.PermissionHandler;

/**
 * Invoked with a non-null PermissionHandler; implementations need no null check.
 */
public interface PickerResultCallback {
  void onResult(@NonNull PermissionHandler handler);
}
