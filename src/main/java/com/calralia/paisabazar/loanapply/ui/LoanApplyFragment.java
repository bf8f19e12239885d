/*
 * Builds the result screen for a chosen loan or card product from the fragment arguments: it
 * clears the saved lead in SessionManager that matches the product code, shows the user's name,
 * the product label and the heading, and sends a rate-us broadcast. For home_loan and
 * home_loan_transfer, when the isBureauDataAvailable flag is not set, it swaps the product section
 * for a credit-score card built from a pager JSON list. Tapping that card goes through
 * BureauController, either to look up the bureau customer or to ask for the report status.
 * handleResponse then turns the status into the next activity to open. The back button finishes
 * the host activity with RESULT_OK.
 */
package com.calralia.paisabazar.loanapply.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.database.dao.BureauFlowController;
import app.fragments.BaseScreenFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bureau.controller.BureauController;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsania.main.base.utils.SessionManager;
import com.pb.core.models.AppJourneys;
import com.pb.core.utils.Logger;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CibilCrqActivity;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;
import com.calralia.paisabazar.calvafen.activity.PreCrqActivity;
import com.calralia.paisabazar.calvafen.activity.QuestionToCustomerActivity;
import com.calralia.paisabazar.calvafen.activity.TryAgainActivity;
import com.calralia.paisabazar.calvafen.activity.UploadDocActivity;
import com.calralia.paisabazar.calvafen.model.customerReportQuestions.CrqModel;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.QuestionV1;
import com.calralia.paisabazar.calvafen.model.v1.VisitData;
import com.calralia.paisabazar.desboard.model.PagerModel;

import app.image.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import launcher.ReactNativeLauncher;

import app.session.prefs.UserPrefs;

public class LoanApplyFragment extends BaseScreenFragment implements View.OnClickListener {
    /**
     * Kept as a field so onClick can pick out the back button by reference, while the credit-score
     * views are matched by id.
     */
    public Button backButton;
    public String title;
    public String loanType;
    public String subProductType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_loan_apply, container, false);

        // The key for the title argument is the text of R.string.screen_title, so callers must
        // store the title under that same resource text.
        title = getArguments().getString(getString(R.string.screen_title));
        loanType = getArguments().getString("loan_type");

        // Used only to choose which saved lead is cleared below; when it is null, no lead is
        // cleared.
        String productType = getArguments().getString("product_type");

        try {
            // Bundle.getString returns null for a missing key, so subProductType can be null here
            // as well as empty; the checks below use TextUtils.isEmpty, which treats both the
            // same.
            subProductType = getArguments().getString("sub_product_type");
        } catch (Exception e) {
            subProductType = "";
        }
        if (productType != null) {

            // Each product code clears one lead slot in the loaded session and saves the session
            // back: 4 clears getLeadId1, 5 with no sub-product clears getLeadId3, 8 clears
            // getLeadId5, 5 with a sub-product clears getLeadId8, 14 clears getLeadId2, 7 clears
            // getLeadId6, 13 clears getLeadId7 and 17 clears getLeadId4.
            SessionManager sessionManager = SessionManager.load(getActivity());
            if (productType.equalsIgnoreCase("4")) {
                sessionManager.getLeadId1().clearModel();
                SessionManager.save(sessionManager, getActivity());
            } else if (productType.equalsIgnoreCase("5") && TextUtils.isEmpty(subProductType)) {
                sessionManager.getLeadId3().clearModel();
                SessionManager.save(sessionManager, getActivity());
            } else if (productType.equalsIgnoreCase("8")) {
                sessionManager.getLeadId5().clearModel();
                SessionManager.save(sessionManager, getActivity());
            } else if (productType.equalsIgnoreCase

                    ("5") && !TextUtils.isEmpty(subProductType)) {
                sessionManager.getLeadId8().clearModel();
                SessionManager.save(sessionManager, getActivity());
            } else {

                // A code that reaches this block and matches none of these values still leads to a
                // save, which writes the session back unchanged.
                if (productType.equalsIgnoreCase("14")) {
                    sessionManager.getLeadId2().clearModel();
                } else if (productType.equalsIgnoreCase("7")) {
                    sessionManager.getLeadId6().clearModel();
                } else if (productType.equalsIgnoreCase("13")) {
                    sessionManager.getLeadId7().clearModel();
                } else if (productType.equalsIgnoreCase("17")) {
                    sessionManager.getLeadId4().clearModel();
                }

                SessionManager.save(sessionManager, getActivity());
            }
        }

        backButton = rootView.findViewById(R.id.bu_back_pop_up);
        backButton.setOnClickListener(this);

        TextView user_name = rootView.findViewById(R.id.tv_user_name);
        String names = UserPrefs.getUserName(getActivity());
        // The stored name is recased word by word by getProperCase, so "rAHUL kumar" is shown as
        // "Rahul Kumar " with a trailing space.
        user_name.setText(getProperCase(names));

        TextView tv_loan_type = rootView.findViewById(R.id.tv_loan_type);
        String type = "";
        // The match is exact and case-sensitive; any other value, for example "car_loan", leaves
        // the label empty.
        switch (loanType) {
            case "home_loan":
                type = getResources().getString(R.string.home_loan);
                break;
            case "home_loan_transfer":
                type = getResources().getString(R.string.home_loan_transfer);
                break;
            case "credit_card":
                type = getResources().getString(R.string.credit_card);
                break;
            case "saving_account":
                type = getResources().getString(R.string.saving_account);
                break;
            case "personal_loan":
                type = getResources().getString(R.string.personal_loan);
                break;
            case "education_loan":
                type = getResources().getString(R.string.educatom_loan);
                break;
            case "loan_against_property":
                type = getResources().getString(R.string.loan_against_property);
                break;
            default:
                break;
        }
        tv_loan_type.setText(type);

        TextView head_tv = rootView.findViewById(R.id.head_tv);
        head_tv.setText(title);

        // The rating screen values go into AppPrefs before the broadcast is sent, so a receiver
        // that reads them on receipt sees these fixed labels, whatever the loan type.
        AppPrefs appPrefs = AppPrefs.instance;
        appPrefs.setRatingWidgetScreen("EducationLoan");
        appPrefs.setRatingWidgetScreenLabel("applicationSuccessEducationLoan");
        Intent intent = new Intent("ACTION_RATE_US_BROADCAST");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        Logger.INSTANCE.getLogTreeBroadcaster().debug(LoanApplyFragment.class.getCanonicalName(), new Object[]{"showRateUsDialog : "});

        // Because the root consumes every touch, taps on empty parts of this screen do not reach
        // views that lie beneath it.
        rootView.setOnTouchListener(new TouchConsumer());

        // The card is built only for the two home loan types, compared case-insensitively, and
        // only while the isBureauDataAvailable flag is false.
        if ((loanType.equalsIgnoreCase("home_loan") || loanType.equalsIgnoreCase("home_loan_transfer")) && !UserPrefs.getBoolean(getActivity(), "isBureauDataAvailable")) {

            String pagerJsonString = "";

            // A non-empty pager format from remote config wins; otherwise the bundled
            // home_pager_order asset is read, and both must be a JSON array of PagerModel.
            if (!TextUtils.isEmpty(AppRemoteConfig.INSTANCE.getPagerFormat())) {
                pagerJsonString = AppRemoteConfig.INSTANCE.getPagerFormat();
            } else {
                pagerJsonString = app.util4.CommonUtils.readAssetFile("home_pager_order", getActivity());

            }

            Gson gson = new Gson();
            // The TypeToken keeps the ArrayList<PagerModel> element type at runtime, which Gson
            // needs so it returns PagerModel items and not maps.
            Type type1 = new TypeToken<ArrayList<PagerModel>>() {
            }.getType();
            List<PagerModel> pagerList = gson.fromJson(pagerJsonString, type1);
            ArrayList<Object> sendpagerthemData = new ArrayList<>();

            // Only the first item whose product equals "BUREAU", ignoring case, is used; the break
            // at the end of the block stops the loop after it.
            for (PagerModel item : pagerList) {
                if (item.product.equalsIgnoreCase("BUREAU")) {

                    View cl_credit_score_check = rootView.findViewById(R.id.csl_credit_score_check);
                    View csl_loan_type = rootView.findViewById(R.id.csl_loan_type);

                    // The loan-type section and the credit-score card share the same place on
                    // screen, so one is hidden as the other is shown.
                    csl_loan_type.setVisibility(View.GONE);
                    cl_credit_score_check.setVisibility(View.VISIBLE);

                    // Both the whole card and its button send clicks here; onClick matches them by
                    // view id and handles them the same way.
                    rootView.findViewById(R.id.bu_knowMoreCreditScore).setOnClickListener(this);
                    cl_credit_score_check.setOnClickListener(this);


                    // A banner item with a URL shows only the loaded image; in every other case
                    // the card is filled in from the item's title, subtitle and colour fields.
                    if (item.isBanner && !TextUtils.isEmpty(item.bannerUrl)) {
                        AppCompatImageView buBanner = cl_credit_score_check.findViewById(R.id.buBanner);
                        buBanner.setVisibility(View.VISIBLE);
                        ImageLoader.with(getContext()).load(item.bannerUrl).into(buBanner);
                    } else {

                        cl_credit_score_check.findViewById(R.id.clTopLayout).setVisibility(View.VISIBLE);

                        AppCompatImageView ivProdIcon = cl_credit_score_check.findViewById(R.id.iv_prod_icon);
                        // This switch is case-sensitive, so product "BUREAU" gets the bundled
                        // icon, while a value like "bureau" goes to the default case and loads
                        // iconUrl if one is set.
                        switch (item.product) {
                            case "BUREAU":
                                ivProdIcon.setImageResource(R.drawable.ic_credit_score);
                                break;
                            case "TAXFILLING":
                                ivProdIcon.setImageResource(R.drawable.ic_itr);
                                break;
                            default:
                                // The getContext check keeps the image load from running once the
                                // fragment is no longer attached.
                                if (!TextUtils.isEmpty(item.iconUrl) && getContext() != null) {

                                    ImageLoader.with(ivProdIcon).load(item.iconUrl).into(ivProdIcon);
                                }
                                break;
                        }

                        ((AppCompatTextView) cl_credit_score_check.findViewById(R.id.tv_prod_title)).setText(item.title);
                        ((TextView) cl_credit_score_check.findViewById(R.id.tv_prod_feature_1)).setText(item.subtitle1
                        );
                        ((TextView) cl_credit_score_check.findViewById(R.id.tv_prod_feature_2)).setText(item.subtitle2);

                        ((TextView) cl_credit_score_check.findViewById(2131364287)).setText(item.ctrText);
                        // ctrBackground and bannerBackground must be colour strings that
                        // Color.parseColor accepts, such as "#1A73E8"; any other value makes it
                        // throw IllegalArgumentException.
                        cl_credit_score_check.findViewById(R.id.bu_knowMoreCreditScore).setBackgroundColor(Color.parseColor(item.ctrBackground));
                        cl_credit_score_check.findViewById(R.id.bu_knowMoreCreditScore).setOnClickListener(this);
                        cl_credit_score_check.findViewById(R.id.clTopLayout).setBackgroundColor(Color.parseColor(item.bannerBackground));
                    }

                    // Ends the pager loop, so later BUREAU items never change the card.
                    break;

                }
            }
        }

        return rootView;
    }


    @Override
    public void updateTilte() {
        // The cast requires an AppCompatActivity host; when that host has no support action bar,
        // the title is left unchanged.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
        }
    }

    /**
     * Splits on single spaces and recases each piece: "aNNA  mARIE" becomes "Anna", an empty piece
     * and "Marie", giving "Anna  Marie " with the double space kept and a space added at the end.
     */
    public String getProperCase(String string) {
        String[] words = string.split(" ");
        String result = "";
        for (String word : words) {
            if (word != null && word.trim().length() > 0) {
                String spaces = "";
                String trimmedWord = word.trim();
                // Pieces can still carry whitespace other than spaces, such as tabs, that trim
                // removes; that leading part is put back in front, so "\tbob" becomes "\tBob".
                if (trimmedWord.length() != word.length()) {
                    int position = word.indexOf(trimmedWord);
                    spaces = word.substring(0, position);
                }
                String properWord = spaces + trimmedWord.substring(0, 1).toUpperCase() +
                        trimmedWord.substring(1).toLowerCase();

                // A space is added after every piece, including the last, so the result always
                // ends with one.
                result = result + properWord + " ";
            } else {
                // Empty pieces come from consecutive, leading or trailing spaces; keeping them
                // plus a space keeps the original spacing.
                result = result + word + " ";
            }
        }
        return result;
    }


    @Override
    public void onClick(View v) {

        // The back button is matched by reference first, so it never reaches the id checks below.
        if (v == backButton) {

            Intent data = new Intent();
            // RESULT_OK is set with an empty Intent before finish, so the caller gets a result but
            // no extras.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().overridePendingTransition(R.anim.no_slide_right, R.anim.slide_right_out);
            getActivity().finish();

        } else if (v.getId() == R.id.csl_credit_score_check || v.getId() == R.id.bu_knowMoreCreditScore) {


            // The click is tracked with utm_source "cj" and a medium taken from the loan type
            // before any bureau call is made.
            HashMap<String, String> map = new HashMap<>();
            map.put("utm_source", "cj");
            map.put("utm_medium", getUtmMedium());
            map.put("utm_campaign", "app_android");
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.bureau_know_more_btn), map);

            // The fragment is passed to BureauController, and its handleResponse acts on the
            // reportStatus result.
            BureauController bureauController = new BureauController(getActivity(), this);
            // If either the bureau customer id or the bureau visitor id is missing from UserPrefs,
            // the customer is looked up first by PB customer id; only when both are stored is the
            // report status asked for directly.
            if (TextUtils.isEmpty(UserPrefs.getString(getActivity(), "bureau_customer_id")) || TextUtils.isEmpty(UserPrefs.getString(getActivity(), "VISITOR_ID_BUREAU"))) {
                VisitData visitData = new VisitData();
                // The request carries the visit id of the bureau journey, the stored mobile number
                // and pb_customer_id.
                visitData.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                visitData.mobileNumber = UserPrefs.getMobileNumber(bureauController.context);
                visitData.pbCustomerId = UserPrefs.getString(bureauController.context, "pb_customer_id");
                Context context = bureauController.context;
                bureauController.execute(new ApiRequest<>(context, "visitor/getCustomerByPbCustomerId", bureauController.responseListener, visitData,
                        ApiBaseModule.progressParams(context.getString(2131888727)), VisitData.class), bureauController.getHeaders(),
                        "https://api.example/BSP/api/v1/");
            } else {
                bureauController.reportStatus();
            }

        }
    }

    @Override
    public void handleResponse(Object object, Object response, String key) {
        switch (key) {
            case "bureauApplication/reportStatus":
                BureauProfileResponse bureauProfileResponse = (BureauProfileResponse) response;
                if (bureauProfileResponse != null && bureauProfileResponse.status) {

                    // When a customer profile is present, it is stored twice: as JSON in UserPrefs
                    // and through BureauFlowController.
                    if (bureauProfileResponse.response != null && bureauProfileResponse.response.getCustomerProfile() != null) {
                        BuCustomerProfile profileModel = bureauProfileResponse.response.getCustomerProfile();
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(profileModel);
                        UserPrefs.setCustomerProfile(getActivity(), jsonString);
                        BureauFlowController.saveCustomerProfile(getActivity(), profileModel);

                    }
                    // The first bureau entry's status, when the list has one, overrides the
                    // top-level status: top-level "NEW" with a first entry of "CRQ" takes the CRQ
                    // path.
                    String status = "";
                    if (bureauProfileResponse.response != null) {
                        status = bureauProfileResponse.response.getStatus();
                    }

                    if (bureauProfileResponse.response != null && bureauProfileResponse.response.getBureauList() != null && !bureauProfileResponse.response.getBureauList().isEmpty()) {
                        status = bureauProfileResponse.response.getBureauList().get(0).getStatus();
                    }
                    CrqModel crqModel = new CrqModel();
                    // An empty status, from a missing response, matches no case and goes to the
                    // default branch.
                    switch (status) {

                        case "PRE_CRQ":
                        case "PRE_KYC":
                            // In this branch the user id, application ids and bureau type all come
                            // from the first bureau entry, while CrqModel.userId comes from the
                            // customer profile.
                            UserPrefs.putString(getActivity(), "userid_bureau", bureauProfileResponse.response.getBureauList().get(0).getResponse().getUserId());
                            Intent intent1 = new Intent(getActivity(), PreCrqActivity.class);
                            crqModel.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                            crqModel.visitorId = UserPrefs.getString(getActivity(), "VISITOR_ID_BUREAU");
                            crqModel.customerId = UserPrefs.getString(getActivity(), "bureau_customer_id");
                            crqModel.bureauType = bureauProfileResponse.response.getBureauList().get(0).getCalvaFenType();
                            crqModel.userId = bureauProfileResponse.response.getCustomerProfile().getUserId();
                            crqModel.applicationId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getApplicationId();
                            crqModel.applicationLogId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getApplicationLogId();
                            // The masked number is the text of the first question; if any part of
                            // that chain fails, it is set to "".
                            try {
                                crqModel.maskedNumber = bureauProfileResponse.response.getBureauList().get(0).getResponse().getQuestion().get(0).getQuestion();
                            } catch (Exception e) {
                                crqModel.maskedNumber = "";
                            }

                            // PreCrqActivity gets a one-item answer list holding a blank
                            // QuestionV1, not the questions from the response.
                            QuestionV1 questionV1 = new QuestionV1("", "", null, null, null);
                            ArrayList<QuestionV1> questionV1s = new ArrayList<>();
                            questionV1s.add(questionV1);
                            crqModel.answer = questionV1s;
                            intent1.putExtra(getString(2131887308), crqModel);
                            intent1.putExtra("status", status);


                            startActivity(intent1);
                            break;
                        // Both document statuses open the upload screen with the user id from the
                        // profile and the application id from the first bureau entry.
                        case "DOCUMENTS_PENDING":
                        case "IN_PROCESS_DOCS_UPLOAD":
                            Intent intent = new Intent(getActivity(), UploadDocActivity.class);
                            intent.putExtra("userId", bureauProfileResponse.response.getCustomerProfile().getUserId());
                            intent.putExtra("applicationId", bureauProfileResponse.response.getBureauList().get(0).getApplicationId());
                            intent.putExtra("status", status);
                            startActivity(intent);
                            break;
                        // CRQ fills CrqModel from the first bureau entry, including its questions
                        // as the answer list, and adds the stored mobile number.
                        case "CRQ":
                            crqModel.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                            crqModel.visitorId = UserPrefs.getString(getActivity(), "VISITOR_ID_BUREAU");
                            crqModel.customerId = UserPrefs.getString(getActivity(), "bureau_customer_id");
                            crqModel.bureauType = bureauProfileResponse.response.getBureauList().get(0).getCalvaFenType();
                            crqModel.userId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getUserId();
                            crqModel.applicationId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getApplicationId();
                            crqModel.applicationLogId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getApplicationLogId();
                            crqModel.mobileNumber = UserPrefs.getMobileNumber(getActivity());
                            crqModel.answer = bureauProfileResponse.response.getBureauList().get(0).getResponse().getQuestion();

                            // Bureau type is compared ignoring case: CIBIL opens CibilCrqActivity
                            // with the model and the bureau entry as a Parcelable, and any other
                            // type opens QuestionToCustomerActivity.
                            if (bureauProfileResponse.response.getBureauList().get(0).getCalvaFenType().equalsIgnoreCase("CIBIL")) {
                                Intent intent2 = new Intent(getActivity(), CibilCrqActivity.class);
                                intent2.putExtra(getString(R.string.question_to_cust_activity_model), crqModel);
                                intent2.putExtra(getString(R.string.fromCrq), true);
                                intent2.putExtra(getString(R.string.send_bureau_model), (Parcelable) bureauProfileResponse.response.getBureauList().get(0));
                                startActivity(intent2);
                                // This break leaves the status switch, so
                                // QuestionToCustomerActivity is not also started for CIBIL.
                                break;
                            }

                            // Only the non-CIBIL path stores userid_bureau before it opens the
                            // question screen.
                            UserPrefs.putString(getActivity(), "userid_bureau", bureauProfileResponse.response.getBureauList().get(0).getResponse().getUserId());
                            Intent intent2 = new Intent(getActivity(), QuestionToCustomerActivity.class);
                            intent2.putExtra(getString(R.string.question_to_cust_activity_model), crqModel);
                            startActivity(intent2);

                            break;

                        // OTP_VALIDATION fills the same fields as CRQ but opens CibilCrqActivity
                        // whatever the bureau type.
                        case "OTP_VALIDATION":
                            crqModel.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                            crqModel.visitorId = UserPrefs.getString(getActivity(), "VISITOR_ID_BUREAU");
                            crqModel.customerId = UserPrefs.getString(getActivity(), "bureau_customer_id");
                            crqModel.bureauType = bureauProfileResponse.response.getBureauList().get(0).getCalvaFenType();
                            crqModel.userId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getUserId();
                            crqModel.applicationId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getApplicationId();
                            crqModel.applicationLogId = bureauProfileResponse.response.getBureauList().get(0).getResponse().getApplicationLogId();
                            crqModel.mobileNumber = UserPrefs.getMobileNumber(getActivity());
                            crqModel.answer = bureauProfileResponse.response.getBureauList().get(0).getResponse().getQuestion();

                            Intent intent3 = new Intent(getActivity(), CibilCrqActivity.class);
                            intent3.putExtra(getString(R.string.question_to_cust_activity_model), crqModel);
                            intent3.putExtra(getString(R.string.fromCrq), true);
                            intent3.putExtra(getString(R.string.send_bureau_model), (Parcelable) bureauProfileResponse.response.getBureauList().get(0));
                            startActivity(intent3);
                            break;

                        case "NO_HIT":
                            Intent intent4 = new Intent(getActivity(), TryAgainActivity.class);
                            intent4.putExtra(getString(R.string.type), "NO_HIT");
                            // The first bureau entry's application id goes under the
                            // tryAgainVisitId key, and the whole response goes with it for
                            // TryAgainActivity.
                            intent4.putExtra(getString(R.string.tryAgainVisitId), bureauProfileResponse.response.getBureauList().get(0).getResponse().getApplicationId());
                            intent4.putExtra(getString(R.string.tryAgainCustomerId), UserPrefs.getString(getActivity(), "bureau_customer_id"));
                            intent4.putExtra(getString(2131887313), "");
                            intent4.putExtra("userType", "revisit");
                            intent4.putExtra(getString(R.string.sendCreditProfileResponse), bureauProfileResponse.response);

                            startActivity(intent4);
                            break;

                        case "DOCUMENTS_RECEIVED":
                            Intent intent6 = new Intent(getActivity(), UploadDocActivity.class);
                            intent6.putExtra("status", status);
                            intent6.putExtra("applicationId", bureauProfileResponse.response.getBureauList().get(0).getApplicationId());
                            // Unlike the pending case, a missing customer profile here gives a
                            // null user id extra instead of a failure.
                            intent6.putExtra(getString(R.string.userid_bureau), bureauProfileResponse.response.getCustomerProfile() != null ? bureauProfileResponse.response.getCustomerProfile().getUserId() : null);
                            startActivity(intent6);
                            break;

                        default:
                            // Any other status opens the React Native screen when the remote flag
                            // is on; otherwise it opens MyAccountActivity with the customer
                            // profile, which may be null.
                            if (AppRemoteConfig.INSTANCE.getShowBureauShortAuth()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("utm_source", "CJ");
                                bundle.putString("utm_medium", getUtmMedium());
                                ReactNativeLauncher.launch(getActivity(), bundle);
                            } else {
                                Intent intent7 = new Intent(getActivity(), MyAccountActivity.class);
                                intent7.putExtra("utm_source", "CJ");
                                intent7.putExtra("utm_medium", getUtmMedium());
                                intent7.putExtra(getString(R.string.send_bureau_model_my_account), bureauProfileResponse.response.getCustomerProfile());
                                startActivity(intent7);

                            }

                    }
                }
                break;
        }
    }

    /**
     * The match is exact and case-sensitive: "home_loan" gives "hl", and every other value,
     * including "HOME_LOAN", gives "hlbt".
     */
    public String getUtmMedium() {
        switch (loanType) {
            case "home_loan":
                return "hl";
            default:
                return "hlbt";
        }
    }

}
