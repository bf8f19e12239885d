package com.jalsania.main.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalsania.main.base.utils.NetworkUtils;

import com.jalsania.main.R;

public class NoNetworkFoundActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        init();
    }

    public final void init() {
        Button btnRetry = (Button) findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The screen closes only when the network check returns true. Otherwise it stays open for another
        // retry.
        if (NetworkUtils.isNetworkConnected(NoNetworkFoundActivity.this)) {
            finish();
        }
    }
}
