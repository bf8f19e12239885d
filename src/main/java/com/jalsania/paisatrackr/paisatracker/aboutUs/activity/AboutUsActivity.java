package com.jalsania.paisatrackr.paisatracker.aboutUs.activity;

import android.os.Bundle;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.paisatracker.aboutUs.fragment.AboutUsFragment;

/** The tracker's about page (drawer "About"). */
public class AboutUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity);
        init();
    }

    @Override
    public void init() {
        setFragment(new AboutUsFragment(), AboutUsFragment.class.getSimpleName());
    }

    @Override
    public void setViewData() {
    }
}
