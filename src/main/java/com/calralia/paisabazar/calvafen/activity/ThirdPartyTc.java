/*
 * Shows a terms text either as a web page or as formatted HTML in a scrolling text view. When the
 * intent has a url, init hides the scroll view, loads the page in a JavaScript-enabled web view
 * and shows a loading dialog that ProgressChromeClient dismisses at full progress. Otherwise the
 * bundle_data code picks the text: remote config for generic_tnc, or an asset read by
 * readTermsAsset, which appends a footer with the user's name and the current date.
 */
package com.calralia.paisabazar.calvafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalsania.main.base.activity.BaseActivity;
import com.pb.util.remoteConfig.AppRemoteConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import util.DateUtils;
import app.ui.loading.LoadingDialog;
import notifications.LoadInWebViewClient;
import app.session.prefs.UserPrefs;

public class ThirdPartyTc extends BaseActivity {
    public TextView textView;
    public WebView webView;
    public ScrollView scrollView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_tc);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The toolbar keeps its default title when titleKey is missing or empty.
            String title = getIntent().getStringExtra("titleKey");
            if (!TextUtils.isEmpty(title)) {
                getSupportActionBar().setTitle(title);
            }
        }
        init();
    }

    public final void init(){
        textView = findViewById(R.id.text_view_bureau_tnc_content);
        scrollView = findViewById(R.id.scrollView);
        Intent intent = getIntent();
        // bundle_data is only looked at when no url is given.
        if (intent.getStringExtra("url") != null) {
            scrollView.setVisibility(View.GONE);
            webView = findViewById(R.id.webView);
            webView.setWebViewClient(new LoadInWebViewClient());
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebChromeClient(new ProgressChromeClient());
            webView.loadUrl(intent.getStringExtra("url"));
            // Shown after the load starts; ProgressChromeClient closes it when progress reaches
            // 100.
            LoadingDialog.controller.showWithMessage(this, false, "");
        } else {


            String data = null;
            if (getIntent() != null && getIntent().getStringExtra("bundle_data") != null) {
                // Terms text per bureau; the Equifax text is filled in with the user's details
                switch (getIntent().getStringExtra("bundle_data")) {

                    case "generic_tnc":
                        data = AppRemoteConfig.INSTANCE.getBureauGenericTnc();
                        break;
                    case "7":
                        data = readTermsAsset("cibil.txt").toString();
                        break;
                    case "5":
                        data = readTermsAsset("experian_tc.txt").toString();
                        break;
                    case "4":
                        // The asset must hold three format specifiers, filled in the order name,
                        // mobile, email. The footer appended by readTermsAsset is split off and
                        // added back after formatting, so the user name in it is not formatted.
                        String equifaxTc = readTermsAsset("equifax_tc.txt").toString();
                        int footerStart = equifaxTc.lastIndexOf("<br><br><br><br><b>Name: ");
                        data = String.format(equifaxTc.substring(0, footerStart), UserPrefs.getUserName(this), UserPrefs.getMobileNumber(this), getIntent().getStringExtra("email_id")) + equifaxTc.substring(footerStart);
                        break;
                    case "6":
                        data = readTermsAsset("highmark.txt").toString();
                        break;
                    default:
                        break;
                }
            }


            // An unknown code, a missing extra or an empty remote value leaves the text view
            // untouched.
            if (!TextUtils.isEmpty(data)) {
                textView.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY));

            }
        }
    }

    /**
     * Concatenates the asset's lines without line breaks, so layout must come from HTML tags in
     * the file. An IOException is printed and whatever was read so far is kept; the footer with
     * name, date and closing tag is appended in every case, and the builder is returned for
     * callers to convert.
     */
    public final StringBuilder readTermsAsset(String tnc_fileName) {
        StringBuilder buf = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(this.getAssets().open(tnc_fileName)));
            String str;
            while ((str = bufferedReader.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing runs in finally so the stream is released whether reading ended normally or
            // failed.
            try {
                if (bufferedReader != null)
                    bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The footer starts with four breaks followed by the bold Name label; the code-4 case
        // searches for exactly this text to split it off.
        buf.append("<br>" + "<br>" + "<br>" + "<br>")
        .append("<b>")
        .append("Name: ")
        .append(UserPrefs.getUserName(this))
        .append("</b>")
        .append("<br>" + "<br>")
        .append("<b>")
        .append("Date: ")
        .append(DateUtils.getCurrentDate())
        .append("</b>" + "</Html>");
        return buf;
    }
}
