package bureau;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.calralia.paisabazar.R;
import com.google.android.material.tabs.TabLayout;
import com.melveTix.modules.bureau.ui.fragments.HowRectificationWorksFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import android.Manifest;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.bureau.listeners.BooleanCallback;
import app.bureau.listeners.NotificationPermissionDialog;
import app.bureau.listeners.PermissionRationaleFragment;
import app.credit.observers.MoreInfoFragment;
import app.premium.ui.EvreRoPlanBottomSheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sheets on the credit-report dashboard: how rectification works, and the notification prompt. */
@RunWith(RobolectricTestRunner.class)
public class BureauSheetsTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static void show(AppCompatActivity host, Fragment f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ShadowLooper.idleMainLooper();
    }

    private static void notificationsEnabled(Context c, boolean on) {
        shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(on);
    }

    @Test
    public void howRectificationWorksPagesItsFourStepsAndClosesOnTheCross() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HowRectificationWorksFragment sheet = new HowRectificationWorksFragment();
        show(host, sheet);

        ViewPager2 pager = sheet.getView().findViewById(R.id.viewpager);
        TabLayout dots = sheet.getView().findViewById(R.id.tabLayout);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(4, dots.getTabCount());

        sheet.getView().findViewById(R.id.image_view).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void notificationPromptShowsRemoteTextsOpensSettingsAndReportsItsDismissal() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        notificationsEnabled(host, false);
        NotificationPermissionDialog prompt = new NotificationPermissionDialog();
        AtomicInteger dismissed = new AtomicInteger();
        prompt.setDismissListener(dismissed::incrementAndGet);
        show(host, prompt);

        assertEquals("Missing Important Updates?", ((TextView) prompt.getView().findViewById(R.id.price_view)).getText().toString());
        assertEquals("No, Thanks", ((TextView) prompt.getView().findViewById(R.id.titleView)).getText().toString());
        assertNotNull("the close icon shows an image", ((android.widget.ImageView) prompt.getView().findViewById(R.id.image_view)).getDrawable());

        prompt.getView().findViewById(R.id.action_button).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(host.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(prompt.isAdded());

        prompt.getView().findViewById(R.id.titleView).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isAdded());
    }

    @Test
    public void notificationPromptClosesItselfOnceNotificationsAreOn() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        notificationsEnabled(host, false);
        NotificationPermissionDialog prompt = new NotificationPermissionDialog();
        show(host, prompt);
        assertTrue(prompt.isAdded());

        // The user comes back from the settings page with notifications allowed.
        notificationsEnabled(host, true);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isAdded());
    }
    @Test
    public void cameraRationaleExplainsTheAskAndReportsTheAnswer() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PermissionRationaleFragment rationale = new PermissionRationaleFragment();
        Bundle args = new Bundle();
        args.putString("permission", Manifest.permission.CAMERA);
        args.putString("permission_desc", "Allow camera to photograph your document");
        rationale.setArguments(args);
        List<Boolean> answers = new ArrayList<>();
        rationale.setHelper(new BooleanCallback() {
            @Override public void onValueChanged(boolean value) { answers.add(value); }
        });
        show(host, rationale);

        assertEquals(host.getString(R.string.permission_subtitle, "camera"),
                ((TextView) rationale.getView().findViewById(R.id.subTitleText)).getText().toString());
        assertEquals("Allow camera to photograph your document",
                ((TextView) rationale.getView().findViewById(R.id.titleText)).getText().toString());

        rationale.getView().findViewById(R.id.secondary_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Arrays.asList(false), answers);
        assertFalse(rationale.isAdded());
    }
    @Test
    public void healthReportMoreInfoShowsItsMessageAndCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoreInfoFragment info = new MoreInfoFragment();
        show(host, info);

        TextView message = info.getView().findViewById(R.id.message_text);
        assertEquals("45k+ users improved their score with Health\nReport", message.getText().toString());
        assertEquals(2, ((android.text.Spanned) message.getText()).getSpans(0, message.length(), android.text.style.StyleSpan.class).length);

        info.getView().findViewById(R.id.button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(info.isAdded());
    }
    @Test
    public void expertSessionSheetListsTheRemoteFeaturesAndClosesOnContinue() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EvreRoPlanBottomSheet sheet = new EvreRoPlanBottomSheet();
        sheet.show(host.getSupportFragmentManager(), "plan");
        ShadowLooper.idleMainLooper();

        assertEquals("Credit Expert Session", ((TextView) sheet.getView().findViewById(R.id.titleText)).getText().toString());
        TextView first = sheet.getView().findViewById(R.id.paidFeature1);
        assertEquals("How credit score impacts you", first.getText().toString());
        assertEquals(android.view.View.VISIBLE, first.getVisibility());

        sheet.getView().findViewById(R.id.continueBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isAdded());
    }
}
