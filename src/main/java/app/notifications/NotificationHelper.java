/*
 * Builds and posts the app's notifications on one channel. dispatchNotification and
 * showSummaryChart take a Notifications record, store its id in the shared notificationId field,
 * and pick a branch by that id. Each branch builds the PendingIntents that open its target screens
 * and passes title, text and actions to one of four show* builders, which post under
 * notificationId. showSummaryChart also queries spend totals from the transaction table, draws a
 * bar or pie chart off screen into a bitmap and posts it as a big picture. Both entry points stop
 * early when the mute_notification_position flag is off, and an id with no branch posts nothing.
 */
package app.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigPictureStyle;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.models.Notifications;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AddAccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.ExpenseIncomeActivity;
import com.jalsania.paisatrackr.paisatracker.expensedetail.activity.ExpenseDetailActivity;
import com.jalsania.paisatrackr.paisatracker.notification.model.MonthlySummaryDataModel;
import com.jalsania.paisatrackr.paisatracker.other.activity.AppSettingActivity;
import com.jalsania.paisatrackr.paisatracker.other.activity.SearchActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionDetailActivity;

import app.chart.AmountValueFormatter;
import app.chart.ArrayAxisFormatter;
import app.dao.BaseDao;
import app.dao.TransactionDao;
import app.remoteconfig.PrefsHelper;
import app.remoteconfig.RupeeAxisFormatter;
import ui.helpers.DrawableUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Each instance holds one context and one notificationId. Every show* method posts under whatever
 * id was stored last, so code that calls a show* method directly must set notificationId first.
 * Posting again under an id that is already showing replaces that notification instead of adding a
 * second one.
 */
public final class NotificationHelper {

    /**
     * Used for resources, preferences, database access through the DAOs, and posting through
     * NotificationManagerCompat, so it must stay valid for as long as this helper is used.
     */
    public Context context;
    /**
     * Starts at 0 and is overwritten by each entry point before anything is posted. The 601 and
     * 602 branches replace the dispatch id with a different posting id.
     */
    public int notificationId;
    /**
     * This starting value only lasts until the constructor body runs, which replaces it.
     */
    public int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;

    public NotificationHelper(Context context) {
        this.context = context;
        // Android 12 and later reject PendingIntents that declare no mutability, so FLAG_IMMUTABLE
        // is added. FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but swaps in the
        // new extras, so a repeated post carries the latest data, such as the current
        // notification_id.
        pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 8 and later drop notifications posted without a channel, so every builder
        // here posts on the app's channel.
        notifier.NotificationHelper.createChannel(context);
    }


    /** Helpers that build a notification with the given content. */

    public final void showSimpleNotification(String title, String contentText,
                                             String summaryText,
                                             PendingIntent intent) {

        // Posts a notification that opens intent when tapped, shows contentText when collapsed and
        // summaryText when expanded. The channel id must match the channel that the constructor
        // created.
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, notifier.NotificationHelper.CHANNEL_ID);

        notificationCompatBuilder.setContentTitle(title);
        // The title also goes into the sub text, so it appears in the notification header as well
        // as in the title line.
        notificationCompatBuilder.setSubText(title);
        // This is the only tap target: no action buttons are added here. Auto-cancel removes the
        // notification after the tap.
        notificationCompatBuilder.setContentIntent(intent);
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        notificationCompatBuilder.setColor(DrawableUtils.getColor(context, R.color.header_toolbar_bg_color));

        NotificationCompat.BigTextStyle bigTextSceneState = new NotificationCompat.BigTextStyle();
        // The big text is what the user sees when the notification is expanded. It can differ from
        // the one-line collapsed text set below.
        bigTextSceneState.bigText(summaryText);

        // A null or empty contentText leaves the collapsed line unset instead of showing a blank
        // line. Callers in this class pass the same string twice when they want identical
        // collapsed and expanded text.
        if (contentText != null && !contentText.isEmpty()) {
            notificationCompatBuilder.setContentText(contentText);
        }

        notificationCompatBuilder.setStyle(bigTextSceneState);

        notificationCompatBuilder.setPriority(5);

        // Sound, vibration and flags are written onto the built Notification object, so they have
        // to come after build(). Setting them on the builder afterwards would have no effect on
        // this instance.
        Notification buildNotification = notificationCompatBuilder.build();

        if (PrefsHelper.getFlagDefaultTrue(context, "notification_sound")) {
            buildNotification.sound = Uri.parse("android.resource://" + context.getPackageName()
                    + "/" + R.raw.notification_sound);
        }

        // OR-ing keeps any default bits already present and adds vibration, instead of replacing
        // the defaults mask.
        buildNotification.defaults |= Notification.DEFAULT_VIBRATE;

        buildNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // notify replaces a notification that is already showing under the same id. Two calls in a
        // row on one helper therefore leave only the second visible unless notificationId changed
        // in between.
        androidx.core.app.NotificationManagerCompat.from(context).notify(notificationId, buildNotification);

    }

    /**
     * Posts a notification with a collapsed line (in_contentTxt1), expanded big text
     * (in_summaryText), an optional summary line under the expanded text (in_contentTxt2) and two
     * action buttons. No content intent is set, so tapping the body opens nothing; only the
     * actions do.
     */
    public final void showExpandableNotification(NotificationCompat.Action in_action1,
                                                 NotificationCompat.Action in_action2,
                                                 String in_title,
                                                 String in_contentTxt1,
                                                 String in_contentTxt2,
                                                 String in_summaryText) {

        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, notifier.NotificationHelper.CHANNEL_ID);

        notificationCompatBuilder.setContentTitle(in_title);
        notificationCompatBuilder.setSubText(in_title);
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        notificationCompatBuilder.setColor(DrawableUtils.getColor(context, R.color.header_toolbar_bg_color));

        NotificationCompat.BigTextStyle bigTextSceneState = new NotificationCompat.BigTextStyle();
        bigTextSceneState.bigText(in_summaryText);

        // A null or empty first line leaves the collapsed text unset.
        if (in_contentTxt1 != null && !in_contentTxt1.isEmpty()) {
            notificationCompatBuilder.setContentText(in_contentTxt1);
        }
        // Only a non-empty value adds the summary line. For example, the 604 branch passes "", so
        // its expanded view has no summary line.
        if (in_contentTxt2 != null && !in_contentTxt2.isEmpty()) {
            bigTextSceneState.setSummaryText(in_contentTxt2);
        }
        notificationCompatBuilder.setStyle(bigTextSceneState);

        // The actions appear in the order they are added, so in_action1 becomes the left button.
        notificationCompatBuilder.addAction(in_action1);
        notificationCompatBuilder.addAction(in_action2);

        notificationCompatBuilder.setPriority(5);

        Notification buildNotification = notificationCompatBuilder.build();

        if (PrefsHelper.getFlagDefaultTrue(context, "notification_sound")) {
            buildNotification.sound = Uri.parse("android.resource://" + context.getPackageName()
                    + "/" + R.raw.notification_sound);
        }

        buildNotification.defaults |= Notification.DEFAULT_VIBRATE;

        buildNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        androidx.core.app.NotificationManagerCompat.from(context).notify(notificationId, buildNotification);


    }

    /**
     * Posts a plain two-button notification with a single text line and no expanded style. Like
     * the expandable variant it has no content intent, so the buttons are the only way to open a
     * screen from it.
     */
    public final void showActionNotification(NotificationCompat.Action in_action1,
                                             NotificationCompat.Action in_action2,
                                             String in_title,
                                             String in_contentTxt) {

        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, notifier.NotificationHelper.CHANNEL_ID);

        notificationCompatBuilder.setContentTitle(in_title);
        notificationCompatBuilder.setSubText(in_title);
        // Unlike the other builders, this one sets the text without an empty check, so callers
        // always pass the line to show.
        notificationCompatBuilder.setContentText(in_contentTxt);
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        notificationCompatBuilder.setColor(DrawableUtils.getColor(context, R.color.header_toolbar_bg_color));

        notificationCompatBuilder.addAction(in_action1);
        notificationCompatBuilder.addAction(in_action2);
        notificationCompatBuilder.setPriority(5);

        Notification buildNotification = notificationCompatBuilder.build();

        if (PrefsHelper.getFlagDefaultTrue(context, "notification_sound")) {
            buildNotification.sound = Uri.parse("android.resource://" + context.getPackageName()
                    + "/" + R.raw.notification_sound);
        }

        buildNotification.defaults |= Notification.DEFAULT_VIBRATE;
        buildNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        androidx.core.app.NotificationManagerCompat.from(context).notify(notificationId, buildNotification);


    }


    /**
     * Posts a notification whose expanded view is bitmap with summaryText as its caption.
     * summaryText is also used as the collapsed text line.
     */
    public final void showBigPictureNotification(Bitmap bitmap,
                                                 PendingIntent resultPendingIntent,
                                                 String contentTitle,
                                                 String summaryText,
                                                 PendingIntent contentIntent) {

        BigPictureStyle bigPictureStyle = new BigPictureStyle();

        bigPictureStyle.setSummaryText(summaryText);
        // The bitmap is shown as given. Callers pass either a chart rendered at about 80 percent
        // of the screen width or a decoded drawable resource.
        bigPictureStyle.bigPicture(bitmap);

        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, notifier.NotificationHelper.CHANNEL_ID);

        notificationCompatBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        notificationCompatBuilder.setColor(DrawableUtils.getColor(context, R.color.header_toolbar_bg_color));
        // setContentIntent is called twice. The later call with contentIntent is the one that
        // stays, so resultPendingIntent never decides what a tap opens. The summary chart path
        // passes null here for that reason.
        notificationCompatBuilder.setContentIntent(resultPendingIntent);
        // "msg" is the string value of NotificationCompat.CATEGORY_MESSAGE, which the system can
        // use when it ranks or filters notifications.
        notificationCompatBuilder.setCategory("msg");
        notificationCompatBuilder.setContentTitle(contentTitle);
        // An empty summaryText, as the 607 and 609 branches pass, gives an empty collapsed line
        // and an empty caption.
        notificationCompatBuilder.setContentText(summaryText);
        notificationCompatBuilder.setContentIntent(contentIntent);
        notificationCompatBuilder.setAutoCancel(true);

        notificationCompatBuilder.setStyle(bigPictureStyle);

        Notification buildNotification = notificationCompatBuilder.build();

        if (PrefsHelper.getFlagDefaultTrue(context, "notification_sound")) {
            buildNotification.sound = Uri.parse("android.resource://" + context.getPackageName()
                    + "/" + R.raw.notification_sound);
        }

        buildNotification.defaults |= Notification.DEFAULT_VIBRATE;
        buildNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        androidx.core.app.NotificationManagerCompat.from(context).notify(notificationId, buildNotification);


    }


    /** Builds the weekly or monthly spend summary notification with a chart picture.
     * @param in_notifications */

    public final void showSummaryChart(Notifications in_notifications) {

        // Proceeds only when the flag reads true. The early return leaves notificationId
        // untouched, so a call skipped here does not change the id used by later direct show*
        // calls.
        if (!PrefsHelper.getFlagDefaultTrue(context, "mute_notification_position")) {
            return;
        }

        // Stored before any branch so that showBigPictureNotification posts under the record's own
        // id. Ids other than the two handled here post nothing.
        notificationId = in_notifications.getId();
        // Stays null unless one of the chart branches renders a picture.
        Bitmap b = null;
        // weekly spend summary
        if (notificationId == 608) {

            // Screen width and height in pixels are kept under fixed keys. They are read again for
            // the layout params, the minimum width and the measure call.
            HashMap<String, Integer> map = new HashMap<>(); map.put("screen_width", context.getResources().getDisplayMetrics().widthPixels); map.put("screen_height", context.getResources().getDisplayMetrics().heightPixels);

            // The chart takes the width minus 20 percent and the height minus 75 percent, in
            // integer arithmetic. For a 1080 x 2400 screen: 1080 - 1080*20/100 = 864 wide and 2400
            // - 2400*75/100 = 600 high.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(map.get("screen_width") - (map.get("screen_width") * 20 / 100), map.get("screen_height") - (map.get("screen_height") * 75 / 100));

            final LinearLayout linearLayout = new LinearLayout(context);
            // The padding is 5 dp on the left, top and right and 10 dp at the bottom, converted to
            // pixels. At a density of 2.0 that is 10, 10, 10 and 20 px, which leaves room under
            // the x-axis labels in the captured image.
            linearLayout.setPadding((int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
            linearLayout.setLayoutParams(param);

            // The chart is never attached to a window. It only exists to be drawn into a bitmap,
            // so touch, click and pinch input are turned off and the description label is removed.
            BarChart barChart = new BarChart(context);
            barChart.setLayoutParams(param);
            barChart.setDescription(null);
            barChart.setMinimumWidth(map.get("screen_width") - (map.get("screen_width") * 20 / 100));
            barChart.setDrawValueAboveBar(true);
            barChart.setClickable(false);
            barChart.setTouchEnabled(false);
            barChart.setPinchZoom(false);
            barChart.setScaleEnabled(true);


            XAxis xAxis;
            xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);

            // Both y axes and the legend are hidden, so the image shows only the bars, the value
            // text above them and the x-axis labels.
            YAxis yAxisLeft = barChart.getAxisLeft();
            yAxisLeft.setValueFormatter(new RupeeAxisFormatter());
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setDrawLabels(false);
            yAxisLeft.setEnabled(false);


            YAxis yAxisRight = barChart.getAxisRight();
            yAxisRight.setDrawGridLines(false);
            yAxisRight.setDrawLabels(false);
            yAxisRight.setEnabled(false);

            barChart.getLegend().setEnabled(false);

            barChart.setMinimumWidth(map.get("screen_width") - (map.get("screen_width") * 20 / 100));

            // Weeks are counted from Monday 1970-01-05, so they start on Monday and keep counting
            // across the year change. This sums non-self-directed spends per week since the start
            // of the month two months back and keeps up to five weeks, newest first.
            String selectQuery = "SELECT " +
                    "CAST((julianday(createdDate) - julianday('1970-01-05')) / 7 AS INTEGER) AS week, sum(amount) as total " +
                    "FROM transaction_detail where transactionType like 'Spend' and selfDirected = 0 and " +
                    "createdDate > date('now','start of month','-2 month','localtime')" +
                    " GROUP BY week  order by createdDate desc limit 5";


            // One DAO serves the query and the cursor cleanup below.
            TransactionDao transectionDao = new TransactionDao(context);

            Cursor cursor = transectionDao.rawQuery(selectQuery);

            MonthlySummaryDataModel monthlySummaryData = null;
            // 0 means "not set yet"; counted week numbers are always above 0.
            int firstWeek = 0;
            // A null cursor or an empty result leaves monthlySummaryData null, which skips the
            // chart and posts nothing.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    monthlySummaryData = new MonthlySummaryDataModel();
                    ArrayList<BarEntry> valueSet = new ArrayList<>(5);
                    ArrayList<Entry> entryLineDataList = new ArrayList<>(5);
                    androidx.collection.SparseArrayCompat<String> weeks = new androidx.collection.SparseArrayCompat<>();
                    do {
                        // The total is read as text so it can be turned into a BigDecimal below
                        // without float rounding.
                        String d = cursor.getString(cursor.getColumnIndex("total"));
                        String w = cursor.getString(cursor.getColumnIndex("week"));
                        // The week number arrives as text and is parsed to an int.
                        int week = Integer.parseInt(w);
                        // Rows arrive newest first, so the first row sets both the headline total
                        // shown in the caption and the newest week number that anchors the bars.
                        if (firstWeek == 0) {
                            monthlySummaryData.total = d;
                            firstWeek = week;
                        }
                        // GROUP BY yields one row per week, so each key is put once. The map lets
                        // the bar loop check for weeks that had no spends.
                        weeks.put(week, d);

                    } while (cursor.moveToNext());

                    try {
                        // one bar per week for the last five weeks, weeks without spends get zero
                        if (firstWeek > 0) {
                            // Builds five bars with x from 4 down to 0, walking from the newest
                            // week backwards. For example, with firstWeek = 2900 and rows for
                            // weeks 2900 (1500) and 2898 (300), the bars are x=4 with 1500, x=3
                            // with 0, x=2 with 300, x=1 with 0 and x=0 with 0.
                            int entityValue = 4;
                            // Five weeks back is an exclusive bound: the loop runs while the week
                            // is greater than firstWeek - 5, which covers exactly five weeks.
                            int firstEntityWeekNumber = firstWeek - 5;
                            while (firstWeek > firstEntityWeekNumber) {
                                int index = weeks.indexOfKey(firstWeek);
                                if (index < 0) {
                                    valueSet.add(new BarEntry((float) entityValue, 0));
                                    entryLineDataList.add(new BarEntry((float) entityValue, 0));
                                } else {
                                    // intValue drops any fraction, so a weekly total of "1499.75"
                                    // becomes a bar of 1499.
                                    valueSet.add(new BarEntry((float) entityValue, new BigDecimal(weeks.get(firstWeek, null)).intValue()));
                                    entryLineDataList.add(new BarEntry((float) entityValue, new BigDecimal(weeks.get(firstWeek, null)).intValue()));
                                }
                                --firstWeek;
                                --entityValue;
                            }
                        }
                        monthlySummaryData.entryLineDataList = entryLineDataList;
                        monthlySummaryData.valueSet = valueSet;
                    } catch (Exception ex) {
                        monthlySummaryData = null;
                    }
                }
            }
            // The cursor is closed after both the empty and the filled paths, before any drawing
            // starts.
            transectionDao.closeCursor(cursor);


            if (monthlySummaryData != null) {
                String amountStr = "";
                try {
                    // Totals above 1000 go through a float and then BigDecimal.valueOf. Smaller
                    // ones are parsed directly into a BigDecimal. If either step fails, amountStr
                    // stays empty and the caption is formatted with an empty amount.
                    if (Float.parseFloat(monthlySummaryData.total) > 1000) {
                        amountStr = com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(Float.parseFloat(monthlySummaryData.total)));
                    } else {
                        amountStr = com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(monthlySummaryData.total));
                    }
                } catch (Exception ex) {

                }

                // The data set label is empty because the legend that would show it is disabled.
                BarDataSet remainingAmountDataSet = new BarDataSet(monthlySummaryData.valueSet, "");

                // The chart colors come from a resource array. The chart library uses them in
                // order, one per bar, and starts again from the first when the list runs out.
                int[] colors = this.context.getResources().getIntArray(R.array.chart_color);
                ArrayList<Integer> colorArrayList = new ArrayList<>();
                for (int color : colors) {
                    colorArrayList.add(color);
                }
                remainingAmountDataSet.setColors(colorArrayList);
                remainingAmountDataSet.setValueFormatter(new AmountValueFormatter());


                ArrayList<BarDataSet> barDataSet = new ArrayList<BarDataSet>();
                barDataSet.add(remainingAmountDataSet);


                BarData barData = new BarData(remainingAmountDataSet);
                // Each bar takes 0.4 of the one-unit spacing between x positions, which leaves
                // gaps between the five bars.
                barData.setBarWidth(0.4F);
                barData.setDrawValues(true);
                barData.setValueTextSize(9);
                // Granularity 1 keeps axis labels on whole x positions, so the label formatter is
                // never asked for fractional positions like 2.5.
                xAxis.setGranularity(1f);

                ArrayAxisFormatter arrayAxisFormatter = new ArrayAxisFormatter();
                // The five slots match the five x positions 0 to 4 that the bar loop assigns.
                // "This Week" sits in slot 4, where the newest week's bar is placed.
                arrayAxisFormatter.labels = new String[]{"", "", "Previous Weeks", "", "This Week"};
                xAxis.setValueFormatter(arrayAxisFormatter);


                // Setting the data and then invalidating prepares the chart for the off-screen
                // draw below. The view is never shown on screen.
                barChart.setData(barData);
                barChart.invalidate();

                linearLayout.addView(barChart);

                // The drawing cache must be enabled before buildDrawingCache, because that call
                // fills the bitmap that is copied below.
                linearLayout.setDrawingCacheEnabled(true);

                // Raw pixel counts carry no mode bits, so View.MeasureSpec reads them as
                // UNSPECIFIED with that size. The chart's exact layout params still fix its own
                // size, and the layout measures to the chart plus its padding.
                linearLayout.measure(
                        map.get("screen_width") - (map.get("screen_width") * 20 / 100),
                        map.get("screen_height") - (map.get("screen_height") * 75 / 100)
                );

                // The layout must be laid out at its measured size, or the cache would be drawn
                // with zero bounds.
                linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight());
                linearLayout.buildDrawingCache(true);
                // The bitmap is created from the cache before the cache is disabled, because
                // disabling it discards the cache bitmap.
                b = Bitmap.createBitmap(linearLayout.getDrawingCache());
                linearLayout.setDrawingCacheEnabled(false);

                Intent resultIntent = new Intent(context, SearchActivity.class);
                resultIntent.putExtra("from_notification", true);

                // Request code 0. The 611 branch also uses code 0, but it targets a different
                // activity, so the two PendingIntents do not match each other.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);
                String title = "Your Weekly Spend Summary";
                // The amount string is put into the summary_chart format string. The result
                // becomes both the collapsed text and the caption under the chart.
                String summary_text = String.format(context.getString(R.string.summary_chart), amountStr);
                // The first intent slot is null because showBigPictureNotification keeps only its
                // last intent argument.
                showBigPictureNotification(b, null, title, summary_text, resultPendingIntent);
                return;
            }
        }
        // monthly spend summary by category group
        if (notificationId == 611) {

            // The same screen size map as in the weekly branch. Here the pie takes the width minus
            // 18 percent.
            HashMap<String, Integer> map = new HashMap<>(); map.put("screen_width", context.getResources().getDisplayMetrics().widthPixels); map.put("screen_height", context.getResources().getDisplayMetrics().heightPixels);

            String selectQuery;

            Calendar now = Calendar.getInstance();

            int month = now.get(Calendar.MONTH);

            int year = now.get(Calendar.YEAR);

            float spendAmount;

            TransactionDao transectionDao = new TransactionDao(context);

            String amountStr = "";

            Cursor cursor;
            // The 30-day spend total arrives as text. It is both the denominator for every slice
            // percentage and the amount shown in the chart centre.
            String total = transectionDao.getSpendLast30Days();
            try {
                spendAmount = Float.parseFloat(total);
            } catch (Exception ex) {
                // -1 marks a total that cannot be parsed, so it is handled by the same check as a
                // zero total.
                spendAmount = -1;
            }

            // Zero, negative or unparseable totals end the branch before any query runs. This also
            // keeps the percentage division below from dividing by zero.
            if (spendAmount <= 0) {
                return;
            }

            // amountStr is built here from the 30-day total, before the loop below reuses the
            // variable total for each row's sum.
            try {
                if (Float.parseFloat(total) > 1000) {
                    amountStr = com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(Float.parseFloat(total)));
                } else {
                    amountStr = com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(total));
                }
            } catch (Exception ex) {

            }

            // Sums the spends of the last 30 days that are not self-directed, per category group,
            // largest first. Slices are therefore added in descending order of size.
            selectQuery = "select sum(amount) as total,categoryGroupName from transaction_detail " +
                    "where createdDate  >=  date('now','-30 day','localtime') and transactionType like 'Spend' and selfDirected = 0 group by categoryGroupName order by total desc";
            cursor = transectionDao.rawQuery(selectQuery);

            MonthlySummaryDataModel monthlySummaryData = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    monthlySummaryData = new MonthlySummaryDataModel();
                    ArrayList<PieEntry> entryDataList = new ArrayList<PieEntry>();
                    ArrayList<String> catgList = new ArrayList<String>();
                    float othersPercentage = 0;
                    do {
                        total = cursor.getString(cursor.getColumnIndex("total"));
                        String categoryGroupName = cursor.getString(cursor.getColumnIndex("categoryGroupName"));
                        float dataVal = 0;
                        try {
                            dataVal = Float.parseFloat(total);
                            // For example, with a 30-day total of 2000, a group summing to 700
                            // gives 35 percent and its own slice. A group summing to 80 gives 4
                            // percent and goes into the combined slice.
                            float percentage = (dataVal / spendAmount) * 100;
                            // groups of 5% or less are put together into one slice
                            if (percentage > 5) {
                                entryDataList.add(new PieEntry(percentage, categoryGroupName));
                                catgList.add(categoryGroupName);
                            } else if (percentage > 0) {
                                othersPercentage = othersPercentage + percentage;
                            }
                        } catch (Exception e) {
                            // A row whose sum cannot be parsed still appears in the pie as a zero
                            // slice under its own name.
                            entryDataList.add(new PieEntry(0, categoryGroupName));
                            catgList.add(categoryGroupName);
                        }
                    } while (cursor.moveToNext());
                    // The cursor is closed here and in the else branch, once per path.
                    transectionDao.closeCursor(cursor);
                    // The combined slice is added last and only when something was folded into it.
                    // Its pie label comes from the misc string, while catgList gets the literal
                    // "Others".
                    if (othersPercentage > 0) {
                        catgList.add("Others");
                        entryDataList.add(new PieEntry(othersPercentage, transectionDao.context.getString(R.string.misc)));
                    }
                    monthlySummaryData.catgList = catgList;
                    monthlySummaryData.entryDataList = entryDataList;
                } else {
                    transectionDao.closeCursor(cursor);
                }
            }

            if (monthlySummaryData != null) {

                // For a 1080-pixel-wide screen: 1080 - 1080*18/100 = 1080 - 194 = 886 pixels wide.
                // The height is the screen height minus 75 percent, as in the weekly chart.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(map.get("screen_width") - (map.get("screen_width") * 18 / 100), map.get("screen_height") - (map.get("screen_height") * 75 / 100));


                final LinearLayout linearLayout = new LinearLayout(context);
                // The bottom padding here is 8 dp, against 10 dp for the bar chart. The legend
                // drawn below the pie needs less room than the bar chart's labels.
                linearLayout.setPadding((int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
                linearLayout.setLayoutParams(param);
                PieChart pieChart = new PieChart(context);
                // A white background gives the captured bitmap an opaque area behind the slices.
                pieChart.setBackgroundColor(context.getResources().getColor(R.color.white));
                pieChart.setDrawingCacheEnabled(false);
                pieChart.setLayoutParams(param);

                pieChart.setMinimumWidth(map.get("screen_width") - (map.get("screen_width") * 18 / 100));

                // The first slice starts 10 degrees from the chart's default starting angle.
                pieChart.setRotationAngle(10);
                pieChart.setDrawEntryLabels(true);
                pieChart.setCenterTextSize(9F);
                pieChart.setCenterTextColor(Color.BLACK);

                pieChart.setDescription(null);
                // The centre shows the Spent string followed by the formatted 30-day total. An
                // empty amountStr leaves only the label.
                pieChart.setCenterText(context.getString(R.string.Spent) + " " + amountStr);
                // This later call replaces the 9F set above. Four sp is converted to pixels and
                // truncated, so at a scaled density of 3.0 the centre text size is 12.
                pieChart.setCenterTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4, context.getResources().getDisplayMetrics()));

                PieDataSet remainingAmountDataSet = new PieDataSet(monthlySummaryData.entryDataList, "");

                remainingAmountDataSet.setColors(context.getResources().getIntArray(R.array.chart_color_1));
                // These three settings shape the leader lines that connect each slice to its value
                // label, which is drawn outside the slice.
                remainingAmountDataSet.setValueLinePart1OffsetPercentage(50.0F);
                remainingAmountDataSet.setValueLinePart1Length(0.5f);
                remainingAmountDataSet.setValueLinePart2Length(0.2f);

                remainingAmountDataSet.setValueTextColor(Color.BLACK);
                remainingAmountDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                remainingAmountDataSet.setXValuePosition(null);

                PieData remainingAmountPieData = new PieData(remainingAmountDataSet);
                remainingAmountPieData.setValueTextColor(Color.BLACK);
                // The slice values are already percentages, so PercentFormatter only formats them
                // and adds the percent sign. A 35.0 entry shows as 35.0 %.
                remainingAmountPieData.setValueFormatter(new PercentFormatter());

                remainingAmountPieData.setValueTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2, context.getResources().getDisplayMetrics()));
                // This later call wins, so value text is 9 regardless of the sp-based size set
                // just before.
                remainingAmountPieData.setValueTextSize(9F);
                remainingAmountDataSet.setSliceSpace(0F);

                Legend l = pieChart.getLegend();
                // The legend sits under the chart, aligned left, and wraps long category names
                // onto new lines instead of clipping them.
                l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
                l.setWordWrapEnabled(true);
                l.setTextSize(9F);

                // The data is set after the data set, the formatter and the legend are configured,
                // so the first draw already uses all of them.
                pieChart.setData(remainingAmountPieData);

                // undo all highlights
                pieChart.highlightValues(null);
                pieChart.invalidate();


                linearLayout.addView(pieChart);

                // The same cache, measure, layout and copy sequence as the weekly chart, with the
                // 82 percent width.
                linearLayout.setDrawingCacheEnabled(true);

                linearLayout.measure(
                        map.get("screen_width") - (map.get("screen_width") * 18 / 100),
                        map.get("screen_height") - (map.get("screen_height") * 75 / 100)
                );

                linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight());
                linearLayout.buildDrawingCache(true);
                b = Bitmap.createBitmap(linearLayout.getDrawingCache());
                linearLayout.setDrawingCacheEnabled(false);

                // Tapping the chart opens the expense detail screen, with a category name read
                // from a string resource.
                Intent resultIntent = new Intent(context, ExpenseDetailActivity.class);
                resultIntent.putExtra("categoryName", context.getString(2131888708));

                resultIntent.putExtra("from_notification", true);

                PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);
                String title = "Your Monthly Spend Summary";
                // The same 30-day amount fills the monthly_summary_chart format string, which
                // becomes the collapsed text and the picture caption.
                String summary_text = String.format(context.getString(R.string.monthly_summary_chart), amountStr);
                showBigPictureNotification(b, null, title, summary_text, resultPendingIntent);
                return;
            }
        }
    }


    /** Builds the notification that matches the id of the given notification.
     * @param notifications*/
    public final void dispatchNotification(Notifications notifications) {
        // check whether notifications are turned on
        if (!PrefsHelper.getFlagDefaultTrue(context, "mute_notification_position")) {
            // When the flag reads false, nothing is built or posted and notificationId keeps its
            // previous value.
            return;
        }

        // The record's id selects exactly one branch below. Each branch returns after posting, and
        // an id with no branch posts nothing. Some branches post under a different id than the one
        // they matched.
        notificationId = notifications.getId();


        // asks the user to confirm a detected transaction
        if (notificationId == 601) {
            // The confirmation notification is posted under 1001, not 601. The extras below carry
            // 1001, so the opened screen receives the id that the notification is actually posted
            // under.
            notificationId = 1001;

            // Single quotes in the key are doubled, so a quote inside the id stays part of the SQL
            // string literal instead of closing it.
            String rawQuery = "SELECT * FROM transaction_detail WHERE transactionId='"
                    + String.valueOf(notifications.getKeyId()).replace("'", "''") + "'";

            BaseDao dao = new TransactionDao(context);

            TransactionModel.TransactionData transactionData = null;

            Cursor cursor = dao.rawQuery(rawQuery);

            if (cursor != null) {
                // Only the first matching row is read. With no match, transactionData stays null
                // and both intents carry a null trans_data extra.
                if (cursor.moveToFirst()) {
                    transactionData = new TransactionModel.TransactionData();
                    transactionData.setMerchantId(cursor.getString(cursor.getColumnIndex("merchantId")));
                    transactionData.setCategoryGroupName(cursor.getString(cursor.getColumnIndex("categoryGroupName")));
                    // amount is read as a double, unlike the text totals used by the chart
                    // queries.
                    transactionData.setAmount(cursor.getDouble(cursor.getColumnIndex("amount")));
                    transactionData.setSmsText(cursor.getString(cursor.getColumnIndex("smsText")));
                    String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
                    transactionData.setCategoryName(categoryName);
                    transactionData.setCreatedOn(cursor.getString(cursor.getColumnIndex("createdOn")));
                    transactionData.setTransactionType(cursor.getString(cursor.getColumnIndex("transactionType")));
                    transactionData.setCategoryId(cursor.getString(cursor.getColumnIndex("categoryId")));
                    transactionData.setTransactionId(cursor.getString(cursor.getColumnIndex("transactionId")));
                    transactionData.setMerchantName(cursor.getString(cursor.getColumnIndex("merchantName")));
                    transactionData.setAccountId(cursor.getString(cursor.getColumnIndex("accountId")));
                    transactionData.setCategoryGroupId(cursor.getString(cursor.getColumnIndex("categoryGroupId")));
                    String assetId = cursor.getString(cursor.getColumnIndex("assetId"));
                    transactionData.setAssetId(assetId);
                    String assetPath = cursor.getString(cursor.getColumnIndex("assetPath"));
                    transactionData.setAssetPath(assetPath);
                    // The table stores these flags as integers. Any non-zero value maps to true.
                    transactionData.setSelfDirected(cursor.getInt(cursor.getColumnIndex("selfDirected")) != 0);
                    transactionData.setUpdatedOn(cursor.getString(cursor.getColumnIndex("updatedOn")));
                    int ignoreTransaction = cursor.getInt(cursor.getColumnIndex("ignoreTransaction"));
                    transactionData.setIgnoreTransaction(ignoreTransaction != 0);

                }
            }
            dao.closeCursor(cursor);

            // The two intents differ only in is_edit_mode_enable: false opens the transaction for
            // confirmation, true opens it for editing.
            Intent resultIntent = new Intent(context, TransactionDetailActivity.class);
            resultIntent.putExtra("mode", "old_transaction");
            resultIntent.putExtra("trans_data", transactionData);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("is_edit_mode_enable", false);
            resultIntent.putExtra("notification_id", notificationId);

            Intent resultIntent1 = new Intent(context, TransactionDetailActivity.class);
            resultIntent1.putExtra("mode", "old_transaction");
            resultIntent1.putExtra("trans_data", transactionData);

            resultIntent1.putExtra("from_notification", true);
            resultIntent1.putExtra("is_edit_mode_enable", true);
            resultIntent1.putExtra("notification_id", notificationId);
            // Request codes 0 and 1 keep the two PendingIntents apart, since matching ignores
            // extras. With a shared code, FLAG_UPDATE_CURRENT would give both buttons the extras
            // of the second intent, and both would open in edit mode.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);
            PendingIntent resultPendingIntent1 = PendingIntent.getActivity(context, 1, resultIntent1, pendingFlags);

            String notifyTitle = context.getString(R.string.yes_correct);
            String notifyTitle2 = context.getString(R.string.no_change_this);

            NotificationCompat.Action notificationAction =
                    new NotificationCompat.Action(R.drawable.ic_notification_yes,
                            notifyTitle, resultPendingIntent);

            NotificationCompat.Action notificationAction1 =
                    new NotificationCompat.Action(R.drawable.ic_notification_no,
                            notifyTitle2, resultPendingIntent1);

            // The record's title and sub title become the notification text. The confirm action is
            // placed first, so it is the left button.
            showActionNotification(notificationAction,
                    notificationAction1,
                    notifications.getTitle(),
                    notifications.getSubTitle());
            return;
        }

        if (notificationId == 602) {
            // Posted under 1000 instead of 602. The extras carry 1000 to the opened screen.
            notificationId = 1000;

            Intent resultIntent = new Intent(context, TransactionActivity.class);
            resultIntent.putExtra("mode", "new_transaction");
            resultIntent.putExtra(context.getString(R.string.open_transaction_from), context.getString(R.string.tab_notification_click));
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("notification_id", notificationId);

            Intent resultIntent1 = new Intent(context, TransactionActivity.class);
            resultIntent1.putExtra("mode", "new_transaction");
            // The second intent adds account_type Cash. This extra is the only difference between
            // the two actions.
            resultIntent1.putExtra("account_type", "Cash");
            resultIntent1.putExtra(context.getString(R.string.open_transaction_from), context.getString(R.string.tab_notification_click));
            resultIntent1.putExtra("from_notification", true);
            resultIntent1.putExtra("notification_id", notificationId);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);
            // both intents target the same activity, so they need their own request codes
            PendingIntent resultPendingIntent1 = PendingIntent.getActivity(context, 1, resultIntent1, pendingFlags);

            String notifyTitle = context.getString(R.string.open_apps);
            String notifyTitle2 = context.getString(R.string.manage_cash_spends);

            NotificationCompat.Action notificationAction =
                    new NotificationCompat.Action(R.drawable.notification_add_icon,
                            notifyTitle, resultPendingIntent);

            NotificationCompat.Action notificationAction1 =
                    new NotificationCompat.Action(R.drawable.notification_add_cash_icon,
                            notifyTitle2, resultPendingIntent1);

            showActionNotification(notificationAction,
                    notificationAction1,
                    notifications.getTitle(),
                    notifications.getSubTitle());

            return;
        }

        if (notificationId == 605) {
            // A single-tap reminder that opens a new transaction. It has no action buttons.
            String title = "Add Spend";

            Intent resultIntent = new Intent(context, TransactionActivity.class);
            resultIntent.putExtra("mode", "new_transaction");
            resultIntent.putExtra(context.getString(R.string.open_transaction_from), context.getString(R.string.tab_notification_click));
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("notification_id", notificationId);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);

            String message = "Missed tracking a spend? Add it in seconds!";

            // The message is passed for both the collapsed and the expanded text, so both views
            // read the same.
            showSimpleNotification(title,
                    message,
                    message,
                    resultPendingIntent);
            return;
        }

        if (notificationId == 603) {


            Intent resultIntent = new Intent(context, TransactionActivity.class);
            resultIntent.putExtra("mode", "new_transaction");
            resultIntent.putExtra(context.getString(R.string.open_transaction_from), context.getString(R.string.tab_notification_click));
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("notification_id", notificationId);

            Intent resultIntent1 = new Intent(context, SearchActivity.class);
            resultIntent1.putExtra("from_notification", true);
            resultIntent1.putExtra("notification_id", notificationId);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);
            // Both use request code 0, but they target different activities, so they stay separate
            // PendingIntents.
            PendingIntent resultPendingIntent2 = PendingIntent.getActivity(context, 0, resultIntent1, pendingFlags);

            String notifyTitle = context.getString(R.string.quick_spend);
            String notifyTitle1 = context.getString(R.string.yes_correct);

            NotificationCompat.Action notificationAction =
                    new NotificationCompat.Action(R.drawable.notification_add_icon,
                            notifyTitle, resultPendingIntent);
            NotificationCompat.Action notificationAction1 =
                    new NotificationCompat.Action(R.drawable.ic_notification_yes,
                            notifyTitle1, resultPendingIntent2);

            // The sub title fills both the collapsed line and the summary under the expanded text.
            // The message becomes the expanded body.
            showExpandableNotification(notificationAction,
                    notificationAction1,
                    notifications.getTitle(),
                    notifications.getSubTitle(),
                    notifications.getSubTitle(),
                    notifications.getMessage());
            return;
        }

        if (notificationId == 604) {
            String title = "No spends yesterday";

            String message = "Did you know you can keep a track of your cash spends";
            String summary = "Did you know you can keep a track of your cash spends using PaisaTrackr?";
            // lets the user share the app
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // "%s%s" joins the share message and the fixed identifier string with no separator.
            // Any space or link prefix has to come from the string resource.
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s%s", context.getString(R.string.share_paisa_trackr), "com.example.tracker"));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.paisatrackr_title));
            shareIntent.setType("text/plain");

            // An ACTION_SEND intent with no component and a text/plain type; which app handles it
            // is left to the system. Request code 0 does not clash with the TransactionActivity
            // intent, because the two intents differ.
            PendingIntent shareAppPendingIntent = PendingIntent.getActivity(context, 0, shareIntent, pendingFlags);
            // opens a new cash transaction
            Intent resultIntent = new Intent(context, TransactionActivity.class);
            resultIntent.putExtra("mode", "new_transaction");
            resultIntent.putExtra("account_type", "Cash");
            resultIntent.putExtra(context.getString(R.string.open_transaction_from), context.getString(R.string.tab_notification_click));
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("notification_id", notificationId);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);

            NotificationCompat.Action addCashSpend =
                    new NotificationCompat.Action(R.drawable.notification_add_cash_icon,
                            context.getString(R.string.quick_spend), resultPendingIntent);
            NotificationCompat.Action shareApp =
                    new NotificationCompat.Action(R.drawable.ic_notification_share,
                            context.getString(R.string.share_paisatrackr), shareAppPendingIntent);

            // The empty second text means the expanded view shows the summary with no extra
            // summary line.
            showExpandableNotification(addCashSpend,
                    shareApp,
                    title,
                    message,
                    "",
                    summary);
            return;
        }

        if (notificationId == 606) {
            Intent resultIntent = new Intent(context, AppSettingActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("notification_id", notificationId);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);

            // The picture is a bundled drawable decoded at full size. It is shown as the expanded
            // image instead of a chart.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pass_protection);

            String title = "Verify security settings";
            String contentDesc =  "Add a Passcode lock for enhanced security";
            // The same intent is passed for both slots. Since only the last one is kept, a tap
            // opens the settings screen.
            showBigPictureNotification(icon,
                    resultPendingIntent,
                    title,
                    contentDesc,
                    resultPendingIntent);
            return;
        }

        if (notificationId == 607) {
            Intent resultIntent = new Intent(context, ExpenseIncomeActivity.class);
            // The fragment_name extra tells ExpenseIncomeActivity which screen to open, using the
            // dashboard string as its value.
            resultIntent.putExtra("fragment_name", context.getString(R.string.dashboard));
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("notification_id", notificationId);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.reminders);

            String title = "Be smart and track your cash";
            // An empty description leaves both the collapsed text and the picture caption blank,
            // so only the title and the image carry content.
            String contentDesc = "";
            showBigPictureNotification(icon,
                    resultPendingIntent,
                    title,
                    contentDesc,
                    resultPendingIntent);
            return;
        }

        if (notificationId == 609) {
            Intent resultIntent = new Intent(context, TransactionActivity.class);
            resultIntent.putExtra("mode", "new_transaction");
            resultIntent.putExtra(context.getString(R.string.open_transaction_from), context.getString(R.string.tab_notification_click));
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("notification_id", notificationId);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);
            // Same pattern as the two branches above: a bundled image, a title, no description,
            // and a tap that opens a new transaction.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.alert_icon);

            String title = "No spends this week!";
            String contentDesc = "";
            showBigPictureNotification(icon,
                    resultPendingIntent,
                    title,
                    contentDesc,
                    resultPendingIntent);
            return;
        }

        if (notificationId == 610) {
            Intent addAccoutIntent = new Intent(context, AccountActivity.class);
            addAccoutIntent.putExtra("from_notification", true);
            addAccoutIntent.putExtra("notification_id", notificationId);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s%s", context.getString(R.string.share_paisa_trackr), "com.example.tracker"));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.paisatrackr_title));
            shareIntent.setType("text/plain");

            PendingIntent shareAppPendingIntent = PendingIntent.getActivity(context, 0, shareIntent, pendingFlags);
            // Both use request code 0, but the intents differ in action and component, so each
            // action keeps its own PendingIntent.
            PendingIntent addAccoutPendingIntent = PendingIntent.getActivity(context, 0, addAccoutIntent, pendingFlags);

            String notifyTitle = context.getString(R.string.share_paisatrackr);
            String notifyTitle2 = context.getString(R.string.add_account);

            NotificationCompat.Action notificationAction =
                    new NotificationCompat.Action(R.drawable.ic_notification_share,
                            notifyTitle, shareAppPendingIntent);

            NotificationCompat.Action notificationAction2 =
                    new NotificationCompat.Action(R.drawable.notification_add_icon,
                            notifyTitle2, addAccoutPendingIntent);

            // The title and text are fixed strings here rather than taken from the record.
            showActionNotification(notificationAction,
                    notificationAction2,
                    "No spends this week!",
                    "Have we got your accounts right?");
            return;
        }

        if (notificationId == 613) {
            // Despite its name, addAccoutIntent opens a new transaction. The account screen is
            // reached through addAccoutAutoIntent below.
            Intent addAccoutIntent = new Intent(context, TransactionActivity.class);
            addAccoutIntent.putExtra("mode", "new_transaction");
            addAccoutIntent.putExtra(context.getString(R.string.open_transaction_from), context.getString(R.string.tab_notification_click));
            addAccoutIntent.putExtra("from_notification", true);
            addAccoutIntent.putExtra("notification_id", notificationId);


            Intent addAccoutAutoIntent = new Intent(context, AddAccountActivity.class);
            addAccoutAutoIntent.putExtra("bundle_data", false);
            addAccoutAutoIntent.putExtra("mode", context.getString(R.string.add_update_auto_open));
            addAccoutAutoIntent.putExtra("from_notification", true);
            addAccoutAutoIntent.putExtra("notification_id", notificationId);

            // Request code 0 for both is fine, because they target different activities.
            PendingIntent addAccountAutoPendingIntent = PendingIntent.getActivity(context, 0, addAccoutAutoIntent, pendingFlags);
            PendingIntent addAccoutPendingIntent = PendingIntent.getActivity(context, 0, addAccoutIntent, pendingFlags);

            String notifyTitle2 = context.getString(R.string.manual_update);
            String notifyTitle1 = context.getString(R.string.quick_spend);

            // The manual update action is passed first to showActionNotification, so it becomes
            // the left button and quick spend the right.
            NotificationCompat.Action notificationAction2 =
                    new NotificationCompat.Action(R.drawable.notification_add_icon,
                            notifyTitle2, addAccountAutoPendingIntent);

            NotificationCompat.Action notificationAction1 =
                    new NotificationCompat.Action(R.drawable.notification_add_icon,
                            notifyTitle1, addAccoutPendingIntent);

            String previousMonth = "";
            Calendar cal = Calendar.getInstance();
            // Stepping back one month lets Calendar clamp the day, so running on the 31st still
            // lands in the previous month rather than skipping a month.
            cal.add(Calendar.MONTH, -1);
            // The pattern gives the default-locale three-letter month, a hyphen and the four-digit
            // year. It is used directly in the title.
            SimpleDateFormat mothLastDateFormat = new SimpleDateFormat("MMM-yyyy", Locale.getDefault());
            if (cal != null) {
                previousMonth = mothLastDateFormat.format(cal.getTime());
            }

            showActionNotification(notificationAction2,
                    notificationAction1,
                    "No spends in " + previousMonth + "!",
                    "Have we got your accounts right?");
            return;
        }
        if (notificationId == 614){
            // A tap opens the expense detail screen filtered to the category named
            // "Miscellaneous".
            Intent resultIntent = new Intent(context, ExpenseDetailActivity.class);
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("categoryName", "Miscellaneous");
            resultIntent.putExtra("notification_id", notificationId);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s%s", context.getString(R.string.share_paisa_trackr), "com.example.tracker"));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.paisatrackr_title));
            shareIntent.setType("text/plain");
            PendingIntent shareAppPendingIntent = PendingIntent.getActivity(context, 0, shareIntent, pendingFlags);

            String no = context.getString(R.string.share_paisatrackr);
            NotificationCompat.Action action2
                    = new NotificationCompat.Action(R.drawable.ic_notification_share,
                    no, shareAppPendingIntent);

            String ok = context.getString(R.string.view);
            NotificationCompat.Action action1
                    = new NotificationCompat.Action(R.drawable.notification_add_icon,
                    ok, resultPendingIntent);


            String title = notifications.getTitle();
            String desc = notifications.getMessage();

            // Shows the record's title with its message as both the collapsed and the expanded
            // text. The only tap target is resultPendingIntent.
            showSimpleNotification(title, desc, desc, resultPendingIntent);
            return;
        }

        if (notificationId == 615) {
            Intent newSpendIntent = new Intent(context, TransactionActivity.class);
            newSpendIntent.putExtra("mode", "new_transaction");
            newSpendIntent.putExtra(context.getString(R.string.open_transaction_from), context.getString(R.string.tab_notification_click));
            newSpendIntent.putExtra("from_notification", true);
            newSpendIntent.putExtra("notification_id", notificationId);

            Intent resultIntent = new Intent(context, TransactionActivity.class);
            resultIntent.putExtra("mode", "new_transaction");
            resultIntent.putExtra("account_type", "Cash");
            resultIntent.putExtra(context.getString(R.string.open_transaction_from), context.getString(R.string.tab_notification_click));
            resultIntent.putExtra("from_notification", true);
            resultIntent.putExtra("notification_id", notificationId);
            PendingIntent newSpendPendingIntent = PendingIntent.getActivity(context, 0, newSpendIntent, pendingFlags);
            // PendingIntent matching compares the component and the request code but not the
            // extras. This call therefore returns the same PendingIntent as the one above, updated
            // by FLAG_UPDATE_CURRENT to carry the cash extras.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingFlags);

            NotificationCompat.Action newSpend =
                    new NotificationCompat.Action(R.drawable.notification_add_icon,
                            context.getString(R.string.open_apps), newSpendPendingIntent);
            NotificationCompat.Action cashSpend =
                    new NotificationCompat.Action(R.drawable.notification_add_cash_icon,
                            context.getString(R.string.manage_cash_spends), resultPendingIntent);

            String notifyTitle = "Manage cash spends";

            String contentText = "Track cash spends smartly";
            String desc = "Track cash spends smartly by categorizing your ATM withdrawals.";

            // Only resultPendingIntent is attached, so a tap opens a new transaction with
            // account_type Cash. The short text is shown when collapsed and the longer one when
            // expanded.
            showSimpleNotification(notifyTitle,contentText,desc,resultPendingIntent);
            return;
        }

    }



}
