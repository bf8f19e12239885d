package com.jalsania.paisatrackr.paisatracker.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalsania.paisatrackr.paisatracker.auth.activity.PTSplashActivity;

/**
 * Asks for READ_SMS for the tracker. Granted: opens the tracker splash with the extras it was
 * given and returns RESULT_OK (the intro then closes); refused: returns RESULT_CANCELED.
 */
public class PbPermissionActivity extends AppCompatActivity {
    private static final int REQUEST_SMS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            openSplash();
        } else if (savedInstanceState == null) {
            // A re-created screen waits for the answer to the request still pending.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, REQUEST_SMS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_SMS) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openSplash();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void openSplash() {
        Intent splash = new Intent(this, PTSplashActivity.class);
        if (getIntent().getExtras() != null) {
            splash.putExtras(getIntent().getExtras());
        }
        startActivity(splash);
        setResult(RESULT_OK);
        finish();
    }
}
