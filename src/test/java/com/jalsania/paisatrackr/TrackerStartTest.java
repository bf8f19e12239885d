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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.paisatracker.aboutUs.activity.TermsActivity;
import com.jalsania.paisatrackr.paisatracker.auth.activity.LoginActivity;
import com.jalsania.paisatrackr.paisatracker.auth.activity.PTSplashActivity;
import com.jalsania.paisatrackr.paisatracker.auth.activity.SwaperActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;
import com.jalsania.paisatrackr.paisatracker.service.BackGroundTaskService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import app.dao.MoneyTrackerDbHelper;
import app.dao.TransactionDao;
import app.remoteconfig.PrefsHelper;
import testsupport.StandInBackend;
import validation.NameValidator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The tracker's way in: intro, splash (user check, sign-up, SMS upload) and passcode sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerStartTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MoneyTrackerDbHelper.instance = null;
        BaseApplication.helper = null;
        NameValidator.isLoginCreated = false;
        // the host app's stored cipher key and IV (crypto.AesCipher reads them to encrypt the pb id)
        app.getSharedPreferences("paisa_bazaar_imp_file", 0).edit()
                .putString("aes_key", android.util.Base64.encodeToString("0123456789abcdef".getBytes(), android.util.Base64.NO_WRAP))
                .putString("Initial_vactor", android.util.Base64.encodeToString("fedcba9876543210".getBytes(), android.util.Base64.NO_WRAP))
                .commit();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void introContinueWithSmsPermissionOpensTrackerSplash() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        Intent start = new Intent(app, SwaperActivity.class).putExtra("mobile_num", "9876543210");
        SwaperActivity intro = Robolectric.buildActivity(SwaperActivity.class, start).setup().get();

        intro.viewPager.setCurrentItem(2);
        assertTrue(intro.continueButton.isShown());
        intro.continueButton.performClick();

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(PTSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", next.getStringExtra("mobile_num"));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void introSkipOpensTheTermsList() {
        SwaperActivity intro = Robolectric.buildActivity(SwaperActivity.class).setup().get();
        intro.skipText.performClick();

        Intent terms = shadowOf(intro).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        TermsActivity activity = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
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

        Intent start = new Intent(app, PTSplashActivity.class).putExtra("mobile_num", "9876543210")
                .putExtra("pb_user_id", "pb-1").putExtra("user_first_name", "Asha");
        ActivityController<PTSplashActivity> splash = Robolectric.buildActivity(PTSplashActivity.class, start).setup();

        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        Intent serviceIntent = started[0];
        assertEquals(BackGroundTaskService.class.getName(), serviceIntent.getComponent().getClassName());
        assertEquals("77", PrefsHelper.getUserId(app));

        Robolectric.buildService(BackGroundTaskService.class, serviceIntent).create().startCommand(0, 1);
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);

        String upload = backend.server.posted("/sms.uploadUserServiceSms").get(0);
        assertTrue(upload, upload.contains("Rs 450 debited"));
        assertFalse(upload, upload.contains("see you"));
        assertFalse(new TransactionDao(app).isEmpty());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passcodeUserGoesToSignInAndEntersWithPasscode() throws Exception {
        PrefsHelper.putFlag(app, "passcode_protection", true);
        PrefsHelper.setUserId(app, "77");
        PTSplashActivity splash = Robolectric.buildActivity(PTSplashActivity.class).setup().get();
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        backend.server.answer("/user/userAuthenticate", "{\"status_code\":200,\"result\":true,\"userDetails\":{\"userId\":\"77\"}}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.pin_digit_1, R.id.pin_digit_2, R.id.pin_digit_3, R.id.pin_digit_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(String.valueOf(i + 1));
        }
        ((EditText) activity.findViewById(R.id.pin_digit_4)).onEditorAction(EditorInfo.IME_ACTION_GO);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(backend.server.posted("/user/userAuthenticate").get(0).contains("1234"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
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
