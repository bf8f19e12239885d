package com.jalsania.paisatrackr.paisatracker.other.activity;

import android.os.Bundle;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;

import app.settings.TransactionListFragment;

/**
 * Searchable list of the user's spends (app.settings.TransactionListFragment). sourceScreen is the
 * starter's "from_activity" extra: from the budget summary the list is that budget month's spends.
 */
public class SearchActivity extends BaseActivity {
    public String sourceScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceScreen = getIntent().getStringExtra("from_activity");
        setContentView(R.layout.layout_activity);
        init();
    }

    @Override
    public void init() {
        setFragment(new TransactionListFragment(), TransactionListFragment.class.getSimpleName());
    }

    @Override
    public void setViewData() {
    }
}
