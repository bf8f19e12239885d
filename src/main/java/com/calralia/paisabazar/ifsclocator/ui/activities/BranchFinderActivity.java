/*
 * Hosts a tabbed bank fragment under a tinted action bar, and sends both the up button and the
 * back key through one navigation method. onCreate adds the fragment and puts it on the back
 * stack, so the stack starts with one entry.
 */
package com.calralia.paisabazar.ifsclocator.ui.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bank.branch.BankTabsFragment;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.R;
import ui.helpers.DrawableUtils;

public class BranchFinderActivity extends BaseActivity {

	public final void navigateBack() {
		// The current fragment gets the first chance to handle back; a true result stops all
		// further navigation.
		if (currentFragment != null && currentFragment.onBackPressed()) {
			return;
		}
		// A count of one means only the initial fragment remains, so instead of popping it the
		// activity finishes with a custom exit animation.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		} else {
			finish();
			overridePendingTransition(2130772017, R.anim.superbottomtranslate);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_finder);
		ActionBar actionBar = getSupportActionBar();

		ColorDrawable colorDrawable = new ColorDrawable(DrawableUtils.getColor(this, R.color.cardColor));
		if (actionBar != null) {
			actionBar.setBackgroundDrawable(colorDrawable);
			actionBar.setTitle(R.string.apptitle_branch_finder);
			applyStatusBarColor(R.color.cardColor);
		}

		BankTabsFragment fragment = new BankTabsFragment();
		try {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(R.anim.superbottom, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.superbottomtranslate);
			transaction.add(R.id.fragment, fragment, "ifscfinder");
			transaction.addToBackStack("ifscfinder");
			transaction.commit();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			navigateBack();
		}
		return false;
	}


	@Override
	public final void onBackPressed() {
		navigateBack();
	}
}
