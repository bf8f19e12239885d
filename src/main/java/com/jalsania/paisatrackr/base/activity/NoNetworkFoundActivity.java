/*
 * Shows a retry screen. Its button closes the screen once NetworkUtils reports a connection;
 * otherwise it shows a short snackbar anchored to that same button and leaves the screen open for
 * another try.
 */
package com.jalsania.paisatrackr.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalsania.main.base.utils.NetworkUtils;

public class NoNetworkFoundActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public final void init() {
        ((Button) this.findViewById(2131362142)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected(this)) {
            finish();
        } else {
            com.google.android.material.snackbar.Snackbar.make(findViewById(2131362142), getString(2131887942), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558465);
        // init must run after setContentView, because the button it wires is found in that layout.
        this.init();
    }

    @Override
    public final void setViewData() {
    }
}
