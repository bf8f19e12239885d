package support;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.myaccount.ui.activity.FaqActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.offers.ProductListFragment;
import app.offers.SupportQueryFragment;
import standin.StandInServer;
import testsupport.StandInBackend;
import home.AppHome;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FAQ and support query: FaqActivity opened with the FAQ JSON the RN support screen hands it
 * (ActivityModule), a question opens its answer page, the answer's "write to us" link opens the
 * support form, whose product list comes from the stand-in; the mail request reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqAndSupportQueryTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static final String FAQ = "{\"Loans\":{\"How do I apply?\":\"Fill in the form.\\nWe call you back.\"},"
            + "\"Cards\":{\"What limit?\":\"The bank sets it.\"}}";

    private static FaqActivity faq(Intent intent) {
        FaqActivity screen = Robolectric.buildActivity(FaqActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void aQuestionOpensItsAnswerAndWriteToUsSendsTheQueryToTheChosenProductsMailbox() throws Exception {
        StandInServer server = backend.server;
        server.answer("/BSP/api/v1/myAccount/productList",
                "{\"status\":true,\"response\":[{\"id\":\"12\",\"productName\":\"Credit Card\"}]}");
        server.answer("/MSP/api/v1/myAccount/getSupport",
                "{\"status\":true,\"response\":{\"supportMail\":{\"12\":\"cards@support.example\"}}}");
        server.answer("/BSP/api/v1/myAccount/supportMail", "{\"status\":true,\"response\":true}");

        AppHome.signIn();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent(context, FaqActivity.class)
                .putExtra(context.getString(R.string.bundle_faq_item), FAQ)
                .putExtra(context.getString(R.string.bundle_faq_type), "Support");
        FaqActivity list = faq(open);
        RecyclerView questions = list.findViewById(R.id.faq_list);
        assertEquals(View.VISIBLE, questions.getVisibility());
        assertEquals(2, questions.getAdapter().getItemCount());
        TextView first = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.question_view);
        assertEquals("Loans", first.getText().toString());
        // Each question takes its own height: the second shows on the same screen.
        assertNotNull("the second question is on screen", questions.findViewHolderForAdapterPosition(1));

        first.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), next.getComponent().getClassName());
        FaqActivity answer = faq(next);
        WebView page = answer.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, answer.faqRecyclerView.getVisibility());
        assertEquals("Loans", answer.titleText.getText().toString());
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Fill in the form.</br>We call you back."));
        assertTrue(html, html.contains("writeToUsClickEvent"));

        // The answer's "write to us" link opens the support form over the answer.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.finance-site.example/writeToUsClickEvent");
        ShadowLooper.idleMainLooper();
        SupportQueryFragment form = (SupportQueryFragment) answer.getSupportFragmentManager()
                .findFragmentByTag(SupportQueryFragment.class.getSimpleName());
        assertNotNull(form);
        assertTrue(answer.isFragmentShown);
        until(() -> form.products != null && form.supportMails != null);
        // The form names the FAQ's product (the list screen's title) until another is picked.
        assertEquals("Support", form.productSelector.getText().toString());

        // The product picker lists the stand-in's products; picking one names it on the form.
        form.productSelector.performClick();
        ShadowLooper.idleMainLooper();
        ProductListFragment picker = (ProductListFragment) form.getChildFragmentManager()
                .findFragmentByTag(ProductListFragment.class.getSimpleName());
        RecyclerView products = picker.getView().findViewById(R.id.rv_product_list);
        products.measure(0, 0);
        products.layout(0, 0, 480, 800);
        TextView product = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_view);
        assertEquals("Credit Card", product.getText().toString());
        product.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Credit Card", form.productSelector.getText().toString());

        form.emailInput.setText("asha@example.org");
        form.queryInput.setText("My card is not delivered");
        form.submitButton.performClick();
        until(() -> !server.requestsTo("/BSP/api/v1/myAccount/supportMail").isEmpty() && !form.isAdded());

        StandInServer.Recorded mail = server.requestsTo("/BSP/api/v1/myAccount/supportMail").get(0);
        String sent = mail.query + " " + mail.body;
        assertTrue(sent, sent.contains("cards%40support.example") || sent.contains("cards@support.example"));
        assertTrue(sent, sent.contains("asha%40example.org") || sent.contains("asha@example.org"));
        assertEquals(context.getString(R.string.message_success_support_query), ShadowToast.getTextOfLatestToast());
        // Opened from the FAQ, the form closes itself once the mail is sent.
        assertTrue(!form.isAdded() && !answer.isFragmentShown);
    }

    @Test
    public void aQueryWithoutAValidEmailIsNotSent() throws Exception {
        StandInServer server = backend.server;
        server.answer("/BSP/api/v1/myAccount/productList",
                "{\"status\":true,\"response\":[{\"id\":\"12\",\"productName\":\"Credit Card\"}]}");
        server.answer("/MSP/api/v1/myAccount/getSupport",
                "{\"status\":true,\"response\":{\"supportMail\":{\"12\":\"cards@support.example\"}}}");
        AppHome.signIn();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent(context, com.calralia.paisabazar.myaccount.ui.activity.SubmitQueryActivity.class)
                .putExtra("parentName", "MyAccountRnActivity").putExtra("productName", "Credit Card");
        androidx.fragment.app.FragmentActivity screen = Robolectric.buildActivity(
                com.calralia.paisabazar.myaccount.ui.activity.SubmitQueryActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        SupportQueryFragment form = (SupportQueryFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(SupportQueryFragment.class.getSimpleName());
        until(() -> form.products != null && form.supportMails != null);

        form.emailInput.setText("asha@example");
        form.queryInput.setText("Where is my card?");
        form.submitButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.message_email_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("/BSP/api/v1/myAccount/supportMail").isEmpty());
    }
}
