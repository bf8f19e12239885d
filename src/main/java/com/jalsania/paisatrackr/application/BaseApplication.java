/*
 * Keeps one lazily created transaction data access object and one network client for the whole
 * process, and installs a default uncaught exception handler when the process starts. Each getter
 * builds its object on the first call and returns that same instance afterwards.
 */
package com.jalsania.paisatrackr.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jalsania.paisatrackr.base.network.NetworkClient;

import java.util.Objects;

import app.dao.TransactionDao;

public class BaseApplication extends Application {


    public static NetworkClient apiClient;
    public static TransactionDao helper;

    /**
     * The context passed on the first call is the one the data access object is built with, and
     * later calls ignore their argument. The getter is not synchronized.
     */
    public static TransactionDao getHelper(Context context) {
        if (helper == null)
            helper = new TransactionDao(context);

        return helper;
    }

    public static NetworkClient getApiClient() {
        if (apiClient == null) {
            apiClient = new NetworkClient();
        }
        return apiClient;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Any uncaught exception opens the error log screen and ends the process.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Context context = BaseApplication.this;
                Objects.requireNonNull(context);
                e.getMessage();
                e.getMessage();
                // The error screen is launched by action string, not by class, so whichever
                // activity declares that action receives it. System.exit(1) then ends the process
                // instead of returning to the platform's default handler.
                Intent intent = new Intent();
                intent.setAction("com.jalsania.errorlog");
                intent.setFlags(268435456);
                context.startActivity(intent);
                System.exit(1);
            }
        });
    }

    public BaseApplication() {
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
