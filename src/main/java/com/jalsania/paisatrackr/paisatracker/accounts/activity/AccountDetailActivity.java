/*
 * Hosts AccountDetailFragment with the nested bundle_data bundle from the launching intent, and
 * sends an SMS through smsPresenter once SEND_SMS is granted. Request code 1000 drives both the
 * return path in onActivityResult and the permission dialog path in onRequestPermissionsResult,
 * and both end in smsPresenter.sendSms. smsPresenter is not assigned here; only onActivityResult
 * checks it for null. Back presses are first offered to the fragment, which decides whether the
 * activity may pop or finish.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.runtime.ActivityCompatHelper;

import com.jalsania.main.base.utils.PreferenceUtils;
import com.jalsania.paisatrackr.base.activity.BaseActivity;

import app.permission2.PermissionRequester;

import app.account.BankSmsFragment;

import app.account.editor.AccountDetailFragment;

public class AccountDetailActivity extends BaseActivity {
    public PermissionRequester permissionHelper;
    public BankSmsFragment smsPresenter;

    @Override
    public void init() {
        Fragment accountFragment = new AccountDetailFragment();
        // The fragment gets the inner bundle stored under bundle_data, not the whole extras; a
        // launch without extras throws here.
        accountFragment.setArguments(getIntent().getExtras().getBundle("bundle_data"));
        setFragment(accountFragment, AccountDetailFragment.class.getSimpleName());
    }

    @Override
    public void setViewData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a return under request 1000 the grant is checked again rather than relying on
        // resultCode.
        if (requestCode == 1000 && permissionHelper.isPermissionGranted(Manifest.permission.SEND_SMS)) {
            if (smsPresenter != null) {
                smsPresenter.sendSms();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && requestCode == 1000) {
            int flag = ActivityCompatHelper.STATE;
            // Acts only when the system would not show a rationale: a current grant sends the SMS,
            // and a refusal is stored under sms_check.
            if (!ActivityCompatHelper.PermissionRationale.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(AccountDetailActivity.this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
                    smsPresenter.sendSms();
                } else {
                    // permission not granted
                    PreferenceUtils.putBoolean(this, "sms_check", true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the fragment returns true, back pops one entry if more than one is stacked,
        // otherwise the activity finishes.
        if (((AccountDetailFragment) getSupportFragmentManager().findFragmentByTag(AccountDetailFragment.class.getSimpleName())).onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558701);
        setActionBar(R.id.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Created before init and before any result callback, since onActivityResult uses it to
        // check the grant.
        permissionHelper = new PermissionRequester(this);
        init();
    }
}
