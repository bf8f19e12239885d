/*
 * Bridges JavaScript to the native app as the React Native module named "Screen", so screens can
 * navigate natively, read and write stored user and session data, send analytics and drop-off
 * events, drive the in-app update flow, and get credit-profile, score and offer data as JSON
 * strings. Nearly every method works on the activity the bridge reports as current, so calls
 * assume a foreground activity. Results go back through a Promise, a Callback, a blocking
 * synchronous return, or an "EventReminder" device event. An activity-result listener, registered
 * in the constructor, turns update-flow results into analytics clicks. It also refetches the
 * credit profile through callCreditReportAPI, which pushes the new profile into the
 * activity-scoped UserAlertsViewModel.
 */
package com.melveTix.reactNative.rnmodules;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalsania.main.base.Models.LeadIdModel;
import com.jalsania.main.base.utils.CustomTabHelper;
import com.jalsania.main.base.utils.DeviceInfo;
import com.jalsania.main.base.utils.MessageUtils;
import com.jalsania.main.base.utils.SessionManager;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.dropoff.DropoffEventManager;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.core.models.AppJourneys;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.core.network.downloader.FileDownloader;
import com.pb.core.sso.models.config.Configuration;
import com.pb.core.utils.JsonBundleConverter;
import com.pb.core.utils.Logger;
import com.pb.module.bureau.BureauUtils;
import com.pb.util.NavigationUtils;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.melveTix.modules.advisory.model.AdvisoryPaymentModelUtmDataV2;
import com.melveTix.modules.bureau.OffersClickManager;
import com.melveTix.modules.bureau.models.CCDetails;
import com.melveTix.modules.bureau.utils.ProductOffer;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;
import com.melveTix.modules.myAccount.model.CommonUserDataRN;
import com.melveTix.modules.rentaRia.ui.activity.RentariaDownloadActivity;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.calralia.base.model.ApiCacheResponse;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;
import com.calralia.paisabazar.calvafen.activity.ThirdPartyTc;
import com.calralia.paisabazar.calvafen.downloadReport.DownloadReportManager;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileV1;
import com.calralia.paisabazar.calvafen.model.v1.CollectionsPaymentPlan;
import com.calralia.paisabazar.calvafen.model.v1.EvreRo;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditReportInformation;
import com.calralia.paisabazar.calvafen.model.v1.CreditScoreV1;
import com.calralia.paisabazar.calvafen.model.v1.LastPaymentDetails;
import com.calralia.paisabazar.calvafen.model.v1.ReferalData;
import com.calralia.paisabazar.calvafen.model.v1.ReferalInfo;
import com.calralia.paisabazar.calvafen.model.v1.ReportInformationV1;
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1;
import com.calralia.paisabazar.calvafen.model.v1.UtmData;
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo;
import com.calralia.paisabazar.digitalgold.DigitalGoldRnActivity;
import com.calralia.paisabazar.homeloan.model.HlPq1RequestReact;
import com.calralia.paisabazar.myaccount.model.FaqModel;
import com.calralia.paisabazar.myaccount.model.SupportApiResponseModel;
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel;
import com.calralia.paisabazar.myaccount.model.offers.ProductModel;
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel;
import com.calralia.paisabazar.myaccount.model.offers.QuoteModel;
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel;
import com.calralia.paisabazar.myaccount.ui.activity.MyAccountRnActivity;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

import app.analytics.AnalyticsEvent;
import app.analytics2.BranchParser;
import bureau.controller.BureauController;
import cache.ApiCacheDao;
import downloadprogress.DownloadCallback;
import app.calvafen.sort.ScoreDateAscComparator;
import app.sync2.AccountSyncer;
import crypto.HashSigner;
import app.database.dao.BureauFlowController;
import app.event.MapEventEighth;
import app.event.MapEventFifth;
import app.event.MapEventFirst;
import app.event.MapEventFourth;
import app.event.MapEventNinth;
import app.event.MapEventSecond;
import app.event.MapEventSeventh;
import app.event.MapEventSixth;
import app.event.MapEventThird;
import crypto.AesCipher;
import app.analytics.AnalyticsEventFactory;
import app.database.dao.BureauFlowController;
import app.remoteconfig.PrefsHelper;
import io.ExtraInfoError;
import launcher.ReactNativeLauncher;
import app.ui.loading.LoadingDialog;
import app.login.intent.LoginIntentBuilder;
import firestore.support.FirestoreSupport;
import app.session.prefs.UserPrefs;
import app.credit.observers.CreditPromoFragment;
import cynevo.CyneVo;
import app.bureau.BureauDataManager;
import security.ApiShieldConfig;
import app.sso2.ConfigModule;
import app.sso2.SsoPrefs;
import app.util4.CommonUtils;
import tasks.LogStartTask;
import app.analytics.AnalyticsParams;
import app.update.UpdateController;
import calvafen.alerts.UserAlertsViewModel;
import webview.DefaultModuleHandlerFactory;



import io.jsonwebtoken.SignatureAlgorithm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;






import org.json.JSONException;
import org.json.JSONObject;





public class ActivityModule extends ReactContextBaseJavaModule {
    private static final String TAG = "ActivityModule";
    /**
     * Static, so it is shared by every instance of the module. finishWithName sets it,
     * openGoldToClaim resets it, and getClosedView returns it. It stays null until one of the
     * first two runs.
     */
    private static String closedView;
    private Promise mPickerPromise;
    /**
     * Held in a field so the lambda passed to observeForever can remove itself once the first
     * successful result arrives. Each callCreditReportAPI call overwrites it with a new observer.
     */
    private Observer<ApiResult<BaseResponse<CreditProfileResponse>>> creditReportObserver = null;

    /**
     * Receives results of activities started through the React context and dispatches them on
     * requestCode. The three branches are exclusive, so a 111 or 223 result never reaches the
     * payment check.
     */
    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public final void onActivityResult(
                final Activity activity,
                final int requestCode,
                final int resultCode,
                final Intent intent) {
            // The OK and cancelled outcomes become app-update button-click analytics with labels
            // "update" and "noThanks". Any other result code for this request sends nothing.
            if (requestCode == 111) {
                if (resultCode == Activity.RESULT_OK) {
                    sendAppUpdateButtonClickEvent("update");
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    sendAppUpdateButtonClickEvent("noThanks");
                }
            } else if (requestCode == 223) {
                // This request code reloads the credit report whatever the result code or intent.
                // Posting to a Handler on the calling thread defers the reload until the result
                // dispatch has returned.
                new Handler().post(ActivityModule.this::reloadCreditReport);
            } else {
                // For every other request code, a reload happens only when the returned intent
                // carries IS_PAYMENT_SUCCESSFUL as true, which finishWithPaymentStatus sets. A
                // null intent or a missing extra counts as false.
                if (intent != null && intent.getBooleanExtra("IS_PAYMENT_SUCCESSFUL", false)) {
                    new Handler().post(ActivityModule.this::reloadCreditReport);
                }
            }
        }

    };


    public ActivityModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The listener must be registered here, once per module instance, or activity results
        // would never reach the update analytics or the credit-report reload.
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    /**
     * The headers argument must be a JSON object of string pairs, which Gson turns into a map. The
     * downloader saves the file at url under fileName. When a content uri comes back, it is opened
     * with a VIEW intent typed as a PDF.
     */
    @ReactMethod
    private void downloadFile(final String url, final String fileName, String headers) {
        HashMap map = (HashMap) new Gson().fromJson(headers, new TypeToken<HashMap<String, String>>() {
        }.getType());
        FileDownloader downloader = new FileDownloader();
        Activity activity = this.getCurrentActivity();
        // A null uri means nothing is opened. The context is read again when the callback fires,
        // so it is the activity current at the end of the download, not the one captured at the
        // start.
        DownloadCallback callback = uri -> {
            if (uri != null) {
                Context context = this.getCurrentActivity();
                Intent intent = new Intent("android.intent.action.VIEW");
                // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the viewer app
                // read the returned content uri.
                intent.setFlags(1);
                intent.setDataAndType(uri, "application/pdf");

                // A missing viewer app and any other launch failure each show a long snackbar,
                // with two different string resources.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException notFoundException) {
                    MessageUtils.showSnackbarLong(context, context.getString(2131887928));
                } catch (Exception exception) {
                    MessageUtils.showSnackbarLong(context, context.getString(2131887069));
                }
            }
        };
        // downloadUrl and the headers must be set on the downloader before
        // requestDownloadAndSaveFile, which starts the work.
        downloader.downloadUrl = url;
        downloader.setHeaders(map);
        downloader.requestDownloadAndSaveFile(activity, callback, fileName, null, null);
    }

    /**
     * Walks the credit profile to the quote list under the "COLLECTIONS" cross-sell product and
     * returns null if any link on that path is null. The quote objects are changed in place, so
     * the same instances held in the profile gain the logo URLs too.
     */
    private List<QuoteModel> getUpdatedQuoteList(CreditProfileResponse creditProfileResponse) {
        ProductModel productModel;
        QuoteDetailModel quoteDetailModel;
        List<QuoteModel> mQuoteModelList = null;
        if(creditProfileResponse!=null&&creditProfileResponse.getCreditRectificationEligibilty()!=null&&creditProfileResponse.getCreditRectificationEligibilty().getCrosssellable()!=null){
            if((productModel=creditProfileResponse.getCreditRectificationEligibilty().getCrosssellable().getProducts().getProduct().get("COLLECTIONS"))!=null&&(quoteDetailModel=productModel.getQuoteDetails())!=null){
                mQuoteModelList=quoteDetailModel.getQuoteList();
            }

        }
        if(mQuoteModelList!=null){
            // For each quote, the bank logo URL is built from its institution id, with an empty id
            // standing in when the id is null.
            for (int i=0;i<mQuoteModelList.size();i++){
                mQuoteModelList.get(i).setBankLogoUrl(util.AppUtil.getBankLogoUrl(mQuoteModelList.get(i).getInstitutionId()!=null?mQuoteModelList.get(i).getInstitutionId():""));
                String bureau = "";
                // The first bureau entry whose current score has the quote's application id wins.
                // For example, quote application id "A1" matching an entry of type " ABC " gives
                // bureau "abc".
                for (BureauDetail bureauDetail: creditProfileResponse.getBureauList()) {
                        if(bureauDetail.getResponse()!=null &&
                                bureauDetail.getResponse().getCreditReportInformation() !=null &&
                                bureauDetail.getResponse().getCreditReportInformation().getScore()!=null &&
                                bureauDetail.getResponse().getCreditReportInformation().getScore().getCurrent()!=null &&
                                bureauDetail.getResponse().getCreditReportInformation().getScore().getCurrent().getApplicationId()!=null &&
                                mQuoteModelList.get(i).getApplicationId()!=null &&
                                mQuoteModelList.get(i).getApplicationId().equals(bureauDetail.getResponse().getCreditReportInformation().getScore().getCurrent().getApplicationId())){
                            bureau = bureauDetail.getCalvaFenType().toLowerCase().trim();
                            break;
                        }
                }
                // If no bureau entry matches, bureau stays blank and the URL is still built.
                mQuoteModelList.get(i).setBureauLogoUrl("https://reports.finserve.example/images/bureau_partners/"+bureau+"-logo.png");

            }
        }

        return mQuoteModelList;
    }


    /**
     * Runs on every emission of the install-status LiveData observed in checkUpdateAvailableAsync.
     * It resolves the JavaScript promise and also broadcasts the same status string as an
     * "EventReminder" event, so listeners hear later changes as well.
     */
    private void resolveUpdateStatus(final Promise promise, final Integer status) {
        String s;
        if (status == 1) {
            s = "";
        } else if (status == 2) {
            s = "";
        } else if (status == 3) {
            s = "";
        } else if (status == 5) {
            s = "";
        } else if (status == 6) {
            s = "";
        } else {
            s = "";
        }
        promise.resolve(s);
        final WritableMap map = Arguments.createMap();
        map.putString("status", s);
        sendEvent(getReactApplicationContext(), "EventReminder", map);
    }

    /**
     * Must run on the main thread, because LiveData.observe requires it, so checkUpdateAvailable
     * reaches it through runOnUiThread. The activity is cast to LifecycleOwner, so the observer is
     * dropped when that activity is destroyed.
     */
    private void checkUpdateAvailableAsync(Activity activity, Promise promise) {
        UpdateController updateController = UpdateController.Companion.getInstance();
        // The UpdateController singleton is created lazily: a fast unlocked check, then a second
        // check under the class lock, so two racing callers create and publish only one instance.
        if (updateController == null) {
            synchronized (UpdateController.class) {
                updateController = UpdateController.Companion.getInstance();
                if (updateController == null) {
                    updateController = new UpdateController(activity);
                    UpdateController.Companion.setInstance(updateController);
                }
            }
        }
        updateController.getInstallStatus().observe((LifecycleOwner) activity,
                status -> resolveUpdateStatus(promise, status));
    }

    /**
     * Prefers the profile held by the UserAlertsViewModel scoped to the current activity. It falls
     * back to BureauDataManager's cached value when that is null, or when the cast or the lookup
     * throws, for example when the activity is not an AppCompatActivity.
     */
    private void resolveBureauReportStatus(Promise promise) {
        CreditProfileResponse creditProfileResponse;
        try {
            creditProfileResponse = new ViewModelProvider((AppCompatActivity) this.getCurrentActivity()).get(UserAlertsViewModel.class).getCreditProfileLiveData().getValue();
            if (creditProfileResponse == null) {
                creditProfileResponse = BureauDataManager.instance.getCreditProfile().getValue();
            }
        } catch (Exception e) {
            creditProfileResponse = BureauDataManager.instance.getCreditProfile().getValue();
        }

        // A found profile is resolved as a full Gson JSON string. With none, the promise is
        // rejected with code "API Response Not Available".
        if (creditProfileResponse != null) {
            creditProfileResponse.setBureauList(creditProfileResponse.getBureauList());
            promise.resolve(new Gson().toJson(creditProfileResponse));
        } else {
            promise.reject("API Response Not Available", "OffersNotAvailable");
        }

    }

    /**
     * The three offer resolvers share one pattern. No cached cross-sell response rejects with
     * "Response not available". An empty filtered list rejects with "OffersNotAvailable".
     * Otherwise the list is resolved as a JSON array string. They are static because they use no
     * module state.
     */
    private static void resolveCuratedOffers(Promise promise) {
        CrossellModel crossellModel;
        if ((crossellModel = BureauDataManager.instance.getCrossSellOffers().getValue()) != null) {
            ArrayList<ProductOffer> crossSellOffersList = app.bureau.BureauOffers.from(crossellModel).getCuratedOffers();
            if (!crossSellOffersList.isEmpty()) {
                promise.resolve(new Gson().toJson(crossSellOffersList));
            } else {
                promise.reject("OffersNotAvailable", "OffersNotAvailable");
            }
        } else {
            promise.reject("Response not available", "ActivityModule Offer fetch Error");
        }

    }

    /**
     * Same flow as resolveCuratedOffers, but filtered to the insurance offers of the cached
     * cross-sell response.
     */
    private static void resolveInsuranceOffers(Promise promise) {
        CrossellModel crossellModel;
        if ((crossellModel = BureauDataManager.instance.getCrossSellOffers().getValue()) != null) {
            ArrayList<ProductOffer> insuranceOffersList = app.bureau.BureauOffers.from(crossellModel).getInsuranceOffers();
            if (!insuranceOffersList.isEmpty()) {
                String insuranceJson = new Gson().toJson(insuranceOffersList);
                promise.resolve(insuranceJson);
            } else {
                promise.reject("OffersNotAvailable", "OffersNotAvailable");
            }
        } else {
            promise.reject("Response not available", "ActivityModule Offer fetch Error");
        }

    }

    /**
     * Same flow again, filtered to the pre-approved offers.
     */
    private static void resolvePcoOffers(Promise promise) {
        CrossellModel crossellModel;
        if ((crossellModel = BureauDataManager.instance.getCrossSellOffers().getValue()) != null) {
            ArrayList<ProductOffer> pcoOfferList = app.bureau.BureauOffers.from(crossellModel).getPreApprovedOffers();
            if (!pcoOfferList.isEmpty()) {
                String pcoJson = new Gson().toJson(pcoOfferList);
                promise.resolve(pcoJson);
            } else {
                promise.reject("OffersNotAvailable", "OffersNotAvailable");
            }
        } else {
            promise.reject("Response not available", "ActivityModule Offer fetch Error");
        }

    }

    /**
     * Mirrors the click manager's loading state into a loading dialog. The observer detaches only
     * after it has seen true and then false. An initial false emission therefore keeps it attached
     * for the coming load cycle.
     */
    private void handleBureauOfferClickAsync(OffersClickManager manager) {
        Observer listener = new Observer() {
            public boolean loaderShown = false;

            @Override
            public final void onChanged(Object dataState) {
                // A true value shows the dialog on the activity current at that moment and records
                // that a loader was shown.
                if ((Boolean) dataState) {
                    loaderShown = true;
                    Activity activity = ActivityModule.this.getCurrentActivity();
                    LoadingDialog.controller.showWithMessage(activity, false, "");
                } else {
                    LoadingDialog.dismissLoading();
                    if (loaderShown) {
                        loaderShown = false;
                        manager.getLoadingState().removeObserver(this);
                    }
                }
            }
        };
        // The observer is bound to the current activity's lifecycle, so the cast requires an
        // AppCompatActivity, and the observer is also dropped when that activity is destroyed.
        manager.getLoadingState().observe(
                (AppCompatActivity) ActivityModule.this.getCurrentActivity(), listener
        );
    }



    /**
     * Builds the params map with category upgradeApp, action clicked, the given label and screen
     * name mfDashboard. It then routes a "buttonClick" event under the MF product through
     * AnalyticsManager, with the current activity.
     */
    private void sendAppUpdateButtonClickEvent(String label) {
        final HashMap params = FirestoreSupport.mapOfPairs(
                "category",
                "upgradeApp", "action", "clicked"
        );
        params.put("label", label);
        params.put(
                "screenName",
                "mfDashboard"
        );
        final AnalyticsEvent event = AnalyticsEventFactory.create(
                Product.MF.getProduct(),
                "buttonClick",
                params
        );
        AnalyticsManager.INSTANCE.routeEvent(event, this.getCurrentActivity());
    }

    /**
     * Triggers a fresh credit-profile API call and posts the first successful response into the
     * activity-scoped UserAlertsViewModel. The view model is looked up before the fetch, so the
     * current activity must be an AppCompatActivity at call time.
     */
    public void callCreditReportAPI() {
        final UserAlertsViewModel viewModel = new ViewModelProvider((AppCompatActivity) this.getCurrentActivity()).get(UserAlertsViewModel.class);
        final LiveData data = BureauDataManager.instance.fetchCreditProfileWithApi();
        // observeForever is needed because the module is not a lifecycle owner. The field is
        // assigned as part of the argument expression, before registration, so the lambda can
        // later remove exactly this observer.
        data.observeForever(creditReportObserver = result -> {
            // Only a Success result is handled. Other ApiResult states leave the observer
            // attached, waiting for a later Success.
            if (result instanceof ApiResult.Success) {
                final BaseResponse response = (BaseResponse) ((ApiResult.Success) result).getData();
                // A successful call with an empty body is not posted, but the observer is still
                // removed below, so no retry happens.
                if (response != null && response.getResponse() != null) {
                    viewModel.postCreditProfile((CreditProfileResponse) response.getResponse());
                }
                if (creditReportObserver != null) {
                    data.removeObserver(creditReportObserver);
                }

            }

        });
    }

    /**
     * Starts an update check, then observes install status on the UI thread, which resolves the
     * promise and emits an "EventReminder" event. With no current activity it resolves "0"
     * straight away.
     */
    @ReactMethod
    public void checkUpdateAvailable(Promise promise) {
        final Activity activity = this.getCurrentActivity();
        if (activity != null) {
            UpdateController updateController = UpdateController.Companion.getInstance();
            if (updateController == null) {
                synchronized (UpdateController.class) {
                    updateController = UpdateController.Companion.getInstance();
                    if (updateController == null) {
                        updateController = new UpdateController(activity);
                        UpdateController.Companion.setInstance(updateController);
                    }
                }
            }
            updateController.checkUpdate();
            activity.runOnUiThread(() -> checkUpdateAvailableAsync(activity, promise));
        } else {
            promise.resolve("0");
        }

    }

    /**
     * "clipboard" is the Context.CLIPBOARD_SERVICE name. Clearing only runs on API 28 or higher,
     * where ClipboardManager.clearPrimaryClip exists, and only when a clip is present.
     */
    @ReactMethod
    public void clearPrimaryClip() {
        ClipboardManager clipboard = (ClipboardManager) this.getCurrentActivity().getSystemService("clipboard");
        if (Build.VERSION.SDK_INT >= 28 && clipboard != null && clipboard.getPrimaryClip() != null) {
            clipboard.clearPrimaryClip();
        }

    }

    /**
     * Passes the ciphertext and key to HashSigner.decrypt and resolves with its result. Exceptions
     * are caught and their stack trace printed.
     */
    @ReactMethod
    public void decrptData(String encrypted, String key, Promise promise) {
        try {
            promise.resolve(HashSigner.decrypt(encrypted, key));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the score list for the given bureau type. It does nothing when the list is empty or
     * no activity is current. Otherwise it hands the list, as JSON, to the report downloader on
     * the main looper.
     */
    @ReactMethod
    public void downloadReport(final int type) {
        final ArrayList list = BureauUtils.getScoreList(type);
        if (list.size() > 0 && this.getCurrentActivity() != null) {
            (new Handler(Looper.getMainLooper())).post(() -> {
                // Same lazy double-checked creation as for UpdateController, here for the
                // DownloadReportManager singleton.
                DownloadReportManager manager = DownloadReportManager.instance;
                if (manager == null) {
                    synchronized (DownloadReportManager.class) {
                        manager = DownloadReportManager.instance;
                        if (manager == null) {
                            manager = new DownloadReportManager();
                            DownloadReportManager.instance = manager;
                        }
                    }
                }
                manager.callDownloadReport(type, new Gson().toJson(list), this.getCurrentActivity(), false);
            });
        }

    }

    /**
     * Counterpart of decrptData: resolves HashSigner.encrypt of the given text with the key, and
     * prints the stack trace on failure.
     */
    @ReactMethod
    public void encrptData(String encrypted, String key, Promise promise) {
        try {
            promise.resolve(HashSigner.encrypt(encrypted, key));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Besides closing the current activity, turns a pending step-up flag into a one-time request
     * to show the rating widget on finish.
     */
    @ReactMethod
    public void finish() {
        if (this.getCurrentActivity() != null) {
            AppPrefs prefs = AppPrefs.instance;
            // Both the stored step-up flag (set by onStepUpApplied) and the remote sbmApplied
            // setting must be true. Clearing the flag afterwards stops later finishes from
            // scheduling the widget again.
            if (prefs.getStepUpApplied() && AppRemoteConfig.INSTANCE.getRatingWidgetConfiguration().sbmApplied) {
                prefs.setShowRatingWidgetOnFinish(true);
                prefs.setStepUpApplied(false);
            }
            this.getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void finishWithName(String name) {
        // Records which view is being closed before finishing, so JavaScript can read it back
        // through getClosedView. The value is set even when no activity is current.
        closedView = name;
        if (this.getCurrentActivity() != null) {
            this.getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void finishWithPaymentStatus(Boolean isSuccess, String journey) {
        if (!journey.isEmpty()) {
            HashMap paymentData;
            paymentData = (HashMap) (new Gson()).fromJson(journey, (new TypeToken<HashMap<String, String>>() {
            }).getType());
        }
        // The launching activity sees RESULT_OK with IS_PAYMENT_SUCCESSFUL. If that result reaches
        // this module's listener under a request code other than 111 or 223, a true value reloads
        // the credit report.
        final Intent intent = new Intent();
        intent.putExtra("IS_PAYMENT_SUCCESSFUL", isSuccess);
        this.getCurrentActivity().setResult(Activity.RESULT_OK, intent);
        // This goes through finish(), so the step-up rating logic also runs here.
        this.finish();
    }

    @ReactMethod
    public void generateVisitIdFromProduct(String product, UtmInfo utmInfo, String gclid, Promise promise) {
        Activity activity = this.getCurrentActivity();
        // Delegates to the Kotlin extension only when the current activity is an
        // AppCompatActivity. The instanceof test also rules out null.
        if (activity != null && activity instanceof AppCompatActivity) {
            ActivityModuleExtnsKt.generateVisitId(product, utmInfo, gclid, promise);
        }
    }

    @ReactMethod
    public void getAuthToken(Promise promise) {
        try {
            // The token claims are the stored bureau customer UUID and the customer id.
            String customerUuid = UserPrefs.getString(this.getCurrentActivity(), "bureau_customer_id");
            String customerId = UserPrefs.getCustomerId(this.getCurrentActivity());
            HashMap claims = new HashMap<>();
            claims.put("customerId", customerId);
            claims.put("customerUUID", customerUuid);
            // The signing key is not in the tree (empty here), so Keys rejects it and nothing resolves.
            java.security.Key key = io.jsonwebtoken.security.Keys.hmacShaKeyFor("".getBytes());
            SignatureAlgorithm algorithm = SignatureAlgorithm.HS256;
            // Signed with HS256 and stamped with a fixed epoch-millisecond issued-at constant
            // instead of the current time.
            promise.resolve(io.jsonwebtoken.Jwts.builder().setClaims(claims).setIssuedAt(new Date(1542196428369L)).signWith(key, algorithm).compact());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void getBureauOffersJson(Promise promise) {
        // The cast happens before the null check. Casting null is allowed, so a missing activity
        // just skips the delegation.
        final AppCompatActivity activity = (AppCompatActivity) this.getCurrentActivity();
        if (activity != null) {
            ActivityModuleExtnsKt.getBureauOffersJson(activity, promise);
        }

    }

    /**
     * Hops to the UI thread, because resolveBureauReportStatus uses ViewModelProvider and reads
     * LiveData. With no current activity, nothing runs.
     */
    @ReactMethod
    public void getBureauReportStatus(final Promise promise) {
        if (this.getCurrentActivity() != null) {
            this.getCurrentActivity().runOnUiThread(() -> resolveBureauReportStatus(promise));
        }

    }

    /**
     * Chooses the card or loan URI from remote config by isCard, and resolves it when it is
     * non-empty. An empty value rejects with code "1".
     */
    @ReactMethod
    public void getCoronaUriIfEligible(boolean isCard, Promise promise) {
        if (isCard) {
            if (!AppRemoteConfig.INSTANCE.getCoronaCardsUri().isEmpty()) {
                promise.resolve(AppRemoteConfig.INSTANCE.getCoronaCardsUri());
            } else {
                promise.reject("1", "Nothing");
            }
        } else {
            if (!AppRemoteConfig.INSTANCE.getCoronaLoansUri().isEmpty()) {
                promise.resolve(AppRemoteConfig.INSTANCE.getCoronaLoansUri());
            } else {
                promise.reject("1", "Nothing");
            }
        }

    }

    /**
     * Same UI-thread hop as getBureauReportStatus, serving curated offers.
     */
    @ReactMethod
    public void getCuratedOffers(final Promise promise) {
        if (this.getCurrentActivity() != null) {
            this.getCurrentActivity().runOnUiThread(() -> resolveCuratedOffers(promise));
        }

    }

    /**
     * Encrypts the string with AES in CBC mode, using the key and IV held as Base64 strings on
     * AesCipher, and resolves the Base64 ciphertext. A null input, or any crypto or encoding
     * failure, resolves null.
     */
    @ReactMethod
    public void getEncyptedValueForString(String stringValue, Promise promise) {
        // The AesCipher instance is created with the current activity before its static aesKey and
        // initVector fields are read.
        new AesCipher(this.getCurrentActivity());
        if (stringValue != null) {
            String aes = AesCipher.decodeBase64(AesCipher.aesKey);
            String ivStr = AesCipher.decodeBase64(AesCipher.initVector);

            try {
                // Pads with underscores up to the next AES block boundary
                int padding = 16 - stringValue.getBytes("UTF-8").length % 16;
                // Padding is counted in UTF-8 bytes and is never zero. A 20-byte input gets 16 - 4
                // = 12 underscores (32 bytes). An exact 16-byte input gets a full extra block of
                // 16.
                for (int index = 0; index < padding; ++index) {
                    stringValue = stringValue + "_";
                }

                IvParameterSpec ivParamSpec = new IvParameterSpec(ivStr.getBytes("UTF-8"));
                SecretKeySpec keySpec = new SecretKeySpec(aes.getBytes("UTF-8"), "AES");
                // NoPadding is usable only because the underscore loop already made the byte
                // length a multiple of 16. Otherwise doFinal would throw
                // IllegalBlockSizeException.
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, keySpec, ivParamSpec);
                byte[] byteEncValue = cipher.doFinal(stringValue.getBytes("UTF-8"));
                // Flag 0 is Base64.DEFAULT, which wraps output lines at 76 characters and ends
                // with a newline, so JavaScript receives those line breaks.
                stringValue = new String(Base64.encode(byteEncValue, 0));
            } catch (IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                e.printStackTrace();
                stringValue = null;
            }
        }

        promise.resolve(stringValue);
    }

    @ReactMethod
    public void getFilePath(String filePath, Promise promise) {
        if (TextUtils.isEmpty(filePath)) {
            promise.reject("E_RNThumnail_ERROR", "File path can not be null");
        } else {
            String filePathWithoutFile = filePath.replace("file://", "");
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(filePathWithoutFile);
            // Grabs the frame at 1,000,000 microseconds (one second). Option 2 is
            // MediaMetadataRetriever.OPTION_CLOSEST_SYNC, the nearest sync frame.
            Bitmap image = mediaMetadataRetriever.getFrameAtTime(1000000L, 2);
            // Thumbnails go into a "thumb" folder under the external storage root, created on
            // first use.
            String thumbnailPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/thumb";

            try {
                File thumbFolder = new File(thumbnailPath);
                if (!thumbFolder.exists()) {
                    thumbFolder.mkdirs();
                }

                // The random UUID in the name keeps repeated calls from overwriting earlier
                // thumbnails.
                String thumbpath = "thumb-" + UUID.randomUUID().toString() + ".jpeg";
                File thumb = new File(thumbnailPath, thumbpath);
                thumb.createNewFile();
                OutputStream outputStream = new FileOutputStream(thumb);
                // A null frame makes this line throw inside the try, so it ends up as an
                // "E_RNThumnail_ERROR" rejection like any I/O failure.
                image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                WritableMap map = Arguments.createMap();
                map.putString("path", "file://" + thumbnailPath + "/" + thumbpath);
                map.putDouble("width", image.getWidth());
                map.putDouble("height", image.getHeight());
                promise.resolve(map);
            } catch (Exception e) {
                Log.e("E_RNThumnail_ERROR", e.getMessage());
                promise.reject("E_RNThumnail_ERROR", e);
            }

        }
    }



    @ReactMethod
    public void getGlssKey(String productType, Promise promise) {
        Objects.requireNonNull(productType);
        // A null productType throws from requireNonNull. A non-empty value uses the Configuration
        // held in AccountSyncer's token field. An empty one uses the one in authCode. That
        // Configuration and the current activity feed ConfigModule.createToken.
        Configuration configuration = !productType.equals("")
                ? (Configuration) AccountSyncer.getInstance().token
                : (Configuration) AccountSyncer.getInstance().authCode;
        promise.resolve(ConfigModule.createToken(getCurrentActivity(), configuration));
    }

    /**
     * Same UI-thread hop as getCuratedOffers, serving insurance offers.
     */
    @ReactMethod
    public void getInsuranceOffers(final Promise promise) {
        if (this.getCurrentActivity() != null) {
            this.getCurrentActivity().runOnUiThread(() -> resolveInsuranceOffers(promise));
        }

    }

    /**
     * Resolves a JSON array with at most two scores for one bureau: the current score first, then
     * the first previous score in ScoreDateAscComparator order. bureauType is an index into the
     * bureau list, so it must be within its bounds.
     */
    @ReactMethod
    public void getLastTwoBureauScores(int bureauType, Promise promise) {
        CreditProfileResponse creditProfileResponse = BureauDataManager.instance.getCreditProfile().getValue();
        Object scoresResult = null;
        if (creditProfileResponse != null) {
            ReportInformationV1 reportInformation = creditProfileResponse.getBureauList().get(bureauType).getResponse();
            CreditReportInformation creditReportInformation;
            CreditScoreV1 score;
            if (reportInformation != null && (creditReportInformation = reportInformation.getCreditReportInformation()) != null) {
                score = creditReportInformation.getScore();
            } else {
                score = null;
            }

            LinkedHashMap<String, ScoreV1> previous;
            Collection previousValues;
            ScoreV1[] previousScores;
            // The previous scores are a map of ScoreV1 values. Their values are copied into an
            // array so they can be sorted with the Kotlin comparator helper.
            if (score != null && (previous = score.getPrevious()) != null && (previousValues = previous.values()) != null) {
                previousScores = (ScoreV1[]) previousValues.toArray(new ScoreV1[0]);
            } else {
                previousScores = null;
            }

            List sortedScores;
            if (previousScores != null) {
                sortedScores = kotlin.collections.ArraysKt.sortedWith(previousScores, new ScoreDateAscComparator<>());
            } else {
                sortedScores = null;
            }

            if (score != null) {
                scoresResult = score.getCurrent();
            }

            ArrayList scores = new ArrayList<>();
            if (scoresResult != null) {
                scores.add(scoresResult);
            }

            if (sortedScores != null && !sortedScores.isEmpty()) {
                ScoreV1 previousScore = (ScoreV1) sortedScores.get(0);
                if (previousScore != null) {
                    scores.add(previousScore);
                }
            }

            // Once a profile exists, scoresResult becomes a list, never null. A profile with no
            // scores therefore resolves "[]". Only a missing profile reaches the rejection below.
            scoresResult = scores;
        }

        if (scoresResult == null) {
            promise.reject("Bureau", "No Score change");
            return;
        }
        promise.resolve(new Gson().toJson(scoresResult));
    }

    @ReactMethod
    public void getMfUserToken(Promise promise) {
        promise.resolve(UserPrefs.getString(this.getCurrentActivity(), "MFUSERTOKEN"));
    }

    /**
     * The session id comes from the loaded SessionManager session, given this device's Android id.
     */
    @ReactMethod
    public void getNewSessionID(Promise promise) {
        promise.resolve(
                SessionManager.load(this.getCurrentActivity()).getSession().getSessionId(
                        DeviceInfo.getInstance(this.getCurrentActivity()).androidId
                )
        );
    }

    @ReactMethod
    public void getNewUUID(Promise promise) {
        promise.resolve(UUID.randomUUID().toString());
    }

    @ReactMethod
    public void getPcoOffers(final Promise promise) {
        if (this.getCurrentActivity() != null) {
            this.getCurrentActivity().runOnUiThread(() -> resolvePcoOffers(promise));
        }

    }

    /**
     * Same digest as md5 further down, but failures are caught and rejected with
     * "CODE"/"REJECTED".
     */
    @ReactMethod
    public void getPlHash(String data, Promise promise) {
                try {
                    String hash_token = BureauFlowController.digestHex(data);
                    promise.resolve(hash_token);
                } catch (Exception e) {
                    e.printStackTrace();
                    promise.reject("CODE", "REJECTED");
                }
    }

    @ReactMethod
    public void getPreviousScreen(Promise promise) {
        // Returns the static owner id kept by AnalyticsParams, which this module does not set.
        promise.resolve(AnalyticsParams.ownerId);
    }

    /**
     * Gathers visitor, HOME-journey visit, customer and device ids into one map for JavaScript.
     */
    @ReactMethod
    public void getPuckarDetails(String pageId, Promise promise) {
        WritableMap details = Arguments.createMap();
        String visitorId = UserPrefs.getString(this.getCurrentActivity(), "VISITOR_ID_BUREAU");
        String visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney());
        String customerId = UserPrefs.getString(this.getCurrentActivity(), "bureau_customer_id");
        String deviceId;
        if (this.getCurrentActivity() != null) {
            // The device id is Settings.Secure ANDROID_ID, or an empty string when no activity is
            // current.
            deviceId = Settings.Secure.getString(this.getCurrentActivity().getContentResolver(), "android_id");
        } else {
            deviceId = "";
        }

        details.putString("visitorId", visitorId);
        details.putString("visitId", visitId);
        details.putString("customerId", customerId);
        details.putString("deviceId", deviceId);
        // pageId must be a valid UUID string. UUID.fromString throws IllegalArgumentException
        // otherwise, before the promise is resolved. A valid one comes back in canonical
        // lower-case form.
        details.putString("pageUrl", (UUID.fromString(pageId)).toString());
        promise.resolve(details);
    }

    /**
     * Passes the stored rate-us count to the callback, or 0 when no activity is current or nothing
     * is stored. The value is read and later changed by incrementRateUsCount.
     */
    @ReactMethod
    public void getRateUsCount(Callback callback) {
        Object[] args = new Object[1];
        Activity activity = this.getCurrentActivity();
        int count = 0;
        if (activity != null) {
            count = UserPrefs.getPreferences(activity).getInt("rate_us_count", 0);
        }

        args[0] = count;
        callback.invoke(args);
    }

    /**
     * Returns the stored referral voucher and referrer details as a JSON string. It does nothing
     * when no activity is current.
     */
    @ReactMethod
    public void getReferalData(Promise promise) {
        Activity activity = this.getCurrentActivity();
        if (activity == null) {
            return;
        }

        String voucher = UserPrefs.getString(activity, "referal_voucher");
        String refererId = UserPrefs.getString(activity, "pb_refererId");
        String emailId = UserPrefs.getString(activity, "referer_email");
        String mobileNo = UserPrefs.getString(activity, "referer_mobile");
        JSONObject referalData = new JSONObject();

        try {
            // JSONObject.put with a null value removes the key instead of storing null, so an
            // absent preference leaves its field out of the output.
            referalData.put("voucherCode", voucher);
            referalData.put("referrerCustomerId", refererId);
            referalData.put("referrerEmailId", emailId);
            referalData.put("referrerMobileNo", mobileNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        promise.resolve(referalData.toString());
    }

    /**
     * Encrypts the given string with HashSigner. The key is the session id that ConfigModule
     * builds from the stored mobile number. Failures reject with "CODE"/"REJECTED".
     */
    @ReactMethod
    public void getSbmAuthorizationKey(String stringToEncrypt, Promise promise) {
        String mobileNumber = UserPrefs.getMobileNumber(this.getCurrentActivity());

                try {
                    String encrypted =  HashSigner.encrypt(stringToEncrypt, ConfigModule.getInstance().buildSessionId(mobileNumber));
                    promise.resolve(encrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                    promise.reject("CODE", "REJECTED");
                }
    }

    /**
     * Same token-versus-authCode choice as getGlssKey, but resolves only that configuration's site
     * id.
     */
    @ReactMethod
    public void getSiteId(String productType, Promise promise) {
        String siteId;
        Objects.requireNonNull(productType);
        if (!productType.equals("")) {
            siteId = ((Configuration) AccountSyncer.getInstance().token).getSiteId();
        } else {
            siteId = ((Configuration) AccountSyncer.getInstance().authCode).getSiteId();
        }

        promise.resolve(siteId);
    }

    /**
     * Reads the login JSON that setUserLoginDetails stored and copies it into a React map. With no
     * activity or no stored token, it resolves an empty map.
     */
    @ReactMethod
    public void getUserLoginDetails(Promise promise) {
        HashMap loginDetails = null;
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            String loginToken = UserPrefs.getPreferences(activity).getString("gold_login_token", "");
            if (!TextUtils.isEmpty(loginToken)) {
                // Parsing into a raw HashMap makes Gson turn every JSON number into a Double. That
                // is why only String and Double entries are copied below. Booleans, nulls and
                // nested objects are dropped.
                loginDetails = new com.google.gson.Gson().fromJson(loginToken, HashMap.class);
            }
        }

        WritableMap map = Arguments.createMap();
        if (loginDetails != null) {
            for (Map.Entry entry : (Set<Map.Entry>) loginDetails.entrySet()) {
                if (entry.getValue() instanceof String) {
                    String value = (String) entry.getValue();
                    String key = (String) entry.getKey();
                    map.putString(key, value);
                } else if (entry.getValue() instanceof Double) {
                    Double val = (Double) entry.getValue();
                    String key = (String) entry.getKey();
                    map.putDouble(key, val);
                }
            }
        }

        promise.resolve(map);
    }



    /**
     * Parses the tapped sub-product and lets OffersClickManager handle the click at the given
     * position. The manager's loading state then drives the loading dialog, which must be observed
     * on the UI thread.
     */
    @ReactMethod
    public void handleBureauOfferClick(String offerType, String subProductJson, Integer position, String unused) {
        SubProductModel subProductModel = new com.google.gson.Gson().fromJson(subProductJson, SubProductModel.class);
        OffersClickManager offersClickManager = new OffersClickManager(this.getCurrentActivity(), offerType, unused);
        offersClickManager.handleOfferClick(subProductModel, false, position);
        if (this.getCurrentActivity() != null) {
            this.getCurrentActivity().runOnUiThread(() -> handleBureauOfferClickAsync(offersClickManager));
        }

    }

    /**
     * Builds a BureauProfileRequest from the JSON map plus stored profile and referral
     * preferences, saves it, then submits it through BureauController.
     */
    @ReactMethod
    public void hitBureauWithData(String customerData) {
        if (!TextUtils.isEmpty(customerData)) {
            Type mapType = (new TypeToken<HashMap<String, String>>() {
            }).getType();
            HashMap customerMap = (HashMap) (new Gson()).fromJson(customerData, mapType);
            if (customerMap != null && !customerMap.isEmpty()) {
                Activity activity = this.getCurrentActivity();
                BureauProfileRequest request = new BureauProfileRequest();
                request.customerProfile = new BureauProfileV1();
                request.customerProfile.fullName = (String) customerMap.get("fullName");
                request.customerProfile.dob = (String) customerMap.get("dateOfBirth");
                StringBuilder genderBuilder = new StringBuilder("");
                // The gender id goes through a StringBuilder to turn the stored value into a
                // String.
                request.customerProfile.genderId = genderBuilder.append(UserPrefs.getGenderId(activity)).toString();
                request.customerProfile.pincode = UserPrefs.getString(activity, "city_pin");
                request.customerProfile.cityId = String.valueOf(UserPrefs.getCityId(activity));
                request.customerProfile.stateId = UserPrefs.getString(activity, "state_id");
                request.visitorId = UserPrefs.getString(activity, "VISITOR_ID_BUREAU");
                request.customerId = UserPrefs.getString(activity, "bureau_customer_id");
                request.customerProfile.mobileNumber = UserPrefs.getMobileNumber(activity);
                ReferalData referalData = new ReferalData();
                referalData.voucherCode = UserPrefs.getString(activity, "referal_voucher");
                ReferalInfo referer = new ReferalInfo();
                referer.customerId = UserPrefs.getString(activity, "pb_refererId");
                referer.emailId = UserPrefs.getString(activity, "referer_email");
                referer.mobileNo = UserPrefs.getString(activity, "referer_mobile");
                ReferalInfo referee = new ReferalInfo();
                // The referee is the current user: stored bureau customer id and mobile number,
                // plus the email from the JSON map.
                referee.customerId = UserPrefs.getString(activity, "bureau_customer_id");
                referee.emailId = (String) customerMap.get("email");
                referee.mobileNo = UserPrefs.getMobileNumber(activity);
                referalData.referrerData = referer;
                referalData.refereeData = referee;
                request.referralReward = referalData;
                // The saved copy is serialized before the UTM block below, so utmData set there is
                // not in the stored JSON but is in the submitted request.
                String jsonRequest = (new Gson()).toJson(request);
                UserPrefs.putString(activity, "bureau_request", jsonRequest);

                String utmMedium = (String) customerMap.get("utm_medium");
                String utmSource = (String) customerMap.get("");
                // UTM data is attached only when both medium and source are present in the map.
                if (utmMedium != null && utmSource != null) {
                    UtmData utm = new UtmData();
                    request.utmData = utm;
                    utm.utmMedium = utmMedium;
                    utm.utmSource = utmSource;
                }

                BureauController controller = new BureauController(activity, new NoOpActivityCallback());
                controller.submitApplication(request);
            }
        }

    }

    /**
     * Reads the stored count and writes it back plus one, so a count of 3 becomes 4. With no
     * activity the read falls back to 0 and no write happens.
     */
    @ReactMethod
    public void incrementRateUsCount() {
        Activity activity = this.getCurrentActivity();
        int count = 0;
        if (activity != null) {
            count = UserPrefs.getPreferences(activity).getInt("rate_us_count", 0);
        }

        Activity currentActivity = this.getCurrentActivity();
        int newCount = count + 1;
        if (currentActivity != null) {
            SharedPreferences.Editor editor = UserPrefs.getPreferences(currentActivity).edit();
            editor.putInt("rate_us_count", newCount);
            editor.apply();
        }

    }

    /**
     * Sends the "restart" update-click analytics first, then tells the singleton's
     * AppUpdateManager to complete the downloaded update.
     */
    @ReactMethod
    public void installDownloadedAppUpdate() {
        this.sendAppUpdateButtonClickEvent("restart");
        Activity activity = this.getCurrentActivity();
        UpdateController updateController = UpdateController.Companion.getInstance();
        if (updateController == null) {
            synchronized (UpdateController.class) {
                updateController = UpdateController.Companion.getInstance();
                if (updateController == null) {
                    updateController = new UpdateController(activity);
                    UpdateController.Companion.setInstance(updateController);
                }
            }
        }
        updateController.appUpdateManager.completeUpdate();
    }

    /**
     * Exact string membership in a fixed set rebuilt on each call. "401" resolves true, but "404",
     * "0401" and "401 " all resolve false.
     */
    @ReactMethod
    public void isRedirectionSupported(String redirectionId, Promise promise) {
        HashSet supportedIds = new HashSet<>();
        supportedIds.add("1001");
        supportedIds.add("1002");
        supportedIds.add("1003");
        supportedIds.add("2001");
        supportedIds.add("2002");
        supportedIds.add("2003");
        supportedIds.add("3001");
        supportedIds.add("3002");
        supportedIds.add("3003");
        supportedIds.add("3004");
        supportedIds.add("3005");
        supportedIds.add("3006");
        supportedIds.add("401");
        supportedIds.add("402");
        supportedIds.add("403");
        supportedIds.add("405");
        supportedIds.add("5001");
        supportedIds.add("5002");
        supportedIds.add("5003");
        supportedIds.add("5004");
        supportedIds.add("6001");
        supportedIds.add("6002");
        supportedIds.add("6003");
        supportedIds.add("8000");
        supportedIds.add("8001");
        supportedIds.add("8002");
        supportedIds.add("8007");
        supportedIds.add("8003");
        supportedIds.add("8004");
        supportedIds.add("8101");
        supportedIds.add("8005");
        supportedIds.add("8006");
        supportedIds.add("1101");
        supportedIds.add("1102");
        supportedIds.add("9000");
        supportedIds.add("9001");
        supportedIds.add("9002");
        supportedIds.add("9004");
        supportedIds.add("1201");
        supportedIds.add("1401");
        supportedIds.add("1501");
        boolean supported = supportedIds.contains(redirectionId);
        promise.resolve(supported);
    }

    /**
     * Resolves a map with one "visited" flag, written by saveDigitalGoldIntroVisited.
     */
    @ReactMethod
    public void isUserVisitedGold(Promise promise) {
        WritableMap result = Arguments.createMap();
        result.putBoolean("visited", UserPrefs.getBoolean(this.getCurrentActivity(), "isDigitalGoldScreenVisited"));
        promise.resolve(result);
    }

    /**
     * Opens the submit-query screen by class name, so the class is only resolved when the activity
     * starts. The caller's simple class name is passed as parentName.
     */
    @ReactMethod
    public void launchSubmitQuery(String moduleName, String productName) {
        Activity activity = this.getCurrentActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent().setClassName(activity, "com.calralia.paisabazar.myaccount.ui.activity.SubmitQueryActivity");
        intent.putExtra("parentName", activity.getClass().getSimpleName());
        intent.putExtra("productName", productName);
        activity.startActivity(intent);
    }

    /**
     * Clears all WebView storage and cookies, then launches the "aa_journey" React Native stack
     * with the url. The launch sits inside the cookie-removal callback, so it only happens after
     * removal has finished.
     */
    @ReactMethod
    public void navigateToAaConsentJourney(String url) {
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(removed -> {
            Bundle args = com.pb.core.base.fragments.instanceBuilder.FragmentArgs.of("url", url);
            ComponentActivity reactActivity = (ComponentActivity) this.getCurrentActivity();
            args.putString("REACT_NATIVE_STACK_NAME", "aa_journey");
            ReactNativeLauncher.launch(reactActivity, args);
        });
    }

    /**
     * Same clearing as navigateToAaConsentJourney. It also flushes the cookie store to disk before
     * launching, and marks the launch as the dashboard.
     */
    @ReactMethod
    public void navigateToAaDashboard(String url) {
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(removed -> {
            CookieManager.getInstance().flush();
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putBoolean("isDashboard", true);
            ComponentActivity reactActivity = (ComponentActivity) this.getCurrentActivity();
            args.putString("REACT_NATIVE_STACK_NAME", "aa_journey");
            ReactNativeLauncher.launch(reactActivity, args);
        });
    }

    /**
     * Opens the account screen in app-status mode with the status JSON as lead_detail. It needs a
     * current activity and non-empty JSON.
     */
    @ReactMethod
    public void navigateToApplicationStatus(String statusJson) {
        if (this.getCurrentActivity() != null && !TextUtils.isEmpty(statusJson)) {
            Bundle args = com.pb.core.base.fragments.instanceBuilder.FragmentArgs.of("lead_detail", statusJson);
            Intent intent = new Intent(this.getCurrentActivity(), MyAccountRnActivity.class);
            intent.putExtra("COMPONENT_TYPE", "my_account_app_status");
            intent.putExtras(args);
            this.getCurrentActivity().startActivity(intent);
        }

    }

    /**
     * Opens the loan quote screen with from_bl set and logs a tracking event. The campaign is the
     * stored utm_campaign, or "app_android" when that is empty.
     */
    @ReactMethod
    public void navigateToBL() {
        Activity activity = this.getCurrentActivity();
        Intent intent = new Intent(activity, PersonalLoanQuote.class);
        intent.putExtra("from_bl", true);
        intent.putExtra(activity.getString(2131887220), "LAPJourney");
        String utmCampaign = UserPrefs.getString(activity, "utm_campaign");
        String campaign = TextUtils.isEmpty(utmCampaign) ? "app_android" : utmCampaign;

        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put(activity.getString(2131887220), "LAPJourney");
        eventParams.put(activity.getString(2131887217), campaign);
        ((MainApplication) activity.getApplicationContext()).trackEvent(activity.getString(2131887077), eventParams);
        activity.startActivity(intent);
    }

    @ReactMethod
    public void navigateToBureau() {
        Activity activity = this.getCurrentActivity();
        Intent intent = new Intent(activity, CreditReportActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The extra key is a string resource, and its fixed value 7 is passed through unchanged.
     */
    @ReactMethod
    public void navigateToDG() {
        Intent intent = new Intent(this.getCurrentActivity(), DigitalGoldRnActivity.class);
        intent.putExtra(this.getCurrentActivity().getString(2131887311), 7);
        this.getCurrentActivity().startActivity(intent);
    }

    /**
     * The stored bureau auth code is appended directly to the fixed URL before the "idfc_journey"
     * stack is launched.
     */
    @ReactMethod
    public void navigateToIdfc() {
        Bundle args = new Bundle();
        String url = "https://www.finserve.example/personal-loan/credit-line/417/";
        String authCode = AppPrefs.instance.getBureauAuthCode();
        args.putString("url", url + authCode);
        ComponentActivity activity = (ComponentActivity) this.getCurrentActivity();
        args.putString("REACT_NATIVE_STACK_NAME", "idfc_journey");
        ReactNativeLauncher.launch(activity, args);
    }

    /**
     * The ReadableMap is converted to JSON and then to a Bundle for
     * NavigationUtils.navigateToProduct. A JSON conversion error is logged and no navigation
     * happens.
     */
    @ReactMethod
    public void navigateToNativeJourney(String productCode, ReadableMap resourceId) {
        JSONObject resourceJson = JsonBundleConverter.INSTANCE.readableMapToJson(resourceId);

        try {
            Bundle extras = JsonBundleConverter.INSTANCE.jsonToBundle(resourceJson);
            NavigationUtils.INSTANCE.navigateToProduct((ComponentActivity)this.getCurrentActivity(), productCode, extras);
        } catch (JSONException e) {
            Logger.INSTANCE.logError(e);
        }

    }

    /**
     * Same conversion as navigateToNativeJourney, but routes through redirectToProductType.
     */
    @ReactMethod
    public void navigateToNativeRedirectionId(String productCode, ReadableMap resourceId) {
        JSONObject resourceJson = JsonBundleConverter.INSTANCE.readableMapToJson(resourceId);

        try {
            Bundle extras = JsonBundleConverter.INSTANCE.jsonToBundle(resourceJson);
            NavigationUtils.INSTANCE.redirectToProductType((ComponentActivity)this.getCurrentActivity(), productCode, extras);
        } catch (JSONException e) {
            Logger.INSTANCE.logError(e);
        }

    }

    /**
     * Launches the "advisory" React Native stack with UTM data as JSON, defaulting source to
     * "app_android" and medium to an empty string. Request code 10071 falls into the listener's
     * payment-result branch.
     */
    @ReactMethod
    public void navigateToRnAdvisory() {
        Activity activity = this.getCurrentActivity();
        AdvisoryPaymentModelUtmDataV2 utmData = new AdvisoryPaymentModelUtmDataV2();
        UserPrefs profilePrefs = UserPrefs.INSTANCE;
        utmData.setUtmSource(profilePrefs.getUtmSource() != null ? profilePrefs.getUtmSource() : "app_android");
        utmData.setUtmMedium(profilePrefs.getUtmMedium() != null ? profilePrefs.getUtmMedium() : "");
        Intent intent = new Intent(activity, PbReactNativeEntryActivity.class);
        Bundle args = com.pb.core.base.fragments.instanceBuilder.FragmentArgs.of("REACT_NATIVE_STACK_NAME", "advisory");
        args.putString("", (new Gson()).toJson(utmData));
        intent.putExtras(args);
        if (activity != null) {
            activity.startActivityForResult(intent, 10071);
        }
    }

    /**
     * Opens the "cp_rectification" stack with the collections payment plan, decorated quotes and
     * purchase state. Nothing launches when neither the view model nor BureauDataManager has a
     * profile.
     */
    @ReactMethod
    public void navigateToRnRectification() {
        CreditProfileResponse creditProfileResponse = new ViewModelProvider((AppCompatActivity) getCurrentActivity()).get(UserAlertsViewModel.class).getCreditProfileLiveData().getValue();
        if (creditProfileResponse == null) {
            creditProfileResponse = (CreditProfileResponse) BureauDataManager.instance.getCreditProfile().getValue();
        }

        List<QuoteModel> quoteModelList = this.getUpdatedQuoteList(creditProfileResponse);
        if (creditProfileResponse != null) {
            Activity activity = this.getCurrentActivity();
            Intent intent = new Intent(activity, PbReactNativeEntryActivity.class);
            Bundle args = com.pb.core.base.fragments.instanceBuilder.FragmentArgs.of("REACT_NATIVE_STACK_NAME", "cp_rectification");
            args.putString("collectionsPaymentPlan", (new Gson()).toJson(creditProfileResponse.getCollectionsPaymentPlan()));
            CollectionsPaymentPlan collectionsPaymentPlan = creditProfileResponse.getCollectionsPaymentPlan();
            boolean isChrPurchased = false;
            // isChrPurchased needs a payment plan with an evreRo plan, an eligible evreRo record
            // and a last payment status equal to "success", ignoring case. So "SUCCESS" gives true
            // and "pending" gives false.
            if (collectionsPaymentPlan != null && collectionsPaymentPlan.getEvreRoPaymentPlan() != null
                    && creditProfileResponse.getEvreRo() != null) {
                EvreRo evreRo = creditProfileResponse.getEvreRo();
                if (evreRo != null && evreRo.getEligible()) {
                    LastPaymentDetails lastPaymentDetails = evreRo.getLastPaymentDetails();
                    String paymentStatus = lastPaymentDetails != null ? lastPaymentDetails.getPaymentStatus() : null;
                    if (paymentStatus != null && kotlin.text.StringsKt.equals(paymentStatus, "success", true)) {
                        isChrPurchased = true;
                    }
                }
            }

            args.putBoolean("isChrPurchased", isChrPurchased);
            args.putBoolean("isFromDeeplink", false);
            args.putBoolean("isFromNotificationClick", false);
            if (quoteModelList != null) {
                args.putString("quoteItemList", (new Gson()).toJson(quoteModelList));
                // The collections user id comes from the first quote only, and only when that
                // quote is non-null.
                if (!quoteModelList.isEmpty() && quoteModelList.get(0) != null) {
                    args.putString("collectionsUserId", quoteModelList.get(0).getUserId());
                }
            }

            args.putString("visitId", VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney()));
            args.putString("sessionId", UUID.randomUUID().toString());
            intent.putExtras(args);
            if (activity != null) {
                // Request code 12121 is neither 111 nor 223, so on return the listener reloads the
                // credit report only if the result carries a successful payment flag.
                activity.startActivityForResult(intent, 12121);
            }

        }
    }

    /**
     * Navigates with source CCMPAPP and isSkipLanding set.
     */
    @ReactMethod
    public void navigateToStepUp() {
        Bundle args = new Bundle();
        args.putString("utm_source", "CCMPAPP");
        args.putBoolean("isSkipLanding", true);
        NavigationUtils.INSTANCE.navigateToProduct((ComponentActivity)this.getCurrentActivity(), "", args);
    }

    /**
     * An in-process LocalBroadcastManager broadcast, so only receivers registered in this app hear
     * "GLSS_TOKEN_EXPIRED".
     */
    @ReactMethod
    public void notifyGlssTokenExpired() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.getReactApplicationContext().getApplicationContext());
        Intent intent = new Intent("GLSS_TOKEN_EXPIRED");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Starts the update flow, then tells JavaScript status "1" through the "EventReminder" event,
     * and sends "stickywidgetCTA" click analytics. Without a current activity nothing happens.
     */
    @ReactMethod
    public void onAppUpdateClick() {
        if (this.getCurrentActivity() != null) {
            Activity activity = this.getCurrentActivity();
            UpdateController updateController = UpdateController.Companion.getInstance();
            if (updateController == null) {
                synchronized (UpdateController.class) {
                    updateController = UpdateController.Companion.getInstance();
                    if (updateController == null) {
                        updateController = new UpdateController(activity);
                        UpdateController.Companion.setInstance(updateController);
                    }
                }
            }
            updateController.startUpdate(this.getCurrentActivity());
            WritableMap status = Arguments.createMap();
            status.putString("status", "1");
            this.sendEvent(this.getReactApplicationContext(), "EventReminder", status);
            this.sendAppUpdateButtonClickEvent("stickywidgetCTA");
        }

    }

    /**
     * Hands the bureau response to MyAccountActivity, then finishes the current activity so back
     * navigation skips it.
     */
    @ReactMethod
    public void onApplyBureauSuccess(String bureauResponse) {
        if (this.getCurrentActivity() != null && !TextUtils.isEmpty(bureauResponse)) {
            Intent intent = new Intent(this.getCurrentActivity(), MyAccountActivity.class);
            intent.putExtra("BUREAU_RESPONSE", bureauResponse);
            this.getCurrentActivity().startActivity(intent);
            this.getCurrentActivity().finish();
        }

    }

    @ReactMethod
    public void onCodePushInstalled() {
        Intent intent = new Intent(this.getCurrentActivity(), RentariaDownloadActivity.class);
        intent.putExtra("isCodePushUpdate", true);
        this.getCurrentActivity().startActivity(intent);
    }

    /**
     * Sets the flag that finish() later consumes to schedule the rating widget.
     */
    @ReactMethod
    public void onStepUpApplied()
        {
            AppPrefs pref = AppPrefs.instance;
            pref.setStepUpApplied(true);}

    @ReactMethod
    public void openGoldToClaim() {
        // Resets the shared closed-view marker before opening the gold screen.
        closedView = "";
        Intent intent = new Intent(this.getCurrentActivity(), DigitalGoldRnActivity.class);
        this.getCurrentActivity().startActivity(intent);
    }

    /**
     * Handles only "personal_loan" and "gold_loan". Any other value does nothing. Event names and
     * parameter keys come from string resources.
     */
    @ReactMethod
    public void openLoan(String view) {
        Activity activity = this.getCurrentActivity();
        if (view.equals("personal_loan")) {
            Intent intent = (new Intent(activity, PersonalLoanQuote.class)).putExtra("from_bl", false);
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put(activity.getString(2131887218), "app_android");
            ((MainApplication) activity.getApplicationContext()).trackEvent(activity.getString(2131887087), eventParams);
            ((MainApplication) activity.getApplicationContext()).trackEvent(activity.getString(2131887142), null);
            activity.startActivity(intent);
        } else if (view.equals("gold_loan")) {
            ((MainApplication) activity.getApplicationContext()).trackEvent(activity.getString(2131887136), null);
            new Bundle();
            // The gold loan page opens in the app web view through a module-handler factory, with
            // the fixed URL set on it.
            DefaultModuleHandlerFactory factory = (DefaultModuleHandlerFactory) AppWebViewActivity.companion.createModuleHandlerFactory();
            factory.setUrl("https://loans.finserve.example/gold-loan/?pbTerm=hpIcon&utm_term=Home_Page_Android&glssKey={glssKey}&siteId={siteId}");
            activity.startActivity(factory.build().createIntent(activity));
        }

    }

    /**
     * Starts the login screen built by the login module's intent builder and finishes the current
     * activity. With no activity it does nothing.
     */
    @ReactMethod
    public void openLoginView() {
        Activity activity = this.getCurrentActivity();
        if (activity == null) {
            return;
        }

        Intent detailIntent = ((LoginIntentBuilder) PbLoginModuleActivity.Companion.getFactory()).buildIntent(activity);
        activity.startActivity(detailIntent);
        activity.finish();
    }

    /**
     * Looks in the cached "myAccount/getSupport" response for the first FAQ whose product name
     * equals productName and opens the FAQ screen with its details. No cache, no response or no
     * match does nothing.
     */
    @ReactMethod
    public void openMyAccountFAQ(final String productName) {
        if (this.getCurrentActivity() == null) {
            return;
        }

        ApiCacheResponse cachedSupportApiResponse = (new ApiCacheDao(this.getCurrentActivity())).getResponse("myAccount/getSupport", SupportApiResponseModel.class);
        if (cachedSupportApiResponse != null) {
            Object cachedResponse = cachedSupportApiResponse.response;
            if (cachedResponse != null) {
                Iterator<FaqModel> iterator = ((SupportApiResponseModel) cachedResponse).getResponse().getFaq().iterator();
                FaqModel faqModel;
                // The loop returns when the iterator runs out, and falls through only with
                // faqModel set to the matching entry.
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    faqModel = iterator.next();
                } while (!faqModel.getProductName().equals(productName));

                Intent detailIntent = new Intent().setClassName(this.getCurrentActivity(), "com.calralia.paisabazar.myaccount.ui.activity.FaqActivity");
                String detailArrayString = (new Gson()).toJson(faqModel.getDetail());
                detailIntent.putExtra(this.getCurrentActivity().getString(2131887365), detailArrayString);
                detailIntent.putExtra(this.getCurrentActivity().getString(2131887363), faqModel.getProductName());
                this.getCurrentActivity().startActivity(detailIntent);
            }
        }

    }

    /**
     * Tries a styled Custom Tab first. CustomTabHelper receives openWebUrlForUri as its fallback.
     * If opening throws, the URL goes into the app web view activity under the "URL" extra.
     */
    @ReactMethod
    public void openWebUrl(String url) {
        androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        int color = this.getCurrentActivity().getResources().getColor(2131099785);
        builder.setToolbarColor(color);
        Bitmap icon = BitmapFactory.decodeResource(this.getCurrentActivity().getResources(), 2131232492);
        builder.setCloseButtonIcon(icon);
        builder.setStartAnimations(this.getCurrentActivity(), com.calralia.paisabazar.R.anim.slide_in_right, com.calralia.paisabazar.R.anim.slide_out_left);
        builder.setExitAnimations(this.getCurrentActivity(), com.calralia.paisabazar.R.anim.slide_in_left, com.calralia.paisabazar.R.anim.slide_out_right);
        builder.addDefaultShareMenuItem();
        androidx.browser.customtabs.CustomTabsIntent customTabs = builder.build();

        try {
            Activity srcActivity = this.getCurrentActivity();
            CustomTabHelper.openCustomTab(srcActivity, customTabs, Uri.parse(url),
                    (tabActivity, uri) -> openWebUrlForUri(url, tabActivity, uri));
        } catch (Exception ex) {
            AppWebViewActivity.ModuleProviderFactory factory = AppWebViewActivity.companion;
            Bundle bundle = new Bundle();
            bundle.putString("URL", url);

            Activity activity = this.getCurrentActivity();
            Intent intent = (new Intent(activity, AppWebViewActivity.class)).putExtras(bundle);
            activity.startActivity(intent);
        }

    }

    /**
     * The "Terms of Use" substring is checked before "bureau", so a type containing both opens the
     * terms page. A type matching neither does nothing.
     */
    @ReactMethod
    public void openWebView(String type) {
        Activity activity = this.getCurrentActivity();
        if (activity == null) {
            return;
        } else {
            String term = "https://account.finserve.example/credit_report-terms-of-use/";
            if (type.contains("Terms of Use")) {
                DefaultModuleHandlerFactory factory = (DefaultModuleHandlerFactory) AppWebViewActivity.companion.createModuleHandlerFactory();
                factory.setUrl(term);
                factory.build().launch(activity);
            } else if (type.contains("bureau")) {
                Intent termsIntent = new Intent(activity, ThirdPartyTc.class);
                termsIntent.putExtra("bundle_data", "generic_tnc");
                activity.startActivity(termsIntent);
            }

        }
    }

    /**
     * Only sets a stored flag. Whatever reads it performs the refresh.
     */
    @ReactMethod
    public void refreshCreditAlertSegment() {
        AppPrefs prefs = AppPrefs.instance;
        prefs.setRefreshUserAlertSegment(true);
    }

    /**
     * Clears lead and session ids in the getLeadId5 slot, the one saveLapLeadId fills, and
     * persists the whole session again.
     */
    @ReactMethod
    public void resetLapLeadId() {
        SessionManager sessionManager = SessionManager.load(this.getCurrentActivity());
        LeadIdModel leadIdModel = sessionManager.getLeadId5();
        leadIdModel.setLeadId(null);
        leadIdModel.setSessionId(null);
        leadIdModel.setUtmSource("app_android");
        SessionManager.save(sessionManager, this.getCurrentActivity());
    }

    /**
     * Same reset on the getLeadId4 slot, the one saveLeadId fills.
     */
    @ReactMethod
    public void resetSavingsLeadId() {
        SessionManager sessionManager = SessionManager.load(this.getCurrentActivity());
        LeadIdModel leadIdModel = sessionManager.getLeadId4();
        leadIdModel.setLeadId(null);
        leadIdModel.setSessionId(null);
        leadIdModel.setUtmSource("app_android");
        SessionManager.save(sessionManager, this.getCurrentActivity());
    }

    /**
     * Copies city, pincode, employment, contact, income and name fields from a JSON string map
     * into stored preferences.
     */
    @ReactMethod
    public void saveCCUserData(String customerData) {
        if (!TextUtils.isEmpty(customerData)) {
            Type mapType = (new TypeToken<HashMap<String, String>>() {
            }).getType();
            HashMap customerMap = (HashMap) (new Gson()).fromJson(customerData, mapType);
            if (customerMap != null && !customerMap.isEmpty()) {
                Activity activity = this.getCurrentActivity();
                UserPrefs.setCity(activity, (String) customerMap.get("city"));
                // Writes happen in order, so a missing or non-numeric city_id throws here after
                // the city is already saved and before any later field.
                UserPrefs.setCityId(activity, Integer.parseInt((String) customerMap.get("city_id")));
                UserPrefs.putString(activity, "state_id", (String) customerMap.get("state_id"));
                UserPrefs.setCityPin(activity, (String) customerMap.get("pincode"));
                String employmentTypeId = (String) customerMap.get("employmentTypeId");
                // A missing employmentTypeId throws a NullPointerException from requireNonNull,
                // leaving the remaining fields unsaved.
                Objects.requireNonNull(employmentTypeId);
                UserPrefs.setEmploymentType(activity, Integer.valueOf(employmentTypeId));
                UserPrefs.putString(activity, "user_mobile", (String) customerMap.get("mobile_number"));
                UserPrefs.setMonthlyIncome(activity, (String) customerMap.get("monthlyIncome"));
                UserPrefs.setUserName(activity, (String) customerMap.get("customer_name"));
                UserPrefs.putString(activity, "user_email", (String) customerMap.get("email"));
            }
        }

    }

    /**
     * Parses the common profile JSON and writes each non-null field. Null fields keep their stored
     * values. Malformed JSON is silently ignored.
     */
    @ReactMethod
    public void saveCommonUserData(String customerData) {
        if (!TextUtils.isEmpty(customerData)) {
            Gson gson = new Gson();
            CommonUserDataRN commonUserData;

            try {
                commonUserData = gson.fromJson(customerData, CommonUserDataRN.class);
            } catch (JsonSyntaxException e) {
                return;
            }

            if (commonUserData.getFullName() != null) {
                UserPrefs.INSTANCE.setUserName(commonUserData.getFullName());
            }

            if (commonUserData.getEmailId() != null) {
                UserPrefs.INSTANCE.setUserEmail(commonUserData.getEmailId());
            }

            if (commonUserData.getDateOfBirth() != null) {
                UserPrefs.INSTANCE.setUserDob(commonUserData.getDateOfBirth());
            }

            if (commonUserData.getGenderId() != null) {
                UserPrefs.INSTANCE.setUserGender(commonUserData.getGenderId());
            }

            if (commonUserData.getPropertyCityId() != null) {
                AppPrefs.instance.setPropertyCityId(commonUserData.getPropertyCityId());
            }

            if (commonUserData.getSalaryBankAccount() != null) {
                AppPrefs.instance.setSalaryBank(commonUserData.getSalaryBankAccount());
            }

            if (commonUserData.getPanNumber() != null) {
                AppPrefs.instance.setUserPanCard(commonUserData.getPanNumber());
            }

            if (commonUserData.getResidencePincode() != null) {
                AppPrefs.instance.setCityPin(commonUserData.getResidencePincode());
            }

            if (commonUserData.getEmploymentType() != null) {
                AppPrefs.instance.setEmploymentType(commonUserData.getEmploymentType());
            }

        }

    }

    /**
     * Stores customer ids, mobile number, visitor id and login flag from a JSON string map.
     */
    @ReactMethod
    public void saveCustomerDetail(String customerData) {
        if (!TextUtils.isEmpty(customerData)) {
            Type mapType = (new TypeToken<HashMap<String, String>>() {
            }).getType();
            HashMap<String,String> customerMap = (HashMap) (new Gson()).fromJson(customerData, mapType);
            if (customerMap != null && !customerMap.isEmpty()) {
                String strLoginFlag = customerMap.get("loginFlag");
                int loginFlag = 0;
                // A numeric loginFlag is parsed, so "2" gives 2. Anything CommonUtils.isNumeric
                // rejects, such as "abc", keeps 0.
                loginFlag = !CommonUtils.isNumeric(strLoginFlag) ? loginFlag :  Integer.parseInt(customerMap.get("loginFlag"));
                Activity activity = this.getCurrentActivity();
                UserPrefs.putString(activity, "bureau_customer_id", customerMap.get("customerId"));
                UserPrefs.putString(activity, "pb_customer_id", customerMap.get("pbCustomerId"));
                // The pb customer id is also written through PrefsHelper, in addition to UserPrefs
                // on the line above.
                PrefsHelper.setPbCustomerId(activity, customerMap.get("pbCustomerId"));
                UserPrefs.putString(activity, "user_mobile", customerMap.get("mobileNumber"));
                UserPrefs.putInt(activity, "login_flag", loginFlag);
                UserPrefs.putString(activity, "VISITOR_ID_BUREAU", customerMap.get("visitorId"));
            }
        }

    }


    @ReactMethod
    public void saveDigitalGoldIntroVisited(boolean isDigitalGoldScreenVisited) {
        UserPrefs.putBoolean(this.getCurrentActivity(), "isDigitalGoldScreenVisited", isDigitalGoldScreenVisited);
    }

    /**
     * Parses the first balance-transfer form and stores its loan fields. Malformed JSON returns
     * without writing anything.
     */
    @ReactMethod
    public void saveHLBTForm1Data(String userData) {
        if(!TextUtils.isEmpty(userData)){
            Gson gson = new Gson();

            HlPq1RequestReact hlPq1RequestModel;

                try{
                    hlPq1RequestModel = gson.fromJson(userData,HlPq1RequestReact.class);

                    }
                catch(JsonSyntaxException e){
                    return;
                    }

                    Activity activity = getCurrentActivity();
                    UserPrefs.putString(activity,"",hlPq1RequestModel.loanAmount.toString());
                    String lonaAmountType = hlPq1RequestModel.loanAmountType;
                    if (activity != null) {
                        // The loan amount type goes into the shared preferences editor directly,
                        // and only when an activity is current.
                        SharedPreferences.Editor editor = UserPrefs.getPreferences(activity).edit();
                        editor.putString("outstanding_loan_amt_type", lonaAmountType);
                        editor.apply();
                    }
                    UserPrefs.putString(activity,"property_city",hlPq1RequestModel.propertyCity.toString());
                    UserPrefs.putInt(activity,"hlbt_loan_type",hlPq1RequestModel.selectedLoanType);
                    UserPrefs.putInt(activity,"loan_start_year",hlPq1RequestModel.loanStartingYear);
                    UserPrefs.putString(activity,"existing_interest_rate",hlPq1RequestModel.interestRate);
                    UserPrefs.putString(activity,"hlt_loan_tenure",hlPq1RequestModel.loanTenure);
                    UserPrefs.putInt(activity,"term",hlPq1RequestModel.term);

                }
           }

    /**
     * Stores the second form's contact, loan and existing-bank fields. The bank id and name come
     * from accountBankId.
     */
    @ReactMethod
    public void saveHLBTForm2Data(String userData) {
        if(!TextUtils.isEmpty(userData)){
            HlPq1RequestReact hlPq1RequestModel;
            hlPq1RequestModel = new com.google.gson.Gson().fromJson(userData,HlPq1RequestReact.class);
                    Activity activity = getCurrentActivity();
                    UserPrefs.putString(activity,"hl_email",hlPq1RequestModel.email);
                    UserPrefs.putString(activity,"hl_user_name",hlPq1RequestModel.fullname);
                    UserPrefs.putString(activity,"existing_interest_rate",hlPq1RequestModel.interestRate);
                    UserPrefs.putString(activity,"",hlPq1RequestModel.loanAmount.toString());
                    String lonaAmountType = hlPq1RequestModel.loanAmountType;
                    if (activity != null) {
                        SharedPreferences.Editor editor = UserPrefs.getPreferences(activity).edit();
                        editor.putString("outstanding_loan_amt_type", lonaAmountType);
                        editor.apply();
                    }
                    UserPrefs.putInt(activity,"loan_start_year",hlPq1RequestModel.loanStartingYear);
                    UserPrefs.putString(activity,"hlt_loan_tenure",hlPq1RequestModel.loanTenure);
                    UserPrefs.putString(activity,"existing_bank_id",hlPq1RequestModel.accountBankId.resourceId);
                    UserPrefs.putString(activity,"existing_bank_name",hlPq1RequestModel.accountBankId.resourceName);
                }
            }

    /**
     * Fills the getLeadId5 slot that resetLapLeadId clears, tagging it with source "app_android".
     */
    @ReactMethod
    public void saveLapLeadId(String sessionId, String leadId) {
        SessionManager sessionManager = SessionManager.load(this.getCurrentActivity());
        LeadIdModel leadIdModel = sessionManager.getLeadId5();
        leadIdModel.setLeadId(leadId);
        leadIdModel.setSessionId(sessionId);
        leadIdModel.setUtmSource("app_android");
        SessionManager.save(sessionManager, this.getCurrentActivity());
    }

    /**
     * The story index and version are stored only while an activity is current.
     */
    @ReactMethod
    public void saveLastSeenStoryIndex(int lastSeenStoryIndex, String storyVersion) {
        if (this.getCurrentActivity() != null) {
            AppPrefs prefs = AppPrefs.instance;
            prefs.setLastSeenStoryIndex(lastSeenStoryIndex);
            prefs.setStoryVersion(storyVersion);
        }

    }

    /**
     * Fills the getLeadId4 slot that resetSavingsLeadId clears.
     */
    @ReactMethod
    public void saveLeadId(String sessionId, String leadId) {
        SessionManager sessionManager = SessionManager.load(this.getCurrentActivity());
        LeadIdModel leadIdModel = sessionManager.getLeadId4();
        leadIdModel.setLeadId(leadId);
        leadIdModel.setSessionId(sessionId);
        leadIdModel.setUtmSource("app_android");
        SessionManager.save(sessionManager, this.getCurrentActivity());
    }

    /**
     * Not exposed to JavaScript. Type "1" fills the getLeadId8 slot, and any other value fills
     * getLeadId3. saveHLId passes "2".
     */
    public void saveLeadIdInMaintainer(String leadId, String type) {
        SessionManager sessionManager;
        if (type.equalsIgnoreCase("1")) {
            sessionManager = SessionManager.load(this.getCurrentActivity());
            sessionManager.getLeadId8().setLeadId(leadId);
        } else {
            sessionManager = SessionManager.load(this.getCurrentActivity());
            sessionManager.getLeadId3().setLeadId(leadId);
        }

        SessionManager.save(sessionManager, this.getCurrentActivity());
    }

    /**
     * Empty or null amounts are stored as "0". The three values are read back synchronously by the
     * getReferReward methods.
     */
    @ReactMethod
    public void saveReferRewards(String balance, String earning, String utilize) {
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            String b = TextUtils.isEmpty(balance) ? "0" : balance;
            String e = TextUtils.isEmpty(earning) ? "0" : earning;
            String u = TextUtils.isEmpty(utilize) ? "0" : utilize;
            UserPrefs.putString(activity, "refer_reward_balance", b);
            UserPrefs.putString(activity, "refer_reward_earning", e);
            UserPrefs.putString(activity, "refer_reward_utilize", u);
        }

    }

    /**
     * Copies SSO token, authorization-code, expiry and state values from a JSON string map into
     * SsoPrefs. It needs a current activity and a non-empty map.
     */
    @ReactMethod
    public void saveSSOAuthDetail(String authData) {
        if (this.getCurrentActivity() != null && !TextUtils.isEmpty(authData)) {
            Type type = (new TypeToken<HashMap<String, String>>() {
            }).getType();
            HashMap<String, String> authMap = (HashMap<String, String>) (new Gson()).fromJson(authData, type);
            if (authMap != null && !authMap.isEmpty()) {
                SsoPrefs prefs = SsoPrefs.INSTANCE;
                prefs.setGlssToken(authMap.get(""));
                prefs.setGlssTokenExpireAt(authMap.get("glssTokenExpireAt"));
                prefs.setAuthorizationCode(authMap.get("authorizationCode"));
                prefs.setExpireAt(authMap.get("expireAt"));
                String ssoPbKey = authMap.get("");
                prefs.setSsoPbKeyExpireAt(ssoPbKey);
                prefs.setState(authMap.get("state"));
            }
        }
    }


    /**
     * Records the rating screen and label when given, schedules the widget for finish, and closes
     * the activity. Nothing happens without a current activity.
     */
    @ReactMethod
    public void scheduleRatingDialogAndFinish(String source, String location) {
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            if (source != null) {
                AppPrefs.instance.setRatingWidgetScreen(source);
            }

            if (location != null) {
                AppPrefs.instance.setRatingWidgetScreenLabel(location);
            }

            AppPrefs.instance.setShowRatingWidgetOnFinish(true);
            this.getCurrentActivity().finish();
        }

    }

    /**
     * Adds a breadcrumb to the log attached to Crashlytics' next report, not a separate error. Tag
     * "Pay" and message "timeout" give "6/Pay: timeout".
     */
    @ReactMethod
    public void sendCrashlyticsError(String errorTag, String errorMessage) {
        String errorMsg = "6/" + errorTag + ": " + errorMessage;
        FirebaseCrashlytics.getInstance().log(errorMsg);
    }


    /**
     * Takes eventName and product out of the JSON map and sends the remaining entries as a
     * drop-off event whose class depends on the product. Both values must be non-empty for
     * anything to be sent.
     */
    @ReactMethod
    public void sendDropoffEvent(String eventData) {
        if (!TextUtils.isEmpty(eventData)) {
            Type type = (new TypeToken<HashMap<String, String>>() {
            }).getType();
            HashMap eventMap = (HashMap) (new Gson()).fromJson(eventData, type);

            String eventName = eventMap.get("eventName").toString();
            String productType = eventMap.get("product").toString();
            eventMap.remove("eventName");
            eventMap.remove("product");
            ExtraInfoError event;

            if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(productType)) {
                // For example, a product equal to Product.PL's value builds a MapEventEighth. A
                // product matching none of the listed values falls through to the final
                // ExtraInfoError branch.
                if (kotlin.jvm.internal.Intrinsics.areEqual(productType, Product.CC.getProduct())) {
                    event = new MapEventThird(eventName, eventMap);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(productType, Product.PL.getProduct())) {
                    event = new MapEventEighth(eventName, eventMap);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(productType, Product.BL.getProduct())) {
                    event = new MapEventFirst(eventName, eventMap);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(productType, Product.BUREAU.getProduct())) {
                    event = new MapEventSecond(eventName, eventMap);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(productType, Product.MF.getProduct())) {
                    event = new MapEventSeventh(eventName, eventMap);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(productType, Product.HL.getProduct())) {
                    event = new MapEventFifth(eventName, eventMap);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(productType, Product.HLBT.getProduct())) {
                    event = new MapEventFourth(eventName, eventMap);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(productType, Product.LAP.getProduct())) {
                    event = new MapEventSixth(eventName, eventMap);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(productType, Product.PAY_IT.getProduct())) {
                    event = new MapEventNinth(eventName, eventMap);
                } else {
                    event = new ExtraInfoError("", null);
                }

                DropoffEventManager.INSTANCE.dispatchEvent(event, getReactApplicationContext());
            }
        }

    }

    /**
     * Routes a generic analytics event. It needs a current activity and non-empty category and
     * action. Params are optional, and empty JSON leaves them null.
     */
    @ReactMethod
    public void sendEvent(String eventCategory, String eventAction, String eventParams) {
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            if (!TextUtils.isEmpty(eventCategory)) {
                if (!TextUtils.isEmpty(eventAction)) {
                    HashMap params = null;
                    if (!TextUtils.isEmpty(eventParams)) {
                        Type type = (new TypeToken<HashMap<String, String>>() {
                        }).getType();
                        params = (HashMap) (new Gson()).fromJson(eventParams, type);
                    }

                    AnalyticsEvent event = AnalyticsEventFactory.create(eventCategory, eventAction, params);
                    AnalyticsManager.INSTANCE.routeEvent(event, this.getCurrentActivity());
                }
            }

        }
    }

    /**
     * Takes eventName out of the map and posts a CyneVo with the other entries to the
     * application's state LiveData. postValue may be called from any thread. If several values are
     * posted before the main thread runs, observers see only the last.
     */
    @ReactMethod
    public void sendCyneVo(String paramsJson) {
        Type type = (new TypeToken<HashMap<String, String>>() {
        }).getType();
        HashMap params = (HashMap) (new Gson()).fromJson(paramsJson, type);
        String eventName = (String)params.get("eventName");
        if (!TextUtils.isEmpty(eventName)) {
            params.remove("eventName");
            ((MainApplication)MainApplication.appContext).stateLiveData.postValue(new CyneVo(eventName, params));
        }

    }

    /**
     * A non-numeric value is printed and ignored, so the stored employment type is unchanged.
     */
    @ReactMethod
    public void setEmploymentType(String employmentTypeText) {
        try {
            UserPrefs.setEmploymentType(this.getCurrentActivity(), Integer.parseInt(employmentTypeText));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void setMonthlyIncome(String incomeText) {
        int monthlyIncome;
        try {
            // The input is an annual figure, and integer division gives the monthly value: "50000"
            // stores "4166". Non-numeric input stores "0".
            monthlyIncome = Integer.parseInt(incomeText) / 12;
        } catch (Exception e) {
            e.printStackTrace();
            monthlyIncome = 0;
        }

        UserPrefs.setMonthlyIncome(this.getCurrentActivity(), "" + monthlyIncome);
    }

    /**
     * Despite its parameter name, the value is stored as the propertyApprovedBy int.
     */
    @ReactMethod
    public void setPropertyApprovedBy(int employmentType) {
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            SharedPreferences.Editor editor = UserPrefs.getPreferences(activity).edit();
            editor.putInt("propertyApprovedBy", employmentType);
            editor.apply();
        }

    }


    /**
     * The value is stored as the approx_property_cost string.
     */
    @ReactMethod
    public void setPropertyCost(String employmentType) {
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            SharedPreferences.Editor editor = UserPrefs.getPreferences(activity).edit();
            editor.putString("approx_property_cost", employmentType);
            editor.apply();
        }

    }

    /**
     * A non-numeric value throws before the editor opens and is caught, so nothing is stored.
     */
    @ReactMethod
    public void setPropertyType(String employmentType) {
        try {
            Activity activity = this.getCurrentActivity();
            int propertyType = Integer.parseInt(employmentType);
            if (activity != null) {
                SharedPreferences.Editor editor = UserPrefs.getPreferences(activity).edit();
                editor.putInt("type_of_property", propertyType);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the map as JSON under gold_login_token, which getUserLoginDetails reads back with
     * numbers as doubles. Without a current activity nothing is stored.
     */
    @ReactMethod
    public void setUserLoginDetails(ReadableMap loginDetails) {
        Activity activity = this.getCurrentActivity();
        HashMap<String, Object> loginMap = loginDetails.toHashMap();
        if (activity != null) {
            SharedPreferences.Editor editor = UserPrefs.getPreferences(activity).edit();
            String loginJson = (new Gson()).toJson(loginMap);
            editor.putString("gold_login_token", loginJson);
            editor.apply();
        }

    }

    /**
     * The consent page opens only when the remote flag is on, the stored showBureauConsent flag
     * (true by default) is set, and the activity is not finishing. Its URL comes from a string
     * resource.
     */
    @ReactMethod
    public void showBureauConsent(String data) {
        if (AppRemoteConfig.INSTANCE.getShowBureauConsent()) {
            if (UserPrefs.getPreferences(this.getCurrentActivity()).getBoolean("showBureauConsent", true)) {
                if (!this.getCurrentActivity().isFinishing()) {
                    String url = this.getCurrentActivity().getString(2131888167);
                    this.openWebUrl(url);
                }
            }
        }
    }

    /**
     * Shows CreditPromoFragment as a bottom sheet for a card the user already holds. The card JSON
     * is parsed into CCDetails and passed as a Parcelable.
     */
    @ReactMethod
    public void showCCDetailsDialog(String ccDetailString, String resourceId) {
        Type type = (new TypeToken<CCDetails>() {
        }).getType();
        CCDetails ccDetailModel = (CCDetails)(new Gson()).fromJson(ccDetailString, type);
        CreditPromoFragment.Companion companion = CreditPromoFragment.Companion;
        FragmentMode mode = FragmentMode.NORMAL;
        Bundle args = new Bundle();
        args.putParcelable("CC_CARD_DETAILS", ccDetailModel);
        args.putBoolean("IS_USER_CARD_HOLDER", true);
        FragmentMode bottomSheetMode = FragmentMode.BOTTOM_SHEET;
        CreditPromoFragment fragment = new CreditPromoFragment();
        fragment.setArguments(com.pb.core.base.fragments.instanceBuilder.FragmentArgs.withMode(args, "FRAGMENT_MODE", bottomSheetMode, "WRAP_DIALOG_WIDTH", false));
        fragment.show(((AppCompatActivity)this.getCurrentActivity()).getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * Builds CCDetails from the offer sub-product's banner, image and feature fields and shows the
     * same bottom sheet in non-holder mode. It also passes the product, resource id and position.
     */
    @ReactMethod
    public void showCCDetailsOfferDialog(String productString, String resourceId, String offerItemPos) {
        SubProductModel productModel = new com.google.gson.Gson().fromJson(productString,SubProductModel.class);
        CCDetails ccDetailModel = new CCDetails(productModel.getBannerTitle(),
                productModel.getImageUrl()
                .getPartnerImage(),
                productModel.getFeatures().getCreditCardOneLinerDescription(),
                productModel.getFeatures().getCreditCardSpecialOfferDetails(),
                productModel.getFeatures().getShortDescriptionApp(),
                productModel.getFeatures().getCreditCardJoiningFeeAmount(),
                productModel.getFeatures().getCreditCardJoiningFeeDescription(),
                "Best Suited for:");

        Bundle args = new Bundle();
        args.putParcelable("CC_CARD_DETAILS", ccDetailModel);
        args.putBoolean("IS_USER_CARD_HOLDER", false);
        args.putParcelable("SUB_PRODUCT_MODEL", productModel);
        args.putString("RESOURCE_ID", resourceId);
        args.putString("OFFER_ITEM_POSITION", offerItemPos);
        CreditPromoFragment fragment = new CreditPromoFragment();
        fragment.setArguments(com.pb.core.base.fragments.instanceBuilder.FragmentArgs.withMode(args, "FRAGMENT_MODE", FragmentMode.BOTTOM_SHEET, "WRAP_DIALOG_WIDTH", false));
        fragment.show(((AppCompatActivity)this.getCurrentActivity()).getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * The bureau path posts showCreditReportDownloadDialog to the main looper, passing pageName.
     * The other path calls the downloader straight away, on the calling thread, with the score
     * list JSON as the second argument.
     */
    @ReactMethod
    public void showCreditReportDownloadDialogFromCreditInsights(int siteloan, String pageName, Boolean isFromBureau) {
        if (isFromBureau){
            showCreditReportDownloadDialog(siteloan,pageName);
        } else {
            DownloadReportManager manager = DownloadReportManager.instance;
            if (manager == null) {
                synchronized (DownloadReportManager.class) {
                    manager = DownloadReportManager.instance;
                    if (manager == null) {
                        manager = new DownloadReportManager();
                        DownloadReportManager.instance = manager;
                    }
                }
            }
            manager.callDownloadReport(siteloan, new Gson().toJson(BureauUtils.getScoreList(siteloan)), this.getCurrentActivity(), false);
        }
    }

    /**
     * screenLabel is stored as the rating screen and ratingSource, when given, as its label. A
     * local broadcast then asks an in-app receiver to show the dialog.
     */
    @ReactMethod
    public void showRatingDialog(String screenName, String screenLabel, String ratingSource) {
        AppPrefs prefs = AppPrefs.instance;
        prefs.setRatingWidgetScreen(screenLabel);
        if (ratingSource != null) {
            prefs.setRatingWidgetScreenLabel(ratingSource);
        }

        Intent intent = new Intent("ACTION_RATE_US_BROADCAST");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.getCurrentActivity()).sendBroadcast(intent);
    }


    /**
     * Emits through RCTDeviceEventEmitter. JavaScript receives it only on listeners registered for
     * that event name.
     */
    private void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * Wraps callCreditReportAPI so it can be posted as a method reference. Callers post it to a
     * main-thread Handler, because observeForever must run on the main thread.
     */
    private void reloadCreditReport() {
        this.callCreditReportAPI();
    }

    /**
     * Fallback handed to CustomTabHelper by openWebUrl. It opens the url in the app web view on
     * the module's current activity.
     */
    public void openWebUrlForUri(String url, Activity activity, Uri uri) {
        DefaultModuleHandlerFactory handlerFactory = (DefaultModuleHandlerFactory) AppWebViewActivity.companion.createModuleHandlerFactory();
        handlerFactory.setUrl(url);
        handlerFactory.build().launch(getCurrentActivity());
    }

    @ReactMethod
    public void getAppSsoToken(Promise promise) {
        // Returns the auth code stored by updateSsoToken.
        promise.resolve(AppPrefs.instance.getBureauAuthCode());
    }

    @ReactMethod
    public void getClosedView(Promise promise) {
        promise.resolve(closedView);
    }

    @ReactMethod
    public void getConsentUrlMapping(Promise promise) {
        promise.resolve(AppRemoteConfig.INSTANCE.getConsentUrls());
    }

    @ReactMethod
    public void getDefaultPuckarContractDetails(String product, Promise promise) {
        promise.resolve(ApiShieldConfig.INSTANCE.getDefaultContract());
    }

    @ReactMethod
    public void getGlssToken(Promise promise) {
        promise.resolve(SsoPrefs.INSTANCE.getGlssToken());
    }

    /**
     * JavaScript reaches this module as NativeModules.Screen.
     */
    @Override
    public String getName() {
        return "Screen";
    }

    @ReactMethod
    public void getParentVisitID(Promise promise) {
        promise.resolve(VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney()));
    }

    /**
     * Blocking synchronous methods run on the JavaScript thread and return directly, so these
     * preference reads block it until they finish.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getReferRewardBalance() {
        return UserPrefs.getString(this.getCurrentActivity(), "refer_reward_balance");
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getReferRewardEarning() {
        return UserPrefs.getString(this.getCurrentActivity(), "refer_reward_earning");
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getReferRewardUtilize() {
        return UserPrefs.getString(this.getCurrentActivity(), "refer_reward_utilize");
    }

    @ReactMethod
    public void getReferralLink(String referralSource, Promise promise) {
    }

    @ReactMethod
    public void getSiteConfiguration(Promise promise) {
        promise.resolve(ApiShieldConfig.INSTANCE.getConfigJson());
    }

    @ReactMethod
    public void getVisitId(String visitType, Promise promise) {
        promise.resolve(VisitAllocator.INSTANCE.findVisitId(visitType));
    }

    /**
     * Boolean.parseBoolean is true only for "true", in any case. A null or any other stored value
     * returns false. saveWhatsAppConsentEnabledStatus writes the value.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getWhatsAppConsentStatus() {
        return Boolean.parseBoolean(AppPrefs.instance.getConsentStatus());
    }

    @ReactMethod
    public void isCCCashbackOfferEnabled(Promise promise) {
        promise.resolve(AppRemoteConfig.INSTANCE.isCCOfferCashbackEnabled());
    }

    /**
     * Only shows a long snackbar with a fixed support message on the current activity.
     */
    @ReactMethod
    public void launchMfForLiquidFund(int fundPosition) {
        MessageUtils.showSnackbarLong(this.getCurrentActivity(), "Please Contact Customer Support.");
    }

    @ReactMethod
    public void launchMfOnLiquidBannerClick(String bannerData) {
        // Same fixed message, using the application context instead of an activity.
        MessageUtils.showSnackbarLong(this.getReactApplicationContext(), "Please Contact Customer Support.");
    }

    @ReactMethod
    public void md5(String value, Promise promise) {
        // Resolves BureauFlowController.digestHex of the value. Unlike getPlHash, exceptions here
        // are not caught.
        promise.resolve(BureauFlowController.digestHex(value));
    }

    @ReactMethod
    public void navigateToMyAccount() {
        NavigationUtils.INSTANCE.navigateToProduct((ComponentActivity)this.getCurrentActivity(), "", new Bundle());
    }

    /**
     * Posts the credit-report reload to the main looper, where observeForever must be called.
     */
    @ReactMethod
    public void onChrPlanCancel() {
        (new Handler(Looper.getMainLooper())).post(() -> reloadCreditReport());
    }


    @ReactMethod
    public void openFaqWebView(String url) {
        DefaultModuleHandlerFactory handlerFactory = (DefaultModuleHandlerFactory)AppWebViewActivity.companion.createModuleHandlerFactory();
        handlerFactory.setUrl(url);
        handlerFactory.build().launch(this.getCurrentActivity());
    }

    @ReactMethod
    public void redirectToCreditAlerts() {
        // Navigates to the product code "CREDIT_ALERT" with empty extras.
        NavigationUtils.INSTANCE.navigateToProduct((ComponentActivity)this.getCurrentActivity(), "CREDIT_ALERT", new Bundle());
    }

    @ReactMethod
    public void saveCCVisitIdToUserDefaults(String visitId) {
        UserPrefs.putString(this.getCurrentActivity(), "cc_visit_id", visitId);
    }

    @ReactMethod
    public void saveHLBTId(String id) {
        UserPrefs.putString(this.getCurrentActivity(), "", id);
    }

    @ReactMethod
    public void saveHLId(String leadId) {
        // Type "2" is not "1", so the id lands in the getLeadId3 slot.
        this.saveLeadIdInMaintainer(leadId, "2");
    }

    @ReactMethod
    public void saveWhatsAppConsentEnabledStatus(boolean isEnabled) {
        String consentStatus = isEnabled ? "true" : "false";
        AppPrefs.instance.setConsentStatus(consentStatus);
    }

    @ReactMethod
    public void sendGmailAccessToken(Promise promise) {
    }

    @ReactMethod
    public void setAnnualIncome(String annualIncome) {
        UserPrefs.putString(this.getCurrentActivity(), "annual_income", annualIncome);
    }

    @ReactMethod
    public void setHLBTRequestTime(String time) {
        UserPrefs.putString(this.getCurrentActivity(), "", time);
    }

    @ReactMethod
    public void setHLRequestTime(String time) {
        UserPrefs.putString(this.getCurrentActivity(), "hl_time", time);
    }

    @ReactMethod
    public void setLoanAmount(String amount) {
        UserPrefs.putString(this.getCurrentActivity(), "desired_loan_amt", amount);
    }

    @ReactMethod
    public void setMfUserToken(String userToken) {
        UserPrefs.putString(this.getCurrentActivity(), "MFUSERTOKEN", userToken);
    }

    @ReactMethod
    public void setRNLayerLoaded() {
        // Sets a static flag on ReactBackPressState, telling it that React has loaded and handles
        // back presses.
        app.react.ReactBackPressState.handledByReact = true;
    }

    @ReactMethod
    public void setResidenceCity(String city) {
        UserPrefs.setCity(this.getCurrentActivity(), city);
    }

    @ReactMethod
    public void setSavingsRequestTime(String time) {
        UserPrefs.putString(this.getCurrentActivity(), "savingRequestTime", time);
    }

    @ReactMethod
    public void setTotalEmi(String emi) {
        UserPrefs.putString(this.getCurrentActivity(), "total_emi", emi);
    }

    @ReactMethod
    public void setUserDob(String date) {
        UserPrefs.putString(this.getCurrentActivity(), "user_dob", date);
    }

    @ReactMethod
    public void setUserEmail(String email) {
        UserPrefs.putString(this.getCurrentActivity(), "user_email", email);
    }

    @ReactMethod
    public void setUserEmploymentType(String employmentType) {
    }

    @ReactMethod
    public void setUserName(String name) {
        UserPrefs.setUserName(this.getCurrentActivity(), name);
    }

    /**
     * Posts a DeferredCallRunnable carrying this module, siteloan and pageName to the main looper.
     * Its kind-0 case runs showCreditReportDialog.
     */
    @ReactMethod
    public void showCreditReportDownloadDialog(int siteloan, String pageName) {
        (new Handler(Looper.getMainLooper())).post(new DeferredCallRunnable(this, siteloan, pageName));
    }

    /** The download dialog posted by showCreditReportDownloadDialog (DeferredCallRunnable kind 0). */
    static void showCreditReportDialog(ActivityModule module, int siteloan, String pageName) {
            // Same lazy singleton setup as elsewhere, but here pageName, not a score list, goes
            // into callDownloadReport's second argument.
            DownloadReportManager manager = DownloadReportManager.instance;
            if (manager == null) {
                synchronized (DownloadReportManager.class) {
                    manager = DownloadReportManager.instance;
                    if (manager == null) {
                        manager = new DownloadReportManager();
                        DownloadReportManager.instance = manager;
                    }
                }
            }
            manager.callDownloadReport(siteloan, pageName, module.getCurrentActivity(), false);
    }


    @ReactMethod
    public void updateSsoToken(String ssoToken) {
        // getAppSsoToken and navigateToIdfc read this stored value.
        AppPrefs.instance.setBureauAuthCode(ssoToken);
    }
}
