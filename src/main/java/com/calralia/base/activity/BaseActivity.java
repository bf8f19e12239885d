/*
 * Base screen behaviour for activities. On resume it registers a local receiver for the rate-us
 * broadcast, and when a preference flag is set it posts that broadcast after two seconds. On pause
 * it unregisters the receiver, so only a resumed activity answers it. The receiver logs an
 * analytics screen view and starts the Play in-app review flow when remote config allows it.
 * Fragment helpers swap or stack screens in one shared container, and onBackStackChanged keeps
 * currentFragment pointing at whatever that container shows. Lead helpers read SessionManager,
 * refresh the session timestamp and save it back before building request parameters.
 */
package com.calralia.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.database.AccountDetailDao;
import amounts.AmountText;
import app.analytics.AnalyticsEvent;
import callback.ResponseCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.fragments.BaseScreenFragment;
import app.session.prefs.UserPrefs;
import review.ReviewFlowListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import app.analytics.AnalyticsEventFactory;
import app.dao.TransactionDao;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalsania.main.base.utils.AppUtils;
import com.jalsania.main.base.utils.DeviceInfo;
import com.jalsania.main.base.utils.SessionManager;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.TopSpendingCategoryModel;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.base.activity.PbReactBaseActivity;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements ResponseCallback with empty handlers and listens to its own fragment back stack, but
 * only once onCreate has registered it.
 */
public abstract class BaseActivity extends PbReactBaseActivity implements ResponseCallback, FragmentManager.OnBackStackChangedListener {
    /**
     * Set by onBackStackChanged from the fragment in the shared container, and null until the
     * first back-stack change.
     */
    public BaseScreenFragment currentFragment;
    /**
     * The same instance is registered in onResume and unregistered in onPause, so both calls must
     * refer to this one field.
     */
    public RateUsReceiver rateUsReceiver = new RateUsReceiver();
    /**
     * True from onResume until onPause.
     */
    public boolean isVisible = true;

    /**
     * An inner class, so it can pass the enclosing activity to the analytics router and to the
     * review flow listener.
     */
    public class RateUsReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Intents with any other action are ignored. The filter built in onResume only adds
            // this action, so this check is a guard.
            if ("ACTION_RATE_US_BROADCAST".equals(intent.getAction())) {
                // When the remote config flag is off, neither the analytics event nor the review
                // request happens.
                if (!AppRemoteConfig.INSTANCE.getShowRatingWidget()) {
                    return;
                }
                AppPrefs prefs = AppPrefs.INSTANCE;
                // The screen name and label come from AppPrefs and are reported as they are, even
                // when empty or null.
                String screenName = prefs.getRatingWidgetScreen();
                String label = prefs.getRatingWidgetScreenLabel();
                BaseActivity activity = BaseActivity.this;
                if (activity != null) {
                    // The event carries screenName, action "hit", label and category
                    // "inAppRateReviewAPI", and is sent as a virtualScreenView under the CENTRAL
                    // product.
                    HashMap mapData = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("screenName", screenName),
                            new kotlin.Pair<>("action", "hit"));
                    mapData.put("label", label);
                    mapData.put("category", "inAppRateReviewAPI");
                    AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.CENTRAL.getProduct(),
                            "virtualScreenView", mapData);
                    AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, activity);
                }
                // Requests the in-app review flow
                ReviewManager reviewManager = ReviewManagerFactory.create(context);
                // The completion listener gets this activity and the same manager that made the
                // request.
                reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(BaseActivity.this, reviewManager));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter transition pair is applied at creation, and onPause applies the matching exit
        // pair.
        overridePendingTransition(2130772026, 2130772018);
        // Action bar setup, the back-stack listener and the status bar colour all run only when an
        // action bar exists. Activities without one get none of it, so onBackStackChanged never
        // fires for them.
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Registers onBackStackChanged, which keeps currentFragment and the fragment title in
            // step with the container.
            getSupportFragmentManager().addOnBackStackChangedListener(this);
            try {
                Window window = getWindow();
                // System bar backgrounds must be drawn and translucent status cleared for
                // setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(AppUtils.getColor(this, 2131100222));
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A user who came from a campaign and has a customer id is sent to HomeActivity once. The
        // flag is cleared before starting it, so later back presses just close the screen.
        if (UserPrefs.getBoolean(this, "is_from_bu_campaign")
                && !TextUtils.isEmpty(UserPrefs.getCustomerId(this))) {
            UserPrefs.putValue(this,
                    "is_from_bu_campaign", false);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("fragment_nevigation", 0);
            startActivity(intent);
        }
        // The current screen closes whether or not HomeActivity was started.
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow closes this screen rather than navigating to a parent
        // activity.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        // The exit transition is set before super.onPause, so it applies as this screen leaves.
        overridePendingTransition(2130772017, 2130772027);
        super.onPause();
        isVisible = false;
        try {
            // Any exception from unregistering is ignored, so the pause always completes.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(rateUsReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // The receiver is registered only while resumed, so a broadcast sent while this activity
        // is paused is not received here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_RATE_US_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(rateUsReceiver, intentFilter);
        // This is a one-shot request, because the flag is cleared inside the delayed task. If the
        // screen pauses within the 2000 ms, the task still clears the flag and sends the
        // broadcast, but this activity's receiver is no longer registered.
        if (AppPrefs.INSTANCE.getShowRatingWidgetOnFinish()) {
            // The no-argument Handler binds to the current looper, which is the main looper
            // because onResume runs on the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppPrefs.INSTANCE.setShowRatingWidgetOnFinish(false);
                    Intent eventIntent = new Intent("ACTION_RATE_US_BROADCAST");
                    LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(eventIntent);
                }
            }, 2000);
        }
    }

    /**
     * Replaces whatever sits in the shared container. The varargs flag is inverted: passing
     * nothing or false adds the transaction to the back stack under tag, and passing true skips
     * it. For example, addFragment(f, "list") and addFragment(f, "list", false) both stack, while
     * addFragment(f, "list", true) does not.
     */
    public final void addFragment(final Fragment fragment, final String tag, boolean... addToBackstack) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Four animations are set: enter and exit for going forward, then pop enter and pop
            // exit for going back.
            transaction.setCustomAnimations(com.calralia.paisabazar.R.anim.slide_in_right, com.calralia.paisabazar.R.anim.slide_out_left,
                    com.calralia.paisabazar.R.anim.slide_in_left, com.calralia.paisabazar.R.anim.slide_out_right);
            // Every fragment helper uses this container id, and onBackStackChanged reads the same
            // id.
            transaction.replace(2131362314, fragment, tag);
            if (addToBackstack.length > 0) {
                if (!addToBackstack[0]) {
                    transaction.addToBackStack(tag);
                }
            } else {
                transaction.addToBackStack(tag);
            }
            // A plain commit throws once state has been saved. The catch only logs the error, and
            // the fragment is not shown.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stacks the fragment on top with add rather than replace, so the previous fragment stays
     * underneath.
     */
    public final void replaceFragment(final Fragment fragment, final String tag) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Duplicate guard: if a fragment with this tag exists and is also the one named by the
            // top back-stack entry, the call returns without adding anything. For example, with
            // "detail" on top, a call with tag "detail" does nothing. A call with "list" while
            // "list" sits lower in the stack adds a second "list".
            Fragment currentFragment = manager.findFragmentByTag(tag);
            int count = manager.getBackStackEntryCount();
            if (count > 0 && currentFragment != null) {
                FragmentManager.BackStackEntry lastFragment = manager.getBackStackEntryAt(count - 1);
                String fragmentName = lastFragment.getName();
                Fragment currentFrag = manager.findFragmentByTag(fragmentName);
                if (currentFrag == currentFragment) {
                    return;
                }
            }
            transaction.setCustomAnimations(com.calralia.paisabazar.R.anim.slide_in_right, com.calralia.paisabazar.R.anim.slide_out_left,
                    com.calralia.paisabazar.R.anim.slide_in_left, com.calralia.paisabazar.R.anim.slide_out_right);
            transaction.add(2131362314, fragment, tag);
            transaction.addToBackStack(tag);
            // The transaction goes through even after state is saved, but it can be lost if the
            // activity is recreated.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // Collects the session id, lead id and UTM source for the given product
    public final HashMap<String, String> getLeadParams(String product, String source) {
        // An unknown product returns an empty map. The session is still refreshed and saved,
        // because that happens before the match.
        HashMap<String, String> map = new HashMap<>();
        SessionManager sessionManager = SessionManager.load(this);
        // Because the session is refreshed first, every lead lookup also moves the session
        // timestamp forward.
        String sessionId = refreshSessionId(sessionManager);
        // Each product reads its own lead slot from SessionManager, and matching ignores case. Key
        // order differs between branches, but each matched branch puts the same three keys. A null
        // product throws NullPointerException here.
        if (product.equalsIgnoreCase("personal_loan")) {
            String leadId = sessionManager.getLeadId1().getLeadId(sessionId);
            String utmSource = sessionManager.getLeadId1().getUtmSource(sessionId, source);
            // The map keys are string resources, so the parameter names live in resources rather
            // than in this method.
            map.put(getString(2131888499), sessionId);
            map.put(getString(2131887669), leadId);
            map.put(getString(2131888794), utmSource);
        } else if (product.equalsIgnoreCase("saving_account")) {
            String leadId = sessionManager.getLeadId4().getLeadId(sessionId);
            String utmSource = sessionManager.getLeadId4().getUtmSource(sessionId, source);
            map.put(getString(2131888499), sessionId);
            map.put(getString(2131887669), leadId);
            map.put(getString(2131888794), utmSource);
        } else if (product.equalsIgnoreCase("loan_against_property")) {
            String leadId = sessionManager.getLeadId5().getLeadId(sessionId);
            String utmSource = sessionManager.getLeadId5().getUtmSource(sessionId, source);
            map.put(getString(2131888499), sessionId);
            map.put(getString(2131888794), utmSource);
            map.put(getString(2131887669), leadId);
        } else if (product.equalsIgnoreCase("home_loan_transfer")) {
            String leadId = sessionManager.getLeadId8().getLeadId(sessionId);
            String utmSource = sessionManager.getLeadId8().getUtmSource(sessionId, source);
            map.put(getString(2131888499), sessionId);
            map.put(getString(2131888794), utmSource);
            map.put(getString(2131887669), leadId);
        } else if (product.equalsIgnoreCase("home_loan")) {
            String leadId = sessionManager.getLeadId3().getLeadId(sessionId);
            String utmSource = sessionManager.getLeadId3().getUtmSource(sessionId, source);
            map.put(getString(2131888499), sessionId);
            map.put(getString(2131888794), utmSource);
            map.put(getString(2131887669), leadId);
        } else if (product.equalsIgnoreCase("gold_loan")) {
            String leadId = sessionManager.getLeadId7().getLeadId(sessionId);
            String utmSource = sessionManager.getLeadId7().getUtmSource(sessionId, source);
            map.put(getString(2131888499), sessionId);
            map.put(getString(2131888794), utmSource);
            map.put(getString(2131887669), leadId);
        } else if (product.equalsIgnoreCase("education_loan")) {
            String leadId = sessionManager.getLeadId6().getLeadId(sessionId);
            String utmSource = sessionManager.getLeadId6().getUtmSource(sessionId, source);
            map.put(getString(2131888499), sessionId);
            map.put(getString(2131888794), utmSource);
            map.put(getString(2131887669), leadId);
        } else if (product.equalsIgnoreCase("credit_card")) {
            String leadId = sessionManager.getLeadId2().getLeadId(sessionId);
            String utmSource = sessionManager.getLeadId2().getUtmSource(sessionId, source);
            map.put(getString(2131888499), sessionId);
            map.put(getString(2131888794), utmSource);
            map.put(getString(2131887669), leadId);
        }
        return map;
    }

    // Resolves the session id, stamps it with the current time and saves it
    public final String refreshSessionId(SessionManager sessionManager) {
        // The stored session supplies an id, given the device's Android id, and whatever it
        // returns is written back as the session id.
        String sessionId = sessionManager.getSession().getSessionId(DeviceInfo.getInstance(getApplicationContext()).androidId);
        sessionManager.getSession().setSessionId(sessionId);
        sessionManager.getSession().setSessionTimeStamp(System.currentTimeMillis());
        // Saving persists the new id and timestamp, so later loads of SessionManager see them.
        SessionManager.save(sessionManager, this);
        return sessionId;
    }

    /**
     * Like replaceFragment, this adds the fragment on top, but it has no duplicate check and no
     * pop animations (0, 0). It takes the same inverted varargs flag as addFragment.
     */
    public final void replaceFragmentSimple(final Fragment fragment, final String tag, boolean... addToBackstack) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(com.calralia.paisabazar.R.anim.slide_in_right, com.calralia.paisabazar.R.anim.slide_out_left,
                    0, 0);
            transaction.add(2131362314, fragment, tag);
            if (addToBackstack.length > 0) {
                if (!addToBackstack[0]) {
                    transaction.addToBackStack(tag);
                }
            } else {
                transaction.addToBackStack(tag);
            }
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // Tracks whether the given dd-MM-yyyy date is today; an unparsable date counts as today
    public final void trackDateEvent(String date) {
        // Both dates go through the same dd-MM-yyyy pattern. Today is formatted and then parsed
        // back, which drops the time of day, so equals compares calendar days only.
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date today = null;
        Date givenDate;
        try {
            today = format.parse(format.format(new Date()));
            // If parsing today's date fails, today also stays null and the else branch below runs.
            givenDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            givenDate = null;
        }
        if (today != null && givenDate != null) {
            // The millisecond values match only because both dates are parsed to midnight in the
            // default time zone.
            if (today.equals(givenDate)) {
                ((MainApplication) getApplicationContext()).trackEvent(getString(2131886143), null);
            } else {
                ((MainApplication) getApplicationContext()).trackEvent(getString(2131886142), null);
            }
        } else {
            ((MainApplication) getApplicationContext()).trackEvent(getString(2131886143), null);
        }
    }

    public final void setActionBarTitle(final String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public final void sendUserProfileAnalytics() {
        String androidId = AppPrefs.INSTANCE.getCustomerId();
        String bureauId = AppPrefs.INSTANCE.getBureauCustomerId();
        // The customer and bureau ids are handed to AmountText first, independent of the database
        // reads below.
        AmountText.setCustomerIds(androidId, bureauId);
        // Only the phone number is set as a Firebase user property. The other values are collected
        // into params.
        FirebaseAnalytics.getInstance(this).setUserProperty("Phone",
                UserPrefs.getMobileNumber(this));
        HashMap params = new HashMap<>();
        params.put("Identity", UserPrefs.getCustomerId(this));
        // The +91 prefix is added in front of the stored mobile number.
        params.put("Phone", "+91" + UserPrefs.getMobileNumber(this));
        if (!TextUtils.isEmpty(UserPrefs.getEmail(this))) {
            params.put("Email", UserPrefs.getEmail(this));
        }
        String mSpendTier = null;
        String mTotalIncome = null;
        ArrayList<TopSpendingCategoryModel> topSpendingCategoryModels
                = new ArrayList<>();
        ArrayList<String> topSpendingCategoryNameList = new ArrayList<>();
        ArrayList<String> bankNameList = new ArrayList<>();
        ArrayList<String> creditCardList = new ArrayList<>();
        // A failure in any read below leaves income null, so CustomerIncome is skipped. The spend
        // tier is kept if it was read before the failure.
        try {
            TransactionDao transactionDao = new TransactionDao(this);
            String totalIncome = transactionDao.getTotalIncome();
            mSpendTier = transactionDao.getSpendTier();
            transactionDao.loadLastMonthTopSpending(topSpendingCategoryModels);
            if (!topSpendingCategoryModels.isEmpty()) {
                for (TopSpendingCategoryModel topSpendingCategoryModel : topSpendingCategoryModels) {
                    topSpendingCategoryNameList.add(topSpendingCategoryModel.getCategoryGroupName());
                }
            }
            AccountDetailDao accountDao = new AccountDetailDao(this);
            ArrayList<AccountDetail> accountDetailArrayList = accountDao.getAllAccounts();
            if (!accountDetailArrayList.isEmpty()) {
                for (AccountDetail item : accountDetailArrayList) {
                    // Bank accounts go to bankNameList. Card-only accounts count as credit cards
                    // only when their card type is CC, and other card types are left out. A null
                    // account type throws and ends the loop inside the try.
                    if (item.getAccountType().equalsIgnoreCase("BANKACCOUNT")) {
                        bankNameList.add(item.getMerchantString());
                    } else if (item.getAccountType().equalsIgnoreCase("CARDONLY")
                            && item.getCardType().equalsIgnoreCase("CC")) {
                        creditCardList.add(item.getMerchantString());
                    }
                }
            }
            // Assigned last, so income is set only when every read above succeeded.
            mTotalIncome = totalIncome;
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(mTotalIncome)) {
            params.put("CustomerIncome", mTotalIncome);
        }
        if (!TextUtils.isEmpty(mSpendTier)) {
            params.put("CustomerSpend", mSpendTier);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is walked in step with permissions by index. A value of 0 or more means
        // granted, and each granted permission triggers one event with its name as permissionType.
        int i = 0;
        for (String permission : permissions) {
            if (grantResults[i] >= 0) {
                HashMap map = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("permissionType", permission));
                ((MainApplication) getApplicationContext()).trackEvent(getString(2131887192), map);
            }
            i++;
        }
    }

    @Override
    public final void onBackStackChanged() {
        FragmentManager manager = getSupportFragmentManager();
        // The fragment in the shared container becomes current and refreshes its title. It is cast
        // to BaseScreenFragment, so any other fragment type there throws ClassCastException.
        Fragment fragment = manager.findFragmentById(2131362314);
        if (fragment != null) {
            setCurrentFragment((BaseScreenFragment) fragment);
            ((BaseScreenFragment) fragment).updateTilte();
        }
    }

    /**
     * Not final, so subclasses may override it. onBackStackChanged routes every update through it.
     */
    public void setCurrentFragment(BaseScreenFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Does the same window setup as onCreate, but with a caller-chosen colour resource and without
     * the action bar condition.
     */
    public final void applyStatusBarColor(int color) {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(AppUtils.getColor(this, color));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The ResponseCallback handlers are empty here, so responses are dropped unless a subclass
     * overrides them.
     */
    @Override
    public void handleErrorMessage(Object caller, Object payload, String tag) {
    }

    @Override
    public void handleResponse(Object caller, Object payload, String tag) {
    }

    @Override
    public void handleServerError(Object caller, Object payload, String tag) {
    }

}
