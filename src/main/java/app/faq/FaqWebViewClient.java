/*
 * Intercepts every link a FAQ WebView tries to follow. A link containing writeToUsClickEvent opens
 * the support-query fragment inside FaqActivity, retitles the action bar and logs an analytics
 * event. Any other link is handed to an external app through a chooser.
 */
package app.faq;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.melveTix.MainApplication;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.myaccount.ui.activity.FaqActivity;

import java.util.HashMap;
import java.util.Objects;

import app.offers.SupportQueryFragment;

public final class FaqWebViewClient extends WebViewClient
{
    public final FaqActivity activity;

    public FaqWebViewClient(FaqActivity faqActivity)
    {
        this.activity = faqActivity;
    }

    /**
     * Both overloads return true, which stops the WebView from loading the link itself, so every
     * navigation goes through handleUrl; older platform versions call the String overload instead.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest)
    {
        String uri = webResourceRequest.getUrl().toString();
        handleUrl(uri);
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        handleUrl(url);
        return true;
    }

    public final void handleUrl(String url)
    {
        Context context;
        // The marker is matched anywhere in the URL, not only as a scheme or a path.
        if (url.contains("writeToUsClickEvent"))
        {
            SupportQueryFragment supportQueryFragment;
            FaqActivity faqActivity = this.activity;
            faqActivity.fragmentContainer.setVisibility(View.VISIBLE);
            if (faqActivity.getSupportActionBar() != null)
            {
                faqActivity.getSupportActionBar().setTitle(faqActivity.getString(R.string.title_support));
            }
            supportQueryFragment = SupportQueryFragment.newInstance("FaqActivity", faqActivity.productName, "faq");
            String simpleName = SupportQueryFragment.class.getSimpleName();
            faqActivity.replaceFragment(supportQueryFragment, simpleName);
            faqActivity.isFragmentShown = true;

            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put(faqActivity.getString(R.string.event_params_id_macro_prod_type), faqActivity.productName);
            ((MainApplication) faqActivity.getApplicationContext()).trackEvent(faqActivity.getString(R.string.EVENT_NAME_FOOTER_CPC_WRITE_TO_US), eventValues);

        } else {
            context = this.activity;
            // This throws NullPointerException if the constructor was given a null activity.
            Objects.requireNonNull(context);
            try {

                Uri webpage = Uri.parse(url);
                Intent intent2 = new Intent(Intent.ACTION_VIEW, webpage);
                Intent chooser = Intent.createChooser(intent2, "Browser");
                // When no app resolves the view intent, nothing is started and no toast is shown;
                // the catch only covers a failure inside startActivity.
                if (intent2.resolveActivity(context.getPackageManager()) != null) {

                    context.startActivity(chooser);
                }

            } catch (ActivityNotFoundException e) {

                Toast.makeText(context, "No application can handle this request."
                        + " Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
