/*
 * Hosts one of two fragments chosen from the launching intent: a notifications list, or a web view
 * given a URL as an argument. onCreate sets up the layout and toolbar, then calls init, which
 * reads the intent extras and installs the fragment. Back handling pops the fragment back stack
 * before leaving the activity.
 */
package com.jalsania.paisatrackr.paisatracker.notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.jalsania.paisatrackr.base.activity.BaseActivity;

import notifications.NotificationsFragment;
import notifications.WebViewFragment;

public class NotificationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle("Notifications");
        init();
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // A missing extra defaults to true, so an intent without it shows the list.
        boolean fromNotification = intent.getBooleanExtra("show_all_notification", true);
        String url = "";
        // Keeps the URL empty rather than null when the extra is absent, so the web view fragment
        // receives a non-null string argument.
        if (intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url");
        }
        if (fromNotification) {
            setFragment(new NotificationsFragment(), "Notification");
        } else {
            Fragment fragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            fragment.setArguments(bundle);
            setFragment(fragment, WebViewFragment.class.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // With one back stack entry or none, the activity's default back behaviour runs instead of
        // a pop.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Handle back button for left menu
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void setViewData() {

    }
}
