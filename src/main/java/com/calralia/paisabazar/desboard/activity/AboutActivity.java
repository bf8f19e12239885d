/*
 * Shows an about screen: it sets a layout, colors the action bar and status bar with one color
 * resource, sets a title and places a LegalLinksFragment. The toolbar home button and the system
 * back key both go through navigateBack. That method lets the current fragment handle the event
 * first, then pops the fragment back stack, and otherwise finishes the activity with a custom
 * transition.
 */
package com.calralia.paisabazar.desboard.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.fragments.LegalLinksFragment;
import com.calralia.base.activity.BaseActivity;
import ui.helpers.DrawableUtils;

/**
 * Activity to show information about the app.
 */
public class AboutActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558540);
        final ActionBar actionBar = getSupportActionBar();
        final ColorDrawable drawable = new ColorDrawable(DrawableUtils.getColor(this, 2131100261));
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(drawable);
            actionBar.setTitle(2131887552);
            applyStatusBarColor(2131100261);
        }
        replaceFragmentSimple(new LegalLinksFragment(), "about_fragment");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
        }
        // Returns false even when home was handled, so the framework is told the item was not
        // consumed.
        return false;
    }

    @Override
    public final void onBackPressed() {
        navigateBack();
    }

    public final void navigateBack() {
        if (currentFragment == null || !currentFragment.onBackPressed()) {
            // A count above one is needed to pop; with one entry or none the activity finishes
            // instead and plays the given transition animations.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
                overridePendingTransition(2130772017, 2130772027);
            }
        }
    }
}
