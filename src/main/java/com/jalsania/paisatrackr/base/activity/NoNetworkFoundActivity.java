package com.jalsania.paisatrackr.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import analytics.AnalyticsTracker;

public class NoNetworkFoundActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public final void init() {
        ((Button) this.findViewById(2131362142)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (AnalyticsTracker.isNetworkAvailable(this)) {
            finish();
        } else {
            androidx.navigation.c_2.v(findViewById(2131362142), getString(2131887942));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558465);
        this.init();
    }

    @Override
    public final void setViewData() {
    }
}
