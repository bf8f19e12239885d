package part2;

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

/**
 * Part 2 job 10 from the app's start: signed-in home -> credit report -> the drawer's "Offers" ->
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
            + "\"buttons\":[],\"footer\":{\"text\":\"Axis Bank\"}}}}";

    @Test
    public void tappedOfferWithAPopupActionOpensTheOfferSheet() throws Exception {
        CreditReportActivity report = RectificationFromReportTest.openReport(backend, RectificationFromReportTest.reportWithOverdueAccount("pending"));
        p5.rn.ReportDownloadFromJsTest.pick(report, report.viewModel.getSegmentList(), "Offers");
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
    }
}
