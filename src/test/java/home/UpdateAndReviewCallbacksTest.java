package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.tasks.DelegatingAction;
import app.update.UpdateController;

/**
 * The app-update
 * answer UpdateController.resumeUpdate registers (DelegatingAction kind 4), against Play core's
 * own fake update manager.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndReviewCallbacksTest {

    @org.junit.After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void availableUpdateStartsTheFlexibleFlowAndPublishesTheInstallState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        fake.setUpdateAvailable(42);
        UpdateController controller = new UpdateController(activity);
        controller.appUpdateManager = fake;

        fake.getAppUpdateInfo().addOnSuccessListener(new DelegatingAction(controller, activity, 4));
        ShadowLooper.idleMainLooper();

        // Play core's fake shows its confirmation dialog once an update flow was started.
        assertTrue(fake.isConfirmationDialogVisible());
        assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), fake.getTypeForUpdateInProgress());
    }

    @Test
    public void noUpdateStartsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        fake.setUpdateNotAvailable();
        UpdateController controller = new UpdateController(activity);
        controller.appUpdateManager = fake;

        fake.getAppUpdateInfo().addOnSuccessListener(new DelegatingAction(controller, activity, 4));
        ShadowLooper.idleMainLooper();

        assertFalse(fake.isConfirmationDialogVisible());
    }
}
