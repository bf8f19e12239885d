/*
 * Appends text lines to a per-day log file in an rbl folder on external storage. The other three
 * print methods have empty bodies, so calls to them produce no output.
 */
package com.melveren.utils.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class Logger {

    public static Logger instance = null;

    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void writeToLog(String data) {
        // The file name carries the day, abbreviated month and year in the device locale, so all
        // writes on one day share a file.
        String log = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault()).format(new Date());
        String fileName = "log_" + log + ".txt";
        File file;
        // API 29 and later use the public Documents directory; older releases use the root of
        // external storage.
        if (Build.VERSION.SDK_INT >= 29) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/rbl/");
        } else {
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/rbl/");
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        // Checked because mkdirs can fail, in which case the data is dropped without an error.
        if (file.isDirectory()) {
            String path = file.getAbsolutePath() + "/" + fileName;
            // Opened in append mode, and each entry is wrapped in line separators.
            try (FileOutputStream outLog = new FileOutputStream(path, true);
                 OutputStreamWriter out = new OutputStreamWriter(outLog)) {
                out.write(System.getProperty("line.separator") + data + System.getProperty("line.separator"));
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                printExceptionStackTrace(e);
            } catch (IOException e) {
                printExceptionStackTrace(e);
            }
        }
    }

    public void printRequestLog(String data) {
    }

    public void printResponseLog(JSONObject data) {
    }

    public void printExceptionStackTrace(Exception data) {
    }

}
