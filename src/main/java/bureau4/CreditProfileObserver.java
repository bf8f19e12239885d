/*
 * Handles a delivered credit profile for an offer click. It stores the profile on the shared
 * OffersClickManager, reports the click to Firebase Analytics and a screen view to
 * AnalyticsManager, fills the manager's UTM info, then builds an ordered action list and hands it
 * to one of three click paths. The manager carries state across these steps: its creditProfile and
 * subProduct fields are written here and read back later in the same call, and its utmInfo object
 * is changed in place. The offer, popup flag, list position and activity are fixed at
 * construction, so each instance reports for a single offer.
 */
package bureau4;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.fragment.app.m_2;
import androidx.lifecycle.y_2;

import com.bumptech.glide.g_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.modules.bureau.OffersClickManager;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditReportInformation;
import com.calralia.paisabazar.calvafen.model.v1.CreditScoreV1;
import com.calralia.paisabazar.calvafen.model.v1.ReportInformationV1;
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1;
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo;
import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel;
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel;
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel;

import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsEvent;
import app.credit.observers.FreedConsentFragment;
import app.offers.OfferCardFragment;
import app.util4.CommonUtils;
import collections.f_2;
import firestore.support.FirestoreSupport;
import kotlin.jvm.internal.Intrinsics;
import app.session.prefs.UserPrefs;
import app.analytics.AnalyticsEventFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class CreditProfileObserver
        implements y_2 {

    /**
     * Shared click manager; a() writes its creditProfile, subProduct and utmInfo, and reads its
     * context, offersModule and isPopup.
     */
    public final OffersClickManager manager;
    public final SubProductModel subProduct;
    public final boolean isPopup;
    /**
     * Position of the offer in its list, sent as the analytics item id and index unless isPopup is
     * set, in which case both are fixed at "1".
     */
    public final int index;
    /**
     * Activity that hosts the consent dialog and is passed to the personal-loan and generic action
     * handlers.
     */
    public final AppCompatActivity activity;

    public CreditProfileObserver(OffersClickManager manager,
                                  SubProductModel subProduct,
                                  boolean isPopup,
                                  int index,
                                  AppCompatActivity activity) {
        this.manager = manager;
        this.subProduct = subProduct;
        this.isPopup = isPopup;
        this.index = index;
        this.activity = activity;
    }

    /**
     * Runs when a credit profile arrives; the object must be a non-null CreditProfileResponse,
     * otherwise the cast or the null check throws before anything is stored.
     */
    @Override
    public final void a(Object obj) {
        OffersClickManager manager = this.manager;
        SubProductModel subProduct = this.subProduct;
        boolean isPopup = this.isPopup;
        int index = this.index;
        AppCompatActivity activity = this.activity;
        CreditProfileResponse profile = (CreditProfileResponse) obj;
        Intrinsics.checkNotNull(profile);
        // Stored first because the bureau band loop below reads the profile back from the manager
        // rather than from the local variable.
        manager.creditProfile = profile;
        // True only when g_2.x accepts the offer and the offer itself is flagged pre-approved; it
        // picks the list name and the event category.
        boolean preApproved = g_2.x(subProduct) && subProduct.isPreApprovedOffer();
        String screenToPbSource;
        String listName;
        // Maps the manager's module to the pbSource analytics value; any other module, such as
        // offersModuleMyAccount or offersModuleHome, gets an empty string so the key is left out
        // below.
        switch (manager.offersModule) {
            case "offersModuleCreditreport":
                screenToPbSource = "bureauDashboard";
                break;
            case "offersModuleOffersProductWise":
                screenToPbSource = "productWiseOffersPage";
                break;
            case "offersModuleCreditFactors":
                screenToPbSource = "factorsPage";
                break;
            case "offersModuleOffersPage":
                screenToPbSource = "offersPage";
                break;
            default:
                screenToPbSource = "";
        }
        // The items list holds exactly one bundle describing the clicked offer, named by its
        // segment.
        ArrayList arrayList = new ArrayList();
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(manager.context);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(context)");
        bundle.putString("item_name", subProduct.getSegment());
        // Popups always report position 1; list offers report their index, so an offer built with
        // index 3 gets item_id and index "3". A non-popup pre-approved offer lands in bureauPCO,
        // any other in XsellOffers.
        if (isPopup) {
            bundle.putString("item_id", "1");
            bundle.putString("index", "1");
            arrayList.add(bundle);
            listName = "XsellPopups";
        } else {
            bundle.putString("item_id", "" + index);
            bundle.putString("index", "" + index);
            arrayList.add(bundle);
            listName = preApproved ? "bureauPCO" : "XsellOffers";
        }
        // On the MyAccount screen the list name is combined by m_2.g with "_MyAccounts", so those
        // clicks report under a separate list.
        bundle2.putString("item_list", OfferCardFragment.isMyAccount ? m_2.g(listName, "_MyAccounts") : listName);
        bundle2.putParcelableArrayList("items", arrayList);
        bundle2.putString("lob", "bureau");
        bundle2.putString("category", preApproved ? "buPCOClick" : "buXsellClick");
        bundle2.putString("action", "clicked");
        bundle2.putString("userType", "RR");
        bundle2.putString("customerId", AppPrefs.Companion.getBureauCustomerId2());
        AnalyticsParams.ParamBuilder paramBuilder = AnalyticsParams.builder;
        String monthlyIncome = UserPrefs.getMonthlyIncome(manager.context);
        Intrinsics.checkNotNullExpressionValue(monthlyIncome, "getMonthlyIncome(context)");
        // Income is reported as the bucket that loanBucket assigns, not as the raw stored value.
        bundle2.putString("monthlyIncome", paramBuilder.loanBucket(monthlyIncome));
        bundle2.putString("employmentType", paramBuilder.employmentType(UserPrefs.getEmploymentType(manager.context)));
        bundle2.putString("productName", subProduct.getSegment());
        // Adds pbSource only when the module matched one of the four cases above.
        if ((screenToPbSource.length() > 0 ? 1 : 0) != 0) {
            bundle2.putString("pbSource", screenToPbSource);
        }
        CreditProfileResponse creditProfile = manager.creditProfile;
        Collection quoteList = null;
        if (creditProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditProfile");
            throw null;
        }
        // Adds one band key per bureau whose current score falls in a range; the bureau count is
        // read once, before the loop starts.
        int size = creditProfile.getBureauList().size();
        for (int i = 0; i < size; i++) {
            CreditProfileResponse currentProfile = manager.creditProfile;
            if (currentProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditProfile");
                throw null;
            }
            ReportInformationV1 reportInformation = ((BureauDetail) currentProfile.getBureauList().get(i)).getResponse();
            CreditReportInformation creditReportInformation;
            CreditScoreV1 score;
            ScoreV1 current;
            String scoreValue;
            // Any missing link in the response, report, score or current-score chain yields no
            // score, which becomes an empty string for the range lookup.
            if (reportInformation != null && (creditReportInformation = reportInformation.getCreditReportInformation()) != null
                    && (score = creditReportInformation.getScore()) != null && (current = score.getCurrent()) != null) {
                scoreValue = current.getScore();
            } else {
                scoreValue = null;
            }
            if (scoreValue == null) {
                scoreValue = "";
            }
            // A result of -1 means the score fits no range, and that bureau is skipped; otherwise
            // the key comes from bureauBand on the bureau type and the value is the index as text,
            // so index 2 is stored as "2".
            int rangeIndex = CommonUtils.getRangeIndex(scoreValue);
            if (rangeIndex != -1) {
                CreditProfileResponse latestProfile = manager.creditProfile;
                if (latestProfile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("creditProfile");
                    throw null;
                }
                bundle2.putString(paramBuilder.bureauBand(((BureauDetail) latestProfile.getBureauList().get(i)).getCalvaFenType()), "" + rangeIndex);
            }
        }
        // Logged only after the loop, so the event carries every bureau band found.
        firebaseAnalytics.a("select_content", bundle2);

        // The screen-view event pairs the current session and owner ids as screen and previous
        // screen; either being null throws here, and a null context skips the event.
        String currentScreenName = AnalyticsParams.sessionId;
        String previousScreen = AnalyticsParams.ownerId;
        Context context = manager.context;
        Intrinsics.checkNotNullParameter(currentScreenName, "currentScreenName");
        Intrinsics.checkNotNullParameter(previousScreen, "previousScreen");
        if (context != null) {
            HashMap eventData = FirestoreSupport.mapOfPairs("screenName", currentScreenName, "previousScreen", previousScreen);
            AnalyticsEvent event = AnalyticsEventFactory.create(Product.MY_ACCOUNT.getProduct(), "screenView", eventData);
            AnalyticsManager.INSTANCE.routeEvent(event, context);
        }

        // The clicked offer is stored on the manager before the UTM fields are built, since every
        // branch below reads it back from there.
        manager.subProduct = subProduct;
        UtmInfo utmInfo = manager.utmInfo;
        // Content follows the manager's own isPopup flag, not the one given to this observer.
        utmInfo.setUtmContent(manager.isPopup ? "popup" : "banner");
        SubProductModel subProductModel = manager.subProduct;
        if (subProductModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subProduct");
            throw null;
        }
        utmInfo.setUtmTerm(subProductModel.getSegment());
        SubProductModel subProductModel2 = manager.subProduct;
        if (subProductModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subProduct");
            throw null;
        }
        boolean isPreApprovedOffer2 = subProductModel2.isPreApprovedOffer();
        // Pre-approved offers get the pco source and campaign, all others the non-pco pair.
        if (isPreApprovedOffer2) {
            utmInfo.setUtmSource("bureau_crosssell_app_android_pco");
            utmInfo.setUtmCampaign("jalsania_pco");
        } else if (!isPreApprovedOffer2) {
            utmInfo.setUtmSource("bureau_crosssell_app_android");
            utmInfo.setUtmCampaign("jalsania_non_pco");
        }
        String medium;
        // Medium depends on the module and on whether the offer is pre-approved, and the credit
        // report module also splits popup from dashboard. Modules not listed leave the medium as
        // it already was on the shared utmInfo.
        switch (manager.offersModule) {
            case "offersModuleCreditreport":
                if (manager.isPopup) {
                    SubProductModel subProductModel3 = manager.subProduct;
                    if (subProductModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subProduct");
                        throw null;
                    }
                    medium = subProductModel3.isPreApprovedOffer() ? "bureau_popup_pco" : "bureau_popup_personalized";
                } else {
                    SubProductModel subProductModel4 = manager.subProduct;
                    if (subProductModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subProduct");
                        throw null;
                    }
                    medium = subProductModel4.isPreApprovedOffer() ? "bureau_dashboard_pco" : "bureau_dashboard_personalized";
                }
                utmInfo.setUtmMedium(medium);
                break;
            case "offersModuleCreditFactors":
                SubProductModel subProductModel5 = manager.subProduct;
                if (subProductModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subProduct");
                    throw null;
                }
                utmInfo.setUtmMedium(subProductModel5.isPreApprovedOffer() ? "bureau_insights_pco" : "bureau_insights_personalized");
                break;
            case "offersModuleOffersProductWise":
                SubProductModel subProductModel6 = manager.subProduct;
                if (subProductModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subProduct");
                    throw null;
                }
                utmInfo.setUtmMedium(subProductModel6.isPreApprovedOffer() ? "bureau_offers_insights_pco" : "bureau_offers_insights_personalized");
                break;
            case "offersModuleOffersPage":
                SubProductModel subProductModel7 = manager.subProduct;
                if (subProductModel7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subProduct");
                    throw null;
                }
                utmInfo.setUtmMedium(subProductModel7.isPreApprovedOffer() ? "bureau_offers_pco" : "bureau_offers_personalized");
                break;
            case "offersModuleMyAccount":
                // MyAccount is the only module that also sets a UTM title.
                utmInfo.setUtmTitle("MA_MyAccount");
                SubProductModel subProductModel9 = manager.subProduct;
                if (subProductModel9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subProduct");
                    throw null;
                }
                // Compared after upper-casing with Locale.ROOT, so "stepUpApplication" also
                // matches; a step-up application changes the source and keeps the earlier medium,
                // while other types get a my-account medium.
                String subProducttype = subProductModel9.getSubProductType().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(subProducttype, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                if (Intrinsics.areEqual(subProducttype, "STEPUPAPPLICATION")) {
                    utmInfo.setUtmSource("myAccount_android");
                } else {
                    SubProductModel subProductModel10 = manager.subProduct;
                    if (subProductModel10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subProduct");
                        throw null;
                    }
                    utmInfo.setUtmMedium(subProductModel10.isPreApprovedOffer() ? "bureau_my_account_pco" : "bureau_my_account_personalized");
                }
                break;
            case "offersModuleHome":
                SubProductModel subProductModel11 = manager.subProduct;
                if (subProductModel11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subProduct");
                    throw null;
                }
                utmInfo.setUtmMedium(subProductModel11.isPreApprovedOffer() ? "bureau_homepage_pco" : "bureau_homepage_personalized");
                break;
            default:
                break;
        }
        f_2<ActionItemModel> queue = new f_2<>();
        // Credit cards with quotes use only the quote-apply actions; everything else uses the regular action chain
        collectActions: {
            if (Intrinsics.areEqual(subProduct.getSubProductType(), "CC")) {
                QuoteDetailModel quoteDetailModel = subProduct.getQuoteDetails();
                if (quoteDetailModel != null) {
                    quoteList = quoteDetailModel.getQuoteList();
                }
                // The quote-apply chain is used only when the card has a non-empty quote list and
                // non-empty quote-apply actions; failing either check falls through to the regular
                // chain.
                if (!(quoteList == null || quoteList.isEmpty())) {
                    Collection quoteApplyAction = subProduct.getAction().getQuoteApplyAction();
                    if (!(quoteApplyAction == null || quoteApplyAction.isEmpty())) {
                        List<ActionItemModel> actions = subProduct.getAction().getQuoteApplyAction();
                        Intrinsics.checkNotNull(actions);
                        OffersClickManager.addActions(manager, queue, actions);
                        // Leaves the labeled block so no regular actions are added after the
                        // quote-apply ones.
                        break collectActions;
                    }
                }
            }
            // Regular chain order is carousel, then form-submit, then app-journey actions;
            // carousel actions are passed without an emptiness check, the other two only when
            // present.
            OffersClickManager.addActions(manager, queue, subProduct.getAction().getCarouselAction());
            Collection formSubmitAction = subProduct.getAction().getFormSubmitAction();
            if (!(formSubmitAction == null || formSubmitAction.isEmpty())) {
                List<ActionItemModel> applyActions = subProduct.getAction().getFormSubmitAction();
                Intrinsics.checkNotNull(applyActions);
                OffersClickManager.addActions(manager, queue, applyActions);
            }
            Collection appJourney = subProduct.getAction().getAppJourney();
            if (!(appJourney == null || appJourney.isEmpty())) {
                List<ActionItemModel> attachActions = subProduct.getAction().getAppJourney();
                Intrinsics.checkNotNull(attachActions);
                OffersClickManager.addActions(manager, queue, attachActions);
            }
        }
        // When the remote flag is on, every PL offer takes this branch: only a stored profile with
        // employment type id "1" reaches the personal-loan handler, and any other profile ends the
        // click here with no actions run.
        if (AppRemoteConfig.INSTANCE.getAppConfig().isPLOfferClickOpenPopupByDefault()
                && Intrinsics.areEqual(subProduct.getSubProductType(), "PL")) {
            BuCustomerProfile buCustomerProfile = AppPrefs.Companion.getBureauCustomerProfile();
            if (buCustomerProfile != null && Intrinsics.areEqual(buCustomerProfile.getEmploymentTypeId(), "1")) {
                // A leading OFFER_POPUP_WINDOW action is removed before the queue goes to the
                // personal-loan handler; only the first entry is checked.
                if (!queue.isEmpty() && Intrinsics.areEqual(queue.get(0).getType(), "OFFER_POPUP_WINDOW")) {
                    queue.removeFirst();
                }
                manager.handlePersonalLoanClick(activity, subProduct, queue);
            }
        } else if (Intrinsics.areEqual(subProduct.getSubProductType(), "FREED_CARE") && !queue.isEmpty()
                && Intrinsics.areEqual(queue.first().getType(), "OPENMODAL")) {
            // A FREED_CARE offer whose first action is OPENMODAL shows the consent fragment as a
            // dialog instead of running the queue; the queued actions are not passed on here.
            FreedConsentFragment.Companion companion = FreedConsentFragment.Companion;
            FragmentMode normalMode = FragmentMode.NORMAL;
            Bundle args = new Bundle();
            FragmentMode fragmentMode = FragmentMode.DIALOG;
            Intrinsics.checkNotNullParameter(fragmentMode, "mode");
            FreedConsentFragment freedConsentFragment = new FreedConsentFragment();
            // Arguments request dialog mode without wrapping the dialog width.
            freedConsentFragment.setArguments(m_2.b(args, "FRAGMENT_MODE", fragmentMode, "WRAP_DIALOG_WIDTH", false));
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The fragment is added through a new b_2 on the activity's support fragment manager,
            // tagged with the class simple name.
            b_2 transaction = new b_2(supportFragmentManager);
            transaction.i(0, freedConsentFragment, FreedConsentFragment.class.getSimpleName(), 1);
            transaction.e();
            // The consent outcome is handled by an OffersClickListener built from the same
            // manager, activity and offer.
            freedConsentFragment.callback = new OffersClickListener(manager, activity, subProduct);
        } else {
            // All other cases run the collected queue through the manager's generic executor.
            OffersClickManager.executeActions(manager, activity, subProduct, queue, null, null, 56);
        }
    }
}
