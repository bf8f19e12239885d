package com.jalsania.paisatrackr.paisatracker.expensedetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;

import app.expensedetail.sorting.TopSpendingFragment;
import app.location.LocationHelper;
import app.ui3.StringPairListener;

/**
 * Spending detail: the expense pie of the period (app.expensedetail.sorting.ExpensePieFragment),
 * or, for the category named in the "categoryName" extra, that category's page (TopSpendingFragment).
 */
public class ExpenseDetailActivity extends BaseActivity implements StringPairListener {
    static final String PIE_FRAGMENT = "app.expensedetail.sorting.ExpensePieFragment";
    /** The period page the spinner returns to (the pie's selection, offset as the pie reads it). */
    public int initialPage;
    /** Opened from the budget summary ("from_summary"): the category page narrows to this month. */
    public boolean fromSummary;
    /** The category page's graph card: the last salary, and the location flow it starts when there is one. */
    public double income;
    public LocationHelper cardClickHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity);
        init();
    }

    @Override
    public void init() {
        fromSummary = getIntent().getBooleanExtra("from_summary", false);
        String categoryName = getIntent().getStringExtra("categoryName");
        if (categoryName != null) {
            TopSpendingFragment page = new TopSpendingFragment();
            page.categoryName = categoryName;
            setFragment(page, TopSpendingFragment.class.getSimpleName());
            return;
        }
        // The pie page is looked up by name: it draws with the chart library.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), PIE_FRAGMENT);
        Bundle args = getIntent().getExtras();
        fragment.setArguments(args == null ? new Bundle() : args);
        setFragment(fragment, fragment.getClass().getSimpleName());
    }

    /** The category page the fragment manager restores when the screen is re-created gets its category again. */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof TopSpendingFragment && ((TopSpendingFragment) fragment).categoryName == null) {
            ((TopSpendingFragment) fragment).categoryName = getIntent().getStringExtra("categoryName");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The category page shows this item; choosing it reloads the page's period.
        menu.add(Menu.NONE, R.id.action_month_filter, Menu.NONE, R.string.monthly).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // As on the dashboard (MainActivity): only the graph card's location flow asks here.
        if (cardClickHandler != null) {
            cardClickHandler.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location settings answer (request 100), or the return from the app's settings page
        // that the refusal dialog opens under the permission's request code (1000, 2000).
        if (requestCode == 100 || requestCode == 1000 || requestCode == 2000) {
            cardClickHandler.continueLocationFlow();
        }
    }

    /**
     * The graph card's offer, passed on as the dashboard's credit-card launch (MainActivity.onPair,
     * launch types 4 to 6: these same three categories) with the salary and location when known.
     */
    @Override
    public void onPair(String latitude, String longitude) {
        MainActivity.sendCreditCardLaunch(this, income, latitude, longitude);
    }

    @Override
    public void setViewData() {
    }
}
