/*
 * Hosts either the sign-in fragment or the user-details fragment, chosen by the boolean "mode"
 * extra. A static flag on NameValidator allows only one login screen at a time: the first instance
 * sets the flag and records that it owns it, and any instance created while the flag is set
 * finishes at once. Only the owning instance clears the flag in onDestroy. Back and the home
 * button pop the fragment back stack, or finish the activity when one entry or none remains.
 */
package com.jalsania.paisatrackr.paisatracker.auth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.user.ui.SignInFragment;
import app.user.ui.UserDetailsFragment;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.pb.core.utils.Logger;

import validation.NameValidator;

public class LoginActivity extends BaseActivity {

    /**
     * True only in the instance that set NameValidator.isLoginCreated. This keeps a duplicate that
     * finished early from clearing the flag the live screen still holds.
     */
    private boolean ownsLoginFlag;

    @Override
    public final void init() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity);
        Logger.INSTANCE.getLogTreeBroadcaster().debug("IS_PT_LOGIN_CREATED:onCreate");
        // Only one login screen may be alive at a time
        if (NameValidator.isLoginCreated) {
            finish();
        } else {
            NameValidator.isLoginCreated = true;
            ownsLoginFlag = true;
            // A missing extra counts as false and opens SignInFragment. True opens
            // UserDetailsFragment, which receives the mode in its arguments.
            boolean mode = getIntent().getBooleanExtra("mode", false);
            if (!mode) {
                setFragment(new SignInFragment(), SignInFragment.class.getSimpleName());
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("mode", mode);
                UserDetailsFragment userDetailsFragment = new UserDetailsFragment();
                userDetailsFragment.setArguments(bundle);
                setFragment(userDetailsFragment, UserDetailsFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public final void setViewData() {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calculator, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the flag unconditionally would let a duplicate's onDestroy release a flag still
        // held by the live instance.
        if (ownsLoginFlag) {
            NameValidator.isLoginCreated = false;
        }
        Logger.INSTANCE.getLogTreeBroadcaster().debug(new StringBuilder().append("IS_PT_LOGIN_CREATED:  onDestroy-S:: ").append(NameValidator.isLoginCreated).toString());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the home button has an action; every item still returns true, which marks it
        // handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    public final void onBackPressed() {
        // With more than one back stack entry this pops the top fragment; with one entry or none,
        // the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();
        Logger.INSTANCE.getLogTreeBroadcaster().debug(new StringBuilder().append("IS_PT_LOGIN_CREATED:  onBackPressed-S: ").append(NameValidator.isLoginCreated).toString());

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.INSTANCE.getLogTreeBroadcaster().debug(new StringBuilder().append("IS_PT_LOGIN_CREATED:  onNewIntent-S: ").append(NameValidator.isLoginCreated).toString());
    }
}
