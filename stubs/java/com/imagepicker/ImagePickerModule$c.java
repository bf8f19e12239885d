// Stand-in for react-native-image-picker's explaining-dialog callback inside ImagePickerModule (npm
// package, not served on Maven): the permission dialog's buttons (imagepicker/callbacks) hand it on.
package com.imagepicker;

import imagepicker.callbacks.PermissionDialogListener;

public class ImagePickerModule$c implements PermissionDialogListener {
}
