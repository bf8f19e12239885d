package com.jalsania.paisatrackr.paisatracker.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.auth.model.CheckUserResponse;
import com.jalsania.paisatrackr.paisatracker.auth.model.ListTransactionModel;
import com.jalsania.paisatrackr.paisatracker.bills.models.GetAppSettingResponse;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.SmsRawModel;
import com.jalsania.paisatrackr.paisatracker.other.model.SenderListResponseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dao.SenderDao;
import app.dao.SmsRawDao;
import app.remoteconfig.PrefsHelper;
import service.response.ServiceResponseTask;

/**
 * The tracker's background sync: user check, app settings, the user's transactions, then the bank
 * SMS of the last 30 days read from the inbox, kept in userSms and uploaded in batches until none is
 * left. Each reply is handled by ServiceResponseTask, which calls back into the next step.
 */
public class BackGroundTaskService extends Service implements NetworkCallContext<Object> {
    private static final String BASE_URL = "https://api.example/";
    private static final int BATCH = 100;

    public Intent intent = new Intent();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static HashMap<String, String> noProgressParams() {
        HashMap<String, String> flags = new HashMap<>();
        flags.put("show_progress", "false");
        return flags;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            this.intent = intent;
        }
        if ("/user.checkUser".equalsIgnoreCase(this.intent.getAction())) {
            HashMap<String, String> query = new HashMap<>();
            query.put("mobile", this.intent.getStringExtra("mobile_num"));
            send("/user.checkUser", null, query, CheckUserResponse.class);
        } else {
            fetchUserTransactions();
        }
        return START_NOT_STICKY;
    }

    private void send(String path, HashMap body, HashMap query, Class<?> type) {
        BaseApplication.getApiClient().addToRequestQueue(
                new BaseNetworkRequest(this, path, this, body, noProgressParams(), query, type), BASE_URL);
    }

    public void fetchUserTransactions() {
        HashMap<String, String> query = new HashMap<>();
        query.put("userId", PrefsHelper.getUserId(this));
        send("/transaction.listUserTransactions", null, query, ListTransactionModel.class);
    }

    public void fetchAppSettings() {
        HashMap<String, String> query = new HashMap<>();
        query.put("userId", PrefsHelper.getUserId(this));
        send("/app.getAppSettings", null, query, GetAppSettingResponse.class);
    }

    /** Reads new bank SMS into userSms and uploads the next batch not yet synced. */
    public void syncSmsMessages(String userId) {
        SenderDao senderDao = new SenderDao(this);
        if (senderDao.isTableEmpty()) {
            send("/application/sender/list", null, null, SenderListResponseModel.class);
            return;
        }
        SmsRawDao smsRawDao = new SmsRawDao(this);
        smsRawDao.insertSmsList(readInbox(senderAddresses(senderDao)));
        List<SmsRawModel> pending = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        Cursor cursor = smsRawDao.database.query("userSms", null, "syncStatus = ?", new String[]{"0"},
                null, null, "date DESC", String.valueOf(BATCH));
        while (cursor.moveToNext()) {
            SmsRawModel sms = smsRawDao.cursorToSmsRaw(cursor);
            pending.add(sms);
            ids.add(sms.smsId);
        }
        cursor.close();
        if (pending.isEmpty()) {
            // Nothing left to upload: the screens waiting on the sync go on.
            PrefsHelper.putFlag(this, "back_ground_service_running", false);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_action_launch_next_screen"));
            stopSelf();
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("smsList", pending);
        body.put("smsIdList", ids);
        body.put("customerId", PrefsHelper.getPbCustomerId(this));
        send("/sms.uploadUserServiceSms", body, null, ListTransactionModel.class);
    }

    private List<String> senderAddresses(SenderDao senderDao) {
        List<String> senders = new ArrayList<>();
        Cursor cursor = senderDao.rawQuery("SELECT senderAddress FROM senderList");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    senders.add(cursor.getString(0).toUpperCase(Locale.ENGLISH));
                }
            }
            cursor.close();
        }
        return senders;
    }

    /** Inbox messages of the last 30 days whose sender address holds a known sender code. */
    private ArrayList<SmsRawModel> readInbox(List<String> senders) {
        ArrayList<SmsRawModel> list = new ArrayList<>();
        long from = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"_id", "thread_id", "address", "body", "date", "read"},
                    "date > ?", new String[]{String.valueOf(from)}, "date DESC");
            while (cursor != null && cursor.moveToNext()) {
                String address = cursor.getString(2);
                if (address == null || !knownSender(address.toUpperCase(Locale.ENGLISH), senders)) {
                    continue;
                }
                SmsRawModel sms = new SmsRawModel();
                sms.smsId = cursor.getInt(0);
                sms.smsThreadId = cursor.getInt(1);
                sms.senderAddress = address;
                sms.sms = cursor.getString(3);
                sms.transactionDate = format.format(new Date(cursor.getLong(4)));
                sms.readStatus = cursor.getInt(5);
                list.add(sms);
            }
        } catch (SecurityException e) {
            // READ_SMS not granted: nothing to read.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private static boolean knownSender(String address, List<String> senders) {
        for (String sender : senders) {
            if (address.contains(sender)) {
                return true;
            }
        }
        return false;
    }

    /** The sync ended early (a failed step): the screens waiting on it are told it is done. */
    public void stopService() {
        PrefsHelper.putFlag(this, "back_ground_service_running", false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_action_done"));
        stopSelf();
    }

    @Override
    public void onSuccess(final Object model, final String requestType) {
        worker.execute(new ServiceResponseTask(this, model, requestType));
    }

    @Override
    public void onError(Object o, String requestType) {
        stopService();
    }

    @Override
    public void onResponseError(Object o, String requestType) {
        stopService();
    }
}
