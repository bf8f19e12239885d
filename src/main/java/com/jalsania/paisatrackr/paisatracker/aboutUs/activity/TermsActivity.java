package com.jalsania.paisatrackr.paisatracker.aboutUs.activity;

import android.os.Bundle;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.paisatracker.aboutUs.fragment.AboutUsFragment;
import com.jalsania.paisatrackr.paisatracker.aboutUs.fragment.FAQFragment;
import com.jalsania.paisatrackr.paisatracker.aboutUs.fragment.TermsAndCondition;

/**
 * Shows the terms, the FAQ or the about page, named by the starter's extra ("TermsAndCondition",
 * "FAQFragment"; anything else is the about page). Starters key that extra by the tablayout,
 * about_us_fragment or navigation_drawer_text_5 string.
 */
public class TermsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity);
        init();
    }

    @Override
    public void init() {
        String page = getIntent().getStringExtra(getString(R.string.tablayout));
        if (page == null) {
            page = getIntent().getStringExtra(getString(R.string.about_us_fragment));
        }
        if (page == null) {
            page = getIntent().getStringExtra(getString(R.string.navigation_drawer_text_5));
        }
        if ("TermsAndCondition".equals(page)) {
            setFragment(new TermsAndCondition(), page);
        } else if ("FAQFragment".equals(page)) {
            setFragment(new FAQFragment(), page);
        } else {
            setFragment(new AboutUsFragment(), "AboutUsFragment");
        }
    }

    @Override
    public void setViewData() {
    }
}
