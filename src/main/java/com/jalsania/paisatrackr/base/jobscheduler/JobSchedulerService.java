/*
 * Handles reminder intents, turning the parcelled Notifications each one carries into at most one
 * dispatched notification. The incoming id picks a branch. The daily, weekly and monthly branches
 * query spending through the shared static ServiceHolder.appHelper DAO. When there is nothing to
 * report, they fall back to ids chosen by counters stored with PreferenceUtils. Other branches
 * check uncategorised rows or cash withdrawals, or forward the notification as received. After the
 * branch, the matching AlarmReceiver PendingIntent is cancelled through the shared
 * ServiceHolder.alarmContext.
 */
package com.jalsania.paisatrackr.base.jobscheduler;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;

import com.jalsania.main.base.utils.PreferenceUtils;
import com.jalsania.paisatrackr.base.models.Notifications;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.alarm.AlarmContext;
import app.alarm.ServiceHolder;
import app.dao.BaseDao;
import app.dao.TransactionDao;
import app.notifications.NotificationHelper;
import app.remoteconfig.PrefsHelper;

import util.DateUtils;

/**
 * As an IntentService it queues started intents and runs onHandleIntent for each on one worker
 * thread, one at a time, stopping itself once the queue is empty.
 */
public class JobSchedulerService extends IntentService {

    public JobSchedulerService() {
        // The name passed to the IntentService constructor is used to name its worker thread.
        super(JobSchedulerService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The bundle key R.string.reminder_data is the one AlarmReceiver forwards under. The
        // Notifications must sit under R.string.reminders inside that bundle, or nothing happens
        // and no alarm is cancelled.
        Bundle bundle = intent.getBundleExtra(getString(R.string.reminder_data));
        if (bundle != null) {
            Notifications notification = bundle.getParcelable(getString(R.string.reminders));
            if (notification != null) {
                NotificationHelper notificationHelper;

                Context context = getApplicationContext();
                // Each intent installs a fresh TransactionDao in the static
                // ServiceHolder.appHelper. getYesterdaySpent and every query below read that
                // field, so this assignment has to happen before the switch.
                ServiceHolder.appHelper = new TransactionDao(context);
                notificationHelper = new NotificationHelper(context);
                // -1 marks "no data". The weekly branch keeps this value when its cursor is null,
                // and every fallback below tests amount > 0.
                double amount = -1;

                // Ids with no case, such as 3 or 4, dispatch nothing but still reach the alarm
                // cancel after the switch.
                switch (notification.getId()) {
                    // daily summary
                    case 2: {
                        // When this flag reads false, nothing is dispatched, though the alarm is
                        // still cancelled below.
                        if (PrefsHelper.getFlagDefaultTrue(context, "summary_daily")) {
                            Notifications summaryDaily = new Notifications();
                            summaryDaily.setId(603);
                            amount = getYesterdaySpent();
                            // A positive total builds the summary. A total of 0, or -1 from
                            // getYesterdaySpent when there were no rows or the query failed, takes
                            // the counter branch instead.
                            if (amount > 0) {
                                StringBuilder amountBuilder = new StringBuilder();
                                TransactionDao dao = ServiceHolder.appHelper;
                                // Lists at most five of yesterday's Spend rows, largest first.
                                // Like getYesterdaySpent, this query excludes selfDirected rows.
                                String spendSummaryQuery = "select * from transaction_detail where " +
                                        "createdDate = date('now','-1 day','localtime')" +
                                        " and " +
                                        " transactionType like 'Spend' and selfDirected = 0 order by amount desc limit 5";
                                Cursor cursor = dao.rawQuery(spendSummaryQuery);
                                ArrayList<TransactionModel.TransactionData> transactions = dao.cursorToTransactions(cursor);

                                // maxAmount collects the amounts of the listed rows so that the
                                // unlisted remainder can be shown. It is replaced by yesterday's
                                // full total before the title is built.
                                double maxAmount = 0.0f;
                                String message = "";
                                String maxSpendAmount = "";

                                if (transactions != null && !transactions.isEmpty()) {
                                    // Each listed row adds one line from
                                    // R.string.dailySummaryData1, filled with its formatted amount
                                    // and merchant name. The amount passes through a float before
                                    // it is formatted.
                                    for (TransactionModel.TransactionData transaction : transactions) {

                                        maxSpendAmount = "" + com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf((float) transaction.getAmount()));

                                        message = context.getString(R.string.dailySummaryData1);

                                        amountBuilder.append(String.format(message, maxSpendAmount, transaction.getMerchantName()));
                                        maxAmount = maxAmount + transaction.getAmount();
                                        amountBuilder.append("\n");
                                    }
                                }

                                // Example: a total of 1500 with listed rows summing 1200.4 leaves
                                // 299.6, which "#.#" formats as "299.6" on an otherSpends line. A
                                // remainder below 1, such as 0.5, adds no line. With no listed
                                // rows the whole total lands here.
                                if ((amount - maxAmount) >= 1) {
                                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                                    maxSpendAmount = "" + decimalFormat.format(amount - maxAmount);
                                    message = context.getString(R.string.dailySummaryData1);
                                    amountBuilder.append(String.format(message, maxSpendAmount, context.getString(R.string.otherSpends)));
                                    amountBuilder.append("\n");
                                }


                                // The title reports the whole of yesterday's spending, not just
                                // the rows listed in the body.
                                maxAmount = amount;

                                try {
                                    // Totals above 1000 go through AppUtils.formatAmount, the rest through AppUtils.formatAmount;
                                    // if either step throws, the title carries an empty amount.
                                    float d = Float.parseFloat(String.valueOf(maxAmount));
                                    if (d > 1000) {
                                        maxSpendAmount = com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(Float.parseFloat(String.valueOf(maxAmount))));
                                    } else {
                                        maxSpendAmount = com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(String.valueOf(maxAmount)));
                                    }
                                } catch (Exception e) {
                                    maxSpendAmount = "";
                                }

                                message = context.getString(R.string.dailySummaryData);
                                String date = "yesterday";
                                // R.string.dailySummaryData is filled with the formatted total and
                                // the literal "yesterday".
                                message = String.format(message, "" + maxSpendAmount, date);
                                summaryDaily.setTitle(message);

                                Calendar c = Calendar.getInstance();
                                String monthTotal = "";
                                // Sums Spend rows that are not selfDirected and whose createdDate
                                // falls in the same year and month as today's local date. SUM over
                                // no rows yields NULL, so getString returns null and the subtitle
                                // shows "0".
                                Cursor cursor2 = ServiceHolder.appHelper.rawQuery("SELECT SUM(amount) AS total " +
                                        "FROM transaction_detail " +
                                        "WHERE strftime('%Y',createdDate) = strftime('%Y',date('now','localtime')) AND" +
                                        "  strftime('%m',createdDate) = strftime('%m',date('now','localtime')) and " +
                                        "transactionType like 'Spend' and selfDirected = 0");

                                if (cursor2 != null) {
                                    if (cursor2.moveToFirst()) {
                                        monthTotal = cursor2.getString(cursor2.getColumnIndex("total"));
                                    }
                                    cursor2.close();
                                }
                                // "MMMM" gives the full month name in the device locale, for
                                // example "March" in English, used as the subtitle's second
                                // argument.
                                SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
                                date = sdf.format(c.getTime());
                                date = String.format(context.getString(R.string.dailySummarySubTitle), monthTotal != null ? com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(monthTotal)) : "0", date);
                                summaryDaily.setSubTitle(date);
                                // The body holds one line per listed row plus the optional
                                // remainder line, so it can be empty. An example is a total of 0.5
                                // with no listed rows.
                                summaryDaily.setMessage(amountBuilder.toString());
                                notificationHelper.dispatchNotification(summaryDaily);
                            }
                            else {
                                // The counter cycles 0, 1, 2, 3 and back to 0, selecting ids 604,
                                // 605, 606 and 607 in turn. A stored value outside 0..3 matches no
                                // case, which leaves the counter as it is and the id at its
                                // default of 0.
                                int value = PreferenceUtils.getInt2(context, "daily_notification_counter");
                                Notifications daily = new Notifications();

                                switch (value) {
                                    case 0: {
                                        PreferenceUtils.putInt(context, "daily_notification_counter", 1);
                                        daily.setId(604);
                                        break;
                                    }
                                    case 1: {
                                        PreferenceUtils.putInt(context, "daily_notification_counter", 2);
                                        daily.setId(605);
                                        break;
                                    }
                                    case 2: {
                                        PreferenceUtils.putInt(context, "daily_notification_counter", 3);
                                        daily.setId(606);
                                        break;
                                    }
                                    case 3: {
                                        PreferenceUtils.putInt(context, "daily_notification_counter", 0);
                                        daily.setId(607);
                                        break;
                                    }
                                }
                                notificationHelper.dispatchNotification(daily);
                            }
                        }
                        break;
                    }
                    // Ids 601 and 602 are sent exactly as parcelled, with whatever title and
                    // message they arrived with.
                    case 601:
                    case 602: {
                        notificationHelper.dispatchNotification(notification);
                        break;
                    }
                    // weekly summary
                    case 6: {
                        if (PrefsHelper.getFlagDefaultTrue(context, "summary_weekely")) {
                            Notifications summaryWeekly = new Notifications();

                            // Any failure here sets amount to -1, including parsing a NULL sum
                            // when no rows match, since Double.parseDouble(null) throws.
                            try {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DAY_OF_YEAR, -7);
                                String startDate = dateFormat.format(cal.getTime());
                                String endDate = DateUtils.getCurrentDate();

                                BaseDao dao = ServiceHolder.appHelper;
                                // Counts Spend rows that are not selfDirected and are dated on or
                                // after the local date seven days ago, so today's rows are
                                // included.
                                String query = "SELECT sum(amount) as total from transaction_detail where " +
                                        "createdDate >=  date('now','-7 day','localtime')" +
                                        " and transactionType like 'Spend' and selfDirected = 0";
                                query = String.format(query, startDate, endDate, "Spend");
                                Cursor cursor = dao.rawQuery(query);
                                if (cursor != null) {
                                    try {
                                        if (cursor.moveToFirst()) {
                                            amount = Double.parseDouble(cursor.getString(cursor.getColumnIndex("total")));
                                        }
                                    } finally {
                                        cursor.close();
                                    }
                                }
                            } catch (Exception e) {
                                amount = -1;
                            }
                            // A positive weekly total becomes id 608 shown through
                            // showSummaryChart. Otherwise the counter alternates 0, 1, 0, giving
                            // ids 609 and 610 in turn.
                            if (amount > 0) {
                                summaryWeekly.setId(608);
                                notificationHelper.showSummaryChart(summaryWeekly);
                            } else {
                                int value = PreferenceUtils.getInt2(context, "weekly_notification_counter");
                                Notifications daily = new Notifications();
                                switch (value) {
                                    case 0: {
                                        PreferenceUtils.putInt(context, "weekly_notification_counter", 1);
                                        daily.setId(609);
                                        break;
                                    }
                                    case 1: {
                                        PreferenceUtils.putInt(context, "weekly_notification_counter", 0);
                                        daily.setId(610);
                                        break;
                                    }
                                }
                                notificationHelper.dispatchNotification(daily);
                            }
                        }
                        break;
                    }
                    // monthly summary
                    case 5: {
                        if (PrefsHelper.getFlagDefaultTrue(context, "summary_monthly")) {
                            try {
                                Calendar c = Calendar.getInstance();
                                int month = c.get(Calendar.MONTH);
                                int year = c.get(Calendar.YEAR);
                                // The String from getSpendLast30Days is parsed as a double. A
                                // value that does not parse, or any exception, leaves -1 and leads
                                // to the counter branch.
                                amount = Double.parseDouble(ServiceHolder.appHelper.getSpendLast30Days());
                            } catch (Exception e) {
                                amount = -1;
                            }
                            // A positive total becomes id 611 shown through showSummaryChart.
                            // Otherwise a stored counter of 0 selects id 613 and a stored 1
                            // selects 612.
                            if (amount > 0) {
                                Notifications n = new Notifications();
                                n.setId(611);
                                notificationHelper.showSummaryChart(n);
                            }
                            else {
                                int value = PreferenceUtils.getInt2(context, "monthly_notification_counter");
                                Notifications daily = new Notifications();
                                switch (value) {
                                    case 0: {
                                        PreferenceUtils.putInt(context, "monthly_notification_counter", 0);
                                        daily.setId(613);
                                        break;
                                    }
                                    case 1: {
                                        PreferenceUtils.putInt(context, "monthly_notification_counter", 1);
                                        daily.setId(612);
                                        break;
                                    }
                                }
                                notificationHelper.dispatchNotification(daily);
                            }
                        }
                        break;
                    }
                    // uncategorised (miscellaneous) spends of the last months
                    case 7: {
                        // d stays -1 when the query throws or when no rows match (a NULL sum fails
                        // to parse), and then no notification is sent.
                        double d = -1;
                        try {
                            // Sums Miscellaneous rows of any transactionType that are not
                            // selfDirected and are dated after the first day of the month three
                            // months back. For a run in month six, the window starts after the
                            // first of month three.
                            Cursor cursor = ServiceHolder.appHelper.rawQuery("select sum(amount) as total from transaction_detail " +
                                    "where categoryGroupName = 'Miscellaneous' and createdDate > date('now','start of month','-3 month','localtime') and selfDirected = 0");

                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    d = Double.parseDouble(cursor.getString(cursor.getColumnIndex("total")));
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Any positive total sends id 614 with a fixed title and message.
                        if (d > 0) {
                            String final_total = "";
                            try {
                                float amt = Float.parseFloat(String.valueOf(d));
                                if (amt > 1000) {
                                    final_total = com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(Float.parseFloat(String.valueOf(d))));
                                } else {
                                    final_total = com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(String.valueOf(d)));
                                }
                            } catch (Exception e) {
                            }


                            Notifications notifications = new Notifications();
                            notifications.setId(614);
                            notifications.setTitle("Manage Transactions");
                            notifications.setMessage("Hey, just take a minute to categorize your miscellaneous transactions.");

                            notificationHelper.dispatchNotification(notifications);

                        }
                        break;
                    }
                    // recent cash withdrawals
                    case 8: {
                        // Counts withdrawals dated exactly yesterday or exactly three days ago;
                        // the day in between is not matched and selfDirected is not filtered. A
                        // single withdrawal two days ago gives a count of 0 and no notification.
                        String query = "SELECT count(*) as rowCount FROM transaction_detail " +
                                "WHERE (createdDate = date('now','-1 day','localtime') or createdDate = date('now','-3 day','localtime')) " +
                                "and transactionType like 'WITHDRAWAL'";
                        Cursor cursor = ServiceHolder.appHelper.rawQuery(query);

                        int count = 0;
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                count = cursor.getInt(cursor.getColumnIndex("rowCount"));
                            }
                            cursor.close();
                        }

                        if (count > 0) {
                            Notifications notifications = new Notifications();
                            notifications.setId(615);
                            notificationHelper.dispatchNotification(notifications);
                        }
                        break;
                    }
                    // Id 9 is forwarded as received.
                    case 9: {
                        notificationHelper.dispatchNotification(notification);
                    }
                    break;
                }
                // cancel the alarm that delivered this notification
                Context context1 = getApplicationContext();
                // The shared AlarmContext and its AlarmManager are created once and reused by
                // later intents.
                if (ServiceHolder.alarmContext == null) {
                    ServiceHolder.alarmContext = new AlarmContext(context1);
                }
                AlarmContext alarmContext = ServiceHolder.alarmContext;
                if (alarmContext.alarmManager == null) {
                    alarmContext.alarmManager = (AlarmManager) alarmContext.context.getSystemService(Context.ALARM_SERVICE);
                }
                Intent alarmIntent = new Intent(getApplicationContext(), AlarmReceiver.class);
                Bundle alarmBundle = new Bundle();
                alarmBundle.putParcelable(getString(R.string.reminders), notification);
                alarmIntent.putExtra(getString(R.string.reminder_data), alarmBundle);
                // PendingIntent matching ignores extras and compares the receiver component and
                // request code. This therefore matches an AlarmReceiver broadcast registered with
                // request code equal to the notification id, for example 6 for the weekly summary.
                // FLAG_UPDATE_CURRENT swaps this bundle into an existing match. Android 12 and
                // later require the mutability flag.
                PendingIntent broadcast = PendingIntent.getBroadcast(getApplicationContext(), notification.getId(),
                        alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                notification.getId();
                AlarmManager alarmManager = alarmContext.alarmManager;
                // If getSystemService returned no AlarmManager, the cancel is skipped.
                if (alarmManager != null) {
                    alarmManager.cancel(broadcast);
                }

            }
        }
    }

    /**
     * Sums yesterday's Spend rows that are not selfDirected. It returns the total, or -1 when the
     * cursor is null, there is no row, or anything throws. Example: with no matching rows SUM is
     * NULL, getString returns null and Double.parseDouble throws, so the result is -1.
     */
    private double getYesterdaySpent() {
        double amount;
        try {
            Cursor cursor = ServiceHolder.appHelper.rawQuery("select sum(amount) as total from transaction_detail where date('now','-1 day','localtime') = createdDate and transactionType like 'Spend' and selfDirected = 0");
            if (cursor != null) {
                try {
                    amount = cursor.moveToFirst() ? Double.parseDouble(cursor.getString(cursor.getColumnIndex("total"))) : -1;
                } finally {
                    // The cursor is closed before the outer catch turns a parse failure into -1.
                    cursor.close();
                }
            } else {
                amount = -1;
            }
        } catch (Exception e) {
            amount = -1;
        }
        return amount;
    }
}
