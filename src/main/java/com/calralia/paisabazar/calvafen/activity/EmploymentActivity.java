/*
 * Hosts the bureau employment form as its single fragment and sends the user home on back.
 */
package com.calralia.paisabazar.calvafen.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.module.home.view.activity.HomeActivity;
import com.calralia.base.activity.BaseActivity;

import bureau.employment.BureauEmploymentFragment;

public class EmploymentActivity extends BaseActivity {


    /**
     * The back press is handled first, then HomeActivity is started with CLEAR_TOP and NEW_TASK
     * and this screen finished, so back lands on home.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employment);
        // The fragment gets NORMAL mode and no dialog width wrapping through its arguments, set
        // before it is added.
        FragmentMode mode = FragmentMode.NORMAL;
        Bundle arguments = new Bundle();
        final Fragment employmentFragment = new BureauEmploymentFragment();
        arguments.putSerializable("FRAGMENT_MODE", mode);
        arguments.putBoolean("WRAP_DIALOG_WIDTH", false);
        employmentFragment.setArguments(arguments);
        replaceFragmentSimple(employmentFragment, BureauEmploymentFragment.class.getSimpleName());
    }
}
