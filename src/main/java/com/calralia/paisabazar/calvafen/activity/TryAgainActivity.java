/*
 * Shows a no-hit bureau screen or an apply screen, with a header button that opens offers.
 * onCreate forces the English locale, sets up the toolbar and offers button, then init loads the
 * intent's credit profile into a UserAlertsViewModel, saves the top rank factor's criteria and
 * picks the fragment from the type extra. The header button and onOffersEmpty both open the offers
 * screen. onResume hides an offers fragment's advisor view once a payment flag is set.
 */
package com.calralia.paisabazar.calvafen.activity;

import app.analytics.ScreenTracker;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import calvafen.alerts.UserAlertsViewModel;
import app.analytics.AnalyticsParams;
import bureau.ui.BureauApplyFragment2;
import bureau.ui.BureauOffersFragment;
import analytics2.BureauAnalytics;
import app.bureau.DispatchingObserver;
import app.credit.offers.BureauOffersListFragment;

import com.jalsania.main.base.utils.PreferenceUtils;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.module.obvidex.ObvidexNotificationsEventManager;
import com.melveTix.modules.bureau.ui.fragments.NoHitBureauFragment;
import com.melveTix.modules.rn.ui.activity.AppOffersActivity;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.session.prefs.UserPrefs;

public class TryAgainActivity extends BaseActivity implements View.OnClickListener, BureauOffersListFragment.OfferListListener {
    public Toolbar toolbar;
    public CreditProfileResponse creditProfileResponse;
    public UserAlertsViewModel viewModel;

    /**
     * Both the header button and an empty offers list lead here; the nohit userType is passed
     * regardless of the type extra.
     */
    public final void openOffers() {
        Bundle bundle = new Bundle();
        bundle.putString("userType", "nohit");
        Intent intent = new Intent(this, AppOffersActivity.class).putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Everything that depends on the credit profile sits in one try block, so a missing profile or
     * empty bureau list is printed and the fragment below is still chosen.
     */
    public final void init() {

        String type = getIntent().getStringExtra(this.getString(R.string.type));
        try {
            viewModel = new ViewModelProvider(this).get(UserAlertsViewModel.class);
            viewModel.postCreditProfile((CreditProfileResponse) getIntent().getParcelableExtra(getString(2131887334)));
            creditProfileResponse = viewModel.getCreditProfileLiveData().getValue();
            // Reads the rank factors of the first bureau's credit advisor; only the first factor's
            // criteria value is saved, and nothing is written when the list is empty.
            List<HashMap<String, String>> factors = creditProfileResponse.getBureauList().get(0).getCreditAdvisor().getRankFactors();
            if (factors.size() > 0) {
                HashMap<String, String> factor = factors.get(0);
                PreferenceUtils.putString(this, "CA_EVENT_SCORE_BAND", factor.get("criteria"));
            }

            // Visibility changes go to a DispatchingObserver bound to this activity with the value
            // 1, observed for as long as this activity's lifecycle allows.
            viewModel.getVisibilityLiveData().observe(this, new DispatchingObserver(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the NO_HIT type, in any letter case, gets the no-hit fragment; a null or other type
        // shows the apply fragment.
        if (type != null && type.equalsIgnoreCase("NO_HIT")) {
            NoHitBureauFragment.Companion companion = NoHitBureauFragment.Companion;
            FragmentMode mode = FragmentMode.NORMAL;

            Bundle bundle = new Bundle();
            NoHitBureauFragment fragment = new NoHitBureauFragment();
            // The no-hit fragment runs in normal mode without dialog width wrapping.
            bundle.putParcelable("FRAGMENT_MODE", mode);
            bundle.putBoolean("WRAP_DIALOG_WIDTH", false);
            fragment.setArguments(bundle);

            replaceFragmentSimple(fragment, NoHitBureauFragment.class.getSimpleName());

        } else {

            replaceFragmentSimple(new BureauApplyFragment2(), BureauApplyFragment2.class.getSimpleName());
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen is always shown in English
        Context applicationContext = getApplicationContext();
        if (applicationContext != null) {
            // The language choice is also saved in preferences under language_type.
            UserPrefs.putString(applicationContext, "language_type", "en");
        }
        Locale locale = new Locale("en");
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        resources.getDisplayMetrics();
        configuration.locale = locale;
        // The configuration change runs before setContentView so the layout is inflated with
        // English resources.
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        setContentView(2131558509);
        findViewById(R.id.load_offers).setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title text goes into the toolbar's own title view, and the session id view is
            // hidden.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            ((TextView) toolbar.findViewById(R.id.title)).setText(getString(R.string.bureau_score));
            toolbar.findViewById(R.id.title).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.tv_session_id).setVisibility(View.GONE);
        }
        // Entry from onboarding sends the BUREAU_SCORE_RECEIVED_NO event once per creation.
        if (getIntent().getBooleanExtra("fromOnBoarding", false)) {
            ObvidexNotificationsEventManager.INSTANCE.sendEvent(this, "BUREAU_SCORE_RECEIVED_NO", null);
        }
        init();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes to the toolbar's own title view rather than the action bar title.
     */
    @Override
    public final void setTitle(String title) {
        TextView textView = toolbar.findViewById(R.id.title);
        textView.setText(title);
    }

    /**
     * Checked on each resume so that returning after a payment hides the advisor view of an offers
     * fragment already present; nothing happens when no such fragment is found or the
     * payment_done_ca flag is false.
     */
    @Override
    public final void onResume() {
        super.onResume();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null && fragmentManager.findFragmentByTag(BureauOffersFragment.class.getSimpleName()) != null) {
            Fragment bureauOffersFragment = fragmentManager.findFragmentByTag(BureauOffersFragment.class.getSimpleName());
            if (bureauOffersFragment instanceof BureauOffersFragment) {
                if (UserPrefs.getBoolean(this, "payment_done_ca")) {
                    View advisorView = ((BureauOffersFragment) bureauOffersFragment).advisorView;
                    if (advisorView != null) {
                        advisorView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.load_offers) {
            // Logs the header offers icon click with the shared current and previous screen names
            // before opening offers.
            BureauAnalytics.Companion.trackDashboardClick(this, ScreenTracker.currentScreen, ScreenTracker.previousScreen, "header/OffersIcon");


            openOffers();
        }
    }

    /**
     * Callback from the offers list when it has no offers; the user is sent to the full offers
     * screen instead.
     */
    @Override
    public final void onOffersEmpty() {
        openOffers();
    }
}
