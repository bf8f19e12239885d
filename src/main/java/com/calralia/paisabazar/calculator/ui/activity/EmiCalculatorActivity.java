/*
 * Shows four loan calculators as pages of a CustomViewPager, with a TabPageIndicator bound to it
 * and paging switched off through setPagingEnabled(false). onCreate builds a fragment list and a
 * title array, and the SectionsPagerAdapter pairs them by index. Both the system back key and the
 * action bar home item go through navigateBack. If the fragment back stack has an entry,
 * navigateBack pops it and restores the action bar and status bar look; otherwise it closes the
 * activity with a custom transition.
 */
package com.calralia.paisabazar.calculator.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.emi.EducationLoanCalculatorFragment;
import app.emi.EmiCalculatorFragment;
import app.emi.HomeLoanCalculatorFragment;
import app.emi.PersonalLoanCalculatorFragment;
import app.ui.pager.SectionsPagerAdapter;

import com.calralia.base.activity.BaseActivity;
import com.calralia.base.ui.tab.TabPageIndicator;
import com.calralia.paisabazar.calculator.CustomView.CustomViewPager;

import java.util.ArrayList;

import ui.helpers.DrawableUtils;

public class EmiCalculatorActivity extends BaseActivity {
   public CustomViewPager viewPager;

   /**
    * Pops one back-stack entry if any exist, then resets the action bar background, title and
    * status bar to the same colour resource onCreate applies. The status bar is recoloured only
    * when an action bar is present.
    */
   public final void navigateBack() {
      if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
         getSupportFragmentManager().popBackStack();
         ActionBar supportActionBar = this.getSupportActionBar();
         ColorDrawable drawable = new ColorDrawable(DrawableUtils.getColor(this, 2131100221));
         if (supportActionBar != null) {
            supportActionBar.setBackgroundDrawable(drawable);
            supportActionBar.setTitle(2131886960);
            applyStatusBarColor(2131100221);
         }
      } else {
         this.finish();
         // The transition has to be set right after finish() so that the closing animation uses
         // these resources.
         this.overridePendingTransition(2130772017, 2130772027);
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any OK result from a started activity closes this one, whatever the requestCode.
      if (resultCode == RESULT_OK) {
         this.finish();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getWindow().setSoftInputMode(2);
      this.setContentView(2131558514);
      this.viewPager = (CustomViewPager)this.findViewById(2131363599);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      // Fragments and titles are matched by index, so the two lists must keep the same order and
      // length. Adding a calculator means adding to both.
      ArrayList<Fragment> fragments = new ArrayList<>();
      fragments.add(new EmiCalculatorFragment());
      fragments.add(new HomeLoanCalculatorFragment());
      fragments.add(new PersonalLoanCalculatorFragment());
      fragments.add(new EducationLoanCalculatorFragment());
      String[] titles = new String[]{this.getResources().getString(2131886183), this.getResources().getString(2131887911), this.getResources().getString(2131888669), this.getResources().getString(2131886946)};
      SectionsPagerAdapter adapter = new SectionsPagerAdapter(fragmentManager, fragments, titles);
      this.viewPager.setAdapter(adapter);
      ((TabPageIndicator)this.findViewById(2131363010)).setViewPager(this.viewPager);
      this.viewPager.setPagingEnabled(false);
      // Uses the same colour resource that navigateBack restores, so the screen looks the same
      // before and after a pop.
      applyStatusBarColor(2131100221);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         // The keyboard is hidden before navigating, so it does not stay open over the previous
         // screen or after the activity closes.
         com.pb.core.utils.ViewExtensionsKtKt.hideKeyboard(getWindow().getDecorView());
         this.navigateBack();
      }

      // Returns false in every case, even after handling home, so the event is reported as not
      // consumed.
      return false;
   }

   @Override
   public final void onBackPressed() {
      // super is not called, so every back press goes through navigateBack and its back-stack
      // check.
      this.navigateBack();
   }
}
