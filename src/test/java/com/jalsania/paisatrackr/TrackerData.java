package com.jalsania.paisatrackr;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.pb.core.network.HostSetting;

import java.io.InputStream;


import app.dao.MoneyTrackerDbHelper;
import com.jalsania.paisatrackr.application.BaseApplication;

/** Rows the tracker's screens read, written straight into its "MoneyTracker" database. */
final class TrackerData {
    private TrackerData() {
    }

    /** A fresh tracker database (its singletons dropped), logos loaded from the stand-in server. */
    static void fresh(Context context) {
        MoneyTrackerDbHelper.instance = null;
        BaseApplication.helper = null;
        imagesToStandIn(context);
    }

    /** Screens load bank/merchant logos with Glide from fixed hosts: send those loads to the stand-in server too. */
    static void imagesToStandIn(Context context) {
        Glide.get(context).getRegistry().prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @Override
            public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                ModelLoader<GlideUrl, InputStream> http = factory.build(GlideUrl.class, InputStream.class);
                return new ModelLoader<String, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(String model, int width, int height, Options options) {
                        return http.buildLoadData(new GlideUrl(HostSetting.url(model)), width, height, options);
                    }

                    @Override
                    public boolean handles(String model) {
                        return model.startsWith("http");
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    static String daysAgo(int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_YEAR, -days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(c.getTime());
    }

    static SQLiteDatabase db(Context context) {
        return MoneyTrackerDbHelper.getInstance(context).getWritableDatabase();
    }

    static void account(Context context, String id, String type, String cardType, String name, String number, double balance) {
        ContentValues v = new ContentValues();
        v.put("accountId", id);
        v.put("accountType", type);
        v.put("cardType", cardType);
        v.put("merchantString", name);
        v.put("nickName", name);
        v.put("accountNumber", number);
        v.put("cardNo", number);
        v.put("currentBalance", String.valueOf(balance));
        db(context).insertOrThrow("accountDetail", null, v);
    }

    /** A transaction dated {@code date} (yyyy-MM-dd) at noon. */
    static void txn(Context context, String id, String type, double amount, String account, String merchant,
                    String categoryGroup, String date) {
        ContentValues v = new ContentValues();
        v.put("transactionId", id);
        v.put("transactionType", type);
        v.put("amount", amount);
        v.put("accountId", account);
        v.put("merchantName", merchant);
        v.put("categoryGroupName", categoryGroup);
        v.put("categoryName", categoryGroup);
        v.put("createdOn", date.replace('-', '/') + " 12:00:00");
        v.put("createdDate", date);
        v.put("createdTime", "12:00:00");
        v.put("selfDirected", 0);
        v.put("ignoreTransaction", 0);
        db(context).insertOrThrow("transaction_detail", null, v);
    }
}
