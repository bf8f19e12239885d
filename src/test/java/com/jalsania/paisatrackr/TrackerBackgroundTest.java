package com.jalsania.paisatrackr;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.base.jobscheduler.JobSchedulerService;
import com.jalsania.paisatrackr.base.models.Notifications;
import com.jalsania.paisatrackr.paisatracker.notification.activity.NotificationActivity;
import com.jalsania.paisatrackr.paisatracker.other.activity.AppSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.dao.MoneyTrackerDbHelper;
import standin.StandInServer;


import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings with CSV export and the notifications screen (both from the dashboard's drawer), the reminder job, boot and power receivers, syncs, the migration.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerBackgroundTest extends SignedInTracker {

    @Before
    public void setUp() throws Exception {
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
    }

    @Test
    public void exportWritesEveryTransactionToThePickedCsvFile() throws Exception {
        TrackerData.txn(app, "t1", "Spend", 450, "b1", "Cafe", "Food", "2026-12-01");
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        drawer(main, com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem.Setting);
        AppSettingActivity settings = next(main, AppSettingActivity.class);
        settings.findViewById(R.id.export).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());

        File csv = File.createTempFile("export", ".csv");
        settings.onActivityResult(11101, -1, new Intent().setData(Uri.fromFile(csv)));
        List<String> lines = Files.readAllLines(csv.toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).startsWith("Date,Transaction Type"));
        assertTrue(lines.get(1), lines.get(1).contains("01/12/2026") && lines.get(1).contains("HDFC Bank - XX12")
                && lines.get(1).contains("Bank Account"));
    }

    @Test
    public void drawerNotificationsListsTheUsersNotificationsAndDismissesOne() throws Exception {
        server.answer("/notification.getNotifications", "{\"status_code\":\"200\",\"notifications\":[{\"id\":\"n1\","
                + "\"title\":\"Bill due\",\"message\":\"Airtel bill due tomorrow\",\"url\":\"http://localhost/\"}]}");
        com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
        drawer(main, com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem.NOTIFICATIONS);
        View row = ((RecyclerView) main.findViewById(R.id.recycler_drawer)).findViewHolderForAdapterPosition(6).itemView;
        ImageView icon = row.findViewById(R.id.drawer_item_menu_icon);
        assertEquals(R.drawable.drawer_icon_6, shadowOf(icon.getDrawable()).getCreatedFromResId());
        NotificationActivity screen = next(main, NotificationActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());

        testsupport.Lists.layOut(list, 2000);
        server.answer("/notification.updateNotification", "{\"status_code\":\"200\"}");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_btn).performClick();
        until(() -> !server.posted("/notification.updateNotification").isEmpty());
        String sent = server.posted("/notification.updateNotification").get(0);
        assertTrue(sent, sent.contains("n1") && sent.matches("(?s).*isActive\\W+0.*"));
    }

    @Test
    public void dailyReminderPostsYesterdaysSpendSummary() throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
        TrackerData.txn(app, "t1", "Spend", 300, "b1", "Cafe", "Food", yesterday);
        TrackerData.txn(app, "t2", "Spend", 200, "b1", "Uber", "Travel", yesterday);

        Notifications reminder = new Notifications();
        reminder.setId(2);
        Bundle bundle = new Bundle();
        bundle.putParcelable(app.getString(R.string.reminders), reminder);
        Intent intent = new Intent(app, JobSchedulerService.class).putExtra(app.getString(R.string.reminder_data), bundle);
        Robolectric.buildIntentService(JobSchedulerService.class, intent).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        until(() -> shadowOf(manager).size() > 0);
        Notification posted = shadowOf(manager).getNotification(603);
        assertEquals("You spent ₹500 yesterday", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
        String big = posted.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString();
        assertTrue(big, big.startsWith("₹300 at Cafe\n₹200 at Uber"));
        assertNotNull("posted on a channel the system knows", manager.getNotificationChannel(posted.getChannelId()));
    }
    @Test
    public void bootCancelsTheAlarmsOfSavedReminders() {
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("notification_id", 2);
        row.put("notification_title", "Daily summary");
        row.put("is_active", 1);
        TrackerData.db(app).insertOrThrow("notification_detail", null, row);
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        android.app.PendingIntent reminder = android.app.PendingIntent.getBroadcast(app, 2,
                new Intent(app, com.jalsania.paisatrackr.base.jobscheduler.AlarmReceiver.class), android.app.PendingIntent.FLAG_IMMUTABLE);
        alarms.set(android.app.AlarmManager.RTC, System.currentTimeMillis() + 3600000, reminder);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
    /** The system tells the app the phone is charging (the manifest's power receiver): the week-old notification settings are synced. */
    @Test
    public void powerConnectedWhileChargingSyncsTheNotificationSettingsSinceTheLastSync() throws Exception {
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("notification_id", 5);
        row.put("sync_date", "2026-12-01 10:00:00");
        TrackerData.db(app).insertOrThrow("notification_detail", null, row);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_PLUGGED, android.os.BatteryManager.BATTERY_PLUGGED_AC));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(com.jalsania.paisatrackr.base.service.SyncService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildIntentService(com.jalsania.paisatrackr.base.service.SyncService.class, sync).create().startCommand(0, 1);
        until(() -> !server.requestsTo("notification.listSettings").isEmpty());
        String query = server.requestsTo("notification.listSettings").get(0).query;
        assertTrue(query, query.contains("77") && query.contains("2026-12-01"));
    }

    /** The dashboard's mutual fund card broadcasts to the receiver the app registers while the dashboard exists: it asks the fund service which journeys the user may open. */
    @Test
    public void dashboardsMutualFundCardAsksTheFundServiceWhichJourneysTheUserMayOpen() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("pt_offers", "show");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity main = dashboard();
            main.findViewById(R.id.mutual_fund_card).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("pt_offers", "");
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
        java.util.function.Supplier<StandInServer.Recorded> flows = () -> {
            for (StandInServer.Recorded r : server.requests()) {
                if (r.path.contains("allowed-flows")) return r;
            }
            return null;
        };
        try {
            until(() -> flows.get() != null);
        } catch (AssertionError e) {
            throw new AssertionError(String.valueOf(server.requests()), e);
        }
        StandInServer.Recorded asked = flows.get();
        assertTrue(asked.toString(), (asked.path + asked.query + asked.body).contains("9876543210"));
        assertEquals("0", asked.header("x-sync-mfv1-dp"));
    }

    @Test
    public void accountSyncReplacesStoredAccountsKeepingInactiveCashButNotInactiveBanks() throws Exception {
        server.answer("/account.listUserAccounts/", "{\"status_code\":\"200\",\"data\":{\"BANKACCOUNT\":["
                + "{\"accountId\":\"b2\",\"accountType\":\"BANKACCOUNT\",\"isInactive\":0},"
                + "{\"accountId\":\"b3\",\"accountType\":\"BANKACCOUNT\",\"isInactive\":1}],"
                + "\"CASH\":[{\"accountId\":\"cash9\",\"accountType\":\"CASH\",\"isInactive\":1}]}}");
        Robolectric.buildService(com.jalsania.paisatrackr.paisatracker.service.BillAccountSyncService.class,
                new Intent().setAction("/account.listUserAccounts/")).create().startCommand(0, 1);

        until(() -> accountIds().contains("b2"));
        assertEquals(java.util.Arrays.asList("b2", "cash9"), accountIds());
    }

    @Test
    public void migrationFillsTheDateAndTimeColumnsFromCreatedOn() throws Exception {
        TrackerData.txn(app, "t1", "Spend", 450, "b1", "Cafe", "Food", "2026-12-01");
        TrackerData.db(app).execSQL("UPDATE transaction_detail SET createdDate = NULL, createdTime = NULL, createdOn = '2026/12/01 18:45:10'");
        Robolectric.buildIntentService(com.jalsania.paisatrackr.paisatracker.service.DbMigrateService.class,
                new Intent(app, com.jalsania.paisatrackr.paisatracker.service.DbMigrateService.class)).create().startCommand(0, 1);

        until(() -> android.database.DatabaseUtils.longForQuery(TrackerData.db(app),
                "select count(*) from transaction_detail where createdDate is not null", null) == 1);
        android.database.Cursor row = TrackerData.db(app).rawQuery("select createdDate, createdTime from transaction_detail where transactionId = 't1'", null);
        assertTrue(row.moveToFirst());
        assertEquals("2026-12-01", row.getString(0));
        assertEquals("18:45:10", row.getString(1));
        row.close();
    }

    /** The tracker opened over an older database (version 5, no date/time columns): the upgrade starts the migration service and drops the old transactions. */
    @Test
    public void openingTheTrackerOverAnOlderDatabaseStartsTheMigrationAndDropsItsTransactions() throws Exception {
        MoneyTrackerDbHelper.getInstance(app).close();
        app.deleteDatabase("MoneyTracker");
        TrackerData.fresh(app);
        android.database.sqlite.SQLiteDatabase old = app.openOrCreateDatabase("MoneyTracker", 0, null);
        old.execSQL("CREATE TABLE transaction_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT, transactionId TEXT not null unique,"
                + " amount REAL, createdOn TEXT, transactionType TEXT, accountId TEXT, smsText TEXT)");
        old.execSQL("INSERT INTO transaction_detail(transactionId, amount, createdOn, transactionType) VALUES ('t1', 450, '2026/12/01 18:45:10', 'Spend')");
        old.setVersion(5);
        old.close();

        dashboard();
        java.util.List<String> started = new java.util.ArrayList<>();
        for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
            started.add(s.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(com.jalsania.paisatrackr.paisatracker.service.DbMigrateService.class.getName()));
        assertEquals(6, TrackerData.db(app).getVersion());
        assertEquals(0, android.database.DatabaseUtils.longForQuery(TrackerData.db(app), "select count(*) from transaction_detail", null));
        assertTrue(MoneyTrackerDbHelper.getInstance(app).hasColumn(TrackerData.db(app), "transaction_detail", "createdTime"));
    }

    private java.util.List<String> accountIds() {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail a : new app.database.AccountDetailDao(app).getAllAccounts()) {
            ids.add(a.getAccountId());
        }
        java.util.Collections.sort(ids);
        return ids;
    }
}
