/*
 * When the button is pressed, dumps the current logcat buffer into a text file in the app's
 * external files directory. The file starts with the SDK level, the device name and the app
 * version code. The file is then offered through an ACTION_SEND intent with a FileProvider URI.
 * filename stays null unless the whole write succeeds, and that null is what stops the share after
 * a failure.
 */
package com.jalsania.paisatrackr.base.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;

public class SendLog extends BaseActivity implements View.OnClickListener {
    
    @Override
    public final void init() {
    }
    
    @Override
    public final void setViewData() {
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside this screen does not close it, so the button is the only way on.
        setFinishOnTouchOutside(false);
        setContentView(2131558952);
        ((Button) findViewById(2131362136)).setOnClickListener(this);
        
    }
    
    @Override
    public void onClick(View v) {
        String filename = null;
        PackageInfo currentPackageInfo = null;
        
        PackageManager currentPackageManager = getPackageManager();
        try {
            currentPackageInfo = currentPackageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            currentPackageInfo = null;
        }
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        // Prefixes the manufacturer unless the model already starts with it. For example,
        // manufacturer "Maker" and model "M1" give "Maker M1", while model "Maker M1" stays as is.
        if (!model.startsWith(manufacturer)) {
            model = manufacturer + " " + model;
        }
        String directory = getExternalFilesDir(null) + "/";
        String fileName = "error_log.txt";
        fileName = directory + fileName;
        // Every press writes the same error_log.txt, and FileWriter truncates the earlier
        // contents.
        File file = new File(fileName);
        String command = "logcat -d -v time";
        InputStreamReader reader = null;
        Writer out = null;
        try {
            int sdk = Build.VERSION.SDK_INT;
            // With "-d", logcat dumps the buffer and exits, so the read loop below ends at end of
            // stream instead of blocking.
            Process process = Runtime.getRuntime().exec(command);
            reader = new InputStreamReader(process.getInputStream());
            
            out = new FileWriter(file);
            out.write("Android version: " + sdk + "\n");
            out.write("Device: " + model + "\n");
            out.write("App version: " +
                    (currentPackageInfo == null ? "(null)" : currentPackageInfo.versionCode) + "\n");
            
            char buffer[] = new char[10000];
            // Copies in chunks of up to 10000 chars until read returns -1.
            do {
                int n = reader.read(buffer, 0, 10000);
                if (n == -1)
                    break;
                out.write(buffer, 0, n);
            } while (true);
            reader.close();
            out.close();
            // Set only after both streams are closed, so a partial write never leads to a share.
            filename = fileName;
        } catch (IOException e) {
            // On IOException, whichever streams were opened are closed, close errors are ignored,
            // and filename stays null.
            if (out != null)
                try {
                    out.close();
                } catch (IOException e1) {
                }
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e1) {
                }
        }

        if (filename != null) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "MyApp log file");
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app. The read grant lets the receiving app open the content URI.
            emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file));
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Log file attached.");
            startActivity(emailIntent);
            
        }
        
    }
}
