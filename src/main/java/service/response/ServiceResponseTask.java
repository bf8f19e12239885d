/*
 * Handles the result of one background API call and moves the service to its next step, picking
 * the branch by the request's action path. Returned data is written to preferences through
 * PrefsHelper or to local tables through the DAOs, and profile fields are read from the extras of
 * the intent that started the service. The calls chain in order: checking the user leads to
 * authenticating or adding them, authentication leads to app settings, and settings lead to the
 * transaction list. The transaction, sender-list and SMS-upload branches then call
 * syncSmsMessages, whose later responses arrive here again. A failed or empty response usually
 * ends with stopService(). Some branches instead return without starting another request.
 */
package service.response;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.auth.model.CheckUserResponse;
import com.jalsania.paisatrackr.paisatracker.auth.model.ListTransactionModel;
import com.jalsania.paisatrackr.paisatracker.auth.model.SignupResponse;
import com.jalsania.paisatrackr.paisatracker.bills.models.GetAppSettingResponse;
import com.jalsania.paisatrackr.paisatracker.other.model.SenderListResponseModel;
import com.jalsania.paisatrackr.paisatracker.service.BackGroundTaskService;
import com.pb.core.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.dao.BaseDao;
import app.dao.SenderDao;
import app.dao.SmsRawDao;
import app.dao.TransactionDao;

import app.remoteconfig.PrefsHelper;

import crypto.AesCipher;

/**
 * Holds one API result and the path that produced it. run() runs exactly one branch, chosen by
 * that path.
 */
public final class ServiceResponseTask implements Runnable {
    public final BackGroundTaskService service;
    /**
     * Each branch casts this to the model type its action returns, so a response of another type
     * throws ClassCastException.
     */
    public final Object response;
    public final boolean success;
    /**
     * Compared case-insensitively against fixed API paths.
     */
    public final String action;

    /**
     * Sets success to true, so failure reaches the branches below only as a null response, which
     * they test for.
     */
    public ServiceResponseTask(BackGroundTaskService service, Object response, String action) {
        this.service = service;
        this.response = response;
        this.success = true;
        this.action = action;
    }

    @Override
    public final void run() {
        // The "/user.checkUser" result is handled by the last two branches of this method; every
        // other path is dispatched here.
        if (!this.action.equalsIgnoreCase("/user.checkUser")) {
            if (this.action.equalsIgnoreCase("/user.addUser")) {
                SignupResponse response = (SignupResponse) this.response;
                if (!this.success || response == null) {
                    this.service.stopService();
                    return;
                } else {
                    // The user id comes from the signup response. The profile fields come from the
                    // service's starting intent, the same extras sent in the addUser request built
                    // near the end of run().
                    PrefsHelper.setUserId(this.service, response.getUserId());
                    PrefsHelper.setPref(this.service, "email_id", this.service.intent.getStringExtra("email_id"));
                    PrefsHelper.setPref(this.service, "user_first_name", this.service.intent.getStringExtra("user_first_name"));
                    PrefsHelper.setPref(this.service, "user_last_name", this.service.intent.getStringExtra("user_last_name"));
                    PrefsHelper.setPref(this.service, "mobile_num", this.service.intent.getStringExtra("mobile_num"));
                    PrefsHelper.setPref(this.service, "user_gender", this.service.intent.getStringExtra("user_gender"));
                    // After signup the chain goes straight to transactions and skips the
                    // app-settings request.
                    this.service.fetchUserTransactions();
                    return;
                }
            } else if (this.action.equalsIgnoreCase("/user/userAuthenticate")) {
                CheckUserResponse authResponse = (CheckUserResponse) this.response;
                if (!this.success || authResponse == null) {
                    this.service.stopService();
                    return;
                } else if (authResponse.getUserDetails() != null) {
                    CheckUserResponse.UserDetails userDetails = authResponse.getUserDetails();
                    PrefsHelper.setPref(this.service, "email_id", userDetails.getEmailId());
                    PrefsHelper.setPref(this.service, "user_first_name", userDetails.getFirstName());
                    PrefsHelper.setPref(this.service, "user_last_name", userDetails.getLastName());
                    PrefsHelper.setPref(this.service, "mobile_num", userDetails.getMobileNo());
                    PrefsHelper.setPref(this.service, "user_gender", userDetails.getGender());
                    PrefsHelper.setUserId(this.service, userDetails.getUserId());
                    // The login-status flag is set only after every profile field and the user id
                    // have been stored.
                    PrefsHelper.putFlag(this.service, "pt_user_login_status", true);
                    // The settings handler further down then calls fetchUserTransactions, which
                    // continues the chain.
                    this.service.fetchAppSettings();
                    return;
                } else {
                    this.service.stopService();
                    return;
                }
            } else if (this.action.equalsIgnoreCase("/transaction.listUserTransactions")) {
                TransactionDao transactionDao = new TransactionDao(this.service);
                // A one-time reset. The first time this branch runs, the transaction table is
                // emptied and the flag is set, so later list responses add to the table instead of
                // replacing it.
                if (!PrefsHelper.getFlag(this.service, "is_new_trnx_table_sync")) {
                    transactionDao.deleteAll();
                    PrefsHelper.putFlag(this.service, "is_new_trnx_table_sync", true);
                }
                ListTransactionModel listTransactionModel = (ListTransactionModel) this.response;
                // An empty or missing data array skips the insert and the broadcast, but the SMS
                // sync below still runs.
                if (this.success && listTransactionModel != null && listTransactionModel.getData() != null && listTransactionModel.getData().length > 0) {
                    transactionDao.insertTransactions(listTransactionModel.getData());
                    // Clears the thirty-day flag and tells in-process listeners through a local
                    // broadcast that transactions are now present.
                    PrefsHelper.putFlag(this.service, "THIRTY_DAY_SMS", false);
                    Intent intent = new Intent("broadcast_action_sms_sync");
                    LocalBroadcastManager.getInstance(this.service).sendBroadcast(intent);
                    // Reports isEmpty() as read after the insert.
                    String message = "TRANSACTION have Data So 30 day is " + transactionDao.isEmpty() + " now";
                    Object[] args = new Object[0];
                    Logger.INSTANCE.getLogTreeBroadcaster().debug(message, args);
                }
                // This line is reached on every path through this branch, so the SMS sync always
                // follows a transaction-list response.
                this.service.syncSmsMessages(PrefsHelper.getUserId(this.service));
            } else if ("/application/sender/list".equalsIgnoreCase(this.action)) {
                Object senderResponse = this.response;
                SenderDao senderDao = new SenderDao(this.service);
                // A non-empty server list is saved, and its save time is stored as
                // "sender_api_time" in the "PAISA TRACKER" preferences before the SMS sync starts.
                // If saveAll returns false, run() ends without a sync or a stop.
                if (senderResponse != null && (((SenderListResponseModel) senderResponse).senderModelList != null && !((SenderListResponseModel) senderResponse).senderModelList.isEmpty())) {
                    if (senderDao.saveAll(((SenderListResponseModel) senderResponse).senderModelList)) {
                        long timeInMillis = Calendar.getInstance().getTimeInMillis();
                        SharedPreferences.Editor edit = this.service.getSharedPreferences("PAISA TRACKER", 0).edit();
                        edit.putLong("sender_api_time", timeInMillis);
                        edit.apply();
                        this.service.syncSmsMessages(PrefsHelper.getUserId(this.service));
                        return;
                    }
                } else if (senderDao.isTableEmpty()) {
                    // Fall back to the sender list bundled in the assets
                    StringBuilder returnString = new StringBuilder();
                    BufferedReader bufferedReader = null;
                    InputStreamReader inputStreamReader = null;
                    InputStream inputStream = null;
                    try {
                        inputStream = this.service.getResources().getAssets().open("sender_list.json", 1);
                        inputStreamReader = new InputStreamReader(inputStream);
                        bufferedReader = new BufferedReader(inputStreamReader);
                        // Lines are joined with no separator, which still gives valid JSON because
                        // line breaks in JSON are only whitespace.
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            returnString.append(readLine);
                        }
                        // The readers are closed here on the success path. Any error while closing
                        // is swallowed.
                        try {
                            inputStreamReader.close();
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            bufferedReader.close();
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        try {
                            if (inputStreamReader != null) {
                                inputStreamReader.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (bufferedReader != null) {
                                bufferedReader.close();
                            }
                        } catch (Exception closeException) {
                            closeException.getMessage();
                        }
                    } catch (Throwable throwable) {
                        try {
                            if (inputStreamReader != null) {
                                inputStreamReader.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (bufferedReader != null) {
                                bufferedReader.close();
                            }
                        } catch (Exception closeException) {
                            closeException.getMessage();
                        }
                        throw throwable;
                    }
                    // The asset uses the same JSON shape as the server's sender list, so it is
                    // parsed into the same model.
                    String json = returnString.toString();
                    // A successful save leads to the SMS sync. Otherwise the method ends with the
                    // service still running.
                    if (senderDao.saveAll(new Gson().fromJson(json, SenderListResponseModel.class).senderModelList)) {
                        this.service.syncSmsMessages(PrefsHelper.getUserId(this.service));
                        return;
                    }
                }
            } else if (this.action.equalsIgnoreCase("/sms.uploadUserServiceSms")) {
                ListTransactionModel uploadResponse = (ListTransactionModel) this.response;
                // A null upload response returns at once, without syncing or stopping.
                if (this.success && uploadResponse != null) {
                    BaseDao smsRawDao = new SmsRawDao(this.service);
                    Integer[] smsIdList = uploadResponse.getSmsIdList();
                    // Marks the uploaded SMS as synced. For example, ids [4, 7, 9] give the where
                    // clause "smsId IN(4, 7, 9)", and those rows get syncStatus 1.
                    if (smsIdList != null && smsIdList.length > 0) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("syncStatus", 1);
                        // The DAO is reopened for writing if it was closed, because the update
                        // below goes straight to its database field.
                        if (!smsRawDao.isOpen()) {
                            smsRawDao.reopenWritable();
                        }
                        String whereClause = String.format("smsId IN(%s)", TextUtils.join(", ", smsIdList));
                        smsRawDao.database.update("userSms", contentValues, whereClause, null);
                    }
                    TransactionDao uploadTransactionDao = new TransactionDao(this.service);
                    // Transactions the server extracted from the uploaded SMS are stored first.
                    // The checks that follow decide whether to announce that syncing is complete.
                    if (uploadResponse.getData() != null && uploadResponse.getData().length > 0) {
                        uploadTransactionDao.insertTransactions(uploadResponse.getData());
                        boolean flag = PrefsHelper.getFlag(this.service, "THIRTY_DAY_SMS");
                        Calendar instance = Calendar.getInstance();
                        Calendar calendar = (Calendar) instance.clone();
                        // The window runs from exactly 30 days before now up to now. Both ends are
                        // formatted as "yyyy-MM-dd HH:mm:ss" with the English locale, so the
                        // digits do not depend on the device's locale.
                        calendar.add(Calendar.DAY_OF_MONTH, -30);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        String fromDate = simpleDateFormat.format(calendar.getTime());
                        String toDate = simpleDateFormat.format(instance.getTime());
                        SmsRawDao pendingSmsDao = new SmsRawDao(this.service);
                        // Counts the SMS in the window that are still unsynced. isSmsSync stays
                        // true when the count is 0, and also when the cursor is null or has no
                        // rows.
                        Cursor rawQuery = pendingSmsDao.rawQuery("SELECT COUNT(*) FROM userSms  WHERE syncStatus =0 AND date BETWEEN '" + fromDate + "' AND '" + toDate + "'");
                        boolean isSmsSync = true;
                        if (rawQuery != null) {
                            if (rawQuery.moveToFirst()) {
                                isSmsSync = rawQuery.getInt(0) == 0;
                            }
                            rawQuery.close();
                        }
                        String syncMessage = "smsStatus-> " + flag + " isSmsSync->" + isSmsSync;
                        Object[] syncArgs = new Object[0];
                        Logger.INSTANCE.getLogTreeBroadcaster().debug(syncMessage, syncArgs);
                        // Only when the thirty-day flag is still set and no SMS from the last 30
                        // days is pending is the flag cleared and the sync broadcast sent. This
                        // means the broadcast fires at most once until the flag is set again.
                        if (flag && isSmsSync) {
                            PrefsHelper.putFlag(this.service, "THIRTY_DAY_SMS", false);
                            Intent syncIntent = new Intent("broadcast_action_sms_sync");
                            LocalBroadcastManager.getInstance(this.service).sendBroadcast(syncIntent);
                        }
                        // The next sync batch starts whether or not the broadcast was sent.
                        this.service.syncSmsMessages(PrefsHelper.getUserId(this.service));
                        return;
                    } else if (uploadTransactionDao.isEmpty()) {
                        this.service.syncSmsMessages(PrefsHelper.getUserId(this.service));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (this.action.equalsIgnoreCase("/app.getAppSettings")) {
                GetAppSettingResponse settingResponse = (GetAppSettingResponse) this.response;
                // A failed settings request does not stop the chain; it goes on to fetch
                // transactions.
                if (!this.success || settingResponse == null) {
                    this.service.fetchUserTransactions();
                    return;
                }
                // Records that settings were saved, then copies each server setting into a boolean
                // preference flag.
                PrefsHelper.putFlag(this.service, "is_setting_saved", true);
                PrefsHelper.putFlag(this.service, "is_show_balance", settingResponse.getHideBalance());
                PrefsHelper.putFlag(this.service, "passcode_protection", settingResponse.isPasscodeSet());
                PrefsHelper.putFlag(this.service, "is_show_income", settingResponse.getHideIncome());
                PrefsHelper.putFlag(this.service, "send_notification", settingResponse.getCashSpendNotification());
                // On a device without a proximity sensor, protect_income is forced to false
                // whatever the server returns.
                if (!this.service.getPackageManager().hasSystemFeature("android.hardware.sensor.proximity")) {
                    PrefsHelper.putFlag(this.service, "protect_income", false);
                } else {
                    PrefsHelper.putFlag(this.service, "protect_income", settingResponse.getProtect());
                }
                this.service.fetchUserTransactions();
                return;
            } else if (this.action.equalsIgnoreCase("/bill.updateUserBill")) {
                SignupResponse billResponse = (SignupResponse) this.response;
                if (!this.success || billResponse == null) {
                    this.service.stopService();
                    return;
                }
                // A short toast is shown, then the service stops, because this request is the last
                // step of its chain.
                Toast.makeText(this.service, "Bill mark as Paid successfully.", 0).show();
                this.service.stopService();
                return;
            } else {
                this.service.stopService();
                return;
            }
        } else if (!this.success || this.response == null) {
            this.service.stopService();
            return;
        } else {
            CheckUserResponse checkUserResponse = (CheckUserResponse) this.response;
            // The passcode flag is stored whether or not the user exists.
            PrefsHelper.putFlag(this.service, "passcode_protection", checkUserResponse.isPasscodeSet());
            if (checkUserResponse.getResult()) {
                PrefsHelper.putFlag(this.service, "is_user_exist", checkUserResponse.getResult());
                // An existing user without a passcode is authenticated with their mobile number
                // and an id encrypted by AesCipher. The service is passed as the callback, so the
                // response comes back to this class under "/user/userAuthenticate".
                if (!checkUserResponse.isPasscodeSet()) {
                    HashMap hashMap = new HashMap();
                    hashMap.put(this.service.getString(2131888115), this.service.intent.getStringExtra("mobile_num"));
                    hashMap.put(this.service.getString(2131888098), new AesCipher(this.service.getApplicationContext()).encrypt(this.service.intent.getStringExtra("pb_user_id")));
                    BackGroundTaskService backGroundTaskService = this.service;
                    BackGroundTaskService callback = this.service;
                    BaseApplication.getApiClient().addToRequestQueue(new BaseNetworkRequest(backGroundTaskService, "/user/userAuthenticate", callback, hashMap, BackGroundTaskService.noProgressParams(), null, CheckUserResponse.class), "https://api.example/");
                } else if (TextUtils.isEmpty(PrefsHelper.getUserId(this.service))) {
                    this.service.stopService();
                } else {
                    this.service.fetchAppSettings();
                }
            } else {
                // A user who does not exist yet is signed up with the id, mobile number, names,
                // gender and email taken from the intent extras. Here the id is sent as it is, not
                // encrypted. The response returns here under "/user.addUser".
                HashMap userParams = new HashMap();
                userParams.put(this.service.getString(2131888098), this.service.intent.getStringExtra("pb_user_id"));
                userParams.put(this.service.getString(2131888115), this.service.intent.getStringExtra("mobile_num"));
                userParams.put(this.service.getString(2131888131), this.service.intent.getStringExtra("user_first_name"));
                userParams.put(this.service.getString(2131888111), this.service.intent.getStringExtra("user_last_name"));
                userParams.put(this.service.getString(2131888105), this.service.intent.getStringExtra("user_gender"));
                userParams.put(this.service.getString(2131888103), this.service.intent.getStringExtra("email_id"));
                BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest(this.service, "/user.addUser", this.service, userParams, BackGroundTaskService.noProgressParams(), null, SignupResponse.class);
                BaseApplication.getApiClient().addToRequestQueue(baseNetworkRequest, "https://api.example/");
            }
        }
    }
}
