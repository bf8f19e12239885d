/*
 * Drives the about-us screen and routes its two tappable texts: one opens TermsActivity inside the
 * app, the other opens the terms-of-use web page. The page is tried first in a Custom Tab styled
 * with the app's primary color, a back icon and slide animations. When CustomTabHelper does not
 * use a tab it calls back into an opener that starts WebViewActivity, and any exception during the
 * attempt also falls back to WebViewActivity with the same address. init needs the inflated
 * layout, which onCreateView passes to it.
 */
package com.jalsania.paisatrackr.paisatracker.aboutUs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.main.MutualFund.Authentication.ui.activity.WebViewActivity;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.jalsania.paisatrackr.paisatracker.aboutUs.activity.TermsActivity;

import base.BaseFragment;

import androidx.browser.customtabs.CustomTabsIntent;

public class AboutUsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Kept so the inflated layout stays reachable after onCreateView returns.
     */
    public View mRootView;

    @Override
    public void init(View view) {
        view.findViewById(R.id.txv_about_us_detail).setOnClickListener(this);
        view.findViewById(R.id.txv_terms).setOnClickListener(this);
    }

    @Override
    public void setViewData() {

    }

    @Override
    public void onClick(View view) {
        // Only the terms text is tested by id; every other click, which here can only be the
        // about-us detail text, goes to the web page.
        if (view.getId() == R.id.txv_terms) {
            Intent intent = new Intent(getActivity(), TermsActivity.class);
            // The extra is keyed by a string resource and tells TermsActivity which fragment name
            // it was opened for.
            intent.putExtra(getString(R.string.about_us_fragment), "FAQFragment");
            startActivity(intent);
        } else {
            CustomTabsIntent.Builder customCloseIcon = new CustomTabsIntent.Builder();
            customCloseIcon.setToolbarColor(getResources().getColor(R.color.colorPrimary));
            customCloseIcon.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back_white));
            customCloseIcon.setStartAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            customCloseIcon.setExitAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            customCloseIcon.setShowTitle(true);

            final CustomTabsIntent customTabsIntent = customCloseIcon.build();
            try {
                // The callback covers the case where CustomTabHelper does not launch a tab; it
                // ignores the passed uri and loads the fixed address in the in-app WebView.
                CustomTabHelper.openCustomTab(getActivity(), customTabsIntent, Uri.parse("https://www.finance-portal.example/terms-of-use/"), new CustomTabHelper.UriOpener() {
                    @Override
                    public void openUri(Activity activity, Uri uri) {
                        Intent webIntent = new Intent(getContext(), WebViewActivity.class);
                        webIntent.putExtra(getString(R.string.brand_original), "https://www.finance-portal.example/terms-of-use/");
                        startActivity(webIntent);
                    }
                });
            } catch (Exception e) {
                // Any failure while launching the tab ends in the same WebView path, so the page
                // still opens.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra(getString(R.string.brand_original), "https://www.finance-portal.example/terms-of-use/");
                startActivity(intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        mRootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        init(mRootView);
        return mRootView;
    }
}
