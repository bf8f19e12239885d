/*
 * Shows FAQ content passed in the launching intent as a JSON string. Gson parses it into a map,
 * and entries with non-string values become rows of a RecyclerView driven by FaqAdapter. The first
 * plain-string value found is instead rendered as HTML in a WebView, followed by a write-to-us
 * link. The action bar title comes from the screen-title extra when the intent marks the FAQ as
 * coming from insurance, and from the FAQ type otherwise. Up navigation closes the support-query
 * fragment while isFragmentShown is set, and otherwise finishes the activity.
 */
package com.calralia.paisabazar.myaccount.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.utils.UtilExtensionsKt;
import com.melveTix.MainApplication;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.myaccount.model.FaqModel;

import myaccount.faq.adapters.FaqAdapter;
import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsEvent;
import app.offers.SupportQueryFragment;
import app.faq.FaqWebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FaqActivity extends BaseActivity implements FaqAdapter.FaqActionListener{

    public RecyclerView faqRecyclerView;
    public WebView webView;
    public AppCompatTextView titleText;
    /**
     * Restored as the action bar title when the fragment closes, and sent as the product property
     * on analytics events.
     */
    public String productName;
    public FrameLayout fragmentContainer;
    /**
     * While true, the Up button closes the support-query fragment instead of leaving the screen;
     * closeFragment resets it.
     */
    public boolean isFragmentShown;


    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        setupToolbar(getString(R.string.title_faq));
        faqRecyclerView = findViewById(R.id.faq_list);
        titleText = findViewById(R.id.title);
        fragmentContainer = findViewById(R.id.con_faq_activity);
        webView = findViewById(R.id.web_view);
        UtilExtensionsKt.clearWebViewData(webView);
        webView.setWebViewClient(new FaqWebViewClient(this));
        String faqType = getIntent().getStringExtra(getString(R.string.bundle_faq_type));
        String previousScreen = getIntent().getStringExtra("previousScreen");
        final boolean isFaqFromInsurance = getIntent().getBooleanExtra(getString(R.string.bundle_from_PB), false);
        if (isFaqFromInsurance) {
            productName = getIntent().getStringExtra(getString(R.string.bundle_screen_title));
        } else {
            productName = faqType;
        }
        if (isFaqFromInsurance && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(productName);
        }
        // The header text starts as the FAQ type even when the action bar shows the insurance
        // screen title.
        titleText.setText(faqType);
        // LinkedTreeMap keeps the JSON key order, so questions appear in the order they were sent.
        // A missing extra makes fromJson return null, which the check below handles by leaving
        // both views as laid out.
        LinkedTreeMap<String, Object> faqMap = (LinkedTreeMap<String, Object>) new Gson().fromJson(getIntent().getStringExtra(getString(R.string.bundle_faq_item)), LinkedTreeMap.class);
        if (faqMap != null && !faqMap.isEmpty()) {
            webView.setVisibility(View.GONE);
            faqRecyclerView.setVisibility(View.VISIBLE);
            ArrayList<FaqModel> faqModelList = new ArrayList<>();
            // A plain string answer is shown in the web view instead of the question list
            boolean isAnswerShown = false;
            // Iteration stops at the first string value: entries collected before it are never
            // shown, and later ones are not read. For example, {"Q1": {...}, "Q2": "text"} shows
            // only the Q2 answer.
            for (Map.Entry<String, Object> entry : faqMap.entrySet()) {
                String key = entry.getKey().toString();
                Object value = entry.getValue();
                if (value instanceof String) {
                    String answer = (String) value;
                    faqRecyclerView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);

                    String title = getIntent().getStringExtra(getString(R.string.bundle_faq_type));

                    if (TextUtils.isEmpty(title)) {
                        titleText.setVisibility(View.GONE);
                    } else {
                        titleText.setVisibility(View.VISIBLE);
                        titleText.setText(title);
                    }
                    // Newlines become </br> so line breaks survive HTML rendering; for example,
                    // "a\nb" becomes "a</br>b".
                    String modifiedHtml = "<html><body>" + answer.replace("\n", "</br>") + "</br></br>" ;
                    modifiedHtml = modifiedHtml.concat("If the above does not answer your query, feel free to <a href='https://www.finance-site.example/writeToUsClickEvent'>write to us</a>, and we will get back to you within 24 hours");
                    modifiedHtml = modifiedHtml.concat("</br></br></html></body>");
                    // The page loads with a null base URL, and link taps are reported to the
                    // FaqWebViewClient set earlier in onCreate.
                    webView.loadDataWithBaseURL(null, modifiedHtml, "text/html", "UTF-8", null);
                    HashMap<String, Object> props = new HashMap<>();
                    props.put(getString(R.string.key_product), productName);
                    MainApplication mainApp = (MainApplication) getApplicationContext();
                    mainApp.trackEvent(getString(R.string.moe_faq_screen), props);
                    // Marks that the web view owns the screen, so the list adapter below is not
                    // attached.
                    isAnswerShown = true;
                    break;
                }
                FaqModel faqModel = new FaqModel();
                faqModel.setFaq(key);
                faqModel.setFaqObject(value);
                faqModelList.add(faqModel);
            }
            // Reached with a bound list only when every value in the map was non-string.
            if (!isAnswerShown) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                faqRecyclerView.setLayoutManager(layoutManager);

                FaqAdapter faqAdapter = new FaqAdapter(faqModelList, this);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(faqRecyclerView.getContext(), layoutManager.getOrientation());
                faqRecyclerView.addItemDecoration(dividerItemDecoration);
                faqRecyclerView.setAdapter(faqAdapter);
            }
        }
        // The screen-view event is sent only when the caller passed a previous screen name. This
        // check also runs when the FAQ map was null or empty.
        if (!TextUtils.isEmpty(previousScreen)){
            HashMap<String, Object> screenProps = new HashMap<>();
            screenProps.put("screenName", "faq");
            screenProps.put("previousScreen", previousScreen);
            screenProps.put("productName", productName);
            AnalyticsEvent screenViewEvent = AnalyticsEventFactory.createEvent(Product.MY_ACCOUNT.getProduct(), "screenView", screenProps);
            AnalyticsManager.INSTANCE.routeEvent(screenViewEvent, this);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Returning false after closing the fragment keeps the activity open; only the
            // fragment is removed.
            if (isFragmentShown){
                closeFragment();
                return false;
            }
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /** Titles the action bar and shows its Up arrow, which onOptionsItemSelected handles. */
    public final void setupToolbar(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Looks up the fragment by SupportQueryFragment's simple class name, the same tag
     * SubmitQueryActivity uses when adding it, and removes it with slide-down animations. The flag
     * and title are reset even when no fragment is found.
     */
    public final void closeFragment() {
        isFragmentShown = false;
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(productName);
        String fragmentName = SupportQueryFragment.class.getSimpleName();
        // commit throws IllegalStateException after the activity state has been saved. In that
        // case the error is logged and the fragment stays in place.
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.bottom_slide_up, R.anim.bottom_slide_down,
                        R.anim.bottom_slide_up, R.anim.bottom_slide_down);
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
