package bureau;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.offer.fragment.OfferBottomSheetFragment;
import com.facebook.react.ReactApplication;
import com.melveTix.modules.rn.ui.activity.AppOffersActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import testsupport.ShadowReactInstanceManager;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

/**
 * From the app's start: signed-in home -> credit report -> the drawer's "Offers" ->
 * the offers screen (JS); a tapped offer comes back to the app (Screen.handleBureauOfferClick) and
 * OffersClickManager runs its app action: APPLY_AND_POPUP opens the offer sheet with the offer's
 * pop-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, testsupport.ShadowReactInstanceManagerBuilder.class, testsupport.ShadowArguments.class},
        instrumentedPackages = "com.facebook.react")
public class OffersFromReportTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    @Before
    public void device() throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
    }

    private static final String POPUP_OFFER = "{\"subProductType\":\"PL\",\"productType\":\"PL\",\"segment\":\"\",\"bannerTitle\":\"Personal loan\","
            + "\"imageUrl\":{\"renderImage\":\"https://img.example/pl.png\"},"
            + "\"action\":{\"carouselAction\":[{\"type\":\"APPLY_AND_POPUP\",\"supportedSites\":[\"APP\"]}],\"appJourney\":[],"
            + "\"quoteApplyAction\":[],\"formSubmitAction\":[],\"applyPopUp\":{\"header\":{\"text\":\"Loan up to 5 lakh\",\"description\":\"\"},"
            + "\"statement\":{\"statementType\":\"TEXT\",\"statementText\":\"At 10.5% a year\",\"description\":\"Pre-approved\"},"
            + "\"buttons\":[{\"supportedSites\":[\"APP\"],\"payload\":{\"text\":\"Apply now\"},\"actions\":[{\"type\":\"THANKYOU_POPUP\",\"supportedSites\":[\"APP\"]}]}],\"footer\":{\"text\":\"Axis Bank\"}}}}";

    @Test
    public void tappedOfferWithAPopupActionOpensTheOfferSheet() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        rn.ReportDownloadFromJsTest.pick(report, report.viewModel.getSegmentList(), "Offers");
        Intent next = Shadows.shadowOf(report).getNextStartedActivity();
        assertNotNull("the drawer's Offers opens the offers screen", next);
        assertEquals(AppOffersActivity.class.getName(), next.getComponent().getClassName());
        AppOffersActivity offers = BureauRouteTest.launch(AppOffersActivity.class, next);

        ShadowReactInstanceManager js = Shadow.extract(((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager());
        // the screens behind were never paused here, so the offers screen is made the current one as its resume does on the phone
        js.js.resume(offers);
        js.js.call("Screen", "handleBureauOfferClick", "PL", POPUP_OFFER, 0, "offersModuleOffersPage");
        ShadowLooper.idleMainLooper();

        Fragment sheet = offers.getSupportFragmentManager().findFragmentByTag("offerBottomSheetFragment");
        assertNotNull("the offer's pop-up action opens the offer sheet", sheet);
        assertEquals(OfferBottomSheetFragment.class, sheet.getClass());
        assertEquals("Loan up to 5 lakh", ((TextView) sheet.requireView().findViewById(R.id.title)).getText().toString());
        assertEquals("At 10.5% a year", ((TextView) sheet.requireView().findViewById(R.id.tv_statement)).getText().toString());
        // the pop-up's button runs its own actions: a thank-you pop-up takes the sheet's place
        android.view.ViewGroup buttons = sheet.requireView().findViewById(R.id.ll_container_button);
        assertEquals("Apply now", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull("the button's thank-you action opens the thank-you sheet",
                offers.getSupportFragmentManager().findFragmentByTag(app.credit.offers.BureauThankYouFragment.class.getSimpleName()));
    }

    /** The offer sheet's button that applies: an apply the server answers without a result closes the loader it showed. */
    @Test
    public void applyAnsweredWithoutAResultClosesTheLoader() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        AppOffersActivity offers = BureauRouteTest.launch(AppOffersActivity.class, new Intent(report, AppOffersActivity.class));
        ShadowReactInstanceManager js = Shadow.extract(((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager());
        js.js.resume(offers);
        js.js.call("Screen", "handleBureauOfferClick", "PL", POPUP_OFFER.replace("\"THANKYOU_POPUP\"", "\"APPLY\""), 0, "offersModuleOffersPage");
        ShadowLooper.idleMainLooper();
        backend.server.answer("/BSP/api/v2/partner/quoteApply", "{\"status\":false,\"statusCode\":\"400\",\"statusMessage\":\"Offer expired\",\"response\":null}");
        android.view.ViewGroup buttons = offers.getSupportFragmentManager().findFragmentByTag("offerBottomSheetFragment").requireView().findViewById(R.id.ll_container_button);
        buttons.getChildAt(0).performClick();
        testsupport.Await.until(() -> app.ui.loading.LoadingDialog.dialog != null && app.ui.loading.LoadingDialog.dialog.isShowing(), "the apply shows the loader");
        testsupport.Await.until(() -> app.ui.loading.LoadingDialog.dialog == null || !app.ui.loading.LoadingDialog.dialog.isShowing(),
                "the loader closes once the answer comes");
        assertEquals(1, backend.server.requestsTo("/BSP/api/v2/partner/quoteApply").size());
    }

    /** OFFER_POPUP_WINDOW for a salaried user opens the bank sheet (showPlOfferSheet); a tapped bank card is picked, another dropdown bank clears it; its salary box takes digits. */
    @Test
    public void salariedUsersOfferOpensTheBankSheetWhoseCardsPickABank() throws Exception {
        Fragment sheet = openBankSheet();
        assertNotNull("the pop-up window action opens the bank sheet", sheet);
        android.view.View v = sheet.requireView();
        v.findViewById(R.id.bankCardTwoLay).performClick();
        assertTrue("the tapped card's bank is picked", v.findViewById(R.id.bankIcon2).isSelected());
        com.jalsania.main.base.ui.widget.CustomLablledSpinner dropdown = v.findViewById(R.id.bankDropDown);
        assertEquals("the dropdown follows the card", 3, ((com.calralia.base.model.SpinAdapterModel) dropdown.spinner.getSelectedItem()).bankId);
        dropdown.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertFalse("a dropdown bank without a card clears the cards", v.findViewById(R.id.bankIcon2).isSelected());
        // the salary box is a number box: a letter typed among the digits is dropped (its parse would throw), the figure grouped
        android.widget.EditText salary = v.findViewById(R.id.salaryInput);
        for (char c : "5a0000".toCharArray()) salary.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(String.valueOf(c), 1);
        assertEquals("50,000", salary.getText().toString());
    }

    /** On the bank sheet the income typed into the salary box and the picked bank are what submit saves. */
    @Test
    public void typedSalaryAndPickedBankAreSavedBySubmit() throws Exception {
        android.view.View v = openBankSheet().requireView();
        v.findViewById(R.id.bankCardTwoLay).performClick();
        android.widget.EditText salary = v.findViewById(R.id.salaryInput);
        for (char c : "50000".toCharArray()) salary.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(String.valueOf(c), 1);
        v.findViewById(R.id.btnSubmit).performClick();
        assertEquals("50000", com.pb.util.prefs.AppPrefs.INSTANCE.getMonthlyIncomeInternal());
        assertEquals("3", app.session.prefs.UserPrefs.getString(RuntimeEnvironment.getApplication(), "salary_bank_id"));
    }

    /** A ten-digit income typed into the bank sheet's salary box is grouped like a shorter one. */
    @Test
    public void aSalaryPastTheIntRangeIsGrouped() throws Exception {
        android.widget.EditText salary = openBankSheet().requireView().findViewById(R.id.salaryInput);
        for (char c : "3000000000".toCharArray()) salary.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(String.valueOf(c), 1);
        assertEquals("3,000,000,000", salary.getText().toString());
    }

    /** A salaried user's report, its offers page, and the PL offer whose OFFER_POPUP_WINDOW action opens the bank sheet. */
    private Fragment openBankSheet() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending")
                .replace("\"fullName\":\"Asha Rao\"", "\"fullName\":\"Asha Rao\",\"employmentTypeId\":\"1\""));
        AppOffersActivity offers = BureauRouteTest.launch(AppOffersActivity.class, new Intent(report, AppOffersActivity.class));
        ShadowReactInstanceManager js = Shadow.extract(((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager());
        js.js.resume(offers);
        js.js.call("Screen", "handleBureauOfferClick", "PL", POPUP_OFFER.replace("APPLY_AND_POPUP\",\"supportedSites\":[\"APP\"]}",
                "OFFER_POPUP_WINDOW\",\"supportedSites\":[\"APP\"]},{\"type\":\"FETCH_QUOTES\",\"supportedSites\":[\"APP\"]}"), 0, "offersModuleOffersPage");
        ShadowLooper.idleMainLooper();
        return offers.getSupportFragmentManager().findFragmentByTag("plOfferBottomSheetFragment");
    }

    /** The report's offer card whose action is APPLY_AND_REDIRECT: a tap applies for the offer and opens the lender's page the apply answer names. */
    @Test
    public void reportsOfferCardAppliesAndOpensTheLendersPage() throws Exception {
        backend.server.answer("/BSP/api/v1/offer/getOffers", BureauRouteTest.ok("{\"crosssellable\":{\"products\":{\"count\":1,\"product\":{\"PL\":"
                + "{\"productType\":\"PL\",\"subProductList\":[{\"subProductType\":\"PL\",\"productType\":\"PL\",\"segment\":\"PL_PRIME\",\"offerId\":\"OF-1\","
                + "\"partnerProductId\":\"PP-1\",\"productName\":\"Personal loan\",\"bannerTitle\":\"Loan up to 5 lakh\",\"action\":{\"carouselAction\":"
                + "[{\"type\":\"APPLY_AND_REDIRECT\",\"supportedSites\":[\"APP\"],\"payload\":{\"text\":\"Apply now\"}}]}}]}}}}}"));
        String apply = "/BSP/api/v2/partner/quoteApply";
        backend.server.answer(apply, BureauRouteTest.ok("{\"redirectUrl\":\"https://lender.example/apply/OF-1\"}"));
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        shownOfferCard(report).binding.cardLayout.performClick();
        Intent[] opened = new Intent[1];
        testsupport.Await.until(() -> (opened[0] = Shadows.shadowOf(report).getNextStartedActivity()) != null, "the lender's page opens");
        assertEquals("https://lender.example/apply/OF-1", opened[0].getStringExtra("URL"));
        String sent = backend.server.requestsTo(apply).get(0).body;
        assertTrue(sent, sent.contains("\"partnerId\":\"PP-1\"") && sent.contains("\"score\":\"742\""));
        // the offers answer is kept for the next start, where it reads back as the offers model
        assertTrue(com.calralia.paisabazar.calvafen.controler.network.BureauApiCache.INSTANCE.getOffersResponse().getData().getResponse()
                .getCrosssellable().getProducts().getProduct().containsKey("PL"));
    }

    /** A pre-approved offer that comes without an image model still shows its card on the report. */
    @Test
    public void aPreApprovedOfferWithoutAnImageShowsItsCard() throws Exception {
        backend.server.answer("/BSP/api/v1/offer/getOffers", BureauRouteTest.ok("{\"crosssellable\":{\"products\":{\"count\":1,\"product\":{\"PL\":"
                + "{\"productType\":\"PL\",\"subProductList\":[" + offer("A", true).replace("\"imageUrl\":{\"renderImage\":\"https://img.example/pl.png\"},", "") + "]}}}}}"));
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        assertEquals("Loan A", shownOfferCard(report).binding.bannerTitle.getText().toString());
    }

    /** A pre-approved offer that comes without a tag still shows its card on the report. */
    @Test
    public void aPreApprovedOfferWithoutATagShowsItsCard() throws Exception {
        backend.server.answer("/BSP/api/v1/offer/getOffers", BureauRouteTest.ok("{\"crosssellable\":{\"products\":{\"count\":1,\"product\":{\"PL\":"
                + "{\"productType\":\"PL\",\"subProductList\":[" + offer("A", true).replace("\"tag\":{\"text\":\"Pre-Approved\"},", "") + "]}}}}}"));
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        assertEquals("Loan A", shownOfferCard(report).binding.bannerTitle.getText().toString());
    }

    /** The offer card the report's offers tab shows, once it shows one. */
    private static app.offers.OfferCardFragment shownOfferCard(CreditReportActivity report) throws Exception {
        app.offers.OfferCardFragment[] card = new app.offers.OfferCardFragment[1];
        testsupport.Await.until(() -> {
            Fragment offers = report.getOffersFragment().getChildFragmentManager()
                    .findFragmentByTag(com.melveTix.modules.bureau.ui.fragments.BureauOffersFragment.class.getName());
            if (offers == null || !offers.isAdded()) return false;
            for (Fragment f : offers.getChildFragmentManager().getFragments()) {
                if (f instanceof app.offers.OfferCardFragment && f.getView() != null) card[0] = (app.offers.OfferCardFragment) f;
            }
            return card[0] != null;
        }, "the report shows the offer card");
        return card[0];
    }

    private static String offer(String id, boolean preApproved) {
        return "{\"subProductType\":\"PL\",\"productType\":\"PL\",\"segment\":\"PL_PRIME\",\"offerId\":\"" + id + "\",\"isPreApprovedOffer\":" + preApproved
                + ",\"tag\":{\"text\":\"Pre-Approved\"},\"imageUrl\":{\"renderImage\":\"https://img.example/pl.png\"},\"partnerProductId\":\"PP-" + id + "\",\"productName\":\"Personal loan\",\"bannerTitle\":\"Loan " + id + "\",\"action\":{\"carouselAction\":[]}}";
    }

    @Test
    public void bothOfferPagersOfTheReportTurnTheirPages() throws Exception {
        backend.server.answer("/BSP/api/v1/offer/getOffers", BureauRouteTest.ok("{\"crosssellable\":{\"products\":{\"count\":4,\"product\":{\"PL\":"
                + "{\"productType\":\"PL\",\"subProductList\":[" + offer("A", true) + "," + offer("B", true) + "," + offer("C", false) + "," + offer("D", false) + "]}}}}}"));
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        app.databinding.TabsBinding2[] pagers = new app.databinding.TabsBinding2[1];
        testsupport.Await.until(() -> {
            Fragment offers = report.getOffersFragment().getChildFragmentManager()
                    .findFragmentByTag(com.melveTix.modules.bureau.ui.fragments.BureauOffersFragment.class.getName());
            if (offers == null || offers.getView() == null) return false;
            pagers[0] = (app.databinding.TabsBinding2) ((com.melveTix.modules.bureau.ui.fragments.BureauOffersFragment) offers).binding;
            return pagers[0].pager.getAdapter() != null && pagers[0].secondaryPager.getAdapter() != null;
        }, "the report shows pre-approved and curated offers");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertEquals(1, pagers[0].secondaryPager.getCurrentItem());
        assertEquals(1, pagers[0].pager.getCurrentItem());
    }
}
