/*
 * Shows one bank's loan offers in a dialog. A vertical RecyclerView lists every offer through
 * MultipleOfferAdapter, and the header above it is filled from the first offer. The logo comes
 * from that offer's image URL or, when it is empty, from a URL built from the bank id. The segment
 * name and the numeric score then set the segment text, its color and the score icon. The dialog
 * passes itself to the adapter, and any click it receives dismisses it.
 */
package app.personalloan.quote;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.base.model.LoanBaseModel;
import com.calralia.base.model.SliderModel;
import com.calralia.paisabazar.loanapply.ui.LoanModelListener;

import app.loan.offers.MultipleOfferAdapter;
import compat.ColorCompat;
import app.image.ImageLoader;

import java.util.ArrayList;

/**
 * Lists several offers from one bank. The header (logo, segment, score icon) comes from the first
 * offer, so telnoNix must be non-empty; an empty list throws at get(0).
 */
public final class BankOffersDialog extends Dialog implements View.OnClickListener {

    /**
     * The list object is kept as given, and its first element supplies the header.
     */
    public ArrayList<LoanBaseModel> telnoNix;
    public Context context;
    public LoanModelListener offerListener;

    public TextView titleText;
    public RecyclerView offersList;
    public TextView segmentText;
    public ImageView scoreIcon;
    public ImageView bankLogoView;

    public SliderModel sliderModel;

    /**
     * Only stores its arguments; the views are looked up and filled in onCreate.
     */
    public BankOffersDialog(Context context, ArrayList<LoanBaseModel> telnoNix, SliderModel sliderModel, LoanModelListener listener) {
        super(context);
        this.context = context;
        this.telnoNix = telnoNix;
        this.sliderModel = sliderModel;
        this.offerListener = listener;
    }

    @Override
    public void onClick(View v) {

        // The switch has no cases, so the view id does not matter: every click dismisses the
        // dialog.
        switch (v.getId()) {

        }

        dismiss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_bank_offers);

        // Set after setContentView so the dialog spans the screen width and is only as tall as its
        // content.
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        bankLogoView = (ImageView) findViewById(R.id.dialog_bank_iv);
        scoreIcon = (ImageView) findViewById(R.id.rating_iv);
        segmentText = (TextView) findViewById(R.id.qualification_tv);
        titleText = (TextView) findViewById(R.id.qualification_tv);
        offersList = (RecyclerView) findViewById(R.id.offers_rv);

        RecyclerView.Adapter adapter = new MultipleOfferAdapter(telnoNix, offerListener, this);
        offersList.setLayoutManager(new LinearLayoutManager(context));
        offersList.setAdapter(adapter);

        LoanBaseModel baseModel = telnoNix.get(0);
        String bankImageUrl = baseModel.getBankImageUrl();
        // Fall back to the bank's logo by id when the model carries no image URL
        bankImageUrl = TextUtils.isEmpty(bankImageUrl)
                ? new StringBuilder()
                .append("https://static.lender.example/components/images/banks/")
                .append(baseModel.getBankId())
                .append(".gif")
                .toString() : bankImageUrl;


        // A placeholder shows while the image loads, and the no_image drawable shows if loading
        // fails, for example when the id-based URL has no image.
        ImageLoader.with(context)
                .load(bankImageUrl)
                .placeholder(R.drawable.loan_back)
                .error(R.drawable.no_image)
                .into(bankLogoView);

        // When the segment name is empty, the segment text keeps its layout text unless score 0
        // below overwrites it.
        if (!TextUtils.isEmpty(baseModel.getScoreSegmentName())) {
            String quality = baseModel.getScoreSegmentName().replace("-", " ");
            // Capitalises the first letter after dashes become spaces, e.g. "very-good" becomes
            // "very good" and then "Very good"; the emptiness check above keeps substring(0, 1) in
            // range.
            quality = quality.substring(0, 1).toUpperCase() + quality.substring(1);
            segmentText.setText(quality);
        }


        // These defaults apply to score 1 and to any score outside 0 to 5; cases 2 to 5 each
        // replace both the color and the drawable.
        int resDrawableId = R.drawable.bureau_score_default_segment;
        int color = R.color.best_offer_color;

        switch (baseModel.getScore()) {
            case 0:
                // Score 0 overwrites any segment name set above with "Low" but keeps the default
                // color and icon.
                segmentText.setText("Low");
                break;
            case 1:
                break;
            case 2:
                color = R.color.live_chat_color;
                resDrawableId = R.drawable.bureau_score_high_segment;
                break;

            case 3:
                color = R.color.apply_loan_button_color;
                resDrawableId = R.drawable.bureau_score_mid_segment;
                break;

            case 4:
                color = R.color.pb_text_black;
                resDrawableId = R.drawable.bureau_score_low_segment;
                break;

            case 5:
                color = R.color.banking_color;
                resDrawableId = R.drawable.bureau_score_least_segment;
                break;
        }

        // color holds a color resource id, so it is resolved to a color value before being
        // applied.
        segmentText.setTextColor(ColorCompat.Resolver.getColor(context, color));
        scoreIcon.setImageResource(resDrawableId);

    }
}
