/*
 * Hosts the support query form. It colours the action bar and status bar grey and sets the support
 * title. It then adds a SupportQueryFragment to the con_faq_activity container, passing the
 * product name from the intent, and pushes it on the back stack.
 */
package com.calralia.paisabazar.myaccount.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.calralia.base.activity.BaseActivity;

import ui.helpers.DrawableUtils;
import app.offers.SupportQueryFragment;

/**
 * This activity opens the Submit Query Fragment.
 */
public class SubmitQueryActivity extends BaseActivity{


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_query_activity);
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(DrawableUtils.getColor(this, R.color.color_E6E6E6));
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setTitle(R.string.menu_support);
            applyStatusBarColor(R.color.color_E6E6E6);
        }
        String productName = getIntent().getStringExtra("productName");
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the fragment's simple class name, the same tag FaqActivity.closeFragment
        // searches for.
        transaction.add(R.id.con_faq_activity, SupportQueryFragment.newInstance(SubmitQueryActivity.class.getSimpleName(), productName, "submitQuery"),SupportQueryFragment.class.getSimpleName());
        transaction.addToBackStack(SupportQueryFragment.class.getSimpleName());
        transaction.commit();
    }
}
