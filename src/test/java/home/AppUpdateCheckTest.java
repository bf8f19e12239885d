package home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appupdate.UpdateCheckListener;
import appupdate.UpdateDialogs;
import updatecheck.UpdateChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The remote update rule (remote "app_update_info", this app at version 502): a hard version above
 * it shows the dialog that cannot be dismissed, whose button opens the store; a soft version shows
 * only while the user has dismissed it fewer times than the server allows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckTest {

    private final List<String> results = new ArrayList<>();
    private final List<String> actions = new ArrayList<>();

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setValue("app_update_info", "");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private UpdateDialogs check(Activity activity, String info, int dismissed) {
        FirebaseRemoteConfig.getInstance().setValue("app_update_info", info);
        UpdateDialogs dialogs = new UpdateDialogs(activity, new UpdateChecker.Callback(activity) {
            @Override public void onResult(String result) { results.add(result); }
            @Override public void onAction(String action) { actions.add(action); }
        });
        dialogs.prefs = FirebaseRemoteConfig.getInstance();
        dialogs.softDismissCount = dismissed;
        new UpdateCheckListener(dialogs, "PB").onComplete(Tasks.<Void>forResult(null));
        ShadowLooper.idleMainLooper();
        return dialogs;
    }

    private static String info(int hard, int soft) {
        return "{\"urlPlayStore\":\"https://store.example/app\",\"dismissCount\":2,\"product\":[{\"product\":\"PB\","
                + "\"hardVersion\":" + hard + ",\"softVersion\":" + soft + ",\"title\":\"Update\",\"message\":\"New version\"}]}";
    }

    @Test
    public void hardUpdateCannotBeDismissedAndOpensTheStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        check(activity, info(600, 0), 0);

        assertEquals(Arrays.asList("hard"), results);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://store.example/app", store.getDataString());
        assertEquals(Arrays.asList("update"), actions);
    }

    @Test
    public void softUpdateStopsAfterTheAllowedDismissals() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        check(activity, info(0, 600), 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("soft"), results);
        assertEquals(Arrays.asList("cancel"), actions);

        // Two dismissals now, the server allows two: no more prompts.
        check(activity, info(0, 600), 2);
        assertEquals(Arrays.asList("soft", "nope"), results);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == dialog);
    }
}
