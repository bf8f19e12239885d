package loans;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pb.module.home.view.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.calralia.paisabazar.educationloan.ui.activity.EducationLoanQuoteActivity;
import com.calralia.paisabazar.calculator.ui.activity.EmiCalculatorActivity;
import solridor.ForceUpdateDialogFragment;
import testsupport.StandInBackend;
import home.AppHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Force update from the app's start: with the remote force_update_version
 * above this app's version, the education-loan form opened from home shows the update dialog that
 * cannot be dismissed, whose button opens the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateFromHomeTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Test
    public void aNewerForcedVersionBlocksTheFormWithTheStoreUpdate() throws Exception {
        FirebaseRemoteConfig.getInstance().setValue("force_update_version", "999999");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            HomeActivity home = AppHome.open();
            EmiCalculatorActivity calculator = AppHome.launch(AppHome.drawerItem(home, "CALCULATOR"), EmiCalculatorActivity.class);
            EducationLoanQuoteTest.educationTab(calculator).calculateButton.performClick();
            EducationLoanQuoteActivity form = AppHome.launch(shadowOf(calculator).getNextStartedActivity(), EducationLoanQuoteActivity.class);
            ShadowLooper.idleMainLooper();

            ForceUpdateDialogFragment update = (ForceUpdateDialogFragment) form.getSupportFragmentManager()
                    .findFragmentByTag(ForceUpdateDialogFragment.class.getName());
            assertNotNull("the forced update is shown", update);
            assertFalse(update.isCancelable());
            ((AlertDialog) update.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent store = shadowOf(form).getNextStartedActivity();
            assertEquals("market://details?id=" + form.getPackageName(), store.getDataString());
        } finally {
            FirebaseRemoteConfig.getInstance().setValue("force_update_version", "");
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }
}
