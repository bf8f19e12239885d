/*
 * Opens the budget overview screen: it sets up the toolbar, init places a BudgetSummaryFragment as
 * the content, and page selections retitle the toolbar from the budgetOverviewTitles array.
 */
package com.jalsania.paisatrackr.paisatracker.budget.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.budget.ui.BudgetSummaryFragment;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;

public class BudgetSummaryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_summary);
        setActionBar(R.id.toolbar_custom);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getString(R.string.goa_title_overviews));
        init();
    }

    @Override
    public final void init() {
        Fragment fragment = new BudgetSummaryFragment();
        setFragment(fragment, BudgetSummaryFragment.class.getSimpleName());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // The position indexes the title array directly, so each pager page needs a matching entry
        // or the lookup throws ArrayIndexOutOfBoundsException.
        setToolBarTitle(this.getResources().getStringArray(R.array.budgetOverviewTitles)[position]);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    /**
     * Nothing to bind here; the fragment placed by init supplies the content.
     */
    @Override
    public final void setViewData() {

    }

}
