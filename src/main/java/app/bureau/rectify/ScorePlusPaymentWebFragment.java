/*
 * Hosts a payment page in a WebView inside ScorePlusPaymentActivity. onCreateView configures the
 * WebView and installs a client that inspects each loaded or navigated URL for a payment outcome,
 * while handing non-web schemes to other apps. A decided outcome ends the activity through
 * finishWithPaymentStatus; success also flags the activity and refreshes the credit profile. Page
 * scripts can call Android.postMessage, which builds a payment-update request from the stored
 * profile and the message and sends it through BureauController.
 */
package app.bureau.rectify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calralia.paisabazar.R;
import com.pb.core.models.AppJourneys;
import com.pb.core.utils.UtilExtensionsKt;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.calvafen.creditplus.activity.ScorePlusPaymentActivity;
import com.calralia.paisabazar.calvafen.creditplus.bean.PaymentUpdateRequestModelCP;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.CreditAssistPaymentResponse;

import app.bureau.BureauDataManager;
import app.creditline.PelravexAccountsObserver;
import app.fragments.BaseScreenFragment;
import app.ui.loading.LoadingDialog;
import app.util4.CommonUtils;
import bureau.controller.BureauController;
import app.session.prefs.UserPrefs;

import java.util.Objects;
import java.util.UUID;

public class ScorePlusPaymentWebFragment extends BaseScreenFragment {
    /**
     * Read only in the failure branch of openExternalUrl.
     */
    public static final int DEFAULT_CODE = 0;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scoreplus_webview, container, false);

        WebView webview = rootView.findViewById(R.id.webview);
        // Clears previously stored web data before any page is loaded.
        UtilExtensionsKt.clearWebViewData(webview);

        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The second call wins, so ON_DEMAND is the setting left in effect.
        webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(true);
        // The client set further down replaces this one; only the later setWebViewClient takes
        // effect.
        webview.setWebViewClient(new WebViewClient());

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Exposes JsBridge to page scripts as window.Android. Only its methods annotated with
        // @JavascriptInterface can be called from the page.
        webview.addJavascriptInterface(new JsBridge(), "Android");
        webview.setWebViewClient(new WebViewClient() {
            public static final int defaultCode = 0;

            // Returns true when the URL decides the outcome and the activity has been told to
            // finish, and false otherwise. For example, a URL with the bureau/report-analysis path
            // and no query ends as FAILURE, while one ending in ?status=success ends as SUCCESS.
            public final boolean checkPaymentResult(String url) {
                // Excluding "bureau/report-analysis?" lets report-analysis URLs that carry
                // parameters fall through to the status check below.
                if (url.contains("bureau/report-analysis") && !url.contains("javascript") && !url.contains("bureau/report-analysis?")) {
                    ((ScorePlusPaymentActivity) getActivity()).finishWithPaymentStatus("FAILURE");
                    return true;
                } else if (url.contains("transactionStatusCR") && !url.contains("status") && !url.contains("javascript")) {
                    ((ScorePlusPaymentActivity) getActivity()).finishWithPaymentStatus("FAILURE");
                    return true;
                }

                try {
                    Uri parsedUri = Uri.parse(url);
                    // getQueryParameter returns null when status is absent, and the resulting
                    // exception is caught, so such URLs yield false. The status value is matched
                    // case-insensitively.
                    if (parsedUri.getQueryParameter("status").equalsIgnoreCase("SUCCESS")) {
                        ((ScorePlusPaymentActivity) getActivity()).paymentSuccess = true;
                        ((ScorePlusPaymentActivity) getActivity()).finishWithPaymentStatus("SUCCESS");
                        // The refresh is tied to the activity's lifecycle, and NO_OP ignores its
                        // result.
                        BureauDataManager.INSTANCE.fetchCreditProfileWithApi().observe(requireActivity(), PelravexAccountsObserver.NO_OP);
                        return true;
                    } else if (parsedUri.getQueryParameter("status").equalsIgnoreCase("FAILURE")) {
                        ((ScorePlusPaymentActivity) getActivity()).finishWithPaymentStatus("FAILURE");
                        return true;
                    }
                } catch (Exception e) {
                    // No status parameter or unparsable URL
                }
                return false;
            }

            // Schemes other than http and https, such as tel: or intent:, go to ACTION_VIEW. It
            // returns true even when no app can open the link, so the WebView never loads such
            // URLs. Null and web URLs return false.
            public final boolean openExternalUrl(WebView view, String url) {
                if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        int code = ScorePlusPaymentWebFragment.DEFAULT_CODE;
                        e.toString();
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Skips the work once the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) return;
                LoadingDialog.dismissLoading();
                super.onPageFinished(view, url);
                // Checked here as well so that an outcome reached without a navigation callback,
                // such as on the first load, is still caught; the return value is unused.
                checkPaymentResult(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown on every page start and dismissed in onPageFinished.
                LoadingDialog.controller.showWithMessage(getActivity(), false, "");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The payment check runs first, so outcome URLs are never passed to an external
                // app.
                return checkPaymentResult(url) || openExternalUrl(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Redirects and ordinary navigations take the same path.
                if (request.isRedirect()) {
                    return checkPaymentResult(request.getUrl().toString()) || openExternalUrl(view, request.getUrl().toString());
                }
                return checkPaymentResult(request.getUrl().toString()) || openExternalUrl(view, request.getUrl().toString());
            }

        });

        webview.setWebChromeClient(new WebChromeClient());

        final Bundle args = getArguments();
        // A missing or empty redirectUrl leaves the WebView blank.
        if (args != null && !TextUtils.isEmpty(args.getString("redirectUrl"))) {
            Uri.parse(args.getString("redirectUrl")).buildUpon()
                    .appendQueryParameter("redirect", "true");
            LoadingDialog.controller.showWithMessage(getActivity(), false, "");
            // The argument string is loaded as the page content itself, with the text/html MIME
            // type.
            webview.loadData(args.getString("redirectUrl"), "text/html", "UTF-8");
        }
        return rootView;
    }

    @Override
    public void handleErrorMessage(Object reqObject, Object resObject, String url) {

    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * An inner class, so it can reach the fragment's getActivity(). WebView calls its methods on a
     * background thread rather than the main thread.
     */
    public final class JsBridge {

        @JavascriptInterface
        public void postMessage(final String message) {
            // The host must be a ScorePlusPaymentActivity; requireNonNull throws if the fragment
            // is already detached.
            final ScorePlusPaymentActivity activity = (ScorePlusPaymentActivity) getActivity();
            Objects.requireNonNull(activity);
            // The profile must be present, because its getters are called below without null
            // checks; userId and emailId come from the second read.
            BuCustomerProfile profile = UserPrefs.getCustomerProfile(activity);
            BuCustomerProfile buCustomerProfile = UserPrefs.getCustomerProfile(activity);
            PaymentUpdateRequestModelCP mPaymentLead = new PaymentUpdateRequestModelCP();
            mPaymentLead.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
            mPaymentLead.visitorId = UserPrefs.getString(activity, "VISITOR_ID_BUREAU");
            mPaymentLead.productType = "40";
            mPaymentLead.utmTerm = "PAISABAZAR_COLLECTIONS";
            mPaymentLead.utmSource = "bureau_crosssell_app_android";
            mPaymentLead.utmMedium = "my-account-new";
            mPaymentLead.utmCampaign = "";
            mPaymentLead.userId = buCustomerProfile.getUserId();
            // An empty or missing first name is sent as "Guest".
            mPaymentLead.firstName = TextUtils.isEmpty(profile.getFirstName())
                    ? "Guest"
                    : profile.getFirstName();
            mPaymentLead.lastName = profile.getLastName();
            mPaymentLead.pincode = profile.getPincode();
            mPaymentLead.mobileNumber = UserPrefs.getMobileNumber(activity);
            mPaymentLead.monthlyIncome = profile.getMonthlyIncome();
            mPaymentLead.employmentTypeId = profile.getEmploymentTypeId();
            // Only numeric strings are converted, for example "3" becomes 3; otherwise the field
            // keeps its default, and the same applies to the other checked fields below.
            if (CommonUtils.isNumeric(profile.getEmploymentSubTypeId())) {
                mPaymentLead.employmentSubTypeId = Integer.parseInt(profile.getEmploymentSubTypeId());
            }
            mPaymentLead.emailId = buCustomerProfile.getEmailId();
            mPaymentLead.cityId = profile.getCityId();
            mPaymentLead.dob = profile.getDob();
            mPaymentLead.dateOfBirth = profile.getDob();
            mPaymentLead.address = profile.getAddressLine1();
            if (CommonUtils.isNumeric(profile.getAnnualTurnover())) {
                mPaymentLead.annualTurnover = Integer.parseInt(profile.getAnnualTurnover());
            }
            if (CommonUtils.isNumeric(profile.getEmployerId())) {
                mPaymentLead.employerId = Integer.parseInt(profile.getEmployerId());
            }
            if (CommonUtils.isNumeric(profile.getGenderId())) {
                mPaymentLead.genderId = Integer.parseInt(profile.getGenderId());
            }
            mPaymentLead.companyName = profile.getEmployer();
            mPaymentLead.customerProfileId = profile.getCustomerProfileId();
            // The raw message from the page is forwarded unchanged as the transaction response.
            mPaymentLead.transactionResponse = message;
            mPaymentLead.isActive = "1";
            // activity.amount must be an integer string, for example "499" becomes 499; any other
            // text throws NumberFormatException.
            mPaymentLead.transactionAmount = Integer.parseInt(activity.amount);
            mPaymentLead.customerId = profile.getCustomerId();
            // The order id is read from the value stored under "SP_PAYMENT_LEAD_ID".
            mPaymentLead.collectionsOrderId = UserPrefs.getString(activity, "SP_PAYMENT_LEAD_ID");
            mPaymentLead.isPaymentMadeByPbPaytm = false;
            // Each call gets a fresh random session id.
            mPaymentLead.sessionId = UUID.randomUUID().toString();

            // The activity is passed for both constructor arguments.
            BureauController controller = new BureauController(activity, activity);
            // Posts the request to collections/updatePaymentStatus with a please-wait progress
            // message and parses the reply as CreditAssistPaymentResponse for controller.listener.
            controller.execute(new ApiRequest<>(controller.context, "collections/updatePaymentStatus", controller.listener, mPaymentLead,
                            ApiBaseModule.progressParams(controller.context.getString(R.string.string_please_wait_cp)), CreditAssistPaymentResponse.class),
                    controller.defaultHeaders(), "https://api2.example/BSP/api/v1/");
        }
    }
}
