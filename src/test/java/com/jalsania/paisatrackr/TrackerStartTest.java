package com.jalsania.paisatrackr;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.paisatracker.aboutUs.activity.TermsActivity;
import com.jalsania.paisatrackr.paisatracker.auth.activity.LoginActivity;
import com.jalsania.paisatrackr.paisatracker.auth.activity.PTSplashActivity;
import com.jalsania.paisatrackr.paisatracker.auth.activity.SwaperActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;
import com.jalsania.paisatrackr.paisatracker.service.BackGroundTaskService;
import com.jalsania.paisatrackr.paisatracker.permission.PbPermissionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import app.dao.MoneyTrackerDbHelper;
import app.dao.TransactionDao;
import app.remoteconfig.PrefsHelper;
import testsupport.Keyboard;
import testsupport.StandInBackend;
import validation.NameValidator;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tracker's way in from home's PT product: intro, splash (user check, sign-up, SMS upload) and passcode sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TrackerStartTest extends SignedInTracker {

    @Before
    public void setUp() throws Exception {
        NameValidator.isLoginCreated = false;
        // the host app's stored cipher key and IV (crypto.AesCipher reads them to encrypt the pb id)
        app.getSharedPreferences("paisa_bazaar_imp_file", 0).edit()
                .putString("aes_key", android.util.Base64.encodeToString("0123456789abcdef".getBytes(), android.util.Base64.NO_WRAP))
                .putString("Initial_vactor", android.util.Base64.encodeToString("fedcba9876543210".getBytes(), android.util.Base64.NO_WRAP))
                .commit();
    }

    @Test
    public void introContinueWithoutSmsPermissionAsksForIt() {
        SwaperActivity intro = intro();
        intro.viewPager.setCurrentItem(2);
        assertTrue(intro.continueButton.isShown());
        intro.continueButton.performClick();

        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(PbPermissionActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(301, next.requestCode);
        assertEquals("9876543210", next.intent.getStringExtra("mobile_num"));
    }

    /** The permission screen re-created (turned) while its SMS prompt is up waits for that prompt, and a grant opens the splash. */
    @Test
    public void smsPermissionScreenRecreatedWhileAskingWaitsForTheAnswer() {
        SwaperActivity intro = intro();
        intro.viewPager.setCurrentItem(2);
        intro.continueButton.performClick();
        Intent ask = shadowOf(intro).getNextStartedActivityForResult().intent;
        PbPermissionActivity screen = Robolectric.buildActivity(PbPermissionActivity.class, ask).setup().recreate().get();
        assertFalse(screen.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        screen.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_SMS}, new int[]{0});
        assertEquals(PTSplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introSkipOpensTheTermsList() throws Exception {
        SwaperActivity intro = intro();
        intro.skipText.performClick();

        TermsActivity activity = next(intro, TermsActivity.class);
        RecyclerView list = activity.findViewById(R.id.rcv_terms);
        assertEquals(activity.getResources().getStringArray(R.array.terms_header).length, list.getAdapter().getItemCount());
    }

    @Test
    public void newUserIsAddedAndBankSmsUploadedBeforeDashboard() throws Exception {
        backend.server.answer("/user.checkUser", "{\"status_code\":200,\"result\":false}");
        backend.server.answer("/user.addUser", "{\"status_code\":200,\"userId\":\"77\"}");
        backend.server.answer("/user/userAuthenticate", "{\"status_code\":200,\"result\":true,\"userDetails\":"
                + "{\"userId\":\"77\",\"firstName\":\"Asha\",\"mobileNo\":\"9876543210\"}}");
        backend.server.answer("/transaction.listUserTransactions", "{\"status_code\":200,\"data\":[]}");
        backend.server.answer("/application/sender/list", "{\"status_code\":200,\"senderModelList\":"
                + "[{\"senderAddress\":\"HDFCBK\",\"senderName\":\"HDFC Bank\"}]}");
        backend.server.answer("/sms.uploadUserServiceSms", "{\"status_code\":200,\"smsIdList\":[1],\"data\":[{\"transactionId\":"
                + "\"t1\",\"transactionType\":\"DEBIT\",\"amount\":450.0,\"accountId\":\"a1\",\"merchantName\":\"Cafe\","
                + "\"createdOn\":\"2026/12/14 10:00:00\"}]}");
        backend.server.answer("/app.getAppSettings", "{\"status_code\":200}");
        Robolectric.setupContentProvider(Inbox.class, "sms");
        app.getSharedPreferences("PAISA TRACKER", 0).edit().remove("user_id").commit();
        com.pb.util.prefs.AppPrefs.INSTANCE.setCustomerId("pb-1");

        PTSplashActivity splash = splash();

        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && started[0].getComponent() != null && BackGroundTaskService.class.getName().equals(started[0].getComponent().getClassName()));
        Intent serviceIntent = started[0];
        assertEquals(BackGroundTaskService.class.getName(), serviceIntent.getComponent().getClassName());
        assertEquals("77", PrefsHelper.getUserId(app));

        Robolectric.buildService(BackGroundTaskService.class, serviceIntent).create().startCommand(0, 1);
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertFalse(shadowOf(splash).peekNextStartedActivity() + " " + backend.server.requests(),
                backend.server.posted("/sms.uploadUserServiceSms").isEmpty());
        String upload = backend.server.posted("/sms.uploadUserServiceSms").get(0);
        assertTrue(upload, upload.contains("Rs 450 debited"));
        assertFalse(upload, upload.contains("see you"));
        assertFalse(new TransactionDao(app).isEmpty());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A new user whose userAuthenticate answer has no user details: the splash still starts the SMS upload for the id addUser gave. */
    @Test
    public void newUserWithoutUserDetailsStillStartsTheSmsUpload() throws Exception {
        backend.server.answer("/user.checkUser", "{\"status_code\":200,\"result\":false}");
        backend.server.answer("/user.addUser", "{\"status_code\":200,\"userId\":\"77\"}");
        backend.server.answer("/user/userAuthenticate", "{\"status_code\":200,\"result\":true}");
        app.getSharedPreferences("PAISA TRACKER", 0).edit().remove("user_id").commit();
        com.pb.util.prefs.AppPrefs.INSTANCE.setCustomerId("pb-1");

        splash();

        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && started[0].getComponent() != null && BackGroundTaskService.class.getName().equals(started[0].getComponent().getClassName()));
        assertEquals("77", PrefsHelper.getUserId(app));
    }

    /** A passcode user: the splash opens sign-in, where the four digits typed go to userAuthenticate. */
    private LoginActivity signInWith(String passcode) throws Exception {
        PrefsHelper.putFlag(app, "passcode_protection", true);
        LoginActivity activity = launch(trackerFromAppStart(), LoginActivity.class);
        int[] ids = {R.id.pin_digit_1, R.id.pin_digit_2, R.id.pin_digit_3, R.id.pin_digit_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(passcode.substring(i, i + 1));
        }
        Keyboard.pressAction(activity.findViewById(R.id.pin_digit_4));
        until(() -> !server.posted("/user/userAuthenticate").isEmpty());
        assertTrue(server.posted("/user/userAuthenticate").get(0).contains(passcode));
        return activity;
    }

    @Test
    public void passcodeUserGoesToSignInAndEntersWithPasscode() throws Exception {
        server.answer("/user/userAuthenticate", "{\"status_code\":200,\"result\":true,\"userDetails\":{\"userId\":\"77\"}}");
        LoginActivity activity = signInWith("1234");
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A passcode user on a new phone (no tracker user kept): the sync the sign-in starts fails, the sign-in still goes on. */
    @Test
    public void newPhoneSignInGoesOnToTheDashboardWhenItsSyncFails() throws Exception {
        server.answer("/user/userAuthenticate", "{\"status_code\":200,\"result\":true,\"userDetails\":{\"userId\":\"77\"}}");
        server.answer("/transaction.listUserTransactions", 500, "{\"status_code\":500}");
        app.getSharedPreferences("PAISA TRACKER", 0).edit().remove("user_id").commit();
        LoginActivity activity = signInWith("1234");
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && BackGroundTaskService.class.getName().equals(started[0].getComponent().getClassName()));
        Robolectric.buildService(BackGroundTaskService.class, started[0]).create().startCommand(0, 1);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A passcode user on a new phone: the sync the sign-in starts stores the user's transactions, also beside one whose date does not read. */
    @Test
    public void newPhoneSignInStoresTheTransactionsBesideOneWithAnUnreadableDate() throws Exception {
        server.answer("/user/userAuthenticate", "{\"status_code\":200,\"result\":true,\"userDetails\":{\"userId\":\"77\"}}");
        server.answer("/transaction.listUserTransactions", "{\"status_code\":200,\"data\":["
                + "{\"transactionId\":\"t1\",\"transactionType\":\"DEBIT\",\"amount\":450.0,\"accountId\":\"a1\",\"createdOn\":\"2026/12/14 10:00:00\"},"
                + "{\"transactionId\":\"t2\",\"transactionType\":\"DEBIT\",\"amount\":99.0,\"accountId\":\"a1\",\"createdOn\":\"14 Dec 2026\"}]}");
        app.getSharedPreferences("PAISA TRACKER", 0).edit().remove("user_id").commit();
        signInWith("1234");
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && BackGroundTaskService.class.getName().equals(started[0].getComponent().getClassName()));
        Robolectric.buildService(BackGroundTaskService.class, started[0]).create().startCommand(0, 1);
        until(() -> !server.requestsTo("/application/sender/list").isEmpty());
        assertFalse(new TransactionDao(app).isEmpty());
    }

    @Test
    public void wrongPasscodeIsRefusedAndSignInStays() throws Exception {
        server.answer("/user/userAuthenticate", "{\"status_code\":200,\"result\":false,\"message\":\"Wrong passcode\"}");
        LoginActivity activity = signInWith("9999");
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity.getWindow().getDecorView(), "Wrong passcode"));
    }

    private static boolean shown(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shown(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The phone's SMS inbox: one bank message, one personal one. */
    public static class Inbox extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            long now = System.currentTimeMillis();
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "thread_id", "address", "body", "date", "read"});
            cursor.addRow(new Object[]{1, 10, "VM-HDFCBK", "Rs 450 debited from a/c XX12 at Cafe", now - 60000, 1});
            cursor.addRow(new Object[]{2, 11, "+919800000000", "see you at six", now - 120000, 0});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
