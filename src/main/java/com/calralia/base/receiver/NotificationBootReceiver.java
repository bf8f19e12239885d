/*
 * On the boot-completed broadcast, copies every row of the notification_detail table into
 * Notifications objects and then cancels the AlarmManager alarm for each one. Each cancellation
 * rebuilds the PendingIntent that targets AlarmReceiver, using the notification id as the request
 * code. The AlarmContext in ServiceHolder is shared state: it and its AlarmManager are created
 * here only when still missing. With no rows, the receiver returns before touching the alarm
 * state.
 */
package com.calralia.base.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.jalsania.paisatrackr.base.jobscheduler.AlarmReceiver;
import com.jalsania.paisatrackr.base.models.Notifications;

import java.util.ArrayList;
import java.util.Iterator;

import app.alarm.AlarmContext;
import app.alarm.ServiceHolder;
import app.dao.BaseDao;
import app.dao.ContextDao;

public class NotificationBootReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
      // The receiver runs only for the boot-completed action; any other action leaves it doing
      // nothing.
      if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
          ArrayList<Notifications> notificationList;
          ContextDao dao = new ContextDao(context);
          // Reads every column of every row, with no selection or ordering, through the database
          // handle that the DAO holds.
          Cursor cursor = ((BaseDao)dao).database.query("notification_detail", null, null, null, null, null,null);
          if ((cursor != null) && (cursor.getCount() > 0)) {
              notificationList = new ArrayList<>();
              while (cursor.moveToNext()) {
                  Notifications notification = new Notifications();
                  notification.setId(cursor.getInt(cursor.getColumnIndex("notification_id")));
                  notification.setTitle(cursor.getString(cursor.getColumnIndex("notification_title")));
                  notification.setMessage(cursor.getString(cursor.getColumnIndex("notification_msg")));
                  // is_active is stored as an integer flag; only the value 1 maps to true.
                  notification.setIsActive(cursor.getInt(cursor.getColumnIndex("is_active")) == 1);
                  notification.setTime(cursor.getInt(cursor.getColumnIndex("time_stemp")));
                  notification.setSyncDate(cursor.getString(cursor.getColumnIndex("sync_date")));
                  notificationList.add(notification);
              }
          } else {
              // A null cursor and an empty table are treated alike, and both reach the early
              // return below.
              notificationList = null;
          }

          ((BaseDao)dao).closeCursor(cursor);
          if (notificationList == null || notificationList.isEmpty())
              return;

          // The AlarmContext is created here only if nothing has set it yet. Its AlarmManager is
          // filled in the same lazy way just below.
          if (ServiceHolder.alarmContext == null) {
              ServiceHolder.alarmContext = new AlarmContext(context);
          }

          AlarmContext alarmContext = ServiceHolder.alarmContext;

          if (alarmContext.alarmManager == null) {
              alarmContext.alarmManager = (AlarmManager) alarmContext.context.getSystemService(Context.ALARM_SERVICE);
          }

          Iterator iterator = notificationList.iterator();
          while (iterator.hasNext()) {
              Notifications notification = (Notifications) iterator.next();
              if (alarmContext.alarmManager != null) {
                  try {
                      Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                      Bundle bundle = new Bundle();
                      bundle.putParcelable(context.getString(2131886487), notification);
                      alarmIntent.putExtra(context.getString(2131887332), bundle);
                      // The request code is the notification id, so each notification maps to its
                      // own PendingIntent. AlarmManager.cancel matches on that code and on the
                      // target component, not on the bundle extras.
                      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notification.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                      notification.getId();
                      // Cancels the alarm registered for this notification.
                      AlarmManager alarmManager = alarmContext.alarmManager;
                      if (alarmManager != null) {
                          alarmManager.cancel(pendingIntent);
                      }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }
          }
      }

  }
}
