/*
 * Fallback screen shown after an error. It inflates its layout and sends the user to
 * SplashActivity from either its button or the back key, finishing itself so it does not stay in
 * the stack.
 */
package com.calralia.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.melveTix.modules.app.ui.activity.SplashActivity;

public class ErrorActivity extends Activity {

    public Button actionButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout failures are swallowed, which leaves a blank screen whose back key still leads to
        // the splash.
        try {
            setContentView(2131558537);
            actionButton = (Button) findViewById(2131362118);
            getIntent().getStringExtra("Error");
            actionButton.setOnClickListener(v -> goToSplash());
        } catch (Exception e) {
        }

    }

    @Override
    public final void onBackPressed() {
        goToSplash();
    }

    public final void goToSplash() {
        try {
            Bundle params = new Bundle();
            Intent intent = new Intent(this, SplashActivity.class).putExtras(params);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
