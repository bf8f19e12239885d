/*
 * Hosts AccountEditFragment for adding, importing or editing an account, copying the launching
 * intent's extras into the fragment arguments. The mode extra is required, since it is compared
 * without a null check; in edit mode the account detail parcelable is forwarded and the account
 * model is kept in accountDetails. A launch from a notification cancels that notification, and
 * back then opens MainActivity instead of just closing.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.runtime.NotificationHelper;

import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetailsModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;

import app.account.editor.AccountEditFragment;

public class AddAccountActivity extends BaseActivity {

    public boolean fromNotification;
    public AccountDetailsModel accountDetails;

    @Override
    public void init() {

    }

    @Override
    public void setViewData() {

    }

    @Override
    public void onBackPressed() {
        if (fromNotification) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558701);
        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Intent i1 = getIntent();
        fromNotification = i1.getBooleanExtra("from_notification", false);
        if (fromNotification) {
            NotificationHelper notificationHelper = new NotificationHelper(this);
            notificationHelper.cancel(getIntent().getIntExtra("notification_id", 0));
        }
        Bundle bundle = new Bundle();
        // Only edit mode forwards existing account data; the add and import modes started from
        // AccountActivity go without it.
        if (i1.getStringExtra("mode").equalsIgnoreCase(getString(R.string.edit_title))) {
            bundle.putParcelable(getString(R.string.account_detail), i1.getParcelableExtra(getString(R.string.account_detail)));
            accountDetails = i1.getParcelableExtra(getString(R.string.account_model));
        }
        bundle.putString("mode", i1.getStringExtra("mode"));
        // Defaults to false, so a caller that omits the flag gets the same arguments as the add
        // button in AccountActivity.
        bundle.putBoolean("bundle_data", i1.getBooleanExtra("bundle_data", false));
        Fragment accountFragment = new AccountEditFragment();
        accountFragment.setArguments(bundle);
        // Tagged with this activity's class name, not the fragment's.
        setFragment(accountFragment, getClass().getSimpleName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.add_account, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back, so the notification rule in onBackPressed applies
        // to it too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
