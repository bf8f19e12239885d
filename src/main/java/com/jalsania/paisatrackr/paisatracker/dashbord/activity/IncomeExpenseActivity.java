/*
 * Opens a transaction list. onCreate copies three string extras from the launching intent into a
 * new TransactionListFragment's argument bundle, under different keys, and shows that fragment in
 * the common single-page layout.
 */
package com.jalsania.paisatrackr.paisatracker.dashbord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.dashboard.TransactionListFragment;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;

public class IncomeExpenseActivity extends BaseActivity {


    @Override
    public final void init() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_page_common);
        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Intent intent = getIntent();
        TransactionListFragment fragment = new TransactionListFragment();
        Bundle args = new Bundle();
        // Keys on both sides come from string resources: account detail maps to selection,
        // transaction type to filter, and calendar to calendar type. A missing extra is stored as
        // null.
        args.putString(getString(R.string.selection_params),
                intent.getStringExtra(getString(R.string.account_detail_params)));
        args.putString(getString(R.string.filter_by_params),
                intent.getStringExtra(getString(R.string.transaction_type_params)));
        args.putString(getString(R.string.calendar_type_params),
                intent.getStringExtra(getString(R.string.calendar_params)));
        fragment.setArguments(args);
        setFragment(fragment);
    }

    @Override
    public final void setViewData() {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow is treated as a back press; every item reports as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
