/*
 * Signs a user in with a four-digit passcode typed into four single-character fields. The
 * passcode, the stored mobile number and an AES-encrypted customer id go to
 * "/user/userAuthenticate", and every reply comes back to onSuccess, which picks its branch by the
 * endpoint path. On a first sign-in, when no user id is stored, it saves the returned details and
 * starts BackGroundTaskService. Three local-broadcast receivers then dismiss the loader and either
 * open MainActivity or fetch the app settings. A returning user, or a settings reply, opens
 * MainActivity and finishes the host activity. The receivers are registered in onCreateView and
 * removed in onDestroy.
 */
package app.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.network.model.SmsResponse;
import com.jalsania.paisatrackr.paisatracker.auth.model.CheckUserResponse;
import com.jalsania.paisatrackr.paisatracker.bills.models.GetAppSettingResponse;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;
import com.jalsania.paisatrackr.paisatracker.service.BackGroundTaskService;

import app.dao.TransactionDao;
import app.remoteconfig.PrefsHelper;
import app.ui.loading.LoadingDialog;
import app.ui3.AutoFocusTextWatcher;
import app.ui3.BooleanListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import crypto.AesCipher;
import base.BaseFragment;

import java.util.HashMap;

/**
 * Verifies the four-digit passcode entered by the user and signs the user in.
 */
public class SignInFragment extends BaseFragment implements NetworkCallContext, BooleanListener {

    /**
     * The four fields are read in order 1 to 4 to build the passcode, and digit1 is also the
     * anchor view for every error Snackbar.
     */
    public AppCompatEditText digit1;
    public AppCompatEditText digit2;
    public AppCompatEditText digit3;
    public AppCompatEditText digit4;

    // dismisses the loader and opens MainActivity when the SMS sync is finished
    public BroadcastReceiver smsSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoadingDialog.dismissLoading();
            openMainIfLoggedIn(SignInFragment.this);
        }
    };
    // dismisses the loader and fetches the app settings
    public BroadcastReceiver launchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoadingDialog.dismissLoading();
            // The settings reply arrives in onSuccess under "/app.getAppSettings". That branch
            // stores the flags and opens MainActivity.
            fetchAppSettings();
        }
    };
    // dismisses the loader and opens MainActivity when the background work is done
    public BroadcastReceiver doneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoadingDialog.dismissLoading();
            openMainIfLoggedIn(SignInFragment.this);
        }
    };

    // opens MainActivity only when a user id is stored and the THIRTY_DAY_SMS flag is not set
    public static void openMainIfLoggedIn(SignInFragment fragment) {
        // Suppose a user id "u1" is stored. If THIRTY_DAY_SMS is false, MainActivity opens and the
        // host activity finishes. If the flag is true, nothing happens, so the loader is gone but
        // the sign-in screen stays. The null-activity check guards the finish() call.
        if ((TextUtils.isEmpty(PrefsHelper.getUserId(fragment.getContext()))
                || !PrefsHelper.getFlag(fragment.getContext(), "THIRTY_DAY_SMS"))
                && fragment.getActivity() != null && !PrefsHelper.getUserId(fragment.getContext()).isEmpty()) {
            fragment.startActivity(new Intent(fragment.getContext(), MainActivity.class));
            fragment.getActivity().finish();
        }
    }

    @Override
    public void init(View view) {
        // The fields must exist in fragment_signin. A missing id leaves a field null and fails at
        // the watcher setup below.
        digit1 = view.findViewById(R.id.pin_digit_1);
        digit2 = view.findViewById(R.id.pin_digit_2);
        digit3 = view.findViewById(R.id.pin_digit_3);
        digit4 = view.findViewById(R.id.pin_digit_4);

        // Each watcher gets the following field and then the preceding one. The first field passes
        // itself as the preceding field and the last passes itself as the following one, because
        // neither end has a neighbour on that side.
        digit3.addTextChangedListener(new AutoFocusTextWatcher(digit4, digit2));
        digit2.addTextChangedListener(new AutoFocusTextWatcher(digit3, digit1));
        digit1.addTextChangedListener(new AutoFocusTextWatcher(digit2, digit1));
        digit4.addTextChangedListener(new AutoFocusTextWatcher(digit4, digit3));

        // Only the last field's keyboard action can submit the passcode, so typing into the other
        // fields never starts a request.
        digit4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // If any field is empty, nothing is sent and no message is shown, so the user
                    // sees no reaction to Go.
                    boolean hasEnteredDigits = !TextUtils.isEmpty(digit1.getText()) && !TextUtils.isEmpty(digit2.getText())
                            && !TextUtils.isEmpty(digit3.getText()) && !TextUtils.isEmpty(digit4.getText());
                    if (hasEnteredDigits) {
                        LoadingDialog.controller.showWithMessage(getActivity(), false, "");
                        HashMap<String, String> params = new HashMap<>();
                        // This reads "mobile_num", the same key saveUserDetails writes. A first
                        // sign-in therefore relies on the number having been stored earlier.
                        params.put(getString(R.string.api_param_mobile_num), PrefsHelper.getStringPref(getActivity(), "mobile_num"));
                        String pbUserId = PrefsHelper.getPbCustomerId(getContext());
                        // Only the customer id is encrypted. The mobile number and the passcode
                        // are sent as plain values.
                        params.put(getString(R.string.str_pb_customer_id), new AesCipher(getContext()).encrypt(pbUserId));
                        // Calling toString on the first field makes the whole expression a String
                        // concatenation, so the digits 1, 2, 3 and 4 become "1234", not a sum.
                        String passcode = digit1.getText().toString() + digit2.getText() + digit3.getText() + digit4.getText();
                        params.put(getString(R.string.str_passcode), passcode);
                        HashMap headers = new HashMap();
                        headers.put("show_progress", "true");
                        BaseNetworkRequest<CheckUserResponse> checkUserRequest = new BaseNetworkRequest<>(getActivity(), "/user/userAuthenticate", SignInFragment.this, params, headers, null, CheckUserResponse.class);
                        // The request's path string later comes back as networkConfig in
                        // onSuccess, onError or onResponseError. That is how those methods tell
                        // the replies apart.
                        BaseApplication.getApiClient().execute(checkUserRequest, "https://api.example/");
                    }
                }
                // Returning false leaves the Go action unconsumed, so the default editor handling
                // still runs after the request is sent.
                return false;
            }
        });

        AppCompatTextView resetPasscode = view.findViewById(R.id.btn_reset_passcode);
        resetPasscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFragment(new ResetPasscodeFragment(), ResetPasscodeFragment.class.getSimpleName());
            }
        });
    }

    @Override
    public void setViewData() {

    }

    /**
     * This must run after a user id is stored, because the id is sent in the second header map.
     * The first map only carries the show_progress header, and the request has no body params.
     */
    public void fetchAppSettings() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("show_progress", "true");
        HashMap<String, String> header = new HashMap<>();
        header.put("userId", PrefsHelper.getUserId(getActivity()));
        BaseNetworkRequest<GetAppSettingResponse> getAppSettingRequest = new BaseNetworkRequest(getActivity(), "/app.getAppSettings", SignInFragment.this, null, headers, header, GetAppSettingResponse.class);
        BaseApplication.getApiClient().execute(getAppSettingRequest, "https://api.example/");
    }

    /**
     * Copies the server's profile into preferences. Once setUserId runs, later checks of the
     * stored user id treat the user as already signed in, both in onSuccess and in
     * openMainIfLoggedIn.
     */
    public void saveUserDetails(CheckUserResponse.UserDetails userDetails) {
        PrefsHelper.setPref(getActivity(), "user_first_name", userDetails.getFirstName());
        PrefsHelper.setPref(getActivity(), "user_last_name", userDetails.getLastName());
        PrefsHelper.setPref(getActivity(), "mobile_num", userDetails.getMobileNo());
        PrefsHelper.setPref(getActivity(), "email_id", userDetails.getEmailId());
        PrefsHelper.setPref(getActivity(), "user_gender", userDetails.getGender());
        PrefsHelper.setPref(getActivity(), "user_passcode", userDetails.getPasscode());
        PrefsHelper.setUserId(getActivity(), userDetails.getUserId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Context mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_signin, container, false);
        // With no context yet, the view is still built and wired, but no broadcast will reach this
        // fragment.
        if (mContext != null) {

            // Unregistering before registering keeps one registration per receiver when the view
            // is created again, so each broadcast is handled once.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(doneReceiver);
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(smsSyncReceiver);
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(launchReceiver);
            LocalBroadcastManager.getInstance(mContext).registerReceiver(doneReceiver, new IntentFilter("broadcast_action_done"));
            LocalBroadcastManager.getInstance(mContext).registerReceiver(smsSyncReceiver, new IntentFilter("broadcast_action_sms_sync"));
            LocalBroadcastManager.getInstance(mContext).registerReceiver(launchReceiver, new IntentFilter("broadcast_action_launch_next_screen"));
        }
        // The base fragment's init is called here by hand, after the receivers are in place and
        // before the view is returned.
        init(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Any exception while unregistering is printed and swallowed, so teardown goes on.
        try {
            if (getActivity() == null) {
                return;
            }
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(launchReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(doneReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(smsSyncReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object response, String networkConfig) {
        // The path is matched without regard to case, and it must equal the string the request was
        // built with.
        if(networkConfig.equalsIgnoreCase("/user/userAuthenticate")) {
            CheckUserResponse data = (CheckUserResponse) response;
            // Only a non-null reply with a true result counts as success. Anything else reaches
            // the error branch below.
            if (data != null && data.getResult()) {
                CheckUserResponse.UserDetails userDetails = data.getUserDetails();
                // An empty stored user id marks the first sign-in on this device. In that case the
                // sign-in finishes in the background service, not here.
                if (TextUtils.isEmpty(PrefsHelper.getUserId(getContext()))) {
                    if (userDetails != null) {
                        saveUserDetails(userDetails);
                        // The details are already saved at this point, so a detached fragment
                        // skips starting the service but keeps the stored user id.
                        if (getActivity() == null) {
                            return;
                        }
                        // The loader stays up until one of the broadcast receivers dismisses it.
                        LoadingDialog.controller.showWithMessage(getActivity(), false, "");
                        Intent bgService = new Intent(getContext(), BackGroundTaskService.class);
                        bgService.putExtra("user_first_name", userDetails.getFirstName());
                        bgService.putExtra("user_last_name", userDetails.getLastName());
                        bgService.putExtra("mobile_num", userDetails.getMobileNo());
                        bgService.putExtra("pb_user_id", userDetails.getUserId());
                        bgService.putExtra("user_gender", userDetails.getGender());
                        bgService.putExtra("email_id", userDetails.getEmailId());
                        // The action string tells BackGroundTaskService which work to run. The
                        // extras repeat the saved profile, including the server's user id as
                        // "pb_user_id".
                        bgService.setAction("/transaction.listUserTransactions");
                        getActivity().startService(bgService);
                    }
                } else {
                    // A user id is already stored, so this path goes straight to the dashboard
                    // after refreshing the saved details.
                    if (userDetails != null) {
                        saveUserDetails(userDetails);
                    }
                    if (getActivity() != null) {
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        hideVirturalKeyboard();
                        LoadingDialog.dismissLoading();
                        getActivity().finish();
                    }
                }
            } else {
                LoadingDialog.dismissLoading();
                // When the reply itself is null, a generic message is shown instead of the
                // server's message.
                String errorMessage = data != null ? data.getMessage() : getString(R.string.something_went_wrong);
                com.google.android.material.snackbar.Snackbar.make(digit1, errorMessage, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if(networkConfig.equalsIgnoreCase("/app.getAppSettings")){
            GetAppSettingResponse data = (GetAppSettingResponse) response;

            if (data != null) {
                PrefsHelper.putFlag(getActivity(), "is_show_balance", data.getHideBalance());
                PrefsHelper.putFlag(getActivity(), "passcode_protection", data.isPasscodeSet());
                PrefsHelper.putFlag(getActivity(), "is_show_income", data.getHideIncome());
                PrefsHelper.putFlag(getActivity(), "send_notification", data.getCashSpendNotification());
                // On a device without a proximity sensor, "protect_income" is forced to false
                // whatever the server returns.
                if (!getActivity().getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_SENSOR_PROXIMITY)) {
                    PrefsHelper.putFlag(getActivity(), "protect_income", false);
                } else {
                    PrefsHelper.putFlag(getActivity(), "protect_income", data.getProtect());
                }
                startActivity(new Intent(getActivity(), MainActivity.class));
                hideVirturalKeyboard();
                LoadingDialog.dismissLoading();
                getActivity().finish();
            } else {
                // In this branch data is null, so the generic message is always the one shown.
                String errorMessage = data != null ? data.getMessage() : getString(R.string.something_went_wrong);
                com.google.android.material.snackbar.Snackbar.make(digit1, errorMessage, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }else if(networkConfig.equalsIgnoreCase("/sms.uploadSMS")) {
            SmsResponse data = (SmsResponse) response;
            if (data != null) {
                PrefsHelper.clearUserFirstTime(getActivity());
                PrefsHelper.setSmsSyncDate(getActivity(), System.currentTimeMillis());
                TransactionDao transactionDao = BaseApplication.getHelper(getActivity());
                // The DAO is called only when the array holds at least one transaction.
                if(data.getTransactionModels() != null && data.getTransactionModels().length > 0) {
                    transactionDao.insertTransactions(data.getTransactionModels());
                }
                fetchAppSettings();
            } else {
                String errorMessage = data != null ? data.getMessage() : getString(R.string.something_went_wrong);
                com.google.android.material.snackbar.Snackbar.make(digit1, errorMessage, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The error's toString() is shown as-is in the Snackbar. Both error callbacks also dismiss the
     * loader so the screen can be used again.
     */
    @Override
    public void onError(Object error, String networkConfig) {
        LoadingDialog.dismissLoading();
        String errorMessage = error.toString();
        com.google.android.material.snackbar.Snackbar.make(digit1, errorMessage, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResponseError(Object error, String networkConfig) {
        LoadingDialog.dismissLoading();
        String errorMessage = error.toString();
        com.google.android.material.snackbar.Snackbar.make(digit1, errorMessage, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    /**
     * A false value does nothing, so the loader and the screen stay as they are.
     */
    @Override
    public void onToggle(boolean readSMS) {
        if (readSMS) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            LoadingDialog.dismissLoading();
            hideVirturalKeyboard();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

}
