// Stand-in for react-native-image-picker's native module (npm package, not served on Maven), with the
// members the tree's copies of its dialog listeners (imagepicker/*) call. JS's ImagePicker
// ("ImagePickerManager"): showImagePicker opens the chooser dialog (take photo / choose from library /
// custom buttons / cancel); launchCamera and launchImageLibrary start the camera or the gallery for a
// result, asking for the camera permission first through the activity's PickerResultCallback; the camera
// writes its photo into a new file under the app's external Pictures/, shared through the app's FileProvider
// (EXTRA_OUTPUT), as cameras hand no image back in the result for a full-size photo. The JS
// callback gets {uri, path} for a picked image, {didCancel: true}, {customButton: name} or {error}.
// Maps go to JS as plain Java maps (JavaOnlyMap), as the native maps need the RN runtime's library.
package com.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.PermissionListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import imagepicker.CancelClickListener;
import imagepicker.CancelDismissListener;
import imagepicker.MapStringReader;
import imagepicker.MediaPathResolver;
import imagepicker.MethodFilter;
import imagepicker.PickerOptionListener;
import imagepicker.callbacks.PickerResultCallback;

public class ImagePickerModule extends ReactContextBaseJavaModule {
    public static final int REQUEST_LAUNCH_IMAGE_CAPTURE = 13001;
    public static final int REQUEST_LAUNCH_IMAGE_LIBRARY = 13002;
    public static final int REQUEST_PERMISSIONS_FOR_CAMERA = 14001;

    private Callback callback;
    private ReadableMap options;
    private File cameraFile;
    private Uri cameraUri;

    /** The chooser's actions callback: its cancel (a) answers JS with didCancel. */
    public static class b implements MethodFilter {
        public void a(ImagePickerModule module) {
            if (module != null) module.doOnCancel();
        }
    }

    public ImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode != REQUEST_LAUNCH_IMAGE_CAPTURE && requestCode != REQUEST_LAUNCH_IMAGE_LIBRARY) return;
                if (requestCode == REQUEST_LAUNCH_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK && cameraUri != null) {
                    JavaOnlyMap response = new JavaOnlyMap();
                    response.putString("uri", cameraUri.toString());
                    response.putString("path", cameraFile.getAbsolutePath());
                    answer(response);
                    return;
                }
                if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                    doOnCancel();
                    return;
                }
                Uri uri = data.getData();
                JavaOnlyMap response = new JavaOnlyMap();
                response.putString("uri", uri.toString());
                String path = "content".equals(uri.getScheme())
                        ? MediaPathResolver.getDataPath(getReactApplicationContext(), uri, null, null) : uri.getPath();
                if (path != null) response.putString("path", path);
                answer(response);
            }
        });
    }

    @Override
    public String getName() {
        return "ImagePickerManager";
    }

    public Context getContext() {
        return getReactApplicationContext();
    }

    public Activity getActivity() {
        return getCurrentActivity();
    }

    @ReactMethod
    public void showImagePicker(ReadableMap options, Callback callback) {
        this.options = options;
        this.callback = callback;
        Activity activity = getCurrentActivity();
        if (activity == null) {
            error("can't find current Activity");
            return;
        }
        List<String> titles = new ArrayList<>();
        List<String> actions = new ArrayList<>();
        add(titles, actions, options, "takePhotoButtonTitle", "Take Photo…", "photo");
        add(titles, actions, options, "chooseFromLibraryButtonTitle", "Choose from Library…", "library");
        if (options != null && options.hasKey("customButtons")) {
            for (int i = 0; i < options.getArray("customButtons").size(); i++) {
                ReadableMap button = options.getArray("customButtons").getMap(i);
                titles.add(button.getString("title"));
                actions.add(button.getString("name"));
            }
        }
        WeakReference<ImagePickerModule> self = new WeakReference<>(this);
        b onAction = new b();
        MapStringReader.ReadOption title = options == null ? null : MapStringReader.readOption(options, "title", "");
        MapStringReader.ReadOption cancel = options == null ? null : MapStringReader.readOption(options, "cancelButtonTitle", "Cancel");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(titles.toArray(new CharSequence[0]), new PickerOptionListener(actions, onAction, self))
                .setNegativeButton(cancel == null ? "Cancel" : cancel.value, new CancelClickListener(onAction, self))
                .setOnCancelListener(new CancelDismissListener(onAction, self));
        if (title != null) builder.setTitle(title.value);
        builder.create().show();
    }

    @ReactMethod
    public void launchCamera(ReadableMap options, Callback callback) {
        this.options = options;
        this.callback = callback;
        launchCamera();
    }

    @ReactMethod
    public void launchImageLibrary(ReadableMap options, Callback callback) {
        this.options = options;
        this.callback = callback;
        launchImageLibrary();
    }

    public void launchCamera() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            error("can't find current Activity");
            return;
        }
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionListener onResult = (requestCode, permissions, grantResults) -> {
                if (requestCode != REQUEST_PERMISSIONS_FOR_CAMERA) return false;
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) launchCamera();
                else error("Permissions weren't granted");
                return true;
            };
            if (!(activity instanceof PickerResultCallback)) {
                error("Activity must implement the image picker's permissions callback");
                return;
            }
            ((PickerResultCallback) activity).onResult(onResult);
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS_FOR_CAMERA);
            return;
        }
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            error("Couldn't get file path for photo");
            return;
        }
        cameraFile = new File(pictures, "image-" + UUID.randomUUID() + ".jpg");
        cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", cameraFile);
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_LAUNCH_IMAGE_CAPTURE);
    }

    public void launchImageLibrary() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            error("can't find current Activity");
            return;
        }
        start(activity, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_LAUNCH_IMAGE_LIBRARY);
    }

    public void invokeCustomButton(String action) {
        JavaOnlyMap response = new JavaOnlyMap();
        response.putString("customButton", action);
        answer(response);
    }

    public void doOnCancel() {
        JavaOnlyMap response = new JavaOnlyMap();
        response.putBoolean("didCancel", true);
        answer(response);
    }

    private void start(Activity activity, Intent intent, int requestCode) {
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            error("Cannot launch " + (requestCode == REQUEST_LAUNCH_IMAGE_CAPTURE ? "camera" : "photo library"));
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private void error(String message) {
        JavaOnlyMap response = new JavaOnlyMap();
        response.putString("error", message);
        answer(response);
    }

    /** Each JS call is answered once. */
    private void answer(JavaOnlyMap response) {
        Callback c = callback;
        callback = null;
        if (c != null) c.invoke(response);
    }

    private static void add(List<String> titles, List<String> actions, ReadableMap options, String key, String fallback, String action) {
        MapStringReader.ReadOption option = options == null ? null : MapStringReader.readOption(options, key, fallback);
        if (options != null && options.hasKey(key) && options.isNull(key)) return; // JS passed null: no such button
        titles.add(option == null ? fallback : option.value);
        actions.add(action);
    }
}
