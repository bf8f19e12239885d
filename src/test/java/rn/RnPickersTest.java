package rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.melveTix.reactNative.PbReactNativeEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import rnhost.JsHostStandIn;
import testsupport.ShadowArguments;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;

/**
 * The document and image pickers JS calls from an RN screen of the app's start (home's personal-loan
 * product); what the picker app returns reaches JS through the screen's activity result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class, ShadowArguments.class},
        instrumentedPackages = "com.facebook.react")
public class RnPickersTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    private PbReactNativeEntryActivity rn;
    private JsHostStandIn js;

    @Before
    public void setUp() {
        rn = RnScreensTest.personalLoanEntry().get();
        js = RnScreensTest.js().js;
    }

    @Test
    public void pickedDocumentSettlesTheJsPromise() {
        JsHostStandIn.PromiseResult doc = js.callForPromise("RNDocumentPicker", "pick",
                JavaOnlyMap.of("type", JavaOnlyArray.of("application/pdf")));
        ShadowActivity.IntentForResult chooser = shadowOf(rn).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertEquals("application/pdf", chooser.intent.getType());

        shadowOf(rn).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://downloads/salary.pdf")));

        assertTrue(doc.resolved);
        assertEquals("content://downloads/salary.pdf", ((Map<?, ?>) ((List<?>) doc.value).get(0)).get("uri"));
    }

    @Test
    public void imageChosenFromTheLibraryReachesTheJsCallback() {
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataScheme("content");
        shadowOf(rn.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(rn.getPackageManager()).addIntentFilterForActivity(gallery, pick);

        List<Object[]> answers = new ArrayList<>();
        js.call("ImagePickerManager", "showImagePicker", JavaOnlyMap.of("title", "Upload your PAN"), JsHostStandIn.callback(answers));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, choices.getAdapter().getCount());
        choices.performItemClick(null, 1, 1); // "Choose from Library…"

        ShadowActivity.IntentForResult library = shadowOf(rn).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, library.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, library.intent.getData());
        shadowOf(rn).receiveResult(library.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/pan.jpg")));

        assertEquals(1, answers.size());
        ReadableMap image = (ReadableMap) answers.get(0)[0];
        assertEquals("file:///sdcard/DCIM/pan.jpg", image.getString("uri"));
        assertEquals("/sdcard/DCIM/pan.jpg", image.getString("path"));
    }

    /** Granted in the permission dialog, the camera writes into the file it was handed and returns no data. */
    @Test
    public void photoTakenWithTheCameraReachesTheJsCallback() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(rn.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(rn.getPackageManager()).addIntentFilterForActivity(camera, capture);

        List<Object[]> answers = new ArrayList<>();
        js.call("ImagePickerManager", "launchCamera", new JavaOnlyMap(), JsHostStandIn.callback(answers));
        assertEquals(14001, shadowOf(rn).getNextStartedActivityForResult().requestCode); // the permission dialog
        shadowOf(rn.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        rn.onRequestPermissionsResult(14001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult photo = shadowOf(rn).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        Uri output = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        assertEquals(rn.getPackageName() + ".provider", output.getAuthority());
        shadowOf(rn).receiveResult(photo.intent, Activity.RESULT_OK, null);

        assertEquals(1, answers.size());
        ReadableMap image = (ReadableMap) answers.get(0)[0];
        assertEquals(output.toString(), image.getString("uri"));
        assertTrue(image.getString("path").startsWith(rn.getExternalFilesDir("Pictures").getPath() + "/image-"));
    }

    /** The camera permission is asked through the screen, which hands the answer to the picker. */
    @Test
    public void cameraRefusedTellsJsAndOpensNoCamera() {
        List<Object[]> answers = new ArrayList<>();
        js.call("ImagePickerManager", "launchCamera", new JavaOnlyMap(), JsHostStandIn.callback(answers));
        assertEquals(0, answers.size());
        assertEquals(Manifest.permission.CAMERA, shadowOf(rn).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(14001, shadowOf(rn).getNextStartedActivityForResult().requestCode); // the permission dialog

        rn.onRequestPermissionsResult(14001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();

        assertEquals("Permissions weren't granted", ((ReadableMap) answers.get(0)[0]).getString("error"));
        for (Intent started; (started = shadowOf(rn).getNextStartedActivity()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        }
    }
}
