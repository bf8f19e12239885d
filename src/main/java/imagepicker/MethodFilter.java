package imagepicker;

/**
 * The image picker's chooser-dialog action callback that its dialog listeners hold (the module's
 * own actions, com.imagepicker.ImagePickerModule.b).
 */
public interface MethodFilter {
}
