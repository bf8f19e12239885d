package com.jalsania.paisatrackr.paisatracker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountListModel;
import com.jalsania.paisatrackr.paisatracker.bills.models.BillsListResponse;
import com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail;

import java.util.ArrayList;
import java.util.HashMap;

import app.dao.MoneyTrackerDbHelper;
import app.dao.PaidBillsDao;
import app.database.AccountDetailDao;
import app.remoteconfig.PrefsHelper;

/**
 * Syncs the user's accounts ("/account.listUserAccounts/") or bills ("/bill.getUserBills"), the
 * path being the intent action, into the local tables; then clears "is_running" and tells the
 * dashboard (broadcast_action_account_sync).
 */
public class BillAccountSyncService extends Service implements NetworkCallContext<Object> {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String path = intent != null && intent.getAction() != null ? intent.getAction() : "/account.listUserAccounts/";
        HashMap<String, String> query = new HashMap<>();
        query.put("userId", PrefsHelper.getUserId(this));
        Class<?> type = path.equalsIgnoreCase("/bill.getUserBills") ? BillsListResponse.class : AccountListModel.class;
        BaseApplication.getApiClient().addToRequestQueue(new BaseNetworkRequest(this, path, this, null,
                BackGroundTaskService.noProgressParams(), query, type), "https://api.example/");
        return START_NOT_STICKY;
    }

    @Override
    public void onSuccess(Object response, String path) {
        if (response instanceof AccountListModel && ((AccountListModel) response).getAccountData() != null) {
            AccountDetailDao accountDetailDao = new AccountDetailDao(this);
            MoneyTrackerDbHelper.getInstance(this).getWritableDatabase().execSQL("DELETE FROM accountDetail");
            accountDetailDao.insertAccounts(((AccountListModel) response).getAccountData());
        } else if (response instanceof BillsListResponse) {
            BillsListResponse bills = (BillsListResponse) response;
            PaidBillsDao paidBillsDao = new PaidBillsDao(this);
            for (ArrayList<PaidBillsDetail> list : new ArrayList[]{bills.getUnpaid(), bills.getPaid()}) {
                if (list != null && !list.isEmpty()) {
                    paidBillsDao.insertAll(list, list.size());
                }
            }
            PrefsHelper.putFlag(this, "is_bill_api_call", false);
        }
        finishSync();
    }

    @Override
    public void onError(Object o, String path) {
        finishSync();
    }

    @Override
    public void onResponseError(Object o, String path) {
        finishSync();
    }

    private void finishSync() {
        PrefsHelper.putFlag(this, "is_running", false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_action_account_sync"));
        stopSelf();
    }
}
