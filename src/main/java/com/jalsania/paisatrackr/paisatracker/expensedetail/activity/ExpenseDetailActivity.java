package com.jalsania.paisatrackr.paisatracker.expensedetail.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;

/**
 * Spending detail: the expense pie of the period (app.expensedetail.sorting.ExpensePieFragment),
 * for the category named in the "categoryName" extra when there is one.
 */
public class ExpenseDetailActivity extends BaseActivity {
    static final String PIE_FRAGMENT = "app.expensedetail.sorting.ExpensePieFragment";
    /** The period page the spinner returns to (the pie's selection, offset as the pie reads it). */
    public int initialPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity);
        init();
    }

    @Override
    public void init() {
        // The pie page is looked up by name: it draws with the chart library.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), PIE_FRAGMENT);
        Bundle args = getIntent().getExtras();
        fragment.setArguments(args == null ? new Bundle() : args);
        setFragment(fragment, fragment.getClass().getSimpleName());
    }

    @Override
    public void setViewData() {
    }
}
