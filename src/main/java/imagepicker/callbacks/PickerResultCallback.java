package imagepicker.callbacks;

import androidx.annotation.NonNull;

import com.facebook.react.modules.core.PermissionListener;

/**
 * Invoked with a non-null PermissionListener; implementations need no null check.
 */
public interface PickerResultCallback {
  void onResult(@NonNull PermissionListener handler);
}
