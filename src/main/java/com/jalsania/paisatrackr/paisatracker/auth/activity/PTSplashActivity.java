/*
 * Decides where the app goes at launch. It stores the identity extras from the launching intent,
 * plays a bounce animation on the logo, and then opens the passcode login, starts a server sign-in
 * chain, or opens the main screen. The sign-in chain is asynchronous: each request sent through
 * the shared API client comes back to onSuccess keyed by its method path, and that branch sends
 * the next request. So checkUser leads to addUser or userAuthenticate, which leads to an SMS sync
 * service or an app-settings fetch, and a successful settings response opens MainActivity. Three
 * local broadcast receivers, registered in onCreate and unregistered in onDestroy, let background
 * work re-run routing or jump to the settings fetch, while PrefsHelper preferences carry the state
 * between steps.
 */
package com.jalsania.paisatrackr.paisatracker.auth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.network.model.SmsResponse;
import com.jalsania.paisatrackr.paisatracker.auth.model.CheckUserResponse;
import com.jalsania.paisatrackr.paisatracker.auth.model.SignupResponse;
import com.jalsania.paisatrackr.paisatracker.bills.models.GetAppSettingResponse;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;
import com.jalsania.paisatrackr.paisatracker.service.BackGroundTaskService;

import java.util.HashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import crypto.AesCipher;
import app.dao.TransactionDao;
import app.ui.loading.LoadingDialog;
import app.remoteconfig.PrefsHelper;
import app.splash.SplashCountdownTimer;

public class PTSplashActivity extends BaseActivity implements NetworkCallContext<Object> {
    /**
     * True until the first routeNextScreen call starts the logo animation, so later calls from the
     * broadcast receivers do not replay it.
     */
    public boolean animationPending = true;
    /**
     * Set only on the path where no user id is stored; onStop cancels it and clears the reference.
     */
    public CountDownTimer timer;
    public ContentLoadingProgressBar progressBar;
    public ImageView logoView;
    public TextView titleText;
    public static final int defaultFlag = 0;
    /**
     * Identity values copied from the launch intent in onCreate; they feed the checkUser, addUser
     * and userAuthenticate requests.
     */
    public String mobileNum;
    public String pbUserId, firstName,lastName, gender, email;
    /**
     * Passcode flag from the most recent checkUser response; it decides between the login screen
     * and authenticateUser.
     */
    public boolean passcodeSet;

    /**
     * The receivers are held in fields so the same instances registered in onCreate can be
     * unregistered in onDestroy.
     */
    public SmsSyncReceiver smsSyncReceiver = new SmsSyncReceiver();
    public DoneReceiver doneReceiver = new DoneReceiver();
    public LaunchNextScreenReceiver launchNextScreenReceiver = new LaunchNextScreenReceiver();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receivers are registered before routeNextScreen runs, so broadcasts from work started
        // during routing can reach this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(doneReceiver, new IntentFilter("broadcast_action_done"));
        LocalBroadcastManager.getInstance(this).registerReceiver(smsSyncReceiver, new IntentFilter("broadcast_action_sms_sync"));
        LocalBroadcastManager.getInstance(this).registerReceiver(launchNextScreenReceiver, new IntentFilter("broadcast_action_launch_next_screen"));

        mobileNum = getIntent().getStringExtra("mobile_num");
        pbUserId = getIntent().getStringExtra("pb_user_id");
        firstName = getIntent().getStringExtra("user_first_name");
        lastName = getIntent().getStringExtra("user_last_name");
        email = getIntent().getStringExtra("email_id");
        gender = getIntent().getStringExtra("user_gender");

        // The mobile number is stored without the emptiness check applied to the name, email and
        // gender fields below.
        PrefsHelper.setMobileNumber(PTSplashActivity.this,mobileNum);
        getIntent().getIntExtra("sub_fragment_id",0);

        // Each non-empty field among first name, last name, email and gender is stored here.
        if (firstName != null && !firstName.isEmpty()){
            PrefsHelper.setPref(PTSplashActivity.this, "user_first_name",firstName);
        }
        if (lastName != null && !lastName.isEmpty()){
            PrefsHelper.setPref(PTSplashActivity.this, "user_last_name",lastName);
        }
        if (email != null && !email.isEmpty()) {
            PrefsHelper.setPref(PTSplashActivity.this, "email_id",email);
        }
        if (gender != null && !gender.isEmpty()){
            PrefsHelper.setPref(PTSplashActivity.this, "user_gender",gender);
        }
        // The user id extra is written without the emptiness check used for the fields above.
        PrefsHelper.setPref(PTSplashActivity.this, "pb_user_id",pbUserId);
        // The layout must be set before init, which looks up the logo, progress bar and title
        // views in it.
        setContentView(R.layout.pt_activity_splash_screen);
        init();
        routeNextScreen();
    }
    @Override
    public final void onDestroy() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(smsSyncReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(launchNextScreenReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(doneReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void init() {
        logoView = findViewById(R.id.top_logo);
        progressBar = findViewById(R.id.cl_progress_bar);
        titleText = findViewById(R.id.splash_text);
    }

    @Override
    public final void setViewData() {

    }

    public final void routeNextScreen() {
        View logo = logoView;
        if (animationPending) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The logo travels down by half the screen height minus 50 pixels. For example, on a
            // display 1920 pixels tall it moves 910 pixels, starting after 500 ms and lasting 1200
            // ms, and fill-after keeps it at the end position.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, (metrics.heightPixels / 2) - 50);
            animation.setStartOffset(500);
            animation.setDuration(1200);
            animation.setFillAfter(true);
            animation.setInterpolator(new BounceInterpolator());
            logo.startAnimation(animation);
            animationPending = false;
        }
        // Once a user id exists and startBackgroundService has set the thirty-day SMS flag,
        // routing returns here without navigating, and the next step is left to a broadcast or
        // network callback.
        if(!TextUtils.isEmpty(PrefsHelper.getUserId(PTSplashActivity.this)) && PrefsHelper.getFlag(PTSplashActivity.this,"THIRTY_DAY_SMS")){
            return;
        }

        // The passcode flag is written by the checkUser and app-settings responses. When it is on,
        // the login screen replaces this one and receives the user id.
        if (PrefsHelper.getFlag(this, "passcode_protection")) {
            Intent intent = new Intent(PTSplashActivity.this, LoginActivity.class);
            intent.putExtra("mode", false);
            intent.putExtra("pb_user_id", pbUserId);
            startActivity(intent);
            finish();
        } else {
            // With no stored user id, the server is asked whether this mobile number is
            // registered, and the answer arrives in the /user.checkUser branch of onSuccess.
            if(PrefsHelper.getUserId(PTSplashActivity.this).isEmpty()) {
                // The timer is kept in a field so onStop can cancel it.
                timer = new SplashCountdownTimer(this).start();
                HashMap<String,String> request = new HashMap<>();
                request.put(getString(R.string.param_mobile),mobileNum);
                // Here the mobile map goes in the slot after buildRequestParams, as in
                // fetchAppSettings, while addUser and userAuthenticate pass their maps in the slot
                // before it.
                BaseNetworkRequest<Object> baseNetworkRequest = new BaseNetworkRequest(PTSplashActivity.this, "/user.checkUser",
                        PTSplashActivity.this, null, buildRequestParams(), request, CheckUserResponse.class);
                BaseApplication.getApiClient().execute(baseNetworkRequest, "https://api.ledgerapp.example/");
            } else {
                TransactionDao transactionDao = new TransactionDao(PTSplashActivity.this);
                // An empty local transaction store triggers the SMS sync service before the
                // settings check below.
                boolean isEmpty = transactionDao.isEmpty();
                if (isEmpty){
                    startBackgroundService(PrefsHelper.getUserId(PTSplashActivity.this));
                }
                // Saved settings lead straight to MainActivity. Otherwise the settings are
                // fetched, and their success branch opens MainActivity.
                if(!PrefsHelper.getFlag(PTSplashActivity.this, "is_setting_saved")){
                    fetchAppSettings();
                } else {
                    Intent intent = new Intent(PTSplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Returns a fresh mutable map holding only show_progress=false, which is passed with every
     * request this screen makes, so no two requests share one map.
     */
    public final HashMap<String, String> buildRequestParams() {
        return new java.util.HashMap<String, String>(java.util.Collections.singletonMap("show_progress", "false"));
    }

    @Override
    public final void onSuccess(Object response, final String method) {
        // The method path tells which request a response belongs to, and it is compared without
        // regard to case.
        if(method.equalsIgnoreCase("/user.checkUser")){
            CheckUserResponse commonResponse = (CheckUserResponse)response;
            if(commonResponse!=null){
                // The passcode flag is saved before the result is checked, so it is stored for
                // both existing and unknown users.
                passcodeSet = commonResponse.isPasscodeSet();
                PrefsHelper.putFlag(this, "passcode_protection",passcodeSet);
                // A true result leads to sign-in, either through the login screen or through
                // authenticateUser, while a false result creates the account through addUser.
                if (commonResponse.getResult()){
                    PrefsHelper.putFlag(PTSplashActivity.this, "is_user_exist", commonResponse.getResult());
                    if (passcodeSet){
                        Intent intent = new Intent(PTSplashActivity.this, LoginActivity.class);
                        intent.putExtra("mode", false);
                        startActivity(intent);
                        finish();
                    } else {
                        authenticateUser();
                    }
                }
                else{
                    // The signup request sends every identity field taken from the intent,
                    // including any that were absent.
                    HashMap<String,String> request = new HashMap<>();
                    request.put(getString(R.string.param_pb_id),pbUserId);
                    request.put(getString(R.string.param_mobile),mobileNum);
                    request.put(getString(R.string.param_first_name),firstName);
                    request.put(getString(R.string.param_last_name),lastName);
                    request.put(getString(R.string.param_gender),gender);
                    request.put(getString(R.string.param_email), email);
                    BaseNetworkRequest<Object> baseNetworkRequest = new BaseNetworkRequest(PTSplashActivity.this, "/user.addUser",
                            PTSplashActivity.this, request, buildRequestParams(), null, SignupResponse.class);
                    BaseApplication.getApiClient().execute(baseNetworkRequest, "https://api.ledgerapp.example/");
                }
            }else{
                com.google.android.material.snackbar.Snackbar.make(progressBar, commonResponse != null ?commonResponse.getMessage() : getString(R.string.common_error_msg), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if(method.equalsIgnoreCase("/user/userAuthenticate")){
            CheckUserResponse commonResponse = (CheckUserResponse)response;
            if(commonResponse!=null){
                // The server profile overwrites the locally stored fields, including the user id
                // that fetchAppSettings and routeNextScreen read.
                if(commonResponse.getUserDetails() != null){
                    CheckUserResponse.UserDetails userDetails = commonResponse.getUserDetails();
                    PrefsHelper.setPref(PTSplashActivity.this, "email_id",userDetails.getEmailId());
                    PrefsHelper.setPref(PTSplashActivity.this, "user_first_name",userDetails.getFirstName());
                    PrefsHelper.setPref(PTSplashActivity.this, "user_last_name",userDetails.getLastName());
                    PrefsHelper.setPref(PTSplashActivity.this, "mobile_num",userDetails.getMobileNo());
                    PrefsHelper.setPref(PTSplashActivity.this, "user_gender",userDetails.getGender());
                    PrefsHelper.setUserId(PTSplashActivity.this, userDetails.getUserId());
                }
                SharedPreferences sharedPreferences = getSharedPreferences("PAISA TRACKER", Context.MODE_PRIVATE);
                // The first-time key defaults to true when absent, so sign-in on a fresh install
                // starts the SMS sync. The uploadSMS branch calls clearUserFirstTime.
                if(sharedPreferences.getBoolean("user_first_time",true)){
                    startBackgroundService(PrefsHelper.getUserId(PTSplashActivity.this));
                } else {
                    fetchAppSettings();
                }
            }else{
                com.google.android.material.snackbar.Snackbar.make(progressBar, commonResponse != null ?commonResponse.getMessage() : getString(R.string.common_error_msg), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
        else if(method.equalsIgnoreCase("/app.getAppSettings")){
            GetAppSettingResponse commonResponse = (GetAppSettingResponse) response;
            if(commonResponse!=null){
                // This flag lets later launches skip this request and go straight to MainActivity
                // from routeNextScreen.
                PrefsHelper.putFlag(this, "is_setting_saved",true);
                PrefsHelper.putFlag(this, "is_show_balance",commonResponse.getHideBalance());
                PrefsHelper.putFlag(this, "passcode_protection",commonResponse.isPasscodeSet());
                PrefsHelper.putFlag(this, "is_show_income",commonResponse.getHideIncome());
                PrefsHelper.putFlag(this, "send_notification",commonResponse.getCashSpendNotification());

                // Without a proximity sensor, protect_income is forced off whatever the server
                // returned.
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)){
                    PrefsHelper.putFlag(this, "protect_income",false);
                } else {
                    PrefsHelper.putFlag(this, "protect_income",commonResponse.getProtect());
                }

                Intent intent = new Intent(PTSplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }else{
                com.google.android.material.snackbar.Snackbar.make(progressBar, commonResponse != null ?commonResponse.getMessage() : getString(R.string.common_error_msg), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if(method.equalsIgnoreCase("/sms.uploadSMS")){
            SmsResponse commonResponse = (SmsResponse) response;
            if (commonResponse != null){
                // The first-time marker is cleared on any non-null upload response. The sync date
                // and the insert happen only when at least one transaction came back, and settings
                // are fetched in either case.
                PrefsHelper.clearUserFirstTime(PTSplashActivity.this);
                TransactionDao transactionDao = new TransactionDao(getApplicationContext());
                if(commonResponse.getTransactionModels() != null && commonResponse.getTransactionModels().length > 0){
                    PrefsHelper.setSmsSyncDate(PTSplashActivity.this,System.currentTimeMillis());
                    transactionDao.insertTransactions(commonResponse.getTransactionModels());
                }
                fetchAppSettings();
            }else{
                com.google.android.material.snackbar.Snackbar.make(progressBar, commonResponse != null ?commonResponse.getMessage() : getString(R.string.common_error_msg), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }

        }else if(method.equalsIgnoreCase("/user.addUser")){
            SignupResponse commonResponse = (SignupResponse)response;
            if(commonResponse!=null){
                // The new id is stored before authenticateUser runs. That response overwrites it
                // with the id from its user details when they are present.
                PrefsHelper.setUserId(PTSplashActivity.this, commonResponse.getUserId());
                authenticateUser();
            }else{
                com.google.android.material.snackbar.Snackbar.make(progressBar, commonResponse != null ?commonResponse.getMessage() : getString(R.string.common_error_msg), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the mobile number in plain form and the user id encrypted with AesCipher, and the
     * /user/userAuthenticate branch of onSuccess handles the response.
     */
    public final void authenticateUser() {
        HashMap<String, String> request = new HashMap<>();
        request.put(getString(R.string.param_mobile), mobileNum);
        request.put(getString(R.string.param_pb_id), new AesCipher(PTSplashActivity.this).encrypt(pbUserId));
        BaseNetworkRequest<Object> baseNetworkRequest = new BaseNetworkRequest(PTSplashActivity.this, "/user/userAuthenticate",
                PTSplashActivity.this, request, buildRequestParams(), null, CheckUserResponse.class);
        BaseApplication.getApiClient().execute(baseNetworkRequest, "https://api.ledgerapp.example/");
    }

    /**
     * Reads the user id from preferences when it is called, so the id must already be stored by
     * the addUser or userAuthenticate branch or by an earlier launch.
     */
    public final void fetchAppSettings() {
        HashMap<String, String> request = new HashMap<>();
        request.put("userId", PrefsHelper.getUserId(PTSplashActivity.this));
        BaseNetworkRequest<Object> baseNetworkRequest = new BaseNetworkRequest(PTSplashActivity.this, "/app.getAppSettings",
                PTSplashActivity.this, null, buildRequestParams(), request, GetAppSettingResponse.class);
        BaseApplication.getApiClient().execute(baseNetworkRequest, "https://api.ledgerapp.example/");
    }

    @Override
    public final void onError(Object failMessage, String method) {
        // Both error callbacks show the message and close this screen. The message's toString is
        // called directly on the value passed in.
        android.widget.Toast.makeText(PTSplashActivity.this, failMessage.toString(), android.widget.Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final void onResponseError(Object errorMessage, String method) {
        android.widget.Toast.makeText(PTSplashActivity.this, errorMessage.toString(), android.widget.Toast.LENGTH_SHORT).show();
        finish();
    }
    @Override
    public final void onStop() {
        super.onStop();
        // Stops the countdown when the screen leaves view. Clearing the field lets the null check
        // stay correct on a later stop.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Sets the running flag and the thirty-day SMS flag first, and the second one makes later
     * routeNextScreen calls return early. The mobile number, user id and email come from
     * preferences and fall back to the intent extras when they are empty. Gender starts from the
     * stored int (1 gives the cl_mr string, any other value gives cl_ms) and is replaced by the
     * intent's gender text when that text is present. Any exception is printed and swallowed, so
     * the flags may already be set when starting the service fails.
     */
    public final void startBackgroundService(String userId) {
        try {
            PrefsHelper.putFlag(PTSplashActivity.this, "back_ground_service_running",true);
            PrefsHelper.putFlag(PTSplashActivity.this, "THIRTY_DAY_SMS",true);
            Intent backgroundService = new Intent(PTSplashActivity.this, BackGroundTaskService.class);
            String mobile_number = PrefsHelper.getMobileNumber(PTSplashActivity.this);
            String pbCustomerId = PrefsHelper.getPbCustomerId(PTSplashActivity.this);
            SharedPreferences sharedPreferences = getSharedPreferences("PAISA TRACKER", Context.MODE_PRIVATE);
            int gender = sharedPreferences.getInt("user_gender_type",1);
            String genderName;
            if (gender == 1)
            {
                genderName = getString(R.string.cl_mr);
            } else {
                genderName = getString(R.string.cl_ms);
            }
            String email_id = PrefsHelper.getStringPref(this, "email_id");
            if (getIntent() != null){
                if (TextUtils.isEmpty(mobile_number)){
                    mobile_number = getIntent().getStringExtra("mobile_num");
                }
                if (TextUtils.isEmpty(pbCustomerId)){
                    pbCustomerId = getIntent().getStringExtra("pb_user_id");
                }
                if (TextUtils.isEmpty(email_id)){
                    email_id = getIntent().getStringExtra("email_id");
                }
                if (!TextUtils.isEmpty(getIntent().getStringExtra("user_gender"))){
                    genderName = getIntent().getStringExtra("user_gender");
                }
            }
            backgroundService.putExtra("mobile_num",mobile_number);
            backgroundService.putExtra("pb_user_id",pbCustomerId);
            backgroundService.putExtra("user_gender",genderName);
            backgroundService.putExtra("email_id",email_id);
            // The action tells the service which job to run, here the transaction listing path.
            backgroundService.setAction("/transaction.listUserTransactions");
            startService(backgroundService);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Re-runs routing when the done broadcast arrives; the early return in routeNextScreen still
     * applies.
     */
    class DoneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // route next screen here
            routeNextScreen();
        }
    }

    /**
     * Dismisses the shared loading dialog, then fetches settings, and their success opens the main
     * screen.
     */
    class LaunchNextScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoadingDialog.dismissLoading();
            fetchAppSettings();
        }
    }

    /**
     * Re-runs routing when the SMS sync broadcast arrives, just as DoneReceiver does.
     */
    class SmsSyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // route next screen here
            routeNextScreen();
        }
    }
}
