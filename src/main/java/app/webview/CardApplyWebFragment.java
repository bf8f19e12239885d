/*
 * Hosts a card-application web page in a WebView. onCreateView reads the apply response and
 * product type from the fragment arguments, builds a start URL for product type "4" or "14", and
 * loads it behind a loading dialog. RedirectWebViewClient watches navigations for the response's
 * exit URLs: it saves the SessionManager and marks the host activity, and on the exact exit URL it
 * also records an event and finishes the activity. FileChooserChromeClient stores the page's
 * upload callback in filePathCallback and starts a picker with requestCode. onActivityResult then
 * hands the picked Uri, or null, back to that callback once.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.o_2;

import app.fragments.BaseScreenFragment;
import app.ui.loading.LoadingDialog;

import com.jalsania.main.base.utils.MessageUtils;
import com.jalsania.main.base.utils.SessionManager;
import com.pb.core.utils.UtilExtensionsKt;
import com.melveTix.MainApplication;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.creditcard.craditcardapply.model.CardApplyResponse;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.session.prefs.UserPrefs;

import java.util.HashMap;

public class CardApplyWebFragment extends BaseScreenFragment {
    public Bundle args;
    /**
     * Null when the arguments lack the parcelable or reading them throws; then no URL is built and
     * nothing loads.
     */
    public CardApplyResponse applyResponse;
    /**
     * Loaded only when a response exists, and saved back when the page reaches either exit URL.
     */
    public SessionManager applyHelper;
    /**
     * Set by FileChooserChromeClient before the picker starts and cleared after each result, so a
     * callback is answered once.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public String productType;
    /**
     * Request code shared by the picker launch and onActivityResult; results with any other code
     * are ignored here.
     */
    public int requestCode = 1;

    /**
     * Static helper that takes the fragment only to reach its activity; receivers registered with
     * LocalBroadcastManager for ACTION_RATE_US_BROADCAST get the intent.
     */
    public static void sendRateUsBroadcast(CardApplyWebFragment cardApplyWebFragment) {
        Intent intent = new Intent("ACTION_RATE_US_BROADCAST");
        LocalBroadcastManager.getInstance(cardApplyWebFragment.getActivity()).sendBroadcast(intent);
    }

    /**
     * Makes the window resize when the soft keyboard shows, so form fields in the page can stay
     * above it.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        // SOFT_INPUT_ADJUST_RESIZE
        getActivity().getWindow().setSoftInputMode(16);
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onActivityResult(int request, int resultCode, Intent intent) {
        super.onActivityResult(request, resultCode, intent);
        // The callback is dropped after any result for this request code. A cancelled pick,
        // missing data or a non-OK result delivers null to it.
        if (request == this.requestCode) {
            // A result can arrive with no pending callback; then nothing is delivered.
            if (this.filePathCallback == null) {
                return;
            }
            if (intent != null && resultCode == Activity.RESULT_OK) {
                Uri data = intent.getData();
                if (data != null) {
                    // Only the single data Uri is passed back; ClipData from a multi-select result
                    // is not read.
                    this.filePathCallback.onReceiveValue(new Uri[]{data});
                    this.filePathCallback = null;
                    return;
                }
            }
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.cc_apply_webview_fragment, viewGroup, false);
        Bundle arguments = getArguments();
        this.args = arguments;
        // If the argument bundle is null, getParcelable throws, and the catch leaves applyResponse
        // null. productType then also stays null.
        try {
            this.applyResponse = (CardApplyResponse) arguments.getParcelable(getString(R.string.response_model));
            this.args.getString("BankId");
            this.productType = this.args.getString("product_type");
            this.args.getString("BankName");
        } catch (Exception e) {
            this.applyResponse = null;
        }
        // The WebView is set up only when the o_2.c check on the activity passes. Otherwise the
        // layout is returned as inflated and a long no-internet snackbar shows.
        if (o_2.c(getActivity())) {
            WebView webView = (WebView) inflate.findViewById(R.id.WebView1);
            UtilExtensionsKt.clearWebViewData(webView);
            webView.getSettings().setDomStorageEnabled(true);
            // LOAD_DEFAULT
            webView.getSettings().setCacheMode(-1);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            CardApplyResponse cardApplyResponse = this.applyResponse;
            if (cardApplyResponse != null) {
                // Every double slash collapses to one, e.g. "//apply?id=7" becomes "/apply?id=7",
                // which the type "14" case appends to its base path.
                String replace = cardApplyResponse.getRedirect_url().replace("//", "/");
                String type = this.productType;
                this.applyHelper = SessionManager.load(getActivity());
                String baseUrl = "";
                // Only types "4" and "14" produce a URL; any other type leaves baseUrl empty, so
                // no dialog shows and nothing loads. Each known type clears its own lead model in
                // applyHelper.
                switch (type) {
                    case "4":
                        // Type "4" uses redirectUrlV2 as given, e.g. "X" becomes
                        // "X&applyFromMobile=1", so the appended "&" relies on that URL already
                        // having a query.
                        baseUrl = this.applyResponse.redirectUrlV2 + "&applyFromMobile=1";
                        this.applyHelper.getLeadId1().clearModel();
                        break;
                    case "14":
                        this.applyHelper.getLeadId2().clearModel();
                        baseUrl = "https://cards.loanportal.example/credit-card" + replace + "&applyFromMobile=1";
                        break;
                }
                // For type "14" with redirect "/apply?id=7", this yields the base path plus
                // "/apply?id=7&applyFromMobile=1&enableDocUpload=1&utm_source=app_android&from_app=true".
                String url = baseUrl.isEmpty() ? "" : baseUrl + "&enableDocUpload=1&utm_source=app_android&from_app=true";
                webView.setWebViewClient(new WebViewClient());
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setJavaScriptEnabled(true);
                // SCROLLBARS_INSIDE_OVERLAY
                webView.setScrollBarStyle(0);
                // The last client set wins, so RedirectWebViewClient decides every navigation.
                webView.setWebViewClient(new RedirectWebViewClient());
                // The chrome client gets this fragment so it can store the upload callback and use
                // requestCode.
                webView.setWebChromeClient(new FileChooserChromeClient(this));
                if (!url.isEmpty()) {
                    FragmentActivity activity = getActivity();
                    // The dialog stays up until FileChooserChromeClient sees progress reach 100.
                    LoadingDialog.controller.showWithMessage(activity, false, "");
                    if (url.contains(".pdf")) {
                        webView.loadUrl(url);
                    } else {
                        webView.loadUrl(url);
                    }
                }
            }
        } else {
            MessageUtils.showSnackbarLong(getActivity(), getString(R.string.internet_not_available_error_message));
        }
        return inflate;
    }

    @Override
    public final void updateTilte() {
        // The host activity must be an AppCompatActivity or this cast throws; the title is set
        // only when an action bar exists.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.title_activity_permissions_needed);
        }
    }

    /**
     * Decides per navigation whether the WebView keeps loading. An exact exit-URL match finishes
     * the activity and consumes the load. A URL containing the second exit URL saves state but
     * still loads. All other URLs load normally.
     */
    public final class RedirectWebViewClient extends WebViewClient {

        /**
         * String overload; it follows the same steps as the WebResourceRequest overload, except
         * that on the second exit URL it also sends the rate-us broadcast.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false lets the WebView load the URL itself; this happens only when the
            // fragment has neither an activity nor an added state.
            if (CardApplyWebFragment.this.getActivity() == null && !CardApplyWebFragment.this.isAdded()) {
                return false;
            }
            // When the check fails, the load is consumed with true, so the page stays where it is
            // and a snackbar shows.
            if (!o_2.c(CardApplyWebFragment.this.getActivity())) {
                MessageUtils.showSnackbarLong(CardApplyWebFragment.this.getActivity(), CardApplyWebFragment.this.getString(R.string.internet_not_available_error_message));
                return true;
            }
            if (!TextUtils.isEmpty(CardApplyWebFragment.this.applyResponse.getRedirectString())) {
                url.contains(CardApplyWebFragment.this.applyResponse.getRedirectString());
            }
            if (!TextUtils.isEmpty(CardApplyWebFragment.this.applyResponse.getExit_url()) && url.equalsIgnoreCase(CardApplyWebFragment.this.applyResponse.getExit_url())) {
                // The session is saved before finish() so the lead models cleared in onCreateView
                // are stored.
                SessionManager.save(CardApplyWebFragment.this.applyHelper, CardApplyWebFragment.this.getActivity());
                if (CardApplyWebFragment.this.getActivity() instanceof PersonalLoanQuote) {
                    ((PersonalLoanQuote) CardApplyWebFragment.this.getActivity()).finishOnBack = true;
                    CardApplyWebFragment.sendRateUsBroadcast(CardApplyWebFragment.this);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // Event parameters come from the host activity's flow step, saved state and
                    // employment type.
                    hashMap.put(CardApplyWebFragment.this.getString(R.string.param_flow_complete), ((PersonalLoanQuote) CardApplyWebFragment.this.getActivity()).flowStep);
                    hashMap.put(CardApplyWebFragment.this.getString(R.string.param_saved_state), ((PersonalLoanQuote) CardApplyWebFragment.this.getActivity()).savedState);
                    if (((PersonalLoanQuote) CardApplyWebFragment.this.getActivity()).personalLoanRequest != null) {
                        hashMap.put(CardApplyWebFragment.this.getString(R.string.param_employment_type), ((PersonalLoanQuote) CardApplyWebFragment.this.getActivity()).personalLoanRequest.getEmployment_type_id());
                    } else {
                        // The employment type defaults to 1 when the activity holds no loan
                        // request.
                        hashMap.put(CardApplyWebFragment.this.getString(R.string.param_employment_type), 1);
                    }
                    ((MainApplication) CardApplyWebFragment.this.getActivity().getApplicationContext()).trackEvent(CardApplyWebFragment.this.getString(R.string.event_apply_clicked), hashMap);
                }
                // The cached card data is emptied before the activity closes.
                UserPrefs.putString(CardApplyWebFragment.this.getActivity(), "cc_cached_data", "");
                CardApplyWebFragment.this.getActivity().finish();
                return true;
            } else if (TextUtils.isEmpty(CardApplyWebFragment.this.applyResponse.getCcExitUrl2()) || !url.contains(CardApplyWebFragment.this.applyResponse.getCcExitUrl2())) {
                return false;
            } else {
                SessionManager.save(CardApplyWebFragment.this.applyHelper, CardApplyWebFragment.this.getActivity());
                if (CardApplyWebFragment.this.getActivity() instanceof PersonalLoanQuote) {
                    CardApplyWebFragment.sendRateUsBroadcast(CardApplyWebFragment.this);
                    ((PersonalLoanQuote) CardApplyWebFragment.this.getActivity()).finishOnBack = true;
                }
                // Returns false, so the WebView still loads this URL after state is saved.
                return false;
            }
        }

        /**
         * Request overload, called on newer WebView versions; it compares the request Uri as a
         * string.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            if (CardApplyWebFragment.this.getActivity() == null && !CardApplyWebFragment.this.isAdded()) {
                return false;
            }
            if (!o_2.c(CardApplyWebFragment.this.getActivity())) {
                MessageUtils.showSnackbarLong(CardApplyWebFragment.this.getActivity(), CardApplyWebFragment.this.getString(R.string.internet_not_available_error_message));
                return true;
            }
            // The Uri is turned into a string for each comparison below.
            Uri url = webResourceRequest.getUrl();
            if (!TextUtils.isEmpty(CardApplyWebFragment.this.applyResponse.getRedirectString())) {
                url.toString().contains(CardApplyWebFragment.this.applyResponse.getRedirectString());
            }
            // Same exact, case-insensitive match against the exit URL as in the String overload.
            if (!TextUtils.isEmpty(CardApplyWebFragment.this.applyResponse.getExit_url()) && url.toString().equalsIgnoreCase(CardApplyWebFragment.this.applyResponse.getExit_url())) {
                SessionManager.save(CardApplyWebFragment.this.applyHelper, CardApplyWebFragment.this.getActivity());
                if (CardApplyWebFragment.this.getActivity() instanceof PersonalLoanQuote) {
                    PersonalLoanQuote personalLoanQuote = (PersonalLoanQuote) CardApplyWebFragment.this.getActivity();
                    personalLoanQuote.finishOnBack = true;
                    CardApplyWebFragment.sendRateUsBroadcast(CardApplyWebFragment.this);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put(CardApplyWebFragment.this.getString(R.string.param_flow_complete), personalLoanQuote.flowStep);
                    hashMap.put(CardApplyWebFragment.this.getString(R.string.param_saved_state), personalLoanQuote.savedState);
                    if (personalLoanQuote.personalLoanRequest != null) {
                        hashMap.put(CardApplyWebFragment.this.getString(R.string.param_employment_type), personalLoanQuote.personalLoanRequest.getEmployment_type_id());
                    } else {
                        hashMap.put(CardApplyWebFragment.this.getString(R.string.param_employment_type), 1);
                    }
                    ((MainApplication) CardApplyWebFragment.this.getActivity().getApplicationContext()).trackEvent(CardApplyWebFragment.this.getString(R.string.event_apply_clicked), hashMap);
                }
                // The cached card data is emptied on exit, as in the String overload.
                UserPrefs.putString(CardApplyWebFragment.this.getActivity(), "cc_cached_data", "");
                CardApplyWebFragment.this.getActivity().finish();
                return true;
            } else if (TextUtils.isEmpty(CardApplyWebFragment.this.applyResponse.getCcExitUrl2()) || !url.toString().contains(CardApplyWebFragment.this.applyResponse.getCcExitUrl2())) {
                return false;
            } else {
                SessionManager.save(CardApplyWebFragment.this.applyHelper, CardApplyWebFragment.this.getActivity());
                if (CardApplyWebFragment.this.getActivity() instanceof PersonalLoanQuote) {
                    ((PersonalLoanQuote) CardApplyWebFragment.this.getActivity()).finishOnBack = true;
                }
                // This branch sets finishOnBack but sends no broadcast, and the load continues.
                return false;
            }
        }
    }
}
