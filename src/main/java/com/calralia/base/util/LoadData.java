/*
 * Waits one second on a background thread, then on the UI thread dismisses the loading dialog and
 * reports to the listener. doInBackground returns null on every path, so onBankListLoad always
 * receives null.
 */
package com.calralia.base.util;

import android.app.Activity;
import android.os.AsyncTask;

import app.ui.loading.LoadingDialog;

import java.lang.ref.WeakReference;

public class LoadData extends AsyncTask<String, Void, String> {
    /**
     * May be null, in which case onPostExecute only dismisses the dialog.
     */
    public DataLoadListener listener;

    public LoadData(Activity activity, DataLoadListener listener) {
        new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... urls) {
        try {
            // An interrupt cuts the wait short; the stack trace is printed and the task still
            // finishes normally.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(String data) {
        super.onPostExecute(data);
        // Failures while dismissing are printed and swallowed so the listener is still called.
        try {
            LoadingDialog.dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onBankListLoad(data);
        }
    }


    public interface DataLoadListener {
        void onBankListLoad(Object data);
    }
}
