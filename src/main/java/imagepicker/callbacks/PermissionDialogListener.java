package imagepicker.callbacks;

/**
 * The image picker's permission-explaining dialog callback that the dialog's buttons
 * (CancelClickListener, SettingsClickListener) hold.
 */
public interface PermissionDialogListener {
}
