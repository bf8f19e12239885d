/*
 * Runs a payment page for a bureau credit product: it reads the order and profile data from the
 * launching intent and shows a web fragment loaded with the redirect URL. A payment outcome
 * arrives either through finishWithPaymentStatus or through the server callbacks. Each outcome
 * sends a simple payment event and a detailed analytics event, then finishes. A success can also
 * return RESULT_OK with IS_CLOSE_ACTIVITY set so the caller can close too. The intent extras read
 * in onCreate feed trackPaymentStatus, so onCreate must run before any outcome is reported.
 */
package com.calralia.paisabazar.calvafen.creditplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.module.bureau.BureauUtils;
import com.melveTix.MainApplication;
import com.calralia.base.activity.BaseActivity;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.model.v1.CreditAssistPaymentResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel;
import com.calralia.paisabazar.myaccount.model.offers.QuoteModel;

import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsEvent;
import app.bureau.rectify.ScorePlusPaymentWebFragment;
import app.util4.CommonUtils;
import app.analytics.AnalyticsEventFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ScorePlusPaymentActivity extends BaseActivity {
  public String amount, paymentMethod, redirectionUrl;
  public QuoteDetailModel quoteDetail;
  /**
   * Set only in handleResponse from the order status, and read by finishWithPaymentStatus, back
   * and Up handling to decide whether to close with a result.
   */
  public boolean paymentSuccess;
  public CreditProfileResponse profileResponse;
  /**
   * Index into the profile's bureau list that the report status, score date and user type are read
   * from; it defaults to 0 when the intent lacks it.
   */
  public int fragmentIndex = 0;


  /**
   * Matches the response case-insensitively, so "success" counts; any other value, including an
   * empty one, is reported as a failure. A success only closes with a result if paymentSuccess was
   * already set by an earlier update-status response.
   */
  public final void finishWithPaymentStatus(String response) {
    if (response.equalsIgnoreCase("SUCCESS")) {
      sendPaymentEvent("SUCCESS");
      trackPaymentStatus("SUCCESS");
      if (paymentSuccess) {
        closeWithResult();
      }
    } else {
      sendPaymentEvent("FAILURE");
      trackPaymentStatus("FAILURE");
    }
    finish();
  }

  /**
   * The extra tells the caller the flow is finished and the caller should close as well.
   */
  public final void closeWithResult() {
    Intent in = new Intent();
    in.putExtra("IS_CLOSE_ACTIVITY", true);
    setResult(Activity.RESULT_OK, in);
    finish();
  }

  /**
   * Builds one event from every quote plus bureau data. Any exception, including one from a null
   * quote detail, is caught and printed, so reporting can fail without stopping the caller from
   * finishing.
   */
  public final void trackPaymentStatus(String status) {
    try {
      ArrayList<HashMap<String, Object>> gimylList = new ArrayList<>();
      int i = 0;
      for (QuoteModel quote : quoteDetail.getQuoteList()) {
        // Quotes are numbered from 0 in list order. The delinquency months use integer division,
        // so a max DPD of 95 gives "3". Allocated quotes are tagged PA and the rest PNA.
        gimylList.add(AnalyticsParams.INSTANCE.overdueParams(Product.BUREAU.getProduct(),
            quote.getAccountName(),
            i++,
            quote.getAmountPastDue(),
            String.valueOf(quote.getMaxDpd() / 30),
            quote.getAllocated() ? "PA" : "PNA"));
      }
      HashMap<String, Object> params = AnalyticsParams.INSTANCE.bankListingParams(gimylList);
      params.put("category", "buRectifypaymentStatus");
      params.put("action", "paymentStatus");
      params.put("paymentMode", paymentMethod);
      params.put("paymentStatus", status);
      if (profileResponse != null) {
        // With no bureau list the method returns here, and no analytics event is sent at all.
        if (profileResponse.getBureauList() == null) {
          return;
        }
        String s = profileResponse.getBureauList().get(fragmentIndex).getStatus();
        String reportStatus = s;
        // Only this status is shortened, to "RR"; other statuses are sent as they are.
        if (s.equalsIgnoreCase("REPORT_RECEIVED")) {
          reportStatus = "RR";
        }
        params.put("label", reportStatus);
        for (i = 0; i < profileResponse.getBureauList().size(); i++) {
          int rangeIndex = CommonUtils.getRangeIndex(String.valueOf(BureauUtils.getCurrentScore(profileResponse, i)));
          // A range index of -1 means the score fell in no band, so no band is added for that
          // bureau.
          if (rangeIndex != -1) {
            params.put(AnalyticsParams.INSTANCE.bureauBand(profileResponse.getBureauList().get(i).getCalvaFenType()), rangeIndex);
          }
        }
        if (profileResponse.getBureauList()
            .get(fragmentIndex)
            .getResponse()
            .getCreditReportInformation()
            .getScore() != null  && !TextUtils.isEmpty(profileResponse.getBureauList()
            .get(fragmentIndex)
            .getResponse()
            .getCreditReportInformation()
            .getScore()
            .getCurrent()
            .getLastUpdated())) {
          // The last-updated value must be in dd-MM-yyyy form. If it fails to parse, userType is
          // simply left out.
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
          try {
            // Any parsed date before now gives "Revisit"; otherwise the user is tagged "new".
            params.put("userType",
                simpleDateFormat.parse(profileResponse.getBureauList()
                    .get(fragmentIndex)
                    .getResponse()
                    .getCreditReportInformation()
                    .getScore()
                    .getCurrent()
                    .getLastUpdated())
                    .before(new Date()) ? "Revisit" : "new");
          } catch (ParseException e) {
            e.printStackTrace();
          }
        }
      }
      params.put("reportChanges", "reportChanges");
      AnalyticsEvent applicationVerificatonPageEvent =
          AnalyticsEventFactory.createEvent(Product.BUREAU.getProduct(), "applicationVerification", params);
      AnalyticsManager.INSTANCE.routeEvent(applicationVerificatonPageEvent, this);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_score_plus_payment);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      toolbar.setBackgroundColor(getResources().getColor(R.color.pt_core_blue));
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    Intent intent = getIntent();
    amount = intent.getStringExtra("AMOUNT");
    String planName = intent.getStringExtra("planName");
    String reportStatus = intent.getStringExtra("REPORT_STATUS");
    redirectionUrl = intent.getStringExtra("REDIRECTION_URL");
    String orderId = getIntent().getStringExtra("ORDER_ID");
    // The profile, index, payment method and quote detail are kept in fields for
    // trackPaymentStatus. The other extras read here are not used later.
    profileResponse = getIntent().getParcelableExtra("profileResponse");
    fragmentIndex = getIntent().getIntExtra("fragmentIndex", 0);
    paymentMethod = getIntent().getStringExtra("mPaymentMethod");
    quoteDetail = getIntent().getParcelableExtra("QUOTE_DETAIL_MODEL");
    Bundle arguments = new Bundle();
    // The web fragment reads the URL under the key "redirectUrl".
    arguments.putString("redirectUrl", redirectionUrl);
    Fragment fragment = new ScorePlusPaymentWebFragment();
    fragment.setArguments(arguments);
    replaceFragmentSimple(fragment, ScorePlusPaymentWebFragment.class.getSimpleName());

  }

  public final void sendPaymentEvent(String status) {
    HashMap<String, Object> params = new HashMap<>();
    // Keys and values come from string resources, so the event names depend on the app's
    // resources.
    params.put(getString(R.string.service_type), getString(R.string.credit_advisor));
    params.put(getString(R.string.pb_payment_status), status);
    ((MainApplication)this.getApplicationContext()).trackEvent(getString(R.string.err_type_payment), params);
  }

  @Override
  public void handleResponse(Object reqObject, Object resObject, String apiPath) {
    // Only the update-status path is handled; responses for any other path are ignored and do not
    // finish the screen.
    switch (apiPath) {
      case "collections/updatePaymentStatus":
        boolean paymentStatus = false;
        CreditAssistPaymentResponse response = (CreditAssistPaymentResponse) resObject;
        // A null response, a false status, or a missing body or order skips all events, and the
        // screen still finishes below.
        if (response != null && response.status && response.response != null) {
          if (response.response.order != null) {
            int statusCode = Integer.parseInt(response.statusCode);
            // The order status is matched case-insensitively against "SUCCESS", and the result is
            // stored in paymentSuccess for later back handling.
            paymentStatus = response.response.order.orderStatus.equalsIgnoreCase("SUCCESS");
            paymentSuccess = paymentStatus;
            if (paymentStatus) {
              sendPaymentEvent("SUCCESS");
              trackPaymentStatus("SUCCESS");
              if (paymentSuccess) {
                closeWithResult();
              }
            } else {
              sendPaymentEvent("FAILURE");
              trackPaymentStatus("FAILURE");
            }

          }
        }
        finish();
        break;

    }
  }

  @Override
  public void handleErrorMessage(Object o, Object o1, String s) {
    // Both error callbacks count as a failed payment whatever the error was.
    sendPaymentEvent("FAILURE");
    trackPaymentStatus("FAILURE");
    finish();
  }

  @Override
  public void handleServerError(Object o, Object o1, String s) {
    sendPaymentEvent("FAILURE");
    trackPaymentStatus("FAILURE");
    finish();
  }

  @Override
  public void onBackPressed() {
    // The extra case is taken only when fragments are on the back stack and payment succeeded;
    // then the screen closes with RESULT_OK instead of popping a fragment.
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      if (paymentSuccess) {
        closeWithResult();
      } else {
        super.onBackPressed();
      }
    } else {
            super.onBackPressed();

    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // When the success check does not return, control falls through to the default case, so Up
        // is handled by the parent.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
          if (paymentSuccess) {
            closeWithResult();
            return true;
          }
        }
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
