/*
 * Hosts the dashboard behind a navigation drawer and routes a launch request to other screens.
 * startLaunch records the launch type and the last salary, then creates a LocationHelper with this
 * activity as its StringPairListener. If a salary is known it asks that helper for location;
 * otherwise it calls onPair with empty coordinates. onPair then broadcasts a credit-card launch,
 * shows a date-of-birth dialog, or starts an activity found by class name. The permission and
 * activity-result callbacks forward to the helper once it exists.
 */
package com.jalsania.paisatrackr.paisatracker.dashbord.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.dashboard.DashboardFragment;
import app.dao.TransactionDao;
import app.location.LocationHelper;
import app.remoteconfig.PrefsHelper;
import app.ui3.StringPairListener;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.drawer.NavigationDrawer;


import dialogs.DobDialogFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Calendar;

public class MainActivity extends NavigationDrawer implements StringPairListener {

    public int launchType;
    public LocationHelper locationManager;
    /**
     * Holds the last salary read from TransactionDao; only values above 0 count as a known salary.
     */
    public double netWorth;

    public final void startLaunch(int launchType) {
        this.launchType = launchType;
        locationManager = new LocationHelper(this, this);
        TransactionDao transactionDao = new TransactionDao(this);
        netWorth = transactionDao.getLastSalary();
        // With no salary, onPair runs at once with empty strings, which every later
        // TextUtils.isEmpty check treats as no location.
        if (netWorth > 0.0) {
            locationManager.fetchLocationIfGranted();
        } else {
            onPair("", "");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After any activity result, permissions are checked again once startLaunch has run.
        if (locationManager != null) {
            locationManager.continueLocationFlow();
        }
    }

    @Override
    public final void onBackPressed() {
        DashboardFragment dashboardFragment = (DashboardFragment)
                getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getSimpleName());
        // Back only pops or finishes when the dashboard fragment's onBackPressed returns true; if
        // it returns false or the fragment is not found, nothing happens here.
        if(dashboardFragment!=null&&dashboardFragment.onBackPressed()){
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else
                finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.tool_view);
        setSupportActionBar(toolbar);
        ImageView menuImage = (ImageView) findViewById(R.id.menu);
        ImageView christmasWish = (ImageView) findViewById(R.id.chr);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 makes December 12; days 23 to 31 of it pick
        // the second header image, and all other days use the first.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        if (month == 12 && date > 22 && date <= 31) {
            christmasWish.setImageResource(R.drawable.header_christmas2);
        } else {
            christmasWish.setImageResource(R.drawable.header_christmas);
        }
        menuImage.setOnClickListener(this);
        findViewById(R.id.pm).setOnClickListener(this);
        findViewById(R.id.rm).setOnClickListener(this);
        // Runs after the toolbar and click listeners are set, and before the dashboard fragment is
        // added.
        init();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Tagged with the class's simple name, so onBackPressed can find it by the same tag.
        setFragment(new DashboardFragment(), DashboardFragment.class.getSimpleName());
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only startLaunch's location flow asks for permissions here.
        if (locationManager != null) {
            locationManager.onRequestPermissionsResult(requestCode, grantResults);
        }
    }


    /**
     * The credit-card launch broadcast: salary (when above 0) and the longitude (when a location is
     * known) go with it.
     */
    public static void sendCreditCardLaunch(Context context, double salary, String latitude, String longitude) {
        Intent intent = new Intent("broadcast_launch_activity");
        intent.putExtra("activity_name", "credit_card");
        // The salary is rounded and sent as text, so 45000.6 becomes "45001"; a salary of 0 or
        // less adds no extra.
        if (salary > 0.0) {
            intent.putExtra(context.getString(R.string.broadcast_args_salary),
                    "" + Math.round(salary));
        }
        if (!TextUtils.isEmpty(latitude)) {
            intent.putExtra(context.getString(R.string.broadcast_args_longitude), longitude);
        }
        // Sent through LocalBroadcastManager, so only receivers registered inside this app process
        // get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onPair(String latitude, String longitude) {
        Intent intent = null;
        // Launch types 1, 4, 5 and 6 are passed on by broadcast, 7 opens the savings account flow
        if (launchType == 1
                || launchType == 4
                || launchType == 5
                || launchType == 6) {
            sendCreditCardLaunch(this, netWorth, latitude, longitude);
        } else if (launchType == 7) {
            // The dialog opens only when salary and location are both known and no dob is saved,
            // and it receives all three values. Every other type 7 case goes straight to the
            // activity.
            if (netWorth > 0.0 && !TextUtils.isEmpty(latitude) &&TextUtils.isEmpty(PrefsHelper.getStringPref(this, "dob"))) {
                DobDialogFragment dobDialogFragment = new DobDialogFragment();
                dobDialogFragment.salary = netWorth;
                dobDialogFragment.latitude = latitude;
                dobDialogFragment.longitude = longitude;
                dobDialogFragment.show(getSupportFragmentManager(), dobDialogFragment, DobDialogFragment.class.getSimpleName());
            } else {
                try {
                    // The target activity is looked up by name at run time; if the class is
                    // absent, intent stays null and nothing is started.
                    Class<?> cls = Class.forName("com.melveTix.reactNative.PbReactNativeEntryActivity");
                    intent = new Intent(this, cls);
                    intent.putExtra("REACT_NATIVE_STACK_NAME", "savings_account");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only type 7 with a resolved class gets past this check; the dialog branch and the
        // broadcast branch leave intent null.
        if (intent != null && launchType == 7) {
            intent.putExtra(getString(R.string.broadcast_args_from_paisa_tracker), true);
            // Same rounding as the broadcast: the whole-number salary is sent as text, and only
            // when above 0.
            if (netWorth > 0.0) {
                intent.putExtra(getString(R.string.broadcast_args_salary),
                        "" + Math.round(netWorth));
            }
            if (!TextUtils.isEmpty(latitude)) {
                intent.putExtra(getString(R.string.broadcast_args_latitude), latitude);
                intent.putExtra(getString(R.string.broadcast_args_longitude), longitude);
            }
            // A saved dob is forwarded, so the started screen receives it without asking again.
            if (!TextUtils.isEmpty(PrefsHelper.getStringPref(this, "dob")))
                intent.putExtra(getString(R.string.broadcast_args_dob),
                        PrefsHelper.getStringPref(this, "dob"));
            startActivity(intent);
        }
    }

}
