package bureau;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.UploadDocActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import bureau.ui.DocumentUploadFragment;
import storage.ImageFileStorage;
import testsupport.StandInBackend;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start: home's credit report tile with the report waiting for
 * documents opens the upload; the PAN photo comes from the camera (a stand-in app that writes a
 * large photo) and is downsized under the size limit, the address proof from the gallery; both are
 * shown; proceed uploads both and applies with their asset ids, and the submitted page follows.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentUploadTest {

    static final String OPTIONS = "/BSP/api/v1/asset/options";
    static final String CREATE = "/BSP/api/v1/asset/create";
    static final String APPLY = "/BSP/api/v1/bureauApplication/applyWithAsset";

    @Rule public final StandInBackend backend = new StandInBackend();

    @org.junit.Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    /** Taps the document's slot and picks item {@code item} of its "Add Photo!" chooser. */
    private static void choose(FragmentActivity activity, int slot, int item) {
        activity.findViewById(slot).performClick();
        ShadowLooper.idleMainLooper();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the document's slot, picks "Take Photo"; the camera stand-in writes a 3000x2000 photo. */
    private static void takePhoto(FragmentActivity activity, int slot) throws Exception {
        choose(activity, slot, 0);

        Intent capture = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        assertNotNull(capture.getParcelableExtra("output"));
        File photo = ImageFileStorage.getImageFile(((UploadDocActivity) activity).documentName);
        Bitmap big = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            big.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Shadows.shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the document's slot, picks "Choose from Gallery"; the gallery hands back a small saved photo. */
    private static void pickFromGallery(FragmentActivity activity, int slot) throws Exception {
        choose(activity, slot, 1);

        org.robolectric.shadows.ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1889, pick.requestCode);
        File saved = new File(activity.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(saved)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void photosAreDownsizedUploadedAndTheApplicationSubmitted() throws Exception {
        backend.server.answer(OPTIONS, "{\"status\":true,\"response\":{\"IDENTITY_PROOF\":[{\"assetTypeId\":\"ID-PAN\",\"name\":\"PAN_CARD\"}],"
                + "\"ADDRESS_PROOF\":[{\"assetTypeId\":\"AD-VOTER\",\"name\":\"VOTER_ID\"}]}}");
        backend.server.answer(CREATE, "{\"status\":true,\"response\":{\"assetId\":\"AS-7\"}}");
        backend.server.answer(APPLY, "{\"status\":true}");
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend,
                BureauRouteTest.ok(BureauRouteTest.profile("DOCUMENTS_PENDING", "{\"applicationId\":\"APP-1\"}")));
        assertEquals(UploadDocActivity.class.getName(), next.getComponent().getClassName());

        // the device: camera permission given, and a camera app that takes the capture intent
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        android.content.ComponentName camera = new android.content.ComponentName("camera.standin", "camera.standin.Capture");
        org.robolectric.shadows.ShadowPackageManager device = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        device.addActivityIfNotPresent(camera);
        android.content.IntentFilter capture = new android.content.IntentFilter("android.media.action.IMAGE_CAPTURE");
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        device.addIntentFilterForActivity(camera, capture);

        UploadDocActivity upload = BureauRouteTest.launch(UploadDocActivity.class, next);
        DocumentUploadFragment[] shown = new DocumentUploadFragment[1];
        until(() -> (shown[0] = (DocumentUploadFragment) upload.getSupportFragmentManager()
                .findFragmentByTag(DocumentUploadFragment.class.getSimpleName())) != null && shown[0].identityTypeId != null,
                "the upload page is shown with its document types");
        DocumentUploadFragment page = shown[0];
        assertEquals("ID-PAN", page.identityTypeId);

        takePhoto(upload, R.id.pan_layout);
        File pan = new File(page.panPath);
        assertTrue(pan.length() / 1024 <= 2048);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pan.getAbsolutePath(), bounds);
        assertTrue("downsized: " + bounds.outWidth, bounds.outWidth < 3000);

        // the address proof comes from the gallery
        pickFromGallery(upload, R.id.address_layout);
        assertNotNull(page.addressPath);
        page.addressSpinner.onItemSelected(page.addressSpinner.spinner, null, 1, 1);
        assertEquals("AD-VOTER", page.addressTypeId);

        upload.findViewById(R.id.btn_proceed).performClick();
        until(() -> upload.getSupportFragmentManager().findFragmentByTag("ContactSupportFragment") != null, "the submitted page follows");

        assertEquals(2, backend.server.requestsTo(CREATE).size());
        String applied = backend.server.requestsTo(APPLY).get(0).body;
        assertTrue(applied, applied.contains("AS-7") && applied.contains("U-9"));
        assertNotNull("the submitted page follows", upload.getSupportFragmentManager().findFragmentByTag("ContactSupportFragment"));
    }

    /** The gallery photo cannot be copied into the app's folder (storage not writable): no photo is taken as chosen. */
    @Test
    public void galleryPhotoThatCannotBeCopiedIsNotTakenAsChosen() throws Exception {
        backend.server.answer(OPTIONS, "{\"status\":true,\"response\":{\"IDENTITY_PROOF\":[{\"assetTypeId\":\"ID-PAN\",\"name\":\"PAN_CARD\"}],"
                + "\"ADDRESS_PROOF\":[{\"assetTypeId\":\"AD-VOTER\",\"name\":\"VOTER_ID\"}]}}");
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend,
                BureauRouteTest.ok(BureauRouteTest.profile("DOCUMENTS_PENDING", "{\"applicationId\":\"APP-1\"}")));
        UploadDocActivity upload = BureauRouteTest.launch(UploadDocActivity.class, next);
        DocumentUploadFragment[] shown = new DocumentUploadFragment[1];
        until(() -> (shown[0] = (DocumentUploadFragment) upload.getSupportFragmentManager()
                .findFragmentByTag(DocumentUploadFragment.class.getSimpleName())) != null && shown[0].identityTypeId != null,
                "the upload page is shown with its document types");
        // the app's "Credit Bureau" folder cannot take files: a plain file stands where it should be
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "Credit Bureau");
        assertTrue(folder.createNewFile());

        pickFromGallery(upload, R.id.address_layout);
        assertNull(shown[0].addressPath);
    }

    /** Documents already received: home's tile opens the upload screen on the submitted page, with the application's reference; its close button leaves. */
    @Test
    public void documentsReceivedShowsTheSubmittedPage() throws Exception {
        Intent next = BureauRouteTest.tapCreditReportOnHome(backend,
                BureauRouteTest.ok(BureauRouteTest.profile("DOCUMENTS_RECEIVED", "{\"applicationId\":\"APP-1\"}")));
        UploadDocActivity upload = BureauRouteTest.launch(UploadDocActivity.class, next);
        android.view.View page = upload.getSupportFragmentManager().findFragmentByTag("SubmittedStatusFragment").requireView();
        String shown = ((android.widget.TextView) page.findViewById(R.id.submittedDescTextView)).getText().toString();
        assertTrue(shown, shown.contains("reference id - APP-1"));
        page.findViewById(R.id.navigation_back_button).performClick();
        assertTrue(upload.isFinishing());
    }
}
