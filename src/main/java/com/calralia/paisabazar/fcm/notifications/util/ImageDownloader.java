/*
 * Downloads an image over HTTP off the main thread and then hands it to a notification helper to
 * show a big-picture notification. The constructor stores the URL and listener, doInBackground
 * fills the bitmap field, and onPostExecute reads that field back on the main thread. The listener
 * must be a NotificationHelper, whose model, context, data map and style fields are read and set
 * here. Any IO failure leaves bitmap null, so no notification is shown.
 */
package com.calralia.paisabazar.fcm.notifications.util;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import notifier.NotificationHelper;

public class ImageDownloader extends AsyncTask<Void, Void, Void> {
    /**
     * Set only by doInBackground; null means the download or decoding failed, and then
     * onPostExecute shows nothing.
     */
    public Bitmap bitmap;
    public String url;
    public ImageDownloadListener listener;

    public ImageDownloader(String url, ImageDownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    /** Downloads the image from the url on the background thread. **/

    @Override

    public final Void doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            URL url_value = new URL(url);
            // The request is routed through Firebase Performance so it is recorded; the cast to
            // HttpURLConnection requires an http or https URL.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url_value.openConnection());
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, which also suppresses the
                // notification.
                this.bitmap = BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Runs on the main thread; when the image was downloaded it is shown
     * as a big picture notification.
     */
    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // A listener of any other ImageDownloadListener type throws ClassCastException here, and a
        // null listener fails at requireNonNull.
        NotificationHelper helper = (NotificationHelper) listener;
        Objects.requireNonNull(helper);
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.setBigContentTitle(helper.notificationModel.title);
            // Summary is preferred over message; when both are empty, no summary text is set.
            if (!TextUtils.isEmpty(helper.notificationModel.summary)) {
                style.setSummaryText(helper.notificationModel.summary);
            } else if (!TextUtils.isEmpty(helper.notificationModel.message)) {
                style.setSummaryText(helper.notificationModel.message);
            }
            style.bigPicture(bitmap);
            helper.notificationModel.largeIcon = BitmapFactory.decodeResource(helper.context.getResources(), 2131689472);
            helper.style = style;
            PendingIntent clickIntent = helper.createPendingIntent(helper.notificationModel.clickAction, helper.data);
            // A second pending intent is built only when the data map holds a non-empty
            // redirectionActionProductType; otherwise null is passed in its place.
            if (!TextUtils.isEmpty(helper.data.get("redirectionActionProductType"))) {
                PendingIntent redirectionIntent = helper.createPendingIntent(helper.notificationModel.redirectionAction, helper.data);
                helper.showNotification(helper.notificationModel, clickIntent, redirectionIntent);
            } else {
                helper.showNotification(helper.notificationModel, clickIntent, null);
            }
        }
    }

    public interface ImageDownloadListener {
    }

}
