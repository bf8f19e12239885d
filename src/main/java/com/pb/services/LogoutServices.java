/*
 * A started service that logs the user out. On each start it reads a channel id from the intent
 * and builds a low-priority ongoing notification. It enters the foreground with that notification,
 * then calls LogoutUtil.logoutAndMoveToLogin directly from onStartCommand.
 */
package com.pb.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.runtime.NotificationCompatBuilder;

import com.pb.core.utils.Logger;
import com.pb.util.LogoutUtil;

public class LogoutServices extends Service {
    public String channelId = null;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int i, int j) {
        Logger.INSTANCE.getLogTreeBroadcaster().info("onStart");
        // The intent must be non-null here, since its channelId becomes the notification channel.
        channelId = intent.getStringExtra("channelId");
        String notificationAction = intent.getStringExtra("appnotificationaction");
        String description = intent.getStringExtra("description");

        NotificationCompatBuilder notificationBuilder = new NotificationCompatBuilder(this, channelId);

        notificationBuilder.setContentTitle("Fundnest");
        notificationBuilder.setContentText("");
        notificationBuilder.priority = -2;
        notificationBuilder.visibility = 0;
        notificationBuilder.notification.icon = 2131233048;
        // FLAG_ONGOING_EVENT
        notificationBuilder.notification.flags |= 2;


        // startForeground is called before the logout work, so the service is already foreground
        // when that work begins. Id 1 is reused on every start.
        startForeground(1, notificationBuilder.build());

        Logger.INSTANCE.getLogTreeBroadcaster().info("LogoutProcess");
        LogoutUtil logoutUtil = new LogoutUtil(this);
        logoutUtil.logoutAndMoveToLogin();
        // If the process is killed, the system does not recreate the service to repeat the logout.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
