/*
 * Shows one reported credit account, from the QuoteModel in the "data" extra, and lets the user
 * start paying it. onCreate fills the views and routes an impression event and a screen-view
 * event, after moving the previous analytics session id into ownerId. Pressing pay behaves one of
 * two ways. With fromRectification it opens the account's redirect URL at once. Otherwise it posts
 * a create/update collection-lead request through BureauController and logs a click event, and
 * handleResponse opens the URL only on a successful reply. paymentDone records that the redirect
 * was opened, and onBackPressed hands it back to the caller with result code 101.
 */
package com.calralia.paisabazar.calvafen.creditplus.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalsania.main.base.utils.MessageUtils;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.calralia.base.activity.BaseActivity;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.CollectionCreateLeadRequestModel;
import com.calralia.paisabazar.calvafen.model.v1.CollectionCreateLeadResponseModel;
import com.calralia.paisabazar.calvafen.model.v1.CreateLeadAccountDetailModel;
import com.calralia.paisabazar.calvafen.model.v1.CreateLeadCollectionDetailModel;
import com.calralia.paisabazar.myaccount.model.offers.QuoteModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventFactory;
import app.util4.CommonUtils;
import bureau.controller.BureauController;
import app.session.prefs.UserPrefs;

public class CreditPlusBankDetailActivity extends BaseActivity implements View.OnClickListener{

    public TextView accountNameView;
    public TextView accountNumberView;
    public TextView accountTypeView;
    public TextView accountStatusView;
    public TextView amountPastDueView;
    public TextView outstandingAmountView;
    public LinearLayout detailsLayout;
    public Button payButton;
    public ImageView closeButton;
    public Boolean fromRectification;
    public TextView expandToggle;

    public QuoteModel quoteModel;
    /**
     * Set to true only alongside openRedirectUrl, either directly or after a successful lead
     * response; returned to the caller on back.
     */
    public boolean paymentDone;
    /**
     * Used only in the pay click event, one analytics entry per bureau.
     */
    public ArrayList<BureauDetail> bureauList;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_plus_bank_detail);
        quoteModel = getIntent().getParcelableExtra("data");
        fromRectification = getIntent().getBooleanExtra("fromRectification",
                false);
        // Order matters: the current session id must be saved as ownerId before sessionId is
        // overwritten with this screen's label, so the events below report the earlier screen as
        // previousScreen.
        AnalyticsParams.ownerId = AnalyticsParams.sessionId;
        AnalyticsParams.sessionId = "buCollectionPayView";
        bureauList = (ArrayList<BureauDetail>) getIntent().getSerializableExtra("bureaulist");
        accountTypeView = ((TextView) findViewById(R.id.rep_account_type));
        detailsLayout = ((LinearLayout) findViewById(R.id.details_layout));
        accountNumberView = ((TextView) findViewById(R.id.rep_account_number));
        accountNameView = ((TextView) findViewById(R.id.rep_account_name));
        accountStatusView = ((TextView) findViewById(R.id.rep_account_status));
        amountPastDueView = ((TextView) findViewById(R.id.rep_amount_past_due));
        outstandingAmountView = ((TextView) findViewById(R.id.tv_outstanding_amount_past_due));
        payButton = ((Button) findViewById(R.id.btn_pay));
        ImageView accountReportedView = (ImageView) findViewById(R.id.rep_account_reported);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        expandToggle = (TextView) findViewById(R.id.toggle_text);

        closeButton.setOnClickListener(this);

        if (quoteModel != null) {
            accountTypeView.setText(quoteModel.getAccountType());
            accountNumberView.setText(quoteModel.getAccountNumber());
            accountStatusView.setText(quoteModel.getAccountStatus());
            accountNameView.setText(quoteModel.getAccountName());
            // The amount views are filled only when the past-due value is numeric; otherwise they
            // keep whatever the layout supplies.
            if (CommonUtils.isNumeric(quoteModel.getAmountPastDue())) {
                amountPastDueView.setText("\u20B9 " + quoteModel.getAmountPastDue());
                outstandingAmountView.setText(quoteModel.getAmountPastDue());
            }
        }
        payButton.setOnClickListener(this);
        expandToggle.setOnClickListener(this);



        String screen_name=AnalyticsParams.sessionId;
        String previous_screen=AnalyticsParams.ownerId;
        String bank_name=quoteModel.getAccountName();
        // The bucket is whole 30-day periods by integer division: a maxDpd of 95 gives "3", and 29
        // gives "0".
        String dpd_bucket=String.valueOf(quoteModel.getMaxDpd()/30);
        String outstanding_amount=quoteModel.getAmountPastDue();
        boolean allocated=quoteModel.getAllocated();
        // Allocated accounts are tagged "PA", all others "PNA"; the same rule is repeated for the
        // screen-view and click events.
        String partnerallocatedtype="PNA";
        if(allocated){
            partnerallocatedtype="PA";
        }
            String category="ecommerce";
            String resources="view_search_results";
            String action="impression";

        // Impression event routed under the "view_search_results" resource name; it carries the
        // account's bank, DPD bucket and outstanding amount.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("screenName", screen_name);
        map.put("previousScreen", previous_screen);
        map.put("category", category);
        map.put("action", action);
        map.put("bankName", bank_name);
        map.put("dimension57", dpd_bucket);
        map.put("outstandingAmount", outstanding_amount);
        map.put("partnerAllocationType", partnerallocatedtype);

        AnalyticsEvent event = AnalyticsEventFactory.createEvent(Product.BUREAU.getProduct(),
                resources,map);
        AnalyticsManager.INSTANCE.routeEvent(event, this);



        String screen_name2=AnalyticsParams.sessionId;
        String previous_screen2=AnalyticsParams.ownerId;
        String partner_alloc_type="PNA";
        if(quoteModel.getAllocated()){
            partner_alloc_type="PA";
        }

        // Second event, a screen view labelled with this screen's session name, routed right after
        // the impression.
        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put("screenName", screen_name2);
        map2.put("previousScreen", previous_screen2);
        map2.put("screenLabel", "buCollectionPayView");
        map2.put("partnerAllocationType", partner_alloc_type);

        AnalyticsEvent event2 = AnalyticsEventFactory.createEvent(Product.BUREAU.getProduct(),
                "screenView",map2);
        AnalyticsManager.INSTANCE.routeEvent(event2, this);

    }

    @Override
    public final void handleResponse(Object request, Object response, String tag) {
        // Only the lead tag given to the ApiRequest in onClick is handled; responses with any
        // other tag are ignored.
        switch (tag) {
            case "createProductLead/updateLead":
                CollectionCreateLeadResponseModel createResponse1 = (CollectionCreateLeadResponseModel) response;
                // Both the boolean status and a case-insensitive "success" message are required
                // before the redirect is opened and the payment is marked done.
                if (createResponse1 != null && createResponse1.status) {
                    if (createResponse1.statusMessage.equalsIgnoreCase(
                            "success")) {
                        openRedirectUrl();
                        paymentDone = true;
                    }

                }
                break;

        }
    }

    @Override
    public final void onBackPressed() {
        // The launching intent is reused as the result, so its original extras go back to the
        // caller together with is_payment_done.
        Intent intent = getIntent();
        intent.putExtra("is_payment_done",paymentDone);
        setResult(101,intent);
        super.onBackPressed();
    }

    /**
     * Error-message responses are deliberately left without any user feedback, while server errors
     * below show a generic snackbar.
     */
    @Override
    public final void handleErrorMessage(Object request, Object response, String tag) {

    }

    @Override
    public final void handleServerError(Object request, Object response, String tag) {
        MessageUtils.showSnackbarLong(this, getString(R.string.generic_error_message));

    }

    @Override
    public void onClick(View v) {
        // On the rectification path the redirect opens immediately, with no lead request and no
        // click event.
        if (v.getId() == R.id.btn_pay) {
            if (fromRectification) {
                openRedirectUrl();
                paymentDone = true;
            } else {
                // create or update the collection lead for this account
                BureauController bureauController = new BureauController(this,this);
                // The customer profile stored in user preferences supplies the personal fields of
                // the lead.
                BuCustomerProfile profile = UserPrefs.getCustomerProfile(bureauController.context);
                CollectionCreateLeadRequestModel leadRequest = new CollectionCreateLeadRequestModel();
                leadRequest.hostId = "1";
                leadRequest.utmSource = "bureau_crosssell_web";
                leadRequest.utmMedium = "my-account-new";
                leadRequest.utmTerm = "APP_CREDIT_RECTIFICATION";
                leadRequest.utmContent = "5.35.4";
                leadRequest.utmTitle = "";
                leadRequest.utmCampaign = "";
                leadRequest.address = profile.getAddressLine1();
                leadRequest.genderId = profile.getGenderId();
                leadRequest.pincode = profile.getPincode();
                leadRequest.customerName = profile.getFirstName() + " " + profile.getLastName();
                leadRequest.mobileNumber = profile.getMobileNumber();
                leadRequest.cityId = profile.getCityId();
                leadRequest.employmentTypeId = profile.getEmploymentTypeId();
                leadRequest.employmentSubTypeId = profile.getEmploymentSubTypeId();
                leadRequest.email = profile.getEmailId();
                // Math.random() is in [0,1), so the floor is 0 to 899,999,999, and adding
                // 10,000,000 yields a session id from 10,000,000 to 909,999,999, turned into a
                // string by the empty-string concatenation.
                leadRequest.sessionId = "" + ((long) Math.floor(Math.random() * 9E08) + 10000000L);
                leadRequest.dateOfBirth = profile.getDob();
                leadRequest.userId = profile.getUserId();
                leadRequest.transactionStatus = "";
                leadRequest.monthlyIncome = profile.getMonthlyIncome();
                leadRequest.productType = "40";
                leadRequest.companyName = profile.getEmployer();
                leadRequest.existingBankId = quoteModel.getInstitutionId();
                leadRequest.agentId = "1";
                leadRequest.otpStatus = true;
                // These three ids are read back from user preferences under fixed keys and sent
                // unchanged, whatever they hold.
                leadRequest.lead_id = UserPrefs.getString(bureauController.context, "collectionleadid");
                leadRequest.referenceNumber = UserPrefs.getString(bureauController.context, "collectionreferencenumber");
                leadRequest.quote_id = UserPrefs.getString(bureauController.context, "xollectionquoteid");
                leadRequest.collectionsUserId = quoteModel.getUserId();
                leadRequest.accountId = quoteModel.getAccountId();
                // A single account entry is built by copying the QuoteModel fields; maxDpd is
                // converted to a string.
                CreateLeadAccountDetailModel accountDetail = new CreateLeadAccountDetailModel();
                accountDetail.accountId = quoteModel.getAccountId();
                accountDetail.userId = quoteModel.getUserId();
                accountDetail.status = quoteModel.getStatus();
                accountDetail.settlementOfferId = quoteModel.getSettlementOfferId();
                accountDetail.applicationId = quoteModel.getApplicationId();
                accountDetail.institutionId = quoteModel.getInstitutionId();
                accountDetail.accountNumber = quoteModel.getAccountNumber();
                accountDetail.applicationCreditReportAccountId = quoteModel.getApplicationCreditReportAccountId();
                accountDetail.accountName = quoteModel.getAccountName();
                accountDetail.accountType = quoteModel.getAccountType();
                accountDetail.accountStatus = quoteModel.getAccountStatus();
                accountDetail.delayedPaymentInNumber = quoteModel.getDelayedPaymentInNumber();
                accountDetail.maxDpd = "" + quoteModel.getMaxDpd();
                accountDetail.amountPastDue = quoteModel.getAmountPastDue();
                accountDetail.dateReported = quoteModel.getDateReported();
                accountDetail.dateOpened = quoteModel.getDateOpened();
                accountDetail.otherDetails = quoteModel.getOtherDetails();
                accountDetail.createdAt = quoteModel.getCreatedAt();
                accountDetail.updatedAt = quoteModel.getUpdatedAt();
                accountDetail.mobileNumber = quoteModel.getMobileNumber();
                accountDetail.redirectUrl = quoteModel.getRedirectUrl();
                ArrayList<CreateLeadAccountDetailModel> accountDetails = new ArrayList<>();
                accountDetails.add(accountDetail);
                CreateLeadCollectionDetailModel collectionDetail = new CreateLeadCollectionDetailModel();
                collectionDetail.institutionId = quoteModel.getInstitutionId();
                collectionDetail.accountDetails = accountDetails;
                // The collection detail is embedded in the request as a JSON string, not as a
                // nested object.
                leadRequest.collectionDetail = new Gson().toJson(collectionDetail).toString();
                Context context;
                // The tag string passed here is the one handleResponse switches on, so the two
                // must match for the success path to run.
                bureauController.execute(new ApiRequest<>(context = bureauController.context, "createProductLead/updateLead",
                        bureauController.responseListener, leadRequest,
                        ApiBaseModule.progressParams(context.getString(2131888727)),
                        CollectionCreateLeadResponseModel.class), bureauController.getHeaders(),
                        "https://api2.example/BSP/api/v1/");
                // The click event is routed right after the request is dispatched, without waiting
                // for its reply.
                String screen_name=AnalyticsParams.sessionId;
                String bank_name=quoteModel.getAccountName();

                String dpd_bucket=String.valueOf(quoteModel.getMaxDpd()/30);
                String outstanding_amount=quoteModel.getAmountPastDue();
                boolean allocated=quoteModel.getAllocated();
                String partnerallocatedtype="PNA";
                if(allocated){
                    partnerallocatedtype="PA";
                }
                String category="buCollectionPayClick";
                String action="clicked";
                String label="payNow";
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("category", category);
                map.put("action", action);
                map.put("screenName", screen_name);
                map.put("previousScreen", AnalyticsParams.ownerId);
                map.put("label", label);
                map.put("partnerAllocationType", partnerallocatedtype);
                map.put("bankName", bank_name);
                map.put("outstandingAmount", outstanding_amount);
                map.put("dpdBuckets", dpd_bucket);

                // one entry per bureau with its current score, "0" when missing
                for(BureauDetail bureauDetail : bureauList){
                    AnalyticsParams.ParamBuilder paramBuilde=AnalyticsParams.INSTANCE.getBuilder();
                    String key = paramBuilde.bureauBand(bureauDetail.getCalvaFenType());
                    String value = "0";
                    if(bureauDetail.getResponse() != null && bureauDetail.getResponse().getCreditReportInformation() != null
                            && bureauDetail.getResponse().getCreditReportInformation().getScore() != null
                            && bureauDetail.getResponse().getCreditReportInformation().getScore().getCurrent() != null
                            && bureauDetail.getResponse().getCreditReportInformation().getScore().getCurrent().getScore() != null) {
                        value = bureauDetail.getResponse().getCreditReportInformation().getScore().getCurrent().getScore();
                    }
                    map.put(key,String.valueOf(paramBuilde.scoreBucket(value)));
                }

                AnalyticsEvent event = AnalyticsEventFactory.createEvent(Product.BUREAU.getProduct(),
                        "buttonClick",map);
                AnalyticsManager.INSTANCE.routeEvent(event, this);
            }
        }
        else if(v.getId() == R.id.iv_close){
            finish();
        }
        else if(v.getId() == R.id.toggle_text){
            // Toggles the details section; the label shows "+" while collapsed and "-" while
            // expanded.
            if(detailsLayout.isShown()){
                detailsLayout.setVisibility(View.GONE);
                expandToggle.setText("+");
            } else{
                detailsLayout.setVisibility(View.VISIBLE);
                expandToggle.setText("-");
            }
        }
    }

    public final void openRedirectUrl(){
        // The redeemed layout is shown and the pay button hidden even when there is no redirect
        // URL to open.
        findViewById(R.id.layout_reedemed).setVisibility(View.VISIBLE);
        payButton.setVisibility(View.GONE);
        if(quoteModel != null && quoteModel.getRedirectUrl()!=null) {
            // The redirect URL is handed to any app that handles ACTION_VIEW for it.
            Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(quoteModel.getRedirectUrl()));
            startActivity(intent);
        }

    }


}
