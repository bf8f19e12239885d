package support;

import android.view.View;

import com.calralia.paisabazar.myaccount.ui.activity.FaqActivity;
import com.calralia.paisabazar.myaccount.ui.activity.SubmitQueryActivity;
import com.facebook.react.ReactApplication;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.pb.module.home.view.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import app.offers.SupportQueryFragment;
import app.session.prefs.UserPrefs;
import testsupport.ShadowReactInstanceManager;
import testsupport.ShadowReactInstanceManagerBuilder;
import testsupport.StandInBackend;
import home.AppHome;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Support from the home drawer: its SUPPORT item opens the RN support journey, whose JS opens the
 * native support query form (SubmitQueryActivity) and then a product's FAQ (FaqActivity) from the
 * support answer the form kept; the query sent from the form reaches the product's mailbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowReactInstanceManager.class, ShadowReactInstanceManagerBuilder.class},
        instrumentedPackages = "com.facebook.react")
public class SupportFromHomeTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void theSupportJourneyOpensTheQueryFormAndAProductsFaq() throws Exception {
        backend.server.answer("/BSP/api/v1/myAccount/productList",
                "{\"status\":true,\"response\":[{\"id\":\"12\",\"productName\":\"Credit Card\"}]}");
        backend.server.answer("/MSP/api/v1/myAccount/getSupport", "{\"status\":true,\"response\":{\"supportMail\":"
                + "{\"12\":\"cards@support.example\"},\"faq\":[{\"productName\":\"Loans\",\"detail\":{\"How do I apply?\":\"Fill in the form.\"}}]}}");
        HomeActivity home = AppHome.open();
        UserPrefs.putString(home, "user_mobile", "9876500001");
        PbReactNativeEntryActivity rn = AppHome.launch(AppHome.drawerItem(home, "SUPPORT"), PbReactNativeEntryActivity.class);
        assertEquals("support_faq", rn.stackName);
        ShadowReactInstanceManager js = Shadow.extract(
                ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager());

        js.js.call("Screen", "launchSubmitQuery", "support", "Credit Card");
        SubmitQueryActivity query = AppHome.launch(shadowOf(rn).getNextStartedActivity(), SubmitQueryActivity.class);
        SupportQueryFragment form = (SupportQueryFragment) query.getSupportFragmentManager()
                .findFragmentByTag(SupportQueryFragment.class.getSimpleName());
        assertNotNull(form);
        until(() -> form.products != null && form.supportMails != null);
        assertEquals("cards@support.example", form.supportMails.get("12"));

        js.js.call("Screen", "openMyAccountFAQ", "Loans");
        FaqActivity faq = AppHome.launch(shadowOf(rn).getNextStartedActivity(), FaqActivity.class);
        assertEquals("Loans", faq.titleText.getText().toString());
        // The product's one question is answered at once in the page.
        assertEquals(View.GONE, faq.faqRecyclerView.getVisibility());
        String html = shadowOf((android.webkit.WebView) faq.findViewById(com.calralia.paisabazar.R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertEquals(true, html.contains("Fill in the form."));

        backend.server.answer("/BSP/api/v1/myAccount/supportMail", "{\"status\":true,\"response\":true}");
        form.emailInput.setText("asha@example.org");
        form.queryInput.setText("My card is not delivered");
        form.submitButton.performClick();
        until(() -> !backend.server.requestsTo("/BSP/api/v1/myAccount/supportMail").isEmpty(), "the query is sent");
        standin.StandInServer.Recorded mail = backend.server.requestsTo("/BSP/api/v1/myAccount/supportMail").get(0);
        String sent = mail.query + " " + mail.body;
        assertTrue(sent, sent.contains("cards%40support.example") || sent.contains("cards@support.example"));
        assertTrue(sent, sent.contains("asha%40example.org") || sent.contains("asha@example.org"));
    }
}
