/*
 * Shows customer report questions for a bureau application and routes the user onward from each
 * server reply. onCreate reads the question model and second-bureau flag from the intent, records
 * screen-view analytics, then init shows the first question in a QuestionFragment. Replies arrive
 * in handleResponse keyed by endpoint tag: a process reply shows the next question, opens the
 * report, or hands off to the no-hit, upload or home screens. A report-status reply, requested
 * only on the second-bureau path, opens the credit report. crqModel is shared between init and
 * handleResponse, which replaces its question list on each process reply.
 */
package com.calralia.paisabazar.calvafen.activity;

import app.analytics.ScreenTracker;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsParams;
import analytics2.BureauAnalytics;
import bureau.ui.QuestionFragment;
import bureau.controller.BureauController;
import com.jalsania.main.base.utils.AppUtils;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.MainApplication;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CrqModel;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.QuestionV1;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventFactory;
import app.session.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuestionToCustomerActivity extends BaseActivity {
    /**
     * Holds the questions currently asked; set from the intent and its answer list replaced after
     * each process reply.
     */
    public CrqModel crqModel;
    /**
     * True when the intent's applySecondBureau extra is set; it sends non-CRQ process replies down
     * a separate path in handleResponse.
     */
    public boolean isSecondBureau;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558509);
        Toolbar toolbar=findViewById(R.id.toolbar);
        // The model stays null when the extra is absent, so the analytics below then record a null
        // bureau.
        if(getIntent()!=null && getIntent().getParcelableExtra(this.getString(R.string.crq_model))!=null) {
            crqModel=getIntent().getParcelableExtra(this.getString(R.string.crq_model));
        }
        isSecondBureau = getIntent().getBooleanExtra("applySecondBureau", false);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("bureau", crqModel != null ? crqModel.bureauType : null);

        ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.gaBureauCRQScreen), params);

        // Copies the map's values into a list for the screen-view event; with the single bureau
        // entry this gives a one-element list holding the bureau type, possibly null.
        ArrayList<Object> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            list.add(entry.getValue());
        }

        // Shifts the shared screen tracker so the event below reports the screen the user came
        // from as the previous one.
        ScreenTracker.previousScreen = ScreenTracker.currentScreen;
        ScreenTracker.currentScreen = "CRQ";
        String currentScreen = ScreenTracker.currentScreen;
        String previousScreen = ScreenTracker.previousScreen;

        HashMap<String, Object> screenViewParams = new HashMap<>();
        screenViewParams.put("label", "RR");
        screenViewParams.put("bureauType", list);
        screenViewParams.put("screenName", currentScreen);
        screenViewParams.put("previousScreen", previousScreen);

        AnalyticsEvent event = AnalyticsEventFactory.createEvent(Product.BUREAU.getProduct(), "screenView", screenViewParams);
        AnalyticsManager.INSTANCE.routeEvent(event, QuestionToCustomerActivity.this);

        // The system-bar flag is needed for the window to draw the status bar background itself in
        // the primary color.
        int color = AppUtils.getColor(this, R.color.colorPrimary);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        init();
    }
    /**
     * Reads the model again and shows its first question; when the model carries no questions the
     * activity finishes. If the intent has no model extra at all, neither happens.
     */
    public final void init(){
        if(getIntent()!=null && getIntent().getParcelableExtra(this.getString(R.string.crq_model))!=null) {
            crqModel=getIntent().getParcelableExtra(this.getString(R.string.crq_model));
            if(crqModel!=null && crqModel.answer!=null && !crqModel.answer.isEmpty()) {
                showQuestion(crqModel.answer.get(0));
                return;
            }
            finish();
        }
    }

    /**
     * Passes the question to a new QuestionFragment under the question_bundle key and adds it
     * tagged with the fragment class name; handleResponse pops it before showing the next
     * question.
     */
    public final void showQuestion(QuestionV1 answer){
        Bundle bundle=new Bundle();
        bundle.putParcelable("question_bundle",answer);
        QuestionFragment questionFragment=new QuestionFragment();
        questionFragment.setArguments(bundle);
        addFragment(questionFragment,QuestionFragment.class.getSimpleName());
    }

    @Override
    public final void onBackPressed() {
        // With more than one back-stack entry only the top question is removed; otherwise the
        // default back handling leaves the activity.
        if(getSupportFragmentManager().getBackStackEntryCount()>1){
            getSupportFragmentManager().popBackStack();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Receives parsed network replies; tag names the endpoint and item is cast to
     * BureauProfileResponse. Tags match case-insensitively, and any other tag is ignored.
     */
    @Override
    public final void handleResponse(Object obj, Object item, String tag) {

        if(tag.equalsIgnoreCase("bureauApplication/process/")){
            BureauProfileResponse bureauProfile= (BureauProfileResponse) item;
            if(bureauProfile!=null && bureauProfile.response!=null && bureauProfile.response.getBureauList()!=null ){

                // On the second-bureau path only a CRQ status falls through to the question switch
                // below; every other status is handled here and returns. The status is read from
                // the first bureau entry only.
                if(isSecondBureau && !bureauProfile.response.getBureauList().get(0).getStatus().equalsIgnoreCase("CRQ")) {
                    CreditProfileResponse cp= getIntent().getParcelableExtra(getString(R.string.credit_profile));
                    // A received report here asks the server for report status instead of opening
                    // the report directly; that reply comes back under the reportStatus tag.
                    if(bureauProfile.response.getBureauList().get(0).getStatus().equalsIgnoreCase("REPORT_RECEIVED")) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("bureau", crqModel.bureauType);

                        ((MainApplication) getApplicationContext()).trackEvent(getString(R.string.gaBureauProcessingScreen), params);
                        // Collects the type of every bureau in the reply for the bureauType
                        // analytics parameter, so two entries give a two-element list.
                        ArrayList<String> list = new ArrayList<>();
                        for (BureauDetail calvaFen : bureauProfile.response.getBureauList()) {
                            list.add(calvaFen.getCalvaFenType());
                        }
                        ScreenTracker.previousScreen = ScreenTracker.currentScreen;
                        ScreenTracker.currentScreen = "CRQ";
                        HashMap<String, Object> bureauTypes = new HashMap<>();
                        bureauTypes.put("bureauType", list);
                        BureauAnalytics.tracker.trackEvent(this, "CRQ", ScreenTracker.previousScreen, null, "viewed", "CRQ", "screenView", bureauTypes);
                        new BureauController(QuestionToCustomerActivity.this, QuestionToCustomerActivity.this).reportStatus();
                    }else {
                        // For any other status the last bureau entry is dropped from the profile
                        // passed in the intent before the report opens; with two entries only the
                        // first remains.
                        cp.getBureauList().remove(cp.getBureauList().size()-1);
                        openCreditReport(cp);
                    }
                    return;
                }
                // The old questions are cleared before the list is replaced with those in the
                // reply, so every status below sees the new set.
                crqModel.answer.clear();
                crqModel.answer= bureauProfile.response.getBureauList().get(0).getResponse().getQuestion();

                // Unlike the checks above, this switch compares the status case-sensitively.
                switch (bureauProfile.response.getBureauList().get(0).getStatus()) {
                    case "CRQ":
                        // Removes the fragment of the answered question before the first of the
                        // new questions is added.
                        getSupportFragmentManager().popBackStack();
                        showQuestion(crqModel.answer.get(0));
                        break;

                    case "REPORT_RECEIVED":
                        // The date lookup walks a long chain of nested objects, so any exception
                        // there is printed and the report still opens.
                        try {
                            trackDateEvent(bureauProfile.response.getBureauList().get(0).getResponse().getCreditReportInformation().getScore().getCurrent().getLastUpdated());
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                        ArrayList<String> list = new ArrayList<>();
                        for (BureauDetail calvaFen : bureauProfile.response.getBureauList()) {
                            list.add(calvaFen.getCalvaFenType());
                        }
                        ScreenTracker.previousScreen = ScreenTracker.currentScreen;
                        ScreenTracker.currentScreen = "CRQ";
                        HashMap<String, Object> bureauTypes = new HashMap<>();
                        bureauTypes.put("bureauType", list);
                        BureauAnalytics.tracker.trackEvent(this, "CRQ", ScreenTracker.previousScreen, null, "viewed", "CRQ", "screenView", bureauTypes);
                        // Opens the report with the fresh reply, marked as coming from the
                        // question flow; this activity then finishes.
                        Intent intent = new Intent(this, CreditReportActivity.class);
                        intent.putExtra("IS_FROM_CRQ", true);
                        intent.putExtra(getString(R.string.credit_profile), bureauProfile.response);
                        intent.putExtra("type", "crq");
                        intent.putExtra("status", bureauProfile.response.getBureauList().get(0).getCalvaFenType());
                        startActivity(intent);
                        finish();
                        break;
                    case "NO_HIT":
                        // The no-hit screen gets the application id, customer id and the whole
                        // response; TryAgainActivity.init reads the response back under the same
                        // resource-id key.
                        Intent intentNoHit = new Intent(this, TryAgainActivity.class);
                        intentNoHit.putExtra(this.getString(R.string.type), "NO_HIT");
                        intentNoHit.putExtra(this.getString(R.string.userId), bureauProfile.response.getBureauList().get(0).getApplicationId());
                        intentNoHit.putExtra(this.getString(R.string.customerId), bureauProfile.response.getCustomerProfile().getCustomerId());
                        intentNoHit.putExtra(this.getString(R.string.message), "");
                        intentNoHit.putExtra("userType", "revisit");
                        intentNoHit.putExtra(getString(2131887334), bureauProfile.response);
                        startActivity(intentNoHit);
                        finish();
                        break;
                    // Both document statuses fall through to the same upload screen, which gets
                    // the user id stored in preferences.
                    case "DOCUMENTS_PENDING":
                    case "IN_PROCESS_DOCS_UPLOAD":
                        Intent intentUploadDoc = new Intent(this, UploadDocActivity.class);
                        intentUploadDoc.putExtra("userId", UserPrefs.getString(this, "userid_bureau"));
                        startActivity(intentUploadDoc);
                        finish();
                        break;
                    default:
                        // Any other status returns to the home screen with navigation index 0,
                        // clearing activities above an existing home instance.
                        Intent tryAgainIntent = new Intent(this, HomeActivity.class);
                        tryAgainIntent.putExtra("fragment_nevigation", 0);
                        tryAgainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(tryAgainIntent);
                        finish();
                        break;
                }
            }
        }
        else if(tag.equalsIgnoreCase("bureauApplication/reportStatus")){
            BureauProfileResponse bureauProfile = (BureauProfileResponse) item;
            // Only a successful reply with at least one bureau is used; otherwise the credit
            // profile from the intent is opened instead.
            if(bureauProfile != null && bureauProfile.status && bureauProfile.response != null && bureauProfile.response.getBureauList() != null && !bureauProfile.response.getBureauList().isEmpty()) {

                // A received report opens with the fresh reply; any other status falls back to the
                // profile passed in the intent.
                if (bureauProfile.response.getBureauList().get(0).getStatus().equalsIgnoreCase("REPORT_RECEIVED")) {

                    openCreditReport(bureauProfile.response);

                } else {
                    CreditProfileResponse cp = getIntent().getParcelableExtra(getString(R.string.credit_profile));

                    openCreditReport(cp);
                }

            }else {
                CreditProfileResponse cp = getIntent().getParcelableExtra(getString(R.string.credit_profile));

                openCreditReport(cp);
            }
        }
    }

    /**
     * Launches the report screen with the rating dialog enabled and clears activities above an
     * existing report instance. Unlike the process-reply paths, this activity is not finished
     * here.
     */
    public final void openCreditReport(CreditProfileResponse cp) {
        // Sets the label the rating widget uses for this screen before the report opens.
        AppPrefs.INSTANCE.setRatingWidgetScreenLabel("creditRR");
        Intent intent2 = new Intent(this, CreditReportActivity.class);
        intent2.putExtra("IS_SHOW_RATING_DIALOG", true);
        intent2.putExtra(getString(R.string.credit_profile), cp);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent2.putExtra("IS_FROM_CRQ", true);
        startActivity(intent2);
    }

}
