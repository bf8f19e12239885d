/*
 * Hosts the settings fragment and routes CSV export requests to it from activity and permission
 * results. onCreate reads whether the launch came from a notification, cancels that notification,
 * creates the fragment and then calls init, which updates the notification status and installs the
 * fragment. The fromNotification flag later makes back navigation open MainActivity instead of
 * using the back stack.
 */
package com.jalsania.paisatrackr.paisatracker.other.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import app.runtime.ActivityCompatHelper;
import app.runtime.NotificationHelper;

import com.jalsania.main.base.utils.PreferenceUtils;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;

import app.settings.SettingsFragment;

import compat.ContextHelper;

public class AppSettingActivity extends BaseActivity {
    public boolean fromNotification, isActive = true;
    public SettingsFragment settingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setActionBar(R.id.toolbar);
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        if (fromNotification) {
            // The id arrives as an int extra defaulting to 0, separate from the string extra that
            // init reads under a resource key.
            int notification_id = getIntent().getIntExtra("notification_id", 0);
            new NotificationHelper(this).cancelNotification(notification_id);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getString(R.string.setting_string));
        // Created before init because init installs this instance and the result callbacks later
        // call exportCsv on it.
        settingFragment = new SettingsFragment();
        init();
    }

    @Override
    public void init() {
        if (getIntent().getBooleanExtra("from_notification", false)) {
            // Any exception here is printed and swallowed, so the settings fragment is still
            // installed.
            try {
                updateNotificationStatus(getIntent().getStringExtra(getString(R.string.notification_id)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setFragment(settingFragment, "Application_setting");
    }

    @Override
    public void setViewData() {

    }

    //Runtime Permission related methods
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request 11101 with RESULT_OK passes the picked Uri to the export. A null
        // intent skips the export entirely.
        if (i == 11101 && i2 == RESULT_OK) {
            if (intent != null) {
                Uri data = intent.getData();
                settingFragment.exportCsv(data);
            }
        } else if (i != 11101 && ContextHelper.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            settingFragment.exportCsv(null);
        }
    }

    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        // Acts only for request 1000 with a non-empty result array and when the rationale check
        // returns false; otherwise nothing happens.
        if (i == 1000 && iArr.length > 0 && !ActivityCompatHelper.RationaleHelper.checkShouldShowRequestPermissionRationale(AppSettingActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (ContextHelper.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                settingFragment.exportCsv(null);
            } else {
                // When the permission check does not return 0, an ext_storage flag is stored in
                // preferences instead of exporting.
                PreferenceUtils.putBoolean(this, "ext_storage", true);
            }
        }

    }

    public void onBackPressed() {
        // Coming from a notification always opens MainActivity and finishes, whatever the back
        // stack holds.
        if (fromNotification) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
