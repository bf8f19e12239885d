/*
 * Shows a three-page onboarding pager and hands off to the splash screen once SMS reading is
 * allowed. Page changes reported through the indicator show the continue and skip controls only on
 * the last page and hide the indicator there. Continue opens a permission screen when READ_SMS is
 * missing, forwarding the identity extras, or otherwise calls launchSplash, which forwards the
 * same extras and finishes. The permission and activity-result callbacks can also reach
 * launchSplash, under request code 1000.
 */
package com.jalsania.paisatrackr.paisatracker.auth.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import fragment.adapters.FragmentListPagerAdapter;
import compat.ContextCompatHelper;
import app.user.ui.IntroFragment;
import app.user.ui.OnboardingFirstFragment;
import app.user.ui.OnboardingSecondFragment;
import app.permission2.PermissionRequester;
import app.remoteconfig.PrefsHelper;
import app.runtime.ActivityCompatHelper;
import com.jalsania.main.base.utils.PreferenceUtils;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.paisatracker.aboutUs.activity.TermsActivity;
import com.jalsania.paisatrackr.paisatracker.auth.widget.CirclePageIndicator;
import com.jalsania.paisatrackr.paisatracker.permission.PbPermissionActivity;

public class SwaperActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public ViewPager viewPager;
    /**
     * The adapter is built when the field is set, before onCreate, and the order in which
     * fragments are added fixes their page indexes 0 to 2.
     */
    public FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
    public CirclePageIndicator pageIndicator;
    public Button continueButton;
    /**
     * One flag per page, set by markShown. An index of 3 or more is out of range for this array.
     */
    public boolean[] shownFlags = new boolean[]{false,false,false};
    public TextView skipText;
    public PermissionRequester permissionHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_activity_swaper);
        getIntent().getBooleanExtra(getString(R.string.refresh), false);
        init();

        OnboardingFirstFragment firstFragment = new OnboardingFirstFragment();
        pagerAdapter.addFragment(firstFragment);
        IntroFragment introFragment = new IntroFragment();
        pagerAdapter.addFragment(introFragment);

        OnboardingSecondFragment thirdFragment = new OnboardingSecondFragment();
        pagerAdapter.addFragment(thirdFragment);

        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        pageIndicator = findViewById(R.id.cl_indicator);
        pageIndicator.setViewPager(viewPager);
        // Page-change callbacks are registered on the indicator after it is bound to the pager.
        pageIndicator.setOnPageChangeListener(this);
    }
    @Override
    public final void init() {
        viewPager = findViewById(R.id.cl_common_onboarding_viewpager);
        continueButton = findViewById(R.id.cl_onboarding_continue);
        skipText = findViewById(R.id.cl_onboarding_skip_text);
        // Both views share this activity as their click listener, and onClick tells them apart by
        // view id.
        skipText.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    /**
     * Copies the six string extras and sub_fragment_id (default 0) from this screen's intent to
     * the splash screen, then finishes and clears the onboarding first-time marker.
     */
    public final void launchSplash() {
        Intent intent = new Intent(SwaperActivity.this, PTSplashActivity.class);

        if (this.getIntent() != null){
            intent.putExtra("mobile_num", this.getIntent().getStringExtra("mobile_num"));
            intent.putExtra("pb_user_id", this.getIntent().getStringExtra("pb_user_id"));
            intent.putExtra("user_first_name", this.getIntent().getStringExtra("user_first_name"));
            intent.putExtra("user_last_name", this.getIntent().getStringExtra("user_last_name"));
            intent.putExtra("user_gender", this.getIntent().getStringExtra("user_gender"));
            intent.putExtra("email_id", this.getIntent().getStringExtra("email_id"));
            int subscriptionId= this.getIntent().getIntExtra("sub_fragment_id",0);
            intent.putExtra("sub_fragment_id", subscriptionId);
        }

        startActivity(intent);
        finish();
        PrefsHelper.clearUserSwapperFirstTime(SwaperActivity.this);
    }

    @Override
    public final void setViewData() {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Index 2 is the last of the three pages added in onCreate.
        if (position==2){
            continueButton.setVisibility(View.VISIBLE);
            skipText.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.GONE);
        } else {
            continueButton.setVisibility(View.GONE);
            skipText.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.VISIBLE);
        }
    }

    public final void markShown(int position) {
        // Calling this again for a page that is already marked changes nothing.
        if (!shownFlags[position]){
            shownFlags[position] = true;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cl_onboarding_continue){

            // A new helper is made on each continue click and kept in the field, so the request
            // code 1000 result can check the permission with it.
            permissionHelper = new PermissionRequester(this);
            if(!permissionHelper.isPermissionGranted(Manifest.permission.READ_SMS)) {
                Intent sigIntent = new Intent(SwaperActivity.this, PbPermissionActivity.class);
                if (this.getIntent() != null) {
                    sigIntent.putExtra("mobile_num", this.getIntent().getStringExtra("mobile_num"));
                    sigIntent.putExtra("pb_user_id", this.getIntent().getStringExtra("pb_user_id"));
                    sigIntent.putExtra("user_first_name", this.getIntent().getStringExtra("user_first_name"));
                    sigIntent.putExtra("user_last_name", this.getIntent().getStringExtra("user_last_name"));
                    sigIntent.putExtra("user_gender", this.getIntent().getStringExtra("user_gender"));
                    sigIntent.putExtra("email_id", this.getIntent().getStringExtra("email_id"));
                    int subscriptionId = this.getIntent().getIntExtra("sub_fragment_id", 0);
                    sigIntent.putExtra("sub_fragment_id", subscriptionId);
                }
                // Request code 301 is matched in onActivityResult, where RESULT_OK finishes this
                // screen too.
                startActivityForResult(sigIntent, 301);
            } else {
                launchSplash();
            }
        } else {
            Intent termsIntent = new Intent(SwaperActivity.this, TermsActivity.class);
            termsIntent.putExtra(getString(R.string.tablayout), "TermsAndCondition");
            startActivity(termsIntent);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 301 && resultCode == RESULT_OK){
            this.finish();
        } else if (requestCode == 1000){
            if(permissionHelper != null && permissionHelper.isPermissionGranted(Manifest.permission.READ_SMS)) {
                launchSplash();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        // This acts only when no rationale is due, meaning the permission was granted or further
        // prompts are blocked. When a rationale would be shown, the result is ignored.
        if (requestCode == 1000 && grantResults.length > 0) {
            if (!ActivityCompatHelper.PermissionRationale.shouldShowRequestPermissionRationale(SwaperActivity.this, Manifest.permission.READ_SMS)) {
                if (ContextCompatHelper.checkSelfPermission(SwaperActivity.this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                    // permission granted
                    launchSplash();
                } else {
                    //user clicked on never ask again
                    PreferenceUtils.putBoolean(SwaperActivity.this,"sms_check",true);
                }
            }
        }
    }
}
