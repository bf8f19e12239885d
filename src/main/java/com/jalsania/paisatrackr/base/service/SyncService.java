/*
 * Looks up the newest sync_date stored in the notification_detail table and sends it, with the
 * stored user id, as a notification.listSettings request on the app's API client queue. The
 * service runs this on its worker thread when an intent arrives whose action is either absent or
 * notification.listSettings, and only when a non-empty user id is stored. Responses come back
 * through the NetworkCallContext callbacks on this same object, matched by method name.
 */
package com.jalsania.paisatrackr.base.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.models.NotificationSettingModel;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;

import java.util.HashMap;
import java.util.Map;

import app.dao.BaseDao;
import app.dao.ContextDao;

import app.remoteconfig.PrefsHelper;

public class SyncService extends IntentService implements NetworkCallContext {

    public SyncService() {
        // IntentService needs a name for its worker thread; the class name is used.
        super(SyncService.class.getName());
    }

    public void fetchNotificationSettings()
    {
        BaseDao dao = new ContextDao(getApplicationContext());
        // Ordering by sync_date descending with LIMIT 1 appended to the order string yields at
        // most one row, the latest sync timestamp, because the order string is placed into the SQL
        // as given.
        Cursor mCursor = dao.database.query("notification_detail", new String[]{"sync_date"}, null, null, null, null, "sync_date DESC LIMIT 1");
        String last_synced = null;
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            last_synced = mCursor.getString(mCursor.getColumnIndex("sync_date"));
        }
        // The cursor is closed before any network work, whether or not a row was found.
        dao.closeCursor(mCursor);
        // With no earlier sync, an empty string is sent instead of null, so the parameter map
        // always carries both the user id and last-synced keys.
        if (last_synced == null)
            last_synced = "";
        HashMap<String,String> params=new HashMap<String, String>();
        params.put(getString(R.string.KEY_USER_ID), PrefsHelper.getUserId(getApplicationContext()));
        params.put(getString(R.string.KEY_LAST_SYNCED), last_synced);
        // The extra map sets show_progress to false, NotificationSettingModel is the type the
        // response is read into, and this service is passed as the callback context.
        BaseNetworkRequest request = new BaseNetworkRequest(getApplicationContext(), "notification.listSettings",this,null,new java.util.HashMap<String, String>(java.util.Collections.singletonMap("show_progress", "false")),params, NotificationSettingModel.class);
        BaseApplication.getApiClient().addToRequestQueue(request,"https://tracker.example/");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Skipping null intents keeps getAction below from throwing.
        if (intent == null)
            return;

        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "notification.listSettings":
                    // The fetch runs only for a non-empty stored user id; any other action falls
                    // through the switch and does nothing.
                    if(!PrefsHelper.getUserId(getApplicationContext()).equalsIgnoreCase(""))
                        fetchNotificationSettings();
                    break;
            }
        }
        else
        {
            // An intent with no action triggers the same fetch as the notification.listSettings
            // action.
            if(!PrefsHelper.getUserId(getApplicationContext()).equalsIgnoreCase(""))
                fetchNotificationSettings();
        }
    }

    @Override
    public void onResponseError(Object requestModel, String method) {
    }
    @Override
    public void onSuccess(Object object, String method) {
        // This method string is the same name passed to BaseNetworkRequest in
        // fetchNotificationSettings.
        if (method.equalsIgnoreCase("notification.listSettings")) {
        }
    }
    @Override
    public void onError(Object requestModel, String url) {
    }

}
