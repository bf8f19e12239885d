package bureau;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.melveTix.modules.bureau.ui.activity.BureauOnboardingActivity;
import com.melveTix.modules.bureau.ui.fragments.OnboardingShortAuthFragment;
import com.melveTix.modules.pelravex.ui.activity.PelravexAccessRuntimePermissionActivity;
import com.melveTix.utils.widget.PbEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start: bureau onboarding, the screen login's route opens for a user
 * without a bureau profile (PbLoginModuleActivity on NavigateToLogin): the short auth form checks
 * the name and birth date before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BureauOnboardingTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static String error(PbEditText input) {
        TextView error = input.findViewById(R.id.tvError);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    /** Types into the field and leaves it: the form checks a field when it loses focus. */
    private static void type(PbEditText input, String text) {
        input.setText(text);
        View field = input.findViewById(R.id.etInput);
        field.getOnFocusChangeListener().onFocusChange(field, false);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shortAuthNeedsANameAndBirthDateBeforeItGoesOn() throws Exception {
        BureauOnboardingActivity onboarding = Robolectric.buildActivity(BureauOnboardingActivity.class,
                login.LoginFromStartTest.afterSignInWithoutACreditProfile(backend)).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shortAuth = onboarding.getSupportFragmentManager().findFragmentByTag(OnboardingShortAuthFragment.class.getName());
        assertNotNull("the short auth form is shown", shortAuth);
        View form = shortAuth.requireView();
        PbEditText name = form.findViewById(R.id.primary_input);
        PbEditText dob = form.findViewById(R.id.secondary_input);

        form.findViewById(R.id.continue_button).performClick();
        assertEquals(onboarding.getString(R.string.enter_name), error(name));
        assertEquals(onboarding.getString(R.string.enter_dob), error(dob));

        type(name, "Asha Rao");
        assertEquals("", error(name));
        type(name, "Asha@Rao");
        assertEquals(onboarding.getString(R.string.name_with_space_hyphen), error(name));

        form.findViewById(R.id.continue_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull("nothing goes on while a field is wrong", Shadows.shadowOf(onboarding).getNextStartedActivity());
    }

    /** The full-screen SMS permission screen the onboarding opens: refusing the system prompt closes it. */
    @Test
    public void refusingSmsAccessOnTheFullScreenClosesIt() {
        PelravexAccessRuntimePermissionActivity screen =
                Robolectric.buildActivity(PelravexAccessRuntimePermissionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.primary_button).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_SMS, asked.requestedPermissions[0]);

        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shortAuthTakesAFilledBirthDate() throws Exception {
        BureauOnboardingActivity onboarding = Robolectric.buildActivity(BureauOnboardingActivity.class,
                login.LoginFromStartTest.afterSignInWithoutACreditProfile(backend)).setup().get();
        ShadowLooper.idleMainLooper();
        View form = onboarding.getSupportFragmentManager().findFragmentByTag(OnboardingShortAuthFragment.class.getName()).requireView();
        PbEditText dob = form.findViewById(R.id.secondary_input);

        type(form.findViewById(R.id.primary_input), "Asha Rao");
        type(dob, "15/08/1990");
        form.findViewById(R.id.continue_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", error(dob));
    }
}
