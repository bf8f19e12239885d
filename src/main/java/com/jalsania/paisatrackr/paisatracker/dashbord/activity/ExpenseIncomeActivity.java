/*
 * Sets up a dashboard screen around a ViewPager. onCreate reads whether a notification opened it,
 * cancels that notification by its id, then calls init. init builds the fragment list and wraps it
 * in a TitledFragmentPagerAdapter with titles from a string array. It also registers this activity
 * for page changes and links the app bar to offset changes. The fromNotification flag decides how
 * back behaves.
 */
package com.jalsania.paisatrackr.paisatracker.dashbord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.dashboard.CashInOutFragment;
import app.runtime.NotificationHelper;
import app.ui.adapter.TitledFragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;

import base.BaseFragment;

import java.util.ArrayList;

/**
 * Hosts a pager with a single CashInOutFragment and keeps the tab strip hidden.
 */
public class ExpenseIncomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public ArrayList<BaseFragment> fragments;
    public ViewPager viewPager;
    public boolean fromNotification;

    @Override
    public final void init() {
        fragments = new ArrayList<>();
        CashInOutFragment dashboardFragment = new CashInOutFragment();
        fragments.add(dashboardFragment);
        Intent intent = getIntent();
        String fragmentName = intent.getStringExtra("fragment_name");
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Page titles come from a string array resource, while the fragment list holds one entry.
        TitledFragmentPagerAdapter pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, getResources().getStringArray(R.array.dashboard_fragment_names));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        setOffsetChangesListener(appBarLayout);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        tabLayout.setVisibility(View.GONE);

        // Selecting the page that is already current does not raise onPageSelected, so the toolbar
        // title is set directly on the next line.
        viewPager.setCurrentItem(0);
        setToolBarTitle(getString(R.string.title_dashboard));
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public final void onPageSelected(int position) {
        // The adapter holds only the page at position 0, so a selection reported there sets the
        // reminders title.
        if (position == 0) {
            setToolBarTitle(getString(R.string.title_reminders));
        } else {
            setToolBarTitle(getString(R.string.title_dashboard));
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    @Override
    public final void onBackPressed() {
        // A notification launch opens MainActivity and finishes this screen, instead of returning
        // to whatever was beneath it.
        if (fromNotification) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_income);
        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fromNotification = getIntent().getBooleanExtra("from_notification", false);

        if (fromNotification) {
            NotificationHelper mNotificationHelper = new NotificationHelper(this);
            // A missing id extra defaults to 0, which is passed to cancel unchanged.
            mNotificationHelper.cancel(getIntent().getIntExtra("notification_id", 0));
        }
        // Runs after setContentView, because init looks up the pager, app bar and tabs in that
        // layout.
        init();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow routes through onBackPressed, so it follows the same notification rule as
        // the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void setViewData() {
    }
}
