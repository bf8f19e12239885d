/*
 * Base screen for the app's activities. On create it sets window and transition behaviour. On
 * create and after pause it stores the current time as the background-session time in preferences.
 * A user status object is read from the "user_status" preference as JSON on create and resume and
 * written back on pause, so a change made on one screen reaches the next one that resumes. Back
 * and the toolbar home button both finish the activity.
 */
package com.jalsania.main.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.dialog.BackHandlingFragment;

import com.google.gson.Gson;
import com.jalsania.main.R;
import com.jalsania.main.MutualFund.Authentication.models.userStatus.UserStatusData;
import com.jalsania.main.base.utils.PreferenceUtils;

@Deprecated
public abstract class BaseActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, BackHandlingFragment.BackHandlerInterface {
    /**
     * Null until a non-empty "user_status" string is found in preferences, so subclasses must
     * check for null before use.
     */
    public UserStatusData userStatus;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, so the screen closes even when that
        // handling only pops a fragment.
        finish();
    }


    @Override
    public final void onBackStackChanged() {
        BackHandlingFragment backHandlingFragment = (BackHandlingFragment) (getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(2130772026, 2130772018);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        PreferenceUtils.setBackgroundSession(getApplicationContext(), System.currentTimeMillis());
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } catch (Exception e) {
            // Any exception from the window flag changes is caught and ignored, so setup
            // continues.
            e.getMessage();
        }
        String userStatusStr = PreferenceUtils.getString2(this, "user_status");
        if (!TextUtils.isEmpty(userStatusStr)) {
            userStatus = new com.google.gson.Gson().fromJson(userStatusStr, UserStatusData.class);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        if (item.getItemId() == android.R.id.home) {
            // super is still called after finish, so the item also reaches the default handling.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (userStatus != null) {
            // Saved before super.onPause so the next activity's onCreate or onResume reads the
            // latest status.
            PreferenceUtils.putString(BaseActivity.this, "user_status", new Gson().toJson(userStatus));
        }
        overridePendingTransition(2130772017, 2130772027);
        super.onPause();
        PreferenceUtils.setBackgroundSession(getApplicationContext(), System.currentTimeMillis());
    }

    @Override
    public final void onResume() {
        String userStatusStr = PreferenceUtils.getString2(BaseActivity.this, "user_status");
        if (!TextUtils.isEmpty(userStatusStr)) {
            userStatus = new com.google.gson.Gson().fromJson(userStatusStr, UserStatusData.class);
        }
        super.onResume();

    }

    public void setActionBar(int lightIcon) {
        // Must be called after setContentView with a layout that includes R.id.myIncludeToolbar.
        Toolbar toolbar = findViewById(R.id.myIncludeToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
